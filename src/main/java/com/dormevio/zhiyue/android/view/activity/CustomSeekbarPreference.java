/*
 * Shows a dialog with a slider for screen brightness from 0 to 255 and previews each change on the
 * given activity's window. Opening the dialog depends on a permission check through KeyboardUtils.
 * setActivity must be called first, since both the check and the preview use that activity.
 * Confirming writes the value to user settings and to the system brightness setting in manual
 * mode, then restarts the activity. Cancelling restores the window to the starting brightness.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.preference.DialogPreference;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.BrightnessUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.ActivityUtils;

public class CustomSeekbarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener{

	private SeekBar sb;
	private TextView tv;
	private int original;
	private Activity activity;
	private int value;

    public CustomSeekbarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.pref_seekbar);
    }
    
    public void setActivity(Activity activity) {
    	this.activity = activity;
    }

    @Override
    protected void onClick() {
    	// Without the permission the dialog does not open; the request is made instead, and a
    	// later tap is needed to open it.
    	if(!KeyboardUtils.hasPermission(activity)) {
    		KeyboardUtils.requestPermission(activity);
    	} else {
    		super.onClick();
    	}
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        sb = (SeekBar) view.findViewById(R.id.pref_seekbar);
        tv = (TextView) view.findViewById(R.id.pref_seekbar_text);
        
        original = Integer.parseInt(((ZhiyueApplication) getContext().getApplicationContext()).getUserSettings().getScreenBrightness());

		// The starting level is the system brightness, with value as the fallback when the setting
		// is missing; from here value tracks the slider.
		original = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
		value = original;
		
        // 255 is the top of the system brightness range, so slider positions map directly onto it.
        sb.setMax(255);
        sb.setProgress(original);
        sb.setOnSeekBarChangeListener(this);
        updateProgressText(sb.getProgress());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
    		((ZhiyueApplication) getContext().getApplicationContext()).getUserSettings().setScreenBrightness(value + "");
			
        	  Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        	  ContentResolver resolver = getContext().getContentResolver();
        	 // Switching to manual mode first keeps automatic brightness from replacing the
        	 // written value; writing system settings requires the WRITE_SETTINGS permission.
        	 android.provider.Settings.System.putInt(
        	   resolver,
        	   android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
        	   android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        	 android.provider.Settings.System.putInt(resolver,  android.provider.Settings.System.SCREEN_BRIGHTNESS, value);
        	 resolver.notifyChange(uri, null);
            
            ActivityUtils.ActivityInjector.restartActivity(getContext());
        } else {
            BrightnessUtils.setWindowBrightness(activity, original);
        }
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Positions below 5 are ignored, so the text, the preview and value keep the last position
		// of 5 or more. Dragging to 3 and confirming therefore saves that earlier value.
		if(progress >= 5) {
			updateProgressText(seekBar.getProgress());
			BrightnessUtils.setWindowBrightness(activity, progress);
			value = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
	private void updateProgressText(int change) {
        tv.setText(change + "/" + sb.getMax());
    }
}
