/*
 * Stand-in for the kankan Android-wheel library (AbstractWheelAdapter): gives a WheelView its items as views.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractWheelAdapter {

    /** The number of items. */
    public abstract int getItemsCount();

    /** The view of item index, reusing convertView where it is not null. */
    public abstract View getItem(int index, View convertView, ViewGroup parent);
}
