// Stand-in for com.binze.pulltorefresh.TinyPullToRefreshLayout (pull-to-refresh library), not served by any registry.
// Built on SwipeRefreshLayout, which takes one direct child; only pull-down refresh is offered.
package com.binze.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class TinyPullToRefreshLayout extends SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh(TinyPullToRefreshLayout layout);

        void onLoadMore(TinyPullToRefreshLayout layout);
    }

    public TinyPullToRefreshLayout(Context context) {
        super(context);
    }

    public TinyPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(TinyPullToRefreshLayout.this);
            }
        });
    }

    /** Ends the refresh; result 0 is success, 1 is failure. */
    public void refreshFinish(int result) {
        setRefreshing(false);
    }

    /** Pulling up (load more) is never offered, so there is nothing to switch. */
    public void setCanPullUp(boolean canPullUp) {
    }
}
