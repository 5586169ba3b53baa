/*
 * Builds an alert dialog through AlertDialog.Builder and keeps the AlertDialog that show()
 * produces in a field, so the instance can reach the live dialog afterwards. It also acts as a
 * radio-group check listener.
 */
package com.solvevio.www.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;

import com.solvevio.www.R;

public class CartDialog extends AlertDialog.Builder implements RadioGroup.OnCheckedChangeListener {

    private Context context;
    private AlertDialog dialog;
    public String screen = null;

    public CartDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    private void setCustomView() {
        // Sets cart_dialog as the dialog body; this takes effect only if it runs before show()
        // builds the dialog.
        super.setView(R.layout.cart_dialog);
    }



    @Override
    public AlertDialog show() {
        // super.show() creates and displays the dialog; this is the only place the dialog field is
        // assigned.
        dialog = super.show();
        return dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
