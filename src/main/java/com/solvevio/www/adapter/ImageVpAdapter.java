/*
 * Builds the pages of a ViewPager, one image per list entry, each made when the pager asks for it
 * and removed when the pager lets it go.
 */
package com.solvevio.www.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page a drawable resource id.
 */
public class ImageVpAdapter extends PagerAdapter {
    private final List<Object> mImages;

    public ImageVpAdapter(List<Object> images) {
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so comparing
        // identities is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The list is typed Object, so each entry must be an Integer resource id; any other type
        // throws ClassCastException here.
        image.setImageResource((Integer) mImages.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
