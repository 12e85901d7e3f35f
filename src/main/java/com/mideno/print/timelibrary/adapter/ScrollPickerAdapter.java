/*
 * Feeds a ScrollPickerView. The builder sets the offset, the visible row count, the line color,
 * the row view provider and the listeners, then build() pads the data with null rows. Rows are
 * inflated and bound through the IViewProvider, and a row click goes to the parent picker, which
 * calls back onSelected or onSelectedClicked. The offset and visible count must be set before
 * build(), because build() reads them to size the padding.
 */
package com.mideno.print.timelibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mideno.print.timelibrary.IPickerViewOperation;
import com.mideno.print.timelibrary.IViewProvider;
import com.mideno.print.timelibrary.view.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器的适配器: the data list is padded with empty rows above and below, so that the first
 * and the last item can both reach the selected row (selectedItemOffset rows from the top).
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ScrollPickerAdapterHolder> implements IPickerViewOperation {

    private Context mContext;
    /**
     * This list includes the null padding rows, so data item k sits at position k +
     * mSelectedItemOffset.
     */
    private List<T> mDataList = new ArrayList<>();
    private int mSelectedItemOffset;
    private int mVisibleItemNum = 3;
    private int mLineColor = Color.GRAY;
    private IViewProvider mViewProvider;
    private OnScrollListener mOnScrollListener;
    private OnClickListener mOnClickListener;

    private ScrollPickerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ScrollPickerAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mViewProvider must be set through the builder before the list lays out, otherwise this
        // line throws NullPointerException.
        View view = LayoutInflater.from(mContext).inflate(mViewProvider.resLayout(), parent, false);
        return new ScrollPickerAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScrollPickerAdapterHolder holder, int position) {
        // Padding rows are bound with null data, so the provider must accept null.
        mViewProvider.onBindView(holder.itemView, mDataList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // rows are recycled; RecyclerView.NO_POSITION is -1 and is caught by pos < 0.
                int pos = holder.getAdapterPosition();
                // the padding rows take no clicks
                if (pos < 0 || mDataList.get(pos) == null) return;
                // Only a ScrollPickerView parent handles the click, so inside any other
                // RecyclerView the click is ignored.
                if (v.getParent() instanceof ScrollPickerView) {
                    ((ScrollPickerView) v.getParent()).onItemClicked(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getSelectedItemOffset() {
        return mSelectedItemOffset;
    }

    @Override
    public int getVisibleItemNumber() {
        return mVisibleItemNum;
    }

    @Override
    public int getLineColor() {
        return mLineColor;
    }

    @Override
    public void updateView(View itemView, boolean isSelected) {
        mViewProvider.updateView(itemView, isSelected);
    }

    /**
     * The picker came to rest with this row selected.
     */
    public void onSelected(View selectedView) {
        if (mOnScrollListener != null) mOnScrollListener.onScrolled(selectedView);
    }

    /**
     * The row already selected was clicked.
     */
    public void onSelectedClicked(View selectedView) {
        if (mOnClickListener != null) mOnClickListener.onSelectedItemClicked(selectedView);
    }

    static class ScrollPickerAdapterHolder extends RecyclerView.ViewHolder {
        ScrollPickerAdapterHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnScrollListener {
        void onScrolled(View currentView);
    }

    public interface OnClickListener {
        void onSelectedItemClicked(View v);
    }

    public static class ScrollPickerAdapterBuilder<T> {
        private ScrollPickerAdapter<T> mAdapter;
        private List<? extends T> mList = new ArrayList<>();

        public ScrollPickerAdapterBuilder(Context context) {
            mAdapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<? extends T> list) {
            // The list is stored by reference and its elements are copied into the adapter's own
            // list only in build(), so adding to or removing from it after build() does not reach
            // the adapter.
            mList = list;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            mAdapter.mSelectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int num) {
            mAdapter.mVisibleItemNum = num;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // color without its leading '#'.
            mAdapter.mLineColor = Color.parseColor(color);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider viewProvider) {
            mAdapter.mViewProvider = viewProvider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            mAdapter.mOnScrollListener = listener;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnClickListener(OnClickListener listener) {
            mAdapter.mOnClickListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            // the items themselves are kept (not copied), so a caller that edits them and calls
            // notifyDataSetChanged sees the change
            List<T> data = mAdapter.mDataList;
            // Clearing first makes a second build() start over instead of stacking new padding
            // onto the old list.
            data.clear();
            for (int i = 0; i < mAdapter.mSelectedItemOffset; i++) data.add(null);
            data.addAll(mList);
            // The bottom padding is mVisibleItemNum - mSelectedItemOffset - 1 rows. With 5 visible
            // rows and offset 2, two nulls go before the data and two after, so the last item can
            // still reach row 2. An offset at or beyond the visible count adds no bottom padding.
            for (int i = mAdapter.mSelectedItemOffset + 1; i < mAdapter.mVisibleItemNum; i++) data.add(null);
            return mAdapter;
        }
    }
}
