/*
 * Gson request body holding the seven fields of an edited profile, each written under its own JSON
 * key.
 */
package com.solvevio.www.models.request.updateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The edited profile, sent to updateUserDetails.php. city and area are names, not guids.
 */
public class MetaData {
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("area")
    @Expose
    public String area;
    @SerializedName("pincode")
    @Expose
    public String pincode;

    /**
     * Arguments go in the order userId, name, email, address, city, area, pincode. They are all
     * Strings, so swapping two still compiles.
     */
    public MetaData(String userId, String name, String email, String address, String city, String area, String pincode) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.address = address;
        this.city = city;
        this.area = area;
        this.pincode = pincode;
    }
}
