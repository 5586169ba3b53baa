/*
 * Activity for the store product detail screen; onCreate only sets activity_store_product_detail
 * as its content view and loads no data into it.
 */
package com.solvevio.www.ui.store;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevio.www.R;

public class StoreProductDetail extends AppCompatActivity {
    private TextView mProductName;
    private TextView mProductDesctiption;
    private TextView mProductCost;
    private ImageView mProdutImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_product_detail);

    }
}
