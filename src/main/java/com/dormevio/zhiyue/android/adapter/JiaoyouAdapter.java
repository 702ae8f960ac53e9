/*
 * Binds one dating card's views. The JiaoyouCardHolder constructor finds each child view by id
 * once and stores it, so later binding code reads plain fields. It then makes the picture a square
 * of the given width, applies the margin on all four sides, and turns outline clipping on when a
 * radius is given. TagsView rebuilds its labels from scratch on each setData call, so rebinding a
 * recycled card never leaves stale tags behind.
 */
package com.dormevio.zhiyue.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;

import java.util.List;

/**
 * The dating cards' views.
 */
public class JiaoyouAdapter {

    /**
     * The views of one dating card: the picture (a square of the card's width) with its count
     * badge, the person's name, area, description, age and gender, the like marks and the tags.
     */
    public static class JiaoyouCardHolder {

        /** The card's tags, one label each. */
        public static class TagsView {
            /**
             * May be null when the card's layout has no ll_ijm_tags view; setData then does
             * nothing at all.
             */
            final LinearLayout layout;

            TagsView(LinearLayout layout) {
                this.layout = layout;
            }

            public void setData(List<JiaoYouTagsBean> tags) {
                if (layout == null) {
                    return;
                }
                // Old labels are removed first, so binding the same holder to another card
                // replaces its tags rather than adding to them. A null list therefore leaves the
                // row empty.
                layout.removeAllViews();
                if (tags == null) {
                    return;
                }
                for (JiaoYouTagsBean tag : tags) {
                    // Each label is a fresh plain TextView in the layout's context, with no style
                    // beyond its padding.
                    TextView label = new TextView(layout.getContext());
                    label.setText(tag.getName());
                    // setPadding takes pixels, not dp, so labels get 12 px left and right and 4 px
                    // top and bottom whatever the screen density.
                    label.setPadding(12, 4, 12, 4);
                    layout.addView(label);
                }
            }
        }

        public final View rootView;
        public final ImageView avatarView;
        public final View countBadge;
        public final TextView countText;
        public final TextView name;
        public final TextView areaText;
        public final TextView descriptionText;
        public final TextView ageText;
        public final ImageView genderIcon;
        public final View superLikeIcon;
        public final View likeIcon;
        public final View pictureBackground;
        public final View likeBackground;
        public final TagsView tagsView;
        /**
         * Only stored, for code that reads the holder later; nothing in the constructor depends on
         * it.
         */
        public final boolean inDialog;
        /**
         * The card's index as given by the caller, kept with its views.
         */
        public final int position;

        /**
         * width: the card's width (the picture is square); radius and margin: the card's corners
         * and outer space.
         */
        public JiaoyouCardHolder(View rootView, int width, int radius, int margin, boolean inDialog, int position) {
            this.rootView = rootView;
            this.inDialog = inDialog;
            this.position = position;
            // A missing id leaves its field null. The casts assume each id names a view of the
            // declared type; any other type throws ClassCastException here.
            avatarView = (ImageView) rootView.findViewById(R.id.iv_ijm_avatar);
            countBadge = rootView.findViewById(R.id.ll_ijm_count);
            countText = (TextView) rootView.findViewById(R.id.tv_ijm_count);
            name = (TextView) rootView.findViewById(R.id.tv_ijm_name);
            areaText = (TextView) rootView.findViewById(R.id.tv_ijm_area);
            descriptionText = (TextView) rootView.findViewById(R.id.tv_ijm_desc);
            ageText = (TextView) rootView.findViewById(R.id.tv_ijm_age);
            genderIcon = (ImageView) rootView.findViewById(R.id.iv_ijm_gender);
            superLikeIcon = rootView.findViewById(R.id.iv_ijm_super_like);
            likeIcon = rootView.findViewById(R.id.iv_ijm_like);
            pictureBackground = rootView.findViewById(R.id.fl_ijm_picture);
            likeBackground = rootView.findViewById(R.id.fl_ijm_like);
            tagsView = new TagsView((LinearLayout) rootView.findViewById(R.id.ll_ijm_tags));
            // A width of 0 or less, or a picture with no layout params yet, leaves the picture's
            // size as the layout file gives it. For example, a width of 300 makes the picture 300
            // by 300 pixels.
            if (avatarView != null && width > 0) {
                ViewGroup.LayoutParams params = avatarView.getLayoutParams();
                if (params != null) {
                    params.width = width;
                    params.height = width;
                    avatarView.setLayoutParams(params);
                }
            }
            // The root's params are null until it has a parent, and other parents' params have no
            // margins. In either case the margin is skipped. The margin is written into the
            // existing params object, which the view reads on its next layout.
            if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).setMargins(margin, margin, margin, margin);
            }
            // Only whether the radius is above 0 is used here. The clip follows the view's
            // outline, which by default comes from its background, so the corner shape itself must
            // come from that background.
            rootView.setClipToOutline(radius > 0);
        }
    }
}
