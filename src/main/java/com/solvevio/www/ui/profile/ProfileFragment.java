/*
 * Shows the user's profile and lets the user share a referral code or open the edit,
 * previous-orders and points screens. setupUi binds the views, builds a view-state switcher and
 * sends the profile request. The reply arrives as a bus event in onUserProfileFatch, which fills
 * the views from the first profile entry and also stores those fields through AppUtils. That event
 * reaches the fragment only between onStart and onStop, while it is registered on the bus.
 * Navigation goes through the hosting LandingPageActivity saved in onAttach.
 */
package com.solvevio.www.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.getProfile.GetProfileRequest;
import com.solvevio.www.models.request.getProfile.MetaData;
import com.solvevio.www.models.response.GetUserProfileResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.BaseFragment;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment {
    private TextView mErrorState, mEmptyState;
    private ViewStateSwitcher mViewStateSwitcher;
    private TextView mUserName, mMobileNo, mEmail, mPinCode, mArea, mPoints, mOrders, mAddress, mCity,mRefer,musersused,mearncash;
    private ImageView mEdit;
    private LinearLayout ll1;
    private List<GetUserProfileResponse> userProfile=new ArrayList<>();
    LandingPageActivity activity;

    public static ProfileFragment getInstance() {
        return new ProfileFragment();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a LandingPageActivity; the cast throws ClassCastException for any other
        // activity.
        this.activity = (LandingPageActivity) activity;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once per instance and reused on later calls, so setupUi, and
        // with it the profile request, runs only on the first inflation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_user_profile, container, false);
            setupUi(mRootView);
        }
        return mRootView;
    }

    @Override
    protected void setupUi(View view) {
        View mProgressState = view.findViewById(R.id.progress_state);
        mErrorState = view.findViewById(R.id.error_state);
        mEmptyState = view.findViewById(R.id.empty_state);
        ll1 = view.findViewById(R.id.ll1);
        mUserName = view.findViewById(R.id.tv_userName);
        mMobileNo = view.findViewById(R.id.tv_mobileNo);
        mEmail = view.findViewById(R.id.tv_email);
        mPinCode = view.findViewById(R.id.tv_pinCode);
        mArea = view.findViewById(R.id.tv_Area);
        mPoints = view.findViewById(R.id.tv_points);
        mOrders = view.findViewById(R.id.tv_order);
        mAddress = view.findViewById(R.id.tv_address);
        mCity = view.findViewById(R.id.tv_City);
        mEdit = view.findViewById(R.id.imgEdit);
        mRefer=view.findViewById(R.id.tv_referalcode);
        musersused=view.findViewById(R.id.tv_usersused);
        mearncash=view.findViewById(R.id.tv_balance);
        // Tapping the referral code opens a share chooser with plain text built around the code
        // currently shown, which is the server's value once the profile has loaded.
        mRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String sharebody="Click on play.google.com/store/apps/details?id=com.solvevio.www or use my code "+mRefer.getText().toString().trim()+" to install the app. You get 50 Rupees on your first successfully order.";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,sharebody);
                startActivity(Intent.createChooser(shareIntent,"Refer & Earn"));
            }
        });

        // The switcher shows one of the empty, error, content or progress views at a time; ll1
        // holds the profile fields.
        mViewStateSwitcher = new ViewStateSwitcher.with(getActivity())
                .addEmptyState(mEmptyState)
                .addErrorState(mErrorState)
                .addContentState(ll1)
                .addProgressState(mProgressState)
                .build();
        // The request is sent only after the switcher exists, because initiateServiceCall
        // immediately switches it to the progress or error state.
        initiateServiceCall();
        // The three clickable views share this fragment as listener; onClick tells them apart by
        // view id.
        mEdit.setOnClickListener(this);
        mOrders.setOnClickListener(this);
        mPoints.setOnClickListener(this);

    }

    private void initiateServiceCall() {
        // When offline, no request is sent and the error view shows the no-connection text
        // instead.
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            FreeFoodRestService freeFoodRestService = new FreeFoodRestService();
            AppUtils utils=new AppUtils(getActivity());
            // The request is keyed by the user id read through AppUtils.
            GetProfileRequest getProfileRequest = new GetProfileRequest(new MetaData(utils.getId()));
            freeFoodRestService.getUserProfile(getProfileRequest);
            mViewStateSwitcher.showProgressStates();
        } else {
            mErrorState.setText(getString(R.string.no_internet_connection));
            mViewStateSwitcher.showErrorStates();
        }
    }

    @Subscribe
    public void onUserProfileFatch(ApiEvents.OnGetUserProfileSuccess fatched) {
        // The response is a list, and only its first entry is used.
        userProfile = fatched.getResponse();
        // An empty list still switches to the content view, leaving the fields as laid out.
        if(!userProfile.isEmpty()) {
            mViewStateSwitcher.showContentStates();

            // Name, mobile and email are shown and stored as they are. Address, city, pin code and
            // area get a label on screen but are stored without it: a city value "Pune" shows as
            // "City : Pune" and is saved as "Pune". Referral code, users used and balance are only
            // shown.
            AppUtils appUtils=new AppUtils(getActivity());
            mUserName.setText(userProfile.get(0).getName());
            appUtils.setName(userProfile.get(0).getName());
            mMobileNo.setText(userProfile.get(0).getMobile());
            appUtils.setMobileNo(userProfile.get(0).getMobile());
            mEmail.setText(userProfile.get(0).getEmail());
            appUtils.setEmail(userProfile.get(0).getEmail());
            mAddress.setText("Address : " + userProfile.get(0).getAddress());
            appUtils.setStreetAddress(userProfile.get(0).getAddress());
            mCity.setText("City : " + userProfile.get(0).getCity());
            appUtils.setCity(userProfile.get(0).getCity());
            mPinCode.setText("Pin Code : " + userProfile.get(0).getPincode());
            appUtils.setPinCode(userProfile.get(0).getPincode());
            mArea.setText("Area : " + userProfile.get(0).getArea());
            appUtils.setArea(userProfile.get(0).getArea());
            mRefer.setText(userProfile.get(0).getReferral_code());
            musersused.setText("Users Used : " + userProfile.get(0).getNo_users_used());
            mearncash.setText("Refer Earn Balance : " + userProfile.get(0).getRefer_earn_balance());

        }else {
            mViewStateSwitcher.showContentStates();
        }
    }

    @Override
    protected void setToolbarTitle() {

    }
    @Override
    public void onClick(View view) {
        // Each listed id pushes a new screen through replaceFragment with true as its second
        // argument; any other id does nothing.
        switch (view.getId()) {
            case R.id.imgEdit:
                activity.replaceFragment(EditProfileFragment.getInstance(), true);
                break;
            case R.id.tv_order:
                activity.replaceFragment(PreviesOrderFragment.getInstance(), true);
                break;
            case R.id.tv_points:
                activity.replaceFragment(AvailablePointFragment.getInstance(), true);
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started
        // period, so a profile reply posted while stopped does not reach this fragment.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected int getLayout() {
        // The layout is inflated directly in onCreateView, so this returns 0.
        return 0;
    }
}
