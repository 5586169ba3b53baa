/*
 * Base for fragments that build their view once and keep it. When onCreateView is called again, it
 * returns the same view without running setupUi.
 */
package com.solvevio.www.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayout() once into mRootView and hands it to setupUi; later calls return the same
 * view.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the view is kept, setupUi runs once per fragment instance, and subclasses must
        // not expect it to rerun when the view is requested again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayout(), container, false);
            setupUi(mRootView);
        }
        return mRootView;
    }

    protected abstract void setupUi(View view);

    protected abstract void setToolbarTitle();

    protected abstract int getLayout();
}
