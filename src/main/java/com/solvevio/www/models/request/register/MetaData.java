/*
 * Holds the three registration fields that Gson writes as the inner JSON object of a register
 * request, under the wire keys username, mobile and referral_code.
 */
package com.solvevio.www.models.request.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("referral_code")
    @Expose
    public String referralCode;

    /**
     * Stores the arguments as given. A null argument is allowed, and by default Gson leaves that
     * key out of the JSON.
     */
    public MetaData(String username, String mobile, String referralCode) {
        this.username = username;
        this.mobile = mobile;
        this.referralCode = referralCode;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "username='" + username + '\'' +
                ", mobile='" + mobile + '\'' +
                ", referralCode='" + referralCode + '\'' +
                '}';
    }
}
