/*
 * Shows coupon categories as rows with an image scaled to 160 by 160 pixels and the category
 * description. Tapping a row starts CouponProductActivity directly from the row view's Context,
 * passing the guid of the category at the tapped position as the "category_code" extra.
 */
package com.solvevio.www.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.models.response.CouponCategoriesResponse;
import com.solvevio.www.ui.coupon.CouponProductActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiscountAdapter extends BaseAdapter<CouponCategoriesResponse> {

    public DiscountAdapter(List<CouponCategoriesResponse> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new DiscountViewHolder(view);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, CouponCategoriesResponse data, int pos) {
        DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
        Picasso.with(discountViewHolder.couponImage.getContext()).load(data.getImage()).resize(160,160).into(discountViewHolder.couponImage);
        discountViewHolder.mDetail.setText(data.getDesc());
    }

    @Override
    void sendLoadMoreEvent() {

    }

    private class DiscountViewHolder extends RecyclerView.ViewHolder {
        ImageView couponImage, arrow;
        TextView mTitle, mDetail;

        public DiscountViewHolder(View itemView) {
            super(itemView);

            couponImage = (ImageView) itemView.findViewById(R.id.brandImage);
            mTitle = (TextView) itemView.findViewById(R.id.item_discount_title);
            mDetail = (TextView) itemView.findViewById(R.id.item_discount_detail);
            arrow = (ImageView) itemView.findViewById(R.id.img_item_discount_arrow);
            itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent in = new Intent(itemView.getContext(), CouponProductActivity.class);
                                                // The position is read at tap time, so the guid
                                                // matches the row's place in the latest layout; the
                                                // started activity must read the extra under the
                                                // same key.
                                                in.putExtra("category_code",getData(getLayoutPosition()).getGuid());
                                                // Android requires FLAG_ACTIVITY_NEW_TASK when
                                                // starting an activity from a non-Activity Context,
                                                // so this relies on the row having an Activity
                                                // Context.
                                                itemView.getContext().startActivity(in);
                                            }
                                        }
            );
        }
    }
}
