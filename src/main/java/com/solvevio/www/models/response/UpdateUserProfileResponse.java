package com.solvevio.www.models.response;

/**
 * Answer of updateUserDetails.php: the status ("success" or "error") and message keys of OtpVerifyResponse.
 */
public class UpdateUserProfileResponse extends OtpVerifyResponse {
}
