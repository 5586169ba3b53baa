/*
 * Tests the coupon order payment screen, launched with an amount of 450, a discount of 0 and
 * discountApply set to no. Pay Now sends the order and shows a result dialog. When a coupon
 * product was first put in the server cart, the message reports success and OK starts the
 * dashboard. With an empty cart, the message is error and OK only closes the dialog.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.solvevio.www.ui.CompleteOrder;
import com.solvevio.www.ui.DashBoardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** CompleteOrder pays a coupon order. */
public class CompleteOrderTest extends AppTestBase {

    private Activity completeOrder() {
        signIn();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CompleteOrder.class)
                .putExtra("amount", 450).putExtra("discount", 0).putExtra("discountApply", "no");
        return launch(CompleteOrder.class, in);
    }

    /** Pay Now, then the result dialog. */
    private AlertDialog payNow(Activity order) throws Exception {
        order.findViewById(R.id.btn_payNow).performClick();
        // The dialog appears only after the order request answers, so the test waits for one that
        // is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void payNowPlacesTheCouponOrderAndOkGoesHome() throws Exception {
        // The coupon product is added by posting straight to couponcart.php as user 101 in area
        // AR11. Opening the input stream sends the request.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "couponcart.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("{\"metaData\":{\"user_id\":\"101\",\"area_code\":\"AR11\",\"qty\":\"1\",\"product_id\":\"CP3\"}}"
                .getBytes(StandardCharsets.UTF_8));
        c.getInputStream().close();
        Activity order = completeOrder();
        assertEquals("450", text(order, R.id.tv_amountToPay));

        AlertDialog result = payNow(order);
        assertEquals("your order place successfully", message(result));
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyCouponCartShowsTheErrorAndStays() throws Exception {
        Activity order = completeOrder();
        AlertDialog result = payNow(order);
        assertEquals("error", message(result));
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !result.isShowing());
        // Nothing was started after OK, so the screen stays.
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}
