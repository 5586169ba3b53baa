/*
 * Wraps a register MetaData under the JSON key metaData, so Gson serializes it as
 * {"metaData":{"username":..,"mobile":..,"referral_code":..}}.
 */
package com.solvevio.www.models.request.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @SerializedName("metaData")
    @Expose
    private MetaData metadata;

    public RegisterRequest(MetaData metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "metadata=" + metadata +
                '}';
    }
}
