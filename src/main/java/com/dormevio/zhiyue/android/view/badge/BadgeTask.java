package com.dormevio.zhiyue.android.view.badge;

/**
 * A badge view registered with the TaskDispatcher under a badge type (e.g. 4 the user's messages,
 * 9 contributions, 47 received resumes), with an optional tag that narrows the type to one screen.
 */
public class BadgeTask {

    /**
     * What shows a badge: show(count) with count 0 hides it.
     */
    public interface Target {
        void show(int count);
    }

    final Target target;
    final int type;
    final String tag;
    /** When set, the badge shows a plain dot rather than the number. */
    final boolean dotOnly;

    public BadgeTask(Target target, int type) {
        this(target, type, null, false);
    }

    public BadgeTask(Target target, int type, String tag) {
        this(target, type, tag, false);
    }

    public BadgeTask(Target target, int type, String tag, boolean dotOnly) {
        this.target = target;
        this.type = type;
        this.tag = tag;
        this.dotOnly = dotOnly;
    }

    /**
     * badgeType other than 0 marks a dot badge.
     */
    public BadgeTask(Target target, int type, String tag, int badgeType) {
        this(target, type, tag, badgeType != 0);
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    /**
     * True when this badge is of type and, when a tag is asked for, of that tag.
     */
    boolean matches(int type, String tag) {
        return this.type == type && (tag == null || tag.equals(this.tag));
    }

    void show(int count) {
        target.show(dotOnly && count > 0 ? 1 : count);
    }
}
