/*
 * Holds the email, license and hardware key for a register call; they are set once in the
 * constructor, and ServiceController joins them with commas into one path segment.
 */
package com.tornerex.sign.json.model.services_model;

public class RegisterTemplateRequest {
    private String email, license;
    private String hardwarekey;

    /**
     * No checks are made here, so a null argument reaches ServiceController and turns into the
     * text "null" when it is concatenated.
     */
    public RegisterTemplateRequest(String email, String license, String hardwarekey) {
        this.email = email;
        this.license = license;
        this.hardwarekey = hardwarekey;
    }

    public String getEmail() {
        return email;
    }

    public String getLicense() {
        return license;
    }

    public String getHardwarekey() {
        return hardwarekey;
    }
}
