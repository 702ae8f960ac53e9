/*
 * Final screen of the guide, shown inside a parent DialogFragment. Its view draws a row of
 * progress dots and a success button that dismisses the parent. The number of dots depends on
 * which profile fields the user had left empty, and the last dot is blue. The lifecycle overrides
 * wrap their super calls in NBS agent session calls.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class FragmentGuideSuccess extends Fragment {

    /**
     * The argument is unused; each call returns a new instance with no arguments bundle.
     */
    public static FragmentGuideSuccess newInstance(int parama) {
        FragmentGuideSuccess frag = new FragmentGuideSuccess();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideSuccess", container);
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // here.
        View frag = inflater.inflate(R.layout.fragment_guide_success, null);
        showProgressDots(frag);
        frag.findViewById(R.id.tv_fgs_success).setOnClickListener(new SuccessDismissClickListener(this));
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideSuccess");
        return frag;
    }

    private void showProgressDots(View frag) {
        // Every dot is 6dp square with a 10dp right margin, and all dots share this one params
        // object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 6.0F), DisplayUtils.dpToPx(
                getActivity(), 6.0F));
        params.rightMargin = DisplayUtils.dpToPx(getActivity(), 10.0F);

        // Requires the application model to hold a user when the view is built.
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        String birth = user.getBirth();
        String avatar = user.getAvatar();
        PortalRegion region = user.getRegion();

        // One dot per guide step; steps the user already filled in are not counted
        int dotCount = (region != null && StringUtils.isNotBlank(region.getId())) ? 3 : 4;
        // For example, with a region set, a birth date filled in and no avatar, 3 minus 1 gives 2
        // dots; with nothing filled in there are 4. The count is at least 1, since 3 minus 2 is
        // the lowest.
        if (StringUtils.isNotBlank(birth)) {
            dotCount--;
        }
        if (StringUtils.isNotBlank(avatar)) {
            dotCount--;
        }

        LinearLayout ll = (LinearLayout) frag.findViewById(R.id.ll_fgs_container);
        ll.setGravity(Gravity.CENTER);

        for (int i = 0; i < dotCount; i++) {
            ImageView iv = new ImageView(getActivity());
            // With 3 dots, indices 0 and 1 get the grey shape and index 2 gets the blue one.
            if (i == dotCount - 1) {
                iv.setImageResource(R.drawable.shape_circle_blue);
            } else {
                iv.setImageResource(R.drawable.shape_circle_grey);
            }
            iv.setLayoutParams(params);
            ll.addView(iv);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Tracing begins before super.onCreate, and fragmentOnCreateEnd closes it after, so the
        // two calls bracket the superclass work.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());

        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());}

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();}

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume, in the same pattern as onStart and
        // onCreateView, and each pair must stay together.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideSuccess");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideSuccess");}

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideSuccess");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.FragmentGuideSuccess");}
}
