/*
 * Stand-in for the host scope of the safe-java-js-webview-bridge library: the class whose public
 * static methods (each taking the WebView first) a page may call through the injected object. The
 * web pages of this app call none of it, so it exposes no method.
 */
package cn.a.a;

public final class HostJsScope {

    private HostJsScope() {
    }
}
