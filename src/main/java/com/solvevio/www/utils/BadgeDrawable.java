/*
 * Paints a count badge over an icon. setCount stores the text and requests a redraw. draw sizes
 * the circle from the drawable's current bounds, so the badge scales with the area it is given.
 */
package com.solvevio.www.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Draws the cart count in a red circle at the top right of the cart icon; "0" draws nothing.
 */
public class BadgeDrawable extends Drawable {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextRect = new Rect();
    private String mCount = "";

    public BadgeDrawable(Context context) {
        mBadgePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 11 times the display density, which is 11dp: 33 pixels on a density 3 screen.
        mTextPaint.setTextSize(11 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        mCount = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCount == null || mCount.isEmpty() || mCount.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a third of the shorter side. Bounds of 48 by 48 give radius 16, centred 16
        // in from the right and top, so the circle fills the top right 32 by 32.
        float radius = Math.min(bounds.width(), bounds.height()) / 3f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTextRect);
        // CENTER alignment centres the text across the circle, and lowering the baseline by half
        // the measured text height centres it vertically.
        canvas.drawText(mCount, centerX, centerY + mTextRect.height() / 2f, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
