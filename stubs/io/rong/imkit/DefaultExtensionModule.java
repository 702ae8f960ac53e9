/*
 * Stand-in for the RongCloud IM SDK (io.rong): the input bar's default module (pictures, location...).
 */
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
