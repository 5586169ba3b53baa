/*
 * String constants, many of which are the preference keys that AppUtils reads and writes, so
 * changing a value here leaves data already saved under the old key unreadable. The rest are plain
 * string values with no behaviour attached in this interface.
 */
package com.solvevio.www.utils;

public interface AppConstants {

    String MOBILE_NO = "mobile_no";

    String IS_LOGGED_IN = "is_logged_in";
    String IS_OTP_VERIFIED = "is_otp_verified";
    String OTP_SENT = "otp_sent";

    String NEW_USER = "newuser";
    String REGISTERED_USER = "registereduser";

    String USER_ID = "user_id";
    String AREA_CODE = "area_code";

    String NAME = "name";
    String EMAIL = "email";

    String AREA = "area";
    String STREET_ADDRESS = "street_address";
    String CITY = "city";
    String STATE = "state";
    /**
     * Unlike the other keys this value is camelCase; a stored pin code is found only under this
     * exact spelling.
     */
    String PIN_CODE = "pinCode";

    String SCREEN = "screen";

    String PERMANENT_ADDRESS = "permanent_address";
    String SHIPPING_ADDRESS = "shipping_address";
    String REFERAL_CODE = "referal_code";

    String FOOD = "food";
    String STORE = "store";

    String AVAILABLE_QUANTITIES = "available_quantities";
    String KEYWORD = "keyword";

    String HIGH = "high";
    String MEDIUM = "medium";
    String LOW = "low";

    String COUPON = "coupon";

    String SUCCESS = "success";
    String ERROR = "error";

    /**
     * AppUtils stores these two keys as ints rather than strings.
     */
    String STARTTIME = "start_time";
    String ENDTIME = "end_time";

}
