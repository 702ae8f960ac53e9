/*
 * Drives the community post filter by building a dropdown dialog of filter options, animating an
 * arrow inside the anchor view as the dialog opens and closes, and tracking the previous and
 * current option indexes. Tapping the anchor toggles the dialog. Tapping an option maps its index
 * to a ContribScope through filterTypeWithIndex and reports it to the registered FilterListener.
 * The helper listener classes keep a reference to this controller and read its dialog, indexes and
 * animations directly.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes.ContribScope;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.system.SystemManagers;

public class CommunityFilterController {

	/**
	 * Label order matches filterTypeWithIndex: index 0 is ACTIVE, 1 ALL, 2 ESSENCE, 3 MYPOST, 4
	 * MYPARTAKE, 5 ALL_MESSAGE and 6 BLACK_LIST. getFilterLabel reads the same positions.
	 */
	private static String filterLabels[] =
					new String[] { "活跃讨论", "全部帖子", "只看精华", "我发布的", "我参与的", "全部动态", "黑名单" };

	public interface FilterListener {
		// 选择评论过滤
		void onFilterChanged(ContribScope contrib, boolean reset);
	}

	final Context context;
	final ZhiyueModel zhiyueModel;

	// 评论过滤器
	final FilterItemAdapter itemAdapter;
	final CommunityFilterDialog dialog;
	// 打开关闭箭头动画
	final Animation openAnimation;
	final Animation closeAnimation;

	// 触发View
	final View anchorView;

	FilterListener listener;

	/**
	 * Indexes into the option list; ShowListener uses them to un-highlight the old option and
	 * highlight the current one when the dialog opens.
	 */
	int previousIndex;
	int currentIndex;
	
	public CommunityFilterController(Context context, View anchorView, ZhiyueModel zhiyueModel) {
		this.context = context;
		// The model must be set before the dialog is built, because building asks the adapter for
		// its count, and the count checks whether the user is anonymous.
		this.zhiyueModel = zhiyueModel;

		openAnimation = AnimationUtils.loadAnimation(context, R.anim.comment_filter_open);
		closeAnimation = AnimationUtils.loadAnimation(context, R.anim.comment_filter_close);
		Animation.AnimationListener arrowAnimationListener = new ArrowAnimationListener(this, anchorView);
		openAnimation.setAnimationListener(arrowAnimationListener);
		closeAnimation.setAnimationListener(arrowAnimationListener);

		itemAdapter = new FilterItemAdapter();

		// Options are added once here, so the item count chosen by the user's anonymity at
		// construction does not change later.
		dialog = new CommunityFilterDialog.FilterDialogBuilder()
									.setAdapter(itemAdapter)
									.setTopMargin(SystemManagers.getDimenPx(context, R.dimen.banner_height))
									.build(context);
		dialog.setOnDismissListener(new DismissListener(this));
		dialog.setOnShowListener(new ShowListener(this));
		dialog.setCanceledOnTouchOutside(true);

		this.anchorView = anchorView;
		this.anchorView.setOnClickListener(new ArrowClickListener(this));

		listener = null;
	
		// Both start at 1, the ALL scope, so that option is highlighted the first time the dialog
		// opens.
		previousIndex = 1;
		currentIndex = 1;
	}

	public void disableFilter() {
		anchorView.setClickable(false);
		anchorView.setOnClickListener(null);		
		anchorView.findViewById(R.id.filter_arrow).setVisibility(View.GONE);
	}

	public void setListener(FilterListener listener) {
		this.listener = listener;
	}
	
	public void notifyListener(ContribScope scope , boolean categorySwitch) {

		if (listener != null) {
			listener.onFilterChanged(scope, categorySwitch);
		}
	}

	/**
	 * 根据Dialog是否显示来确定箭头的方向
	 */
	final void updateArrow(boolean open) {
		if (open) {
			anchorView.findViewById(R.id.filter_arrow).startAnimation(openAnimation);
		} else {
			anchorView.findViewById(R.id.filter_arrow).startAnimation(closeAnimation);
		}
	}

	private final String[] getFilterLabels() {
		return filterLabels;
	}

	private final boolean isUserAnonymous() {
		User user = zhiyueModel.getUser();
		return user == null || user.isAnonymous();
	}

	// 选择评论过滤
	final void selectFilter(final int index, boolean reset) {
		// With currentIndex 1 (ALL), selecting 1 again reports nothing, while selecting 5
		// (ALL_MESSAGE) reports every time, even if 5 was already current. The indexes are updated
		// whether or not a listener is set.
		ContribScope prevContrib = filterTypeWithIndex(currentIndex);
		
		previousIndex = currentIndex;
		currentIndex = index;
		if (listener != null) {
			ContribScope scope = filterTypeWithIndex(index);		
			switch(scope) {
			case ALL_MESSAGE:
			case BLACK_LIST:
				listener.onFilterChanged(scope, reset);
				break;
			default:
				if(scope!=prevContrib){
					listener.onFilterChanged(scope, reset);
				}
				break;
			}
		}
	}
 
	
	/**
	 * Returns the label for a scope, except that ALL and any unlisted scope fall back to the
	 * caller's sort string.
	 */
	public static String getFilterLabel(ContribScope scope , String sort) {		
		switch (scope) {
		case ALL_MESSAGE:
			return filterLabels[5];
		case BLACK_LIST:
			return filterLabels[6];
		case ACTIVE:
			return filterLabels[0];
		case ESSENCE:
			return filterLabels[2];
		case MYPOST:
			return filterLabels[3];
		case MYPARTAKE:
			return filterLabels[4];
		case ALL:
			return sort;
		default:
			return sort;
		}
	}

	private static ContribScope filterTypeWithIndex(int index) {
		switch (index) {
		case 0:
			return ContribScope.ACTIVE;
		case 1:
			return ContribScope.ALL;
		case 2:
			return ContribScope.ESSENCE;
		case 3:
			return ContribScope.MYPOST;
		case 4:
			return ContribScope.MYPARTAKE;
			
		case 5:
			return ContribScope.ALL_MESSAGE;
		case 6:
			return ContribScope.BLACK_LIST;
		}
		return null;
	}
	
	
	class FilterItemAdapter implements CommunityFilterDialog.FilterDialogBuilder.ItemAdapter {

		@Override
		public View getView(final int position) {
			// Each call inflates a fresh item with the default background; ShowListener later
			// swaps in the active background for the current option.
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.dialog_community_filter_item, null);


			Button btnItem = ((Button) view.findViewById(R.id.btn_item));
			btnItem.setText(getFilterLabels()[position]);
			btnItem.setBackgroundResource(R.drawable.btn_comment_filter_dialog);			

			// 选择评论
			btnItem.setOnClickListener(new ItemClickListener(CommunityFilterController.this, position));
			return view;
		}

		@Override
		public int getCount() {
			// Anonymous users see only the first three options (indexes 0 to 2); others see all
			// seven labels.
			return isUserAnonymous() ? 3 : getFilterLabels().length;
		}

	}
	

		
	
	
}
