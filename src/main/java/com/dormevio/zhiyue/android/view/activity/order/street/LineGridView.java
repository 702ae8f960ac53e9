/*
 * Grid view that draws cell borders on top of its normally drawn children. After
 * `super.dispatchDraw`, it infers the column count by dividing its own width by the first child's
 * width. Each visible child then gets a bottom line, a right line or both, depending on whether it
 * ends a row or sits in the last row. When the last row is not full, extra vertical lines are
 * drawn to the right of the last child.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;

public class LineGridView extends GridView {


    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 列数 = GridView宽度 / Item宽度
        View localView = getChildAt(0);
        // Without a child, or with an unmeasured first child, there is nothing to divide by, so no
        // lines are drawn.
        if (localView == null || localView.getWidth() == 0) {
            return;
        }
        // Integer division, for example 720 / 180 = 4 columns; all cells are assumed to be as wide
        // as the first.
        int width = getWidth() / localView.getWidth();
        // A first child wider than the grid gives 0 columns, which the modulus operations below
        // cannot use.
        if (width == 0) {
            return;
        }
        int childCount = getChildCount();
        Paint localPaint;
        // 画笔
        localPaint = new Paint();
        localPaint.setStyle(Paint.Style.STROKE);
        // A new stroke paint is built on every draw pass, using the `iOS7_k` colour resource.
        localPaint.setColor(getContext().getResources().getColor(R.color.iOS7_k));
        // Example with 10 children and 4 columns: indices 3 and 7 take the first branch. The
        // last-row threshold is 10 − 10 % 4 = 8, so indices 8 and 9 take the second branch, and
        // the rest take the third. With a full last row the threshold equals `childCount`, so no
        // cell takes the second branch.
        for (int i = 0; i < childCount; i++) {
            View cellView = getChildAt(i);
            if ((i + 1) % width == 0) {// 每行最后一个cell只画底边框
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
            } else if ((i + 1) > (childCount - (childCount % width))) {// 最后一行cell只画右边框
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
            } else {
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
            }
        }
        if (childCount % width != 0) {// 如果已有cell未占满最后一行，还需要补画右边框
            // With 10 children and 4 columns, 4 − 2 = 2 lines are drawn. They are placed at the
            // last child's right edge and one child width further right, each spanning that
            // child's top to bottom.
            for (int j = 0; j < (width - childCount % width); j++) {
                View lastView = getChildAt(childCount - 1);
                canvas.drawLine(
                        lastView.getRight() + lastView.getWidth() * j,
                        lastView.getTop(),
                        lastView.getRight() + lastView.getWidth() * j,
                        lastView.getBottom(), localPaint);
            }
        }
    }
}
