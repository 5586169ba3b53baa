/*
 * Runs the dashboard screen. It sets up a navigation drawer, four tiles and an image slider that
 * advances by itself, then sends network requests for cart contents, coupon categories, the user
 * profile and points. The answers arrive at the @Subscribe methods while the activity is
 * registered on the bus, between onStart and onStop. Each of the three cart answers stores its
 * section count in a static field and sums all three into a badge on the cart menu icon, which
 * exists only after onCreateOptionsMenu. The voucher tile relies on voucherGUID from the category
 * answer, and each location fix is reverse-geocoded so its postal code can be sent to the server.
 */
package com.solvevio.www.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.solvevio.www.R;
import com.solvevio.www.adapter.ImageVpAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.cart.CartDetail;
import com.solvevio.www.models.request.couponCartDetail.GetCouponCartDetailReq;
import com.solvevio.www.models.request.couponCategories.GetCouponCategoriesRequest;
import com.solvevio.www.models.request.getProfile.GetProfileRequest;
import com.solvevio.www.models.request.getProfile.MetaData;
import com.solvevio.www.models.request.storeCartDetail.StoreCartDetailRequest;
import com.solvevio.www.models.request.zipcodeRequest;
import com.solvevio.www.models.response.CouponCategoriesResponse;
import com.solvevio.www.models.response.GetUserProfileResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.coupon.CouponProductActivity;
import com.solvevio.www.ui.navActivity.AddressActivity;
import com.solvevio.www.ui.navActivity.FaqActivity;
import com.solvevio.www.ui.navActivity.HelpActivity;
import com.solvevio.www.ui.navActivity.MyOrderActivity;
import com.solvevio.www.ui.navActivity.ReferNEarnActivity;
import com.solvevio.www.ui.navActivity.ReferNEarnCashActivity;
import com.solvevio.www.ui.navActivity.TermsAndCondition;
import com.solvevio.www.utils.AppUtils;
import com.solvevio.www.utils.BadgeDrawable;
import com.solvevio.www.utils.IntentConstants;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener for the four tiles and its own drawer-item listener, so
 * onClick and onNavigationItemSelected each switch on the view or item id.
 */
