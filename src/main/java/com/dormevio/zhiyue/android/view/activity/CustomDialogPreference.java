/*
 * Builds a preference dialog whose content is a padded vertical layout holding one text view with
 * the dialog message, and stores the user's choice as a boolean when the dialog closes.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialogPreference extends DialogPreference {

	private Context context;
	private TextView mTextView;
	private LinearLayout dialogLayout = null;

	//构造函数中获得attrs中的设置信息
	public CustomDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	//这个函数在对话框被创建之前被调用，我们就是要在这里进行View的外观设置
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {//Builder函数创建对话框

		super.onPrepareDialogBuilder(builder);        //系统自己的处理

		dialogLayout = new LinearLayout(context);
		//对这个LinearLayout的属性进行相关设置
		dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Padding is in raw pixels, so its visible size changes with screen density.
		dialogLayout.setPadding(20, 20, 20, 20);
		dialogLayout.setGravity(Gravity.CENTER_VERTICAL);                //垂直居中
		dialogLayout.setOrientation(LinearLayout.VERTICAL);

		mTextView = new TextView(context);                    //新建一个相关的widget来显示相关内容，这里仅仅是一个TextView
		mTextView.setText(getDialogMessage());
		mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		dialogLayout.addView(mTextView);        //将这个TextView添加到这个LinearLayout中去

		builder.setView(dialogLayout);
	}

	//对话框关闭时保存结果
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// Stores true for the positive button and false for any other way of closing, such as
		// cancel or back, under this preference's key when the preference is persistent.
		persistBoolean(positiveResult);
	}

}
