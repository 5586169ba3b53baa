/*
 * Robolectric smoke tests of the app's navigation. They cover the home tiles and drawer, the
 * landing tabs and their fragments, the cart picker, and the network error when the backend is
 * stopped. The last test starts every activity declared in the manifest, each with the extras its
 * callers pass. `open` launches each one by class name and waits for any progress view to hide.
 * The set of classes opened is then compared with the set declared in the package's activity list.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;

import com.solvevio.www.models.response.order.OrderedItems;
import com.solvevio.www.ui.CouponsFragment;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.FoodCategoriesFragment;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.ui.LoginActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.navActivity.FaqActivity;
import com.solvevio.www.ui.navActivity.MyOrderActivity;
import com.solvevio.www.ui.profile.ProfileFragment;
import com.solvevio.www.ui.store.StoreCategoryListFragment;
import com.solvevio.www.utils.StaticFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ScreensTest extends AppTestBase {
    /**
     * The error text is compared verbatim, punctuation included.
     */
    private static final String NETWORK_ERROR =
            "Oops. Might be a Network Issue,Please Check your Internet Connection!!";

    @Test
    public void homeShowsTilesAndDrawerAndOpensDrawerScreens() throws Exception {
        signIn();
        DashBoardActivity home = launch(DashBoardActivity.class);
        for (int tile : new int[]{R.id.tile_buy_food, R.id.tile_online_store, R.id.tile_coupon, R.id.tile_voucher}) {
            assertTrue(home.findViewById(tile).isShown());
        }
        NavigationView drawer = home.findViewById(R.id.nav_view);
        Menu menu = drawer.getMenu();
        // The drawer must hold exactly these items in this order; an added or reordered item fails
        // the size or id check.
        int[] items = {R.id.myOrder, R.id.address, R.id.referNEarn, R.id.referNEarnCash, R.id.faq, R.id.help,
                R.id.privacyPolicy};
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getItemId());
        }
        View header = drawer.getHeaderView(0);
        // The header fills in asynchronously from the signed-in user, with the 1500 seeded store
        // points.
        waitFor(() -> text(header, R.id.username).equals(Seed.USER_NAME)
                && text(header, R.id.mobile_no).equals(Seed.USER_MOBILE)
                && text(header, R.id.txtStorePoint).equals("1500"));

        // `performIdentifierAction` runs the drawer item's handler as if it had been tapped.
        menu.performIdentifierAction(R.id.myOrder, 0);
        MyOrderActivity orders = follow(home, MyOrderActivity.class);
        // This test places no order, so the orders screen ends on its empty state.
        waitFor(() -> orders.findViewById(R.id.empty_state).isShown());
        assertEquals("You have no Orders!!", text(orders, R.id.empty_state));
        menu.performIdentifierAction(R.id.faq, 0);
        assertTrue(follow(home, FaqActivity.class).findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void landingTabsShowTheirFragments() throws Exception {
        signIn();
        DashBoardActivity home = launch(DashBoardActivity.class);
        home.findViewById(R.id.tile_online_store).performClick();
        LandingPageActivity landing = follow(home, LandingPageActivity.class);
        assertShows(landing, StoreCategoryListFragment.class);
        // Each pair is a tab id and the fragment class it should show. The table ends on the store
        // tab, to check that returning to the first tab works.
        Object[][] tabs = {{R.id.tab_food_menu, FoodCategoriesFragment.class}, {R.id.tab_coupon, CouponsFragment.class},
                {R.id.tab_profile, ProfileFragment.class}, {R.id.tab_store, StoreCategoryListFragment.class}};
        for (Object[] tab : tabs) {
            landing.findViewById((Integer) tab[0]).performClick();
            assertShows(landing, (Class<?>) tab[1]);
        }
    }

    @Test
    public void cartPickerOpensTheChosenCart() throws Exception {
        signIn();
        DashBoardActivity home = launch(DashBoardActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_cart);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rb_store).performClick();
        picker.findViewById(R.id.btnOk).performClick();
        // Pressing OK closes the picker as well as starting the cart.
        assertTrue(!picker.isShowing());
        CartActivity cart = follow(home, CartActivity.class);
        assertEquals("store", cart.getIntent().getStringExtra("screen"));
        waitFor(() -> cart.findViewById(R.id.empty_state).isShown());
        // An empty store cart shows both the empty state and a toast.
        assertEquals("Your Store Cart is Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoServerTheScreenShowsTheNetworkError() throws Exception {
        signIn();
        backend.stop();
        // The static food list is cleared, so the screen has nothing cached to show and has to ask
        // the stopped server.
        StaticFactory.foodCategories.clear();
        LandingPageActivity landing = launch(LandingPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LandingPageActivity.class).putExtra("screen", 0).putExtra("area_code", Seed.AREA));
        waitFor(() -> landing.findViewById(R.id.error_state).isShown());
        assertEquals(NETWORK_ERROR, text(landing, R.id.error_state));
    }

    /** Every activity of the manifest, started with the extras its callers pass, opens and settles. */
    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        Set<String> opened = new HashSet<>();
        // The login screen is opened before signing in, so it starts in the signed-out state.
        opened.add(open(LoginActivity.class.getName(), new Bundle()).getClass().getName());
        signIn();
        // A list of 22 strings in which only index 7 is set, to a payment address on the test
        // backend.
        ArrayList<String> payment = new ArrayList<>(Collections.nCopies(22, "x"));
        payment.set(7, backend.baseUrl() + "billing/pay.php");
        Bundle pay = new Bundle();
        pay.putStringArrayList("stringArray", payment);
        pay.putIntegerArrayList("intArray", new ArrayList<>(Arrays.asList(1, 41007, 1001, 560038)));
        OrderedItems item = new OrderedItems();
        item.name = "Veg Thali";
        Bundle ordered = extras("orderId", "1001");
        ordered.putParcelableArrayList("ordered_items", new ArrayList<>(Collections.singletonList(item)));
        Bundle food = extras("productId", Seed.FOOD_PRODUCT, "screen", "food");
        food.putInt("itemCount", 1);
        food.putInt("available_quantities", 20);
        Bundle landing = extras("area_code", Seed.AREA);
        // `screen` is put as an int for the landing screen, while the food detail reads it as a
        // string.
        landing.putInt("screen", 2);
        // Each entry is a class name relative to the package, plus its extras. Some classes appear
        // several times with different extras; the set keeps each class name only once.
        Object[][] starts = {
                {".ui.DashBoardActivity", new Bundle()},
                {".ui.NewDashBoardActivity", extras("area_code", Seed.AREA)},
                {".ui.LandingPageActivity", landing},
                {".ui.FoodProductsActivity", extras("area_code", Seed.AREA, "category_code", Seed.FOOD_CATEGORY)},
                {".ui.StoreProductsActivity", extras("area_code", Seed.AREA, "category_code", Seed.STORE_CATEGORY)},
                {".ui.CompleteOrder", extras("discountApply", "no")},
                {".ui.cart.CartActivity", extras("screen", "food")},
                {".ui.cart.CartActivity", extras("screen", "store")},
                {".ui.cart.CartActivity", extras("screen", "coupon")},
                {".ui.cart.PaymentCCAvenue", pay},
                {".ui.cart.WebViewActivity", pay},
                {".ui.coupon.CouponProductActivity", extras("FF", "FFV", "category_code", Seed.VOUCHER_CATEGORY)},
                {".ui.food.FoodItemDetail", food},
                {".ui.food.FoodItemDetail", extras("productId", Seed.STORE_PRODUCT, "pp", "200", "screen", "store")},
                {".ui.food.FoodItemDetail", extras("productId", Seed.COUPON_PRODUCT, "pp", "450", "screen", "coupon")},
                {".ui.store.StoreProductDetail", new Bundle()},
                {".ui.profile.OrderedItemsActivity", ordered},
                {".ui.navActivity.AddressActivity", new Bundle()},
                {".ui.navActivity.MyOrderActivity", new Bundle()},
                {".ui.navActivity.ReferNEarnActivity", new Bundle()},
                {".ui.navActivity.ReferNEarnCashActivity", new Bundle()},
                {".ui.navActivity.FaqActivity", new Bundle()},
                {".ui.navActivity.HelpActivity", new Bundle()},
                {".ui.navActivity.TermsAndCondition", new Bundle()}};
        for (Object[] start : starts) {
            opened.add(open("com.solvevio.www" + start[0], (Bundle) start[1]).getClass().getName());
        }
        Set<String> declared = new HashSet<>();
        // The manifest's activities, read through the package manager with `GET_ACTIVITIES`.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.solvevio.www", PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        // Set equality means every declared activity was opened and nothing undeclared was. A new
        // activity in the manifest fails this until it is added to the table.
        assertEquals(declared, opened);
    }

    /**
     * Loads the class by name, launches it with the extras, and waits until it has no visible
     * `progress_state`. A screen without that view counts as settled at once.
     */
    private Activity open(String name, Bundle extras) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras));
        // let its network answers arrive and bind their rows
        waitFor(() -> activity.findViewById(R.id.progress_state) == null
                || !activity.findViewById(R.id.progress_state).isShown());
        return activity;
    }

    /**
     * Reads the arguments as key and value pairs, all stored as strings. An odd count makes the
     * last key read past the end and throw.
     */
    private static Bundle extras(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /**
     * Waits until the container fragment is of the given type and visible, since tab switches
     * complete asynchronously.
     */
    private void assertShows(LandingPageActivity landing, Class<?> type) throws Exception {
        waitFor(() -> {
            Fragment shown = landing.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(shown) && shown.isVisible();
        });
    }
}
