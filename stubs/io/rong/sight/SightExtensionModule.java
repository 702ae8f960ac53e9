/*
 * Stand-in for the RongCloud IM SDK (io.rong): the short-video ("sight") module of the input bar.
 */
package io.rong.sight;

import io.rong.imkit.IExtensionModule;

public class SightExtensionModule implements IExtensionModule {
}
