// Stand-in for com.binze.pulltorefresh.RefreshOnlyLayout (pull-to-refresh library), not served by any registry.
// Built on SwipeRefreshLayout, which takes one direct child; only pull-down refresh is offered.
package com.binze.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class RefreshOnlyLayout extends SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh(RefreshOnlyLayout layout);

        void onLoadMore(RefreshOnlyLayout layout);
    }

    public RefreshOnlyLayout(Context context) {
        super(context);
    }

    public RefreshOnlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(RefreshOnlyLayout.this);
            }
        });
    }

    /** Ends the refresh; result 0 is success, 1 is failure. */
    public void refreshFinish(int result) {
        setRefreshing(false);
    }
}
