/*
 * Watches a RecyclerView's scroll state and calls the load-more listener when scrolling stops with
 * the last item visible, as long as loading is enabled and a listener is set.
 */
package com.mideno.print.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 上拉加载更多: when the list comes to rest with its last row showing, the listener is asked for
 * the next page. setLoadMoreEnable(false) stops asking (the last page has arrived).
 */
public class RecyclerViewUtil {

    private RecyclerViewLoadMoreListener mLoadMoreListener;
    /**
     * Starts true; each stop at the end calls the listener again until this is set to false.
     */
    private boolean loadMoreEnable = true;

    public RecyclerViewUtil(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when the list is idle asks once per stop rather than on every
                // scroll step.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !loadMoreEnable || mLoadMoreListener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int lastPosition = -1;
                if (manager instanceof LinearLayoutManager) {
                    lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    // Staggered grids report one last position per span; the largest of these is
                    // the list's last visible item.
                    int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
                    for (int position : last) {
                        lastPosition = Math.max(lastPosition, position);
                    }
                }
                // Other layout managers leave lastPosition at -1, which never matches, so they
                // never load more; an empty list never asks either.
                if (manager != null && manager.getItemCount() > 0 && lastPosition == manager.getItemCount() - 1) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setRecyclerViewLoadMoreListener(RecyclerViewLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public interface RecyclerViewLoadMoreListener {
        void onLoadMore();
    }
}
