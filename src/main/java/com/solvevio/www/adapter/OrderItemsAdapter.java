/*
 * Shows the items of one order as rows of text: name, price, VAT, quantity and delivery details.
 * bindData copies each OrderedItems field straight into a TextView with no formatting. Rows have
 * no click handling, and load-more does nothing.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.models.response.order.OrderedItems;

import java.util.List;

public class OrderItemsAdapter extends BaseAdapter<OrderedItems> {

    public OrderItemsAdapter(List<OrderedItems> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, OrderedItems data, int pos) {
        OrderedItemsHolder itemsHolder = (OrderedItemsHolder) holder;
        itemsHolder.name.setText(data.getName());
        itemsHolder.price.setText(data.getPrice());
        itemsHolder.vat.setText(data.getVat());
        itemsHolder.cQuantity.setText(data.getCquantity());
        itemsHolder.deliveredBy.setText(data.getDeliveredBy());


    }
    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new OrderedItemsHolder(view);
    }

    /**
     * Empty, so reaching the end of the list requests nothing more.
     */
    @Override
    void sendLoadMoreEvent() {

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Its views are
     * looked up once in the constructor and reused on every bind.
     */
    private class OrderedItemsHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView price;
        private TextView vat;
        private TextView cQuantity;
        private TextView deliveredBy;
        public OrderedItemsHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.name);
            price = (TextView)itemView.findViewById(R.id.price);
            vat = (TextView)itemView.findViewById(R.id.vat);
            cQuantity = (TextView)itemView.findViewById(R.id.cquantity);
            deliveredBy = (TextView)itemView.findViewById(R.id.delivered_by);

        }
    }
}
