/*
 * Bundles user id, area code, product id and quantity with an Android View. It has no Gson
 * annotations and only getters, so all values are fixed at construction.
 */
package com.solvevio.www.models.response;

import android.view.View;

public class AddToCartModel {
    private String userId;
    private  String areCode;
    private  String productId;
    private  String mQuantity;
    /**
     * Holding this View reference keeps the view reachable for as long as this object lives.
     */
    private View view;


    public AddToCartModel(String userId, String areCode, String productId, String mQuantity, View view) {
        this.userId = userId;
        this.areCode = areCode;
        this.productId = productId;
        this.mQuantity = mQuantity;
        this.view = view;
    }

    public String getUserId() {
        return userId;
    }

    public String getAreCode() {
        return areCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getmQuantity() {
        return mQuantity;
    }

    public View getView() {
        return  view;
    }
}
