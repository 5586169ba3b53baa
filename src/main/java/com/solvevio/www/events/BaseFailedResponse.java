/*
 * Stores an untyped object and a reason string, fixed after construction because both fields are
 * private and have only getters.
 */
package com.solvevio.www.events;

public class BaseFailedResponse {
    private Object object;
    private String reason;

    public BaseFailedResponse(Object object, String reason) {
        this.object = object;
        this.reason = reason;
    }

    public Object getObject() {
        return object;
    }

    public String getReason() {
        return reason;
    }
}
