/*
 * Gson model of the register reply. ServiceController treats status "success" as the only success
 * case and then hands this whole object, with its nested Result and Sync, to the callback. Every
 * field carries @Expose, so all of them are read even when Gson is set to require that annotation.
 */
package com.tornerex.sign.json.model.services_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterTemplateResponse {
    @Expose
    @SerializedName("result")
    private Result result;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * ServiceController compares this to "success" exactly, case-sensitively. Null, a missing key
     * or any other text sends the reply to onFailed.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public Result getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Maps the object under the "sync" key inside result. Its int fields stay 0 when their keys
     * are absent from the JSON.
     */
    public static class Sync {
        public int getActive() {
            return active;
        }

        public String getFirstActivatedDate() {
            return firstActivatedDate;
        }

        public String getAOLicense() {
            return AOLicense;
        }

        public int getDisplayId() {
            return displayId;
        }

        /**
         * A missing key and an explicit 0 both read as 0, so the two cannot be told apart here.
         */
        @Expose
        @SerializedName("active")
        private int active;
        @Expose
        @SerializedName("firstActivatedDate")
        private String firstActivatedDate;
        @Expose
        @SerializedName("AOLicense")
        private String AOLicense;
        @Expose
        @SerializedName("displayId")
        private int displayId;
    }

    /**
     * Maps the object under the "result" key. Every key binds to its own field, so "exp_date" and
     * "expDate" are kept separately. One may be null while the other is set.
     */
    public static class Result {
        @Expose
        @SerializedName("exp_date")
        private String exp_date;
        @Expose
        @SerializedName("expDate")
        private String expDate;
        @Expose
        @SerializedName("module")
        private String module;
        @Expose
        @SerializedName("module_name")
        private String module_name;
        @Expose
        @SerializedName("platform")
        private String platform;
        @Expose
        @SerializedName("hardwarekey")
        private String hardwarekey;
        @Expose
        @SerializedName("display_name")
        private String display_name;
        /**
         * Null when the reply has no "sync" object, so callers of getSync must check before
         * reading from it.
         */
        @Expose
        @SerializedName("sync")
        private Sync sync;
        @Expose
        @SerializedName("license")
        private String license;
        @Expose
        @SerializedName("email")
        private String email;

        public String getExpDate() {
            return expDate;
        }

        public Sync getSync() {
            return sync;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getHardwarekey() {
            return hardwarekey;
        }

        public String getPlatform() {
            return platform;
        }

        public String getModule_name() {
            return module_name;
        }

        public String getModule() {
            return module;
        }

        public String getExp_date() {
            return exp_date;
        }

        public String getLicense() {
            return license;
        }

        public String getEmail() {
            return email;
        }
    }
}
