package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Guide for a new user of the main screen: shows the chosen region and saves the chosen avatar
 * (avator, with its width and height) through AvatarUpdateTask when the user is done.
 */
public class GuideDialog extends DialogFragment {

    String avator;
    String avatarWidth;
    String avatarHeight;
    String regionId;
    TextView regionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide, container, false);
        regionText = (TextView) view.findViewById(R.id.tv_guide_region);
        view.findViewById(R.id.btn_guide_done).setOnClickListener(new DoneClick());
        return view;
    }

    /** A region picked in the region list while the guide shows. */
    public void selectRegion(String regionId) {
        this.regionId = regionId;
        if (regionText != null) {
            regionText.setText(regionId);
        }
    }

    final void finishGuide() {
        if (StringUtils.isNotBlank(avator)) {
            new AvatarUpdateTask(this).setCallback(new AvatarSaved()).execute();
        } else {
            dismissAllowingStateLoss();
        }
    }

    class DoneClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finishGuide();
        }
    }

    class AvatarSaved implements AsyncQueryTask.ActionCallback<Integer> {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Integer result, int count) {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }
}
