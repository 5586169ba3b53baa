/*
 * Stand-in for the bottom-bar library's BottomBar (no registry here serves that library): a row
 * of tab buttons read from the <tab id="..." title="..."/> entries of the XML resource given as
 * app:bb_tabXmlResource, with only what LandingPageActivity calls. As in the library, attaching
 * the listener reports the current tab, and a tap on another tab selects it.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevio.www.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds a row of equal-width text tabs from the tab entries of the XML resource, highlights the
 * current tab, and reports tab ids to the listener when it is attached and on each tap. In this
 * stub, tapping the tab that is already selected calls onTabSelected again, unlike the library,
 * which does not report it as a selection.
 */
public class BottomBar extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int mCurrentPosition;
    private OnTabSelectListener mListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabsXml = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        a.recycle();
        if (tabsXml != 0) {
            readTabs(tabsXml);
        }
    }

    private void readTabs(int tabsXml) {
        XmlResourceParser parser = getResources().getXml(tabsXml);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID),
                            parser.getAttributeValue(ANDROID_NS, "title"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad bottom bar tab XML", e);
        } finally {
            parser.close();
        }
    }

    private void addTab(int id, String title) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        final int position = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        showSelection();
    }

    public void selectTabAtPosition(int position) {
        mCurrentPosition = position;
        showSelection();
        if (mListener != null) {
            mListener.onTabSelected(getChildAt(position).getId());
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(getChildAt(mCurrentPosition).getId());
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == mCurrentPosition ? Color.WHITE : Color.LTGRAY);
            tab.setBackgroundColor(i == mCurrentPosition ? Color.rgb(183, 28, 28) : Color.rgb(66, 66, 66));
        }
    }
}
