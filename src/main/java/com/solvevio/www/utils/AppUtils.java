/*
 * Wraps the preference store inherited from PreferenceUtils with typed getters and setters for
 * session flags and user profile fields, each pair bound to one AppConstants key. Setters write
 * through getPrefEditor and getters read through getSharedPreference. A key that was never written
 * reads back as its default: false for flags, null for strings, 0 for the two times.
 */
package com.solvevio.www.utils;

import android.content.Context;

import com.vallavex.datastore.pref.PreferenceUtils;

public class AppUtils extends PreferenceUtils {

    public AppUtils(Context context) {
        super(context);
    }

    public void setLoggedIn() {
        // Flags are saved with apply and profile values with commit; on an Android
        // SharedPreferences editor, apply returns before the disk write while commit blocks until
        // it finishes.
        getPrefEditor().putBoolean(AppConstants.IS_LOGGED_IN, true).apply();
    }

    /**
     * Removes the key instead of writing false, so isLoggedIn falls back to its default and
     * reports false, as on a fresh install.
     */
    public void setLoggedOut() {
        getPrefEditor().remove(AppConstants.IS_LOGGED_IN).apply();
    }

    public boolean isLoggedIn() {
        return getSharedPreference().getBoolean(AppConstants.IS_LOGGED_IN, false);
    }

    /**
     * Stores whatever the caller passes, so false also clears the flag.
     */
    public void setOtpSent(boolean b) {
        getPrefEditor().putBoolean(AppConstants.OTP_SENT, b).apply();
    }

    public boolean isOtpSent() {
        return getSharedPreference().getBoolean(AppConstants.OTP_SENT, false);
    }

    /**
     * Returns false unless true has been stored under IS_OTP_VERIFIED.
     */
    public boolean isOtpVerified() {
        return getSharedPreference().getBoolean(AppConstants.IS_OTP_VERIFIED, false);
    }

    public void setUserId(String userId) {
        getPrefEditor().putString(AppConstants.USER_ID, userId).commit();
    }

    /**
     * Reads the USER_ID key that setUserId writes; returns null before the first call to
     * setUserId.
     */
    public String getId() {
        return getSharedPreference().getString(AppConstants.USER_ID, null);
    }

    public void setAreaCode(String areaCode) {
        getPrefEditor().putString(AppConstants.AREA_CODE, areaCode).commit();
    }

    public String getAreaCode() {
        return getSharedPreference().getString(AppConstants.AREA_CODE, null);
    }

    public void setName(String name) {
        getPrefEditor().putString(AppConstants.NAME, name).commit();
    }

    public String getUserName() {
        return getSharedPreference().getString(AppConstants.NAME, null);
    }

    public void setStreetAddress(String streetAddress) {
        getPrefEditor().putString(AppConstants.STREET_ADDRESS, streetAddress).commit();
    }

    public String getStreetAddress() {
        return getSharedPreference().getString(AppConstants.STREET_ADDRESS, null);
    }

    public void setCity(String name) {
        getPrefEditor().putString(AppConstants.CITY, name).commit();
    }

    public String getCity() {
        return getSharedPreference().getString(AppConstants.CITY, null);
    }

    public void setState(String state) {
        getPrefEditor().putString(AppConstants.STATE, state).commit();
    }

    public String getState() {
        return getSharedPreference().getString(AppConstants.STATE, null);
    }

    public void setPinCode(String pinCode) {
        getPrefEditor().putString(AppConstants.PIN_CODE, pinCode).commit();
    }

    /**
     * Reads the "pinCode" key written by setPinCode.
     */
    public String getPincode() {
        return getSharedPreference().getString(AppConstants.PIN_CODE, null);
    }

    public void setEmail(String email) {
        getPrefEditor().putString(AppConstants.EMAIL, email).commit();
    }

    public String getEmail() {
        return getSharedPreference().getString(AppConstants.EMAIL, null);
    }

    public void setArea(String area) {
        getPrefEditor().putString(AppConstants.AREA, area).commit();
    }

    public String getArea() {
        return getSharedPreference().getString(AppConstants.AREA, null);
    }

    public void setMobileNo(String mobileNO) {
        getPrefEditor().putString(AppConstants.MOBILE_NO, mobileNO).commit();
    }

    public String getMobileNO() {
        return getSharedPreference().getString(AppConstants.MOBILE_NO, null);
    }

    /**
     * Permanent and shipping addresses use separate keys, so writing one leaves the other and the
     * street, city, state and pin fields untouched.
     */
    public void setPermanentAddress(String address) {
        getPrefEditor().putString(AppConstants.PERMANENT_ADDRESS, address).commit();
    }

    public String getPermanentAddress() {
        return getSharedPreference().getString(AppConstants.PERMANENT_ADDRESS, null);
    }

    public void setShippingAddress(String address) {
        getPrefEditor().putString(AppConstants.SHIPPING_ADDRESS, address).commit();
    }

    public String getShippingAddress() {
        return getSharedPreference().getString(AppConstants.SHIPPING_ADDRESS, null);
    }

    public void setReferalCode(String referalCode) {
        getPrefEditor().putString(AppConstants.REFERAL_CODE, referalCode).commit();
    }

    public String getReferalCode() {
        return getSharedPreference().getString(AppConstants.REFERAL_CODE, null);
    }

    /**
     * Time values are ints with a default of 0, so a caller cannot tell an unset time from a
     * stored 0: before setstartTime is called, getstartTime returns 0.
     */
    public void setstartTime(int startTime) {
        getPrefEditor().putInt(AppConstants.STARTTIME, startTime).commit();
    }

    public int getstartTime() {
        return getSharedPreference().getInt(AppConstants.STARTTIME, 0);
    }

    public void setendTime(int endTime) {
        getPrefEditor().putInt(AppConstants.ENDTIME, endTime).commit();
    }

    public int getendTime() {
        return getSharedPreference().getInt(AppConstants.ENDTIME, 0);
    }
}
