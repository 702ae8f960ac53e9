package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edit text where typing "@" picks a user to mention (at most five). A mention stands in the text
 * as "@name "; deleting any part of it drops the mention. A TextWatcher added from outside is called
 * from the internal watcher.
 */
public class MentionEditText extends AutoHideSoftInputEditView {
    /**
     * Mentions in insertion order.
     */
    final List<AtUser> mentions = new ArrayList<AtUser>();
    /**
     * False while the view inserts text itself, so its own "@" does not open the picker again.
     */
    boolean mentionArmed = true;
    TextWatcher textWatcher;
    MentionCallback mentionCallback;
    private boolean watcherInstalled = false;

    public MentionEditText(Context context) {
        super(context);
        installWatcher();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installWatcher();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installWatcher();
    }

    private void installWatcher() {
        this.watcherInstalled = true;
        super.addTextChangedListener(new MentionTextWatcher(this));
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (this.watcherInstalled) {
            this.textWatcher = watcher;
        } else {
            super.addTextChangedListener(watcher);
        }
    }

    /**
     * With a callback the host picks the user itself; without one the friends dialog opens.
     */
    public void setMentionCallback(MentionCallback callback) {
        this.mentionCallback = callback;
    }

    /**
     * Called before count characters at start are replaced: mentions whose text is touched by the
     * replaced range are dropped.
     */
    void recordEdit(int start, int count, int after) {
        if (count <= 0) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        String value = text.toString();
        int end = start + count;
        Iterator<AtUser> it = this.mentions.iterator();
        while (it.hasNext()) {
            String token = "@" + it.next().getName();
            int from = 0;
            int pos;
            boolean touched = false;
            boolean present = false;
            while ((pos = value.indexOf(token, from)) != -1) {
                present = true;
                if (pos < end && start < pos + token.length()) {
                    touched = true;
                }
                from = pos + token.length();
            }
            if (touched || !present) {
                it.remove();
            }
        }
    }

    /**
     * Adds a mention at the cursor. atTyped tells that the "@" before the cursor is already there
     * (typed by the user); otherwise "@" is inserted too.
     */
    public void insertMention(String userId, String name, boolean atTyped) {
        if (userId == null || name == null) {
            return;
        }
        for (AtUser user : this.mentions) {
            if (userId.equals(user.getId())) {
                return;
            }
        }
        this.mentionArmed = false;
        String insert = (atTyped ? "" : "@") + name + " ";
        int cursor = Math.max(getSelectionStart(), 0);
        getText().insert(cursor, insert);
        this.mentions.add(toAtUser(userId, name));
        post(new CursorToEndTask(this));
    }

    /**
     * AtUser comes only from JSON (it has no constructor with values), so it is built the same way.
     */
    private static AtUser toAtUser(String userId, String name) {
        JsonObject json = new JsonObject();
        json.addProperty("id", userId);
        json.addProperty("name", name);
        return new Gson().fromJson(json, AtUser.class);
    }

    /**
     * Sets the text with the mentions it holds.
     */
    public void setText(String text, List<AtUser> atUsers) {
        this.mentionArmed = false;
        this.mentions.clear();
        setText(text);
        if (atUsers != null && text != null) {
            for (AtUser user : atUsers) {
                if (user != null && user.getName() != null && text.contains("@" + user.getName())) {
                    this.mentions.add(user);
                }
            }
        }
        post(new CursorToEndTask(this));
    }

    /**
     * The mentions still in the text.
     */
    public List<AtUser> getAtUsers() {
        List<AtUser> result = new ArrayList<AtUser>();
        String value = getText() == null ? "" : getText().toString();
        for (AtUser user : this.mentions) {
            if (value.contains("@" + user.getName())) {
                result.add(user);
            }
        }
        return result;
    }

    /**
     * Ids of the mentions still in the text, comma separated; empty without any.
     */
    public List<AtUser> getMentionUsers() {
        return getAtUsers();
    }

    public String getAtUserIds() {
        StringBuilder ids = new StringBuilder();
        for (AtUser user : getAtUsers()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(user.getId());
        }
        return ids.toString();
    }

    public interface MentionCallback {
        void onMentionRequested();
    }
}
