/*
 * Keeps the ordered message list of one conversation together with its prev and next paging
 * cursors and the newest system message. Server pages arrive through addList, either prepended as
 * older history or appended as newer messages, and system messages with dir 2 are held apart from
 * the list. Outgoing messages enter the list first and are tracked by an integer session id;
 * addSession, stopSession and updateSession then replace the placeholder with the server reply or
 * remove it on failure. toBvo writes back at most the newest 50 messages.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息聊天消息
 */
public class ChattingMessages {
    String prev;
    String next;
    ChattingMessage lastSystemMessage;
    List<ChattingMessage> messages;

    /**
     * Maps a send session id to its placeholder message; an entry stays until updateSession
     * removes it, even after stopSession has cleared its posting flag.
     */
    Map<Integer, ChattingMessage> sessions = new HashMap<Integer, ChattingMessage>();

    public ChattingMessages(MpMessageListBvo data) {
        if (data != null) {
            this.prev = data.getPrev();
            // prev is taken from the first page here because addList only updates prev when
            // prepending.
            addList(data, false, false);
        } else {
            this.prev = null;
            this.next = null;
            messages = new ArrayList<ChattingMessage>();
            lastSystemMessage = null;
        }
    }

    public MpMessageListBvo toBvo() {
        MpMessageListBvo bvo = new MpMessageListBvo();
        bvo.setNext(this.next);
        bvo.setPrev(this.prev);
        if (this.messages != null && this.messages.size() > 0) {
            // Only the newest 50 are kept: with 120 messages num is 50 and the loop copies indices
            // 70 to 119, oldest first.
            int num = Math.min(this.messages.size(), 50);
            List<MpMessageBvo> list = new ArrayList<MpMessageBvo>(num);
            int s = this.messages.size();
            for (int i = s - num; i < s; ++i) {
                list.add(this.messages.get(i).toBvo());
            }
            bvo.setMessages(list);
        }
        return bvo;
    }

    /**
     * Removes only the first message whose id matches; nothing changes if none does.
     */
    public void remove(long id) {
        Iterator<ChattingMessage> it = this.messages.iterator();

        while (it.hasNext()) {
            if (it.next().getId() == id) {
                it.remove();
                break;
            }
        }
    }

    public void addList(MpMessageListBvo data, boolean top, boolean removeIfNotUsingAsPath) {
        List<MpMessageBvo> mplist = data.getMessages();
        if (mplist != null) {
            if (mplist.size() > 0) {
                if (messages == null)
                    messages = new ArrayList<ChattingMessage>(mplist.size());

                int offset = 0;
                for (MpMessageBvo i : mplist) {
                    ChattingMessage m = new ChattingMessage(i);
                    if (m.getDir() != 2) {
                        if (top) {
                            // offset keeps the batch in its own order at the front: with [c, d]
                            // already listed and a page [a, b], a goes to index 0 and b to index
                            // 1, giving [a, b, c, d].
                            messages.add(offset, m);
                            ++offset;
                        } else {
                            if (removeIfNotUsingAsPath) {
                                if (StringUtils.isAfter(next, Long.toString(m.getId()), true)) {
                                    messages.add(m);
                                }
                            } else {
                                messages.add(m);
                            }
                        }
                    } else {
                        // A system message replaces the stored one only when its id is larger, so
                        // the field holds the highest id seen since the last
                        // clearLastSystemMessage.
                        if (lastSystemMessage == null || lastSystemMessage.getId() < m.getId()) {
                            lastSystemMessage = m;
                        }
                    }
                }
            }

            if (top)
                this.prev = data.getPrev();
            else {
                if (StringUtils.isAfter(next, data.getNext(), true))
                    this.next = data.getNext();
            }
        }

        // 无消息的情况
        if (messages == null)
            messages = new ArrayList<ChattingMessage>(0);
    }

    public void addSession(int sid, ChattingMessage m, boolean sync) {
        // Marks m as posting and registers it under sid; with sync false it is also appended to
        // the visible list, with sync true it is only tracked.
        m.setPosting(true);
        sessions.put(sid, m);
        if (!sync)
            messages.add(m);
    }

    public void stopSession(int sid) {
        ChattingMessage m = sessions.get(sid);
        if (m != null) {
            m.setPosting(false);
        }
    }

    public void updateSession(int sid, ChattingMessage m, boolean usingNextAsPath) {
        ChattingMessage sessionM = sessions.remove(sid);
        if (sessionM != null) {
            // A result of 0 copies the server fields into the placeholder in place, keeping its
            // position in the list; any other result removes the placeholder from the list.
            if (m.getResult() == 0) {
                sessionM.clone(m);
            } else {
                messages.remove(sessionM);
            }
        }

        List<ChattingMessage> list = m.getMessages();
        if (list != null) {
            if (usingNextAsPath) {
                for (ChattingMessage i : list) {
                    if (StringUtils.isAfter(next, Long.toString(i.getId()), true)) {
                        messages.add(i);
                    }
                }
            } else {
                messages.addAll(list);
            }
        }

        // next moves to the reply's id only when that id is positive, so a local message still at
        // -1 never becomes the cursor.
        if (StringUtils.isAfter(next, Long.toString(m.getId()), true) && m.getId() > 0)
            this.next = m.getId() + "";
    }

    public ChattingMessage getLastSystemMessage() {
        return lastSystemMessage;
    }

    public void clearLastSystemMessage() {
        lastSystemMessage = null;
    }

    public List<ChattingMessage> getMessages() {
        return messages;
    }

    public ChattingMessage getLastMessage() {
        if (messages.size() == 0) {
            return null;
        }
        return messages.get(messages.size() - 1);
    }

    public String getPrev() {
        return prev;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
