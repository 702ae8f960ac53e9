/*
 * Drives a vertical, endlessly looping ticket carousel. The constructor reads a last-known
 * location, then init wires up the pager and starts an asynchronous recommendation query; its
 * callback fills the adapter, shows the container and starts auto-scrolling. Auto-scroll is one
 * Runnable reposted on one Handler every autoScrollInterval milliseconds, and onPause, onResume
 * and the pager's scroll listener cancel or re-arm it. The adapter maps each virtual position onto
 * the loaded list by modulo, so pages repeat, and the loaded ticket ids are kept for view and
 * click logging.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

import java.util.ArrayList;
import java.util.List;

public class TicketCarousel {

    /**
     * Read by AutoScrollTask2 and CarouselScrollListener as well as this class.
     */
    VerticalViewPage    ticketPager;
    TicketPagerAdapter  adapter;

    /**
     * Both are created lazily by startAutoScroll and then reused, so there is at most one handler
     * and one task.
     */
    Handler             handler;
    Runnable            runnable;

    Activity            activity;
    ZhiyueModel         zhiyueModel;
    /**
     * Either empty or "longitude,latitude" built from the last known location; sent with the
     * recommendation query.
     */
    String              lbs                 = "";
    /**
     * Last page the carousel moved to or saw; AutoScrollTask2 advances only while the pager's
     * current item still equals it.
     */
    int                 currentPosition     = 0;
    /**
     * While true, startAutoScroll does nothing, so a tick that fires during pause does not re-arm
     * itself.
     */
    private boolean     paused              = false;
    /**
     * While true, AutoScrollTask2 records the pager's position instead of advancing it.
     */
    boolean             userTouching        = false;
    /**
     * Delay in milliseconds between ticks; a value of zero or less turns auto-scroll off in
     * startAutoScroll.
     */
    int                 autoScrollInterval  = 2500;    // 自动滚动的时间间隔

    private final ZhiyueApplication application;
    /**
     * Ticket ids from the last load joined by underscores, such as "12_34_"; also read by the item
     * click logger.
     */
    String              ticketIds           = "";
    private ViewGroup   container;

    /**
     * The location has to be resolved before init, because init starts the query that reads lbs.
     */
    public TicketCarousel(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();

        Location lastLocation = CorporateHomeController.getBestLocation(activity);
        if (lastLocation != null) {
            // Longitude comes first, then latitude, separated by a comma.
            lbs = Double.toString(lastLocation.getLongitude()) + "," + Double.toString(lastLocation.getLatitude());
            Logger.d("TicketCarouselController", "getLastKnownLocation  lbs: " + lbs);
        }

        init();
    }

    /**
     * Looks up the pager inside the container passed to the constructor, so the layout must
     * contain R.id.vvp_tickets.
     */
    public void init() {
        ticketPager = (VerticalViewPage) container.findViewById(R.id.vvp_tickets);
        adapter = new TicketPagerAdapter();
        // Keeps two pages on each side alive; setScrollable(false) leaves page changes to the
        // auto-scroll task.
        ticketPager.setOffscreenPageLimit(2);
        ticketPager.setScrollable(false);
        ticketPager.setAdapter(adapter);
        ticketPager.addOnPageChangeListener(new TicketPageChangeListener(this));

        ticketPager.setOnTouchListener(new CarouselScrollListener(this));
        // Page changes slide over 1000 ms, which is shorter than the 2500 ms interval, so a slide
        // ends before the next tick.
        ViewPagerScroller ticketScroller = new ViewPagerScroller(activity);
        ticketScroller.setScrollDuration(1000);
        ticketScroller.attachTo(ticketPager);

        loadTickets();
    }

    /**
     * Sets paused before removing the pending tick, so a tick that is already running cannot
     * re-arm the timer.
     */
    public void onPause() {
        synchronized (this) {
            paused = true;
            if (handler != null && runnable != null)
                handler.removeCallbacks(runnable);
        }
    }

    /**
     * Clears paused first, because startAutoScroll checks it.
     */
    public void onResume() {
        synchronized (this) {
            paused = false;
            startAutoScroll();
        }
    }

    /**
     * Re-arms the timer: the pending tick is removed before a new one is posted, so repeated calls
     * leave exactly one tick queued.
     */
    final void startAutoScroll() {
        synchronized (this) {
            if (autoScrollInterval > 0 && !paused) {
                if (handler == null)
                    handler = new Handler();
                if (runnable == null)
                    runnable = new AutoScrollTask2(this);
                if (handler != null && runnable != null)
                    handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, autoScrollInterval);
            }
        }
    }

    /**
     * Runs asynchronously; the result arrives through TicketRecommendCallback, which calls
     * onTicketsLoaded only on success.
     */
    private void loadTickets() {
        Logger.d("TicketCarouselController", "loadTicketRecommend start");
        new TicketRecommendTask(this).setCallback(new TicketRecommendCallback(this)).execute();
    }

    /**
     * On a live activity with a non-empty list, fills the adapter, shows the container and starts
     * the timer, then logs the ids; if the activity is finishing or destroyed, it only hides the
     * container.
     */
    final void onTicketsLoaded(TicketRecommend ticketRecommend) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (adapter != null && ticketRecommend.getTickets() != null && ticketRecommend.getTickets().size() > 0) {
                container.setVisibility(View.VISIBLE);
                adapter.setTickets(ticketRecommend.getTickets());
                startAutoScroll();
            }

            if (ticketRecommend != null && ticketRecommend.getTickets() != null && ticketRecommend.getTickets().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (VoTicket voTicket : ticketRecommend.getTickets()) {
                    // Each id is followed by an underscore, so ids 12 and 34 give "12_34_".
                    sb.append(voTicket.getTicketId() + "_");
                }
                ticketIds = sb.toString();

                new ActionLogger().logView(ActionLogger.ShareSource.TICKET, ActionLogger.ModuleName.RECOMMEND_LIST, "", ActionLogger.ClickEvent.SHOW, "", ticketIds, "");
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The price must have at least one character, since the first span covers [0,1). For "¥12.50"
     * the dot is at 3: [0,1) "¥" and [3,6) ".50" shrink to 0.6, and [1,3) "12" is bold. For "¥12"
     * the bold span covers [1,3).
     */
    public static SpannableString buildPriceSpan(String price) {
        SpannableString priceSpan = new SpannableString(price);
        priceSpan.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (price.contains(".")) {
            priceSpan.setSpan(new RelativeSizeSpan(0.6f), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 1, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return priceSpan;
    }

    /**
     * Builds one page per virtual position from the ticket list; getCount is near-endless and
     * positions wrap by modulo.
     */
    class TicketPagerAdapter extends PagerAdapter {

        final TicketCarousel carousel = TicketCarousel.this;

        /**
         * These view fields are overwritten on each instantiateItem, so they always hold the views
         * of the most recently built page.
         */
        LinearLayout           goLookContainer;
        TextView               priceView;
        TextView               titleView;
        TextView               originalPriceView;
        private List<VoTicket> list = new ArrayList<VoTicket>();
        /**
         * Cached list size, used as the modulo in instantiateItem; updated in setTickets.
         */
        int                    size;

        public TicketPagerAdapter() {
            if (list != null) {
                size = list.size();
            }
        }

        /**
         * Replaces the list contents and refreshes size before notifying. With exactly one ticket,
         * the pager and container clip their children.
         */
        public void setTickets(List<VoTicket> tickets) {
            list.clear();
            if (tickets != null)
                list.addAll(tickets);

            if (list.size() == 1) {
                ticketPager.setClipChildren(true);
                container.setClipChildren(true);
            }
            if (list != null) {
                size = list.size();
            }
            notifyDataSetChanged();
        }

        // effectively endless paging; positions wrap around in instantiateItem
        @Override
        public int getCount() {
            return list == null ? 0 : Integer.MAX_VALUE;
        }

        /* @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int) */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is returned even if filling it fails, but it is added to the container only
            // when every step before addView succeeds.
            View view = View.inflate(activity, R.layout.layout_ticket_carousel_item, null);
            try {
                if (list == null)
                    return view;
                int index = 0;
                // Position 7 with 3 tickets gives index 1. With no tickets the index stays 0,
                // list.get(0) throws, and the catch logs it without adding the view.
                if (size != 0)
                    index = position % size;

                final VoTicket ticket = list.get(index);
                if (ticket == null)
                    return view;

                priceView = (TextView) view.findViewById(R.id.tv_price);
                goLookContainer = (LinearLayout) view.findViewById(R.id.ll_goto_container);
                titleView = (TextView) view.findViewById(R.id.tv_titile);
                originalPriceView = (TextView) view.findViewById(R.id.original_price);
                String currentPrice;

                // A price of zero or less shows the free label; above zero it is formatted,
                // prefixed with ¥ and styled by buildPriceSpan.
                if (ticket.getPrice() > 0) {
                    currentPrice = StringUtils.formatPrice(ticket.getPrice());
                    currentPrice = "¥" + currentPrice;
                    SpannableString priceSpan =  buildPriceSpan(currentPrice);
                    priceView.setText(priceSpan);
                } else {
                    priceView.setText("免费");
                }

                String orinalPrice;
                // The original-price line is shown only when the raw price is above zero, and
                // hidden otherwise.
                if (ticket.getRawPrice() > 0) {
                    originalPriceView.setVisibility(View.VISIBLE);
                    if (ticket.getRawPrice() > 0) {
                        orinalPrice = StringUtils.formatPrice(ticket.getRawPrice());
                        orinalPrice = "原价 ¥" + orinalPrice;
                        originalPriceView.setText(orinalPrice);
                    } else {
                        originalPriceView.setText("免费");
                    }
                } else {
                    originalPriceView.setVisibility(View.GONE);
                }

                titleView.setText(ticket.getTitle());

                int buyStatus = 0;

                // Only buy status 1 is kept; every other value becomes 0, which makes the click
                // open the web link instead of the detail popup.
                switch (ticket.getBuyStatus()) {
                case 1:
                    buyStatus = 1;
                    break;
                default:
                    break;
                }

                view.setOnClickListener(new TicketItemClickListener(this, buyStatus, ticket));

                container.addView(view);

            } catch (Exception e) {
                Logger.e("TicketCarouselController", "loadTicketRecommend error : ", e);
            }
            return view;
        }

        /*
         * (non-Javadoc)
         * @see
         * android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int,
         * java.lang.Object)
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the pager and clears its children.
            container.removeView((View) object);
            if (object instanceof ViewGroup) {
                ((ViewGroup) object).removeAllViews();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every live page, so new tickets
            // replace the old pages at once.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object returned by instantiateItem is the view itself, so identity is
            // enough.
            return arg0 == arg1;
        }
    }
}
