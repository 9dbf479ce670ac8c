/*
 * Combines a list adapter with a scroll listener that the constructor attaches to the given
 * RecyclerView. The listener and setLoading share the isLoading flag: the listener sets it before
 * calling onLoadMore, and only the caller clears it, which is the only way a later load can fire.
 * The check compares the view's last visible position with this adapter's own count, so the
 * RecyclerView passed in should be the one this adapter is set on. Clicks go through a listener
 * set at each bind and report getClickPosition, which subclasses may override.
 */
package com.selnolin.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器：第 position 行显示 mDatas.get(position)，行布局是 mLayoutId，
 * 由子类在 convert 里填内容。向下滑到最后一行露出时回调 onLoadMore，
 * 之后直到调用方 setLoading(false) 前不再回调。
 */
public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * The caller's list itself, not a copy; changes to it show up at the next bind once the
     * adapter is notified.
     */
    protected List<T> mDatas;
    protected int mLayoutId;
    private boolean isLoading;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public BaseLoadMoreAdapter(Context mContext, RecyclerView recyclerView, List<T> mDatas, int mLayoutId) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mLayoutId = mLayoutId;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up or not at all (dy <= 0), a load already running, no listener, or a
                // layout manager that is not linear ends the check. GridLayoutManager extends
                // LinearLayoutManager, so grids pass.
                if (dy <= 0 || isLoading || mOnLoadMoreListener == null
                        || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 rows, the check fires when position 19 is the last one visible
                // during a downward scroll.
                if (manager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    // The flag is set before the callback, so a listener that calls
                    // setLoading(false) at once, as a synchronous load would, ends with the flag
                    // cleared.
                    isLoading = true;
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public abstract void convert(Context mContext, RecyclerView.ViewHolder holder, T t);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        convert(mContext, holder, mDatas.get(position));
        // A fresh listener replaces the old one at each bind. It reads the position through the
        // holder at click time, so a row that moved after binding reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getClickPosition(holder));
                }
            }
        });
    }

    /**
     * 点击回调里报的位置：这里就是行号
     */
    protected int getClickPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
