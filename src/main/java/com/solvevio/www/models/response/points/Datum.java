/*
 * Gson model for one points entry: order id, date, points and type, all kept as strings.
 * GerUserPointResponse holds a list of these under its data key.
 */
package com.solvevio.www.models.response.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * With only this constructor, Gson allocates instances without calling it, so absent keys
     * leave fields null. Callers that parse points must handle null and non-numeric text.
     */
    public Datum(String orderId, String date, String points, String type) {
        this.orderId = orderId;
        this.date = date;
        this.points = points;
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDate() {
        return date;
    }

    public String getPoints() {
        return points;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Datum{" +
                "orderId='" + orderId + '\'' +
                ", date='" + date + '\'' +
                ", points='" + points + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
