package com.solvevio.www.models.response;

/**
 * Answer of storecart.php: the status ("success" or "error") and message keys of OtpVerifyResponse.
 */
public class StoreCartResponse extends OtpVerifyResponse {
}
