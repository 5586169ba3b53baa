/*
 * Shows store categories as an image with a caption and reports taps on the event bus. bindData
 * puts the category description into the caption and has Picasso load the category image URL into
 * the ImageView. The holder sets its row click listener once in the constructor, and each tap
 * posts OnStoreCategoryClick with the row's layout position.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.response.CategoriesResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreCategoryAdapter extends BaseAdapter<CategoriesResponse> {


    public StoreCategoryAdapter(List<CategoriesResponse> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, CategoriesResponse data, int pos) {
        StoreCategoryViewHolder categoryViewHolder = (StoreCategoryViewHolder)holder;
        categoryViewHolder.title.setText(data.getDesc());
        // Picasso cancels any pending load into the same view, so a recycled row does not end up
        // showing an earlier row's image.
        Picasso.with(categoryViewHolder.imageView.getContext()).load(data.getImage()).into(categoryViewHolder.imageView);
    }
    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new StoreCategoryViewHolder(view);
    }

    /**
     * for pagination
     */
    @Override
    void sendLoadMoreEvent() {

    }

    private class StoreCategoryViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView;
        private TextView title;
        StoreCategoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.store_category_img);
            // The caption view has the id store_category_price even though it holds the
            // description. StoreProductAdapter's holder uses the same two ids.
            title = (TextView)itemView.findViewById(R.id.store_category_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is posted, so the receiver must look it up in its own copy
                    // of the category list.
                    BusProvider.getInstance().post(new ClickEvents.OnStoreCategoryClick(getLayoutPosition()));

                }
            });


        }
    }
}
