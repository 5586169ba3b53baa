/*
 * Shows how many users have used the referral and the balance earned, both taken from a profile
 * request sent in onCreate. The profile answer reaches onUserProfileFatch over the Otto bus while
 * the activity is registered between onStart and onStop. That handler fills the two text views
 * from the first profile entry and copies the profile fields into AppUtils. Without a network
 * connection no request is made, and the views keep the text from the layout.
 */
package com.solvevio.www.ui.navActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class ReferNEarnCashActivity extends AppCompatActivity{

    private Toolbar toolbar;
    private List<GetUserProfileResponse> userProfile = new ArrayList<>();
    /**
     * Set only by onUserProfileFatch, from the first profile entry.
     */
    TextView mNoOfUserUsed, mUEarn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_nearn_cash);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Refer & Earn Cash");
        mNoOfUserUsed = (TextView) findViewById(R.id.noOfUserUse);
        mUEarn = (TextView) findViewById(R.id.UEarn);
        intiateProfileServiceCall();
    }

    private void intiateProfileServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(this)) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(this);
            GetProfileRequest request = new GetProfileRequest(new MetaData(appUtils.getId()));
            service.getUserProfile(request);
        }
    }

    @Subscribe
    public void onUserProfileFatch(ApiEvents.OnGetUserProfileSuccess fatched) {
        userProfile = fatched.getResponse();
        if (!userProfile.isEmpty()) {
            // A null count or balance is shown as 0.
            if (userProfile.get(0).getNo_users_used()!=null){
                // e.g. a count of 3 gives "Number of Users Used :3", while a null count gives the
                // fixed text below.
                String noofUse = "Number of Users Used :" + userProfile.get(0).getNo_users_used();
                mNoOfUserUsed.setText(noofUse);
            }else {
                String noofUse = "Number of Users Used : 0";
                mNoOfUserUsed.setText(noofUse);
            }
            // A null balance becomes "0", so the view reads "You Earned : 0".
            String uEarn = "You Earned : " + (userProfile.get(0).getRefer_earn_balance() != null ? userProfile.get(0).getRefer_earn_balance() : "0");
            mUEarn.setText(uEarn);

            // The same profile fields that the Refer & Earn screen caches are stored here, so a
            // profile answer on either screen refreshes the saved profile.
            AppUtils appUtils = new AppUtils(this);
            appUtils.setName(userProfile.get(0).getName());
            appUtils.setMobileNo(userProfile.get(0).getMobile());
            appUtils.setEmail(userProfile.get(0).getEmail());
            appUtils.setStreetAddress(userProfile.get(0).getAddress());
            appUtils.setCity(userProfile.get(0).getCity());
            appUtils.setPinCode(userProfile.get(0).getPincode());
            appUtils.setArea(userProfile.get(0).getArea());
            appUtils.setReferalCode(userProfile.get(0).getReferral_code());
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
