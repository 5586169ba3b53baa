/*
 * Carries a single user id, which Gson writes under the key user_id; with default Gson settings a
 * null id is left out of the JSON.
 */
package com.solvevio.www.models.request.getProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @SerializedName("user_id")
    @Expose
    public String userId;

    public MetaData(String userId){
        this.userId=userId;
    }

    @Override
    public String toString() {
        return "MetaData" +
                "{userId='" + userId + '\'' +
                '}';
    }
}
