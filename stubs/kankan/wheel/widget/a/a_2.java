/*
 * Stand-in for the kankan Android-wheel library (kankan.wheel.widget.adapters.AbstractWheelAdapter,
 * obfuscated as kankan.wheel.widget.a.a): gives a WheelView its items as views.
 */
package kankan.wheel.widget.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {

    /** The number of items. */
    public abstract int Tz();

    /** The view of item index, reusing convertView where it is not null. */
    public abstract View a(int index, View convertView, ViewGroup parent);
}
