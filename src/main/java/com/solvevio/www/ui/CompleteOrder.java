/*
 * Shows the amount to pay and a bank choice, and sends a coupon order when the pay button is
 * handled. The amount, discount and discountApply arrive as intent extras in setupUi.
 * FreeFoodRestService answers through the Otto bus, where onCouponOrderSuccess shows the status in
 * a dialog. That event reaches the activity only between onStart and onStop, while it is
 * registered. On "success", pressing OK opens DashBoardActivity.
 */
package com.solvevio.www.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.couponOrder.CouponOrderRequest;
import com.solvevio.www.models.request.couponOrder.MetaData;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

public class CompleteOrder extends AppCompatActivity implements View.OnClickListener {

    private Spinner mSpnrBank;
    /**
     * The spinner offers a single bank entry.
     */
    private String[] banks = {"Yes Bank"};
    private TextView AmountToPay;
    /**
     * Both values default to 0 when the matching extra is absent.
     */
    private int Amount = 0, mDiscount = 0;
    private String discountApply = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_order);
        setupUi();
    }

    private void setupUi() {
        mSpnrBank = (Spinner) findViewById(R.id.spnr_select_bank);
        AmountToPay = (TextView) findViewById(R.id.tv_amountToPay);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, banks);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnrBank.setAdapter(spinnerArrayAdapter);
        // A caller that omits the extras sends an order with amount 0 and a null discountApply.
        Amount = getIntent().getIntExtra("amount", 0);
        mDiscount = getIntent().getIntExtra("discount", 0);
        discountApply = getIntent().getStringExtra("discountApply");
        AmountToPay.setText(String.valueOf(Amount));
    }


    private void initiateCouponPayCall() {
        // The order is sent only when a connection is reported; otherwise the click does nothing.
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            // Reward points are always sent as "0" from this screen.
            String mRewardPoints = "0";
            // MetaData takes user id, area code, amount, payment mode "Online", discount, reward
            // points and discountApply, with numbers sent as strings; for example, Amount 250
            // becomes "250".
            CouponOrderRequest request = new CouponOrderRequest(new MetaData(appUtils.getId(), appUtils.getAreaCode(), String.valueOf(Amount)
                    , "Online", String.valueOf(mDiscount), mRewardPoints, discountApply));

            // No result returns here; the answer arrives later as an OnCouponOrderSuccess bus
            // event.
            service.makeCouponOrder(request);
        }
    }


    @Subscribe
    public void onCouponOrderSuccess(final ApiEvents.OnCouponOrderSuccess fatched) {
        // The raw status is used as the title, and a case-insensitive "success" picks the success
        // message; any other status shows "error".
        String title = fatched.getResponse().getStatus();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(fatched.getResponse().getStatus());
        if ("success".equalsIgnoreCase(title)) {
            builder.setMessage("your order place successfully");
        } else {
            builder.setMessage("error");
        }
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The status is checked again on OK: "success" leads to the dashboard, and "error"
                // only closes the dialog.
                if (fatched.getResponse().getStatus().equalsIgnoreCase("success")) {
                    DashBoardActivity dashBoardActivity = new DashBoardActivity();
                    dashBoardActivity.mCartCount = 0;
                    Intent in = new Intent(CompleteOrder.this, DashBoardActivity.class);
                    dialog.dismiss();
                    // This activity is not finished, so it stays on the back stack under the
                    // dashboard.
                    startActivity(in);
                } else if (fatched.getResponse().getStatus().equalsIgnoreCase("error")) {
                    dialog.dismiss();
                }

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop, so the order response is delivered
        // only while the activity is started.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is handled; other ids fall through without effect.
        switch (v.getId()) {
            case R.id.btn_payNow:
                initiateCouponPayCall();
                break;
        }
    }


}
