/*
 * Pairs success and failure holders for registration, OTP verification, city listing and area
 * listing. Three failure classes reuse BaseFailedResponse's object and reason, while the OTP
 * failure holder keeps its own typed response and reason fields. Every holder stores the passed
 * reference unchanged, so lists reach receivers without copying and may be null or empty.
 */
package com.solvevio.www.events;

import com.solvevio.www.models.response.AreaResponse;
import com.solvevio.www.models.response.CitiesResponse;
import com.solvevio.www.models.response.OtpVerifyResponse;
import com.solvevio.www.models.response.RegisterResponse;

import java.util.List;

/**
 * Namespace only: it holds no state, and each of its eight nested classes is static.
 */
public class RegisterEvents {

    public static class OnUserRegisterFail extends BaseFailedResponse{
        public OnUserRegisterFail(Object object, String reason) {
            super(object, reason);
        }

    }

    public static class OnUserRegistered{

        private RegisterResponse registerResponse;

        public OnUserRegistered(RegisterResponse registerResponse) {
            this.registerResponse = registerResponse;
        }

        public RegisterResponse getRegisterResponse() {
            return registerResponse;
        }
    }

    public static class OnOtpVerified{
        private OtpVerifyResponse otpVerifyResponse;

        public OnOtpVerified(OtpVerifyResponse otpVerifyResponse) {
            this.otpVerifyResponse = otpVerifyResponse;
        }

        public OtpVerifyResponse getOtpVerifyResponse() {
            return otpVerifyResponse;
        }
    }

    /**
     * Does not extend BaseFailedResponse, so code that handles failures through that base type
     * will not match it; its payload is typed as OtpVerifyResponse rather than Object.
     */
    public static class OnOtpNotVerified {

        private OtpVerifyResponse response;
        private String reason;

        /**
         * Either argument may be null; nothing here checks them.
         */
        public OnOtpNotVerified(OtpVerifyResponse response, String reason) {
            this.response = response;
            this.reason = reason;
        }

        public OtpVerifyResponse getResponse() {
            return response;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnCitiesFetched {

        private List<CitiesResponse> responseList;

        /**
         * The list reference is kept as is, so later changes to the caller's list show through
         * getResponseList().
         */
        public OnCitiesFetched(List<CitiesResponse> responseList) {
            this.responseList = responseList;
        }

        public List<CitiesResponse> getResponseList() {
            return responseList;
        }
    }


    public static class OnCitiesNotFetched extends BaseFailedResponse {
        public OnCitiesNotFetched(Object object, String reason) {
            super(object, reason);
        }
    }


    public static class OnAreasFetched {

        private List<AreaResponse> responseList;

        public List<AreaResponse> getResponseList() {
            return responseList;
        }

        public OnAreasFetched(List<AreaResponse> responseList) {
            this.responseList = responseList;
        }
    }


    public static class OnAreasNotFetced extends BaseFailedResponse {
        public OnAreasNotFetced(Object object, String reason) {
            super(object, reason);
        }
    }
}
