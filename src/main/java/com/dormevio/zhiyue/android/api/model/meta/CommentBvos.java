/*
 * Holds one page of comments: a next string, a winner list, a likes count, a total, the items, a
 * users list and a separate hot list. All lists are stored and returned by reference and read null
 * until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import java.io.Serializable;
import java.util.List;

public class CommentBvos implements Serializable {

    String next;
    List<GrabWinnerMeta> winners;
    int likes;
    /**
     * total is a String while likes is an int, so callers must parse total and handle null,
     * whereas likes reads 0 when unset.
     */
    String total;
    /**
     * items and hot are separate lists of CommentBvo; the class neither merges them nor removes
     * entries that appear in both.
     */
    List<CommentBvo> items;
    /**
     * users is not linked to the comments by this class, so matching a comment's userId to a
     * UserInfo is left to the caller.
     */
    List<UserInfo> users;
    List<CommentBvo> hot;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CommentBvo> getItems() {
        return items;
    }

    public void setItems(List<CommentBvo> items) {
        this.items = items;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    public List<CommentBvo> getHot() {
        return hot;
    }

    public void setHot(List<CommentBvo> hot) {
        this.hot = hot;
    }
}
