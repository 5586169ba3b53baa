/*
 * Explains the refer-and-earn scheme, shows the user's referral code, and shares that code through
 * a text chooser. onCreate sets the fixed explanation and starts a profile request. It then uses
 * the coupon view's current text to decide whether to show the code saved in AppUtils and enable
 * sharing. When the profile answer arrives over the Otto bus, onUserProfileFatch saves the profile
 * fields in AppUtils and shows the fresh referral code. Bus registration lasts from onStart to
 * onStop.
 */
package com.solvevio.www.ui.navActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.getProfile.GetProfileRequest;
import com.solvevio.www.models.request.getProfile.MetaData;
import com.solvevio.www.models.response.GetUserProfileResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ReferNEarnActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView mCoupon, remainText;
    /**
     * Holds the latest profile list, of which only the first entry is read.
     */
    private List<GetUserProfileResponse> userProfile = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_nearn);
        mCoupon = (TextView)findViewById(R.id.myCoupon);
        remainText = (TextView) findViewById(R.id.txtdetail);
        // The parts are joined with newlines so the single TextView shows a heading, a blank line
        // and the numbered steps.
        String remainderText = "WHAT IS “REFER & EARN?”"+"\n"+"\n" +
                "Anyone can earn 50 Rupees Per Successful Referral and following are the steps"
                +"\n"+ "1. Buy Food worth 300 or above"+"\n" +
                "2. Your Unique Referral ID will get generated   "+"\n" +
                "3. Refer that ID to any of your Family & Friends"+"\n" +
                "4. You get 50 Rupees on every 1st Order placed by whomever you referred   "+"\n" +
                "5. Best Part is – Your Friend also gets 50 Rupees on their First Order";

        remainText.setText(remainderText);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("REFER & EARN");
        intiateProfileServiceCall();
        AppUtils appUtils = new AppUtils(this);
        // This check reads the text the coupon view already holds at this point. If that text is
        // non-empty, the stored code replaces it and only in that branch does the view get a click
        // listener. Otherwise the view is set to a single space and stays unclickable.
        if (!mCoupon.getText().toString().isEmpty()){
            mCoupon.setText(appUtils.getReferalCode());
            mCoupon.setOnClickListener(this);
        }else
            mCoupon.setText(" ");
    }

    @Override
    public void onClick(View view) {
        // The shared message embeds whatever the coupon view shows, trimmed, so a code displayed
        // by the profile answer is the one sent.
        if(view.getId()==R.id.myCoupon){
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Click on play.google.com/store/apps/details?id=com.solvevio.www" +
                    " and use my code "+mCoupon.getText().toString().trim()+
                    " to install the app. You get 50 Rupees on your first successfully order.";
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share using"));
        }
    }

    private void intiateProfileServiceCall() {
        // With no connection nothing is requested, and the screen shows only what onCreate took
        // from AppUtils.
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            GetProfileRequest request = new GetProfileRequest(new MetaData(appUtils.getId()));
            service.getUserProfile(request);
        }
    }

    @Subscribe
    public void onUserProfileFatch(ApiEvents.OnGetUserProfileSuccess fatched) {
        // Only the first profile is used, and all its fields are saved in AppUtils even when the
        // referral code is null.
        userProfile = fatched.getResponse();
        if (!userProfile.isEmpty()) {
            AppUtils appUtils = new AppUtils(this);
            appUtils.setName(userProfile.get(0).getName());
            appUtils.setMobileNo(userProfile.get(0).getMobile());
            appUtils.setEmail(userProfile.get(0).getEmail());
            appUtils.setStreetAddress(userProfile.get(0).getAddress());
            appUtils.setCity(userProfile.get(0).getCity());
            appUtils.setPinCode(userProfile.get(0).getPincode());
            appUtils.setArea(userProfile.get(0).getArea());
            appUtils.setReferalCode(userProfile.get(0).getReferral_code());

            // The code is displayed only if it is non-null and longer than one character, e.g. "A"
            // is saved but not shown, while "AB12" is shown trimmed.
            if (userProfile.get(0).getReferral_code()!= null && userProfile.get(0).getReferral_code().length()>1)
                mCoupon.setText(userProfile.get(0).getReferral_code().trim());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }
}
