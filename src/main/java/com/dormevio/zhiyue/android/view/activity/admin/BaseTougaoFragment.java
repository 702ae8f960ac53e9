package com.dormevio.zhiyue.android.view.activity.admin;

import android.support.v4.app.Fragment;

/**
 * A page of the second-hand post screen (sell / want to buy). The host activity forwards
 * onActivityResult to each page.
 */
public class BaseTougaoFragment extends Fragment {
}
