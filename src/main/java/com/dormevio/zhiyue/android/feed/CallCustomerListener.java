/*
 * A load-more list adapter for rows that show a person's avatar, name, text, date and a strip of
 * up to five images. Paging, binding and loading all come from LoadMoreAdapter. The only override
 * makes each row's holder this file's ViewHolder, which looks up its views by id when it is
 * created, so the item binder can fill them directly.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Paged list of service reviews. Each row gets a ViewHolder as its tag, which the row binders
 * read: the reviewer's avatar and name, the text, the date and up to five pictures.
 */
public class CallCustomerListener<T> extends LoadMoreAdapter<T> {

	/**
	 * Hands every argument unchanged to the base adapter; nothing else is set up here.
	 */
	public CallCustomerListener(Activity activity, int layoutRes, LoadMoreListView lv, View headView,
			GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
		super(activity, layoutRes, lv, headView, binder, callback);
	}

	/**
	 * Called with a row view. It returns this class's holder, so code given the holder can cast it
	 * to CallCustomerListener.ViewHolder and reach the fields below.
	 */
	@Override
	public GenericListController.ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);
	}

	public static class ViewHolder extends GenericListController.ViewHolder {
		public final ImageView avatarView;
		public final TextView tvName;
		public final TextView contentText;
		public final TextView dateText;
		public final LinearLayout imagesContainer;
		public final ImageView imageView1;
		public final ImageView imageView2;
		public final ImageView imageView3;
		public final ImageView imageView4;
		public final ImageView imageView5;

		/**
		 * Each field is found in the given row view by id. A layout without one of these ids
		 * leaves that field null, and a view of another type makes its cast throw
		 * ClassCastException.
		 */
		public ViewHolder(View view) {
			avatarView = (ImageView) view.findViewById(R.id.iv_ise_avatar);
			tvName = (TextView) view.findViewById(R.id.tv_ise_name);
			contentText = (TextView) view.findViewById(R.id.tv_ise_content);
			dateText = (TextView) view.findViewById(R.id.tv_ise_date);
			imagesContainer = (LinearLayout) view.findViewById(R.id.ll_ise_images);
			// The five image slots are separate fixed fields, not a list, so code that fills them
			// must pick each one by its number.
			imageView1 = (ImageView) view.findViewById(R.id.riv_ise_1);
			imageView2 = (ImageView) view.findViewById(R.id.riv_ise_2);
			imageView3 = (ImageView) view.findViewById(R.id.riv_ise_3);
			imageView4 = (ImageView) view.findViewById(R.id.riv_ise_4);
			imageView5 = (ImageView) view.findViewById(R.id.riv_ise_5);
		}
	}
}
