/*
 * Shows the user's previous orders and opens the items of a tapped order. setupUi registers the
 * RecyclerView, a progress view and two text views as the four states of a ViewStateSwitcher,
 * attaches a PreOrderAdapter, and sends the orders request while showing the progress state. Bus
 * subscribers then switch to the content, empty or error state and replace mOrderList, which the
 * click handler indexes to build the intent for OrderedItemsActivity. Events are handled only
 * between onStart and onStop.
 */
package com.solvevio.www.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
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
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PreviesOrderFragment extends BaseFragment {

    private RecyclerView orderView;
    private List<GetPreviousOrder> mOrderList = new ArrayList<>();
    private PreOrderAdapter adapter;

    private ViewStateSwitcher mViewStateSwitcher;
    private TextView mErrorState;
    private TextView mEmptyState;
    LandingPageActivity activity;

    public static PreviesOrderFragment getInstance() {
        return new PreviesOrderFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a LandingPageActivity; any other host throws
        // ClassCastException on attach.
        this.activity = (LandingPageActivity) activity;
    }

    @Override
    protected void setupUi(View view) {
        orderView = (RecyclerView) view.findViewById(R.id.store_category_rv);
        mErrorState = (TextView) view.findViewById(R.id.error_state);
        mEmptyState = (TextView) view.findViewById(R.id.empty_state);
        View progressState = view.findViewById(R.id.progress_state);



        // The RecyclerView itself is the content state. The error TextView is both the error state
        // and the place where the failure reason is written.
        mViewStateSwitcher = new ViewStateSwitcher.with(getActivity())
                .addContentState(orderView)
                .addProgressState(progressState)
                .addErrorState(mErrorState)
                .addEmptyState(mEmptyState)
                .build();
        orderView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderView.setItemAnimator(new DefaultItemAnimator());
        orderView.setHasFixedSize(true);
        adapter = new PreOrderAdapter(mOrderList, R.layout.item_order);
        orderView.setAdapter(adapter);
        initiateServiceCall();
    }

    private void initiateServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(getActivity());
            GetProfileRequest request = new GetProfileRequest(new MetaData(appUtils.getId()));
            service.getUserPreviousOrder(request);
            // Progress is shown only when a request goes out. Offline, the snackbar is the only
            // feedback and the states stay as built.
            mViewStateSwitcher.showProgressStates();

        } else {
            ToastArsenal.showNoInternetSnackBar(orderView);
        }
    }

    @Subscribe
    public void OnPrevieosOrderListFatched(ApiEvents.OnGetUserOrderFatched fatched) {
        // The field is replaced with the reply's list before the emptiness check, so later clicks
        // index this list.
        mOrderList = fatched.getResponse();
        if (!mOrderList.isEmpty()) {
            mViewStateSwitcher.showContentStates();
            // The adapter was built over the earlier list, so it is handed the new reference
            // explicitly.
            if (adapter != null)
                adapter.updateAdapter(mOrderList);
        } else {
            mViewStateSwitcher.showEmptyStates();
        }
    }

    @Subscribe
    public void OnDataNotFatched(ApiEvents.OnGetUserOrderNotFatched notFatched) {
        // The reason is shown twice, inside the error state view and as a toast.
        mErrorState.setText(notFatched.getReason());
        mViewStateSwitcher.showErrorStates();
        ToastArsenal.showToast(getActivity(), notFatched.getReason());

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

    @Override
    public void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }
    /**
     * The position must index mOrderList as last received, because the adapter was updated with
     * that same list.
     */
    @Subscribe
    public void onItemClick(ClickEvents.OnPrevOrderItemClick click){
        Intent intent = new Intent(getActivity(),OrderedItemsActivity.class);
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only an ArrayList
        // of Parcelable elements.
        ArrayList<OrderedItems> orderedItemsArrayList = new ArrayList<>();
        orderedItemsArrayList.addAll(mOrderList.get(click.getPosition()).getOrderedItems());
        intent.putParcelableArrayListExtra("ordered_items",orderedItemsArrayList);
        // The id under "orderId" becomes the toolbar title of OrderedItemsActivity.
        intent.putExtra("orderId",mOrderList.get(click.getPosition()).getOrderId());
        startActivity(intent);

    }
}
