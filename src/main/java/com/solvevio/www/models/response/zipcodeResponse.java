package com.solvevio.www.models.response;

/**
 * Answer of updatezipcode.php: the status ("success" or "error") and message keys of OtpVerifyResponse.
 */
public class zipcodeResponse extends OtpVerifyResponse {
}
