package com.solvevio.www.models.response;

/**
 * Answer of couponcart.php: the status ("success" or "error") and message keys of OtpVerifyResponse.
 */
public class AddCouponToCartRes extends OtpVerifyResponse {
}
