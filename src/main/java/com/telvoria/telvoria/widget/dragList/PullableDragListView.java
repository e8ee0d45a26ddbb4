package com.telvoria.telvoria.widget.dragList;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可拖动的设备列表（adapter 为 DragListAdapter）。长按一行拿起，松手在另一行：
 * 落在该行中间一半则并入（groupIn），落在上下四分之一则插到它前面/后面（reorderItem）。
 */
public class PullableDragListView extends ListView {
    private final Runnable startDrag = this::startDrag;
    private int fromPosition = INVALID_POSITION;
    private boolean dragging;
    private float downX;
    private float downY;

    public PullableDragListView(Context context) {
        super(context);
    }

    public PullableDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableDragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            fromPosition = pointToPosition((int) downX, (int) downY);
            if (fromPosition != INVALID_POSITION) {
                postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
            }
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            // Moving before the long press is a scroll, not a drag.
            if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                removeCallbacks(startDrag);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(startDrag);
            if (dragging) {
                dragging = false;
                if (action == MotionEvent.ACTION_UP) drop((int) ev.getX(), (int) ev.getY());
                adapter().dragPosition = -1;
                adapter().notifyDataSetChanged();
                return true;
            }
        }
        // While dragging the events stay here: no scrolling, no row clicks.
        return dragging || super.dispatchTouchEvent(ev);
    }

    /**
     * While dragging the list claims it can scroll up, so the pull-to-refresh parent
     * (a SwipeRefreshLayout, which ignores requestDisallowInterceptTouchEvent for a ListView) does
     * not take the gesture.
     */
    @Override
    public boolean canScrollList(int direction) {
        return dragging || super.canScrollList(direction);
    }

    private void startDrag() {
        dragging = true;
        // Cancels the pressed row so the release does not click it.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        adapter().dragPosition = fromPosition;
        adapter().notifyDataSetChanged();
    }

    private void drop(int x, int y) {
        int to = pointToPosition(x, y);
        DragListAdapter.OnDeviceControlListener listener = adapter().getOnDeviceControlListener();
        if (to == INVALID_POSITION || to == fromPosition || listener == null) return;
        View row = getChildAt(to - getFirstVisiblePosition());
        float part = (y - row.getTop()) / (float) row.getHeight();
        if (part >= 0.25f && part <= 0.75f) {
            listener.groupIn(fromPosition, to);
        } else {
            // Before the row (top quarter) or after it (bottom quarter); the receiver removes
            // fromPosition first, so later positions shift down by one.
            int insert = part < 0.25f ? to : to + 1;
            if (insert > fromPosition) insert--;
            if (insert != fromPosition) listener.reorderItem(fromPosition, insert);
        }
    }

    private DragListAdapter adapter() {
        return (DragListAdapter) getAdapter();
    }
}
