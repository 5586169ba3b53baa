/*
 * Search screen fragment that records the keyword it was created with and marks itself as a search
 * page in onCreate; its UI, title, layout and click hooks are empty.
 */
package com.solvevio.www.ui.search;

import android.os.Bundle;
import android.view.View;

import com.solvevio.www.ui.BaseFragment;

public class SearchFragment extends BaseFragment {

    private String mKeyword;

    protected boolean isSearchPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSearchPage = true;
    }

    /**
     * The keyword is set on the new instance's field, not in an arguments bundle.
     */
    public static SearchFragment getInstance(String strSearch) {
        SearchFragment fragment = new SearchFragment();
        fragment.mKeyword = strSearch;
        return fragment;
    }

    @Override
    protected void setupUi(View view) {

    }

    @Override
    protected void setToolbarTitle() {

    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

}
