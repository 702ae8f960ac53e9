/*
 * Builds one PaymentComponentItem row into a container for each allowed payment channel and tracks
 * which channel is checked. addChannelViews must run first. It stores the AppPayItem list, adds
 * the rows and checks the first one added. Each row's PaymentItemClickListener then calls
 * selectChannel, which checks the rows whose id matches and unchecks the rest. getSelectedItem
 * maps the selected id back to its AppPayItem, and setEnable applies to existing rows and to rows
 * added later.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.PaymentComponentItem;

import java.util.ArrayList;
import java.util.List;

public class PaymentChannelManager {

    /**
     * Last list passed to addChannelViews; getSelectedItem searches all of it, including channels
     * that were not shown.
     */
    List<AppPayItem> items;
    List<PaymentComponentItem> paymentItems;
    /**
     * Id of the checked channel; getSelectedItem treats a blank value as no selection.
     */
    String selectedId;
    /**
     * Kept so that rows built after setEnable get the same state.
     */
    boolean enable = true;
    /**
     * When true, rows 101 and 102 take their labels from the zhifubao and wxpay string resources
     * instead of the AppPayItem name.
     */
    boolean useChannelNames = false;
    Activity activity;

    public PaymentChannelManager( Activity activity, boolean useChannelNames ) {
        this.activity = activity;
        this.useChannelNames = useChannelNames;
    }

    public void addChannelViews( List<AppPayItem> items, ViewGroup container, boolean hasWeb, boolean hasWx ) {
        // Null or empty input, or a null container, returns before any field is set, so an earlier
        // list, rows and selection stay as they were.
        if ( items == null || items.size() <= 0 || container == null ) {
            return;
        }

        this.items = items;

        paymentItems = new ArrayList<PaymentComponentItem>();
        String checkId = "";
        int i = 0;
        for ( final AppPayItem entity : items ) {
            // Channel "101" is added only when hasWeb is true and "102" only when hasWx is true;
            // any other id passes both checks.
            if ( !StringUtils.equals( entity.getId(), "101" ) || hasWeb ) {
                if ( !StringUtils.equals( entity.getId(), "102" ) || hasWx ) {
                    PaymentComponentItem paymentItem = new PaymentComponentItem( activity );
                    String name = entity.getName();
                    if ( StringUtils.equals( entity.getId(), "101" ) ) {
                        if ( useChannelNames ) {
                            name = activity.getString( R.string.zhifubao );
                        }
                        paymentItem.setText( name, R.drawable.iv_payment_zhifubao );
                        paymentItem.setChannalId( entity.getId() );
                    } else if ( StringUtils.equals( entity.getId(), "102" ) ) {
                        if ( useChannelNames ) {
                            name = activity.getString( R.string.wxpay );
                        }
                        paymentItem.setText( name, R.drawable.iv_payment_weixin );
                        paymentItem.setChannalId( entity.getId() );
                    }
                    paymentItem.setOnClickListener( new PaymentItemClickListener( this, entity ) );
                    paymentItem.setEnable( enable );
                    container.addView( paymentItem );

                    paymentItems.add( paymentItem );

                    // checkId starts blank, so the first row actually added becomes the default
                    // selection.
                    if ( StringUtils.isBlank( checkId ) ) {
                        checkId = entity.getId();
                    }

                    // i counts only the rows added, but it is compared with the full list size;
                    // with three items all shown, the row at i = 2 drops its divider.
                    if ( i == items.size() - 1 ) {
                        paymentItem.showDivider( false );
                    }

                    i++;
                }
            }
        }

        // Runs even when no row was added, in which case checkId is still blank.
        selectChannel( checkId );
    }

    /**
     * paymentItems is created only by an addChannelViews call that gets past its early return, so
     * this must not run before one.
     */
    final void selectChannel( String channelId ) {
        selectedId = channelId;
        for ( PaymentComponentItem item : paymentItems ) {
            if ( !StringUtils.equals( item.getChannalId(), selectedId ) ) {
                item.setCheck( false );
            } else {
                item.setCheck( true );
            }
        }
    }

    /**
     * Returns null when nothing is selected or the id is not in items; when ids repeat, the first
     * match wins.
     */
    public AppPayItem getSelectedItem() {
        if ( StringUtils.isBlank( selectedId ) ) {
            return null;
        }

        for ( AppPayItem item : items ) {
            if ( StringUtils.equals( item.getId(), selectedId ) ) {
                return item;
            }
        }

        return null;

    }

    /**
     * The flag is stored before the loop so that later addChannelViews calls also use it; rows
     * that already exist are updated in place.
     */
    public void setEnable( boolean enable ) {
        this.enable = enable;
        if ( paymentItems != null && paymentItems.size() > 0 ) {
            for ( PaymentComponentItem item : paymentItems ) {
                item.setEnable( enable );
            }
        }
    }

}
