/*
 * Shows the point total and point entries for the user whose id AppUtils holds. setupUi finds the
 * views, registers them as content, progress, error and empty states of a ViewStateSwitcher,
 * attaches a PointsAdapter over pointList, and then sends the points request. The request returns
 * nothing here; the total and the list are filled in by the Otto subscriber when an
 * OnGetPointSuccess event arrives. The fragment is on the bus only between onStart and onStop, so
 * an event posted outside that window is not handled here.
 */
package com.solvevio.www.ui.profile;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.PointsAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.models.request.getProfile.GetProfileRequest;
import com.solvevio.www.models.request.getProfile.MetaData;
import com.solvevio.www.models.response.points.Datum;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.BaseFragment;
import com.solvevio.www.utils.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AvailablePointFragment extends BaseFragment {
    private RecyclerView mRvPoint;
    private PointsAdapter adapter;
    private List<Datum> pointList = new ArrayList<>();
    private TextView mAvailablePoints;
    private LinearLayout linearLayout;

    private ViewStateSwitcher mViewStateSwitcher;
    private TextView mErrorState;
    private TextView mEmptyState;

    public static AvailablePointFragment getInstance() {
        return new AvailablePointFragment();
    }

    @Override
    protected void setupUi(View view) {
        mErrorState = (TextView) view.findViewById(R.id.error_state);
        mEmptyState = (TextView) view.findViewById(R.id.empty_state);
        View progressState = view.findViewById(R.id.progress_state);
        mRvPoint = (RecyclerView) view.findViewById(R.id.store_category_rv);
        mAvailablePoints = (TextView) view.findViewById(R.id.tv_totalPoints);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll1);
        // The LinearLayout holding both the total and the list is the content state, so
        // showContentStates acts on the two views as one.
        mViewStateSwitcher = new ViewStateSwitcher.with(getActivity())
                .addContentState(linearLayout)
                .addProgressState(progressState)
                .addErrorState(mErrorState)
                .addEmptyState(mEmptyState)
                .build();
        mRvPoint.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvPoint.setItemAnimator(new DefaultItemAnimator());
        mRvPoint.setHasFixedSize(true);
        // The adapter starts on the empty pointList, and results reach it later through
        // updateAdapter.
        adapter = new PointsAdapter(pointList, R.layout.item_points);
        mRvPoint.setAdapter(adapter);


        initiateServiceCall();

    }

    @Override
    protected void setToolbarTitle() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_available_points;
    }


    @Override
    public void onClick(View view) {

    }

    private void initiateServiceCall() {
        // Without a connection no request is sent, and only a snackbar anchored on the list
        // appears.
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            FreeFoodRestService service = new FreeFoodRestService();
            AppUtils appUtils = new AppUtils(getActivity());
            GetProfileRequest request = new GetProfileRequest(new MetaData(
                    appUtils.getId()));
            service.getUserPoint(request);
            // The content state is shown as soon as the request goes out, so the still-empty list
            // is visible until the reply arrives.
            mViewStateSwitcher.showContentStates();

        } else {
            ToastArsenal.showNoInternetSnackBar(mRvPoint);
        }
    }

    @Subscribe
    public void OnAvailablePointsFatched(ApiEvents.OnGetPointSuccess success){
        // A null response switches to the empty state. A non-null one shows the total: 120
        // available points gives the text "Total points : 120".
        if (success.getResponse()!=null) {
            mViewStateSwitcher.showContentStates();
            mAvailablePoints.setText("Total points : "+ success.getResponse().availablePoints);
            pointList = success.getResponse().getData();
            // pointList now refers to the response's list rather than the one the adapter was
            // built with, so the adapter is handed it explicitly.
            if (adapter!=null)
               adapter.updateAdapter(pointList);
        }else {
            mViewStateSwitcher.showEmptyStates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop ties event delivery to the started
        // lifecycle, so a reply that lands while stopped never reaches this fragment.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }
}
