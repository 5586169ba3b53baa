/*
 * Stand-in for the bottom-bar library's OnTabSelectListener (no registry here serves that
 * library): only what LandingPageActivity calls.
 */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
