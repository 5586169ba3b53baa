package com.solvevio.www.models.response;

/**
 * A coupon category, with the keys of the food and store categories; the food voucher is the one
 * named "0% Points - 100% Cash".
 */
public class CouponCategoriesResponse extends CategoriesResponse {
}
