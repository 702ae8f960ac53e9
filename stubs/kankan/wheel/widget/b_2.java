/*
 * Stand-in for the kankan Android-wheel library (kankan.wheel.widget): the obfuscated name (b) under
 * which some callers use OnWheelScrollListener.
 */
package kankan.wheel.widget;

public interface b_2 extends OnWheelScrollListener {
}
