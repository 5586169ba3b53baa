/*
 * Lists the signed-in user's previous orders. setupUi wires a state switcher over the list,
 * progress, error and empty views, then requests the orders by the stored user id. The answer
 * comes back as a bus event that fills the list and shows either the rows or the empty view, or
 * else shows the failure reason. A tap on a row arrives as another bus event and opens that
 * order's items.
 */
package com.solvevio.www.ui.navFragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.PreOrderAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.request.getProfile.GetProfileRequest;
import com.solvevio.www.models.request.getProfile.MetaData;
import com.solvevio.www.models.response.order.GetPreviousOrder;
import com.solvevio.www.models.response.order.OrderedItems;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.BaseFragment;
import com.solvevio.www.ui.profile.OrderedItemsActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's previous orders inside NewDashBoardActivity; a row opens OrderedItemsActivity.
 */
public class MyOrderFragment extends BaseFragment {
    /**
     * Starts empty so the adapter has a list before any answer arrives. It is later replaced by
     * the fetched list, which the tap handler indexes.
     */
    private List<GetPreviousOrder> mOrderList = new ArrayList<>();
    private PreOrderAdapter mAdapter;
    private ViewStateSwitcher mViewStateSwitcher;
    private TextView mErrorState;

    @Override
    protected void setupUi(View view) {
        RecyclerView orderView = (RecyclerView) view.findViewById(R.id.store_category_rv);
        mErrorState = (TextView) view.findViewById(R.id.error_state);
        mViewStateSwitcher = new ViewStateSwitcher.with(getActivity())
                .addContentState(orderView)
                .addProgressState(view.findViewById(R.id.progress_state))
                .addErrorState(mErrorState)
                .addEmptyState(view.findViewById(R.id.empty_state))
                .build();
        orderView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PreOrderAdapter(mOrderList, R.layout.item_order);
        orderView.setAdapter(mAdapter);
        // Offline, no request is made and the switcher is never moved to another state.
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            AppUtils appUtils = new AppUtils(getActivity());
            new FreeFoodRestService().getUserPreviousOrder(new GetProfileRequest(new MetaData(appUtils.getId())));
            mViewStateSwitcher.showProgressStates();
        }
    }

    @Subscribe
    public void onOrderListFatched(ApiEvents.OnGetUserOrderFatched fatched) {
        // The field takes the response list itself, while updateAdapter copies it into the
        // adapter's first list, so both hold the same rows in the same order.
        mOrderList = fatched.getResponse();
        mAdapter.updateAdapter(mOrderList);
        if (mOrderList.isEmpty()) {
            mViewStateSwitcher.showEmptyStates();
        } else {
            mViewStateSwitcher.showContentStates();
        }
    }

    @Subscribe
    public void onOrderListNotFatched(ApiEvents.OnGetUserOrderNotFatched notFatched) {
        mErrorState.setText(notFatched.getReason());
        mViewStateSwitcher.showErrorStates();
    }

    @Subscribe
    public void onItemClick(ClickEvents.OnPrevOrderItemClick click) {
        // The position indexes mOrderList, which matches the adapter's rows after every fetch.
        GetPreviousOrder order = mOrderList.get(click.getPosition());
        Intent intent = new Intent(getActivity(), OrderedItemsActivity.class);
        // Copied into an ArrayList because the extra takes that type, and that type also requires
        // OrderedItems to be Parcelable.
        intent.putParcelableArrayListExtra("ordered_items", new ArrayList<OrderedItems>(order.getOrderedItems()));
        intent.putExtra("orderId", order.getOrderId());
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Otto does not queue events for unregistered subscribers, so an answer that arrives while
        // the fragment is stopped is dropped and the progress view remains.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void setToolbarTitle() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_store_category;
    }

    @Override
    public void onClick(View view) {
    }
}
