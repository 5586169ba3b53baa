/*
 * Body for a pincode request: it wraps the MetaData of this same package, with user_id and
 * pincode, and Gson writes it under metaData.
 */
package com.solvevio.www.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class zipcodeRequest {
    @Expose
    @SerializedName("metaData")
    public MetaData metaData;

    public zipcodeRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "UpdateProfileRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
