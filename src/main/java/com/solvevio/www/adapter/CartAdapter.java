/*
 * Lists food cart Items with image, name, price, quantity and spice level, and turns taps on each
 * row's subtract, add, remove and spice buttons into ApiEvents.OnItemCountChanged posts on the
 * shared bus. bindData copies an Item into a CartItemHolder and caches its quantity and spice
 * level there. onClick looks the Item up again with getData at the holder's layout position and
 * posts its product id, a count string and the cached level. Every event carries all three values,
 * even when only one changed.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.response.foodCartDetail.Item;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The type Cart adapter.
 */
public class CartAdapter extends BaseAdapter<Item> {

    /**
     * Instantiates a new Cart adapter.
     *
     * @param mDataList      the data list
     * @param layoutResource the layout resource
     */
    public CartAdapter(List<Item> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new CartItemHolder(view);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, Item data, int pos) {

        CartItemHolder itemHolder = (CartItemHolder) holder;
        itemHolder.productName.setText(data.getName());
        // Picasso scales the image to 118 by 128 pixels; into on a reused ImageView replaces any
        // earlier request for that view, so a recycled row does not later receive the previous
        // item's picture.
        Picasso.with(itemHolder.productImage.getContext()).load(data.getImage()).resize(118,128).into(itemHolder.productImage);

        // Integer.valueOf throws NumberFormatException if the quantity text is not a whole number.
        // The cached value guards the subtract button and is the count sent by the spice buttons.
        itemHolder.noOfItemInCart = Integer.valueOf(data.getQuantity());

        itemHolder.itemCost.setText(data.getItemPrice());

        itemHolder.noOfItem.setText(data.getQuantity());

        itemHolder.itemDesc.setText(data.getName());

        // Matches the spice level ignoring case and keeps it for the row's buttons. Any value
        // other than low, medium or high leaves no button checked and mSpicyLevel at "medium".
        if (itemHolder.mRGSpicyLevel != null) {
            // Row views are reused for other items, so the group is cleared and the level reset
            // before matching; without this a row could keep showing the previous item's spice
            // choice.
            itemHolder.mRGSpicyLevel.clearCheck();
        }
        itemHolder.mSpicyLevel = "medium";
        if ((itemHolder.low != null || itemHolder.medium != null || itemHolder.high != null) && data.getSpicyLevel() != null) {
            if (data.getSpicyLevel().equalsIgnoreCase("low")) {
                itemHolder.low.setChecked(true);
                itemHolder.mSpicyLevel = "low";
            } else if (data.getSpicyLevel().equalsIgnoreCase("medium")) {
                itemHolder.medium.setChecked(true);
                itemHolder.mSpicyLevel = "medium";
            } else if (data.getSpicyLevel().equalsIgnoreCase("high")) {
                itemHolder.high.setChecked(true);
                itemHolder.mSpicyLevel = "high";
            }
        }
    }

    @Override
    void sendLoadMoreEvent() {

    }

    private class CartItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView productImage;
        /**
         * Count shown in the row: set from the Item on bind and replaced after each add or
         * subtract tap.
         */
        int noOfItemInCart;
        TextView productName, itemCost, itemDesc, noOfItem;
        CheckBox chBoxDelivery;
        ImageView imgSubstract, imgAdd;
        RadioButton low, medium, high;
        RadioGroup mRGSpicyLevel;
        /**
         * Set to 1, 2 or 3 by the low, medium and high taps; starts at 0 and bindData does not
         * reset it, so a reused holder keeps the last value.
         */
        int lastSpiceButton = 0;
        /**
         * Starts as "medium"; bindData sets it from the item and a spice button tap changes it.
         */
        String mSpicyLevel = "medium";
        ImageView mRemoveFromCart;

        public CartItemHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.product_image);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            itemCost = (TextView) itemView.findViewById(R.id.itemCost);
            itemDesc = (TextView) itemView.findViewById(R.id.tv_description);
            noOfItem = (TextView) itemView.findViewById(R.id.tv_noOfItemInCart);
            chBoxDelivery = (CheckBox) itemView.findViewById(R.id.chBoxDelivery);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            imgSubstract = (ImageView) itemView.findViewById(R.id.imgSubstract);
            low = (RadioButton)itemView.findViewById(R.id.low);
            medium = (RadioButton)itemView.findViewById(R.id.medium);
            high = (RadioButton)itemView.findViewById(R.id.high);
            mRGSpicyLevel = (RadioGroup)itemView.findViewById(R.id.rg_spicy_level);
            mRemoveFromCart = (ImageView)itemView.findViewById(R.id.img_remove_from_cart);
            imgAdd.setOnClickListener(this);
            imgSubstract.setOnClickListener(this);
            mRemoveFromCart.setOnClickListener(this);
            if((low != null || medium != null || high != null)){
                low.setOnClickListener(this);
                medium.setOnClickListener(this);
                high.setOnClickListener(this);

            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgSubstract: {
                    // Nothing happens at a cached count of 0. The new count is the Item's stored
                    // quantity minus one, not the cached field minus one: quantity "3" shows and
                    // posts 2, and a second tap posts 2 again until the Item's quantity in the
                    // list changes.
                    if (noOfItemInCart > 0) {
                        noOfItemInCart = Integer.valueOf(getData(getLayoutPosition()).getQuantity()) - 1;
                        noOfItem.setText(String.valueOf((noOfItemInCart)));
                        BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(noOfItemInCart), mSpicyLevel));
                    }
                }
                break;
                case R.id.imgAdd: {
                    // Add has no upper bound and, like subtract, counts from the Item's stored
                    // quantity, so "3" gives 4 on each tap until the stored quantity changes.
                    noOfItemInCart = Integer.valueOf(getData(getLayoutPosition()).getQuantity()) + 1;
                    noOfItem.setText(String.valueOf((noOfItemInCart)));
                    BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(noOfItemInCart), mSpicyLevel));


                }
                break;
                // A spice tap records the new level and posts it with the unchanged cached count,
                // using the same event type as a count change.
                case R.id.low: {
                    lastSpiceButton = 1;
                    mSpicyLevel = "low";
                    BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(noOfItemInCart), mSpicyLevel));

                }
                break;
                case R.id.medium: {
                    lastSpiceButton = 2;
                    mSpicyLevel = "medium";
                    BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(noOfItemInCart), mSpicyLevel));

                }
                break;
                case R.id.high: {
                    lastSpiceButton = 3;
                    mSpicyLevel = "high";
                    BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(noOfItemInCart), mSpicyLevel));

                }
                break;
                case R.id.img_remove_from_cart: {
                    // Removal is sent as a count of "0" through the same event type, with the
                    // current spice level; the row's displayed count is left as it was.
                    BusProvider.getInstance().post(new ApiEvents.OnItemCountChanged(getData(getLayoutPosition()).getProductId(), String.valueOf(0), mSpicyLevel));

                }
                break;

            }
        }
    }
}
