/*
 * Lets the user edit the stored profile and send it to the server. setupUi fills name, email,
 * address and pincode from AppUtils, wires clicks on the city field and the two buttons, and
 * requests the city list. Selection then runs as a chain over the Otto bus: the cities reply opens
 * the city dialog, picking a city requests that city's areas, and the areas reply enables and
 * opens the area dialog. Save sends every field's current text in one update request, and a
 * success reply returns to ProfileFragment; Cancel returns there without sending anything.
 */
package com.solvevio.www.ui.profile;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.solvevio.www.R;
import com.solvevio.www.adapter.AreaAdapter;
import com.solvevio.www.adapter.CityAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.events.RegisterEvents;
import com.solvevio.www.models.request.area.AreaRequest;
import com.solvevio.www.models.request.area.MetaData;
import com.solvevio.www.models.request.updateProfile.UpdateProfileRequest;
import com.solvevio.www.models.response.AreaResponse;
import com.solvevio.www.models.response.CitiesResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.BaseFragment;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment extends BaseFragment {
    EditText mFullName;
    EditText mEmail;
    EditText mAddress;
    EditText mPinCode;
    EditText mCity;
    EditText mAreaEt;
    private List<CitiesResponse> mCities = new ArrayList<>();
    private List<AreaResponse> mAreas = new ArrayList<>();
    /**
     * Built on the first city-field click and reused afterwards, so it keeps the adapter over
     * whatever list mCities referred to at build time.
     */
    private AlertDialog mCityDialog;
    /**
     * Name and guid of the chosen area, both set together in onAreaClick.
     */
    private String mCurrentArea;
    private String mCurrentAreaCode;
    private AlertDialog mAreaDialog;
    private ProgressBar mAreaProgressBar;
    private ProgressBar mCityProgressBar;
    private Button mSave;
    private Button mCancel;
    LandingPageActivity activity;
    private boolean mVisible;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a LandingPageActivity; any other activity throws
        // ClassCastException on attach.
        this.activity = (LandingPageActivity) activity;
    }

    public static EditProfileFragment getInstance() {
        return new EditProfileFragment();
    }


    @Override
    protected void setupUi(View view) {

        mFullName = (EditText) view.findViewById(R.id.et_fullName);
        mEmail = (EditText) view.findViewById(R.id.et_email);
        mAddress = (EditText) view.findViewById(R.id.et_addressLine);
        mPinCode = (EditText) view.findViewById(R.id.et_pincode);
        mCity = (EditText) view.findViewById(R.id.et_city);
        mAreaEt = (EditText) view.findViewById(R.id.et_select_area);
        mAreaProgressBar = (ProgressBar) view.findViewById(R.id.area_progress_bar);
        mCityProgressBar = (ProgressBar) view.findViewById(R.id.city_progress_bar);
        // Both spinners start hidden and are shown only while their request is outstanding.
        mAreaProgressBar.setVisibility(View.GONE);
        mCityProgressBar.setVisibility(View.GONE);
        mSave = (Button) view.findViewById(R.id.btnSave);
        mCancel = (Button) view.findViewById(R.id.btnCancel);


        // Only these four fields are filled from stored values; city and area get text only from
        // dialog picks.
        AppUtils appUtils = new AppUtils(getActivity());
        mFullName.setText(appUtils.getUserName());

        mEmail.setText(appUtils.getEmail());
        mAddress.setText(appUtils.getStreetAddress());
        mPinCode.setText(appUtils.getPincode());


        // The area field gets no listener here, so it cannot open a dialog until an areas reply
        // enables it.
        mCity.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        // The city list is fetched on every setup, and its reply opens the city dialog by itself.
        initiateCityServiceCall();
    }

    private void initiateCityServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            FreeFoodRestService service = new FreeFoodRestService();
            service.getCities();
            mCityProgressBar.setVisibility(View.VISIBLE);
        } else {
            // Offline, mCities stays empty, so a later tap on the city field builds a dialog with
            // no entries.
            ToastArsenal.showToast(getActivity(), "No InterNet");
        }
    }

    private void initiateAreaServiceCall(String cityId) {
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            // area field stays inactive until the areas of the new city arrive
            mAreaEt.setOnClickListener(null);
            FreeFoodRestService service = new FreeFoodRestService();
            AreaRequest request = new AreaRequest(new com.solvevio.www.models.request.area.MetaData(cityId));
            service.getAreas(request);
            mAreaProgressBar.setVisibility(View.VISIBLE);
        } else {
            ToastArsenal.showToast(getActivity(), "No InterNet");
        }
    }

    @Subscribe
    public void onCitiesFetched(RegisterEvents.OnCitiesFetched citiesFetched) {
        mCityProgressBar.setVisibility(View.GONE);
        ToastArsenal.showToast(getActivity(), "Cities Fetched");
        // mCities is replaced by the reply's list. The performClick goes through onClick, which
        // builds the city dialog over this list on the first run or reshows the existing one.
        mCities = citiesFetched.getResponseList();
        mCity.performClick();
    }

    @Subscribe
    public void onCitiesNotFetched(RegisterEvents.OnCitiesNotFetched citiesNotFetched) {
        mCityProgressBar.setVisibility(View.GONE);
        // The message falls back from the reason text, to the object's toString, to a fixed text.
        if (citiesNotFetched.getReason() != null) {
            ToastArsenal.showToast(getActivity(), citiesNotFetched.getReason());
        } else if (citiesNotFetched.getObject() != null) {
            ToastArsenal.showToast(getActivity(), citiesNotFetched.getObject().toString());
        } else {
            ToastArsenal.showToast(getActivity(), "Cities Not Fetched");
        }

    }

    @Subscribe
    public void onAreasFetched(RegisterEvents.OnAreasFetched areasFetched) {
        mAreaProgressBar.setVisibility(View.GONE);
        mAreaEt.setOnClickListener(this);
        mAreas = areasFetched.getResponseList();
        // a dialog built over an earlier city's areas is built again over these
        mAreaDialog = null;
        ToastArsenal.showToast(getActivity(), "Areas Fetched");
        // The synthetic click opens the area dialog at once; it is built fresh because mAreaDialog
        // was just cleared.
        mAreaEt.performClick();

    }

    @Subscribe
    public void onAreasNotFetched(RegisterEvents.OnAreasNotFetced areasNotFetced) {
        // The area listener removed before the request is not restored here, so the area field
        // stays inactive until a later city pick succeeds.
        mAreaProgressBar.setVisibility(View.GONE);
        if (areasNotFetced.getReason() != null) {
            ToastArsenal.showToast(getActivity(), areasNotFetced.getReason());
        } else if (areasNotFetced.getObject() != null) {
            ToastArsenal.showToast(getActivity(), areasNotFetced.getObject().toString());
        } else {
            ToastArsenal.showToast(getActivity(), "Areas Not Fetched");
        }

    }

    @Subscribe
    public void onCityClick(ClickEvents.OnCityClick cityClick) {
        // The position indexes mCities, and the guid of that same entry is what the area request
        // sends.
        mCity.setText(mCities.get(cityClick.getPosition()).getName());
        if (mCityDialog != null && mCityDialog.isShowing())
            mCityDialog.dismiss();
        initiateAreaServiceCall(mCities.get(cityClick.getPosition()).getGuid());
    }

    @Subscribe
    public void onAreaClick(ClickEvents.OnAreaClick areaClick) {
        // A null or empty area list leaves the fields and the dialog unchanged.
        if (mAreas != null && !mAreas.isEmpty()) {
            mCurrentArea = mAreas.get(areaClick.getPosition()).getName();
            // The guid is kept in mCurrentAreaCode while the field shows the name; the save
            // request sends the field's text.
            mCurrentAreaCode = mAreas.get(areaClick.getPosition()).getGuid();
            mAreaEt.setText(mCurrentArea);
            if (mAreaDialog != null && mAreaDialog.isShowing()) {
                mAreaDialog.dismiss();
            }
        }
    }

    private void showCityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.dialog_city, null);
        RecyclerView cityRv = (RecyclerView) dialogLayout.findViewById(R.id.dialog_rv);
        cityRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        cityRv.setItemAnimator(new DefaultItemAnimator());
        cityRv.setHasFixedSize(true);
        CityAdapter adapter = new CityAdapter(mCities, R.layout.item_city);
        cityRv.setAdapter(adapter);
        builder.setView(dialogLayout);
        builder.setTitle(getString(R.string.select_city));
        // Kept in mCityDialog so that onClick can reshow it and onCityClick can dismiss it.
        mCityDialog = builder.create();
        mCityDialog.show();
    }

    /**
     * Uses the same dialog layout as cities with the area adapter. Once built, later taps reshow
     * this same dialog until another city's areas arrive.
     */
    private void showAreaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.dialog_city, null);
        RecyclerView areaRv = (RecyclerView) dialogLayout.findViewById(R.id.dialog_rv);
        areaRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        areaRv.setItemAnimator(new DefaultItemAnimator());
        areaRv.setHasFixedSize(true);
        AreaAdapter adapter = new AreaAdapter(mAreas, R.layout.item_city);
        areaRv.setAdapter(adapter);
        builder.setView(dialogLayout);
        builder.setTitle(getString(R.string.select_area));
        mAreaDialog = builder.create();
        mAreaDialog.show();
    }

    @Override
    protected void setToolbarTitle() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void onClick(View view) {
        // Both picker cases reuse a dialog that has already been built, so the list shown is the
        // one captured when it was built.
        switch (view.getId()) {
            case R.id.et_city:
                if (mCityDialog != null) {
                    mCityDialog.show();
                } else {
                    showCityDialog();
                }

                break;
            case R.id.et_select_area:
                if (mAreaDialog != null) {
                    mAreaDialog.show();
                } else {
                    showAreaDialog();
                }

                break;
            case R.id.btnCancel:
                // Cancel drops the edits by replacing this fragment with a fresh ProfileFragment.
                activity.replaceFragment(ProfileFragment.getInstance(),false);
                break;
            case R.id.btnSave:
                 initiateUpdateProfileServiceCall();
                break;

        }
    }
    private void initiateUpdateProfileServiceCall(){
        if (NetworkArsenal.haveNetworkConnection(getActivity())){
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(getActivity());
            // Arguments go in the order id, name, email, address, city, area, pincode, each taken
            // as the field's current text, so an empty field is sent as an empty string.
            UpdateProfileRequest request = new UpdateProfileRequest(new com.solvevio.www.models.request.updateProfile.MetaData(appUtils.getId(),mFullName.getText().toString(),
                    mEmail.getText().toString(),mAddress.getText().toString(),mCity.getText().toString(),mAreaEt.getText().toString(),
                    mPinCode.getText().toString()));
                    service.updateUserProfile(request);
        }else {
            // Offline, nothing is sent and the edits stay in the fields.
            ToastArsenal.showToast(getActivity(),"NO INTERNET");
        }
    }

    @Subscribe
    public void onUserProfileUpdatedSuccessFully(ApiEvents.OnUserProfileUpdated updated){
        // The status match ignores case, so "SUCCESS" also counts. Any other status shows the
        // server's message and keeps the form open.
        if (updated.getResponse().getStatus().equalsIgnoreCase("success")){
            activity.replaceFragment(ProfileFragment.getInstance(),false);
            ToastArsenal.showToast(getActivity(),"Your Profile Updated Successfully");
        }else {
            ToastArsenal.showToast(getActivity(),updated.getResponse().getMessage());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the bus registration spans onStart to onStop, city, area, click and update
        // events are handled only while the fragment is started.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }
}
