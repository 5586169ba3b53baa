/*
 * Lists the user's previous orders and opens the items of a tapped order. onCreate connects a
 * RecyclerView to a PreOrderAdapter over mOrderList and requests the orders for the stored user
 * id. The answer comes back as Otto bus events delivered to the @Subscribe methods, which switch
 * between progress, content, empty and error states. The activity is registered on the bus only
 * between onStart and onStop, so it receives no events outside that window. Item clicks also
 * arrive as bus events that carry a position into mOrderList.
 */
package com.solvevio.www.ui.navActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.solvevio.www.ui.profile.OrderedItemsActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends AppCompatActivity{

    private Toolbar toolbar;
    private TextView mErrorState, mEmptyState;
    private ViewStateSwitcher mViewStateSwitcher;
    private RecyclerView orderView;
    private PreOrderAdapter adapter;
    /**
     * Each successful response replaces this list, and item clicks index into it, so its positions
     * have to match what the adapter shows.
     */
    private List<GetPreviousOrder> mOrderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Orders");

        orderView = (RecyclerView) findViewById(R.id.store_category_rv);

        mErrorState = (TextView) findViewById(R.id.error_state);
        mEmptyState = (TextView) findViewById(R.id.empty_state);
        View progressState = findViewById(R.id.progress_state);
        // Groups the list, progress, error and empty views so the handlers can switch between them
        // by state.
        mViewStateSwitcher = new ViewStateSwitcher.with(this)
                .addContentState(orderView)
                .addProgressState(progressState)
                .addErrorState(mErrorState)
                .addEmptyState(mEmptyState)
                .build();
        orderView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderView.setItemAnimator(new DefaultItemAnimator());
        orderView.setHasFixedSize(true);
        adapter = new PreOrderAdapter(mOrderList,R.layout.item_order);
        orderView.setAdapter(adapter);
        initiateServiceCall();
    }

    private void initiateServiceCall() {
        // Without a connection only a snackbar appears: no request is sent and the state views are
        // left unchanged.
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            GetProfileRequest request = new GetProfileRequest(new MetaData(appUtils.getId()));
            service.getUserPreviousOrder(request);
            // Progress is shown once the request call returns, and one of the two handlers below
            // replaces it with another state.
            mViewStateSwitcher.showProgressStates();
        } else {
            ToastArsenal.showNoInternetSnackBar(orderView);
        }
    }

    @Subscribe
    public void OnPrevieosOrderListFatched(ApiEvents.OnGetUserOrderFatched fatched){
        // The response list replaces the field and reaches the adapter through updateAdapter,
        // while an empty list shows the empty state with a fixed message instead.
        mOrderList = fatched.getResponse();
        if (!mOrderList.isEmpty()){
            mViewStateSwitcher.showContentStates();
            if (adapter!=null)
            adapter.updateAdapter(mOrderList);
        }else {
            mEmptyState.setText("You have no Orders!!");
            mViewStateSwitcher.showEmptyStates();
        }
    }

    @Subscribe
    public void OnDataNotFatched(ApiEvents.OnGetUserOrderNotFatched notFatched){
        // The failure reason appears both in the error view and as a toast.
        mErrorState.setText(notFatched.getReason());
        mViewStateSwitcher.showErrorStates();
        ToastArsenal.showToast(this,notFatched.getReason());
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

    @Subscribe
    public void onItemClick(ClickEvents.OnPrevOrderItemClick click){
        Intent intent = new Intent(this,OrderedItemsActivity.class);
        ArrayList<OrderedItems> list = new ArrayList<>();
        list.addAll(mOrderList.get(click.getPosition()).getOrderedItems());
        intent.putParcelableArrayListExtra("ordered_items",list);
        intent.putExtra("orderId",mOrderList.get(click.getPosition()).getOrderId());
        startActivity(intent);

    }
}
