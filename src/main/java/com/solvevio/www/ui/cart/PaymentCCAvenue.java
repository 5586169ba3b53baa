/*
 * Runs a payment in an embedded browser: the launching intent supplies a string list and an
 * integer list, and these are turned into a form that is POSTed to the URL at string index 7. A
 * WebViewClient, attached before the post so it sees the first navigation, watches each page
 * start. When a page URL equals the success or cancel URL (string indices 5 and 6), it shows a
 * toast, finishes this activity and opens DashBoardActivity. The static encode helper URL-encodes
 * each text field of the form, and WebViewActivity calls it too.
 */
package com.solvevio.www.ui.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevio.www.R;
import com.solvevio.www.ui.DashBoardActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PaymentCCAvenue extends AppCompatActivity {

    private LinearLayout layout_edit;
    private TextView mOrderIdTxt;
    private TextView mOrderTotalTxt;
    private TextView mStatusTxt;
    private TextView mMessageTxt;
    private TableLayout mCodPaymentSuccessLayout;

    private WebView mWebView;
    private ProgressDialog mProgressDialog;
    private String mOrderData;
    private boolean isCod;
    /**
     * Always overwritten in onCreate by string element 7 before the POST, so this initial value is
     * never the one posted to.
     */
    String url = "http://payments.example/android/ccavRequestHandler.php";
    /**
     * Replaced by the "stringArray" extra; elements 1 to 21 are read, so the list needs at least
     * 22 entries.
     */
    private ArrayList<String> strList = new ArrayList<String>();
    /**
     * Replaced by the "intArray" extra; elements 0 to 3 (tid, merchant_id, order_id, billing_zip)
     * are read, so it needs at least 4 entries.
     */
    private ArrayList<Integer> intArrayList = new ArrayList<Integer>();
    /**
     * Both markers are replaced from the intent (elements 5 and 6), compared against each page URL
     * and also sent as form fields.
     */
    private String REDIRECT_URL = "SUCCESS";
    private String CANCEL_URL = "CANCEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_ccavenue);
        // Both extras are required: getStringArrayListExtra returns null when the extra is absent,
        // and the get calls below would then throw.
        strList = getIntent().getStringArrayListExtra("stringArray");
        intArrayList = getIntent().getIntegerArrayListExtra("intArray");
        url = strList.get(7);
        REDIRECT_URL = strList.get(5);
        CANCEL_URL = strList.get(6);
        mWebView = (WebView) findViewById(R.id.webViewPayment);
// handle the response
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (url.equalsIgnoreCase(REDIRECT_URL)) {
                    Toast.makeText(PaymentCCAvenue.this, "PAYMENT SUCCESS",
                            Toast.LENGTH_LONG).show();
                    // finish() only marks this activity to be destroyed, so the startActivity that
                    // follows still runs and the dashboard replaces the payment screen.
                    finish();
                    Intent in = new Intent(PaymentCCAvenue.this, DashBoardActivity.class);
                    startActivity(in);
                } else if (url.equalsIgnoreCase(CANCEL_URL)) {
                    Toast.makeText(PaymentCCAvenue.this, "PAYMENT CANCELLED",
                            Toast.LENGTH_LONG).show();
                    finish();
                    Intent in = new Intent(PaymentCCAvenue.this, DashBoardActivity.class);
                    startActivity(in);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns the superclass result, so the WebView loads each URL
                // itself; leaving the screen depends only on the onPageStarted check above.
                if (url.contains(REDIRECT_URL)) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.contains(CANCEL_URL)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });


        // Scripts and DOM storage are switched on so that the posted form's response page can run
        // in the WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDomStorageEnabled(true);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);


        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);


        mProgressDialog.setCanceledOnTouchOutside(false);

        // Builds an application/x-www-form-urlencoded body. Text fields go through encode and
        // integer fields are appended as plain decimal digits, which need no escaping. Element 8
        // fills both billing_cust_name and billing_name; for example, "A B" becomes "A+B" in each.
        String postDataDy =
                "billing_cust_name=" + encode(strList.get(8)) +
                        "&billing_address=" + encode(strList.get(9)) +
                        "&billing_name=" + encode(strList.get(8)) +
                        "&billing_city=" + encode(strList.get(10)) +
                        "&billing_state=" + encode(strList.get(11)) +
                        "&billing_email=" + encode(strList.get(12)) +
                        "&billing_zip=" + intArrayList.get(3) +
                        "&billing_country=" + encode(strList.get(13)) +
                        "&billing_tel=" + encode(strList.get(14)) +
                        "&merchant_param1=" + encode(strList.get(15)) +
                        "&merchant_param2=" + encode(strList.get(16)) +
                        "&merchant_param3=" + encode(strList.get(17)) +
                        "&dis_points=" + encode(strList.get(18)) +
                        "&merchant_param5=" + encode(strList.get(19)) +
                        "&payable=" + encode(strList.get(20)) +
                        "&merchant_param4=" + encode(strList.get(21)) +
                        "&tid=" + intArrayList.get(0) +
                        "&merchant_id=" + intArrayList.get(1) +
                        "&order_id=" + intArrayList.get(2) +
                        "&amount=" + encode(strList.get(1)) +
                        "&points=" + encode(strList.get(2)) +
                        "&currency=" + encode(strList.get(3)) +
                        "&language=" + encode(strList.get(4)) +
                        "&redirect_url=" + encode(REDIRECT_URL) +
                        "&cancel_url=" + encode(CANCEL_URL);

        // Every part of the body is already ASCII (URLEncoder output or digits), so the platform
        // default charset used by getBytes leaves it unchanged.
        mWebView.postUrl(url, postDataDy.getBytes());
    }

    private void initViews(View view) {

    }

    /** The value URL-encoded for the form body; WebViewActivity's form uses it too. */
    static String encode(String value) {
        // String.valueOf turns a null element into the four letters "null", which is then sent as
        // the field value instead of causing an exception.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch is not expected to
            // run; it rethrows the checked exception as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
