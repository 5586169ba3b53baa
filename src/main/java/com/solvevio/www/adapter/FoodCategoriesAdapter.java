/*
 * Lists food categories by name in a RecyclerView and reports row taps on the app's event bus.
 * bindData writes only the category name into a FoodCategoriesHolder and skips null entries. Each
 * holder sets up its click listeners once, when it is created, not on every bind. A tap on a row
 * posts OnFoodCategoryClick with the row's layout position, so the receiver must map that position
 * back to its own list.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.response.CategoriesResponse;

import java.util.ArrayList;
import java.util.List;

public class FoodCategoriesAdapter extends BaseAdapter<CategoriesResponse> {

    private List<CategoriesResponse> dataList = new ArrayList<>();
    public FoodCategoriesAdapter(List<CategoriesResponse> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
        // Holds a reference to the same list given to the base class, not a copy.
        this.dataList = mDataList;
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, CategoriesResponse data, int pos) {
        if (data != null) {
            FoodCategoriesHolder fch = (FoodCategoriesHolder) holder;
            fch.tv_foodName.setText(data.getName());
        }
    }
    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new FoodCategoriesHolder(view);
    }

    /**
     * for pagination
     */
    @Override
    void sendLoadMoreEvent() {

    }

    private static class FoodCategoriesHolder extends RecyclerView.ViewHolder {
        RadioButton rb_select_food;
        TextView tv_foodName;
        ImageView img_select_food;

        FoodCategoriesHolder(final View itemView) {
            super(itemView);

            this.rb_select_food = (RadioButton) itemView.findViewById(R.id.rb_item_free_food);
            this.img_select_food = (ImageView) itemView.findViewById(R.id.img_item_foodSelect);
            this.tv_foodName = (TextView) itemView.findViewById(R.id.txt_dish_name);
            img_select_food.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the image changes. No field records the selection, and bindData never
                    // touches this view.
                    img_select_food.setImageResource(R.drawable.selected_arrow);
                }
            });

            /**
             * event bus for RecyclerViewOnItem Click
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the posted index is the row's
                    // current place in the layout, not its place when it was bound.
                    BusProvider.getInstance().post(new ClickEvents.OnFoodCategoryClick(getLayoutPosition()));

                }
            });



        }
    }
}
