/*
 * Carries an OTP with its mobile number and user type. The fields are private, with no getters or
 * setters, so values come in through the constructor and Gson reads them by reflection.
 */
package com.solvevio.www.models.request.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("user_type")
    @Expose
    private String user_type;

    public MetaData(String otp, String mobile,String user_type) {
        this.otp = otp;
        this.mobile = mobile;
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        return "MetaData" +
                "{otp='" + otp + '\'' +
                ", mobile='" + mobile + '\'' +
                ", user_type='" + user_type + '\'' +
                '}';
    }
}
