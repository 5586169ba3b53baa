/*
 * Shows store products with an image, name and price label, where the label can add a points
 * figure and a discount percentage, and supports paging. bindData builds the label from sprice and
 * pointsRequired. The row's click listener builds a similar label again from the item and posts it
 * on the event bus with the product id. The three-argument constructor passes the RecyclerView to
 * the base class for load-more, and sendLoadMoreEvent posts OnLoadMoreEventCall(true) on the bus.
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
import com.solvevio.www.models.response.storeProduct.Datum;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreProductAdapter extends BaseAdapter<Datum> {


    /**
     * Constructor to init
     *
     * @param mDataList        list items
     * @param layoutResource   layout resource
     * @param recyclerViewList pass RecyclerView instance for load more
     */
    public StoreProductAdapter(List<Datum> mDataList, @LayoutRes int layoutResource, RecyclerView recyclerViewList) {
        super(mDataList, layoutResource, recyclerViewList);
    }
    public StoreProductAdapter(List<Datum> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, Datum data, int pos) {
        StoreProductViewHolder productViewHolder = (StoreProductViewHolder)holder;

        productViewHolder.mProductName.setText(data.getName());
        // Default label, used when pointsRequired is empty, not a number or zero.
        String priceAndPoints="₹ : "+data.getSprice()+"\nPoints: "+data.getPointsRequired();
        // A sprice of "Total Cash" drops the points line. Otherwise the percentage is added only
        // when pointsRequired is plain digits with an optional decimal part and is above zero. In
        // that case sprice must also parse as a number, or Double.valueOf throws.
        if(data.getSprice().equalsIgnoreCase("Total Cash")){
            priceAndPoints="₹ : "+data.getSprice();
        }else if(data.getPointsRequired().matches("\\d+(\\.\\d+)?") && Double.valueOf(data.getPointsRequired())>0) {
            double p=Double.valueOf(data.getSprice());
            double pts=Double.valueOf(data.getPointsRequired());
            // The percentage is sprice times 100 divided by points, truncated toward zero. For
            // example, sprice 50 and points 200 give 5000/200 = 25, shown as "25% OFF". Sprice 30
            // and points 7 give 428.57, shown as "428% OFF".
            int dis=(int)((p*100)/pts);
            String off=dis+"% OFF";
            priceAndPoints="₹ : "+data.getSprice()+"\nPoints: "+data.getPointsRequired()+"\n"+off;
        }
        productViewHolder.mPrice.setText(priceAndPoints);
        Picasso.with(productViewHolder.imageView.getContext())
                .load(data.getImage())
                .into(productViewHolder.imageView);



    }
    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new StoreProductViewHolder(view);
    }

    /**
     * for pagination
     */
    @Override
    void sendLoadMoreEvent() {
        // dispatch pagination loading event
        BusProvider.getInstance().post(new ClickEvents.OnLoadMoreEventCall(true));
    }

    private class StoreProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView mPrice;
        private TextView mProductName;

        StoreProductViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.store_category_img);
            mPrice = (TextView)itemView.findViewById(R.id.store_category_price);
            mProductName= (TextView)itemView.findViewById(R.id.product_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is fetched through getData at the row's layout position when it is
                    // tapped, not when it was bound.
                    String prodctId=getData(getLayoutPosition()).getGuid();
                    Datum data=getData(getLayoutPosition());
                    // This label differs from the one shown on the row: it uses "Pts" with
                    // different spacing and puts a space before the percentage. The Total Cash and
                    // numeric checks work the same way as in bindData.
                    String priceAndPoints="₹ : "+data.getSprice()+"\n Pts: "+data.getPointsRequired();
                    if(data.getSprice().equalsIgnoreCase("Total Cash")){
                        priceAndPoints="₹ : "+data.getSprice();
                    }else if(data.getPointsRequired().matches("\\d+(\\.\\d+)?") && Double.valueOf(data.getPointsRequired())>0){
                        double p=Double.valueOf(data.getSprice());
                        double pts=Double.valueOf(data.getPointsRequired());
                        int dis=(int)((p*100)/pts);
                        String off=" "+dis+"% OFF";
                        priceAndPoints="₹ : "+data.getSprice()+"\nPts: "+data.getPointsRequired()+"\n"+off;
                    }
                    // The receiver gets only the id and this prebuilt text, not the Datum itself.
                    BusProvider.getInstance().post(new ClickEvents.OnStoreProductClick(prodctId,priceAndPoints));
                }
            });
        }

    }
}
