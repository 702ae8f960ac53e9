package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

/**
 * The "V" (verified) badge of a user: its icon, and a tap opens the badge's page.
 */
public class VImageView extends ImageView {

    public VImageView(Context context) {
        super(context);
    }

    public VImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A blank icon hides the badge; a blank link leaves it without a tap action.
     */
    public void setData(String icon, final String link) {
        if (StringUtils.isBlank(icon)) {
            setVisibility(GONE);
            setOnClickListener(null);
            return;
        }
        setVisibility(VISIBLE);
        Glide.with(getContext()).load(icon).into(this);
        if (StringUtils.isBlank(link)) {
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    LinkJumper.jump((Activity) getContext(), new LinkBvo("url", link));
                }
            }
        });
    }
}
