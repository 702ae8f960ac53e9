/*
 * Builds a row of up to four entrance buttons from an AppResource's head columns, each showing a
 * column's icon and name and opening its link when tapped. The constructor builds the row at once
 * through bindColumns, which replaces navView on every call; getView, refresh and the space
 * toggles all act on the view built last. Taps go through one listener class per slot into
 * openLink, which sends type "message" to the message center and every other type to LinkJumper.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.HeadColumn;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

public class DistrictHeadlineNav {
    /**
     * Set by the constructor's bindColumns call and replaced by every later call.
     */
    private ViewGroup navView;
    Context context;
    LayoutInflater inflater;
    ZhiyueModel zhiyueModel;

    public DistrictHeadlineNav(ZhiyueModel zhiyueModel, Context context, AppResource appResource) {
        this.zhiyueModel = zhiyueModel;
        this.context = context;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        bindColumns(appResource);
    }

    /**
     * Inflates a fresh view on every call, so getView must be read again afterwards. Slot i shows
     * head column i only if that entry exists and is non-null; other slots go GONE. Columns
     * past the fourth are ignored. When appResource is set, getHeadColumns must not return null.
     */
    public void bindColumns(AppResource appResource) {
        // Inflated with no parent, so the root's XML layout parameters are not applied; the
        // container it is later added to decides its size.
        this.navView =  (ViewGroup) this.inflater.inflate(R.layout.nav_district_headline_columns, null);
        // The entrance container is always made visible; each slot's own visibility is decided
        // below.
        this.navView.findViewById(R.id.con_entrance).setVisibility(View.VISIBLE);
        LinearLayout lin_entrance1 = (LinearLayout) this.navView.findViewById(R.id.lin_entrance1);
        LinearLayout lin_entrance2 = (LinearLayout) this.navView.findViewById(R.id.lin_entrance2);
        LinearLayout lin_entrance3 = (LinearLayout) this.navView.findViewById(R.id.lin_entrance3);
        LinearLayout lin_entrance4 = (LinearLayout) this.navView.findViewById(R.id.lin_entrance4);
        ImageView img_entrance1 = (ImageView) this.navView.findViewById(R.id.img_entrance1);
        ImageView img_entrance2 = (ImageView) this.navView.findViewById(R.id.img_entrance2);
        ImageView img_entrance3 = (ImageView) this.navView.findViewById(R.id.img_entrance3);
        ImageView img_entrance4 = (ImageView) this.navView.findViewById(R.id.img_entrance4);
        TextView text_entrance1 = (TextView) this.navView.findViewById(R.id.text_entrance1);
        TextView text_entrance2 = (TextView) this.navView.findViewById(R.id.text_entrance2);
        TextView text_entrance3 = (TextView) this.navView.findViewById(R.id.text_entrance3);
        TextView text_entrance4 = (TextView) this.navView.findViewById(R.id.text_entrance4);
        // The checks run left to right, so a null appResource never reaches getHeadColumns.
        // Example: a list of two columns shows slots 1 and 2 and hides slots 3 and 4.
        if (appResource != null && appResource.getHeadColumns().size() > 0 && appResource.getHeadColumns().get(0) != null) {
            HeadColumn headColumn = appResource.getHeadColumns().get(0);
            lin_entrance1.setVisibility(View.VISIBLE);
            // A column without an image keeps the layout's default icon, and one without a name
            // keeps the layout's default text.
            if (headColumn.getImage() != null) {
                // Asks for an image 32dp wide and 32dp high, converted to pixels for this context.
                String coverImgUrl = ImageUrlBuilder.build(headColumn.getImage(), DisplayUtils.dpToPx(this.context, 32.0f), DisplayUtils.dpToPx(this.context, 32.0f));
                Glide.with(this.context).load(coverImgUrl).into(img_entrance1);
            }
            if (headColumn.getName() != null) {
                text_entrance1.setText(headColumn.getName());
            }
            // The listener keeps this column object, so a tap opens it even if the resource's list
            // changes afterwards.
            lin_entrance1.setOnClickListener(new HeadColumnOneClickListener(this, headColumn));
        } else {
            lin_entrance1.setVisibility(View.GONE);
        }
        // Slot 2 repeats slot 1's steps with index 1.
        if (appResource != null && appResource.getHeadColumns().size() > 1 && appResource.getHeadColumns().get(1) != null) {
            HeadColumn headColumn = appResource.getHeadColumns().get(1);
            lin_entrance2.setVisibility(View.VISIBLE);
            if (headColumn.getImage() != null) {
                String coverImgUrl = ImageUrlBuilder.build(headColumn.getImage(), DisplayUtils.dpToPx(this.context, 32.0f), DisplayUtils.dpToPx(this.context, 32.0f));
                Glide.with(this.context).load(coverImgUrl).into(img_entrance2);
            }
            if (headColumn.getName() != null) {
                text_entrance2.setText(headColumn.getName());
            }
            lin_entrance2.setOnClickListener(new HeadColumnTwoClickListener(this, headColumn));
        } else {
            lin_entrance2.setVisibility(View.GONE);
        }
        // Slot 3 repeats slot 1's steps with index 2.
        if (appResource != null && appResource.getHeadColumns().size() > 2 && appResource.getHeadColumns().get(2) != null) {
            HeadColumn headColumn = appResource.getHeadColumns().get(2);
            lin_entrance3.setVisibility(View.VISIBLE);
            if (headColumn.getImage() != null) {
                String coverImgUrl = ImageUrlBuilder.build(headColumn.getImage(), DisplayUtils.dpToPx(this.context, 32.0f), DisplayUtils.dpToPx(this.context, 32.0f));
                Glide.with(this.context).load(coverImgUrl).into(img_entrance3);
            }
            if (headColumn.getName() != null) {
                text_entrance3.setText(headColumn.getName());
            }
            lin_entrance3.setOnClickListener(new HeadColumnThreeClickListener(this, headColumn));
        } else {
            lin_entrance3.setVisibility(View.GONE);
        }
        // Slot 4 repeats slot 1's steps with index 3.
        if (appResource != null && appResource.getHeadColumns().size() > 3 && appResource.getHeadColumns().get(3) != null) {
            HeadColumn headColumn = appResource.getHeadColumns().get(3);
            lin_entrance4.setVisibility(View.VISIBLE);
            if (headColumn.getImage() != null) {
                String coverImgUrl = ImageUrlBuilder.build(headColumn.getImage(), DisplayUtils.dpToPx(this.context, 32.0f), DisplayUtils.dpToPx(this.context, 32.0f));
                Glide.with(this.context).load(coverImgUrl).into(img_entrance4);
            }
            if (headColumn.getName() != null) {
                text_entrance4.setText(headColumn.getName());
            }
            lin_entrance4.setOnClickListener(new HeadColumnFourClickListener(this, headColumn));
        } else {
            lin_entrance4.setVisibility(View.GONE);
        }
    }

    /**
     * type must be non-null because equals is called on it, and context must be an Activity for
     * the cast on either path.
     */
    final void openLink(String type, String value) {
        if (type.equals("message")) {
            // The message path ignores value and passes FixNavActivity's login request code.
            VipMessageCenterActivity.startForResult((Activity) this.context, FixNavActivity.requestCodeLoginResult);
            return;
        }
        // Every other type, unknown ones included, goes to LinkJumper as a LinkBvo of type and
        // value.
        LinkJumper.jump((Activity) this.context, new LinkBvo(type, value));
    }

    public ViewGroup getView() {
        return this.navView;
    }

    /**
     * Redraws the entrances after their resource changed.
     */
    public void refresh() {
        // Only re-measures and redraws the current view; new column data appears only through
        // bindColumns.
        this.navView.requestLayout();
        this.navView.invalidate();
    }

    public void showSpace() {
        // Uses GONE rather than INVISIBLE in hideSpace, so hiding the spacer also frees its room
        // in the layout.
        this.navView.findViewById(R.id.view_space).setVisibility(View.VISIBLE);
    }

    public void hideSpace() {
        this.navView.findViewById(R.id.view_space).setVisibility(View.GONE);
    }
}
