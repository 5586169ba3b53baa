/*
 * Wraps the MetaData type of the updateProfile package under the JSON key metaData for Gson, using
 * the same single-field envelope as the other request types.
 */
package com.solvevio.www.models.request.updateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequest {
    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    public UpdateProfileRequest(MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public String toString() {
        return "UpdateProfileRequest{" +
                "metaData=" + metaData +
                '}';
    }
}
