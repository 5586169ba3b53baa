/*
 * Read-only Gson target for an OTP verification reply with a status and a message. There are no
 * setters or constructor, so only Gson fills the private fields, and an absent key stays null.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpVerifyResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    @Override
    public String toString() {
        return "OtpVerifyResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
