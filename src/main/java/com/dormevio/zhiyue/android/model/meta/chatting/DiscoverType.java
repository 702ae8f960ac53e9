/*
 * Describes one discover category by id, name, display mode, entity and user type, and maps the
 * stored integer display mode onto the ShowType enum.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

public class DiscoverType {
    public static final int INTEREST = 1;
    public static final int NEAREST = 2;
    public static final int NEW = 10002; // 最新
    public static final int STRENGTH = 10001;
    public static final int NEW_NEAREST = -9999;

    private int id;                          // 发现类型
    private String name;
    private int showType;                    // 显示方式，当前可取值:0为链接显示,1为替换显示
    private int entity;
    private String userType;                 // 用户类型

    /**
     * Order matters: showType() reads the stored integer as an ordinal, so 0 is NEXT and 1 is
     * SWAP, while MAX marks the upper bound.
     */
    public enum ShowType {
        NEXT, SWAP, MAX
    }

    public DiscoverType(
            int id,
            String name,
            int showType,
            int entity) {
        this.id = id;
        this.name = name;
        this.showType = showType;
        this.entity = entity;
    }

    public DiscoverType(
            int id,
            String name,
            int showType,
            int entity,String USerType) {
        this(id, name, showType, entity);
        this.userType = USerType;
    }


    /**
     * Only SWAP returns false; NEXT and any other value, including MAX, count as concatenating.
     */
    public static boolean isConcat(ShowType type) {
        switch (type){
            case SWAP:
                return false;
            case NEXT:
                return true;
            default:
                return true;
        }
    }


    public DiscoverType() {

    }

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }

    /**
     * Integers below MAX's ordinal 2 index straight into values(); any value of 2 or more falls
     * back to SWAP, so 5 gives SWAP.
     */
    public ShowType showType() {
        return this.showType < ShowType.MAX.ordinal() ? ShowType.values()[this.showType] : ShowType.SWAP;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
