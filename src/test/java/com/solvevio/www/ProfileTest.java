/*
 * Robolectric tests of the profile tab and the screens it leads to: user details, referral
 * sharing, the points ledger, previous orders with their items, and profile editing. Two tests
 * first create a store order by posting JSON to the test backend through `placeStoreOrder`, before
 * any screen opens. The screens are then read through the fragment currently in the landing
 * container. `row` forces a layout so that list rows can be read by position.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.ui.profile.AvailablePointFragment;
import com.solvevio.www.ui.profile.EditProfileFragment;
import com.solvevio.www.ui.profile.OrderedItemsActivity;
import com.solvevio.www.ui.profile.PreviesOrderFragment;
import com.solvevio.www.ui.profile.ProfileFragment;
import com.solvevio.www.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class ProfileTest extends AppTestBase {

    /** Home passes no tab for the profile, so the user taps the profile tab. */
    private LandingPageActivity openProfile() throws Exception {
        signIn();
        final LandingPageActivity a = launch(LandingPageActivity.class);
        a.findViewById(R.id.tab_profile).performClick();
        waitFor(() -> Seed.USER_NAME.equals(text(a, R.id.tv_userName)));
        return a;
    }

    /**
     * Returns whichever fragment currently occupies the landing container. The tests use it to
     * tell when a tap has swapped the profile for another screen.
     */
    private static Fragment shown(LandingPageActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void profileShowsStoresAndSharesTheUserAndOpensPoints() throws Exception {
        // The order is placed before the screen opens, so the profile, points and orders fetched
        // at launch already include it.
        placeStoreOrder(backend.baseUrl());
        LandingPageActivity a = openProfile();
        assertEquals(Seed.USER_MOBILE, text(a, R.id.tv_mobileNo));
        assertEquals("ravi@example.com", text(a, R.id.tv_email));
        assertEquals("Address : 12, 100 Feet Road", text(a, R.id.tv_address));
        assertEquals("City : Bengaluru", text(a, R.id.tv_City));
        assertEquals("Pin Code : 560038", text(a, R.id.tv_pinCode));
        assertEquals("Area : Indiranagar", text(a, R.id.tv_Area));
        assertEquals(Seed.REFERRAL_CODE, text(a, R.id.tv_referalcode));
        assertEquals("Users Used : 2", text(a, R.id.tv_usersused));
        assertEquals("Refer Earn Balance : 100", text(a, R.id.tv_balance));
        // The seven fields are joined into one string, so a mismatch shows every value stored in
        // `AppUtils` at once.
        AppUtils u = appUtils();
        assertEquals(Seed.USER_NAME + "|" + Seed.USER_MOBILE + "|ravi@example.com|12, 100 Feet Road|Bengaluru|560038|Indiranagar",
                u.getUserName() + "|" + u.getMobileNO() + "|" + u.getEmail() + "|" + u.getStreetAddress() + "|"
                        + u.getCity() + "|" + u.getPincode() + "|" + u.getArea());

        // Tapping the referral code starts a chooser whose wrapped intent carries text that
        // includes the code.
        a.findViewById(R.id.tv_referalcode).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Seed.REFERRAL_CODE));

        // 1500 seeded points plus 10% of the Rs 470 order, newest ledger row first
        a.findViewById(R.id.tv_points).performClick();
        // The 470 order earns 10%, that is 47 points, and 1500 plus 47 gives the total of 1547.
        waitFor(() -> shown(a) instanceof AvailablePointFragment
                && text(a, R.id.tv_totalPoints).equals("Total points : 1547"));
        RecyclerView rv = (RecyclerView) shown(a).getView().findViewById(R.id.store_category_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        // The newest ledger row is the credit of 47 for order 1001; the older row is the welcome
        // bonus.
        assertEquals("1001|47|credit", text(row, R.id.tv_orderId) + "|" + text(row, R.id.totalAmount) + "|" + text(row, R.id.tv_type));
        assertEquals("welcome bonus", text(row(rv, 1), R.id.tv_type));
    }

    @Test
    public void previousOrdersListTheOrderAndOpenItsItems() throws Exception {
        placeStoreOrder(backend.baseUrl());
        LandingPageActivity a = openProfile();
        a.findViewById(R.id.tv_order).performClick();
        waitFor(() -> shown(a) instanceof PreviesOrderFragment
                && ((RecyclerView) shown(a).getView().findViewById(R.id.store_category_rv)).getAdapter().getItemCount() == 1);
        View row = row((RecyclerView) shown(a).getView().findViewById(R.id.store_category_rv), 0);
        // The order list shows order id, total 470 and status, so the delivery charge and VAT are
        // part of the total.
        assertEquals("1001|470|Placed", text(row, R.id.tv_orderId) + "|" + text(row, R.id.totalAmount) + "|" + text(row, R.id.tv_status));
        // The date is shown as year-month-day hours:minutes, with no seconds.
        assertTrue(text(row, R.id.tv_orderDate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // A store order shows the store drawable as its picture.
        assertEquals(R.drawable.store, shadowOf(((ImageView) row.findViewById(R.id.img_productImage)).getDrawable()).getCreatedFromResId());

        row.performClick();
        OrderedItemsActivity items = follow(a, OrderedItemsActivity.class);
        assertEquals("1001", items.getSupportActionBar().getTitle());
        View item = row((RecyclerView) items.findViewById(R.id.ordered_items_rv), 0);
        // The item row shows the unit price of 200, VAT of 20 and quantity 2 from the order placed
        // above.
        assertEquals("Basmati Rice 1kg|200|20|2|FREE FOOD Store", text(item, R.id.name) + "|" + text(item, R.id.price) + "|"
                + text(item, R.id.vat) + "|" + text(item, R.id.cquantity) + "|" + text(item, R.id.delivered_by));
    }

    @Test
    public void editProfilePicksCityAndAreaAndSavesOrShowsTheRefusal() throws Exception {
        LandingPageActivity a = openProfile();
        a.findViewById(R.id.imgEdit).performClick();
        // Opening the editor shows the city dialog by itself, so the wait covers both the fragment
        // and a showing dialog.
        waitFor(() -> shown(a) instanceof EditProfileFragment && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        View form = shown(a).getView();
        assertEquals(Seed.USER_NAME, text(form, R.id.et_fullName));
        assertEquals("ravi@example.com", text(form, R.id.et_email));
        assertEquals("12, 100 Feet Road", text(form, R.id.et_addressLine));
        assertEquals("560038", text(form, R.id.et_pincode));

        // the city dialog opens by itself; a first pick, Bengaluru, lists its areas
        AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
        row((RecyclerView) cities.findViewById(R.id.dialog_rv), 0).performClick();
        // Comparing against `cities` waits for a different dialog, the area list, rather than the
        // city dialog that is still the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != cities && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog bengaluru = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Koramangala", text(row((RecyclerView) bengaluru.findViewById(R.id.dialog_rv), 1), R.id.item));
        // The area dialog is closed without a pick, so only the second city choice below fills the
        // form.
        bengaluru.dismiss();

        // a second pick, Mysuru: its own areas follow in the area dialog
        form.findViewById(R.id.et_city).performClick();
        // The city list is read from the same dialog object as before, so tapping the city field
        // shows that dialog again.
        View mysuru = row((RecyclerView) cities.findViewById(R.id.dialog_rv), 1);
        assertEquals("Mysuru", text(mysuru, R.id.item));
        mysuru.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != cities && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView areas = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rv);
        assertEquals(2, areas.getAdapter().getItemCount());
        assertEquals("Vijayanagar", text(row(areas, 1), R.id.item));
        row(areas, 1).performClick();
        assertEquals("Mysuru|Vijayanagar", text(form, R.id.et_city) + "|" + text(form, R.id.et_select_area));

        ((EditText) form.findViewById(R.id.et_pincode)).setText("5700");
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Invalid pincode".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.et_fullName)).setText("Ravi K");
        ((EditText) form.findViewById(R.id.et_pincode)).setText("570017");
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> shown(a) instanceof ProfileFragment && "Ravi K".equals(text(a, R.id.tv_userName)));
        assertEquals("City : Mysuru|Area : Vijayanagar|Pin Code : 570017",
                text(a, R.id.tv_City) + "|" + text(a, R.id.tv_Area) + "|" + text(a, R.id.tv_pinCode));
    }

    /** Two units of SP1 (Rs 400 + 50 delivery + 20 VAT = 470) ordered cash on delivery, as the store cart does. */
    static void placeStoreOrder(String base) throws Exception {
        post(base, "storecart.php", "\"area_code\":\"AR11\",\"user_id\":\"101\",\"qty\":\"2\",\"product_id\":\"SP1\"");
        post(base, "storeorder.php", "\"user_id\":\"101\",\"area_code\":\"AR11\",\"pmode\":\"COD\",\"name\":\"Ravi Kumar\","
                + "\"address\":\"12, 100 Feet Road\",\"discount_applied\":\"no\"");
    }

    /**
     * `meta` is a list of JSON members without braces; this method wraps it in
     * `{"metaData":{...}}`. The `\A` delimiter makes `next` return the whole body.
     * `getInputStream` throws on an HTTP error status, and an empty body makes `next` throw, so
     * either failure stops the test.
     */
    static void post(String base, String path, String meta) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"metaData\":{" + meta + "}}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String answer = s.useDelimiter("\\A").next();
            assertTrue(answer, answer.contains("\"success\""));
        }
    }

    /**
     * Same forced layout as in `ProductsTest`, kept package-visible and static; a position not
     * bound within 3000 pixels makes the dereference throw.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
