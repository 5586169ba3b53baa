/*
 * Binds AreaResponse items to rows that show only the area name, and reports a row tap by posting
 * ClickEvents.OnAreaClick on the shared event bus. The event carries only the row's position, not
 * the area, so the receiver has to look the area up in the same list it gave the adapter.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.response.AreaResponse;

import java.util.List;

public class AreaAdapter extends BaseAdapter<AreaResponse> {

    public AreaAdapter(List<AreaResponse> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new AreaViewHolder(view);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, AreaResponse data, int pos) {
        AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
        areaViewHolder.item.setText(data.getName());
    }

    @Override
    void sendLoadMoreEvent() {

    }


    private class AreaViewHolder extends RecyclerView.ViewHolder {
        private TextView item;

        AreaViewHolder(View itemView) {
            super(itemView);
            item = (TextView) itemView.findViewById(R.id.item);
            itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when the tap happens, not when the row was
                                // bound, so it follows the row after items are inserted or
                                // removed.
                                BusProvider.getInstance().post(new ClickEvents.OnAreaClick(getLayoutPosition()));
                            }
                        }
            );
        }


    }
}
