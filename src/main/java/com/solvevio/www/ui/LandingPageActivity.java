/*
 * Hosts the bottom-bar tabs for food categories, store, coupons and profile, each of which
 * replaces the fragment in R.id.container. The area code from the intent is handed to the food,
 * store and coupon fragments. The integer "screen" extra picks the starting tab. The toolbar cart
 * item shows the total count as a badge and opens a dialog for choosing which cart CartActivity
 * shows.
 */
package com.solvevio.www.ui;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.profile.ProfileFragment;
import com.solvevio.www.ui.store.StoreCategoryListFragment;
import com.solvevio.www.utils.IntentConstants;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

public class LandingPageActivity extends AppCompatActivity {

    private BottomBar mBottomBar;
    private SearchView mSearchView;
    private String mAreaCode;
    private Toolbar toolbar;
    private int foodc = 0;
    private int couponc = 0;
    private int storec = 0;
    /**
     * Cart chosen in the dialog; null until a radio button is checked, and OK does nothing while
     * it is null.
     */
    private String screen = null;

    /**
     * Public so FoodCategoriesFragment can store the icon it inflates here.
     */
    public LayerDrawable mCartMenuIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mBottomBar = (BottomBar) findViewById(R.id.bottom_bar);

        // This local int hides the String field of the same name inside onCreate; when the extra
        // is absent, IntentConstants.FOOD_CATEGORY is used as the tab position.
        int screen = getIntent().getIntExtra("screen", IntentConstants.FOOD_CATEGORY);
        mAreaCode = getIntent().getStringExtra("area_code");

        mBottomBar.selectTabAtPosition(screen);
        // Each selection builds a new fragment; FoodCategoriesFragment still avoids refetching
        // because its category list is static.
        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    case R.id.tab_food_menu:
                        replaceFragment(FoodCategoriesFragment.getInstance(mAreaCode), false);
                        break;
                    case R.id.tab_store:
                        replaceFragment(StoreCategoryListFragment.getInstance(mAreaCode), false);
                        break;
                    case R.id.tab_coupon:
                        replaceFragment(CouponsFragment.getInstance(mAreaCode), false);
                        break;
                    case R.id.tab_profile:
                        // The profile fragment is the only one built without the area code.
                        replaceFragment(ProfileFragment.getInstance(), false);
                        break;
                }
            }
        });
    }

    /**
     * Returning true is what makes the menu display; FoodCategoriesFragment clears and re-inflates
     * the same menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        final MenuItem item = menu.findItem(R.id.action_cart);
        mCartMenuIcon = (LayerDrawable) item.getIcon();

        // Update LayerDrawable's BadgeDrawable
        DashBoardActivity dba = new DashBoardActivity();
        dba.setBadgeCount(this, mCartMenuIcon, String.valueOf(dba.mCartCount));

        return true;
    }
    @Override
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
     * Builds the cart chooser dialog: labels show each cart's count, the checked button sets
     * screen, and OK starts CartActivity with it.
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
        mScreenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                switch(checkedId){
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

        final AlertDialog b = dialogBuilder.create();
        b.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (screen == null)
                        return;
                    Intent in = new Intent(LandingPageActivity.this, CartActivity.class);
                    in.putExtra("screen", screen);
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
     * Swaps the fragment in R.id.container, using the class name as the back-stack entry name when
     * addToBackStack is set; every call here passes false.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

        String backStateName = fragment.getClass().getName();

        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager
                .beginTransaction();
        mFragmentTransaction.replace(R.id.container, fragment);

        if (addToBackStack) {
            mFragmentTransaction.addToBackStack(backStateName);
        }

        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // swap may then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

}
