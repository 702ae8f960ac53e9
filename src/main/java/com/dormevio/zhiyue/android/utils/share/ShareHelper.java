package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;

import java.util.List;

/**
 * Shows share channels in a grid for one post and starts the channel the user taps; the listener
 * is told once a channel has been started.
 */
public class ShareHelper {

	/**
	 * Told how a share through a platform ended.
	 */
	public interface ShareActionListener {
		void onSuccess(ShareInfo info);

		void onFailure(ShareInfo info);

		void onCancel(ShareInfo info);
	}

	/**
	 * Told the server's answer to a reported share.
	 */
	public interface ShareCallback {
		void onShareComplete(ActionMessage message);
	}

	/**
	 * Told that a channel has been started.
	 */
	public interface ShareListener {
		void onComplete();
	}

	final Activity activity;
	final ZhiyueApplication application;
	final ShareInfo2 shareInfo;
	final int shareId;
	final ShareCallback shareCallback;
	final ShareListener shareListener;
	final int shareType;
	final String weiboShareText;

	public ShareHelper(Activity activity, ZhiyueApplication application, ShareInfo2 shareInfo, int shareId,
			ShareCallback shareCallback, ShareListener shareListener, int shareType, String weiboShareText) {
		this.activity = activity;
		this.application = application;
		this.shareInfo = shareInfo;
		this.shareId = shareId;
		this.shareCallback = shareCallback;
		this.shareListener = shareListener;
		this.shareType = shareType;
		this.weiboShareText = weiboShareText;
	}

	public ShareInfo2 getShareInfo() {
		return shareInfo;
	}

	/** The app's share action for info, its own panel closed: its channels share info. */
	static ShareAction newShareAction(Context context, ShareInfo2 info) {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		ShareAction action = new ShareAction(context, info, app.getImageCache(), app.getModel(), app.getArticleTransform(),
				LayoutInflater.from(context), null);
		action.getDialog().dismiss();
		return action;
	}

	/** The item of action that is the same channel as channel (its label and its share of action's post). */
	static ShareAction.ShareItem itemOf(ShareAction action, ShareChannel channel) {
		for (ShareAction.ShareItem item : action.buildShareItems()) {
			if (item.getChannel().getClass() == channel.getClass()) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Fills the grid with one cell per channel, numColumns wide; a tap starts that channel and
	 * tells listener.
	 */
	public void bindGridView(GridView gridView, final List<ShareChannel> channels, final ShareListener listener,
			int numColumns) {
		gridView.setNumColumns(numColumns);
		final ShareAction post = activity != null && shareInfo != null ? newShareAction(activity, shareInfo) : null;
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return channels == null ? 0 : channels.size();
			}

			@Override
			public Object getItem(int position) {
				return channels.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
				ShareAction.ShareItem item = post == null ? null : itemOf(post, channels.get(position));
				text.setText(item != null ? item.getLabel()
						: channels.get(position).getClass().getSimpleName().replace("ShareAction", "").replace("Action", ""));
				return text;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShareChannel channel = channels.get(position);
				ShareAction.ShareItem item = post == null ? null : itemOf(post, channel);
				if (item != null) {
					channel = item.getChannel();
				}
				if (channel.isAvailable())
					channel.onClick();
				if (listener != null)
					listener.onComplete();
			}
		});
	}
}
