/*
 * Setter-only body: unset fields stay null, and Gson by default omits null fields, so such a
 * request carries only the fields that were set.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * Body of the provisioned-details request (POST GetProvisionedDetails); Gson writes the fields under
 * these names.
 */
public class ProvisionedDetailsRequestModel {
    private String affid;
    private String emailaddress;
    private String locale;

    public void setAffid(String affid) {
        this.affid = affid;
    }

    public void setEmailaddress(String emailaddress) {
        this.emailaddress = emailaddress;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
