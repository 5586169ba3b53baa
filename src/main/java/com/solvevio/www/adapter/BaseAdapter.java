package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over one row layout and the list it was built with: updateAdapter fills
 * that list, so a subclass holding it sees the new rows too. Built with the RecyclerView, it calls
 * sendLoadMoreEvent when the list is scrolled to its end, or laid out with its end in view.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> mDataList;
    private final int mLayoutResource;

    BaseAdapter(List<T> mDataList, @LayoutRes int layoutResource) {
        this.mDataList = mDataList;
        this.mLayoutResource = layoutResource;
    }

    BaseAdapter(List<T> mDataList, @LayoutRes int layoutResource, RecyclerView recyclerViewList) {
        this(mDataList, layoutResource);
        recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A list that gets a new adapter keeps the old one's listener: only the adapter
                // shown reports. dy is 0 after a layout that changes the rows in view, so rows
                // that fit without scrolling report too.
                if (recyclerView.getAdapter() == BaseAdapter.this && dy >= 0 && !recyclerView.canScrollVertically(1)) {
                    sendLoadMoreEvent();
                }
            }
        });
    }

    abstract RecyclerView.ViewHolder getCurrentViewHolder(View view);

    abstract void bindData(RecyclerView.ViewHolder holder, T data, int pos);

    abstract void sendLoadMoreEvent();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResource, parent, false);
        return getCurrentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData(holder, getData(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    T getData(int position) {
        return mDataList.get(position);
    }

    public void updateAdapter(List<T> list) {
        if (list != mDataList) {
            mDataList.clear();
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void refreshAdapter(List<T> list) {
        updateAdapter(list);
    }
}
