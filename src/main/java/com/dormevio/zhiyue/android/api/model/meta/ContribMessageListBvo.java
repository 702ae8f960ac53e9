/*
 * One page of post messages: an items list, a next string, and a users list kept beside the items.
 * Both lists are stored and returned by reference, with no copy or check.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ContribMessageListBvo implements Serializable {

    List<ContribMessageBvo> items;
    String next;
    List<ContribUserBvo> users;

    public List<ContribMessageBvo> getItems() {
        return items;
    }

    public void setItems(List<ContribMessageBvo> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<ContribUserBvo> getUsers() {
        return users;
    }

    public void setUsers(List<ContribUserBvo> users) {
        this.users = users;
    }
}
