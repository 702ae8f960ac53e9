/*
 * Stand-in for the RongCloud IM SDK (io.rong): how a kind of message is shown in a chat; the app's own templates
 * extend MessageProvider.
 */
package io.rong.imkit.widget.provider;

import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider {
    }
}
