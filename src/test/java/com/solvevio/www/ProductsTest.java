/*
 * Robolectric tests that drive the food and store screens against the test backend from
 * `AppTestBase`. Each test signs in, launches an activity with the extras its callers pass, and
 * waits for lists to fill. It then clicks rows and buttons and checks texts, toasts and the
 * intents that were started. Static category lists and cart counters on `StaticFactory` and
 * `DashBoardActivity` are shared by every screen and every test, so they are reset before each
 * one. Bus answers are watched by short-lived subscribers that are registered on the singleton bus
 * and unregistered again before asserting.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.FoodProductsActivity;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.ui.StoreProductsActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.food.FoodItemDetail;
import com.solvevio.www.utils.StaticFactory;

import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Food and store: categories, products, detail, and the cart picker from a product screen. */
public class ProductsTest extends AppTestBase {

    /**
     * Static lists and counters outlive a single test, so each test starts from empty category
     * lists and zero counts. Without this, a count asserted as 1 could carry over from an earlier
     * test's cart.
     */
    @Before
    public void freshStatics() {
        // Fresh lists are assigned rather than cleared, so no list object held from an earlier
        // test is shared with this one.
        StaticFactory.foodCategories = new ArrayList<>();
        StaticFactory.storeCategories = new ArrayList<>();
        DashBoardActivity.mFoodCartCount = DashBoardActivity.mStoreCartCount = DashBoardActivity.mCouponCartCount = 0;
        DashBoardActivity.mCartCount = 0;
    }

