/*
 * Carries one contribution's id, creator name, level, role and image, its creation time, a target
 * and a location. The identity and creator fields are final. itemId has a setter, and merge is the
 * only method here that changes target.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

public class ContribMeta {
    final String id;
    final String creater;
    final String createrName;
    final int createrLevel;
    final String createrImageId;
    final long createTime;
    final int createrRole;
    String roleTitle;

    /**
     * The constructor does not set this, so it stays null until setItemId.
     */
    String itemId;

    String target;
    String loc;

    public ContribMeta(String id, String creater, String createrName, int createrLevel, int createrRole,
                       String roleTitle, String createrImageId, long createTime, String target, String loc) {
        super();
        this.id = id;
        this.creater = creater;
        this.createrName = createrName;
        this.createrLevel = createrLevel;
        this.createrRole = createrRole;
        this.roleTitle = roleTitle;
        this.createrImageId = createrImageId;
        this.createTime = createTime;
        this.target = target;
        this.loc = loc;
    }

    public String getCreater() {
        return creater;
    }


    public String getLoc() {
        return loc;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns false with no changes when the ids differ. With matching ids, another's target is
     * copied only if it is non-null, so an existing target is never cleared, and the method
     * returns true. Throws if this id is null.
     */
    public boolean merge(ContribMeta another) {
        if (!this.id.equals(another.getId()))
            return false;

        if (another.getTarget() != null) {
            this.target = another.getTarget();
        }
        return true;
    }

    public String getTarget() {
        return target;
    }

    public String getId() {
        return id;
    }

    public String getCreaterName() {
        return createrName;
    }

    public String getCreaterImageId() {
        return createrImageId;
    }

    public int getCreaterLevel() {
        return createrLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreaterRole() {
        return createrRole;
    }

    public String getRoleTitle() {
        return roleTitle;
    }
}
