/*
 * Shows the products of one food category in a two-column grid and adds products to the food cart.
 * setupUi reads the category code from the intent and sends the product request. The result, like
 * add-to-cart requests and their replies, arrives as bus events, which reach the activity only
 * between onStart and onStop. A successful add increments the cart counters held on
 * DashBoardActivity and redraws the toolbar badge. The cart menu item opens a dialog for choosing
 * the food, store or coupon cart before CartActivity is started with that choice.
 */
package com.solvevio.www.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.solvevio.www.adapter.FreeFoodAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.addFoodToCard.AddFoodToCartRequest;
import com.solvevio.www.models.request.product.MetaData;
import com.solvevio.www.models.request.product.ProductRequest;
import com.solvevio.www.models.response.food_products.Product;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.utils.AppUtils;
import com.solvevio.www.utils.BadgeDrawable;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FoodProductsActivity extends AppCompatActivity {
    private RecyclerView rvFood;
    /**
     * Starts empty so the adapter has a list before the reply; onProductFetched replaces this
     * reference rather than filling it.
     */
    private List<Product> foodProductList = new ArrayList<>();

    private String mAreaCode;

    private String mCategoryCode;

    /*Local references*/
    private String mSpicyLevel = "medium";
    /**
     * Cart chosen in the dialog, "food", "store" or "coupon"; null means no choice yet, and OK
     * ignores taps until one is made.
     */
    private String screen = null;
    /**
     * Set in onCreateOptionsMenu; onAddToCartSuccess redraws the badge on it, and it is null until
     * the menu exists.
     */
    public LayerDrawable mCartMenuIcon;
    /**
     * Page number sent with the product request; nothing shown changes it from 1.
     */
    private Long pageNo = 1l;


    /*Food Products from response*/

    private TextView mErrorState;
    private FreeFoodAdapter mAdapter;
    private ViewStateSwitcher mViewStateSwitcher;
    private Toolbar toolbar;
    /**
     * Used only to read and update the cart counters and to call setBadgeCount.
     */
    DashBoardActivity dba = new DashBoardActivity();

    /**
     * Holds the view carried by the most recent add-to-cart event.
     */
    public View view = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_products);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setupUi also sends the first product request, so the view state must be built before it.
        setupUi();
    }

    private void setupUi() {
        rvFood = (RecyclerView) findViewById(R.id.store_category_rv);
        View progressState = findViewById(R.id.progress_state);
        mErrorState = (TextView) findViewById(R.id.error_state);
        View emptyState = findViewById(R.id.empty_state);
        // The area extra is kept in mCategoryCode's sibling field, but the request below takes its
        // area from AppUtils instead.
        mAreaCode = getIntent().getStringExtra("area_code");

        mCategoryCode = getIntent().getStringExtra("category_code");

        mViewStateSwitcher = new ViewStateSwitcher.with(this)
                .addContentState(rvFood)
                .addErrorState(mErrorState)
                .addEmptyState(emptyState)
                .addProgressState(progressState)
                .build();

        // Two columns per row.
        rvFood.setLayoutManager(new GridLayoutManager(this, 2));
        rvFood.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new FreeFoodAdapter(foodProductList, R.layout.item_food);
        rvFood.setAdapter(mAdapter);

        initiateFoodProductServiceCall();
    }

    private void initiateFoodProductServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(this)) {

            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);

            // Metadata sent is the AppUtils area, the category, an empty third value, sort order
            // "desc" and the page number.
            ProductRequest request = new ProductRequest(new MetaData(appUtils.getAreaCode(), mCategoryCode, "", "desc", pageNo));
            service.getFoodProducts(request);
            mViewStateSwitcher.showProgressStates();
        } else {
            // Only a snackbar is shown; the view state is not changed, so whatever state was
            // visible stays.
            ToastArsenal.showNoInternetSnackBar(rvFood);
        }
    }

    /**
     * Caches the cart icon and sets its badge to the current total cart count.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        final MenuItem item = menu.findItem(R.id.action_cart);
        mCartMenuIcon = (LayerDrawable) item.getIcon();
        dba.setBadgeCount(this, mCartMenuIcon, String.valueOf(dba.mCartCount));
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cart:
                ShowScreenSelectorAlertDialogBox();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Builds the cart chooser dialog; each radio label shows that cart's count, e.g. a food count
     * of 2 gives "Food       : 2 item in Cart".
     */
    private void ShowScreenSelectorAlertDialogBox() {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialog = getLayoutInflater().inflate(R.layout.cart_dialog, null);
        dialogBuilder.setView(dialog);

        final RadioGroup mScreenSelector = dialog.findViewById(R.id.rgScreen);
        final TextView btnOk = dialog.findViewById(R.id.btnOk);
        final TextView btnCancel = dialog.findViewById(R.id.btnCancel);

        RadioButton food = dialog.findViewById(R.id.rb_food);
        RadioButton store = dialog.findViewById(R.id.rb_store);
        RadioButton coupon = dialog.findViewById(R.id.rb_coupon);

        DashBoardActivity dba = new DashBoardActivity();
        food.setText("Food       : " + String.valueOf(dba.mFoodCartCount)+" item in Cart");
        store.setText("Store       : " + String.valueOf(dba.mStoreCartCount)+" item in Cart");
        coupon.setText("Coupon   : " + String.valueOf(dba.mCouponCartCount)+" item in Cart");

        // Each opening starts with no choice, as its radio buttons do; OK waits for one.
        screen = null;
        // Maps the checked radio id to the screen name passed to CartActivity; any other id leaves
        // screen unchanged.
        mScreenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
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

        // The listeners are attached right after show on the same thread, before any tap can be
        // handled.
        final AlertDialog b = dialogBuilder.create();
        b.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen == null)
                    return;
                Intent in = new Intent(FoodProductsActivity.this, CartActivity.class);
                in.putExtra("screen", screen);
                startActivity(in);
                // The dialog closes only after CartActivity is started.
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

    @Override
    protected void onStart() {
        super.onStart();
        // Registration must come before any bus event this activity handles can be delivered,
        // including the product reply.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onProductFetched(ApiEvents.OnFoodProductsFetched productsFetched) {

        // The response's list replaces the local reference.
        foodProductList = productsFetched.getProductResponse().getProducts();

        Integer st = productsFetched.getProductResponse().getStartTime();
        Integer et = productsFetched.getProductResponse().getEndTime();

        // The start and end times from the response are saved through AppUtils.
        AppUtils ap = new AppUtils(this);
        ap.setstartTime(st);
        ap.setendTime(et);

        // An empty product list shows the empty view instead of the grid.
        if (foodProductList.isEmpty())
            mViewStateSwitcher.showEmptyStates();
        else
            mViewStateSwitcher.showContentStates();
        if (mAdapter != null)
            mAdapter.updateAdapter(foodProductList);
    }

    /**
     * Sends an add-to-cart request built from the event's user, area, quantity and product, with
     * spicy level always "medium". Without a connection nothing is sent and no message is shown.
     */
    @Subscribe
    public void onAddToCartCall(ApiEvents.onAddToCartCall addToCartCall) {
        if (NetworkArsenal.haveNetworkConnection(this)) {

            FreeFoodRestService service = new FreeFoodRestService();
            String userId = addToCartCall.getUserId();
            String areaCode = addToCartCall.getAreaCode();
            String quantity = String.valueOf(addToCartCall.getmQuantity());
            String productId = addToCartCall.getProductId();
            view = addToCartCall.getView();
            AddFoodToCartRequest request = new AddFoodToCartRequest(new com.solvevio.www.models.request.addFoodToCard.MetaData(areaCode, userId, quantity, productId, mSpicyLevel));
            service.addFoodToCard(request);
            // Progress stays until a success or failure event switches back to content.
            mViewStateSwitcher.showProgressStates();
        }
    }

    /**
     * Content is restored first; the counters rise only when the status equals "success" ignoring
     * case, so a total of 3 becomes a badge of "4" and the status is toasted.
     */
    @Subscribe
    public void onAddToCartSuccess(ApiEvents.OnAddToFoodCartFatched fatched) {
        mViewStateSwitcher.showContentStates();
        if (fatched.getResponse().getStatus().equalsIgnoreCase("success")) {
            dba.mFoodCartCount++;
            dba.mCartCount++;

            dba.setBadgeCount(this, mCartMenuIcon, String.valueOf(dba.mCartCount));
            ToastArsenal.showToast(this, fatched.getResponse().getStatus());
        }
    }

    /**
     * A failed add restores the content view and toasts the reason.
     */
    @Subscribe
    public void onAddToCartFaildToFatched(ApiEvents.OnAddToCartNotFatched notFatched) {
        mViewStateSwitcher.showContentStates();
        ToastArsenal.showToast(this, notFatched.getReason());
    }


    /**
     * Uses the same fallback order for the error text as the categories screen: reason, object,
     * fixed message.
     */
    @Subscribe
    public void onProductNotFetched(ApiEvents.OnFoodProductsNotFetched productsNotFetched) {
        if (productsNotFetched.getReason() != null) {
            mErrorState.setText(productsNotFetched.getReason());
        } else if (productsNotFetched.getObject() != null) {
            mErrorState.setText(productsNotFetched.getObject().toString());
        } else {
            mErrorState.setText("Error Occurred");
        }
        mViewStateSwitcher.showErrorStates();
    }

    /**
     * Reuses the BadgeDrawable already in the ic_badge layer when there is one, else creates one;
     * mutate keeps the change from spreading to other drawables loaded from the same resource.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }
}
