/*
 * Gson model for a user's points reply. It carries a history list of Datum, a list of FoodVocher,
 * the available points as an Integer and the available food points as a string. Both lists stay
 * null when their keys are absent, so callers must check before iterating.
 */
package com.solvevio.www.models.response.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GerUserPointResponse {



    /**
     * Gson does not run this initializer when it builds the object, so null here means the key was
     * missing or null.
     */
    @SerializedName("data")
    @Expose
    public java.util.List<Datum> data = null;
    @SerializedName("food_vochers")
    @Expose
    public java.util.List<FoodVocher> foodVochers = null;
    /**
     * Integer, not String like availableFoodPoints, so the JSON value must be a whole number; a
     * missing key leaves null, and auto-unboxing that null throws.
     */
    @SerializedName("available_points")
    @Expose
    public Integer availablePoints;
    @SerializedName("available_food_points")
    @Expose
    public String availableFoodPoints;

    /**
     * Keeps the given list references as they are.
     */
    public GerUserPointResponse(List<Datum> data, List<FoodVocher> foodVochers, Integer availablePoints, String availableFoodPoints) {
        this.data = data;
        this.foodVochers = foodVochers;
        this.availablePoints = availablePoints;
        this.availableFoodPoints = availableFoodPoints;
    }

    public List<Datum> getData() {
        return data;
    }

    public List<FoodVocher> getFoodVochers() {
        return foodVochers;
    }

    public Integer getAvailablePoints() {
        return availablePoints;
    }

    public String getAvailableFoodPoints() {
        return availableFoodPoints;
    }

    @Override
    public String toString() {
        return "GerUserPointResponse{" +
                "data=" + data +
                ", foodVochers=" + foodVochers +
                ", availablePoints=" + availablePoints +
                ", availableFoodPoints='" + availableFoodPoints + '\'' +
                '}';
    }
}
