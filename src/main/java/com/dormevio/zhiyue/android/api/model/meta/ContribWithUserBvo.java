/*
 * Holds one page of contributions with their users, feedback counts and a next marker, and can
 * index the users by id.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.HashMap;
import java.util.List;

public class ContribWithUserBvo {

    private MyFeedback counts;
    private String next;
    private List<UserInfo> users;
    private List<ContribBvo> contribs;

    /**
     * Builds a new map on every call, and a duplicate user id keeps the later user because put
     * replaces the earlier one. A null users list gives an empty map, never null. Every element
     * must be non-null, because getUserId() is called on each one.
     */
    public HashMap<String, UserInfo> getCreaterMap() {
        if (users != null) {
            final HashMap<String, UserInfo> usersMap = new HashMap<String, UserInfo>(
                    users.size());
            for (final UserInfo user : users)
                usersMap.put(user.getUserId(), user);
            return usersMap;
        }
        return new HashMap<String, UserInfo>(0);
    }

    public MyFeedback getCounts() {
        return counts;
    }

    public void setCounts(MyFeedback counts) {
        this.counts = counts;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    public List<ContribBvo> getContribs() {
        return contribs;
    }

    public void setContribs(List<ContribBvo> contribs) {
        this.contribs = contribs;
    }
}
