/*
 * Robolectric tests that drive the coupons tab of LandingPageActivity: its online and food-voucher
 * category split, the coupon product grid, product detail and the coupon cart. They also check
 * empty and error states, the home voucher tile, and re-asking for categories after the tab was
 * stopped. Each test signs in first and reads views through three helpers: fragmentView finds the
 * tab's view, row lays out a list so that a row's holder exists, and rows reads the adapter's item
 * count. The failure case stops the backend, so every request made after that point fails.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.coupon.CouponProductActivity;
import com.solvevio.www.ui.food.FoodItemDetail;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The coupons tab, coupon products, coupon detail and adding a coupon to the cart. */
public class CouponsTest extends AppTestBase {

    /**
     * Opens LandingPageActivity with extra "screen" set to 2, which these tests rely on to show
     * the coupons tab straight away instead of clicking its tab.
     */
    private Activity couponsTab() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class);
        return launch(LandingPageActivity.class, in.putExtra("screen", 2));
    }

    private static View fragmentView(Activity a) {
        // The tab is whichever fragment sits in R.id.container, and getView is null until that
        // fragment has created its view, so call this only once the activity is launched.
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static View row(View root, int rvId, int pos) {
        RecyclerView rv = root.findViewById(rvId);
        // A RecyclerView gets no layout pass here on its own, so findViewHolderForAdapterPosition
        // would return null; measuring and laying it out in a fixed 1000 by 3000 pixel box binds
        // the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        // Only positions bound by that layout have a holder, and a position that did not fit gives
        // null and fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int rows(View root, int rvId) {
        // Counts adapter items rather than laid-out children, so it reflects the loaded data
        // before any layout.
        return ((RecyclerView) root.findViewById(rvId)).getAdapter().getItemCount();
    }

    @Test
    public void couponsTabSplitsCategoriesThenProductDetailAndBuyOpenTheCouponCart() throws Exception {
        signIn();
        Activity landing = couponsTab();
        View tab = fragmentView(landing);
        // The first answer is awaited before asserting exactly one category on the online side,
        // which is the side shown by default.
        waitFor(() -> rows(tab, R.id.rv_coupons) > 0);
        assertEquals(1, rows(tab, R.id.rv_coupons));
        assertEquals("Gift cards for online stores", text(row(tab, R.id.rv_coupons, 0), R.id.item_discount_detail));
        // Both radio buttons refill the same rv_coupons list, so row 0 holds the food-voucher
        // category after this click, and the online list is restored before opening its first row.
        tab.findViewById(R.id.rb_foodVoucher).performClick();
        assertEquals("Food vouchers", text(row(tab, R.id.rv_coupons, 0), R.id.item_discount_detail));
        tab.findViewById(R.id.rb_online).performClick();
        row(tab, R.id.rv_coupons, 0).performClick();

        Activity products = follow(landing, CouponProductActivity.class);
        View grid = products.getWindow().getDecorView();
        waitFor(() -> rows(grid, R.id.coupon_products_rv) == 2);
        // sorted by price, highest first: CP4 (1000 for 900 or 5000 points), then CP3
        View cp4 = row(grid, R.id.coupon_products_rv, 0);
        assertEquals("BookNook", text(cp4, R.id.product_name));
        // The price cell joins the offer price, the points price and the discount label on three
        // lines separated by newlines.
        assertEquals("₹ : 900\nPts: 5000\n20% OFF", text(cp4, R.id.store_category_price));
        TextView actual = cp4.findViewById(R.id.store_category_actual);
        assertEquals("₹ : 1000", actual.getText().toString());
        // The original price is struck through with a paint flag rather than a text span, so the
        // flag bit is checked.
        assertTrue((actual.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        row(grid, R.id.coupon_products_rv, 1).performClick();

        Activity detail = follow(products, FoodItemDetail.class);
        // The detail screen fills its views only after its own request returns, so an empty name
        // means it has not answered yet.
        waitFor(() -> text(detail, R.id.itemName).length() > 0);
        assertEquals("ShopKart", text(detail, R.id.itemName));
        assertEquals("₹ : 450\nPts: 2500\n20% OFF", text(detail, R.id.itemPrice));
        detail.findViewById(R.id.imgAdd).performClick();
        // imgAdd raises the quantity before buying, and btnBuy starts the cart only after its
        // request returns, hence waiting for a started activity before following it.
        detail.findViewById(R.id.btnBuy).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Activity cart = follow(detail, CartActivity.class);
        waitFor(() -> rows(cart.getWindow().getDecorView(), R.id.rvCartItem) == 1);
        // One unit of ShopKart at 450 gives a subtotal of 450.
        assertEquals("₹ : 450", text(cart, R.id.tv_subtotal_amount));
    }

    @Test
    public void emptySidesShowTheirTextAndFailedCallsShowTheErrorState() throws Exception {
        signIn();
        // Area AR12 is expected to have no coupons on either side, so the empty state appears
        // instead of the list.
        appUtils().setAreaCode("AR12");
        View tab = fragmentView(couponsTab());
        // The progress view going away marks the end of the load, after which the empty view must
        // be visible and the error view hidden.
        waitFor(() -> tab.findViewById(R.id.progress_state).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.error_state).getVisibility());
        tab.findViewById(R.id.rb_foodVoucher).performClick();
        assertEquals("There is no Food Voucher Available", text(tab, R.id.empty_state));
        tab.findViewById(R.id.rb_online).performClick();
        assertEquals("Online Store List is Empty", text(tab, R.id.empty_state));

        // Every request after this fails, so a freshly launched tab must hide both its progress
        // view and its list and show a non-empty error.
        backend.stop();
        View failed = fragmentView(couponsTab());
        waitFor(() -> text(failed, R.id.error_state).length() > 0);
        assertEquals(View.GONE, failed.findViewById(R.id.progress_state).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.rv_coupons).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.error_state).getVisibility());
        // CouponProductActivity is launched directly with a category code; its failed load must
        // also end with a visible error view that has text.
        Activity products = launch(CouponProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponProductActivity.class).putExtra("category_code", "CC2"));
        waitFor(() -> products.findViewById(R.id.progress_state).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, products.findViewById(R.id.error_state).getVisibility());
        assertNotEquals("", text(products, R.id.error_state));
    }

    @Test
    public void homeVoucherTileOpensTheVoucherCoupons() throws Exception {
        signIn();
        Activity home = launch(DashBoardActivity.class);
        // the loader stays up until the coupon categories have answered
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.tile_voucher).performClick();

        Activity vouchers = follow(home, CouponProductActivity.class);
        View grid = vouchers.getWindow().getDecorView();
        waitFor(() -> rows(grid, R.id.coupon_products_rv) == 2);
        View cp2 = row(grid, R.id.coupon_products_rv, 0);
        assertEquals("FREE FOOD", text(cp2, R.id.product_name));
        // A voucher without a discount shows only its price, and its struck-out actual price stays
        // empty.
        assertEquals("₹ : 250", text(cp2, R.id.store_category_price));
        assertEquals("", text(cp2, R.id.store_category_actual));
    }

    @Test
    public void couponCategoriesAnsweredWhileTheTabWasAwayAreAskedForAgain() throws Exception {
        signIn();
        List<Object> answers = new ArrayList<>();
        // This subscriber records each coupon-category answer posted on the bus, so the test can
        // tell the answer arrived while the tab was stopped.
        Object answered = new Object() {
            @Subscribe
            public void onCategories(ApiEvents.OnGetCouponCategorieCall fetched) {
                answers.add(fetched);
            }
        };
        BusProvider.getInstance().register(answered);
        LandingPageActivity landing = launch(LandingPageActivity.class);
        // the coupons tab asks for its categories, and the user leaves before the answer
        landing.findViewById(R.id.tab_coupon).performClick();
        // Runs the tab switch at once so that the coupons fragment is in the container before its
        // view is read.
        landing.getSupportFragmentManager().executePendingTransactions();
        View tab = fragmentView(landing);
        // Pausing and stopping before the answer arrives makes the answer land while the tab is
        // away.
        controller(landing).pause().stop();
        waitFor(() -> answers.size() == 1);
        // After restart and resume the tab must ask again and show its one category with the
        // progress view hidden.
        controller(landing).restart().resume();
        waitFor(() -> rows(tab, R.id.rv_coupons) == 1);
        // The bus is a shared instance, so the subscriber is removed to keep it from receiving
        // events in later tests.
        BusProvider.getInstance().unregister(answered);
        assertEquals(View.GONE, tab.findViewById(R.id.progress_state).getVisibility());
        assertEquals("Gift cards for online stores", text(row(tab, R.id.rv_coupons, 0), R.id.item_discount_detail));
    }
}
