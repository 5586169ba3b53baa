/*
 * Takes a new user through registration, OTP entry and a city then area choice. Each step sends a
 * request through FreeFoodRestService and continues in the subscriber that receives the answer
 * from the shared bus. Fields carry state between steps: the registration answer supplies the user
 * type for the OTP request and the user id saved after it, and the city and area lists turn a
 * tapped position back into a guid. Subscribers are registered only between onStart and onStop, so
 * an answer that arrives while the screen is stopped is not handled.
 */
package com.solvevio.www.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.solvevio.www.R;
import com.solvevio.www.adapter.AreaAdapter;
import com.solvevio.www.adapter.CityAdapter;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.events.RegisterEvents;
import com.solvevio.www.models.request.area.AreaRequest;
import com.solvevio.www.models.request.otp.OtpVerifyRequest;
import com.solvevio.www.models.request.register.RegisterRequest;
import com.solvevio.www.models.response.AreaResponse;
import com.solvevio.www.models.response.CitiesResponse;
import com.solvevio.www.models.response.RegisterResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.utils.AppConstants;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The launcher: registration with name, mobile number and referral code, the OTP check, then the
 * city and area choice before home. A signed-in user goes straight to home.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mName, mMobile, mReferralCode, mOtp;
    private View mRegisterForm, mOtpForm;
    /**
     * Set by a successful registration. The Verify request reads the user type from it, and the
     * OTP handler reads the user id.
     */
    private RegisterResponse mRegisterResponse;
    /**
     * Kept so a tapped position in the city dialog can be mapped back to that city's guid.
     */
    private List<CitiesResponse> mCities;
    private List<AreaResponse> mAreas;
    private AlertDialog mCityDialog, mAreaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils appUtils = new AppUtils(this);
        // A logged-in user is sent home before setContentView, and openHome finishes this
        // activity, so no login views are built.
        if (appUtils.isLoggedIn()) {
            openHome(appUtils.getAreaCode());
            return;
        }
        setContentView(R.layout.activity_login);
        mName = (EditText) findViewById(R.id.et_fullName);
        mMobile = (EditText) findViewById(R.id.et_mobile);
        mReferralCode = (EditText) findViewById(R.id.et_referralCode);
        mOtp = (EditText) findViewById(R.id.et_otp);
        mRegisterForm = findViewById(R.id.ll_register);
        mOtpForm = findViewById(R.id.ll_otp);
        findViewById(R.id.btnRegister).setOnClickListener(this);
        findViewById(R.id.btnVerify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the network. Without it, only a toast is shown and no request is sent.
        if (!NetworkArsenal.haveNetworkConnection(this)) {
            ToastArsenal.showToast(this, getString(R.string.no_internet_connection));
            return;
        }
        FreeFoodRestService service = new FreeFoodRestService();
        switch (v.getId()) {
            case R.id.btnRegister:
                service.registerUser(new RegisterRequest(new com.solvevio.www.models.request.register.MetaData(
                        mName.getText().toString(), mMobile.getText().toString(), mReferralCode.getText().toString())));
                break;
            case R.id.btnVerify:
                // The mobile number is read from the register form, which is now hidden, and the
                // user type is the one register.php returned.
                service.validateOtp(new OtpVerifyRequest(new com.solvevio.www.models.request.otp.MetaData(
                        mOtp.getText().toString(), mMobile.getText().toString(), mRegisterResponse.getUserType())));
                break;
        }
    }

    @Subscribe
    public void onUserRegistered(RegisterEvents.OnUserRegistered registered) {
        RegisterResponse response = registered.getRegisterResponse();
        // A reply that reports failure shows the server's message and keeps the register form on
        // screen. Only success moves to the OTP form.
        if (!AppConstants.SUCCESS.equalsIgnoreCase(response.getStatus())) {
            ToastArsenal.showToast(this, response.getMessage());
            return;
        }
        mRegisterResponse = response;
        AppUtils appUtils = new AppUtils(this);
        // The number and an OTP-sent flag are stored now, before verification. The user id is
        // stored only once the OTP passes.
        appUtils.setMobileNo(mMobile.getText().toString());
        appUtils.setOtpSent(true);
        mRegisterForm.setVisibility(View.GONE);
        mOtpForm.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onUserRegisterFail(RegisterEvents.OnUserRegisterFail fail) {
        ToastArsenal.showToast(this, fail.getReason());
    }

    @Subscribe
    public void onOtpVerified(RegisterEvents.OnOtpVerified verified) {
        if (!AppConstants.SUCCESS.equalsIgnoreCase(verified.getOtpVerifyResponse().getStatus())) {
            ToastArsenal.showToast(this, verified.getOtpVerifyResponse().getMessage());
            return;
        }
        AppUtils appUtils = new AppUtils(this);
        appUtils.setUserId(mRegisterResponse.getUserId());
        appUtils.setName(mName.getText().toString());
        appUtils.setMobileNo(mMobile.getText().toString());
        // The user counts as logged in from here, before any city or area is picked. A launch
        // after leaving at this point goes straight home with whatever area code is stored.
        appUtils.setLoggedIn();
        new FreeFoodRestService().getCities();
    }

    @Subscribe
    public void onOtpNotVerified(RegisterEvents.OnOtpNotVerified notVerified) {
        ToastArsenal.showToast(this, notVerified.getReason());
    }

    @Subscribe
    public void onCitiesFetched(RegisterEvents.OnCitiesFetched citiesFetched) {
        mCities = citiesFetched.getResponseList();
        // The dialog is kept so the city click handler can close it before asking for that city's
        // areas.
        mCityDialog = showListDialog(new CityAdapter(mCities, R.layout.item_city), R.string.select_city);
    }

    @Subscribe
    public void onCitiesNotFetched(RegisterEvents.OnCitiesNotFetched citiesNotFetched) {
        ToastArsenal.showToast(this, citiesNotFetched.getReason());
    }

    @Subscribe
    public void onCityClick(ClickEvents.OnCityClick cityClick) {
        mCityDialog.dismiss();
        // The tapped position indexes mCities, the list the dialog's adapter shows, to get the
        // guid the area request sends.
        new FreeFoodRestService().getAreas(new AreaRequest(new com.solvevio.www.models.request.area.MetaData(
                mCities.get(cityClick.getPosition()).getGuid())));
    }

    @Subscribe
    public void onAreasFetched(RegisterEvents.OnAreasFetched areasFetched) {
        mAreas = areasFetched.getResponseList();
        mAreaDialog = showListDialog(new AreaAdapter(mAreas, R.layout.item_city), R.string.select_area);
    }

    @Subscribe
    public void onAreasNotFetched(RegisterEvents.OnAreasNotFetced areasNotFetced) {
        ToastArsenal.showToast(this, areasNotFetced.getReason());
    }

    @Subscribe
    public void onAreaClick(ClickEvents.OnAreaClick areaClick) {
        mAreaDialog.dismiss();
        AreaResponse area = mAreas.get(areaClick.getPosition());
        AppUtils appUtils = new AppUtils(this);
        // The area guid is stored and also passed home as the area_code extra, and the area name
        // is stored alongside it.
        appUtils.setAreaCode(area.getGuid());
        appUtils.setArea(area.getName());
        openHome(area.getGuid());
    }

    private AlertDialog showListDialog(RecyclerView.Adapter adapter, int title) {
        // Inflated without a parent because the dialog becomes the layout's container once shown.
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_city, null);
        RecyclerView list = (RecyclerView) dialogLayout.findViewById(R.id.dialog_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogLayout).setTitle(getString(title)).create();
        dialog.show();
        return dialog;
    }

    private void openHome(String areaCode) {
        Intent intent = new Intent(this, DashBoardActivity.class);
        intent.putExtra("area_code", areaCode);
        startActivity(intent);
        // Finishing takes the login screen off the back stack, so Back from home does not return
        // here.
        finish();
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
