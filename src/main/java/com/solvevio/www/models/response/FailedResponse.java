/*
 * Gson target for an error reply with a status and a msg. The JSON key is msg, not message as in
 * the other response types, so a body that uses message leaves msg null.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FailedResponse {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;

    @Override
    public String toString() {
        return "FailedResponse{" +
                "msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
