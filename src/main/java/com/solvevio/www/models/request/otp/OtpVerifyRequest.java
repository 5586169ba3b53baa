/*
 * Wraps the OTP details under the JSON key metaData. The Java field is named metadata, but the
 * annotation, not the field name, sets the key.
 */
package com.solvevio.www.models.request.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpVerifyRequest {

    @SerializedName("metaData")
    @Expose
    private MetaData metadata;

    public OtpVerifyRequest(MetaData metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "RegisterRequest" +
                "{metadata=" + metadata +
                '}';
    }
}
