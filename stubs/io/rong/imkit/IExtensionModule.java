/*
 * Stand-in for the RongCloud IM SDK (io.rong): a module that adds plug-ins to the chat input bar.
 */
package io.rong.imkit;

public interface IExtensionModule {
}
