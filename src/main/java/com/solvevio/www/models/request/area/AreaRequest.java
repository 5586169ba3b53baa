/*
 * Body for the area request by city code; Gson reads the private field by reflection and writes it
 * under metaData, though the Java field is spelled metadata.
 */
package com.solvevio.www.models.request.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaRequest {
    @Expose
    @SerializedName("metaData")
    private MetaData metadata;

    public AreaRequest(MetaData metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "AreaRequest{" +
                "metadata=" + metadata +
                '}';
    }
}