    /**
     * Measures and lays the list out at exactly 1000 by 3000 pixels, so that its adapter binds
     * view holders before one is looked up. A position that was not bound within that height has
     * no holder, and the `.itemView` dereference then throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Signs in first, because the landing screen is launched as a signed-in user. The tab index
     * picks the first fragment: the tests use 0 for the food categories and 1 for the store
     * categories.
     */
    private LandingPageActivity landingOn(int tab) {
        signIn();
        return launch(LandingPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LandingPageActivity.class).putExtra("screen", tab).putExtra("area_code", Seed.AREA));
    }

    @Test
    public void foodTabListsProductsAddsToCartAndOpensDetail() throws Exception {
        LandingPageActivity landing = landingOn(0);
        RecyclerView categories = landing.findViewById(R.id.rv_recipeasName);
        // Two food categories are seeded for the default area; waiting on the count rather than
        // sleeping lets the test go on as soon as they bind.
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        assertEquals("Meals", text(row(categories, 0), R.id.txt_dish_name));
        row(categories, 0).performClick();

        FoodProductsActivity products = follow(landing, FoodProductsActivity.class);
        RecyclerView grid = products.findViewById(R.id.store_category_rv);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        View biryani = row(grid, 0); // price order, highest first: FP2 (150, 5 in stock)
        assertEquals("Paneer Biryani", text(biryani, R.id.tv_dish_desc));
        assertEquals("₹ : 150/-", text(biryani, R.id.tv_amount));
        // The biryani has 5 in stock. Five taps bring the count to 5, and the sixth is refused
        // with the toast. One tap on minus then leaves 4.
        for (int i = 0; i < 6; i++) {
            biryani.findViewById(R.id.addAnotherOne).performClick();
        }
        assertEquals("there is no more item available", ShadowToast.getTextOfLatestToast());
        biryani.findViewById(R.id.substractOne).performClick();
        assertEquals("4", text(biryani, R.id.noOfItem));

        // Four units of one product raise the food cart counter to 1, not 4, so the counters count
        // cart entries rather than units.
        biryani.findViewById(R.id.img_bg).performClick();
        waitFor(() -> DashBoardActivity.mFoodCartCount == 1);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DashBoardActivity.mCartCount);

        // the cart picker from this product screen
        shadowOf(products).clickMenuItem(R.id.action_cart);
        // The picker labels each radio button with the matching counter, so the food row reads 1
        // item and the store row 0.
        Dialog picker = ShadowDialog.getLatestDialog();
        RadioButton food = picker.findViewById(R.id.rb_food);
        assertTrue(food.getText().toString(), food.getText().toString().contains(": 1 item in Cart"));
        assertTrue(((RadioButton) picker.findViewById(R.id.rb_store)).getText().toString().contains(": 0 item"));
        food.performClick();
        picker.findViewById(R.id.btnOk).performClick();
        // `getNextStartedActivity` takes the cart intent off Robolectric's queue of started
        // activities, so it is no longer the next one when the detail screen is opened below.
        Intent cart = shadowOf(products).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("food", cart.getStringExtra("screen"));

        // In price order the second tile is the Veg Thali at 120; tapping its image, not the row,
        // opens the detail.
        row(grid, 1).findViewById(R.id.product_image).performClick();
        FoodItemDetail detail = follow(products, FoodItemDetail.class);
        waitFor(() -> text(detail, R.id.itemName).equals("Veg Thali"));
        assertEquals("120", text(detail, R.id.itemPrice));
        assertEquals("Rice, dal, two curries, roti and curd", text(detail, R.id.itemDesc));
        // The spicy-level choice is shown for a food product; the store test checks that it is
        // hidden there.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rg_spicy_level).getVisibility());
        // A tap on minus at zero leaves the count at 0, and one tap on plus then gives 1.
        detail.findViewById(R.id.imgSubstract).performClick();
        assertEquals("0", text(detail, R.id.tv_noOfItemInCart));
        detail.findViewById(R.id.imgAdd).performClick();
        assertEquals("1", text(detail, R.id.tv_noOfItemInCart));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void storeTabPagesProductsAndBuysFromDetail() throws Exception {
        LandingPageActivity landing = landingOn(1);
        RecyclerView categories = landing.findViewById(R.id.store_category_rv);
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        assertEquals("Daily groceries", text(row(categories, 0), R.id.store_category_price));
        List<Integer> pages = new ArrayList<>();
        // Records the size of each page the bus delivers, in order, so the test can tell one
        // request of 6 from pages of 4 and 2.
        Object pageSizes = new Object() {
            @Subscribe
            public void onPage(ApiEvents.OnStoreProductsFetched page) {
                pages.add(page.getProductList().getData().size());
            }
        };
        BusProvider.getInstance().register(pageSizes);
        row(categories, 0).performClick();

        StoreProductsActivity products = follow(landing, StoreProductsActivity.class);
        RecyclerView grid = products.findViewById(R.id.store_products_rv);
        // page 1 fits the screen, so its layout asks for page 2 of 2; then nothing more is asked for
        waitFor(() -> grid.getAdapter().getItemCount() == 6 && products.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Unregistered before asserting, because the bus is a process-wide singleton and this
        // subscriber would otherwise keep collecting pages in later tests.
        BusProvider.getInstance().unregister(pageSizes);
        // Page 1 brought 4 products and page 2 brought 2, which adds up to the 6 in the grid, and
        // no third page was asked for.
        assertEquals(Arrays.asList(4, 2), pages);
        assertEquals(View.VISIBLE, grid.getVisibility());
        View rice = row(grid, 1); // SP1: 200 or 1000 points
        assertEquals("Basmati Rice 1kg", text(rice, R.id.product_name));
        // The tile puts price, points and discount on three lines. The detail screen formats the
        // same product differently, with "Pts" and a leading space before the discount.
        assertEquals("₹ : 200\nPoints: 1000\n20% OFF", text(rice, R.id.store_category_price));
        rice.performClick();

        FoodItemDetail detail = follow(products, FoodItemDetail.class);
        waitFor(() -> text(detail, R.id.itemName).equals("Basmati Rice 1kg"));
        assertEquals("₹ : 200\nPts: 1000\n 20% OFF", text(detail, R.id.itemPrice));
        assertEquals(View.GONE, detail.findViewById(R.id.rg_spicy_level).getVisibility());
        detail.findViewById(R.id.imgAdd).performClick();
        // Buying a store product opens the cart with the store screen selected.
        detail.findViewById(R.id.btnBuy).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent cart = shadowOf(detail).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("store", cart.getStringExtra("screen"));
    }

    @Test
    public void cartPickerOnAFoodDetailLeavesTheItemFoodWithItsStock() throws Exception {
        signIn();
        // Opens the detail directly as a food product with one in cart and a stock of one, without
        // going through the product list.
        FoodItemDetail detail = launch(FoodItemDetail.class, new Intent(RuntimeEnvironment.getApplication(), FoodItemDetail.class)
                .putExtra("screen", "food").putExtra("productId", "FP2").putExtra("itemCount", 1).putExtra("available_quantities", 1));
        waitFor(() -> text(detail, R.id.itemName).equals("Paneer Biryani"));
        shadowOf(detail).clickMenuItem(R.id.action_cart);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Choosing the store cart in the picker only decides which cart opens. The buy below still
        // files the item under food.
        picker.findViewById(R.id.rb_store).performClick();
        picker.findViewById(R.id.btnOk).performClick();
        assertEquals("store", shadowOf(detail).getNextStartedActivity().getStringExtra("screen"));

        // With a stock of 1, the count shown after the tap is 1.
        detail.findViewById(R.id.imgAdd).performClick();
        assertEquals("1", text(detail, R.id.tv_noOfItemInCart));
        detail.findViewById(R.id.btnBuy).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("food", shadowOf(detail).getNextStartedActivity().getStringExtra("screen"));
        // One product bought from the detail gives a total cart count of 1.
        assertEquals(1, DashBoardActivity.mCartCount);
    }

    /**
     * Opens the seeded store category straight away, for the tests that only need the product
     * grid.
     */
    private StoreProductsActivity groceries() {
        signIn();
        return launch(StoreProductsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreProductsActivity.class)
                .putExtra("area_code", Seed.AREA).putExtra("category_code", Seed.STORE_CATEGORY));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void aFurtherStorePageKeepsTheGridWhereItWas() throws Exception {
        // a touch screen, where a tapped tile does not keep the focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        StoreProductsActivity products = groceries();
        RecyclerView grid = products.findViewById(R.id.store_products_rv);
        View progress = products.findViewById(R.id.progressBar);
        waitFor(() -> grid.getAdapter().getItemCount() == 4 && progress.getVisibility() == View.GONE);
        // page 1 does not fit here: scrolling to its end asks for page 2
        grid.scrollBy(0, 2000);
        // The offset after scrolling to the end is kept, so it can be compared once page 2 has
        // been appended.
        int offset = grid.computeVerticalScrollOffset();
        assertTrue(offset > 0);
        // `isLayoutRequested` is awaited as well, so the offset is read only after the new rows
        // have been laid out.
        waitFor(() -> grid.getAdapter().getItemCount() == 6 && progress.getVisibility() == View.GONE && !grid.isLayoutRequested());
        // An unchanged offset shows that appending page 2 did not move the grid back to the top.
        assertEquals(offset, grid.computeVerticalScrollOffset());
    }

    @Test
    public void aFailedStorePageHidesTheSpinnerAndAnEarlyLoadMoreAsksNothing() throws Exception {
        // Stopping the backend before launch makes the first page request fail.
        backend.stop();
        StoreProductsActivity products = groceries();
        // the grid reports its end before any page has come
        BusProvider.getInstance().post(new ClickEvents.OnLoadMoreEventCall(true));
        waitFor(() -> products.findViewById(R.id.error_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, products.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * Area codes pick different seeded data: the default area has two food and two store
     * categories, and AR12 has one food category and no store categories.
     */
    @Test
    public void categoryTabsOfAnotherAreaAskForThatAreasCategories() throws Exception {
        LandingPageActivity indiranagar = landingOn(1);
        waitFor(() -> ((RecyclerView) indiranagar.findViewById(R.id.store_category_rv)).getAdapter().getItemCount() == 2);
        indiranagar.findViewById(R.id.tab_food_menu).performClick();
        waitFor(() -> ((RecyclerView) indiranagar.findViewById(R.id.rv_recipeasName)).getAdapter().getItemCount() == 2);
        // The first screen is destroyed, so only the Koramangala screen reacts to what follows.
        controller(indiranagar).pause().stop().destroy();

        // No second sign-in is done; the session from the first launch is still in place.
        LandingPageActivity koramangala = launch(LandingPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LandingPageActivity.class).putExtra("screen", 0).putExtra("area_code", "AR12"));
        RecyclerView food = koramangala.findViewById(R.id.rv_recipeasName);
        waitFor(() -> food.getAdapter().getItemCount() == 1);
        assertEquals("Breakfast", text(row(food, 0), R.id.txt_dish_name));
        koramangala.findViewById(R.id.tab_store).performClick();
        waitFor(() -> koramangala.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        // The empty state with zero rows shows that the two store categories from the first area
        // were not shown for this one.
        assertEquals(0, ((RecyclerView) koramangala.findViewById(R.id.store_category_rv)).getAdapter().getItemCount());
    }

    /** Opens the tab, stops the screen before the tab's answer, and starts it again once the answer has come. */
    private LandingPageActivity leaveAndComeBack(int fromTab, int toTab, Class<?> answer) throws Exception {
        // Collects every category answer from the bus, whether for food or for store, so the test
        // can wait for exactly one answer and then check its type.
        List<Object> answers = new ArrayList<>();
        Object answered = new Object() {
            @Subscribe
            public void onFood(ApiEvents.OnFoodCategoryFetched fetched) {
                answers.add(fetched);
            }

            @Subscribe
            public void onStore(ApiEvents.OnStoreCategoryFetched fetched) {
                answers.add(fetched);
            }
        };
        LandingPageActivity landing = landingOn(fromTab);
        // The subscriber is registered only after the first tab has loaded, so the only answer it
        // can see is the one for the tab tapped next.
        waitFor(() -> landing.findViewById(R.id.progress_state).getVisibility() == View.GONE);
        BusProvider.getInstance().register(answered);
        landing.findViewById(toTab).performClick();
        // Runs the fragment switch at once, so the new tab's request is sent before the screen is
        // paused and stopped.
        landing.getSupportFragmentManager().executePendingTransactions();
        controller(landing).pause().stop();
        // The answer arrives while the screen is stopped; the screen is resumed only after that.
        waitFor(() -> answers.size() == 1);
        controller(landing).restart().resume();
        BusProvider.getInstance().unregister(answered);
        // The first answer must be of the expected type, so the answer that was awaited belongs to
        // the tab that was tapped.
        assertTrue(answer.isInstance(answers.get(0)));
        return landing;
    }

    @Test
    public void categoriesAnsweredWhileTheScreenWasAwayAreAskedForAgain() throws Exception {
        LandingPageActivity food = leaveAndComeBack(1, R.id.tab_food_menu, ApiEvents.OnFoodCategoryFetched.class);
        waitFor(() -> ((RecyclerView) food.findViewById(R.id.rv_recipeasName)).getAdapter().getItemCount() == 2);
        // A hidden progress state shows that the spinner does not stay on after the answer that
        // came while the screen was away.
        assertEquals(View.GONE, food.findViewById(R.id.progress_state).getVisibility());
        controller(food).pause().stop().destroy();

        // The first half opened the store tab first and so filled this static list. It is emptied
        // again, as the `@Before` method does, before the store tab's answer is awaited.
        StaticFactory.storeCategories = new ArrayList<>();
        LandingPageActivity store = leaveAndComeBack(0, R.id.tab_store, ApiEvents.OnStoreCategoryFetched.class);
        waitFor(() -> ((RecyclerView) store.findViewById(R.id.store_category_rv)).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, store.findViewById(R.id.progress_state).getVisibility());
    }
}
