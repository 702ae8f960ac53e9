/*
 * Shows a horizontally scrolling row of sort items, each an icon above a name, inside a frame
 * whose content is inflated once when the view is built. Callers pass a list to setItems, which
 * rebuilds the row: each item gets its own inflated view, a 42dp image load, a click listener
 * bound to this view and the item, and a 26dp right margin. A progress strip is shown only when
 * there are more than five items. After the row is filled, a scroll listener built with a 20dp
 * value is attached. The hosting context must be an Activity, because every constructor casts it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.Serializable;
import java.util.List;

public class HorizontalSortView extends FrameLayout {

	private View contentView;
	LinearLayout itemsLayout;
	List<SortItem> items;
	ObservableHorizontalScrollView scrollView;
	LinearLayout progressBackground;
	View progressView;
	SortItemListener itemListener;
    
    private Activity activity;
	
	public HorizontalSortView(Context context) {
		super(context);
		
		// The cast throws ClassCastException for any context that is not an Activity, such as an
		// application context.
		this.activity = (Activity) context;
		initView();
	}

	public HorizontalSortView(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		this.activity = (Activity)context;
		initView();
	}

	public HorizontalSortView(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		
		this.activity = (Activity)context;
		initView();
	}
    
    public void setItemListerner(SortItemListener itemListener) {
    	this.itemListener = itemListener;
    }
    
    private void initView() {
        // The content is inflated with no parent, so addView below gives its root the frame's
        // default layout params.
        this.contentView = this.activity.getLayoutInflater().inflate(R.layout.layout_horizontal_sort_view, null);
        this.itemsLayout = (LinearLayout) this.contentView.findViewById(R.id.hsv_ll_items);
        this.progressBackground = (LinearLayout) this.contentView.findViewById(R.id.hsv_progress_bg);
        this.progressView = this.contentView.findViewById(R.id.hsv_progress);        
        this.scrollView = (ObservableHorizontalScrollView) this.contentView.findViewById(R.id.hsv_hsv_items);        
        addView(contentView);
    }
    
    private void addItems() {
    	try {
    		if (this.contentView == null || this.itemsLayout == null) {
    			return;
    		}
    		
    		// A null or empty list returns before removeAllViews, so the previously built row
    		// stays on screen.
    		if (this.items == null || this.items.size() < 1) {
    			return;
    		}
    		
    		// With 5 items the strip is hidden, and with 6 it is shown.
    		if (this.items.size() <= 5) {
    			this.progressBackground.setVisibility(GONE);
    		} else {
    			this.progressBackground.setVisibility(VISIBLE);
    		}
    		
    		// The old children are cleared first so that repeated setItems calls do not append
    		// duplicate rows.
    		this.itemsLayout.removeAllViews();
    		
    		int iconSize = DisplayUtils.dp2px(this.activity, 42);
    		int rightMargin = DisplayUtils.dp2px(this.activity, 26);
    		for(int i = 0; i < this.items.size(); i++) {
    			SortItem item = this.items.get(i);
    			
    			LayoutInflater inflater = this.activity.getLayoutInflater();
    			View itemView = inflater.inflate(R.layout.layout_horizontal_sort_item_view, null);
    			
    			ImageView iconView = (ImageView) itemView.findViewById(R.id.hsic_iv_icon);
    			TextView nameView = (TextView) itemView.findViewById(R.id.hsic_iv_name);
    			
    			ImageLoader.getInstance().displayImage(iconView, item.getImage(), iconSize, iconSize);
    			nameView.setText(item.getName());
    			
    			// Each listener captures its own item, so a click reports the item that was tapped
    			// and not its position.
    			itemView.setOnClickListener(new SortItemClickListener(this, item));
    			
    			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
    					ViewGroup.LayoutParams.WRAP_CONTENT);
    			// Every item gets the margin, the last one included, which leaves 26dp of trailing
    			// space at the end of the row.
    			layoutParams.setMargins(0, 0, rightMargin, 0);
    			itemsLayout.addView(itemView,layoutParams);
    		}
    				
    		int scrollWidth = DisplayUtils.dp2px(this.activity, 20);
    		// The listener is attached again on every call that reaches this point, using the 20dp
    		// width converted to pixels.
    		this.scrollView.setScrollViewListener(new SortScrollMarginListener(this, scrollWidth));
    	} catch(Exception e) {
    		Logger.e("HorizontalSortView", "addItems error : ", e);
    	}    	
    }
    
    public void setItems(List<SortItem> items) {
    	// The caller's list is stored as is, so later changes to it show up only on the next
    	// setItems call.
    	this.items = items;
    	addItems();
    }
    
    public interface SortItemListener {
    	public void onItemSelected(SortItem item);
    }
    
    public static class SortItem implements Serializable 
    {	
    	String id;
    	String name;
    	String image;
    	int index;

    	public void setIndex(int index) {
    		this.index = index;
    	}

    	public String getId() {
    		return id;
    	}
    	public void setId(String id) {
    		this.id = id;
    	}
    	public String getName() {
    		return name;
    	}
    	public void setName(String name) {
    		this.name = name;
    	}
    	public String getImage() {
    		return image;
    	}
    	public void setImage(String image) {
    		this.image = image;
    	}
    }
}
