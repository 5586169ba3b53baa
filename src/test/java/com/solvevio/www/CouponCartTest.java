/*
 * Tests the coupon cart, the payment activity and WebViewActivity. Their billing forms are
 * captured by a WebView shadow that records what postUrl receives. Products are put in the cart by
 * posting directly to the backend, and CartActivity then opens on the coupon screen. Each quantity
 * change makes the cart start itself again, so openCart destroys the previous instance before
 * building the next. The payment test follows the started intent, parses the posted form and
 * replays it against the backend. It then calls the WebViewClient with the cancel and redirect
 * URLs to check the toasts and the dashboard start.
 */
package com.solvevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvevio.www.ui.DashBoardActivity;
import com.solvevio.www.ui.cart.CartActivity;
import com.solvevio.www.ui.cart.PaymentCCAvenue;
import com.solvevio.www.ui.cart.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/** The coupon cart, the payment page and its billing stand-in, WebViewActivity. */
@Config(shadows = CouponCartTest.PostingWebView.class)
public class CouponCartTest extends AppTestBase {

    /** Robolectric's WebView loads nothing and keeps no posted form: this keeps it. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Set only by postUrl, so both fields stay null if a screen never posts.
         */
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The bytes are decoded as UTF-8 so fields can split the form text.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private ActivityController<CartActivity> mCart;

    /** Opens the cart; the one it replaces (it restarts itself after each change) stops as on a device. */
    private CartActivity openCart(Intent in) throws Exception {
        // One cart controller is kept at a time, and the previous one is destroyed before the next
        // is built.
        if (mCart != null) {
            mCart.pause().stop().destroy();
        }
        mCart = Robolectric.buildActivity(CartActivity.class, in).setup();
        CartActivity cart = mCart.get();
        // Returns once the progress view is gone, meaning the cart's answer is bound.
        waitFor(() -> cart.findViewById(R.id.progress_state).getVisibility() == View.GONE);
        return cart;
    }

    private CartActivity restartedCart(Activity cart) throws Exception {
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return openCart(shadowOf(cart).getNextStartedActivity());
    }

    @After
    public void closeCart() {
        if (mCart != null && !mCart.get().isDestroyed()) {
            mCart.pause().stop().destroy();
        }
    }

    private String post(String url, String body) throws Exception {
        // Relative paths are resolved against the backend base URL. Absolute ones, such as the
        // posted billing URL, are used as given. Reading all the bytes sends the request and
        // returns the body.
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("http") ? url : backend.baseUrl() + url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private void putInCart(String product) throws Exception {
        // Adds one unit of the product for user 101 in area AR11 through the coupon cart endpoint.
        post("couponcart.php", "{\"metaData\":{\"user_id\":\"101\",\"area_code\":\"AR11\",\"qty\":\"1\",\"product_id\":\"" + product + "\"}}");
    }

    private CartActivity couponCart() throws Exception {
        signIn();
        return openCart(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class).putExtra("screen", "coupon"));
    }

