/*
 * Shows a vertical list of food categories for the area code passed in the fragment arguments, and
 * opens the product screen for a tapped category. setupUi binds the list to the static
 * StaticFactory.foodCategories list. It calls the category service only when that list is empty or
 * belongs to another area. The reply arrives later as an Otto bus event, and onCategoryFetched or
 * onCategoryNotFetched switch the view state to match. Bus registration lasts from onStart to
 * onStop, and onStop records whether a request was still pending so that onStart can send it
 * again. The options menu shows the cart badge on the host activity's icon.
 */
package com.solvevio.www.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.vallavex.dcutilsarsenal.common.NetworkArsenal;
import com.vallavex.dcutilsarsenal.common.ViewStateSwitcher;
import com.solvevio.www.R;
import com.solvevio.www.adapter.FoodCategoriesAdapter;
import com.solvevio.www.events.ApiEvents;
import com.solvevio.www.events.BusProvider;
import com.solvevio.www.events.ClickEvents;
import com.solvevio.www.models.request.category.CategoryRequest;
import com.solvevio.www.models.request.category.MetaData;
import com.solvevio.www.network.FreeFoodRestService;
import com.solvevio.www.utils.StaticFactory;
import com.squareup.otto.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class FoodCategoriesFragment extends BaseFragment {

    /**
     * UI References
     **/
    private RecyclerView mRvFoodList;
    private TextView mErrorState;
    private TextView mEmptyState;
    private ViewStateSwitcher mViewStateSwitcher;
    private FoodCategoriesAdapter mAdapter;
    private SearchView mSearchView;

    /**
     * Local references
     **/
    private String mAreaCode;
    /**
     * The area whose categories StaticFactory.foodCategories holds.
     */
    private static String mCategoriesAreaCode;
    /**
     * True when the fragment stopped while the progress view was visible, meaning the reply may
     * have been posted while the fragment was unregistered; onStart resends the request when it is
     * set.
     */
    private boolean mRequestMissed;
    /**
     * Host activity kept by onAttach; onCreateOptionsMenu stores the cart icon on it.
     */
    LandingPageActivity activity;

    public FoodCategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than LandingPageActivity.
        this.activity = (LandingPageActivity) activity;
    }

    /**
     * Stores the area code in the arguments under "area_code", the key onCreate reads back, so the
     * value survives when the system recreates the fragment.
     */
    public static FoodCategoriesFragment getInstance(String areaCode) {
        FoodCategoriesFragment fragment = new FoodCategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("area_code", areaCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

        // With no arguments mAreaCode stays null; TextUtils.equals treats two nulls as equal, so a
        // null area is cached like any other.
        if (getArguments() != null) {
            mAreaCode = getArguments().getString("area_code");
        }

    }

    @Override
    protected void setupUi(View view) {

        /*Assigning UI References*/
        {
            mRvFoodList = view.findViewById(R.id.rv_recipeasName);
            View progressState = view.findViewById(R.id.progress_state);
            mErrorState = view.findViewById(R.id.error_state);
            mEmptyState = view.findViewById(R.id.empty_state);

            // Registers the four views; each later show...States call chooses which of them is
            // visible.
            mViewStateSwitcher = new ViewStateSwitcher.with(getActivity())
                    .addEmptyState(mEmptyState)
                    .addErrorState(mErrorState)
                    .addContentState(mRvFoodList)
                    .addProgressState(progressState)
                    .build();
        }

        mRvFoodList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvFoodList.setItemAnimator(new DefaultItemAnimator());
        mRvFoodList.setHasFixedSize(true);
        // The adapter gets the list object current at this moment, and onCategoryFetched reassigns
        // the static field rather than filling it, so it must pass the new list to updateAdapter.
        mAdapter = new FoodCategoriesAdapter(StaticFactory.foodCategories, R.layout.item_food_category);
        mRvFoodList.setAdapter(mAdapter);

        // The category list lives in StaticFactory and is shared by every instance of this
        // fragment. The service is called only while that list is empty or holds another area's
        // categories, so coming back to this tab reuses the earlier result instead of fetching
        // again.
        if (StaticFactory.foodCategories.isEmpty() || !TextUtils.equals(mAreaCode, mCategoriesAreaCode))
            initiateCategoryServiceCall();


    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops the items already in the menu before inflating R.menu.main; the host
        // LandingPageActivity inflates the same menu, so without this the cart item would appear
        // twice.
        menu.clear();

        inflater.inflate(R.menu.main, menu);

        final MenuItem item = menu.findItem(R.id.action_cart);
        DashBoardActivity dba = new DashBoardActivity();
        // The icon must be a LayerDrawable with an ic_badge layer for setBadgeCount to draw the
        // count.
        activity.mCartMenuIcon = (LayerDrawable) item.getIcon();

        // Update LayerDrawable's BadgeDrawable
        DashBoardActivity.setBadgeCount(getActivity(), activity.mCartMenuIcon, String.valueOf(DashBoardActivity.mCartCount));
    }

    /**
     * Sends the category request for mAreaCode and shows progress; the result is not returned here
     * but posted on the bus later. With no connection nothing is sent and the error view shows the
     * no-internet text.
     */
    private void initiateCategoryServiceCall() {
        if (NetworkArsenal.haveNetworkConnection(getActivity())) {

            FreeFoodRestService service = new FreeFoodRestService();
            CategoryRequest request = new CategoryRequest(new MetaData(mAreaCode));
            service.getFoodCategories(request);
            // This visible progress view is what onStop checks to decide whether the request was
            // missed.
            mViewStateSwitcher.showProgressStates();
        } else {
            mErrorState.setText(getString(R.string.no_internet_connection));
            mViewStateSwitcher.showErrorStates();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_food_categories;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop. Result events posted while
        // it is stopped do not reach it, so a request still unanswered at onStop is sent again.
        BusProvider.getInstance().register(this);
        if (mRequestMissed)
            initiateCategoryServiceCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
        // The progress view stays visible until a success or failure event switches the state, so
        // visible here means no reply reached this instance.
        mRequestMissed = mRootView.findViewById(R.id.progress_state).getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces the shared list and records its area, so later instances for the same area skip the
     * call in setupUi; mAdapter may be null if the view was never set up.
     */
    @Subscribe
    public void onCategoryFetched(ApiEvents.OnFoodCategoryFetched fetched) {
        mViewStateSwitcher.showContentStates();
        StaticFactory.foodCategories = fetched.getResponseList();
        mCategoriesAreaCode = mAreaCode;
        if (mAdapter != null) {
            mAdapter.updateAdapter(StaticFactory.foodCategories);
        }
    }

    /**
     * Error text is chosen in order: the reason, then the object's toString, then a fixed message.
     */
    @Subscribe
    public void onCategoryNotFetched(ApiEvents.OnFoodCategoryNotFetched notFetched) {
        if (notFetched.getReason() != null) {
            mErrorState.setText(notFetched.getReason());
        } else if (notFetched.getObject() != null) {
            mErrorState.setText(notFetched.getObject().toString());
        } else {
            mErrorState.setText("Error Occurred");
        }
        mViewStateSwitcher.showErrorStates();
    }

    /**
     * The position indexes StaticFactory.foodCategories, so it must match the list the adapter
     * shows; the area and the category guid go as extras that FoodProductsActivity reads in
     * setupUi.
     */
    @Subscribe
    public void onFoodCategoryClick(ClickEvents.OnFoodCategoryClick onFoodCategoryClick) {
        Intent intent = new Intent(getActivity(), FoodProductsActivity.class);
        intent.putExtra("area_code", mAreaCode);
        intent.putExtra("category_code", StaticFactory.foodCategories.get(onFoodCategoryClick.getPosition()).getGuid());

        startActivity(intent);
    }

    @Override
    protected void setToolbarTitle() {

    }
}
