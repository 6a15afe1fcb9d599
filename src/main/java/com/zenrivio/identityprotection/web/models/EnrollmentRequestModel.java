/*
 * Filled through setters only, with no getters. Fields never set stay null, and Gson by default
 * leaves null fields out of the JSON it writes.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * Body of the identity-protection enrollment request; Gson writes the fields under these names.
 */
public class EnrollmentRequestModel {
    private String affid;
    private String emailaddress;
    private String productkey;
    private String locale;

    public void setAffid(String affid) {
        this.affid = affid;
    }

    public void setEmailaddress(String emailaddress) {
        this.emailaddress = emailaddress;
    }

    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
