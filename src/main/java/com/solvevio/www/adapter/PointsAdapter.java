/*
 * Lists point records, one row per entry, with the order id, points amount, date and type label.
 * bindData copies the four Datum fields straight into TextViews that are found once when each
 * holder is created. Rows take no clicks, and load-more does nothing.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.models.response.points.Datum;

import java.util.List;

public class PointsAdapter extends BaseAdapter<Datum> {

    public PointsAdapter(List<Datum> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, Datum data, int pos) {
        PointDataHolder dataHolder = (PointDataHolder)holder;
        dataHolder.orderId.setText(data.getOrderId());
        // The points value goes into the view whose id is totalAmount.
        dataHolder.points.setText(data.getPoints());
        dataHolder.orderDate.setText(data.getDate());
        dataHolder.type.setText(data.getType());
    }
    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new PointDataHolder(view);
    }

    /**
     * Empty, so no further pages are requested when the list end is reached.
     */
    @Override
    void sendLoadMoreEvent() {

    }

    private class PointDataHolder extends RecyclerView.ViewHolder{
        TextView orderId;
        TextView points;
        TextView orderDate;
        TextView type;
        public PointDataHolder(View itemView) {
            super(itemView);
            orderId = (TextView)itemView.findViewById(R.id.tv_orderId);
            points = (TextView)itemView.findViewById(R.id.totalAmount);
            orderDate = (TextView)itemView.findViewById(R.id.tv_orderDate);
            type = (TextView)itemView.findViewById(R.id.tv_type);

        }
    }
}
