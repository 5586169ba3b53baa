/*
 * Shows free-food products with an image, name and price, and lets the user choose a quantity for
 * each row before adding it to the cart. Each FoodDataHolder keeps its own chosen count and stock
 * limit. bindData resets the count and copies the limit from the Product. One onClick in the
 * holder handles the plus, minus, image and cart buttons. The image button opens FoodItemDetail
 * with the current count and limit, and the cart button posts an add-to-cart event on the bus with
 * the user's id and area code from AppUtils.
 */
package com.solvevio.www.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.response.AddToCartModel;
import com.solvevio.www.models.response.food_products.Product;
import com.solvevio.www.ui.food.FoodItemDetail;
import com.solvevio.www.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FreeFoodAdapter extends BaseAdapter<Product> {

    /**
     * This field is static, so every instance shares it and it holds the list from the most
     * recently built adapter. The static holder class reads products from it by layout position.
     */
    private static List<Product> mDataList;

    public FreeFoodAdapter(List<Product> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
        FreeFoodAdapter.mDataList = mDataList;
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, Product data, int pos) {
        FoodDataHolder foodDataHolder = (FoodDataHolder) holder;
        // Picasso resizes the image to 160 by 160 pixels before showing it.
        Picasso.with(foodDataHolder.productImage.getContext())
                .load(data.getImage())
                .resize(160,160)
                .into(foodDataHolder.productImage);
        // A recycled holder starts again from 0 items; a null available quantity allows none.
        foodDataHolder.mQuantity = 0;
        foodDataHolder.tv_total_item.setText("0");
        foodDataHolder.availableQuantity = 0;
        if(data.getAvailableQty() != null){
            foodDataHolder.availableQuantity = data.getAvailableQty();
        }

        foodDataHolder.tv_food_desc.setText(data.getName());
        // The price is shown as given; for example, sprice "40" displays as "₹ : 40/-".
        foodDataHolder.tv_item_cost.setText("₹ : "+data.getSprice() +"/-");

    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new FoodDataHolder(view);
    }

    /**
     * for pagination
     */
    @Override
    void sendLoadMoreEvent() {

    }

    /**
     * Quantity and availability live on the holder, not on the Product; bindData resets both.
     */
    private static class FoodDataHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        ImageView productImage;
        ImageView addOneMore;
        ImageView sepretByOne;
        ImageView addToCart;
        TextView tv_total_item;
        TextView tv_item_cost;
        TextView tv_food_desc;

        /**
         * Upper limit for mQuantity. When it is 0, the plus button only shows the toast.
         */
        int availableQuantity = 0;
        int mQuantity = 0;

        private List<AddToCartModel> itemList = new ArrayList<>();

        public FoodDataHolder(View itemView) {
            super(itemView);
            productImage = (ImageView)itemView.findViewById(R.id.product_image);
            addOneMore = (ImageView)itemView.findViewById(R.id.addAnotherOne);
            sepretByOne = (ImageView)itemView.findViewById(R.id.substractOne);
            addToCart = (ImageView)itemView.findViewById(R.id.img_bg);
            tv_total_item = (TextView) itemView.findViewById(R.id.noOfItem);
            tv_item_cost = (TextView)itemView.findViewById(R.id.tv_amount);
            tv_food_desc =(TextView)itemView.findViewById(R.id.tv_dish_desc);
            addOneMore.setOnClickListener(this);
            sepretByOne.setOnClickListener(this);
            addToCart.setOnClickListener(this);
            productImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.product_image:
                    Intent in = new Intent(itemView.getContext(),FoodItemDetail.class);
                    in.putExtra("itemCount",mQuantity);
                    in.putExtra("available_quantities",availableQuantity);
                    in.putExtra("screen","food");
                    // The product id comes from the shared list at the row's current layout
                    // position.
                    in.putExtra("productId", mDataList.get(getLayoutPosition()).getGuid());
                    itemView.getContext().startActivity(in);
                    break;
                case R.id.addAnotherOne:
                    //addOneItem on basis of available quantities
                    if (mQuantity < availableQuantity) {
                        mQuantity = mQuantity + 1;
                        tv_total_item.setText(String.valueOf(mQuantity));
                    } else {
                        ToastArsenal.showToast(itemView.getContext(), "there is no more item available");
                    }
                    break;

                case R.id.substractOne:
                    // decrease 1 on basic of quantity
                    if (mQuantity > 0) {
                        mQuantity = mQuantity - 1;
                    } else {
                        ToastArsenal.showToast(itemView.getContext(), "you have already remove this item");
                    }
                    // The count text is rewritten on both branches, so at 0 it is set to "0"
                    // again.
                    tv_total_item.setText(String.valueOf(mQuantity));
                    break;

                case R.id.img_bg:
                    AppUtils appUtils = new AppUtils(v.getContext());
                    // The user id and area code are read through AppUtils on every cart tap, not
                    // stored in the holder.
                    String userId = appUtils.getId();
                    String areCode = appUtils.getAreaCode();
                    String productId = mDataList.get(getLayoutPosition()).getGuid();
                    // The current count is sent as a string and may be "0". The row view is passed
                    // along with the event.
                    BusProvider.getInstance().post(new ApiEvents.onAddToCartCall(areCode,userId,String.valueOf(mQuantity),productId,itemView));
                    break;
            }

        }
    }
}
