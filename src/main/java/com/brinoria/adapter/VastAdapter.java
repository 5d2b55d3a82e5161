/*
 * Adapts a data list to a RecyclerView, with any number of header views before the data, footer
 * views after it, and a single empty view shown only when data, headers and footers are all
 * absent. Adapter positions run headers first, then data, then footers. Each header or footer gets
 * its own view type, position XOR Integer.MAX_VALUE, which onCreateViewHolder decodes back to a
 * list index, while data rows use small view types that index layoutIds. Subclasses fill data rows
 * in convert, which receives the data index. onAttachedToRecyclerView must run first, because the
 * span handling and the staggered full-span check both read the stored recyclerView.
 */
package com.brinoria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 万能RecyclerView.Adapter
 * 1. 支持添加【多个】头尾视图
 * 2. 支持空布局
 * 3. GridLayoutManager与StaggeredGridLayoutManager下自动处理头尾视图宽度
 */
public abstract class VastAdapter<D> extends RecyclerView.Adapter {

    /**
     * Backing list, read directly for size and items, so changes made through this reference show
     * up on the next count or bind.
     */
    public List<D> dataList;

    public LinkedList<View> headerViews;

    public LinkedList<View> footerViews;

    public View emptyView;

    /**
     * Null until onAttachedToRecyclerView runs. onViewAttachedToWindow dereferences it, and so
     * does onBindViewHolder when a load-more listener is set.
     */
    public RecyclerView recyclerView;

    /**
     * Layout per data view type: getDataViewType's result is used directly as the index, so the
     * default type 0 inflates layoutIds[0].
     */
    public int[] layoutIds;

    public OnItemClickListener itemClickListener;

    public OnLoadMoreListener loadMoreListener;

    /**
     * Number of data rows that must remain after the bound row for onLoadMore to fire. It is
     * compared by equality; see onBindViewHolder.
     */
    public int loadMoreThreshold = 3;

    public VastAdapter(List<D> dataList, @LayoutRes int... layoutIds) {
        headerViews = new LinkedList<>();
        footerViews = new LinkedList<>();
        this.dataList = dataList;
        this.layoutIds = layoutIds;
    }

    /**
     * Subtracts the header count from the current adapter position. -1 (no position) is passed
     * through unchanged so callers can test for it.
     */
    public int getDataPosition(VastHolder holder) {
        int headerCount = getHeaderCount();
        int position = holder.getAdapterPosition();
        if (position == -1) return position;
        return position - headerCount;
    }

    /**
     * Uses the layout position with no -1 check, so an unset position comes out as -1 minus the
     * header count.
     */
    public int getLayoutDataPosition(VastHolder holder) {
        int headerCount = getHeaderCount();
        int position = holder.getLayoutPosition();
        return position - headerCount;
    }

    public int getDataCount() {
        return dataList.size();
    }

    /**
     * Receives the full adapter position, headers included, not the data index. The result must be
     * a valid index into layoutIds.
     */
    public int getDataViewType(int position) {
        return 0;
    }

    /**
     * Called once for each newly created data holder, after its click listener is set. It is not
     * called for header, footer or empty holders.
     */
    public void onViewHolderCreated(VastHolder holder) {

    }

    public abstract void convert(VastHolder holder, D data, int position);

    public final boolean isHeaderPosition(int position) {
        return position >= 0 && position < getHeaderCount();
    }

    /**
     * Footers start right after the data. With 2 headers, 5 data rows and 1 footer, fromPosition
     * is 7, so only position 7 is a footer.
     */
    public final boolean isFooterPosition(int position) {
        int fromPosition = getHeaderCount() + getDataCount();
        return position >= fromPosition && position - fromPosition < getFooterCount();
    }

    public final boolean isEmptyMode() {
        return getDataCount() + getHeaderCount() + getFooterCount() < 1 && emptyView != null;
    }

    public final int getHeaderCount() {
        return headerViews.size();
    }

    public final int getFooterCount() {
        return footerViews.size();
    }