public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 101;
    /**
     * initiateServiceCall shows the loader, and either coupon-category event, success or failure,
     * dismisses it, so it stays up until one of them arrives.
     */
    private ProgressDialog loader;
    private Toolbar toolbar;
    private ViewPager mDashboardSliderVp;
    private CirclePageIndicator mPageIndicator;
    private RelativeLayout mBuyFoodTile;
    private RelativeLayout mVoucherTile;
    private RelativeLayout mCouponTile;
    private RelativeLayout mStoreTile;
    /**
     * These counts are static, so they outlive this activity instance and are shared by every
     * instance; each one is overwritten only by its matching cart answer.
     */
    public static int mCouponCartCount = 0;
    public static int mFoodCartCount = 0;
    public static int mStoreCartCount = 0;
    /**
     * Evaluated once when the class loads, so this stays 0 until a cart answer or
     * onClickIncrementCartCount recomputes it.
     */
    public static int mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    /**
     * Holds the cart section chosen in the dialog, "food", "store" or "coupon", or null while
     * nothing is chosen; it is passed to CartActivity as the "screen" extra.
     */
    private String screen = null;
    /**
     * Set from the latest location fix and read only by the reverse-geocoding call in the
     * listener.
     */
    private Double latitude, longitude;
    /**
     * Holds the area code from the launching intent, or the stored one as a fallback; tile clicks
     * write it back to storage and forward it to the next screen.
     */
    private String mAreaCode;
    private TextView mName;
    private TextView mMobile;
    private TextView mStorePoints;
    private TextView mUserName;
    private TextView mMobileNo;
    private TextView mFoodVoucherPoint;
    private TextView mFreeFoodPoints;
    private View drawerHeader;
    /**
     * Holds the guid of the coupon category whose name matches "0% Points - 100% Cash". Until the
     * category answer sets it, a voucher tap falls through to the landing page with no "screen"
     * extra.
     */
    private String voucherGUID;
    /**
     * Each profile answer replaces the list, and only its first element is read.
     */
    private List<GetUserProfileResponse> userProfile = new ArrayList<>();
    /**
     * setupVp creates the timer and onDestroy cancels it; its background thread only posts work to
     * the main thread through a Handler.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("FREE FOOD");
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match whether the drawer is open or closed right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        // The name, mobile and points labels are found in the first header view of the navigation
        // view, not in the activity layout.
        drawerHeader = mNavigationView.getHeaderView(0);
        AppUtils appUtils = new AppUtils(DashBoardActivity.this);
        mUserName = (TextView) drawerHeader.findViewById(R.id.username);
        // Stored values are shown at once; onUserProfileFatch overwrites them with the server's
        // values when its answer arrives.
        mUserName.setText(appUtils.getUserName());
        mMobileNo = (TextView) drawerHeader.findViewById(R.id.mobile_no);
        mMobileNo.setText(appUtils.getMobileNO());
        mFoodVoucherPoint= (TextView) drawerHeader.findViewById(R.id.txtFoodVoucherPoint);
        mStorePoints = (TextView) drawerHeader.findViewById(R.id.txtStorePoint);
        mDashboardSliderVp = (ViewPager) findViewById(R.id.dashboard_slider_vp);
        mPageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        mBuyFoodTile = (RelativeLayout) findViewById(R.id.tile_buy_food);
        mCouponTile = (RelativeLayout) findViewById(R.id.tile_coupon);
        mStoreTile = (RelativeLayout) findViewById(R.id.tile_online_store);
        mVoucherTile = (RelativeLayout) findViewById(R.id.tile_voucher);
        mBuyFoodTile.setOnClickListener(this);
        mCouponTile.setOnClickListener(this);
        mStoreTile.setOnClickListener(this);
        mVoucherTile.setOnClickListener(this);
         loader = new ProgressDialog(this);
        loader.setMessage("Loading...");
        // An area code passed by the caller wins; without one, the code saved earlier is used.
        mAreaCode = getIntent().getStringExtra("area_code");
        if (mAreaCode == null)
            mAreaCode = appUtils.getAreaCode();
        // These calls only send requests. Each result comes back later as an event, handled once
        // onStart has registered the activity on the bus.
        initiateCartDetailCall();
        initiateServiceCall();
        intiateProfileServiceCall();
        intiategetMyPoint();
        setupVp();
        requestLocationUpdates();
    }

    /**
     * The listener sends the postal code of each fix; the permission is asked for first where the
     * platform needs it.
     */
    private void requestLocationUpdates() {
        // Without coarse location granted, the method asks for it and returns;
        // onRequestPermissionsResult calls it again after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Uses the network provider with a minimum interval of 60000 ms and a minimum distance of
        // 100 m between updates; each fix goes to mLocationListener.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, mLocationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; a denial leaves
        // location updates off for this activity instance.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            requestLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both the slider timer and the location updates so neither keeps calling into a
        // destroyed activity.
        mTimer.cancel();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
    }
    /**
     * Sends the stored user id to the points endpoint, and the answer arrives as
     * OnGetPointSuccess. With no connection nothing is sent, and the header labels keep their
     * layout text.
     */
    private void intiategetMyPoint() {
        if (NetworkArsenal.haveNetworkConnection(DashBoardActivity.this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            final AppUtils appUtils = new AppUtils(DashBoardActivity.this);
            final GetProfileRequest request = new GetProfileRequest(new MetaData(appUtils.getId()));
            service.getUserPoint(request);
        }
    }
    @Subscribe
    public void OnAvailablePointsFatched(final ApiEvents.OnGetPointSuccess success) {
        // A null event or response leaves both labels unchanged.
        if (success != null && success.getResponse() != null) {
            Log.i("OnGetPointSuccess", success.getResponse().toString());
            // A null food-point value shows "0"; any other value is printed as it is.
            if (success.getResponse().getAvailableFoodPoints() != null) {
                mFoodVoucherPoint.setText(""+ success.getResponse().getAvailableFoodPoints());
            } else
                mFoodVoucherPoint.setText("0");
            // Zero and non-zero store points both end as digits, for example 250 gives "250" and 0
            // gives "0"; the else branch only writes the zero directly.
            if (success.getResponse().getAvailablePoints() != 0) {
                mStorePoints.setText(String.valueOf(success.getResponse().getAvailablePoints()).trim());
            } else
                mStorePoints.setText("0");
        }
    }
    /**
     * Sends the stored user id to the profile endpoint; onUserProfileFatch handles the answer.
     */
    private void intiateProfileServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(DashBoardActivity.this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            final AppUtils appUtils = new AppUtils(DashBoardActivity.this);
            final GetProfileRequest request = new GetProfileRequest(new MetaData(appUtils.getId()));
            service.getUserProfile(request);
        }
    }

    /**
     * The slider has three images, so its pages run from index 0 to 2; nextSlide and previousSlide
     * wrap on that count and must change with it.
     */
    private void setupVp() {
        List<Object> imageList = new ArrayList<>();
        imageList.add(R.drawable.buy_food);
        imageList.add(R.drawable.get_points);
        imageList.add(R.drawable.redeem_point);
        ImageVpAdapter adapter = new ImageVpAdapter(imageList);
        // false keeps the normal drawing order; FadePageTransformer replaces the slide with a
        // fade.
        mDashboardSliderVp.setPageTransformer(false, new FadePageTransformer());
        mDashboardSliderVp.setAdapter(adapter);
        mPageIndicator.setFillColor(Color.RED);
        mPageIndicator.setRadius(10);
        mPageIndicator.setViewPager(mDashboardSliderVp);


        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                nextSlide();
            }
        };
        // First advance after 1000 ms, then one every 5000 ms, until onDestroy cancels the timer.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 5000);
    }

    /**
     * Sends one request per cart section, each with the stored user id and the stored area code
     * rather than mAreaCode. Each answer sets its own count and recomputes the total, so the
     * answers may arrive in any order.
     */
    private void initiateCartDetailCall() {
        if (NetworkArsenal.haveNetworkConnection(DashBoardActivity.this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            final AppUtils appUtils = new AppUtils(DashBoardActivity.this);

            final GetCouponCartDetailReq couponCartRequest = new GetCouponCartDetailReq(new com.solvevio.www.models.request.couponCartDetail.MetaData(
                    appUtils.getId(), appUtils.getAreaCode()));
            final StoreCartDetailRequest storeCartRequest = new StoreCartDetailRequest(new com.solvevio.www.models.request.storeCartDetail.MetaData(
                    appUtils.getId(), appUtils.getAreaCode()));
            final CartDetail foodCartRequest = new CartDetail(new com.solvevio.www.models.request.cart.MetaData(
                    appUtils.getId(), appUtils.getAreaCode()));
            service.getCartDetail(foodCartRequest);
            service.getCouponCartDetail(couponCartRequest);
            service.getStoreCartDetail(storeCartRequest);
        }
    }

    /**
     * Sends the user id with a postal code from a location fix; onupdateZipcode shows the server's
     * status text as a toast.
     */
    private void initiatezipcodeupdate(String zipcode) {
        if (NetworkArsenal.haveNetworkConnection(DashBoardActivity.this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            final AppUtils appUtils = new AppUtils(DashBoardActivity.this);
            service.updateZipCodeResponse(new zipcodeRequest(
                    new com.solvevio.www.models.request.MetaData(appUtils.getId(), zipcode)));
        }
    }

    @Subscribe
    public void onUserProfileFatch(ApiEvents.OnGetUserProfileSuccess fatched) {
        // An empty list leaves storage and the header untouched; otherwise the first profile is
        // saved to storage, then shown in the drawer header.
        userProfile = fatched.getResponse();

        if (!userProfile.isEmpty()) {
            final AppUtils appUtils = new AppUtils(DashBoardActivity.this);

            appUtils.setName(userProfile.get(0).getName());
            appUtils.setMobileNo(userProfile.get(0).getMobile());
            appUtils.setEmail(userProfile.get(0).getEmail());
            appUtils.setStreetAddress(userProfile.get(0).getAddress());
            appUtils.setCity(userProfile.get(0).getCity());
            appUtils.setPinCode(userProfile.get(0).getPincode());
            appUtils.setArea(userProfile.get(0).getArea());
            appUtils.setReferalCode(userProfile.get(0).getReferral_code());

            mUserName = (TextView) drawerHeader.findViewById(R.id.username);
            // The name is trimmed for display only; the stored copy keeps any surrounding spaces.
            mUserName.setText(userProfile.get(0).getName().trim());
            mMobileNo = (TextView) drawerHeader.findViewById(R.id.mobile_no);
            mMobileNo.setText(userProfile.get(0).getMobile());
        }
    }

    private void initiateServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(DashBoardActivity.this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            final AppUtils appUtils = new AppUtils(DashBoardActivity.this);
            final GetCouponCategoriesRequest request = new GetCouponCategoriesRequest(
                    new com.solvevio.www.models.request.couponCategories.MetaData(appUtils.getAreaCode()));
            service.getCouponCategories(request);
            // The loader is shown only when a request was actually sent, so it is never left
            // waiting for an answer that was not requested.
            loader.show();
        }
    }

    @Subscribe
    public void onCouponCategoriesFatched(ApiEvents.OnGetCouponCategorieCall fatched) {
        final List<CouponCategoriesResponse> mCouponCatList = fatched.getResponse();
        loader.dismiss();
        // The loop does not stop at a match, so if several categories share the name the last guid
        // wins; case is ignored in the comparison.
        for (int i = 0; i < mCouponCatList.size(); i++) {
            if (mCouponCatList.get(i).getName().equalsIgnoreCase("0% Points - 100% Cash")) {
                voucherGUID = mCouponCatList.get(i).getGuid();
            }
        }
    }

    @Subscribe
    public void onCouponCategoriesNotFatched(ApiEvents.OnGetCouponCateGoriesNotFatched notFatched) {
        // Dismisses the loader on failure too; voucherGUID stays as it was.
        loader.dismiss();
    }
    @Subscribe
    public void OnFoodCartDetailFatched(ApiEvents.OnCartDetailFatched fatched){
        // Sets the food count, sums all three section counts, and redraws the badge.
        mFoodCartCount = fatched.getResponse().getCartItems();
        mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
        setBadgeCount(DashBoardActivity.this, mCartMenuIcon, String.valueOf(mCartCount));
    };

    @Subscribe
    public void onCartDetailFatched(ApiEvents.OnStoreToCartDetailRequestFatched fatched) {
        mStoreCartCount = fatched.getResponse().getCartItems();
        // Each of the three cart answers recomputes the total and redraws the badge.
        mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
        // mCartMenuIcon is assigned only in onCreateOptionsMenu; before that no badge is drawn.
        setBadgeCount(DashBoardActivity.this, mCartMenuIcon, String.valueOf(mCartCount));
    }

    @Subscribe
    public void onCouponCartDataFatched(ApiEvents.OnCouponCartDetailFatched fatched) {
        // Sets the coupon count, recomputes the total in the same way, and redraws the badge.
        mCouponCartCount = fatched.getResponse().getCartItems();
        mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
        setBadgeCount(DashBoardActivity.this, mCartMenuIcon, String.valueOf(mCartCount));
    }

    @Subscribe
    public void onupdateZipcode( ApiEvents.OnUserZipcodeUpdate updated) {
        // Shows whatever status text the server returned for the postal-code update.
        ToastArsenal.showToast(DashBoardActivity.this, updated.getResponse().getStatus());
    }

    @Override
    public void onClick(View v) {
        // One intent serves the three landing-page tiles. Each case sets its "screen" extra, then
        // the shared tail saves mAreaCode and forwards it.
        final Intent intent = new Intent(DashBoardActivity.this, LandingPageActivity.class);
        switch (v.getId()) {
            case R.id.tile_buy_food:
                intent.putExtra ( "screen", IntentConstants.FOOD_CATEGORY);
                break;
            case R.id.tile_coupon:
                intent.putExtra ( "screen", IntentConstants.COPOUN);
                break;
            case R.id.tile_online_store:
                intent.putExtra ( "screen", IntentConstants.STORE_CATEGORY);
                break;
            case R.id.tile_voucher:

                // With a known guid, the voucher tile opens the coupon product list for that
                // category instead of the landing page.
                if (voucherGUID != null && voucherGUID.length() > 0) {

                    final AppUtils appUtils = new AppUtils(DashBoardActivity.this);
                    Intent in = new Intent(this, CouponProductActivity.class);
                    in.putExtra("FF", "FFV");
                    in.putExtra("category_code", voucherGUID);
                    in.putExtra("area_code", mAreaCode);
                    in.putExtra("user_id", appUtils.getId());
                    startActivity(in);
                    // The return skips the shared tail, so on this path mAreaCode is passed as an
                    // extra but not saved to storage.
                    return;
                }
                break;

        }
        final AppUtils appUtils = new AppUtils(DashBoardActivity.this);
        appUtils.setAreaCode (mAreaCode);
        intent.putExtra ("area_code",mAreaCode);
        startActivity(intent);
    }
    public LayerDrawable mCartMenuIcon;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The cart item's icon must be a LayerDrawable with an ic_badge layer, or the cast and the
        // badge update cannot work.
        mCartMenuIcon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        // Draws the total the cart answers have set so far, because answers that came earlier
        // found no icon to draw on.
        setBadgeCount(DashBoardActivity.this, mCartMenuIcon, String.valueOf(mCartCount));
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Changes only the total. The per-section counts stay as they are, so the next cart answer
     * recomputes the total and overwrites this increment.
     */
    public void onClickIncrementCartCount(final View view) {
        mCartCount++;
        setBadgeCount(DashBoardActivity.this, mCartMenuIcon, String.valueOf(mCartCount));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The cart item opens the section chooser and reports itself handled; every other item is
        // passed to the superclass.
        boolean isCaseExecuted;
        switch (item.getItemId()) {
            case R.id.action_cart:
                isCaseExecuted = true;
                ShowScreenSelectorAlertDialogBox();
                break;
            default:
                isCaseExecuted = super.onOptionsItemSelected(item);

                break;
        }
        return isCaseExecuted;
    }

    /**
     * Each opening starts with no choice, as its radio buttons do; OK waits for one.
     */
    private void ShowScreenSelectorAlertDialogBox() {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DashBoardActivity.this);
        // The dialog layout is inflated fresh on each opening, so listeners and labels never carry
        // over between openings.
        View dialog = getLayoutInflater().inflate(R.layout.cart_dialog, null);
        dialogBuilder.setView(dialog);

        RadioGroup mScreenSelector = (RadioGroup) dialog.findViewById(R.id.rgScreen);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        RadioButton food = (RadioButton) dialog.findViewById(R.id.rb_food);
        RadioButton store = (RadioButton) dialog.findViewById(R.id.rb_store);
        RadioButton coupon = (RadioButton) dialog.findViewById(R.id.rb_coupon);

        // Each label shows the static count for its section, for example 2 food items reads "Food
        // : 2 item in Cart".
        food.setText("Food       : " + String.valueOf(mFoodCartCount) + " item in Cart");
        store.setText("Store       : " + String.valueOf(mStoreCartCount) + " item in Cart");
        coupon.setText("Coupon   : " + String.valueOf(mCouponCartCount) + " item in Cart");

        screen = null;
        // Checking a button only records the section; nothing opens until OK is tapped.
        mScreenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {

                switch (checkedId) {
                    case R.id.rb_food: {
                        screen = "food";
                        break;
                    }
                    case R.id.rb_store: {
                        screen = "store";
                        break;
                    }
                    case R.id.rb_coupon: {
                        screen = "coupon";
                        break;
                    }
                }
            }
        });
        // The dialog is created and shown before the button listeners are set, and both listeners
        // close over b so they can dismiss it.
        final AlertDialog b = dialogBuilder.create();
        b.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (screen == null)
                    return;
                Intent in = new Intent(DashBoardActivity.this, CartActivity.class);
                in.putExtra("screen", screen);
                startActivity(in);
                // Closes the dialog after the cart screen has been started.
                b.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                b.cancel();
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering while the activity is started lets the @Subscribe methods receive events;
        // onStop unregisters it, so answers that come while the activity is hidden do not reach
        // these views.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    private void nextSlide() {
        // Moves forward with a wrap after the last of the three pages, 0 to 1 to 2 to 0, with
        // smooth scrolling.
        mDashboardSliderVp.setCurrentItem(mDashboardSliderVp.getCurrentItem() == 2 ? 0 : mDashboardSliderVp.getCurrentItem() + 1, true);
    }

    private void previousSlide() {
        // Moves back with the same wrap, so page 0 goes to 2.
        mDashboardSliderVp.setCurrentItem(mDashboardSliderVp.getCurrentItem() == 0 ? 2 : mDashboardSliderVp.getCurrentItem() - 1, true);
    }

    /**
     * Cancels the ViewPager's horizontal slide so that pages fade in place. At position 0.25, for
     * example, the page is shifted back a quarter width, so it stays put, and it is drawn with
     * alpha 0.75.
     */
    private class FadePageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // A page a full width or more away is made fully transparent.
            if (position <= -1.0F || position >= 1.0F) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(0.0F);
            } else if (position == 0.0F) {
                // The centred page gets no shift and full opacity.
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(1.0F);
            } else {
                // position is between -1.0F & 0.0F OR 0.0F & 1.0F
                view.setTranslationX(view.getWidth() * -position);
                view.setAlpha(1.0F - Math.abs(position));
            }
        }
    }

    /**
     * Writes the count text into the badge layer of a cart icon and reuses a BadgeDrawable already
     * in that layer. The method is static and gets its context and icon as arguments.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        // The menu, and with it the icon, may not exist yet; onCreateOptionsMenu draws the count then.
        if (icon == null)
            return;

        BadgeDrawable badge;
        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate gives this icon its own drawable state, so the change does not spread to other
        // drawables loaded from the same resource.
        icon.mutate();
        // Putting the badge into the layer is needed when a new BadgeDrawable was made; for a
        // reused one it sets the same layer again.
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each drawer item starts its own screen; any other id does nothing.
        switch (item.getItemId()) {
            case R.id.myOrder:
                Intent myOrderIntent = new Intent(DashBoardActivity.this,
                        MyOrderActivity.class);
                startActivity(myOrderIntent);
                break;
            case R.id.address:
                Intent addressIntent = new Intent(DashBoardActivity.this,
                        AddressActivity.class);
                startActivity(addressIntent);
                break;
            case R.id.referNEarn:
                Intent earnIntent = new Intent(DashBoardActivity.this,
                        ReferNEarnActivity.class);
                startActivity(earnIntent);
                break;
            case R.id.referNEarnCash:
                Intent earnCashIntent = new Intent(DashBoardActivity.this,
                        ReferNEarnCashActivity.class);
                startActivity(earnCashIntent);
                break;
            case R.id.faq:
                Intent faqIntent = new Intent(DashBoardActivity.this,
                        FaqActivity.class);
                startActivity(faqIntent);
                break;
            case R.id.help:
                Intent helpIntent = new Intent(DashBoardActivity.this,
                        HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.privacyPolicy:
                Intent intent = new Intent(DashBoardActivity.this,
                        TermsAndCondition.class);
                startActivity(intent);
                break;
        }

        // Returning false means the tapped item is not shown as selected, and the drawer is not
        // closed here.
        return false;
    }

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.d(location.toString(), "LOC");
            Geocoder gcd = new Geocoder(getApplicationContext());
            List<Address> addresses;
            try {
                // Asks for up to 10 addresses for the fix; the first one with a postal code is
                // sent and the rest are ignored.
                addresses = gcd.getFromLocation(latitude, longitude, 10);
                for (Address address : addresses) {
                    if (address.getPostalCode() != null) {
                        initiatezipcodeupdate(address.getPostalCode());
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Provider status and enable or disable changes need no action here; only new fixes are
        // used.
        @Override
        public void onStatusChanged(final String s, final int i, final Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(final String s) {
        }

        @Override
        public void onProviderDisabled(final String s) {
        }
    };

}
