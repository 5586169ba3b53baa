/*
 * Shows coupon products with image, vendor name, a price label and, when the selling price text
 * differs from the coupon value text, the struck-through selling price. The label takes one of
 * three forms chosen from pointsRequired: coupon value only, coupon value with points, or coupon
 * value with points and a percentage off. A row tap posts ClickEvents.OnStoreProductClick carrying
 * the tapped item's guid and that label, so the receiver gets both without looking the item up.
 */
package com.solvevio.www.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.response.couponProduct.Datum;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CouponProductAdapter extends BaseAdapter<Datum> {

    public CouponProductAdapter(List<Datum> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new CouponProductViewHolder(view);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, Datum data, int pos) {
        CouponProductViewHolder couponProductViewHolder = (CouponProductViewHolder) holder;
        String priceAndPoints = "";
        // This is a text comparison ignoring case, so "100" and "100.0" count as different. A
        // recycled row that showed a struck-through price loses it when the two match.
        if(!data.getSprice().equalsIgnoreCase(data.getCouponValue())){
            // OR-ing the strike-through flag into the current flags keeps any other paint flags
            // the TextView already has.
            couponProductViewHolder.mActualPrice.setText("₹ : "+data.getSprice());
            couponProductViewHolder.mActualPrice.setPaintFlags(couponProductViewHolder.mActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            couponProductViewHolder.mActualPrice.setText("");
        }
        // Default label, used as is when the points text is empty, not a number or zero.
        priceAndPoints = "₹ : "+data.getCouponValue() +"\nPts: " +data.getPointsRequired();
        // "Total Cash" in any letter case drops the points line and shows only the coupon value.
        if(data.getPointsRequired().equalsIgnoreCase("Total Cash")){
            priceAndPoints = "₹ : "+data.getCouponValue();
        } else if(data.getPointsRequired().matches("\\d+(\\.\\d+)?") && Double.valueOf(data.getPointsRequired())>0){
            double p = Double.valueOf(data.getSprice());
            double pts = Double.valueOf(data.getPointsRequired());
            // Selling price times 100 over points, truncated toward zero: price "250" and points
            // "1000" give 25% OFF, price "100" and points "300" give 33% OFF. Double.valueOf
            // throws NumberFormatException if the selling price text is not a number.
            int dis = (int)((p * 100)/pts);
            String off = dis+"% OFF";
            priceAndPoints = "₹ : "+data.getCouponValue() +"\nPts: " +data.getPointsRequired()+"\n"+off;
        }
        couponProductViewHolder.mCouponName.setText(data.getVendorName());
        couponProductViewHolder.mPrice.setText(priceAndPoints);
        Picasso.with(couponProductViewHolder.imageView.getContext()).load(data.getImage()).into(couponProductViewHolder.imageView);
    }

    @Override
    void sendLoadMoreEvent() {

    }

    private class CouponProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView mPrice,mActualPrice,mCouponName;

        public CouponProductViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.store_category_img);
            mPrice = (TextView) itemView.findViewById(R.id.store_category_price);
            mActualPrice = (TextView) itemView.findViewById(R.id.store_category_actual);
            mCouponName = (TextView) itemView.findViewById(R.id.product_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The label is rebuilt from the Item at the tapped
                                                // position rather than read from the TextView; it
                                                // repeats bindData's rules, so both copies must
                                                // change together.
                                                String productId = getData(getLayoutPosition()).getGuid();
                                                String priceAndPoints = "";
                                                Datum data = getData(getLayoutPosition());
                                                priceAndPoints = "₹ : "+(data.getCouponValue())+"\nPts: "+(data.getPointsRequired());
                                                if(data.getPointsRequired().equalsIgnoreCase("Total Cash")){
                                                    priceAndPoints = "₹ : "+(data.getCouponValue());
                                                } else if(data.getPointsRequired().matches("\\d+(\\.\\d+)?") && Double.valueOf(data.getPointsRequired())>0){
                                                    double p = Double.valueOf(data.getSprice());
                                                    double pts = Double.valueOf(data.getPointsRequired());
                                                    int dis = (int)((p * 100)/pts);
                                                    String off = dis+"% OFF";
                                                     priceAndPoints = "₹ : "+data.getCouponValue() +"\nPts: " +data.getPointsRequired()+"\n"+off;
                                                }
                                                BusProvider.getInstance().post(new ClickEvents.OnStoreProductClick(productId,priceAndPoints));
                                            }
                                        }
            );

        }
    }
}
