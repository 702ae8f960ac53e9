/*
 * A popup that shows a link as underlined text next to a close icon. The constructor inflates the
 * layout, sizes its root and sets it as the content. Tapping the body calls the optional link
 * listener and closes the popup, while tapping the close icon only closes it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.imagepicker.utils.ScreenUtils;

public class LinkPopupWindow extends PopupWindow{

    private Context mContext;
    private String url;
    private RelativeLayout rootLayout;
    private TextView urlView;
    private View closeView;

    public interface OnLinkClickListener{
        void onLinkClick();
    }

    /**
     * Package-visible so that LinkPopupClickListener can read it; it stays null until a listener
     * is set.
     */
    OnLinkClickListener listener;

    public void setOnLinkClickListener(OnLinkClickListener listener){
        this.listener = listener;
    }

    public LinkPopupWindow(Context mContext, String url) {
        this.mContext = mContext;
        this.url = url;
        initView();
    }

    /** 初始化View */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_post_article_link_pop, null);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        urlView = (TextView) view.findViewById(R.id.tv_url);
        urlView.setText(url);
        // setFlags replaces the paint's whole flag set with the underline flag; it does not add
        // the flag to the existing ones.
        urlView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeView = view.findViewById(R.id.iv_close);

        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        // The width is the full screen width (element 0 of the returned size) minus a 30 dp
        // margin; the height is a fixed 58 dp.
        lp.width = ScreenUtils.getScreenSize(mContext)[0] - DisplayUtils.dp2px(mContext, 30.0F);
        lp.height = DisplayUtils.dp2px(mContext, 58.0F);

        // This must run after the views are found, because setupPopup attaches listeners to
        // closeView and rootLayout.
        setupPopup(view);
    }

    /**
     * 配置Popup
     */
    private void setupPopup(View parent) {
        setContentView(parent);// 设置Popup的View

        setBackgroundDrawable(new ColorDrawable());// 设置背景，这个没什么效果，不添加会使Popup无法dismiss

        setOutsideTouchable(true);// 设置点击外部可取消

        setFocusable(true);// 设置可获取焦点

        // Both listeners hold this popup so they can dismiss it on click.
        closeView.setOnClickListener(new LinkPopupCloseListener(this));
        rootLayout.setOnClickListener(new LinkPopupClickListener(this));
    }
}
