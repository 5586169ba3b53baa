/*
 * Gson target for one product's guid, name, price, description, available quantity and image,
 * exposed through public fields and getters. It declares no constructor, so Gson uses the implicit
 * no-argument one.
 */
package com.solvevio.www.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailResponse {
    @SerializedName("guid")
    @Expose
    public String guid;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("sprice")
    @Expose
    public String sprice;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * availableQty is an Integer, so a check such as getAvailableQty() > 0 unboxes it. That check
     * needs a null test first when the key was missing.
     */
    @SerializedName("available_qty")
    @Expose
    public Integer availableQty;
    @SerializedName("image")
    @Expose
    public String image;

    @Override
    public String toString() {
        return "ProductDetailResponse{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", sprice='" + sprice + '\'' +
                ", description='" + description + '\'' +
                ", availableQty=" + availableQty +
                ", image='" + image + '\'' +
                '}';
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getSprice() {
        return sprice;
    }

    public String getDescription() {
        return description;
    }

    public Integer getAvailableQty() {
        return availableQty;
    }

    public String getImage() {
        return image;
    }
}
