/*
 * Tests for the screens in DashBoardActivity's navigation drawer: My Orders, addresses, the two
 * refer screens, and the FAQ, help and terms texts. Each screen is opened by running its menu
 * item's action and following the activity that home starts. home() signs in and waits until the
 * stored street address matches the seeded profile, so screens that read stored details find them.
 * edit() and input() drive the address dialogs, whose text field has no id.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.navActivity.AddressActivity;
import com.solvevio.www.ui.navActivity.FaqActivity;
import com.solvevio.www.ui.navActivity.HelpActivity;
import com.solvevio.www.ui.navActivity.MyOrderActivity;
import com.solvevio.www.ui.navActivity.ReferNEarnActivity;
import com.solvevio.www.ui.navActivity.ReferNEarnCashActivity;
import com.solvevio.www.ui.navActivity.TermsAndCondition;
import com.solvevio.www.ui.profile.OrderedItemsActivity;
import com.solvevio.www.ui.store.StoreProductDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DrawerScreensTest extends AppTestBase {

    /** Home, once its profile answer has stored the user's details. */
    private DashBoardActivity home() throws Exception {
        signIn();
        DashBoardActivity home = launch(DashBoardActivity.class);
        // The stored street address is used as the sign that home's profile answer has been
        // handled.
        waitFor(() -> "12, 100 Feet Road".equals(appUtils().getStreetAddress()));
        return home;
    }

    private <T extends Activity> T open(DashBoardActivity home, int item, Class<T> screen) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return follow(home, screen);
    }

    @Test
    public void myOrdersListsTheOrdersAndARowOpensItsItems() throws Exception {
        // The order is placed on the backend before home launches, so My Orders loads exactly one
        // order, 1001.
        ProfileTest.placeStoreOrder(backend.baseUrl());
        DashBoardActivity home = home();
        MyOrderActivity orders = open(home, R.id.myOrder, MyOrderActivity.class);
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.store_category_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("1001", text(ProfileTest.row(rv, 0), R.id.tv_orderId));
        ProfileTest.row(rv, 0).performClick();
        OrderedItemsActivity items = follow(orders, OrderedItemsActivity.class);
        // The items screen uses the order id as its action bar title.
        assertEquals("1001", items.getSupportActionBar().getTitle());
        assertEquals(1, ((RecyclerView) items.findViewById(R.id.ordered_items_rv)).getAdapter().getItemCount());
    }

    @Test
    public void addressShowsTheStreetAddressUntilEditedThenTheSavedOnes() throws Exception {
        DashBoardActivity home = home();
        AddressActivity address = open(home, R.id.address, AddressActivity.class);
        assertEquals("12, 100 Feet Road", text(address, R.id.txtPermanentAdd));
        assertEquals("12, 100 Feet Road", text(address, R.id.txtShipAdd));
        // The padded input is shown trimmed, as the next assertion checks.
        edit(address, R.id.txtEditPermanentAdd, "  7, Temple Street ");
        edit(address, R.id.txtEditShipAdd, "Flat 3, Lake View");
        assertEquals("7, Temple Street", text(address, R.id.txtPermanentAdd));
        assertEquals("Flat 3, Lake View", text(address, R.id.txtShipAdd));

        // Reopening the screen must show the saved addresses rather than the profile's street
        // address.
        AddressActivity again = open(home, R.id.address, AddressActivity.class);
        assertEquals("7, Temple Street", text(again, R.id.txtPermanentAdd));
        assertEquals("Flat 3, Lake View", text(again, R.id.txtShipAdd));
    }

    private static void edit(Activity screen, int link, String address) {
        screen.findViewById(link).performClick();
        // Each edit link opens an AlertDialog, which is taken as the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog.getWindow().getDecorView()).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button, so the address views
        // are updated before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog's field, which has no id. */
    private static EditText input(View view) {
        // Depth-first search that returns the first EditText in child order, or null if the tree
        // has none, in which case edit fails on setText.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void referScreensShowTheCodeItsShareTheUsersAndTheBalance() throws Exception {
        DashBoardActivity home = home();
        ReferNEarnActivity refer = open(home, R.id.referNEarn, ReferNEarnActivity.class);
        assertEquals(Seed.REFERRAL_CODE, text(refer, R.id.myCoupon));
        refer.findViewById(R.id.myCoupon).performClick();
        // Clicking the code starts a chooser; the share intent travels in its EXTRA_INTENT, and
        // its text must contain the code followed by a space.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("use my code " + Seed.REFERRAL_CODE + " "));

        ReferNEarnCashActivity cash = open(home, R.id.referNEarnCash, ReferNEarnCashActivity.class);
        // The cash screen fills its counts after a request, so the user count is awaited before
        // the earnings are checked.
        waitFor(() -> text(cash, R.id.noOfUserUse).equals("Number of Users Used :2"));
        assertEquals("You Earned : 100", text(cash, R.id.UEarn));
    }

    @Test
    public void faqHelpAndTermsShowTheirTextsAndStoreProductDetailOpens() throws Exception {
        DashBoardActivity home = home();
        assertEquals(home.getString(R.string.faq_text), text(open(home, R.id.faq, FaqActivity.class), R.id.text));
        assertEquals(home.getString(R.string.help_text), text(open(home, R.id.help, HelpActivity.class), R.id.text));
        assertEquals(home.getString(R.string.terms_text), text(open(home, R.id.privacyPolicy, TermsAndCondition.class), R.id.text));

        StoreProductDetail detail = launch(StoreProductDetail.class);
        // StoreProductDetail is launched without extras, and the test only checks that it put one
        // view into its content frame.
        assertEquals(1, ((ViewGroup) detail.findViewById(android.R.id.content)).getChildCount());
    }
}
