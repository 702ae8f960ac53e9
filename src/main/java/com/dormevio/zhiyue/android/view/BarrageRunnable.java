/*
 * Performs one animation tick for a BarrageView and runs on its single-thread executor each time
 * draw is called. It shifts every on-screen item left, returns items that have left the screen to
 * the pool, admits at most one pending item, and asks the listener for more text when the queue is
 * empty. It then rebuilds the lists that the next tick and draw read.
 */
package com.dormevio.zhiyue.android.view;

class BarrageRunnable implements Runnable {
    final BarrageView barrage;

    BarrageRunnable(BarrageView barrage) {
        this.barrage = barrage;
    }

    @Override
    public void run() {
        // Holds the same monitor as draw and addTexts, so no list is read or refilled partway
        // through an update.
        synchronized (barrage) {
            if (barrage.snapshotItems != null && barrage.snapshotItems.size() > 0) {
                int size = barrage.snapshotItems.size();
                for (int i = 0; i < size; i++) {
                    BarrageView.BarrageItem item = barrage.snapshotItems.get(i);
                    item.startX -= barrage.scrollSpeed;
                    int line = item.line;
                    // This runs before endX moves, so both values still come from the last tick.
                    // When they are equal, this item is the line's tail, and the tail moves with
                    // it.
                    if (item.endX == barrage.lineTails[line]) {//更新尾部坐标
                        barrage.lineTails[line] -= barrage.scrollSpeed;
                    }
                    item.endX -= barrage.scrollSpeed;
                    // Example: with width 120 and speed 5, a startX of -118 becomes -123, which is
                    // at most -120, so the item is recycled. The loop walks the snapshot, so
                    // removing from activeItems here does not disturb it.
                    if (item.startX <= -item.width)//如果文字完全走出了屏幕，则移出出现在屏幕上的数组。
                    {
                        barrage.activeItems.remove(item);
                        barrage.itemPool.add(item);
                    }
                }
            }

            //add new item
            int lineIndex = barrage.findLeastBusyLine();
            if (barrage.canPlaceOnLine(lineIndex) && barrage.pendingItems != null && barrage.pendingItems.size() > 0) {
                BarrageView.BarrageItem pending = barrage.pendingItems.removeFirst();
                pending.line = lineIndex;
                pending.startY = (lineIndex + 1) * (int) pending.lineHeight;
                barrage.activeItems.add(pending);//admit on screen
                barrage.lineTails[lineIndex] = pending.startX + pending.width;
            }
            if (barrage.pendingItems != null && barrage.pendingItems.size() < 1 && barrage.dataListener != null) {
                barrage.dataListener.onDataNeeded();
            }
            // must copy!!!
            barrage.snapshotItems.clear();
            barrage.snapshotItems.addAll(barrage.activeItems);

            barrage.drawItems.clear();
            barrage.drawItems.addAll(barrage.activeItems);
        }
    }
}
