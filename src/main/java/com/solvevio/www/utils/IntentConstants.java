package com.solvevio.www.utils;

/**
 * Integer codes 0 to 3 and string keys; the values of SCREEN and AREA_CODE equal those in
 * AppConstants.
 */
public interface IntentConstants {

    int FOOD_CATEGORY = 0;
    int STORE_CATEGORY = 1;
    int COPOUN = 2;
    int PROFILE = 3;

    String SCREEN = "screen";

    String CATEGORY_CODE = "category_code";
    String AREA_CODE = "area_code";
    String ORDERED_ITEMS ="ordered_items";
}
