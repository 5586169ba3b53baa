/*
 * Binds CitiesResponse items to rows showing the city name and posts ClickEvents.OnCityClick with
 * the tapped row's position on the shared event bus. The event holds no city object, so its
 * handler must index into the same list the adapter was built with.
 */
package com.solvevio.www.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.response.CitiesResponse;

import java.util.List;

public class CityAdapter extends BaseAdapter<CitiesResponse> {

    public CityAdapter(List<CitiesResponse> mDataList, @LayoutRes int layoutResource) {
        super(mDataList, layoutResource);
    }

    @Override
    RecyclerView.ViewHolder getCurrentViewHolder(View view) {
        return new CityViewHolder(view);
    }

    @Override
    void bindData(RecyclerView.ViewHolder holder, CitiesResponse data, int pos) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        cityViewHolder.item.setText(data.getName());


    }

    @Override
    void sendLoadMoreEvent() {

    }


    private class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView item;

        CityViewHolder(View itemView) {
            super(itemView);

            item = (TextView) itemView.findViewById(R.id.item);
            // The listener is set once when the holder is created, so reused rows need no new
            // listener on each bind; getLayoutPosition at tap time gives the row's current place.
            itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BusProvider.getInstance().post(new ClickEvents.OnCityClick(getLayoutPosition()));
                            }
                        }
            );

        }


    }
}
