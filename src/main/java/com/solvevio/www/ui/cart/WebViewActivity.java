/*
 * Posts the same payment form as PaymentCCAvenue, except that it leaves out billing_cust_name. It
 * reads the target, success and cancel URLs from the same intent list positions and reuses
 * PaymentCCAvenue.encode. Instead of closing, its WebViewClient only shows toasts: one when each
 * page starts, one when it finishes, and one when a requested URL contains the success or cancel
 * marker. The activity stays open after either outcome. It registers with the event bus only while
 * it is started.
 */
package com.solvevio.www.ui.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.solvevio.www.R;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.response.CouponOrderResponse;

import java.util.ArrayList;

public class WebViewActivity extends AppCompatActivity {

    private WebView mWebView;
    private ProgressDialog mProgressDialog;
    private String url;
    private ArrayList<String> strList = new ArrayList<String>();
    private ArrayList<Integer> intArrayList = new ArrayList<Integer>();
    /**
     * Set from string elements 5 (redirect) and 6 (cancel) in onCreate, and matched by substring
     * in shouldOverrideUrlLoading.
     */
    private String REDIRECT_URL;
    private String CANCEL_URL;
    /**
     * Holds this activity so the anonymous WebViewClient can pass a Context to ToastArsenal.
     */
    private Context context;
    private CouponOrderResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mWebView = (WebView) findViewById(R.id.activity_web_view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Same precondition as the payment screen: both extras must exist, with at least 22
        // strings and 4 integers.
        strList = getIntent().getStringArrayListExtra("stringArray");
        intArrayList = getIntent().getIntegerArrayListExtra("intArray");
        context = this;
        url = strList.get(7);
        CANCEL_URL = strList.get(6);
        REDIRECT_URL = strList.get(5);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Shows a toast after every page load, including redirects in the middle of the
                // flow, not just the final page.
                ToastArsenal.showToast(context, "page finished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ToastArsenal.showToast(context, "page start");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The redirect marker is checked first, so if CANCEL_URL contains REDIRECT_URL, a
                // cancel is reported as success. For example, with redirect "/pay" and cancel
                // "/pay/cancel", the URL "/pay/cancel" matches the first branch.
                if (url.contains(REDIRECT_URL)) {
                    ToastArsenal.showToast(context, "success");
                    // Every branch returns the superclass result, so the WebView keeps loading the
                    // URL and this activity stays open after either outcome.
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.contains(CANCEL_URL)) {
                    ToastArsenal.showToast(context, "cancel");
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDomStorageEnabled(true);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);


        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);


        mProgressDialog.setCanceledOnTouchOutside(false);

        // Its fields, order and encoding match PaymentCCAvenue's body, with the duplicate
        // billing_cust_name field left out; integer fields are appended as raw digits.
        String postData =
                "billing_name=" + PaymentCCAvenue.encode(strList.get(8)) +
                        "&billing_address=" + PaymentCCAvenue.encode(strList.get(9)) +
                        "&billing_city=" + PaymentCCAvenue.encode(strList.get(10)) +
                        "&billing_state=" + PaymentCCAvenue.encode(strList.get(11)) +
                        "&billing_email=" + PaymentCCAvenue.encode(strList.get(12)) +
                        "&billing_zip=" + intArrayList.get(3) +
                        "&billing_country=" + PaymentCCAvenue.encode(strList.get(13)) +
                        "&billing_tel=" + PaymentCCAvenue.encode(strList.get(14)) +
                        "&merchant_param1=" + PaymentCCAvenue.encode(strList.get(15)) +
                        "&merchant_param2=" + PaymentCCAvenue.encode(strList.get(16)) +
                        "&merchant_param3=" + PaymentCCAvenue.encode(strList.get(17)) +
                        "&dis_points=" + PaymentCCAvenue.encode(strList.get(18)) +
                        "&merchant_param5=" + PaymentCCAvenue.encode(strList.get(19)) +
                        "&payable=" + PaymentCCAvenue.encode(strList.get(20)) +
                        "&merchant_param4=" + PaymentCCAvenue.encode(strList.get(21)) +
                        "&tid=" + intArrayList.get(0) +
                        "&merchant_id=" + intArrayList.get(1) +
                        "&order_id=" + intArrayList.get(2) +
                        "&amount=" + PaymentCCAvenue.encode(strList.get(1)) +
                        "&points=" + PaymentCCAvenue.encode(strList.get(2)) +
                        "&currency=" + PaymentCCAvenue.encode(strList.get(3)) +
                        "&language=" + PaymentCCAvenue.encode(strList.get(4)) +
                        "&redirect_url=" + PaymentCCAvenue.encode(REDIRECT_URL) +
                        "&cancel_url=" + PaymentCCAvenue.encode(CANCEL_URL);

        // The encoded body is pure ASCII, so the default charset of getBytes does not change it.
        mWebView.postUrl(url, postData.getBytes());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with the bus in onStart and unregisters in the matching onStop, so it is
        // registered only while the activity is visible.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }
}
