/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: the marker annotation that its build plug-in puts
 * on instrumented classes. It has no effect at run time.
 */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
