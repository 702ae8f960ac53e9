/*
 * Scrolls short texts right to left across six horizontal lines, and each line has its own colour.
 * addTexts turns strings into items queued in pendingItems. Each draw call paints drawItems and
 * then queues a BarrageRunnable tick, which moves items, admits new ones through findLeastBusyLine
 * and canPlaceOnLine, and copies activeItems into drawItems. Every list change happens while
 * holding this object's monitor, which draw, addTexts and the tick share. Once finish has shut
 * down the executor, draw queues no more ticks.
 */
package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarrageView {
    static final int COLOR_GREEN = Color.parseColor("#baf28a");
    static final int COLOR_BLUE = Color.parseColor("#6fcaff");
    static final int COLOR_YELLOW = Color.parseColor("#ffee79");
    static final int COLOR_ORANGE = Color.parseColor("#f6bb37");
    static final int COLOR_RED = Color.parseColor("#ff7070");
    static final int COLOR_CORAL = Color.parseColor("#fe8e53");

    /**
     * Pixels moved per tick; init replaces this value based on screen width.
     */
    int scrollSpeed = 3;//motion speed
    /**
     * minLineEnd is scratch space for findLeastBusyLine and is reset at the start of each call.
     */
    private int screenWidth, minLineEnd = 5000;
    private float textSize, density;
    /**
     * Line picked by the last findLeastBusyLine scan; it is returned again when no tail is below
     * 5000.
     */
    private int value = 0;
    List<BarrageItem> activeItems = new ArrayList<>();
    List<BarrageItem> drawItems = new ArrayList<>();
    /**
     * The next tick walks snapshotItems, so activeItems can change inside that loop; draw paints
     * drawItems.
     */
    List<BarrageItem> snapshotItems = new ArrayList<>();
    LinkedList<BarrageItem> itemPool = new LinkedList<>();
    /**
     * Right-edge x of the most recent item admitted on each of the six lines; a value of 0 marks
     * the line as free.
     */
    int[] lineTails = new int[6];


    private Context context;
    public List<Paint> paints;
    private ExecutorService executor;
    LinkedList<BarrageItem> pendingItems;
    public Runnable runnable;
    private Random random;
    DataUpdateListener dataListener;

    public BarrageView(Context context) {
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
        DisplayMetrics dis = context.getResources().getDisplayMetrics();
        this.screenWidth = dis.widthPixels;
        // Wider screens scroll faster: 1080 px or more gives 5 px per tick, 640 to 1079 px gives
        // 3, and anything narrower gives 1.
        if (screenWidth >= 1080) {
            scrollSpeed = 5;
        } else if (screenWidth >= 640) {
            scrollSpeed = 3;
        } else {
            scrollSpeed = 1;
        }

        this.density = dis.density;
        // Example: a density of 3 gives 17*3+0.5 = 51.5 px.
        textSize = 17 * density + 0.5f;
        Paint paint0 = new Paint();
        Paint paint = new Paint();
        Paint paint2 = new Paint();
        Paint paint3 = new Paint();
        Paint paint4 = new Paint();
        Paint paint5 = new Paint();

        paint0.setColor(COLOR_GREEN);
        paint0.setTextSize(textSize);

        paint.setColor(COLOR_BLUE);
        paint.setTextSize(textSize);
        paint2.setColor(COLOR_YELLOW);
        paint2.setTextSize(textSize);
        paint3.setColor(COLOR_ORANGE);
        paint3.setTextSize(textSize);
        paint4.setColor(COLOR_RED);
        paint4.setTextSize(textSize);
        paint5.setColor(COLOR_CORAL);
        paint5.setTextSize(textSize);
        // The index in this list is the line number, so createItems colours each item by the line
        // it drew.
        paints = new ArrayList<>();
        paints.add(paint0);
        paints.add(paint);
        paints.add(paint2);
        paints.add(paint3);
        paints.add(paint4);
        paints.add(paint5);
        pendingItems = new LinkedList<>();
        random = new Random();
        runnable = new BarrageRunnable(this);
    }

    final boolean canPlaceOnLine(int index) {
        int size = activeItems.size();
        // With zero or one item on screen, any line is accepted. Otherwise admission happens only
        // when nextInt(10) == 1, about one tick in ten, and only if the tail plus a 100 px gap
        // stays left of the screen edge. For example, on a 1080 px screen a tail of 950 passes
        // (1050), but a tail of 1000 does not.
        if (size > 1 && random.nextInt(10) == 1) {
            if ((lineTails[index] + 100) < screenWidth)//100=预留间隔
            {
                return true;
            }
        } else {
            if (size <= 1) {
                return true;
            }
        }
        return false;
    }

    final int findLeastBusyLine() {
        minLineEnd = 5000;
        // Returns the first line whose tail is 0. Otherwise it returns the line with the smallest
        // tail under 5000, and ties go to the lower index.
        for (int i = 0; i < lineTails.length; i++) {
            int temp = lineTails[i];

            if (temp == 0) {
                return i;
            }
            if (temp < minLineEnd) {
                minLineEnd = temp;
                value = i;
            }
        }
        return value;// 尾巴最小就是最空闲的行
    }

    public static interface DataUpdateListener {
        void onDataNeeded();
    }

    public void setDataUpdateListener(DataUpdateListener listener) {
        this.dataListener = listener;
    }

    public void addTexts(List<String> texts) {
        List<String> cacheText = new ArrayList<>();
        // The caller's list is copied before items are built from it.
        cacheText.addAll(texts);
        if (pendingItems == null) {
            pendingItems = new LinkedList<>();
        }
        // createItems takes items from itemPool, which the tick also changes, so building and
        // queueing both happen under the lock.
        synchronized (this) {
            pendingItems.addAll(createItems(cacheText));
        }
    }

    /*
    draw item*/
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        synchronized (this) {
            if (drawItems != null && drawItems.size() > 0) {
                // Clears the previous frame before redrawing; when drawItems is empty, the canvas
                // is not touched.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                for (BarrageItem item : drawItems) {
                    canvas.drawText(item.text, item.startX, item.startY, item.mPaint);
                }
            }
            // Each draw queues one tick, so the scroll advances once per frame drawn.
            if(!executor.isShutdown())
            {
                executor.execute(runnable);
            }
        }

    }

    //item initial
    class BarrageItem {
        public String text;

        public int startX, endX;

        public int line;

        public int width;

        public int startY;

        public float lineHeight;

        public Paint mPaint;

        public BarrageItem() {
            // Line spacing of 27 dp converted to pixels.
            lineHeight = 27 * density;
            startY = 0;
            line = 0;
        }
    }

    private LinkedList<BarrageItem> createItems(List<String> texts) {
        LinkedList<BarrageItem> items = new LinkedList<>();
        if (texts != null) {
            for (String text : texts) {
                // The random line picks the colour. The line and startY set here are replaced when
                // the tick admits the item.
                int line = random.nextInt(6);
                // All six paints share one text size, so measuring with the first paint gives the
                // width for any colour.
                float len = paints.get(0).measureText(text);
                BarrageItem item;
                if (itemPool != null && itemPool.size() > 0) {
                    item = itemPool.removeFirst();
                } else {
                    item = new BarrageItem();
                }
                item.line = line;
                item.text = text;
                item.width = (int) len;
                item.startY += item.lineHeight * item.line;
                // Each item starts at the right screen edge and scrolls left from there.
                item.startX = screenWidth;
                item.endX = item.startX + item.width;
                item.mPaint = paints.get(line);
                items.add(item);
            }
        }
        return items;
    }

    public void finish() {
        // Stops new ticks, because draw checks isShutdown before queueing one.
        executor.shutdown();
    }
}
