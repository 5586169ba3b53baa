/*
 * Turns a tap on one of the four home tiles into a launch. Three tiles open LandingPageActivity
 * with a "screen" extra naming the section. The voucher tile opens CouponProductActivity directly.
 * The area code and voucher guid are read from static fields of NewDashBoardActivity, so those
 * fields must be set before a tile is tapped.
 */
package com.solvevio.www.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvevio.www.R;
import com.solvevio.www.ui.coupon.CouponProductActivity;
import com.solvevio.www.utils.AppUtils;
import com.solvevio.www.utils.IntentConstants;

/**
 * NewDashBoardActivity's default content: the four home tiles, opening what DashBoardActivity's
 * tiles open with NewDashBoardActivity's area code and voucher category.
 */
public class DashBoardFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        view.findViewById(R.id.tile_buy_food).setOnClickListener(this);
        view.findViewById(R.id.tile_coupon).setOnClickListener(this);
        view.findViewById(R.id.tile_online_store).setOnClickListener(this);
        view.findViewById(R.id.tile_voucher).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), LandingPageActivity.class);
        switch (v.getId()) {
            case R.id.tile_buy_food:
                intent.putExtra("screen", IntentConstants.FOOD_CATEGORY);
                break;
            case R.id.tile_coupon:
                intent.putExtra("screen", IntentConstants.COPOUN);
                break;
            case R.id.tile_online_store:
                intent.putExtra("screen", IntentConstants.STORE_CATEGORY);
                break;
            case R.id.tile_voucher:
                // A null or empty voucher guid falls through to the shared path below, which opens
                // LandingPageActivity with no "screen" extra.
                String voucherGUID = NewDashBoardActivity.voucherGUID;
                if (voucherGUID != null && voucherGUID.length() > 0) {
                    Intent in = new Intent(getActivity(), CouponProductActivity.class);
                    in.putExtra("FF", "FFV");
                    in.putExtra("category_code", voucherGUID);
                    startActivity(in);
                    // Returning here skips storing the area code, since the voucher path needs
                    // only the category guid.
                    return;
                }
                break;
        }
        // The area code is saved to preferences as well as passed in the intent, so it outlives
        // this launch.
        new AppUtils(getActivity()).setAreaCode(NewDashBoardActivity.mAreaCode);
        intent.putExtra("area_code", NewDashBoardActivity.mAreaCode);
        startActivity(intent);
    }
}
