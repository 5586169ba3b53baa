/*
 * Read-only Gson model of a profile. Every value, the referral count and balance included, arrives
 * as a String and has only a getter, so nothing outside deserialization sets a field.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One profile of the getUserDetails.php list.
 */
public class GetUserProfileResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("no_users_used")
    @Expose
    private String noUsersUsed;
    @SerializedName("refer_earn_balance")
    @Expose
    private String referEarnBalance;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getArea() {
        return area;
    }

    /**
     * These three getters keep the snake_case spelling of the JSON keys in their names, while the
     * fields behind them are camelCase.
     */
    public String getReferral_code() {
        return referralCode;
    }

    /**
     * The count and the balance are strings, so callers must parse them before doing arithmetic,
     * and a non-numeric value fails there rather than here.
     */
    public String getNo_users_used() {
        return noUsersUsed;
    }

    public String getRefer_earn_balance() {
        return referEarnBalance;
    }
}
