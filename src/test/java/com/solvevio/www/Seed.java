/*
 * Gathers in one place the ids, name, mobile number and codes that the tests pass into requests
 * and compare answers against, so a change to the seeded data needs only one edit here.
 */
package com.solvevio.www;

/** Ids of stubs/backend/backend/seed.json that the tests use. */
final class Seed {
    static final String CITY = "CT1";
    static final String AREA = "AR11";
    static final String USER_ID = "101";
    static final String USER_NAME = "Ravi Kumar";
    static final String USER_MOBILE = "9876543210";
    static final String REFERRAL_CODE = "FFRAVI101";
    static final String FOOD_CATEGORY = "FC1";
    static final String FOOD_PRODUCT = "FP1";
    static final String STORE_CATEGORY = "SC1";
    static final String STORE_PRODUCT = "SP1";
    static final String VOUCHER_CATEGORY = "CC1";
    static final String COUPON_CATEGORY = "CC2";
    static final String COUPON_PRODUCT = "CP3";
    static final String COUPON_CODE = "FREE50";

    /**
     * There are no instances; the class only holds constants.
     */
    private Seed() {
    }
}
