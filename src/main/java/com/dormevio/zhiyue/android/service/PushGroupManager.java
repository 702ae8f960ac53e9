/*
 * Groups incoming push messages by display type. PushTypes.parseType parses each PushVO's type
 * string, and toGroupType folds the result into one of seven group keys. The message is then
 * appended as a PushMessageItem to the matching PushMessageGroup, which is created on first use.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import java.util.HashMap;

/**
 * 管理所有的分组信息
 */
public class PushGroupManager {

    HashMap<Integer, PushMessageGroup> groups = new HashMap<>(6);

    public PushGroupManager() {
    }

    public PushMessageGroup getGroup(PushVO pushVo) {
        int norType = PushTypes.parseType(pushVo.getType());
        int showType = toGroupType(norType);

        // Returns null when no message of that group has been added yet.
        return groups.get(showType);
    }

    /**
     * 加入一个消息
     */
    public PushMessageGroup addPush(PushVO pushVo, int index) {
        int norType = PushTypes.parseType(pushVo.getType());
        int showType = toGroupType(norType);

        PushMessageGroup group = groups.get(showType);
        if (group == null) {
            group = new PushMessageGroup(showType);
            groups.put(showType, group);
        }

        PushMessageItem item = new PushMessageItem(index, pushVo);
        group.add(item);
        return group;
    }

    /**
     * 清除所有的消息
     */
    public void clear() {
        for (PushMessageGroup one : groups.values()) {
            one.clear();
        }
        // Each group's items are cleared before the map is emptied, so a group that a caller still
        // holds also becomes empty.
        groups.clear();
    }

    /**
     * Example: types 7, 8 and 9 all map to group 5, while types 5 and 12 and any unlisted type
     * fall through to group 6.
     */
    public static int toGroupType(int normal) {

        switch (normal) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
            case 10:
            case 11:

            case 13:
            case 14:
            case 15:
                return 3;

            case 3:
            case 4:
                return 2;

            case 6:
                return 4;

            case 7:
            case 8:
            case 9:
                return 5;

            default:
                return 6;
        }
    }
}
