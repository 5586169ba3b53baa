package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of register.php: status and message as OtpVerifyResponse, and the user. user_type is
 * AppConstants.NEW_USER or REGISTERED_USER; validateotp.php wants it back.
 */
public class RegisterResponse extends OtpVerifyResponse {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }
}
