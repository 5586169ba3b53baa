/*
 * Drives the food and store flows of CartActivity end to end against the backend started by
 * AppTestBase, opening real screens from their intents. The open, leave and next helpers keep
 * their own controller list. A screen the user moves away from is paused, stopped and destroyed
 * before the next one opens, and leaveScreens destroys any still alive after each test. Tests
 * reach the cart through a food category visit and a product detail purchase. They then check row
 * buttons, totals, the address and coupon dialogs, time slots, points, ordering hours and what the
 * cart shows when the server stops.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.FoodProductsActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.food.FoodItemDetail;
import com.solvevio.www.ui.navActivity.MyOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The food cart and the store cart (CartActivity, screens "food" and "store"). */
public class CartTest extends AppTestBase {
    /** Screens this class opens itself, so that a screen the user leaves stops as on a device. */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /**
     * Runs alongside AppTestBase's tearDown. The isDestroyed check skips screens that leave or an
     * earlier step already destroyed.
     */
    @After
    public void leaveScreens() {
        // Controllers are destroyed in the order they were opened.
        for (ActivityController<?> c : mScreens) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /**
     * setup runs create, start and resume, so the returned activity is already showing. The
     * controller is kept so leave and leaveScreens can destroy it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(c);
        return c.get();
    }

    /**
     * Matches by identity, so leaving an activity that open did not start does nothing.
     */
    private void leave(Activity screen) {
        for (ActivityController<?> c : mScreens) {
            if (c.get() == screen) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Waits for the screen to start the given one, leaves it and opens the new one. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The start may follow a network answer, hence the wait. Peeking leaves the intent in
        // place, so the next line still receives it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once when the screen started some other class, instead of opening the wrong
        // screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The old screen is destroyed before the new one is built, as a device stops a screen the
        // user leaves.
        leave(from);
        return open(type, intent);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Visits a food category, which stores the area's ordering hours, then goes back. */
    private void visitFood(String category) throws Exception {
        // The category code travels in the category_code extra. Waiting for a non-empty grid makes
        // sure the category's answer arrived before the screen is left.
        FoodProductsActivity products = open(FoodProductsActivity.class,
                intent(FoodProductsActivity.class).putExtra("category_code", category));
        RecyclerView grid = products.findViewById(R.id.store_category_rv);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        leave(products);
    }

    /** Opens the product's detail, takes count units (spice level for food) and buys: the cart opens. */
    private CartActivity buy(String screen, String product, int count, int spice) throws Exception {
        // The detail receives the screen name, the product id and an available quantity of 20 as
        // extras.
        FoodItemDetail detail = open(FoodItemDetail.class, intent(FoodItemDetail.class).putExtra("screen", screen)
                .putExtra("productId", product).putExtra("available_quantities", 20));
        // Taps wait until the product's name is shown, which marks the product's answer as bound.
        waitFor(() -> !text(detail, R.id.itemName).isEmpty());
        for (int i = 0; i < count; i++) {
            detail.findViewById(R.id.imgAdd).performClick();
        }
        // A spice of 0 means no choice. Any other value is the view id of the spice button to tap.
        if (spice != 0) {
            detail.findViewById(spice).performClick();
        }
        detail.findViewById(R.id.btnBuy).performClick();
        CartActivity cart = next(detail, CartActivity.class);
        // The cart must keep the screen extra it was bought from, since food, store and coupon
        // carts share this activity.
        assertEquals(screen, cart.getIntent().getStringExtra("screen"));
        // The cart is handed back only once its progress view is no longer visible, so its rows
        // and totals are bound.
        waitFor(() -> cart.findViewById(R.id.progress_state).getVisibility() != View.VISIBLE);
        return cart;
    }

    /** The signed-in user's food cart holding count Veg Thali, reached from the food screens. */
    private CartActivity foodCart(int count, int spice) throws Exception {
        // Signing in first sets the user and area that the category visit and the cart requests
        // use.
        signIn();
        visitFood(Seed.FOOD_CATEGORY);
        return buy("food", Seed.FOOD_PRODUCT, count, spice);
    }

    /**
     * Measuring and laying the list out at a fixed 1000 by 3000 pixels creates holders for the
     * first rows. Without this, the holder lookup can return null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View cartRow(CartActivity cart, int id) {
        // Each cart in these tests holds one product, so only row 0 is read.
        return row(cart.findViewById(R.id.rvCartItem), 0).findViewById(id);
    }

    private static String rowText(CartActivity cart, int id) {
        return text(row(cart.findViewById(R.id.rvCartItem), 0), id);
    }

    /** Taps a cart row's button: foodcart.php answers and the cart opens itself again, reloaded. */
    private CartActivity tapRow(CartActivity cart, int id) throws Exception {
        // Every row button makes the cart start itself again. The old instance is left, and the
        // reloaded one is returned once it has loaded.
        cartRow(cart, id).performClick();
        CartActivity again = next(cart, CartActivity.class);
        waitFor(() -> again.findViewById(R.id.progress_state).getVisibility() != View.VISIBLE);
        return again;
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The title is found by R.id.alertTitle inside the dialog's content view.
     */
    private static String title(Dialog dialog) {
        return text(dialog.findViewById(android.R.id.content), R.id.alertTitle);
    }

    /** Proceed places the order: its dialog's OK opens home, and the orders list shows it. */
    private void assertOrdered(CartActivity cart, String total) throws Exception {
        cart.findViewById(R.id.btnProceedToPay).performClick();
        // Only a dialog titled success ends the wait, which needs the order request to have
        // answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "success".equals(title(ShadowDialog.getLatestDialog())));
        // OK on that dialog starts the dashboard, which is checked by class name and not opened.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // The orders screen is opened fresh and must list exactly one order. That row's total
        // amount text must equal the expected total.
        MyOrderActivity orders = open(MyOrderActivity.class, intent(MyOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.store_category_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(total, text(row(list, 0), R.id.totalAmount));
    }

    @Test
    public void foodOrderIsPlacedAndListed() throws Exception {
        // Two units at high spice give a subtotal of 2 × 120 = 240. Charges are 30 + 12 = 42, and
        // the total is 240 + 42 = 282.
        CartActivity cart = foodCart(2, R.id.high);
        assertEquals("Veg Thali", rowText(cart, R.id.product_name));
        assertEquals("2", rowText(cart, R.id.tv_noOfItemInCart));
        assertTrue(((CompoundButton) cartRow(cart, R.id.high)).isChecked());
        assertEquals("₹ : 240", text(cart, R.id.tv_subtotal_amount));
        assertEquals("42", text(cart, R.id.tv_shipping_chrg)); // delivery 30 + VAT 12
        assertEquals("₹ : 282", text(cart, R.id.tv_total_amount));

        // Proceeding before a payment mode is chosen only shows a toast. Cash on delivery is
        // picked afterwards, and then the order goes through.
        cart.findViewById(R.id.btnProceedToPay).performClick();
        assertEquals("Please select payment mode", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.rb_cod).performClick();
        assertOrdered(cart, "282");
    }

    @Test
    public void rowButtonsChangeTheFoodCartUntilItIsEmpty() throws Exception {
        // Plus raises the count from 2 to 3, so the subtotal is 3 × 120 = 360.
        CartActivity cart = tapRow(foodCart(2, R.id.high), R.id.imgAdd);
        assertEquals("3", rowText(cart, R.id.tv_noOfItemInCart));
        assertTrue(((CompoundButton) cartRow(cart, R.id.high)).isChecked()); // + keeps the row's spice
        assertEquals("₹ : 360", text(cart, R.id.tv_subtotal_amount));
        // Minus goes back to 2, so the total is again 240 + 42 = 282.
        cart = tapRow(cart, R.id.imgSubstract);
        assertEquals("2", rowText(cart, R.id.tv_noOfItemInCart));
        assertEquals("₹ : 282", text(cart, R.id.tv_total_amount));
        // The low spice button also reloads the cart but changes only the spice, not the count.
        cart = tapRow(cart, R.id.low);
        assertTrue(((CompoundButton) cartRow(cart, R.id.low)).isChecked());
        assertEquals("2", rowText(cart, R.id.tv_noOfItemInCart));
        // Removing the only row empties the cart, and the empty state shows its text.
        cart = tapRow(cart, R.id.img_remove_from_cart);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_state).getVisibility());
        assertEquals("your cart is empty", text(cart, R.id.empty_state));
    }

    @Test
    public void deliveryAddressFormTakesCityAndAreaFromTheirDialogs() throws Exception {
        CartActivity cart = foodCart(1, 0);
        // Tapping the address shows the form prefilled with the seeded user's name, and a city
        // dialog follows.
        cart.findViewById(R.id.tvDeliveryAddress).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.frameLayout).getVisibility());
        assertEquals(Seed.USER_NAME, text(cart, R.id.et_fullName));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The city list is kept because the area dialog replaces it, and the second half of the
        // test taps it again.
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv);
        row(cities, 1).performClick(); // Mysuru
        // Choosing a city opens a new dialog for its areas. The wait ends once the latest dialog
        // holds a different list.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv) != cities);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv);
        row(areas, 0).performClick(); // Gokulam
        assertEquals("Mysuru", text(cart, R.id.et_city));
        assertEquals("Gokulam", text(cart, R.id.et_select_area));
        ((EditText) cart.findViewById(R.id.et_streetAddress)).setText("4, Temple Road");
        // Saving hides the form and writes street, city and area to the stored values that
        // AppUtils reads back.
        cart.findViewById(R.id.btnSave).performClick();
        assertEquals(View.GONE, cart.findViewById(R.id.frameLayout).getVisibility());
        assertEquals("4, Temple Road", appUtils().getStreetAddress());
        assertEquals("Mysuru", appUtils().getCity());
        assertEquals("Gokulam", appUtils().getArea());

        // another city's areas replace the first one's in the area dialog
        cart.findViewById(R.id.tvDeliveryAddress).performClick();
        // On the second visit the kept city list is tapped once the city progress bar is gone. The
        // area dialog must then list the newly chosen city's areas.
        waitFor(() -> cart.findViewById(R.id.city_progress_bar).getVisibility() == View.GONE);
        row(cities, 0).performClick(); // Bengaluru
        waitFor(() -> cart.findViewById(R.id.area_progress_bar).getVisibility() == View.GONE);
        View second = row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv), 1);
        assertEquals("Koramangala", text(second, R.id.item));
        second.performClick();
        assertEquals("Koramangala", text(cart, R.id.et_select_area));
    }

    @Test
    public void couponCodeChangesTheTotalOrShowsWhyNot() throws Exception {
        // Two units give the 282 total before any code is applied.
        CartActivity cart = foodCart(2, 0);
        cart.findViewById(R.id.tv_apply_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_promoCode)).setText("BOGUS");
        // An unknown code keeps the dialog open and shows the reason, naming the typed code.
        dialog.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> dialog.findViewById(R.id.failReason).getVisibility() == View.VISIBLE);
        assertEquals("Invalid coupon code BOGUS", text(dialog.findViewById(android.R.id.content), R.id.failReason));
        ((EditText) dialog.findViewById(R.id.et_promoCode)).setText(Seed.COUPON_CODE);
        dialog.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> !dialog.isShowing());
        // The seeded code takes off 50, so the total is 282 − 50 = 232. The applied code replaces
        // the apply text.
        assertEquals("50", text(cart, R.id.tvDiscountAmount));
        assertEquals("232", text(cart, R.id.tv_total_amount));
        assertEquals(Seed.COUPON_CODE, text(cart, R.id.tv_apply_code));

        // another code replaces the first, and applying it again changes nothing
        for (int i = 0; i < 2; i++) {
            // The same code is applied twice. The second pass must leave the totals as the first
            // left them.
            cart.findViewById(R.id.tv_apply_code).performClick();
            Dialog again = ShadowDialog.getLatestDialog();
            ((EditText) again.findViewById(R.id.et_promoCode)).setText("WELCOME20");
            again.findViewById(R.id.btn_apply).performClick();
            waitFor(() -> !again.isShowing());
        }
        assertEquals("272", text(cart, R.id.tv_total_amount)); // 282 - 20 + 10 charges
        // With this code the charges go from 42 to 52.
        assertEquals("52", text(cart, R.id.tv_shipping_chrg));
    }

    @Test
    public void foodOrderedOutsideTheAreaHoursIsTurnedAway() throws Exception {
        signIn();
        // The area is replaced after signIn, so the category visit and the cart use this area and
        // its hours.
        appUtils().setAreaCode("AR12"); // open 10-11
        visitFood("FC3");
        CartActivity cart = buy("food", "FP6", 1, 0);
        // The expected result follows the test machine's clock. In hours 10 through 11 inclusive
        // no dialog shows. Otherwise the alert appears, and its OK must finish the cart.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (hour >= 10 && hour <= 11) {
            assertTrue(dialog == null || !dialog.isShowing());
        } else {
            assertEquals("Please order food in bewteen 10 & 11", title(dialog));
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(cart::isFinishing);
        }
    }

    @Test
    public void storeOrderTakesTimeSlotAndPoints() throws Exception {
        signIn();
        // The store flow skips the category visit. A subtotal of 200 plus charges of 50 + 10 = 60
        // gives 260.
        CartActivity cart = buy("store", Seed.STORE_PRODUCT, 1, 0);
        assertEquals("Basmati Rice 1kg", rowText(cart, R.id.product_name));
        assertEquals("₹ : 200", text(cart, R.id.tv_subtotal_amount));
        assertEquals("60", text(cart, R.id.tv_shipping_chrg)); // delivery 50 + VAT 10
        assertEquals("₹ : 260", text(cart, R.id.tv_total_amount));
        assertEquals("1500", text(cart, R.id.tv_availablePoints));

        cart.findViewById(R.id.llTimeSlot).performClick();
        // The sixth slot is the date from giveDate(2) with the 09:30 AM to 12:00 PM window.
        ShadowDialog.getLatestDialog().findViewById(R.id.sixthSlot).performClick();
        assertEquals(cart.giveDate(2) + "\n 09:30 AM to 12:00 PM", text(cart, R.id.tvEstimatedDeliveryTime));

        View usePoints = cart.findViewById(R.id.rb_useFreeFoodPoint);
        // The points toggle turns off on the second tap, restoring 260. The third tap turns it
        // back on before online payment is chosen, so the order is placed for 60.
        usePoints.performClick();
        assertEquals("60", text(cart, R.id.tv_total_amount)); // 1000 of the 1500 points pay the 200
        usePoints.performClick();
        assertEquals("260", text(cart, R.id.tv_total_amount));
        usePoints.performClick();
        cart.findViewById(R.id.rb_online).performClick();
        assertOrdered(cart, "60");
    }

    @Test
    public void cancellingTheCartChoiceKeepsThisCart() throws Exception {
        CartActivity cart = foodCart(2, 0);
        // The cart menu opens the cart choice dialog. Picking store and then cancelling must leave
        // this food cart in place, so a plus tap still reloads it to 3.
        shadowOf(cart).clickMenuItem(R.id.action_cart);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.rb_store).performClick();
        choice.findViewById(R.id.btnCancel).performClick();
        assertEquals("3", rowText(tapRow(cart, R.id.imgAdd), R.id.tv_noOfItemInCart));
    }

    @Test
    public void savingANewStreetKeepsTheStoredArea() throws Exception {
        CartActivity cart = foodCart(1, 0);
        // The stored area is read first and must be non-empty. The comparison after saving then
        // shows the area was kept and not blanked.
        String area = appUtils().getArea();
        assertTrue(!area.isEmpty());
        cart.findViewById(R.id.tvDeliveryAddress).performClick();
        ((EditText) cart.findViewById(R.id.et_streetAddress)).setText("4, Temple Road");
        cart.findViewById(R.id.btnSave).performClick();
        assertEquals("4, Temple Road", appUtils().getStreetAddress());
        assertEquals(area, appUtils().getArea());
    }

    @Test
    public void anOrderThatCannotReachTheServerShowsTheCartAgain() throws Exception {
        // Each round stops the server after the cart has loaded, so only the order request fails.
        // The progress view must clear and the rlOne content must show again. startBackend then
        // gives the next round a fresh server and base URL.
        for (String screen : new String[] {"food", "store"}) {
            CartActivity cart = screen.equals("food") ? foodCart(1, 0) : buy(screen, Seed.STORE_PRODUCT, 1, 0);
            cart.findViewById(screen.equals("food") ? R.id.rb_cod : R.id.rb_online).performClick();
            backend.stop();
            cart.findViewById(R.id.btnProceedToPay).performClick();
            waitFor(() -> cart.findViewById(R.id.progress_state).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, cart.findViewById(R.id.rlOne).getVisibility());
            leave(cart);
            startBackend();
        }
    }
}
