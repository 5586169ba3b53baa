/*
 * Hosts the main dashboard: a toolbar with a navigation drawer, a content area that holds
 * fragments, and a cart icon whose badge shows the total number of items across the food, store
 * and coupon carts. onCreate builds the drawer list, sends three cart detail requests and one
 * coupon category request, and loads DashBoardFragment. Replies arrive as bus events, which reach
 * the @Subscribe handlers only between onStart and onStop. Each cart reply stores its own count in
 * a static field and recomputes the total. The static counts and voucherGUID can be read by any
 * code, and the cart dialog here reads the counts to label its choices.
 */
package com.solvevio.www.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.cart.CartDetail;
import com.solvevio.www.models.request.couponCartDetail.GetCouponCartDetailReq;
import com.solvevio.www.models.request.couponCartDetail.MetaData;
import com.solvevio.www.models.request.couponCategories.GetCouponCategoriesRequest;
import com.solvevio.www.models.request.storeCartDetail.StoreCartDetailRequest;
import com.solvevio.www.models.response.CouponCategoriesResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.navFragment.MyOrderFragment;
import com.solvevio.www.utils.AppUtils;
import com.solvevio.www.utils.BadgeDrawable;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewDashBoardActivity extends AppCompatActivity {
    Toolbar toolbar;
    private ListView mDrawerList;
    private LinearLayout mDrawer;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ProgressDialog loader;

    //Variable to hold coupon categories guid
    public static String voucherGUID;
    /**
     * Rows for the drawer, one map per entry keyed by MENU_NAME and ICON; onCreate never puts
     * anything under the COUNT key.
     */
    private List<HashMap<String, String>> mList;
    private SimpleAdapter mAdapter;
    private final String MENU_NAME = "country";
    private final String ICON = "flag";
    private final String COUNT = "count";
    /**
     * Set from the "area_code" intent extra in onCreate; the requests in this class take their
     * area code from AppUtils instead.
     */
    public static String mAreaCode;
    private String screen = null;
    public LayerDrawable mCartMenuIcon;
    //Fields for storing cart items count
    public static int mCouponCartCount = 0;
    public static int mFoodCartCount = 0;
    public static int mStoreCartCount = 0;
    /**
     * Evaluated once, when the class loads, while all three counts are still 0, so it starts at 0.
     * After that it changes with each cart reply and in onClickIncrementCartCount.
     */
    public static int mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
    int mPosition = -1;
    /**
     * Titles and icons are matched by index, and onCreate reads the first six of each, so both
     * arrays need at least six entries.
     */
    String[] title = {"My Orders", "Address", "Refer & Earn", "Refer & Earn Cash", "Faq's","Help"};
    int[] icon = {R.drawable.myorders, R.drawable.address, R.drawable.refer_earn, R.drawable.refer_earn_cash, R.drawable.faqs, R.drawable.help};


    /**
     * Puts the count text onto the ic_badge layer of the cart icon. It reuses the BadgeDrawable
     * already in that layer, so repeated calls update one badge object rather than creating a new
     * one each time.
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
        // mutate() gives this icon its own drawable state, so the badge change is not shared with
        // other drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dash_board);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setTitle("REFER & EARN");
        mDrawerList = (ListView) findViewById(R.id.drawer_list);
        mDrawer = (LinearLayout) findViewById(R.id.drawer);
        mList = new ArrayList<>();
        // Builds one row per title. The icon resource id is stored as a string, which
        // SimpleAdapter parses back into an image resource for the ImageView.
        for (int i = 0; i < 6; i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put(MENU_NAME, title[i]);
            hm.put(ICON, Integer.toString(icon[i]));
            mList.add(hm);
        } String[] from = {ICON, MENU_NAME, COUNT};
        // SimpleAdapter pairs from and to by index up to the length of to: ICON goes to imgIcon
        // and MENU_NAME goes to menuName.
        mAdapter = new SimpleAdapter
                (this, mList, R.layout.drawer_layout, from, new int[]{R.id.imgIcon, R.id.menuName});
        mList = new ArrayList<>();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's navigation button to the drawer; onPostCreate syncs its
        // indicator.
        mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFragment(position);
                mDrawerLayout.closeDrawer(mDrawer);
            }
        });

        mDrawerList.setAdapter(mAdapter);

        // The loader is shown only by initiateServiceCall, and only when a request goes out; both
        // category handlers dismiss it.
        loader = new ProgressDialog(this);
        mAreaCode = getIntent().getStringExtra("area_code");

        loader.setMessage("Loading...");
        // Both request methods do nothing without a network connection, so when offline the badge
        // keeps whatever counts the static fields already hold.
        initiateCartDetailCall();
        initiateServiceCall();

        //Loading Default Fragment
        replaceFragment(new DashBoardFragment(),false);
    }

    /**
     * Sends the food, coupon and store cart detail requests with the same user id and area code.
     * Each reply updates one count and recomputes the sum, so the total is right once all three
     * have arrived, in whatever order they come.
     */
    private void initiateCartDetailCall() {
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            GetCouponCartDetailReq couponCartRequest = new GetCouponCartDetailReq(new MetaData(appUtils.getId(),appUtils.getAreaCode()));
            StoreCartDetailRequest storeCartRequest = new StoreCartDetailRequest(new com.solvevio.www.models.request.storeCartDetail.MetaData(appUtils.getId(),appUtils.getAreaCode()));
            CartDetail foodCartRequest = new CartDetail(new com.solvevio.www.models.request.cart.MetaData(appUtils.getId(),appUtils.getAreaCode()));
            service.getCartDetail(foodCartRequest);
            service.getCouponCartDetail(couponCartRequest);
            service.getStoreCartDetail(storeCartRequest);
        }
    }

    /**
     * Requests the coupon categories for the area code. Offline, nothing is sent, no loader
     * appears and voucherGUID is left as it is.
     */
    private void initiateServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            GetCouponCategoriesRequest request = new GetCouponCategoriesRequest(new com.solvevio.www.models.request.couponCategories.MetaData(appUtils.getAreaCode()));
            service.getCouponCategories(request);
            loader.show();
        }
    }

    @Subscribe
    public void onCouponCategoriesFatched(ApiEvents.OnGetCouponCategorieCall fatched) {

        // If several categories match the name, the last one in the list wins; with no match,
        // voucherGUID keeps whatever value it already had.
        List<CouponCategoriesResponse> mCouponCatList = fatched.getResponse();
        loader.dismiss();
        for (int i = 0; i < mCouponCatList.size(); i++) {
            if(mCouponCatList.get(i).getName().equalsIgnoreCase("0% Points - 100% Cash")) {
                voucherGUID = mCouponCatList.get(i).getGuid();
            }
        }
    }
    @Subscribe
    public void onCouponCategoriesNotFatched(ApiEvents.OnGetCouponCateGoriesNotFatched notFatched) {
        loader.dismiss();
    }
    @Subscribe
    public void OnFoodCartDetailFatched(ApiEvents.OnCartDetailFatched fatched) {
        // Worked case: with coupon 1 and store 2 already held, a food reply of 3 gives a total of
        // 6.
        mFoodCartCount = fatched.getResponse().getCartItems();
        mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
        setBadgeCount(this, mCartMenuIcon, String.valueOf(mCartCount));
    }
    /**
     * Each of the three cart replies recomputes the total and redraws the badge.
     */
    @Subscribe
    public void onCartDetailFatched(ApiEvents.OnStoreToCartDetailRequestFatched fatched) {
        mStoreCartCount = fatched.getResponse().getCartItems();
        mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
        // mCartMenuIcon is set in onCreateOptionsMenu; before that no badge is drawn.
        setBadgeCount(this, mCartMenuIcon, String.valueOf(mCartCount));
    }
    @Subscribe
    public void onCouponCartDataFatched(ApiEvents.OnCouponCartDetailFatched fatched) {
        mCouponCartCount = fatched.getResponse().getCartItems();
        mCartCount = mCouponCartCount + mFoodCartCount + mStoreCartCount;
        setBadgeCount(this, mCartMenuIcon, String.valueOf(mCartCount));
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with whether the drawer is open once the activity's state has
        // been restored.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The cart item's icon has to be a LayerDrawable with an ic_badge layer. Keeping it here
        // lets later cart replies redraw the badge.
        mCartMenuIcon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        setBadgeCount(this, mCartMenuIcon, String.valueOf(mCartCount));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Raises only the total, not any of the three per-cart counts, so the next cart reply
     * recomputes from those counts and drops this increment. For example, counts 2, 1 and 0 give
     * 3, a click gives 4, and a food reply of 2 brings the total back to 3.
     */
    public void onClickIncrementCartCount(View view) {
        mCartCount++;
        setBadgeCount(this, mCartMenuIcon, String.valueOf(mCartCount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cart item opens the chooser dialog; any other item falls through to the default
        // handling.
        switch (item.getItemId()) {
            case R.id.action_cart:
                ShowScreenSelectorAlertDialogBox();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only position 0, "My Orders", replaces the content. Any other position leaves it unchanged;
     * the click listener closes the drawer either way.
     */
    public void showFragment(int position) {
        switch (position){
            case 0:
                replaceFragment(new MyOrderFragment(),true);
                break;
        }
    }
    /**
     * Each opening starts with no choice, as its radio buttons do; OK waits for one.
     */
    private void ShowScreenSelectorAlertDialogBox() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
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
        // Labels use the counts held at the moment the dialog opens; they do not change while it
        // is shown.
        food.setText("Food       : " + String.valueOf(mFoodCartCount) + " item in Cart");
        store.setText("Store       : " + String.valueOf(mStoreCartCount) + " item in Cart");
        coupon.setText("Coupon   : " + String.valueOf(mCouponCartCount) + " item in Cart");
        screen = null;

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
        // The OK listener is attached after show(). It launches CartActivity with the chosen cart
        // under the "screen" extra and closes the dialog.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen == null)
                    return;
                Intent in = new Intent(NewDashBoardActivity.this, CartActivity.class);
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
    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means that replies posted while the
        // activity is stopped do not reach its handlers.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

        // The fragment's class name becomes the name of its back stack entry.
        String backStateName = fragment.getClass().getName();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.content_dashboard, fragment);
        // Only back-stacked replacements can be undone with Back. My Orders returns to the
        // dashboard, while the default fragment loaded from onCreate is not on the stack.
        if (addToBackStack) {
            mFragmentTransaction.addToBackStack(backStateName);
        }
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // at the cost that such a change can be lost if the activity is recreated.
        mFragmentTransaction.commitAllowingStateLoss();
    }
}
