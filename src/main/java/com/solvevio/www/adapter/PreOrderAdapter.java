/*
 * Lists a user's previous orders with id, total and order date, and picks an icon by order type.
 * bindData resets the image background and status text before checking getOrderType, so a recycled
 * row does not keep a coupon's white background or a store order's status. Store and coupon orders
 * show their status, while food orders only change the icon. A tap on a row posts
 * OnPrevOrderItemClick with its layout position on the bus for the screen to resolve.
 */
package com.solvevio.www.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.response.order.GetPreviousOrder;

import java.util.List;

public class PreOrderAdapter extends BaseAdapter<GetPreviousOrder> {

    public PreOrderAdapter(List<GetPreviousOrder> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, GetPreviousOrder data, int pos) {
        PreviousOrderHolder orderHolder = (PreviousOrderHolder)holder;
        orderHolder.OrderId.setText(data.getOrderId());
        orderHolder.OrderItemAmount.setText(data.getTotal());
        orderHolder.OrderDate.setText(data.getOrderedOn());
        // getOrderType must not be null. Only "store" and "coupon" set the status text, and only
        // "coupon" gets a white image background; a recycled row starts without either.
        orderHolder.ItemImage.setBackgroundColor(Color.TRANSPARENT);
        orderHolder.Status.setText("");
        // The match ignores case, so "Store" and "STORE" also take this branch.
        if(data.getOrderType().equalsIgnoreCase("store")) {
            orderHolder.ItemImage.setImageResource(R.drawable.store);
            orderHolder.Status.setText(data.getOrderStatus());
        }else if(data.getOrderType().equalsIgnoreCase("coupon")){
            orderHolder.ItemImage.setImageResource(R.drawable.coupons);
            orderHolder.ItemImage.setBackgroundColor(Color.WHITE);
            orderHolder.Status.setText(data.getOrderStatus());
        }else if(data.getOrderType().equalsIgnoreCase("food")){
            // Food orders keep the empty status set above. A type that matches none of the three
            // branches changes neither the icon nor the status.
            orderHolder.ItemImage.setImageResource(R.drawable.food_picture);
            
        }
        }
    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new PreviousOrderHolder(view);
    }

    /**
     * for pagination
     */
    @Override
    void sendLoadMoreEvent() {

    }

    private class PreviousOrderHolder extends RecyclerView.ViewHolder{
        TextView OrderId;
        TextView OrderItemAmount;
        TextView OrderDate;
        TextView ItemName;
        TextView DeliveryDate;
        TextView Status;
        ImageView ItemImage;
        public PreviousOrderHolder(View itemView) {
            super(itemView);
            OrderId = (TextView)itemView.findViewById(R.id.tv_orderId);
            OrderItemAmount = (TextView) itemView.findViewById(R.id.totalAmount);
            OrderDate = (TextView)itemView.findViewById(R.id.tv_orderDate);
            ItemName = (TextView)itemView.findViewById(R.id.product_name);
            DeliveryDate = (TextView)itemView.findViewById(R.id.deliverdByDate);
            Status = (TextView)itemView.findViewById(R.id.tv_status);
            ItemImage = (ImageView)itemView.findViewById(R.id.img_productImage);

            /**
             * event bus for RecyclerViewOnItem Click
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects any reordering of rows
                    // since the bind.
                    BusProvider.getInstance().post(new ClickEvents.OnPrevOrderItemClick(getLayoutPosition()));

                }
            });

        }
    }
}
