package com.dormevio.zhiyue.android.view.fragment.subject;

/**
 * What a subject (category) picker is opened for; the picker screens take one of these.
 */
public class SubjectTypeFragment {
    /** Picking a service category to look at the services of. */
    public static final int CATEGORY_SELECT_TYPE = 1;
}
