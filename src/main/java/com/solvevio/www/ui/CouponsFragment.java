/*
 * Lists coupon categories and lets the user switch between online-store coupons and food vouchers.
 * setupUi builds the list and requests categories through FreeFoodRestService. The answer comes
 * back on the Otto bus, which the fragment subscribes to only between onStart and onStop.
 * onCouponCategoriesFatched splits that answer into two lists. The radio group then picks which of
 * the two lists the shared DiscountAdapter shows.
 */
package com.solvevio.www.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.DiscountAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.couponCategories.GetCouponCategoriesRequest;
import com.solvevio.www.models.request.couponCategories.MetaData;
import com.solvevio.www.models.response.CouponCategoriesResponse;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private RecyclerView mRvCoupons;
    /**
     * This holds the full answer and is replaced on each response; the two lists below are its
     * split.
     */
    private List<CouponCategoriesResponse> mCouponCatList = new ArrayList<>();
    /**
     * The online list is filled by the split and shown by default.
     */
    private List<CouponCategoriesResponse> mStoreCouponList = new ArrayList<>();
    /**
     * Food vouchers are the categories whose name matches "0% Points - 100% Cash".
     */
    private List<CouponCategoriesResponse> FoodVoucherList = new ArrayList<>();
    private DiscountAdapter mDiscountAdapter;
    private ViewStateSwitcher mViewStateSwitcher;
    private TextView mErrorState, mEmptyState;
    private RadioGroup mCouponType;
    private String mAreaCode;
    /**
     * This is set in onStop when the progress state was still visible, meaning the categories
     * answer had not arrived.
     */
    private boolean mRequestMissed;

    /**
     * Passes the area code through fragment arguments, so it survives the fragment being
     * recreated.
     */
    public static CouponsFragment getInstance(String areaCode) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("area_code", areaCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mAreaCode = getArguments().getString("area_code");

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused afterwards, so setupUi and the first categories
        // request run only on the first creation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_discount, container, false);
            setupUi(mRootView);
        }
        return mRootView;
    }

    @Override
    protected void setupUi(View view) {
        mRvCoupons = (RecyclerView) view.findViewById(R.id.rv_coupons);
        mErrorState = (TextView) view.findViewById(R.id.error_state);
        mEmptyState = (TextView) view.findViewById(R.id.empty_state);
        View progressState = view.findViewById(R.id.progress_state);
        mCouponType = (RadioGroup) view.findViewById(R.id.radioBtnGroup);
        // The switcher toggles between empty, content, progress and error views, so only one of
        // them shows at a time.
        mViewStateSwitcher = new ViewStateSwitcher.with(getActivity()).addEmptyState(mEmptyState).addContentState(mRvCoupons).
                addProgressState(progressState).addErrorState(mErrorState).build();
        mRvCoupons.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvCoupons.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the initial empty list; later data reaches it only through
        // refreshAdapter.
        mDiscountAdapter = new DiscountAdapter(mCouponCatList, R.layout.item_discount);
        mRvCoupons.setAdapter(mDiscountAdapter);
        // The request goes out before the listener is attached, and the answer arrives later
        // through the bus.
        initiateServiceCall();
        mCouponType.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setToolbarTitle() {

    }

    private void initiateServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(getActivity());
            GetCouponCategoriesRequest request = new GetCouponCategoriesRequest(new MetaData(appUtils.getAreaCode()));
            service.getCouponCategories(request);
            // The progress view shown here is what onStop checks to decide whether the request was
            // missed.
            mViewStateSwitcher.showProgressStates();
        }
    }


    @Subscribe
    public void onCouponCategoriesFatched(ApiEvents.OnGetCouponCategorieCall fatched) {
        // Example: three categories with one named "0% Points - 100% Cash" give one food voucher
        // and two online entries.
        mCouponCatList = fatched.getResponse();

        // A category named "0% Points - 100% Cash", ignoring case, counts as a food voucher; every
        // other one goes to the online list. Both lists are emptied first, so the answer to a
        // request sent again replaces the earlier one.
        FoodVoucherList.clear();
        mStoreCouponList.clear();
        for (int i = 0; i < mCouponCatList.size(); i++) {
            if (mCouponCatList.get(i).getName().equalsIgnoreCase("0% Points - 100% Cash"))
                FoodVoucherList.add(fatched.getResponse().get(i));
            else
                mStoreCouponList.add(fatched.getResponse().get(i));
        }
        // The online list is what shows first, unless food vouchers were chosen before the answer.
        if (mStoreCouponList.isEmpty())
            mViewStateSwitcher.showEmptyStates();
        else
            mViewStateSwitcher.showContentStates();

        if (mDiscountAdapter != null) {
            // The adapter is pointed at the online list, whichever radio button is checked.
            mDiscountAdapter.refreshAdapter(mStoreCouponList);
        }
        // Re-applies the food voucher choice so the adapter swaps to that list after the refresh
        // above.
        if (mCouponType.getCheckedRadioButtonId() == R.id.rb_foodVoucher)
            onCheckedChanged(mCouponType, R.id.rb_foodVoucher);
    }

    @Subscribe
    public void onCouponCategoriesNotFatched(ApiEvents.OnGetCouponCateGoriesNotFatched notFatched) {
        // The error view replaces the list until a later answer switches state again.
        mErrorState.setText("Oops. Might be a Network Issue. Please Check Your Internet Connection.");
        mViewStateSwitcher.showErrorStates();
    }


    /**
     * Registering here and unregistering in onStop means responses that arrive while the fragment
     * is stopped are not delivered to it, so a request still unanswered at onStop is sent again.
     */
    @Override
    public void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
        if (mRequestMissed)
            initiateServiceCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
        // This reads the progress view itself, so any path that leaves it visible counts as a
        // missed request.
        mRequestMissed = mRootView.findViewById(R.id.progress_state).getVisibility() == View.VISIBLE;
    }

    @Override
    protected int getLayout() {
        // Returns 0 because onCreateView inflates fragment_discount directly.
        return 0;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio ids other than these two leave the view unchanged.
        switch (checkedId) {
            case R.id.rb_online:
                // If the online list is empty, the adapter keeps whatever it showed before, behind
                // the empty view.
                if (mStoreCouponList.isEmpty()) {
                    mEmptyState.setText("Online Store List is Empty");
                    mViewStateSwitcher.showEmptyStates();
                } else {
                    mViewStateSwitcher.showContentStates();
                    if (mDiscountAdapter != null) {
                        mDiscountAdapter.refreshAdapter(mStoreCouponList);
                    }
                }
                break;

            case R.id.rb_foodVoucher:
                if (FoodVoucherList.isEmpty()) {
                    mEmptyState.setText("There is no Food Voucher Available");
                    mViewStateSwitcher.showEmptyStates();
                } else
                    mViewStateSwitcher.showContentStates();
                // The adapter is refreshed even when the food voucher list is empty, so the list
                // behind the empty view becomes empty too.
                if (mDiscountAdapter != null) {
                    mDiscountAdapter.refreshAdapter(FoodVoucherList);
                }
                break;

        }
    }
}
