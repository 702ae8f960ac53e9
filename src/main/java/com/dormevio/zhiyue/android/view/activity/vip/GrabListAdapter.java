/*
 * Binds one Article into each row of the fragment's grab list through the row's
 * MyGrabFragment.GrabViewHolder. It picks a thumbnail and builds a title with a coloured prefix.
 * It then chooses the status icon, the buttons and their click listeners from item.getStatus().
 * The fragment's type field splits two modes: type "0" shows a full action set per status, while
 * any other type shows the win mark and offers actions only for statuses 3 and 4. Each listener
 * gets this adapter and the item, and reaches the fragment through the adapter's fragment field.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemViewAdapter;

class GrabListAdapter extends ItemViewAdapter<Article> {
    /**
     * Owning fragment; listeners read it through this field to reach the host activity and to call
     * showResult.
     */
    final MyGrabFragment fragment;

    GrabListAdapter(MyGrabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(View view, Article item) {
        // The row view's tag must already hold a GrabViewHolder, or this cast throws.
        MyGrabFragment.GrabViewHolder holder = (MyGrabFragment.GrabViewHolder) view.getTag();
        // The holder keeps the bound article so code that has only the view can find its item.
        holder.article = item;
        // Image choice: a single image id wins, else the first entry of the image id list, else a
        // placeholder; the placeholder also replaces any picture left from a recycled row.
        if (item.getImageId() != null) {
            ImageLoader.getInstance().displayImage(item.getImageId(), holder.image,
                    ImageLoader.getDefaultOptions());
        } else if (item.getImageIds() != null && item.getImageIds().size() > 0) {
            ImageLoader.getInstance().displayImage(item.getImageIds().get(0), holder.image,
                    ImageLoader.getDefaultOptions());
        } else {
            holder.image.setImageResource(R.drawable.image_loading_square);
        }
        String title = item.getTitle();
        // A non-blank prefix is shown before the title in the district colour; otherwise the plain
        // title is set.
        if (StringUtils.isNotBlank(item.getPrefix())) {
            String prefix = item.getPrefix();
            // Brackets are added unless the prefix already both starts with "[" and ends with "]":
            // "hot" becomes "[hot]", and "[hot]" is kept as is.
            if (!(prefix.startsWith("[") && prefix.endsWith("]"))) {
                prefix = "[" + prefix + "]";
            }
            // The bracketed prefix's length bounds the span: for "[hot]" it is 5, so in "[hot]
            // Title" the colour covers indices 0 to 4 and the space and title keep the default
            // colour.
            int prefixLen = prefix.length();
            String text = prefix + " " + title;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(fragment.getActivity().getResources().getColor(R.color.iOS7_f0__district));
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end takes the colour,
            // while text inserted at its start does not.
            builder.setSpan(redSpan, 0, prefixLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.titleText.setText(builder);
        } else {
            holder.titleText.setText(title);
        }
        // Type "0" selects the full action mode; every other value selects the win-mark mode.
        if (StringUtils.equals("0", fragment.type)) {
            // In this mode the win mark is always hidden and the action area is shown first;
            // status 3 below hides it again.
            holder.winMark.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.VISIBLE);
            switch (item.getStatus()) {
                // Status 0 offers two buttons: the left one is wired to GrabCancelClickListener
                // and the right one to ClipItemSelectedListener.
                case 0:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_0);
                    holder.leftButton.setVisibility(View.VISIBLE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.startTimeText.setVisibility(View.GONE);
                    holder.leftButton.setText("取消");
                    holder.rightButton.setText("付款");
                    holder.leftButton.setOnClickListener(new GrabCancelClickListener(this, item));
                    holder.rightButton.setOnClickListener(new ClipItemSelectedListener(this, item));
                    break;
                // Status 1 hides the left button and reuses the right one, with a cancel label,
                // for GrabCancelClickListener.
                case 1:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_1);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.startTimeText.setVisibility(View.GONE);
                    holder.rightButton.setText("取消");
                    holder.rightButton.setOnClickListener(new GrabCancelClickListener(this, item));
                    break;
                // Status 2 shows no buttons, only the formatted start time followed by a label.
                case 2:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_2);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.GONE);
                    holder.startTimeText.setVisibility(View.VISIBLE);
                    String startTime = DateUtils.formatDate(item.getStartTime());
                    holder.startTimeText.setText(startTime + " 上线");
                    break;
                // Status 3 hides the whole action area, so the buttons inside it are not touched.
                case 3:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_3);
                    holder.actionLayout.setVisibility(View.GONE);
                    break;
                // Statuses 4 and 9 share one branch: a single right button that opens the result
                // through GrabResultClickListener.
                case 4:
                case 9:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_4);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.startTimeText.setVisibility(View.GONE);
                    holder.rightButton.setText("查看结果");
                    holder.rightButton.setOnClickListener(new GrabResultClickListener(this, item));
                    break;
                // Statuses 5 and 6 look the same to the user but attach GrabRelaunchClickListener
                // and GrabRestartClickListener respectively; both open ApplyGrabActivity with the
                // article and request code 1.
                case 5:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_5);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.startTimeText.setVisibility(View.GONE);
                    holder.rightButton.setText("重新发起");
                    holder.rightButton.setOnClickListener(new GrabRelaunchClickListener(this, item));
                    break;
                case 6:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_6);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.VISIBLE);
                    holder.startTimeText.setVisibility(View.GONE);
                    holder.rightButton.setText("重新发起");
                    holder.rightButton.setOnClickListener(new GrabRestartClickListener(this, item));
                    break;
                // Statuses 7, 8 and 10 show only their icon and no buttons; status 10 uses
                // icon_grab_9.
                case 7:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_7);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.GONE);
                    holder.startTimeText.setVisibility(View.GONE);
                    break;
                case 8:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_8);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.GONE);
                    holder.startTimeText.setVisibility(View.GONE);
                    break;
                case 10:
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_9);
                    holder.leftButton.setVisibility(View.GONE);
                    holder.rightButton.setVisibility(View.GONE);
                    holder.startTimeText.setVisibility(View.GONE);
                    break;
                // Any other status leaves the icon and buttons as they were.
                default:
                    break;
            }
        } else {
            // In the win-mark mode the mark follows item.isWin().
            if (item.isWin()) {
                holder.winMark.setVisibility(View.VISIBLE);
            } else {
                holder.winMark.setVisibility(View.GONE);
            }
            // Only statuses 3 and 4 show an icon and actions here; every other status hides both.
            switch (item.getStatus()) {
                case 3:
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_3);
                    // A winning status-3 item gets one filled orange button wired to
                    // BodyTouchListener; a non-winning one shows no actions.
                    if (item.isWin()) {
                        holder.actionLayout.setVisibility(View.VISIBLE);
                        holder.leftButton.setVisibility(View.GONE);
                        holder.rightButton.setVisibility(View.VISIBLE);
                        holder.startTimeText.setVisibility(View.GONE);
                        holder.rightButton.setText("低调炫耀");
                        holder.rightButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.font_white));
                        holder.rightButton.setBackgroundResource(R.drawable.selector_orange_full_rectangle);
                        holder.rightButton.setOnClickListener(new BodyTouchListener(this, item));
                    } else {
                        holder.actionLayout.setVisibility(View.GONE);
                    }
                    break;
                // Status 4 always shows the action area: winners get a result button on the left
                // plus the BodyTouchListener button, and others get only the result button on the
                // right.
                case 4:
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.icon_grab_4);
                    holder.startTimeText.setVisibility(View.GONE);
                    holder.actionLayout.setVisibility(View.VISIBLE);
                    if (item.isWin()) {
                        holder.leftButton.setVisibility(View.VISIBLE);
                        holder.leftButton.setText("查看结果");
                        // Text colour and background are set on each button because the same
                        // button is styled differently for winners and non-winners.
                        holder.leftButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.iOS7_d0__district));
                        holder.leftButton.setBackgroundResource(R.drawable.selector_orange_rectangle);
                        holder.leftButton.setOnClickListener(new GrabResultClickListener(this, item));
                        holder.rightButton.setVisibility(View.VISIBLE);
                        holder.rightButton.setText("低调炫耀");
                        holder.rightButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.font_white));
                        holder.rightButton.setBackgroundResource(R.drawable.selector_orange_full_rectangle);
                        holder.rightButton.setOnClickListener(new BodyTouchListener(this, item));
                    } else {
                        holder.leftButton.setVisibility(View.GONE);
                        holder.rightButton.setVisibility(View.VISIBLE);
                        holder.rightButton.setText("查看结果");
                        holder.rightButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.iOS7_d0__district));
                        holder.rightButton.setBackgroundResource(R.drawable.selector_orange_rectangle);
                        holder.rightButton.setOnClickListener(new GrabResultClickListener(this, item));
                    }
                    break;
                // Hiding statusIcon here is why statuses 3 and 4 make it visible again before
                // setting its image.
                default:
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.actionLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
