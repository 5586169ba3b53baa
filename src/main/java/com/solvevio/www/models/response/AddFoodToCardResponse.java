package com.solvevio.www.models.response;

/**
 * Answer of foodcart.php: the status ("success" or "error") and message keys of OtpVerifyResponse.
 */
public class AddFoodToCardResponse extends OtpVerifyResponse {
}
