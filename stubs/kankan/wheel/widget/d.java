/*
 * Stand-in for the kankan Android-wheel library (kankan.wheel.widget): the obfuscated name (d) under
 * which some callers use OnWheelChangedListener.
 */
package kankan.wheel.widget;

public interface d extends OnWheelChangedListener {
}
