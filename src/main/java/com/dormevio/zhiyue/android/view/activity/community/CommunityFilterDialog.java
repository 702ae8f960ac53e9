/*
 * Builds and holds a top-anchored dialog that stacks option views from an ItemAdapter, with thin
 * dividers between them. The builder's build method inflates the layout, sets it as content, adds
 * the items, then sets the window size and position. getItemView later finds an option by skipping
 * the dividers.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

public class CommunityFilterDialog extends Dialog{

	ViewGroup contentView;
	ViewGroup itemContainer;
	

	public CommunityFilterDialog(Context context, int style) {
		super(context, style);
	}

	
	// 选项之间夹着分隔线，所以选项位于偶数位置
	public View getItemView(int index){
		// With n options the container holds 2n - 1 children; for example, option 3 is child 6.
		return itemContainer.getChildAt(index*2);
	}

	public static class FilterDialogBuilder{
		
		CommunityFilterDialog dialog;
		ItemAdapter adapter;
		/**
		 * Vertical offset of the dialog window from the top in pixels; it is 40 unless
		 * setTopMargin changes it.
		 */
		int topMargin = 40;
		
		/**
		 * 构建Dialog
		 */
		public CommunityFilterDialog build(Context context) {
			// setAdapter must be called first. The context must also be an Activity whose
			// application is ZhiyueApplication, since adding items reads display metrics through
			// that cast.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CommunityFilterDialog(context,R.style.common_dialog);
			
			dialog.contentView = (ViewGroup) inflater.inflate(R.layout.dialog_community_filter, null);
			dialog.itemContainer = (ViewGroup) dialog.contentView.findViewById(R.id.root);
			
			dialog.setContentView(dialog.contentView);
			
			addItemViews();
			
			applyWindowParams();
			
			return dialog;
		}
		
		public FilterDialogBuilder setTopMargin(int topMargin){
			this.topMargin = topMargin;
			return this;
		}

		public FilterDialogBuilder setAdapter(ItemAdapter adapter){
			this.adapter = adapter;
			return this;
		}
		
		private void applyWindowParams() {
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Width is a fixed 380 pixels; the height follows the content, and the window is
			// centered horizontally at the top.
			params.width = 380;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			params.y = topMargin;
		}
		
		private void addItemViews(){
			if (dialog.contentView != null){
				
				DisplayMetrics dm = ((ZhiyueApplication)((Activity)dialog.contentView.getContext()).getApplication()).getDisplayMetrics();
				int count = adapter.getCount();
				
				for (int i=0; i<count; i++){
					View childView = adapter.getView(i);
					dialog.itemContainer.addView(childView);
					
					// A divider follows every option but the last, so three options give option,
					// divider, option, divider, option.
					if (i!=count-1){
						ImageView imageView = createDivider(dm);
						dialog.itemContainer.addView(imageView);
					}
				}
			}
		}

		private ImageView createDivider(DisplayMetrics dm) {
			ImageView imageView = new ImageView(dialog.getContext());
			
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// One density-independent pixel: density 2.0 gives 2 px, while 0.75 truncates to 0.
			int imgHeight = (int) (1.0f*dm.density);
			if (params==null){
				imageView.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,imgHeight));
			}else{
				params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = imgHeight;
			}
			imageView.setImageResource(R.color.comment_filter_border);
			return imageView;
		}

		
		public static interface ItemAdapter{
			
			//获取选项数量
			public int getCount();
			//获取某个选项对应的view
			public View getView(int position);
		}
	}
}
