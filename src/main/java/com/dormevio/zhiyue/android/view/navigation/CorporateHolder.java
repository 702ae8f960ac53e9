/*
 * Binds a merchant record from a feed to a reusable list row: logo, name, description,
 * verification badge, address, phone and up to two tickets. The constructor looks up every child
 * view once. bind then sets text and visibility on each call and attaches click listeners, which
 * reach back into the holder for its activity and for callPhone. A row may be rebound to a
 * different merchant, so bind resets visibility and listeners before filling them, and nothing
 * from the previous merchant stays on screen.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedCorporate;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class CorporateHolder extends GenericListController.ViewHolder {
    private final String TAG = "CorporateHolderView";
    /**
     * Host activity, used by the click listeners to start screens and by callPhone.
     */
    Activity activity;
    public View line; // 分隔线
    public TextView label;// 商家认证
    public RoundImageView logo;// 商家logo
    public TextView name;// 商家信息

    public TextView desc;// 描述

    public LinearLayout ticketsContainer;// 票券的Container

    public LinearLayout ticketOne;// 票券1

    public TextView ticketOneName;// 票券1名字;

    public TextView ticketOnePrice;// 票券1价格;
    public TextView ticketOneRawPrice;// 票券1原价;

    public LinearLayout ticketTwo;// 票券2;

    public TextView ticketTwoName;// 票券2名字

    public TextView ticketTwoPrice;// 票券2价格;

    public TextView ticketTwoRawPrice;// 票券2原价;

    public LinearLayout locationContainer;// 地址的Contianer;
    public FrameLayout telephoneContainer; // 电话的Container;

    public TextView location;// 地址

    public RelativeLayout addressTelephone;

    View rootView;

    public CorporateHolder() {
    }

    /**
     * Caches all child views of the row layout so bind does no lookups. The view is kept as
     * rootView so it can receive the whole-row click listener.
     */
    public CorporateHolder(View v, Activity activity) {
        this.activity = activity;
        this.rootView = v;

        this.logo = (RoundImageView) v.findViewById(R.id.fic_iv_logo);
        this.name = (TextView) v.findViewById(R.id.fic_tv_corporate_name);
        this.label = (TextView) v.findViewById(R.id.fic_tv_corporate_label);
        this.desc = (TextView) v.findViewById(R.id.fic_tv_corporate_desc);
        this.location = (TextView) v.findViewById(R.id.fic_tv_location);
        this.ticketsContainer = (LinearLayout) v.findViewById(R.id.fic_ll_tickets_contianer);
        this.locationContainer = (LinearLayout) v.findViewById(R.id.fic_iv_location_container);
        this.telephoneContainer = (FrameLayout) v.findViewById(R.id.fic_iv_telephone_container);


        this.ticketOne = (LinearLayout) v.findViewById(R.id.fic_ll_ticket_n1);
        this.ticketOneName = (TextView) v.findViewById(R.id.tv_ticket_n1_name);
        this.ticketOnePrice = (TextView) v.findViewById(R.id.tv_ticket_n1_price);
        this.ticketOneRawPrice = (TextView) v.findViewById(R.id.tv_ticket_n1_rawprice);

        this.ticketTwo = (LinearLayout) v.findViewById(R.id.fic_ll_ticket_n2);
        this.ticketTwoName = (TextView) v.findViewById(R.id.tv_ticket_n2_name);
        this.ticketTwoPrice = (TextView) v.findViewById(R.id.tv_ticket_n2_price);
        this.ticketTwoRawPrice = (TextView) v.findViewById(R.id.tv_ticket_n2_rawprice);

        this.addressTelephone = (RelativeLayout) v.findViewById(R.id.fic_rl_address_telephone);


        this.line = v.findViewById(R.id.fic_line_5);
    }

    public void bind(View convertView, FeedCorporate bvo, FeedInfoBvo feedInfoBvo, MixFeedItemBvo itemBvo) {
        // With no merchant, the method returns at once and changes no view.
        if (bvo == null) {
            return;
        }
        // 商家logo
        ImageLoaderHelper.getInstance().displayImage(bvo.getLogo(), this.logo, ImageLoaderHelper.defaultOptions());

        // 商家信息
        this.name.setText(bvo.getName());

        // 商家描述
        if (StringHelper.isNotBlank(bvo.getDesc())) {
            this.desc.setVisibility(View.VISIBLE);
            this.desc.setText(bvo.getDesc());
        } else {
            this.desc.setVisibility(View.GONE);

        }
        // 商家认证文字
        if (bvo.getCorporateAuth() == 1) {
            this.label.setVisibility(View.VISIBLE);
            this.label.setText("认证商家");
            this.label.setBackgroundResource(R.drawable.corporate_label2);
        } else {
            this.label.setVisibility(View.VISIBLE);
            this.label.setText("未认证");
            this.label.setBackgroundResource(R.drawable.corporate_label_gray);
        }

        // 商家地址&电话
        addressTelephone.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        location.setVisibility(View.VISIBLE);
        this.locationContainer.setVisibility(View.VISIBLE);
        // Clears any location listener left from a previous bind and makes the container
        // non-clickable. This way a merchant without coordinates cannot open another merchant's
        // map. Setting a new listener below makes the container clickable again.
        this.locationContainer.setOnClickListener(null);
        this.locationContainer.setClickable(false);
        if (StringHelper.isNotBlank(bvo.getAddress())) {
            this.location.setText(bvo.getAddress());
            String lbs = bvo.getLbs();
            if (StringHelper.isNotBlank(lbs)) {
                // The lbs string holds latitude first and longitude second, so "30.5,114.3" gives
                // latitude "30.5" and longitude "114.3". The listener constructor takes longitude
                // before latitude, which is why the arguments are swapped. With fewer than two
                // parts, the location is not clickable.
                String[] lbsArr = lbs.split(",");
                if (lbsArr != null && lbsArr.length >= 2) {
                    String latitude = lbsArr[0];
                    String longitude = lbsArr[1];
                    locationContainer.setOnClickListener(new CorporateLocationListener(this, longitude, latitude, bvo));
                }
            }
        } else {
            // With no address, the placeholder text is shown and no location listener is attached,
            // even if coordinates exist.
            this.location.setText("暂无地址");
        }

        // The phone button appears only for a non-blank number; when it is hidden it cannot be
        // tapped.
        if (StringHelper.isNotBlank(bvo.getTelephone())) {
            this.telephoneContainer.setVisibility(View.VISIBLE);
            this.telephoneContainer.setOnClickListener(new CorporatePhoneListener(this, bvo));
        } else {
            this.telephoneContainer.setVisibility(View.GONE);
        }

        // 票券信息
        if (bvo.getTickets() != null && bvo.getTickets().size() > 0) {
            this.ticketsContainer.setVisibility(View.VISIBLE);
            // Both ticket slots are hidden first, so a row rebound from a merchant with more
            // tickets shows no leftovers. Each slot reappears only if its ticket is non-null, so a
            // null first ticket leaves slot one hidden while slot two may still show.
            ticketOne.setVisibility(View.GONE);
            ticketTwo.setVisibility(View.GONE);
            VoTicket coupon = bvo.getTickets().get(0);
            if (coupon != null) {
                ticketOne.setVisibility(View.VISIBLE);
                ticketOneName.setText(coupon.getTitle());

                // A price of zero or below shows the free label instead of a formatted amount.
                if (coupon.getPrice() > 0) {
                    ticketOnePrice.setText("¥" + StringHelper.formatPrice(coupon.getPrice()));
                } else {
                    ticketOnePrice.setText("免费");
                }

                if (coupon.getRawPrice() > 0) {
                    ticketOneRawPrice.setText("¥" + StringHelper.formatPrice(coupon.getRawPrice()));
                    // 原价加删除线
                    ticketOneRawPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    ticketOneRawPrice.setVisibility(View.VISIBLE);
                } else {
                    ticketOneRawPrice.setVisibility(View.GONE);
                }


            }

            if (bvo.getTickets().size() > 1) {
                VoTicket coupon2 = bvo.getTickets().get(1);
                if (coupon2 != null) {
                    ticketTwo.setVisibility(View.VISIBLE);
                    ticketTwoName.setText(coupon2.getTitle());

                    if (coupon2.getPrice() > 0) {
                        ticketTwoPrice.setText("¥" + StringHelper.formatPrice(coupon2.getPrice()));
                    } else {
                        ticketTwoPrice.setText("免费");
                    }

                    if (coupon2.getRawPrice() > 0) {
                        ticketTwoRawPrice.setText("¥" + StringHelper.formatPrice(coupon2.getRawPrice()));
                        ticketTwoRawPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        ticketTwoRawPrice.setVisibility(View.VISIBLE);
                    } else {
                        ticketTwoRawPrice.setVisibility(View.GONE);
                    }
                }


            }
        } else {
            this.ticketsContainer.setVisibility(View.GONE);
        }

        // The whole-row listener is created again on every bind, so a tap always opens the
        // merchant that is currently bound.
        rootView.setOnClickListener(new CorporateItemClickListener(this, bvo, feedInfoBvo, itemBvo));
    }

    /**
     * Dials the given number through CallHelper, using the application model and this holder's
     * activity; CorporatePhoneListener calls it.
     */
    final void callPhone(String phone) {
        CallHelper.call(ZhiyueApplication.getInstance().getModel(), this.activity, phone);
    }
}
