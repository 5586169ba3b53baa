package com.solvevio.www.ui.navActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.solvevio.www.R;

/**
 * A plain text screen under a toolbar. HelpActivity and TermsAndCondition show their own title
 * and text the same way.
 */
public class FaqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getPageTitle());
        ((TextView) findViewById(R.id.text)).setText(getPageText());
    }

    protected String getPageTitle() {
        return "FAQ's";
    }

    protected int getPageText() {
        return R.string.faq_text;
    }
}
