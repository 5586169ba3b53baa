/*
 * Payload with a user id and a pincode, written by Gson under the keys user_id and pincode;
 * zipcodeRequest in this package wraps it under metaData.
 */
package com.solvevio.www.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("pincode")
    public String pincode;

    public MetaData(String userId, String pincode) {
        this.userId = userId;
        this.pincode = pincode;
    }

    @Override
    public String toString() {
        return "MetaData{" +
                "userId='" + userId + '\'' +
                ", pincode='" + pincode + '\'' +
                '}';
    }
}
