/*
 * Reuses FaqActivity's text page with the Help title and the help text.
 */
package com.solvevio.www.ui.navActivity;

import com.solvevio.www.R;

public class HelpActivity extends FaqActivity {

    @Override
    protected String getPageTitle() {
        return "Help";
    }

    @Override
    protected int getPageText() {
        return R.string.help_text;
    }
}