    private static View row(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvCartItem);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static Map<String, String> fields(String form) {
        Map<String, String> out = new TreeMap<>();
        // The form is split on & before each value is decoded, so an encoded &, + or = stays
        // inside its value. A pair without = makes substring throw.
        for (String pair : form.split("&")) {
            out.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    @Test
    public void couponCartShowsTotalsAndChangesQuantities() throws Exception {
        putInCart(Seed.COUPON_PRODUCT);
        CartActivity cart = couponCart();
        // One unit costs 450, and both subtotal and total are 450 with no charges added.
        assertEquals("450", text(row(cart), R.id.itemCost));
        assertEquals("1", text(row(cart), R.id.tv_noOfItemInCart));
        assertEquals("₹ : 450", text(cart, R.id.tv_subtotal_amount));
        assertEquals("₹ : 450", text(cart, R.id.tv_total_amount));
        // no food voucher in the cart: no points box
        assertEquals(View.GONE, cart.findViewById(R.id.usePointLayout).getVisibility());

        // Plus gives 2 × 450 = 900. Minus returns to 1, and removing the only row empties the cart
        // and shows the toast.
        row(cart).findViewById(R.id.imgAdd).performClick();
        cart = restartedCart(cart);
        assertEquals("2", text(row(cart), R.id.tv_noOfItemInCart));
        assertEquals("₹ : 900", text(cart, R.id.tv_total_amount));
        row(cart).findViewById(R.id.imgSubstract).performClick();
        cart = restartedCart(cart);
        assertEquals("1", text(row(cart), R.id.tv_noOfItemInCart));
        row(cart).findViewById(R.id.img_remove_from_cart).performClick();
        cart = restartedCart(cart);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_state).getVisibility());
        assertEquals("Your Coupon Cart is Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proceedOrdersOnlineAndPostsTheBillingFormWhichCancels() throws Exception {
        putInCart(Seed.COUPON_PRODUCT);
        putInCart("CP1");
        CartActivity cart = couponCart();
        // a food voucher in the cart lets points pay: 1500 of CP3's 2500 points cover 270 of 550
        assertEquals(View.VISIBLE, cart.findViewById(R.id.usePointLayout).getVisibility());
        assertEquals("1500", text(cart, R.id.tv_availablePoints));
        cart.findViewById(R.id.rb_useFreeFoodPoint).performClick();
        // After the points cover 270 of the 550, the amount left to pay is 550 − 270 = 280.
        assertEquals("280", text(cart, R.id.tv_total_amount));
        cart.findViewById(R.id.btnProceedToPay).performClick();
        // The order exists once the payment screen starts, so the orders endpoint can be asked for
        // its payment mode right away.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // the order carries the mode the screen shows checked ("Online" is rb_online)
        assertTrue(post("getUserOrders.php", "{\"metaData\":{\"user_id\":\"101\"}}").contains("\"payment_mode\":\"PayTM QR\""));

        // The intent is peeked, not consumed, so follow can still take it, and it is reused later
        // to relaunch the payment screens.
        Intent extras = shadowOf(cart).peekNextStartedActivity();
        Activity payment = follow(cart, PaymentCCAvenue.class);
        WebView web = payment.findViewById(R.id.webViewPayment);
        PostingWebView page = Shadow.extract(web);
        // The cancel URL carries order id 1001, the same id the form must hold.
        String cancelUrl = backend.baseUrl() + "billing/cancel?order_id=1001";
        assertEquals(backend.baseUrl() + "billing/pay.php", page.postedUrl);
        Map<String, String> form = fields(page.postedData);
        assertEquals("1001", form.get("order_id"));
        assertEquals("280", form.get("amount"));
        assertEquals("1500", form.get("dis_points"));
        assertEquals(Seed.USER_NAME, form.get("billing_cust_name"));
        assertEquals("560038", form.get("billing_zip"));
        assertEquals(cancelUrl, form.get("cancel_url"));
        // the billing stand-in answers unpaid and sends the browser to the cancel URL
        assertTrue(post(page.postedUrl, page.postedData).contains("url=" + cancelUrl.replace("&", "&amp;")));

        WebViewClient client = page.getWebViewClient();
        // The page-start callback is called directly because the shadow WebView loads nothing. A
        // cancel URL shows the toast, finishes the screen and starts the dashboard.
        client.onPageStarted(web, cancelUrl, null);
        assertEquals("PAYMENT CANCELLED", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());

        // A fresh payment screen built from the same extras receives the form's redirect URL,
        // which must report success.
        Activity again = launch(PaymentCCAvenue.class, extras);
        PostingWebView againPage = Shadow.extract(again.findViewById(R.id.webViewPayment));
        againPage.getWebViewClient().onPageStarted(web, form.get("redirect_url"), null);
        assertEquals("PAYMENT SUCCESS", ShadowToast.getTextOfLatestToast());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // WebViewActivity, started with the same extras, posts the same form
        Activity webView = launch(WebViewActivity.class, new Intent(extras).setClass(payment, WebViewActivity.class));
        PostingWebView other = Shadow.extract(webView.findViewById(R.id.activity_web_view));
        assertEquals(page.postedUrl, other.postedUrl);
        // WebViewActivity's form has no billing_cust_name field but otherwise matches the first
        // form.
        form.remove("billing_cust_name");
        assertEquals(form, fields(other.postedData));

        // back on the cart: its content shows again, and a second order hands on its own values alone
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rlOne).getVisibility());
        cart.findViewById(R.id.btnProceedToPay).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent second = shadowOf(cart).getNextStartedActivity();
        // The second order's intent carries 22 string values, and integer index 2 holds order id
        // 1002.
        assertEquals(22, second.getStringArrayListExtra("stringArray").size());
        assertEquals(Integer.valueOf(1002), second.getIntegerArrayListExtra("intArray").get(2));

        // a name or address with &, + or = and a return URL with two parameters reach the gateway whole
        ArrayList<String> values = new ArrayList<>(second.getStringArrayListExtra("stringArray"));
        // String indexes 8, 9 and 5 are checked below as billing_name, billing_address and
        // redirect_url.
        values.set(8, "Ravi & Sons");
        values.set(9, "4+5, Temple Road, Flat=2");
        values.set(5, cancelUrl + "&paid=1");
        Intent odd = new Intent(second).putStringArrayListExtra("stringArray", values);
        PostingWebView one = Shadow.extract(launch(PaymentCCAvenue.class, odd).findViewById(R.id.webViewPayment));
        PostingWebView two = Shadow.extract(launch(WebViewActivity.class, new Intent(odd).setClass(payment, WebViewActivity.class))
                .findViewById(R.id.activity_web_view));
        // Each screen must encode every value so that parsing the posted form returns it
        // unchanged.
        for (PostingWebView p : new PostingWebView[] {one, two}) {
            Map<String, String> f = fields(p.postedData);
            assertEquals("Ravi & Sons", f.get("billing_name"));
            assertEquals("4+5, Temple Road, Flat=2", f.get("billing_address"));
            assertEquals(cancelUrl + "&paid=1", f.get("redirect_url"));
        }
    }
}
