/*
 * Shows one product's detail for one of three catalogues, chosen by the "screen" intent extra
 * ("food", "store" or "coupon"), and lets the user pick a quantity and, for food, a spice level
 * before adding it to the cart. setupUi reads the extras and then requests the detail over the
 * network. The reply comes back as an Otto bus event, delivered only while the activity is
 * registered between onStart and onStop, and fills the views. The buy button sends an add-to-cart
 * request for that type; its success event bumps DashBoardActivity's static cart count and opens
 * CartActivity. mScreen decides both which request is sent and which quantity limits apply.
 */
package com.solvevio.www.ui.food;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.addCouponToCart.AddCouponToCartRequest;
import com.solvevio.www.models.request.addFoodToCard.AddFoodToCartRequest;
import com.solvevio.www.models.request.productDetail.ProductDetailRequest;
import com.solvevio.www.models.request.storeToCart.MetaData;
import com.solvevio.www.models.request.storeToCart.StoreToCartRequest;
import com.solvevio.www.models.response.ProductDetailResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener for the plus, minus and buy views, and its own
 * checked-change listener for the spice-level radio group.
 */
public class FoodItemDetail extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView mAddItem, mRemoveItem, mProductImage;
    private TextView mNoOfItem, mItemName, mItemPrice, mItemDescription;
    /**
     * Quantity shown in mNoOfItem. It starts from the "itemCount" extra (0 when absent), the minus
     * button never takes it below 0, and it is sent as a string in every add-to-cart request.
     */
    private int mItemCount;
    private Button mBuy;
    private Toolbar toolbar;
    private RadioGroup mRGSpicyLevel;
    private List<ProductDetailResponse> detailList = new ArrayList<>();
    private String mProductId;
    private ViewStateSwitcher mViewStateSwitcher;
    private ScrollView itemDetail;
    private TextView mErrorState;
    /**
     * Product type from the "screen" extra, compared ignoring case. For requests, any value other
     * than store or coupon, null included, takes the food path. The quantity checks in onClick
     * accept only the three named values.
     */
    private String mScreen = null;
    /**
     * The cart picker's choice, apart from mScreen so that picking a tab leaves this item's type.
     */
    private String mCartScreen = null;
    /**
     * Defaults to "medium" until the radio group reports a change, and is sent only with food
     * add-to-cart requests.
     */
    private String mSpicyLevel = "medium";
    /**
     * Read only when mScreen is "food"; for other types it stays 0 and is not consulted. Example:
     * with 3 available and a count of 3, plus is refused (3 > 3 is false) while buy is allowed (3
     * >= 3).
     */
    private int mAvailableQuantity = 0;
    /**
     * Optional "pp" extra. When present, it replaces the computed price text for store and coupon
     * items, but food items ignore it.
     */
    private String priceAndPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_item_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the action bar is what lets onCreateOptionsMenu put the cart icon and
        // its badge on it.
        setSupportActionBar(toolbar);
        // setupUi has to run after setContentView, because every findViewById in it depends on the
        // inflated layout.
        setupUi();
    }

    private void setupUi() {
        mAddItem = (ImageView) findViewById(R.id.imgAdd);
        mRemoveItem = (ImageView) findViewById(R.id.imgSubstract);
        mProductImage = (ImageView) findViewById(R.id.img_foodItemImage);
        mNoOfItem = (TextView) findViewById(R.id.tv_noOfItemInCart);
        mItemName = (TextView) findViewById(R.id.itemName);
        mItemPrice = (TextView) findViewById(R.id.itemPrice);
        mItemDescription = (TextView) findViewById(R.id.itemDesc);
        mBuy = (Button) findViewById(R.id.btnBuy);
        mRGSpicyLevel = (RadioGroup) findViewById(R.id.rg_spicy_level);
        itemDetail = (ScrollView) findViewById(R.id.sv_itemDetail);

        // The switcher flips between content, error, empty and progress views. Each request
        // starter shows progress, and the bus handlers switch back to content.
        View progressState = findViewById(R.id.progress_state);
        View emptyState = findViewById(R.id.empty_state);
        mErrorState = (TextView) findViewById(R.id.error_state);
        /*Constructing the view state switcher with all states*/
        mViewStateSwitcher = new ViewStateSwitcher.with(this)
                .addContentState(itemDetail)
                .addErrorState(mErrorState)
                .addEmptyState(emptyState)
                .addProgressState(progressState)
                .build();

        // The extras are read before initiatServiceCall because the request needs mProductId, and
        // mScreen picks the endpoint.
        mItemCount = getIntent().getIntExtra("itemCount", 0);
        mProductId = getIntent().getStringExtra("productId");
        priceAndPoints = getIntent().getStringExtra("pp");
        mScreen = getIntent().getStringExtra("screen");
        if (mScreen != null && mScreen.equalsIgnoreCase("food")) {
            mAvailableQuantity = getIntent().getIntExtra("available_quantities", 0);
        }
        mNoOfItem.setText(String.valueOf(mItemCount));
        mAddItem.setOnClickListener(this);
        mRemoveItem.setOnClickListener(this);
        mBuy.setOnClickListener(this);
        mRGSpicyLevel.setOnCheckedChangeListener(this);
        // Without a network connection nothing is requested here and the switcher's state is not
        // changed.
        initiatServiceCall();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBuy:
                // Store and coupon purchases have no stock limit here, while food needs the
                // available stock to be at least the chosen count. A null or unrecognised mScreen
                // falls through to the toast.
                if (mScreen != null && (mScreen.equalsIgnoreCase("store") || mScreen.equalsIgnoreCase("coupon"))) {
                    initiatAddToCartServiceCall();

                } else if (mScreen != null && mScreen.equalsIgnoreCase("food") && mAvailableQuantity >= mItemCount) {
                    initiatAddToCartServiceCall();
                } else {
                    ToastArsenal.showToast(this, "Quantity Not Available");
                }
                break;
            case R.id.imgSubstract:
                // The guard stops the count from going negative. A count of 0 can still be sent by
                // the buy button.
                if (mItemCount > 0) {
                    mItemCount--;
                    mNoOfItem.setText(String.valueOf(mItemCount));
                }
                break;
            case R.id.imgAdd:
                // The food branch uses a strict comparison, so the count can reach the available
                // quantity but not pass it.
                if (mScreen != null && (mScreen.equalsIgnoreCase("store") || mScreen.equalsIgnoreCase("coupon"))) {
                    mItemCount++;
                    mNoOfItem.setText(String.valueOf(mItemCount));
                } else if (mScreen != null && mScreen.equalsIgnoreCase("food") && mAvailableQuantity > mItemCount) {
                    mItemCount++;
                    mNoOfItem.setText(String.valueOf(mItemCount));
                } else {
                    ToastArsenal.showToast(this, "Quantity Not Available");
                }
                break;
        }
    }

    /**
     * Formats the current time in the default time zone as four 24-hour digits, so 2:05 pm gives
     * "1405".
     */
    public String getTime() {
        DateFormat df = new SimpleDateFormat("HHmm");
        return df.format(Calendar.getInstance().getTime());
    }

    /**
     * Builds the request body for the item's type from the area code and user id held by AppUtils
     * plus the count and product id. Only the food body carries the spice level. Progress is shown
     * right after sending, and the matching bus handler is expected to move the view on.
     */
    private void initiatAddToCartServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            String areCode = appUtils.getAreaCode();
            String userId = appUtils.getId();
            // onClick reaches this only for "store", "coupon" or "food" with enough stock, so in
            // practice the final branch handles food.
            if (mScreen != null && mScreen.equalsIgnoreCase("store")) {
                StoreToCartRequest requestStore = new StoreToCartRequest(new MetaData(areCode, userId, String.valueOf(mItemCount),
                        mProductId));
                service.getStoreCartRequest(requestStore);
                mViewStateSwitcher.showProgressStates();

            } else if (mScreen != null && mScreen.equalsIgnoreCase("coupon")) {
                AddCouponToCartRequest requestCoupon = new AddCouponToCartRequest(new com.solvevio.www.models.request.addCouponToCart.MetaData(areCode,
                        userId, String.valueOf(mItemCount), mProductId));
                service.addCouponToCart(requestCoupon);
                mViewStateSwitcher.showProgressStates();
            } else {
                AddFoodToCartRequest requestFood = new AddFoodToCartRequest(new com.solvevio.www.models.request.addFoodToCard.MetaData(areCode,
                        userId, String.valueOf(mItemCount), mProductId, mSpicyLevel));
                service.addFoodToCard(requestFood);
                mViewStateSwitcher.showProgressStates();
            }

        }
    }

    /**
     * Food add response. On "success" (ignoring case) it increments the shared cart count and
     * opens the cart on the food tab; otherwise it toasts the server's message. The content view
     * is restored in both cases.
     */
    @Subscribe
    public void onAddToCartSuccess(ApiEvents.OnAddToFoodCartFatched fatched) {
        if (fatched.getResponse().getStatus().equalsIgnoreCase("success")) {
            new DashBoardActivity();
            DashBoardActivity.mCartCount++;
            Intent in = new Intent(this, CartActivity.class);
            in.putExtra("screen", "food");
            startActivity(in);
        } else {
            ToastArsenal.showToast(this, fatched.getResponse().getMessage());
        }
        mViewStateSwitcher.showContentStates();
    }

    /**
     * Store add response. Only an "error" status restores the content view and shows the message.
     * On success the progress view stays while CartActivity opens, and any other status changes
     * nothing.
     */
    @Subscribe
    public void onAddToStoreSuccess(ApiEvents.OnStoreTOCartRequestFatched fatched) {
        if (fatched.getResponse().getStatus().equalsIgnoreCase("success")) {
            new DashBoardActivity();
            DashBoardActivity.mCartCount++;
            Intent in = new Intent(this, CartActivity.class);
            in.putExtra("screen", "store");
            startActivity(in);
        } else if (fatched.getResponse().getStatus().equalsIgnoreCase("error")) {
            mViewStateSwitcher.showContentStates();
            ToastArsenal.showToast(this, fatched.getResponse().getMessage());
        }

    }

    /**
     * Coupon add response. The event's payload is not inspected, so every delivery counts as a
     * success and raises the cart count.
     */
    @Subscribe
    public void onAddToCouponSuccess(ApiEvents.OnCouponAddedToCart addedToCart) {
        new DashBoardActivity();
        DashBoardActivity.mCartCount++;
        Intent in = new Intent(this, CartActivity.class);
        in.putExtra("screen", "coupon");
        startActivity(in);
        mViewStateSwitcher.showContentStates();
    }

    /**
     * The detail request carries only the area code and product id. The endpoint is picked by
     * mScreen in the same order as for add-to-cart, with food as the fallback.
     */
    private void initiatServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            String areCode = appUtils.getAreaCode();
            ProductDetailRequest request = new ProductDetailRequest(new com.solvevio.www.models.request.productDetail.MetaData(areCode,
                    mProductId));
            if (mScreen != null && mScreen.equalsIgnoreCase("store")) {
                service.getStoreProductDetail(request);
                mViewStateSwitcher.showProgressStates();
            } else if (mScreen != null && mScreen.equalsIgnoreCase("coupon")) {
                service.getCouponProductDetailFatched(request);
                mViewStateSwitcher.showProgressStates();
            } else {
                service.getFoodProductDetail(request);
                mViewStateSwitcher.showProgressStates();
            }

        }
    }

    /**
     * Food detail. The price is shown as the raw sprice without the rupee prefix, priceAndPoints
     * is not used, and the description is rendered as HTML.
     */
    @Subscribe
    public void onProductDetailFatched(ApiEvents.OnFoodProductDetailFetched fatched) {
        if (fatched.getResponse() != null) {
            mViewStateSwitcher.showContentStates();
            Picasso.with(this).load(fatched.getResponse().getImage()).into(mProductImage);
            mItemName.setText(fatched.getResponse().getName());
            mItemPrice.setText(fatched.getResponse().getSprice());
            mItemDescription.setText(Html.fromHtml(fatched.getResponse().description));
        }
    }

    /**
     * Store detail. The spice group is hidden because spice level is sent only for food, and the
     * price is prefixed with the rupee sign unless a "pp" text was passed in.
     */
    @Subscribe
    public void onStoreProductDetailFatched(ApiEvents.OnStoreProductDetailFetched fatched) {
        if (fatched.getResponse() != null) {
            mViewStateSwitcher.showContentStates();
            mRGSpicyLevel.setVisibility(View.GONE);
            Picasso.with(this).load(fatched.getResponse().getImage()).into(mProductImage);
            String price = "₹ : " + fatched.getResponse().getSprice();
            mItemName.setText(fatched.getResponse().getName());
            if (priceAndPoints != null) {
                mItemPrice.setText(priceAndPoints);
            } else {
                mItemPrice.setText(price);
            }
            mItemDescription.setText(Html.fromHtml(fatched.getResponse().description));
            mRGSpicyLevel.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onCouponDetailFatched(ApiEvents.OnCouponProdutDetailFatched fatched) {

        if (fatched.getResponse() != null) {
            mViewStateSwitcher.showContentStates();
            mRGSpicyLevel.setVisibility(View.GONE);
            Picasso.with(this).load(fatched.getResponse().getImage()).into(mProductImage);
            String price = "₹ : " + fatched.getResponse().getSprice();
            // For coupons the title shows the vendor name instead of a product name.
            mItemName.setText(fatched.getResponse().getVendorName());
            if (priceAndPoints != null) {
                mItemPrice.setText(priceAndPoints);
            } else {
                mItemPrice.setText(price);
            }
            mItemDescription.setText(Html.fromHtml(fatched.getResponse().getDescription()));
            mRGSpicyLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the cart item's icon as a LayerDrawable and has DashBoardActivity.setBadgeCount draw
     * the static mCartCount on it. The badge reflects the count at the moment the menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        DashBoardActivity dba = new DashBoardActivity();
        getMenuInflater().inflate(R.menu.main, menu);
        dba.mCartMenuIcon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        DashBoardActivity.setBadgeCount(this, dba.mCartMenuIcon, String.valueOf(DashBoardActivity.mCartCount));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The cart action opens a chooser dialog for which cart tab to show, rather than
            // opening the cart directly.
            case R.id.action_cart:
                ShowScreenSelectorAlertDialogBox();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void ShowScreenSelectorAlertDialogBox() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.cart_dialog, null);
        dialogBuilder.setView(dialog);
        final RadioGroup mScreenSelector = (RadioGroup) dialog.findViewById(R.id.rgScreen);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        RadioButton food = (RadioButton) dialog.findViewById(R.id.rb_food);
        RadioButton store = (RadioButton) dialog.findViewById(R.id.rb_store);
        RadioButton coupon = (RadioButton) dialog.findViewById(R.id.rb_coupon);
        new DashBoardActivity();
        // Each option's label shows that type's static cart count from DashBoardActivity.
        food.setText("Food       : " + String.valueOf(DashBoardActivity.mFoodCartCount) + " item in Cart");
        store.setText("Store       : " + String.valueOf(DashBoardActivity.mStoreCartCount) + " item in Cart");
        coupon.setText("Coupon   : " + String.valueOf(DashBoardActivity.mCouponCartCount) + " item in Cart");
        // Reset on every opening, so pressing OK without touching the radio group opens the cart
        // on this item's own type, and a choice from an earlier dialog does not carry over.
        mCartScreen = mScreen;
        mScreenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_food:
                        mCartScreen = "food";
                        break;
                    case R.id.rb_store:
                        mCartScreen = "store";

                        break;
                    case R.id.rb_coupon:
                        mCartScreen = "coupon";

                        break;
                }
            }
        });
        final AlertDialog b = dialogBuilder.create();
        b.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(FoodItemDetail.this, CartActivity.class);
                in.putExtra("screen", mCartScreen);
                startActivity(in);
                // Cancelling after startActivity closes the dialog so it is not still showing when
                // the user returns from the cart.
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
     * Has the public void (View) signature that a layout's onClick attribute needs. It raises the
     * shared cart count by one and redraws the badge through setBadgeCount with the new value.
     */
    public void onClickIncrementCartCount(View view) {
        DashBoardActivity dba = new DashBoardActivity();
        DashBoardActivity.mCartCount++;
        DashBoardActivity.setBadgeCount(this, dba.mCartMenuIcon, String.valueOf(DashBoardActivity.mCartCount));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means detail and add-to-cart events
        // posted while the activity is stopped do not reach these handlers.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than low, medium and high leave mSpicyLevel unchanged.
        switch (checkedId) {
            case R.id.low:
                mSpicyLevel = "low";
                break;
            case R.id.medium:
                mSpicyLevel = "medium";
                break;
            case R.id.high:
                mSpicyLevel = "high";
                break;
        }
    }
}
