/*
 * Wraps a user id in one object that Gson writes under the JSON key metaData, giving a body like
 * {"metaData":{"user_id":"42"}}.
 */
package com.solvevio.www.models.request.getProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProfileRequest {

    @SerializedName("metaData")
    @Expose
    public MetaData metaData;

    public GetProfileRequest(MetaData metaData){
        this.metaData=metaData;
    }

    @Override
    public String toString() {
        return "GetProfileRequest" +
                "{metaData=" + metaData +
                '}';
    }
}
