/*
 * Shows the user's permanent and shipping addresses and lets each be edited in a dialog. onCreate
 * fills both display views from AppUtils, falling back to the street address when a stored value
 * is null. Tapping either edit view goes through onClick to showAlertDialog, passing a type code
 * and the text currently shown. Saving writes the trimmed input back through AppUtils and updates
 * the matching view, so the screen matches the stored value without a reload.
 */
package com.solvevio.www.ui.navActivity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevio.www.R;
import com.solvevio.www.utils.AppUtils;

public class AddressActivity extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    /**
     * The two edit views serve only as click targets; the two display views show the addresses and
     * supply the text preloaded into the dialog.
     */
    private TextView mEditPermanentAdd,mEditShipingAddress,mPermanentAddress,mShipingAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Address");

        final AppUtils appUtils = new AppUtils(this);
        mEditPermanentAdd = (TextView)findViewById(R.id.txtEditPermanentAdd);
        mEditShipingAddress = (TextView)findViewById(R.id.txtEditShipAdd);

        mPermanentAddress =(TextView)findViewById(R.id.txtPermanentAdd);
        // A null permanent address falls back to the street address, e.g. a user with only a
        // profile street address sees that street in both fields until an address is saved here.
        if (appUtils.getPermanentAddress()!= null){
            mPermanentAddress.setText(appUtils.getPermanentAddress());
        }else
            mPermanentAddress.setText(appUtils.getStreetAddress());

        mShipingAddress =(TextView)findViewById(R.id.txtShipAdd);
        if (appUtils.getShippingAddress()!= null){
            mShipingAddress.setText(appUtils.getShippingAddress());
        }else
            mShipingAddress.setText(appUtils.getStreetAddress());

        mEditPermanentAdd.setOnClickListener(this);
        mEditShipingAddress.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The view id picks the type code, 1 for permanent and 2 for shipping, and the shown text
        // is trimmed before it seeds the dialog.
        switch (view.getId()){
            case R.id.txtEditPermanentAdd:
                showAlertDialog(1,mPermanentAddress.getText().toString().trim());
                break;
            case R.id.txtEditShipAdd:
                showAlertDialog(2,mShipingAddress.getText().toString().trim());

                break;
        }
    }


    // addressType 1 edits the permanent address, anything else the shipping address
    private void showAlertDialog(final int addressType, String address){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (addressType == 1)
        alertDialog.setTitle("Permanent Address");
        else
            alertDialog.setTitle("Shipping Address");

        // A new input is built for every dialog, each starting with the address shown.
        final EditText input = new EditText(this);
        input.setText(address);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setTextColor(Color.GRAY);
        input.setLayoutParams(lp);
        alertDialog.setView(input);


        final AppUtils appUtils = new AppUtils(this);
        alertDialog.setPositiveButton("save",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The addressType captured when the dialog opened decides both which
                        // AppUtils setter runs and which view is refreshed, e.g. code 2 stores and
                        // shows the shipping address.
                        if (addressType == 1)
                        appUtils.setPermanentAddress(input.getText().toString().trim());
                        else
                        appUtils.setShippingAddress(input.getText().toString().trim());
                        (addressType == 1 ? mPermanentAddress : mShipingAddress).setText(input.getText().toString().trim());
                    }
                });

        // Cancel only dismisses: nothing is stored and the view keeps its earlier text.
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog Dialog = alertDialog.create();
        Dialog.show();
    }
}
