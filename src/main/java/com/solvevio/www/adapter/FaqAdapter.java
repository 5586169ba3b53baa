/*
 * Supplies BaseAdapter's hooks for java.util.Objects elements with no behaviour:
 * getCurrentViewHolder returns null, and bindData and sendLoadMoreEvent do nothing.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;
import java.util.Objects;

public class FaqAdapter extends BaseAdapter<Objects> {

    public FaqAdapter(List<Objects> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return null;
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, Objects data, int pos) {

    }

    @Override
    void sendLoadMoreEvent() {

    }
}