    public int addHeader(View view) {
        int index = headerViews.size();
        if (insertHeader(index, view)) {
            return index;
        }
        return -1;
    }

    /**
     * An index past the current size makes LinkedList.add throw IndexOutOfBoundsException. Nothing
     * here calls a notify method, so the RecyclerView sees the change only after the caller
     * notifies it.
     */
    public boolean insertHeader(int index, View view) {
        if (index < 0 || view == null) return false;
        headerViews.add(index, view);
        return true;
    }

    public int addFooter(View view) {
        int index = footerViews.size();
        if (insertFooter(index, view)) {
            return index;
        }
        return -1;
    }

    public boolean insertFooter(int index, View view) {
        if (index < 0 || view == null) return false;
        footerViews.add(index, view);
        return true;
    }

    public int clearFooters() {
        int size = getFooterCount();
        footerViews.clear();
        return size;
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public final int getItemCount() {
        if (isEmptyMode()) return 1;
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public final int getItemViewType(int position) {
        if (isEmptyMode()) return -1;
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            // XOR with Integer.MAX_VALUE flips every bit except the sign. Each position therefore
            // gets its own large non-negative type: position 0 becomes 2147483647 and position 2
            // becomes 2147483645.
            return position ^ Integer.MAX_VALUE;
        } else {
            return getDataViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // Only a GridLayoutManager that is already set when the adapter attaches gets the wrapped
        // lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is kept and consulted for data rows with a data-relative
            // position.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isEmptyMode() || isHeaderPosition(position) || isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position - getHeaderCount());
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Staggered grids have no span lookup, so full width is set through each item's layout
        // params every time it attaches.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            View view = holder.itemView;
            int position = holder.getAdapterPosition();
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan
                    (isEmptyMode() || isHeaderPosition(position) || isFooterPosition(position));
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Empty mode is judged from the current state, not from viewType.
        if (isEmptyMode()) return new VastHolder(emptyView);
        // XOR is its own inverse, so applying it again turns a header or footer type back into its
        // adapter position. Data types decode to huge values that fail both checks.
        if (isHeaderPosition(viewType ^ Integer.MAX_VALUE)) {
            return new VastHolder(headerViews.get(viewType ^ Integer.MAX_VALUE));
        }
        // Example: 1 header, 3 data rows and a footer at position 4. Type 4 XOR MAX_VALUE decodes
        // to 4, and the footer index is 4 - 3 - 1 = 0.
        if (isFooterPosition(viewType ^ Integer.MAX_VALUE)) {
            return new VastHolder(footerViews.get((viewType ^ Integer.MAX_VALUE) - getDataCount() - getHeaderCount()));
        }
        final VastHolder holder = new VastHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(layoutIds[viewType], parent, false));
        holder.viewType = viewType;
        // Holders created while no listener is set never get one. The position is read at click
        // time, so later inserts are reflected, and clicks on a holder with no position are
        // skipped.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getDataPosition(holder);
                    if (position != -1) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        onViewHolderCreated(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header, footer and empty views are shown as supplied and never bound.
        if (isEmptyMode()) return;
        if (isHeaderPosition(position) || isFooterPosition(position)) return;
        position -= getHeaderCount();
        convert((VastHolder) holder, dataList.get(position), position);
        // Scroll state 0 is idle, so loading starts only while the list is being scrolled. The
        // count of rows after this one must equal the threshold exactly: with 20 rows and
        // threshold 3, it fires when binding index 16 (20 - 1 - 16 = 3), and again whenever that
        // row is rebound during a scroll. A list with no more rows than the threshold never
        // triggers it.
        if (loadMoreListener != null && recyclerView.getScrollState() != 0
                && Math.max(getDataCount() - 1 - position, 0) == loadMoreThreshold) {
            loadMoreListener.onLoadMore();
        }
    }


    public interface OnLoadMoreListener {

        void onLoadMore();
    }


    /**
     * Receives the data index, with headers excluded.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
