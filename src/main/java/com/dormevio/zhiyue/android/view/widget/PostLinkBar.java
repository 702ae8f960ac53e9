/*
 * Controls a link preview bar inflated into a given parent. It shows a title, a thumbnail and an
 * optional audio or video badge, and it passes the stored URL to an edit listener when the edit
 * button is tapped. The setters can be called in any order, because the edit click reads the URL
 * only at tap time.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class PostLinkBar {

    private final ImageView picView;
    private final ImageView typeView;
    private final TextView contentText;
    private final View editButton;

    String originalUrl;
    OnEditListener listener;
    private View rootView;


    public PostLinkBar(Context context, ViewGroup parent, OnEditListener listener) {
        this.listener = listener;
        // With attachToRoot true, inflate returns the parent rather than the bar's own layout, so
        // the lookups below search the whole parent.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_post_article_link_bar, parent, true);
        contentText = (TextView) rootView.findViewById(R.id.tv_llb_content);
        picView = (ImageView) rootView.findViewById(R.id.iv_llb_pic);
        typeView = (ImageView) rootView.findViewById(R.id.iv_llb_type_pic);
        editButton = rootView.findViewById(R.id.bt_ll_edit);
        editButton.setOnClickListener(new EditClickListener(this, listener));
    }

    /**
     * Falls back to orgTitle when title is null, empty or blank; orgTitle is shown as given.
     */
    public void setContent(String title, String orgTitle) {
        if (null != contentText) {
            if (StringUtils.isNotBlank(title)) {
                contentText.setText(title);
            } else {
                contentText.setText(orgTitle);
            }
        }
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }


    public void setPic(String pic) {
        if (null == picView) {
            return;
        }
        // The old image is cleared first so the previous picture does not stay visible while the
        // loader fetches the new one.
        picView.setImageDrawable(null);
        if (StringUtils.isNotBlank(pic)) {
            ImageLoader.getInstance().displayImage(pic, picView, ImageLoader.getDefaultOptions());
        } else {
            picView.setImageResource(R.drawable.icon_post_article_link);
        }
    }

    /**
     * 设置文章类型
     *
     * @param type 0：普通文章(不显示type图标)；1：音频；2：视频
     */
    public void setType(int type) {
        if (null == typeView) {
            return;
        }
        // Type 0 sets a filter colour with alpha 0, which leaves the thumbnail unchanged, while 1
        // and 2 lay a semi-transparent light grey over it. Any other value changes nothing and
        // keeps the badge and tint from the previous call.
        switch (type) {
            case 0:
                typeView.setVisibility(View.GONE);
                picView.setColorFilter(0xFFFFFF, PorterDuff.Mode.SRC_OVER);
                break;
            case 1:
                typeView.setVisibility(View.VISIBLE);
                typeView.setImageResource(R.drawable.icon_audio);
                picView.setColorFilter(0x55EEEEEE, PorterDuff.Mode.SRC_OVER);
                break;
            case 2:
                typeView.setVisibility(View.VISIBLE);
                typeView.setImageResource(R.drawable.icon_video);
                picView.setColorFilter(0x55EEEEEE, PorterDuff.Mode.SRC_OVER);
                break;
        }

    }

    /**
     * Receives the URL last passed to setOriginalUrl, or null if none was set.
     */
    public interface OnEditListener {
        void onEdit(String url);
    }

}
