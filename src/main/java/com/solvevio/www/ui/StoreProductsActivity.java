/*
 * Shows a two-column grid of store products for one category, loaded page by page. onCreate reads
 * the category from the intent, wires up the adapter and the view-state switcher, and requests
 * page 1. Replies come back as bus events while the activity is started. The first reply with data
 * sets the total page count, and each later load-more event asks for the next page until that
 * count is reached; every page is added to mDataList and pushed to the adapter. Tapping a product
 * opens FoodItemDetail, and the cart action opens a dialog for choosing which cart CartActivity
 * should show.
 */
package com.solvevio.www.ui;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.StoreProductAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.request.storeProduct.MetaData;
import com.solvevio.www.models.request.storeProduct.StoreProductRequest;
import com.solvevio.www.models.response.storeProduct.Datum;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.food.FoodItemDetail;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class StoreProductsActivity extends AppCompatActivity {

    private RecyclerView mStoreProductsRv;
    private StoreProductAdapter mAdapter;

    private String mAreaCode;
    private String mCategoryCode;
    /**
     * Page numbers start at 1, and onLoadMoreEventCall advances this before each further request.
     */
    private Long mPageNo = 1L;
    /**
     * Null until a reply with data arrives; onLoadMoreEventCall requests nothing while it is null.
     */
    private Long mTotalNoOffPages;

    private List<Datum> mDataList;

    private ViewStateSwitcher mViewStateSwitcher;

    private TextView mErrorState;
    private TextView mEmptyState;
    private Toolbar toolbar;
    ProgressBar mProgressBar;
/**
 * The cart chosen in the dialog. Only the radio listener sets it and nothing resets it, so it
 * keeps the choice made in an earlier opening.
 */
private String screen=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_products);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mProgressBar= (ProgressBar)findViewById(R.id.progressBar);
        mStoreProductsRv = (RecyclerView) findViewById(R.id.store_products_rv);
        mErrorState = (TextView) findViewById(R.id.error_state);
        mEmptyState = (TextView) findViewById(R.id.empty_state);

        // mAreaCode is read here, but the request takes its area code from AppUtils; the category
        // code goes into every page request.
        mAreaCode = getIntent().getStringExtra("area_code");
        mCategoryCode = getIntent().getStringExtra("category_code");

        mDataList = new ArrayList<>();

        // The reply handlers below switch between these three registered states: the grid, the
        // empty text and the error text.
        mViewStateSwitcher = new ViewStateSwitcher.with(this)
                .addContentState(mStoreProductsRv)
                .addEmptyState(mEmptyState)
                .addErrorState(mErrorState)
                .build();

        // The adapter is built around the initial empty list and is refreshed later through
        // updateAdapter.
        mAdapter = new StoreProductAdapter(mDataList, R.layout.item_store, mStoreProductsRv);
        mStoreProductsRv.setHasFixedSize(true);
        mStoreProductsRv.setLayoutManager(new GridLayoutManager(this, 2));
        mStoreProductsRv.setAdapter(mAdapter);
        initiateServiceCall(mPageNo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The badge shows DashBoardActivity.mCartCount as it stands when the menu is built. This
        // screen has no cart reply handlers, so the badge is not redrawn afterwards.
        DashBoardActivity dba = new DashBoardActivity();
        dba.mCartMenuIcon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();

        DashBoardActivity.setBadgeCount(this, dba.mCartMenuIcon, String.valueOf(DashBoardActivity.mCartCount));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cart:
                ShowScreenSelectorAlertDialogBox();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void ShowScreenSelectorAlertDialogBox() {

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.cart_dialog;
        View dialog = inflater.inflate(layout, null);
        dialogBuilder.setView(dialog);
        final RadioGroup mScreenSelector = (RadioGroup) dialog.findViewById(R.id.rgScreen);
        final TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        final TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        final RadioButton food = (RadioButton) dialog.findViewById(R.id.rb_food);
        final RadioButton store = (RadioButton) dialog.findViewById(R.id.rb_store);
        final RadioButton coupon = (RadioButton) dialog.findViewById(R.id.rb_coupon);
        // The labels read DashBoardActivity's food, store and coupon counts at the moment the
        // dialog opens.
        DashBoardActivity main = new DashBoardActivity();
        food.setText("Food       : " + String.valueOf(main.mFoodCartCount) + " item in Cart");
        store.setText("Store       : " + String.valueOf(main.mStoreCartCount) + " item in Cart");
        coupon.setText("Coupon   : " + String.valueOf(main.mCouponCartCount) + " item in Cart");

        mScreenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.rb_food:
                        screen = "food";
                        break;

                    case R.id.rb_store:
                        screen = "store";
                        break;

                    case R.id.rb_coupon:
                        screen = "coupon";
                        break;
                }

            }
        });

        final android.support.v7.app.AlertDialog b = dialogBuilder.create();
        b.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(StoreProductsActivity.this, CartActivity.class);
                in.putExtra("screen",screen);
                startActivity(in);
                b.cancel();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.cancel();
            }
        });
    }
    /**
     * Sends one page request with the sort order "desc". The progress bar stays visible until a
     * reply handler hides it; without a connection, only a snackbar is shown.
     */
    private void initiateServiceCall(Long pageNo) {
        if (NetworkArsenal.haveNetworkConnection(StoreProductsActivity.this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            StoreProductRequest request = new StoreProductRequest(new MetaData(appUtils.getAreaCode(), pageNo, "desc", mCategoryCode));
            service.getStoreProducts(request);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            ToastArsenal.showNoInternetSnackBar(mStoreProductsRv);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here means that replies posted while the activity is stopped do not reach
        // its handlers.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onStoreProductFetched(ApiEvents.OnStoreProductsFetched productsFetched) {
        // An empty page hides the progress bar and shows the empty state, without touching the
        // held list or the page count.
        if (productsFetched.getProductList().getData().isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mViewStateSwitcher.showEmptyStates();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mViewStateSwitcher.showContentStates();
            mTotalNoOffPages = productsFetched.getProductList().getTotalPages();
            if (mDataList.isEmpty()) {
                // The first reply with data replaces the list reference, so the adapter built in
                // onCreate still holds the old empty list. setupAdapter fills that list through
                // updateAdapter.
                mDataList = productsFetched.getProductList().getData();
            } else {
                // Here we are receiving only after scrolling the list view to end i.e., on adding new data
                mDataList.addAll(productsFetched.getProductList().getData());
            }
        }
        if (mAdapter != null) {
            // Every reply that contains data hands the whole list to the same adapter, so the
            // grid keeps its scroll position.
            setupAdapter(mDataList);
        }
    }

    /**
     * Reads the field mDataList rather than its argument, which is the same list when called from
     * onStoreProductFetched. If a later page comes back empty while earlier products are held, the
     * empty state just shown is replaced by the content state here.
     */
    private void setupAdapter(List<Datum> list) {
        if (mDataList != null && !mDataList.isEmpty()) {
            mViewStateSwitcher.showContentStates();
            mAdapter.updateAdapter(mDataList);
        } else {
            mViewStateSwitcher.showEmptyStates();
        }
    }

    @Subscribe
    public void onStoreProductNotFetched(ApiEvents.OnStoreProductsNotFetched productsNotFetched) {
        // The error text falls back from the reason, to the error object's toString, to a fixed
        // message.
        if (productsNotFetched.getReason() != null) {
            mErrorState.setText(productsNotFetched.getReason());
        } else if (productsNotFetched.getObject() != null) {
            mErrorState.setText(productsNotFetched.getObject().toString());
        } else {
            mErrorState.setText("Error Occurred");
        }
        mProgressBar.setVisibility(View.GONE);
        mViewStateSwitcher.showErrorStates();
    }

    @Subscribe
    public void onStoreProductClick(ClickEvents.OnStoreProductClick click) {
        // Passes the product id, the price and the "store" screen tag to the detail screen.
        Intent in = new Intent(this, FoodItemDetail.class);
        in.putExtra("productId", click.getProductId());
        in.putExtra("pp", click.getPrice());
        in.putExtra("screen","store");
        startActivity(in);
        ToastArsenal.showToast(this, "Show store product detail page");
    }

    @Subscribe
    public void onLoadMoreEventCall(ClickEvents.OnLoadMoreEventCall loadMore) {
        // Requests the next page only while the event reports loading and pages remain. With 3
        // total pages, pages 2 and 3 are requested and then it stops. Before a reply with data
        // there is no total page count, so nothing is requested.
        if (loadMore.isLoading()) {
            if (mTotalNoOffPages != null && mPageNo < mTotalNoOffPages) {
                // The page counter advances before the request goes out, so the next load-more
                // event asks for the page after this one.
                mPageNo = mPageNo + 1L;
                initiateServiceCall(mPageNo);
            }
        }
    }
}
