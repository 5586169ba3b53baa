/*
 * Shows cart Items as coupon rows with image, price and quantity, and posts
 * ApiEvents.OnItemCountChanged on the shared bus when a row's subtract, add or remove button is
 * tapped. bindData caches the Item's quantity in the holder; onClick looks the Item up again with
 * getData at the holder's layout position for its product id and current quantity.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.response.foodCartDetail.Item;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The type Coupon cart adapter.
 */
public class CouponCartAdapter extends BaseAdapter<Item> {

    /**
     * Instantiates a new Coupon cart adapter.
     *
     * @param mDataList      the data list
     * @param layoutResource the layout resource
     */
    public CouponCartAdapter(List<Item> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new CouponItemHolder(view);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, Item data, int pos) {

        CouponItemHolder itemHolder = (CouponItemHolder) holder;
        // Name and description both get the fixed text "Coupon" rather than the Item's name.
        itemHolder.productName.setText("Coupon");
        Picasso.with(itemHolder.productImage.getContext()).load(data.getImage()).resize(160,160).into(itemHolder.productImage);


        // Integer.valueOf throws NumberFormatException for quantity text that is not a whole
        // number; the cached count decides whether subtract does anything.
        itemHolder.noOfItemInCart = Integer.valueOf(data.getQuantity());

        itemHolder.itemCost.setText(data.getItemPrice());

        itemHolder.noOfItem.setText(data.getQuantity());

        itemHolder.itemDesc.setText("Coupon");

    }

    @Override
    void sendLoadMoreEvent() {

    }

    private class CouponItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView productImage;
        int noOfItemInCart;
        TextView productName, itemCost, itemDesc, noOfItem;
        CheckBox chBoxDelivery;
        ImageView imgSubstract, imgAdd;
        int lastSpiceButton = 0;
        /**
         * Never reassigned in this holder, so every event from a coupon row carries "medium".
         */
        String mSpicyLevel = "medium";
        ImageView mRemoveFromCart;

        public CouponItemHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.product_image);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            itemCost = (TextView) itemView.findViewById(R.id.itemCost);
            itemDesc = (TextView) itemView.findViewById(R.id.tv_description);
            noOfItem = (TextView) itemView.findViewById(R.id.tv_noOfItemInCart);
            chBoxDelivery = (CheckBox) itemView.findViewById(R.id.chBoxDelivery);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            imgSubstract = (ImageView) itemView.findViewById(R.id.imgSubstract);
            mRemoveFromCart = (ImageView)itemView.findViewById(R.id.img_remove_from_cart);
            imgAdd.setOnClickListener(this);
            imgSubstract.setOnClickListener(this);
            mRemoveFromCart.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgSubstract: {
                    // Acts only while the cached count is above 0; the new count is the Item's
                    // stored quantity minus one, so quantity "1" shows and posts 0, and repeated
                    // taps repeat the same value until the stored quantity changes.
                    if (noOfItemInCart > 0) {
                        noOfItemInCart = Integer.valueOf(getData(getLayoutPosition()).getQuantity()) - 1;
                        noOfItem.setText(String.valueOf((noOfItemInCart)));
                        BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(noOfItemInCart), mSpicyLevel));
                    }
                }
                break;
                case R.id.imgAdd: {
                    // No upper bound: quantity "5" shows and posts 6.
                    noOfItemInCart = Integer.valueOf(getData(getLayoutPosition()).getQuantity()) + 1;
                    noOfItem.setText(String.valueOf((noOfItemInCart)));
                    BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(noOfItemInCart), mSpicyLevel));


                }
                break;
                case R.id.img_remove_from_cart: {
                    // Removal reuses the count event with "0" and leaves the displayed count
                    // unchanged.
                    BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(0), mSpicyLevel));

                }
                break;

            }
        }
    }
}
