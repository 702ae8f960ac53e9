/*
 * A holder for one custom view's placement on the sign-in screen. It stores margins, size,
 * RelativeLayout positioning rules, two flags, the view itself and a ViewCallback. Fields start at
 * zero margins, MATCH_PARENT for width and height, and ALIGN_PARENT_TOP with CENTER_HORIZONTAL.
 * They are exposed through read-only getters, and toString dumps all of them.
 */
package com.chuanglan.shanyan_sdk.task;

import android.view.View;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.listener.ViewCallback;

public class ViewSettings {
    /**
     * The left margin of View
     */
    private int marginLeft = 0;
    /**
     * The right margin of View
     */
    private int marginRight = 0;
    /**
     * The top margin of View
     */
    private int marginTop = 0;
    /**
     * The bottom margin of View
     */
    private int marginBottom = 0;
    /**
     * The width of View
     */
    private int width = RelativeLayout.LayoutParams.MATCH_PARENT;
    /**
     * The height of View
     */
    private int height = RelativeLayout.LayoutParams.MATCH_PARENT;
    /**
     * The relative position:y
     */
    private int verticalRule = RelativeLayout.ALIGN_PARENT_TOP;
    /**
     * The relative position:x
     */
    private int horizontalRule = RelativeLayout.CENTER_HORIZONTAL;
    /**
     * Exposed through isFinish rather than a getter named after the field.
     */
    private boolean finished = false;
    private boolean type = false;
    /**
     * Starts as null, so callers of getView must handle a missing view.
     */
    private View view = null;
    /**
     * callback
     */
    private ViewCallback customInterface = null;

    public int getHeight() {
        return height;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    /**
     * Reads the boolean field type through a get-prefixed accessor.
     */
    public boolean getType() {
        return type;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // The printed labels differ from some field names: isFinish stands for finished and
        // shanYanCustomInterface for customInterface.
        return "CLCustomViewSetting{" +
                "marginLeft=" + marginLeft +
                ", marginRight=" + marginRight +
                ", marginTop=" + marginTop +
                ", marginBottom=" + marginBottom +
                ", width=" + width +
                ", height=" + height +
                ", verticalRule=" + verticalRule +
                ", horizontalRule=" + horizontalRule +
                ", isFinish=" + finished +
                ", type=" + type +
                ", view=" + view +
                ", shanYanCustomInterface=" + customInterface +
                '}';
    }

    public boolean isFinish() {
        return finished;
    }

    public ViewCallback getCustomInterface() {
        return customInterface;
    }

    /**
     * Returns a RelativeLayout rule verb, suitable for LayoutParams.addRule, and the same holds
     * for getHorizontalRule.
     */
    public int getVerticalRule() {
        return verticalRule;
    }

    public int getHorizontalRule() {
        return horizontalRule;
    }


}
