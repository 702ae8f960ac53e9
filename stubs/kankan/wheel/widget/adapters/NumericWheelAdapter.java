/*
 * Stand-in for the kankan Android-wheel library (kankan.wheel.widget.adapters): the numbers from
 * minValue to maxValue as centred text items.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


public class NumericWheelAdapter extends AbstractWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Any index gets a view here; the library's adapter gives null for an index outside 0 to
        // getItemsCount() - 1.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(String.valueOf(minValue + index));
        return text;
    }
}
