/*
 * Turns a flat list of contribution messages into display rows. Reply and comment messages each
 * stay as their own row. Every other message is merged into one ArticleHolder per post id, which
 * carries the count, the first message's post and text, and the newest time.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageList {

    /**
     * Mixes ContribMessageBvo and ArticleHolder objects, so anyone reading the rows must check
     * each item's type.
     */
    private final List<Object> items = new LinkedList<Object>();

    private void add(Object obj) {
        items.add(obj);
    }

    /**
     * 将消息按照文章或者回复 分次显示
     */
    public static MessageList groupMessages(List<ContribMessageBvo> contribMessages) {
        if (contribMessages == null || contribMessages.isEmpty()) {
            return new MessageList();
        }
        MessageList messageList = new MessageList();

        // Sized to the input, which is an upper bound on the number of distinct post ids.
        Map<String, List<ContribMessageBvo>> containerMap = new HashMap<String, List<ContribMessageBvo>>(
                contribMessages.size());
        for (ContribMessageBvo message : contribMessages) {
            // 判断是回复 还是評論
            if (MessageType.isReplyOrComment(message.getType())) {
                // Reply and comment rows are added in input order during this loop, so they always
                // come before all grouped post rows.
                messageList.add(message);
            } else {
                if (containerMap.containsKey(message.getPost().getId())) {
                    List<ContribMessageBvo> singleList = containerMap.get(message.getPost().getId());
                    singleList.add(message);
                } else {
                    List<ContribMessageBvo> lists = new LinkedList<ContribMessageBvo>();
                    lists.add(message);
                    containerMap.put(message.getPost().getId(), lists);
                }
            }
        }

        if (!containerMap.isEmpty()) {
            // HashMap iteration gives the grouped rows no fixed order. For example, two likes on
            // post A at times 5 and 9 plus one comment produce the comment row, then a holder with
            // num 2 and time 9.
            for (Map.Entry<String, List<ContribMessageBvo>> entry : containerMap.entrySet()) {
                String key = entry.getKey();
                ArticleHolder item = new ArticleHolder();
                item.setNum(containerMap.get(key).size());
                item.setPostId(key);
                item.setText(containerMap.get(key).get(0).getPost().getText());
                item.setTime(latestTime(containerMap.get(key)));
                item.setPost(containerMap.get(key).get(0).getPost());
                messageList.add(item);
            }
        }

        return messageList;
    }

    /**
     * 找出集合中消息分发的最新时间
     */
    private static long latestTime(List<ContribMessageBvo> list) {
        // Starting at 0 means a list whose times are all zero or negative yields 0.
        long tmp = 0;
        for (ContribMessageBvo vo : list) {
            if (vo.getTime() > tmp) {
                tmp = vo.getTime();
            }
        }
        return tmp;
    }

    public int size() {
        return this.items.size();
    }

    public Object get(int location) {
        // An empty list returns null for any index. Otherwise an out-of-range index throws, and
        // each lookup walks the linked list.
        return this.items.isEmpty() ? null : this.items.get(location);
    }

}
