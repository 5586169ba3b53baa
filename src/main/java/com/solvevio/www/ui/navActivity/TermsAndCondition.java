/*
 * Reuses FaqActivity's text page with the Terms & Conditions title and the terms text.
 */
package com.solvevio.www.ui.navActivity;

import com.solvevio.www.R;

public class TermsAndCondition extends FaqActivity {

    @Override
    protected String getPageTitle() {
        return "Terms & Conditions";
    }

    @Override
    protected int getPageText() {
        return R.string.terms_text;
    }
}
