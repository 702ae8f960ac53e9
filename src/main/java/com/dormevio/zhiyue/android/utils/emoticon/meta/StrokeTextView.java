/*
 * Draws outlined text in two passes through TextView's own drawing: a thick, bold pass in one
 * color, then a plain pass in another color on top.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView{
    private boolean strokeEnabled = true;
    /**
     * This is the view's own paint, so the settings made here are the ones super.onDraw uses.
     */
    TextPaint paint = getPaint();
    int strokeColor = Color.parseColor("#ffa902");
    int fillColor = Color.parseColor("#ffffff");

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The first pass draws in fillColor with a 3-pixel stroke, which leaves a border; the
        // final super.onDraw paints the text in strokeColor with no stroke over it.
        if (strokeEnabled) {
            applyTextColor(fillColor);//设置外层描边颜色
            paint.setStrokeWidth(3);// 描边宽度
            paint.setStyle(Paint.Style.FILL_AND_STROKE);//描边种类
            paint.setFakeBoldText(true);// 外层text采用粗体
            paint.setShadowLayer(1, 0, 0, 0);// 消除系统自带的阴影
            super.onDraw(canvas);

            applyTextColor(strokeColor);//设置字体内部颜色
            paint.setStrokeWidth(0);// 去除描边
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }


    /**
     * Writes TextView's private mCurTextColor by reflection because TextView's drawing takes the
     * paint color from that field, so changing only the paint would be overridden. If the field is
     * missing, the stack trace is printed and only the paint color is set.
     */
    private void applyTextColor(int color){
        // 通过反射，设定当前对象的颜色
        try {
            Field cur_Text_Color = TextView.class.getDeclaredField("mCurTextColor");
            cur_Text_Color.setAccessible(true);
            cur_Text_Color.set(this, color);
            cur_Text_Color.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        paint.setColor(color);
    }
}
