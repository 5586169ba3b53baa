/*
 * Lists the coupon products for the category code passed in the intent, in a three-column grid.
 * The REST request is sent from onCreate, and the result comes back as an Otto bus event.
 * Subscribers here switch the ViewStateSwitcher between progress, content, empty and error, and
 * they receive events only between onStart and onStop. Tapping a product (also delivered as a bus
 * event) opens FoodItemDetail. The cart menu item opens a dialog that shows the food, store and
 * coupon cart counts, and on OK it opens CartActivity with the chosen type.
 */
package com.solvevio.www.ui.coupon;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.CouponProductAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.request.couponProduct.GetCouponProductRequest;
import com.solvevio.www.models.request.couponProduct.MetaData;
import com.solvevio.www.models.response.couponProduct.Datum;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.food.FoodItemDetail;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CouponProductActivity extends AppCompatActivity {
    private RecyclerView mCouponProductsRv;
    private TextView mErrorState;
    private TextView mEmptyState;
    private ViewStateSwitcher mViewStateSwitcher;
    private CouponProductAdapter mAdapter;
    private List<Datum> mDataList;
    private String mCategoryCode;
    private Toolbar toolbar;
    /**
     * Stays null until a radio button is checked in the cart dialog, and is never reset. A later
     * dialog therefore reuses the previous choice if OK is pressed without a new one.
     */
    private String screen = null;
    /**
     * Always 1: no code shown here changes it, so only the first page is requested.
     */
    private Long pageNo = Long.valueOf(1);
    private boolean isFFV = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_product);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // True only for a non-null, non-empty "FF" extra; a missing extra or "" gives false.
        String val = getIntent().getStringExtra("FF");
        if (val != null && val.length() > 0)
            isFFV = true;
        else isFFV = false;
        mCouponProductsRv = (RecyclerView) findViewById(R.id.coupon_products_rv);
        mErrorState = (TextView) findViewById(R.id.error_state);
        mEmptyState = (TextView) findViewById(R.id.empty_state);
        View progressState = findViewById(R.id.progress_state);
        mCategoryCode = getIntent().getStringExtra("category_code");

        mDataList = new ArrayList<>();
        // Each of the four views is registered under its own state, so showProgressStates,
        // showContentStates, showEmptyStates and showErrorStates can switch between them.
        mViewStateSwitcher = new ViewStateSwitcher.with(this)
                .addProgressState(progressState)
                .addContentState(mCouponProductsRv)
                .addEmptyState(mEmptyState)
                .addErrorState(mErrorState)
                .build();
        mAdapter = new CouponProductAdapter(mDataList, R.layout.item_store);
        mCouponProductsRv.setHasFixedSize(true);
        // Three cells per row.
        mCouponProductsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mCouponProductsRv.setAdapter(mAdapter);
        // The request is sent once, on creation; results arrive through the @Subscribe methods,
        // which are registered in onStart.
        initiateServiceCall();
    }

    private void initiateServiceCall() {
        // With no connection only a snackbar appears, and the view state is left as it was.
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            // MetaData carries the area code, the category from the intent, the literal "desc",
            // the page number and the id stored by AppUtils.
            GetCouponProductRequest request = new GetCouponProductRequest(new MetaData(
                    appUtils.getAreaCode(), mCategoryCode, "desc", pageNo, appUtils.getId())
            );
            service.CouponProductRequest(request);
            // The progress view is shown right after the request is sent and stays until a success
            // or failure event arrives.
            mViewStateSwitcher.showProgressStates();
        } else {
            ToastArsenal.showNoInternetSnackBar(mCouponProductsRv);
        }
    }

    @Subscribe
    public void onCouponProductFatched(ApiEvents.OnCouponProductFatched fatched) {
        // Replaces the field with the response's list. The adapter is given the new list through
        // updateAdapter, because the list it was built with is a different object.
        mDataList = fatched.getResponse().getData();
        // An empty result shows the empty view but still passes the empty list to the adapter
        // below.
        if (mDataList.isEmpty()) {
            mViewStateSwitcher.showEmptyStates();
        } else {
            mViewStateSwitcher.showContentStates();
        }
        if (mAdapter != null) {
            mAdapter.updateAdapter(mDataList);
        }
    }

    @Subscribe
    public void onCouponProductNotFatched(ApiEvents.OnCouponProductFatchedFaild notFatched) {
        // The message is chosen in this order: the reason if there is one, otherwise the toString
        // of the attached object, otherwise a fixed text. Every path ends in the error state.
        if (notFatched.getReason() != null) {
            mViewStateSwitcher.showErrorStates();
            mErrorState.setText(notFatched.getReason());
        } else {
            if (notFatched.getObject() != null) {
                mErrorState.setText(notFatched.getObject().toString());
            } else {
                mErrorState.setText("Error Occurred");
            }
        }
        mViewStateSwitcher.showErrorStates();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the subscribers only run while the activity
        // is started.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onStoreProductClick(ClickEvents.OnStoreProductClick click) {
        // Opens the detail screen with the product id, the price under the key "pp", and "coupon"
        // as the source screen.
        Intent in = new Intent(this, FoodItemDetail.class);
        in.putExtra("productId", click.getProductId());
        in.putExtra("pp", click.getPrice());
        in.putExtra("screen", "coupon");
        startActivity(in);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This DashBoardActivity object is created directly rather than started. It serves only to
        // hold the cart icon in its mCartMenuIcon field, while the badge text comes from the
        // static mCartCount.
        DashBoardActivity dba = new DashBoardActivity();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        dba.mCartMenuIcon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        DashBoardActivity.setBadgeCount(this, dba.mCartMenuIcon, String.valueOf(DashBoardActivity.mCartCount));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so the cart item counts as handled; every other item is passed to the
        // superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_cart:
                ShowScreenSelectorAlertDialogBox();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void ShowScreenSelectorAlertDialogBox() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialog = getLayoutInflater().inflate(R.layout.cart_dialog, null);
        dialogBuilder.setView(dialog);
        final RadioGroup mScreenSelector = (RadioGroup) dialog.findViewById(R.id.rgScreen);
        final TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        final TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        final RadioButton food = (RadioButton) dialog.findViewById(R.id.rb_food);
        final RadioButton store = (RadioButton) dialog.findViewById(R.id.rb_store);
        final RadioButton coupon = (RadioButton) dialog.findViewById(R.id.rb_coupon);
        new DashBoardActivity();
        // The labels show the static per-type cart counts from DashBoardActivity as they are when
        // the dialog opens.
        food.setText("Food       : " + String.valueOf(DashBoardActivity.mFoodCartCount) + " item in Cart");
        store.setText("Store       : " + String.valueOf(DashBoardActivity.mStoreCartCount) + " item in Cart");
        coupon.setText("Coupon   : " + String.valueOf(DashBoardActivity.mCouponCartCount) + " item in Cart");
        // Stores the checked type in the activity field screen; ids other than the three listed
        // leave it unchanged.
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

        // The dialog is shown before the button listeners are set. This still works because the
        // listeners are attached to the same inflated views before any click can happen.
        final AlertDialog b = dialogBuilder.create();
        b.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(CouponProductActivity.this, CartActivity.class);
                // If no radio button was ever checked, the extra is null; otherwise it is the most
                // recent choice, possibly one from an earlier dialog.
                in.putExtra("screen", screen);
                startActivity(in);
                b.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without opening the cart; the screen field keeps any choice
                // made.
                b.cancel();
            }
        });
    }
}
