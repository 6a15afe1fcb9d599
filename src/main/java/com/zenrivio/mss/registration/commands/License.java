/*
 * Holds one entry of the license list in a get-licenses reply; Gson fills the fields from
 * single-letter JSON keys, and the constructor sets them directly. Most getters return fields as
 * stored. The expiry getters instead turn the server's /Date(milliseconds)/ text into a day count
 * or a short localized date. getLicenseTypeName maps the numeric type to a label, and the email
 * getters replace null with an empty string and keep it.
 */
package com.zenrivio.mss.registration.commands;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zenrivio.android.debug.Tracer;

import java.text.DateFormat;
import java.util.Date;

/**
 * Represents the license object used in get licenses command
 */
public class License {
    // JSON keys are the short names this object is deserialized from by Gson
    @SerializedName("a")
    private String hardwareId;
    /**
     * GetLicensesCommand stores this as the device nickname when the hardware ID matches the
     * device.
     */
    @SerializedName("b")
    private String deviceId;
    /**
     * Raw text in the form /Date(milliseconds)/, decoded only by getExpiry and getExpiryDate.
     */
    @SerializedName("c")
    private String expiry;
    /**
     * Numeric type that getLicenseTypeName turns into a label.
     */
    @SerializedName("d")
    private int licenseType;
    /**
     * GetLicensesCommand turns this into the reactivation ID string when this license matches the
     * device.
     */
    @SerializedName("e")
    private long provisioningId;
    @SerializedName("f")
    private String affiliateName;
    @SerializedName("g")
    private boolean mfeAccount;
    @SerializedName("h")
    private boolean mfeDummyAccount;
    @SerializedName("i")
    private boolean wsAccount;
    @SerializedName("j")
    private String email;
    @SerializedName("n")
    private String activeEmail;
    @SerializedName("k")
    private boolean showDCMessage;
    @SerializedName("l")
    private boolean showDataLossMessage;
    @SerializedName("m")
    private boolean active;
    
    
    
    /**
     * Sets every field from its arguments, storing subId as affiliateName, then logs the main
     * values.
     */
    public License(String hardwareId, String deviceId, String expiry, int licenseType, long provisioningId, 
            String subId, boolean mfeAco, boolean mfeDummyAco, boolean wsAco, String email, boolean dcme, 
            boolean dlme, boolean bIsActive, String activeEmail){
        this.hardwareId = hardwareId;
        this.deviceId = deviceId;
        this.expiry = expiry;
        this.licenseType = licenseType;
        this.provisioningId = provisioningId; 
        this.affiliateName = subId;
        this.mfeAccount = mfeAco;
        this.mfeDummyAccount = mfeDummyAco;
        this.wsAccount = wsAco;
        this.email = email;
        this.showDCMessage = dcme;
        this.showDataLossMessage = dlme;
        this.active = bIsActive;
        this.activeEmail = activeEmail;
        Tracer.d("License", "License data: harwareID " + hardwareId + "deviceid " + deviceId
                + "exp " + expiry + "lic type " + licenseType + "provisionid " + provisioningId);
    }
    
    public String getHardwareId() {
        return hardwareId;
    }
    
    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }
    
    public String getDeviceId() {
        return deviceId;
    }
    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    public String getExpiry() {
        // Strips the /Date( and )/ wrapper to leave milliseconds, then returns the whole days
        // left, counting today. For an expiry 36 hours ahead, (129600000 + 86400000) / 86400000 =
        // 2; for one two days past, the result is -1. An empty number is returned as an empty
        // string, and text that is not a number throws from Long.valueOf.
        String expiryDate = expiry.replace("/Date(", "").replace(")/", "");
    
    long expTime = 0;
    
        if(!TextUtils.isEmpty(expiryDate)) {
    expTime = Long.valueOf(expiryDate);
    expiryDate = String.valueOf((expTime - System.currentTimeMillis()+86400000) / 86400000);
        }
    
    Tracer.d("License", "Expiry Days: " +  expiryDate);
    
        return expiryDate;
    }
    
    public String getExpiryDate(){
        
        String expiryDate = "";
        
        
        Tracer.d("License", "getExpiry: " +  expiry);
        
        try{
            // Strips the same wrapper as getExpiry, but formats the milliseconds in the default
            // locale's short date style. If the number cannot be parsed, the exception is printed
            // and the stripped text is returned as it stands.
            expiryDate = expiry.replace("/Date(", ""); 
            Tracer.d("License", "expiryDate 1: " +  expiryDate);
            expiryDate = expiryDate.replace(")/", ""); 
            Tracer.d("License", "expiryDate 2: " +  expiryDate);
            
            if(!TextUtils.isEmpty(expiryDate))
            {
                long expTime = Long.valueOf(expiryDate);
                Date date=new Date(expTime);
                DateFormat dFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                expiryDate = dFormat.format(date);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        Tracer.d("License", "Expiry Date: " +  expiryDate);
        
        return expiryDate;
    }
    
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
    
    public int getLicenseType() {
        return licenseType;
    }
    
    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }
    
    public long getProvisioningId() {
        return provisioningId;
    }
    
    public void setProvisioningId(long provisioningId) {
        this.provisioningId = provisioningId;
    }
    
    public boolean hasMfeAccount() {
        return mfeAccount;
    }
    
    public boolean isMFEDummyAccount() {
        return mfeDummyAccount;
    }
    
    public void setMfeAccount(boolean mfeAccount) {
        this.mfeAccount = mfeAccount;
    }
    
    public void setMfeDummyAccount(boolean mfeDummyAcc) {
        this.mfeDummyAccount = mfeDummyAcc;
    }
    
    public String getAffiliateName() {
        return affiliateName;
    }
    
    public void setAffiliateName(String subId) {
        this.affiliateName = subId;
    }
    
    public void setWSAccount(boolean aco) {
        this.wsAccount = aco;
    }
    
    public boolean hasWSAccount() {
        return wsAccount;
    }
    
    public String getEmail() {
        // A null email is replaced by an empty string and stored, so later calls see the empty
        // string too; getActiveEmail works the same way.
        if(email == null) {
            email = "";
        }
        return email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    public String getLicenseTypeName()
    {

        String licenseTypeName = "";
        // Types 3 and 4 both read as Paid, and any value outside 0 to 4 gives an empty string.
        switch (this.licenseType) {
            case 0:
                licenseTypeName = "Unitialized";
                break;
            case 1:
                licenseTypeName = "Trial";
                break;
            case 2:
                licenseTypeName = "Free";
                break;
            case 4:
            case 3:
                licenseTypeName = "Paid";
                break;
        }
        Tracer.d("License", "License Type: " +  this.licenseType + ", " + licenseTypeName);
        return licenseTypeName;
    }
    public boolean getShowDCMessage() {
        return showDCMessage;
    }
    public void setShowDCMessage(boolean showDCMessage) {
        this.showDCMessage = showDCMessage;
    }
    public boolean getShowDataLossMessage() {
        return showDataLossMessage;
    }
    public void setShowDataLossMessage(boolean showDataLossMessage) {
        this.showDataLossMessage = showDataLossMessage;
    }
    public boolean isActiveSubscription() {
        return active;
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
    }
    public String getActiveEmail() {
        if(activeEmail == null) {
            activeEmail = "";
        }
        return activeEmail;
    }

    public void setActiveEmail(String aEmail) {
        this.activeEmail = aEmail;
    }
    
}
