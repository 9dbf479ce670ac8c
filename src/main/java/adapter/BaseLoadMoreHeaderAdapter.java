/*
 * Lets the load-more adapter show an optional header view in row 0. addHeadView stores the view
 * and refreshes the list, and getItemViewType marks row 0 as the header only while a view is set.
 * Creating and binding send that type around the superclass, and the item count keeps at least one
 * row.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selnolin.utils.BaseLoadMoreAdapter;

import java.util.List;

/**
 * 可加头部的上拉加载适配器。第 position 行仍显示 mDatas.get(position)；
 * 加了头部时头部占第 0 行，调用方在 mDatas 第 0 位放一个空占位，它不显示。
 * 点击回调报 行号 - 1，调用方用 get(position + 1) 取到被点的那一行。
 */
public abstract class BaseLoadMoreHeaderAdapter<T> extends BaseLoadMoreAdapter<T> {
    private static final int TYPE_HEADER = 1;
    private View mHeadView;

    public BaseLoadMoreHeaderAdapter(Context mContext, RecyclerView recyclerView, List<T> mDatas, int mLayoutId) {
        super(mContext, recyclerView, mDatas, mLayoutId);
    }

    public void addHeadView(View headView) {
        mHeadView = headView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mHeadView != null && position == 0 ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the one stored header
            // view.
            return new RecyclerView.ViewHolder(mHeadView) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skipping the header row keeps the superclass from binding the placeholder at mDatas
        // index 0.
        if (getItemViewType(position) != TYPE_HEADER) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected int getClickPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition() - 1;
    }

    // 数据还没到时也显示头部
    @Override
    public int getItemCount() {
        // With a header and an empty list the count is 1. With 5 entries, placeholder included, it
        // is 5.
        return mHeadView != null ? Math.max(1, mDatas.size()) : mDatas.size();
    }
}
