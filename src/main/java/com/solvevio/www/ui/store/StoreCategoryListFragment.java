/*
 * Shows a three-column grid of store categories for one area code and opens the product list for a
 * tapped category. The categories live in the static StaticFactory.storeCategories, which the
 * adapter also uses. The static mCategoriesAreaCode records which area they belong to, so a new
 * fragment for the same area reuses them without a request. Requests go out through
 * FreeFoodRestService and their results come back as bus events, which reach the fragment only
 * between onStart and onStop. onStop notes a request still in progress so that onStart can send it
 * again.
 */
package com.solvevio.www.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ToastArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.StoreCategoryAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.request.category.CategoryRequest;
import com.solvevio.www.models.request.category.MetaData;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.ui.BaseFragment;
import com.solvevio.www.ui.LandingPageActivity;
import com.solvevio.www.ui.StoreProductsActivity;
import com.solvevio.www.utils.StaticFactory;
import com.squareup.otto.Subscribe;

public class StoreCategoryListFragment extends BaseFragment {

    /**
     * Read from the "area_code" argument set by getInstance; it stays null when the fragment has
     * no arguments.
     */
    private String mAreaCode;
    /**
     * The area whose categories StaticFactory.storeCategories holds.
     */
    private static String mCategoriesAreaCode;
    /**
     * True when the progress view was visible at the last onStop, meaning the request had not yet
     * been answered.
     */
    private boolean mRequestMissed;

    private RecyclerView mRvstore;
    private StoreCategoryAdapter mAdapter;
    private TextView mErrorState, mEmptyState;
    private ViewStateSwitcher mViewStateSwitcher;
    LandingPageActivity activity;
    public StoreCategoryListFragment() {
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LandingPageActivity) activity;
    }


    /**
     * The area code goes into the arguments bundle, so it is restored when the system recreates
     * the fragment.
     */
    public static StoreCategoryListFragment getInstance(String areaCode) {
        StoreCategoryListFragment fragment = new StoreCategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("area_code", areaCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAreaCode = getArguments().getString("area_code");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per instance, so setupUi and its cache check run only on the first
        // inflation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_store_category, container, false);
            setupUi(mRootView);
        }

        return mRootView;
    }


    @Override
    protected void setupUi(View view) {

        /**
         * RecyclerView that shows the store categories
         */
        mRvstore= view.findViewById(R.id.store_category_rv);
        mErrorState = view.findViewById(R.id.error_state);
        mEmptyState = view.findViewById(R.id.empty_state);
        View progressState = view.findViewById(R.id.progress_state);

        mViewStateSwitcher = new ViewStateSwitcher.with(getActivity())
                .addContentState(mRvstore)
                .addProgressState(progressState)
                .addErrorState(mErrorState)
                .addEmptyState(mEmptyState)
                .build();

        // Three columns per row.
        mRvstore.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvstore.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with whatever the shared list already holds, so cached categories
        // appear at once.
        mAdapter = new StoreCategoryAdapter(StaticFactory.storeCategories, R.layout.item_store);
        mRvstore.setAdapter(mAdapter);

        // A request is sent while the shared list is empty or holds another area's categories.
        if (StaticFactory.storeCategories.isEmpty() || !TextUtils.equals(mAreaCode, mCategoriesAreaCode)) {
            initiateStoreCategoryServiceCall();

        }
    }

    /**
     * Requests the store categories for the area
     */
    private void initiateStoreCategoryServiceCall() {
        // When offline, only a snackbar is shown and the view state is left as it was.
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {
            FreeFoodRestService freeFoodRestService = new FreeFoodRestService();
            CategoryRequest categoryRequest = new CategoryRequest(new MetaData(mAreaCode));
            freeFoodRestService.getStoreCategories(categoryRequest);
            mViewStateSwitcher.showProgressStates();
        } else {
            ToastArsenal.showNoInternetSnackBar(mRvstore);
        }
    }


    @Override
    protected void setToolbarTitle() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_store_category;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Result events posted while the fragment is stopped do not reach it, so a request still
     * unanswered at onStop is sent again.
     */
    @Override
    public void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
        if (mRequestMissed)
            initiateStoreCategoryServiceCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
        // The visibility of the progress view is the sign that a request is still unanswered.
        mRequestMissed = mRootView.findViewById(R.id.progress_state).getVisibility() == View.VISIBLE;
    }


    @Subscribe
    public void onStoreCategoryFetched(ApiEvents.OnStoreCategoryFetched categoryFetched) {
        // The shared list is replaced rather than edited, so the adapter is handed the new list.
        // The area recorded is this fragment's own, because the event carries none. For example,
        // when a fragment for area B receives the reply, it caches the categories as B's, and a
        // later fragment for B skips the request.
        StaticFactory.storeCategories = categoryFetched.getCategoriesResponseList();
        mCategoriesAreaCode = mAreaCode;
        if (mAdapter != null) {
            mAdapter.updateAdapter(StaticFactory.storeCategories);
        }
        // An empty reply shows the empty view instead of the grid.
        if (StaticFactory.storeCategories.isEmpty()) {
            mViewStateSwitcher.showEmptyStates();
        } else {
            mViewStateSwitcher.showContentStates();
        }
    }


    @Subscribe
    public void onStoreCategoryNotFetched(ApiEvents.OnStoreCategoryNotFetched categoryNotFetched) {
        // The message falls back from the reason text, to the returned object's toString, to a
        // fixed message.
        if (categoryNotFetched.getReason() != null) {
            mErrorState.setText(categoryNotFetched.getReason());
        } else if (categoryNotFetched.getObject() != null) {
            mErrorState.setText(categoryNotFetched.getObject().toString());
        } else {
            mErrorState.setText("Error Occurred");
        }
        mViewStateSwitcher.showErrorStates();
    }

    @Subscribe
    public void onStoreCategoryClick(ClickEvents.OnStoreCategoryClick click) {
        Intent intent = new Intent(getActivity(), StoreProductsActivity.class);
        intent.putExtra("area_code", mAreaCode);
        // The click position is used as an index into the shared list, and that entry's guid is
        // sent as the category code together with this fragment's area code.
        intent.putExtra("category_code", StaticFactory.storeCategories.get(click.getPosition()).getGuid());
        startActivity(intent);
    }

}
