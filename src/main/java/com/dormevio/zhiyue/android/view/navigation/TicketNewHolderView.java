/*
 * Binds one ticket into the newer list row layout. The two-argument constructor looks up each
 * child view by id, including a shop avatar and a distance label. bindData fills the views from a
 * VoTicket, formats the distance, and wires three handlers sharing this holder's activity: the
 * shop-name area opens the user profile, the address opens a route screen when lbs has two parts,
 * and the row opens the ticket. Because a reused holder may show another ticket, each optional
 * field sets both visible and hidden states, and the address click state is reset on every bind.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.text.DecimalFormat;

public class TicketNewHolderView extends GenericListController.ViewHolder {

    private final String TAG = "TicketNewHolderView";

    View rootView;
    Activity activity;

    ImageView juanImage;
    TextView juanName;
    TextView juanDesc;
    TextView juanMarketing;
    TextView juanPrice;
    TextView juanPriceRaw;
    TextView juanBuyNum;
    LinearLayout corporateNameContainer;
    LinearLayout labelContainer;

    TextView corporateName;
    TextView corporateNameLabel; //商户认证标签
    TextView location;
    ImageView locationIcon;
    ImageView corporateAvatar;
    TextView distance;

    /**
     * Leaves the activity, root view and every child view null, so bindData requires the
     * two-argument constructor.
     */
    public TicketNewHolderView() {
        super();
    }

    public TicketNewHolderView(View rootView, Activity activity) {
        this.activity = activity;
        this.rootView = rootView;
        juanImage = (ImageView) rootView.findViewById(R.id.tci_iv_juan);
        juanName = (TextView) rootView.findViewById(R.id.tci_tv_juan_name);
        juanDesc = (TextView) rootView.findViewById(R.id.tci_tv_juan_desc);
        juanMarketing = (TextView) rootView.findViewById(R.id.tci_tv_juan_marketing);
        juanPrice = (TextView) rootView.findViewById(R.id.tci_tv_juan_price);
        juanPriceRaw = (TextView) rootView.findViewById(R.id.tci_tv_juan_price_raw);
        juanBuyNum = (TextView) rootView.findViewById(R.id.tci_tv_juan_buyNum);
        corporateNameContainer = (LinearLayout) rootView.findViewById(R.id.tci_tv_jun_corporate_name_container);
        labelContainer = (LinearLayout) rootView.findViewById(R.id.tci_tv_juan_label_container);

        corporateName = (TextView) rootView.findViewById(R.id.tci_tv_jun_corporate_name);
        corporateNameLabel = (TextView) rootView.findViewById(R.id.tci_tv_jun_corporate_name_label);
        location = (TextView) rootView.findViewById(R.id.tci_tv_jun_location);
        locationIcon = (ImageView) rootView.findViewById(R.id.tci_iv_jun_location);
        corporateAvatar = (ImageView) rootView.findViewById(R.id.tci_iv_juan_corporate_avatar);
        distance = (TextView) rootView.findViewById(R.id.tci_tv_juan_distance);
    }

    /**
     * A null ticket returns at once, leaving the row as the previous bind left it.
     */
    public void bindData(View view, VoTicket ticket, FeedInfoBvo feedInfo, MixFeedItemBvo feedItem) {
        if (ticket == null) {
            return;
        }
        //取图片第一张
        if(StringUtils.isNotBlank(ticket.getImages())) {
            // Only the first comma-separated image is loaded, so "a.jpg,b.jpg" shows a.jpg. A
            // blank image string falls back to the bundled ticket icon.
            String[] images = ticket.getImages().split(",");
            String imageUrl =  images[0];
            ImageLoader.getInstance().displayImage(imageUrl, juanImage, ImageLoader.defaultOptions());
        } else {
            juanImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_juan));
        }
        if (StringUtils.isNotBlank(ticket.getTitle())) {
            juanName.setVisibility(View.VISIBLE);
            juanName.setText(ticket.getTitle());
        } else {
            juanName.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(ticket.getSlogan())) {
            juanDesc.setVisibility(View.VISIBLE);
            juanDesc.setText(ticket.getSlogan());
        } else {
            juanDesc.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(ticket.getMarket())) {
            juanMarketing.setVisibility(View.VISIBLE);
            juanMarketing.setText(ticket.getMarket());
        } else {
            juanMarketing.setVisibility(View.GONE);
        }

        corporateName.setText(ticket.getShopName());
        corporateNameContainer.setOnClickListener(new TicketNewUserClick(this, ticket));

        // Zero or negative prices show the free label instead of an amount.
        if(ticket.getPrice() > 0) {
            juanPrice.setText("¥" + StringUtils.formatPrice(ticket.getPrice()));
        } else {
            juanPrice.setText("免费");
        }

        if(ticket.getRawPrice() > 0) {
            juanPriceRaw.setText("¥" + StringUtils.formatPrice(ticket.getRawPrice()));
            // setFlags overwrites all paint flags with strike-through plus anti-aliasing, so the
            // original price appears crossed out.
            juanPriceRaw.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            juanPriceRaw.setVisibility(View.VISIBLE);
        } else {
            juanPriceRaw.setVisibility(View.GONE);
        }

        // Zero or negative sales hide the counter. Otherwise a paid ticket counts buyers and a
        // free one counts claims.
        if(ticket.getSellOutCnt() > 0) {
            if(ticket.getPrice() > 0) {
                juanBuyNum.setText(ticket.getSellOutCnt() + "人已买");
            } else {
                juanBuyNum.setText(ticket.getSellOutCnt() + "人已领取");
            }
            juanBuyNum.setVisibility(View.VISIBLE);
        } else {
            juanBuyNum.setVisibility(View.GONE);
        }
        // Distance is treated as metres. Values up to and including 1000 print with an m suffix,
        // and larger ones are divided by 1000 in float, so 2500 becomes 2.5 and shows as 2.5km.
        // Zero or below hides the label.
        if(ticket.getDistance() > 0) {
            if(ticket.getDistance() > 1000) {
                float distanceKM = ((float) ticket.getDistance() / 1000);
                // The pattern "0.0" prints exactly one decimal and at least one integer digit,
                // using DecimalFormat's default half-even rounding.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
                distance.setText(decimalFormat.format(distanceKM)  + "km");
            } else {
                distance.setText(ticket.getDistance()  + "m");
            }
            distance.setVisibility(View.VISIBLE);
        } else {
            distance.setVisibility(View.GONE);
        }

        /*  经纬度跟地址 */
        location.setVisibility(View.VISIBLE);
        locationIcon.setVisibility(View.VISIBLE);
        //parseAddress
        location.setOnClickListener(null);
        location.setClickable(false);
        if(StringUtils.isNotBlank(ticket.getAddress())) {
            location.setText(ticket.getAddress());
            String lbs = ticket.getLbs();
            if(StringUtils.isNotBlank(lbs)) {
                // Trailing empty strings are dropped by split, so "a,b," still gives lbsFirst "a"
                // and lbsSecond "b". A single value leaves the address shown without a click
                // handler.
                String[]  lbsItems = lbs.split(",");
                if(lbsItems != null && lbsItems.length >= 2){
                    String lbsFirst = lbsItems[0];
                    String lbsSecond = lbsItems[1];
                    location.setOnClickListener(new TicketNewAddressClick(this, lbsSecond, lbsFirst, ticket));
                }
            }
        } else {
            // A blank address shows the no-address text and never becomes clickable, whatever lbs
            // holds.
            location.setText("暂无地址");
        }

        //set label
        if(StringUtils.isNotBlank(ticket.getTags())) {
            labelContainer.setVisibility(View.VISIBLE);
            // Previous tags are removed before adding new ones, so a reused row does not pile up
            // labels. One label is inflated per comma-separated tag, and inflating with a null
            // parent skips the tag layout's root layout parameters.
            labelContainer.removeAllViews();
            String[] taglist = ticket.getTags().split(",");
            for(String tag : taglist) {
                View labelView = activity.getLayoutInflater().inflate(R.layout.layout_ticket_common_juan_tag, null);
                TextView tvLabel = (TextView) labelView.findViewById(R.id.ch_tv_juan_tag);
                tvLabel.setText(tag);
                labelContainer.addView(labelView);
            }
        } else {
            labelContainer.setVisibility(View.GONE);
        }

        // The certification label shows only for getShopAudit() equal to 1.
        if(ticket.getShopAudit() == 1) {
            corporateNameLabel.setVisibility(View.VISIBLE);
        } else {
            corporateNameLabel.setVisibility(View.GONE);
        }

        //商户头像不显示
        corporateAvatar.setVisibility(View.GONE);

        // 外层容器跳转到详情页面
        rootView.setOnClickListener(new TicketNewDetailClick(this, ticket, feedInfo, feedItem));
    }

}
