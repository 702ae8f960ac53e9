/*
 * Stand-in for the android-gif-drawable library (pl.droidsonroids.gif), whose decoder is native
 * code: a plain ImageView, so a gif in the layout shows as the image the platform decodes from it.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
