/*
 * Holds one piece of personal data together with a resource id, a format label, a name and a
 * password string, and lets it travel between Android components as a Parcelable. Writing and
 * reading go through writeToParcel and the Parcel constructor, which must handle the five fields
 * in the same order.
 */
package com.zenrivio.identity.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PIIData implements Parcelable {
    /**
     * Starts empty so an instance built through the Parcel constructor or a short constructor
     * never depends on a caller for a starting value.
     */
    private String data = "";
    /**
     * -1 is the value the short constructor sets when no resource is given.
     */
    private int resId = -1;
    private String format = "plaintext";
    private String name = "";
    /**
     * Every public constructor resets this to the masked string, so only setPassword or a parcel
     * can carry a different value.
     */
    private String password = "********";

    /**
     * Leaves format as "plaintext" and name as empty, taking their field initializers.
     */
    public PIIData(String data) {
        this.data = data;
        this.resId = -1;
    }

    public PIIData(String data, int resId) {
        this.data = data;
        this.resId = resId;
        this.password = "********";
    }

    public PIIData(String data, int resId, String format, String name) {
        this.data = data;
        this.resId = resId;
        this.format = format;
        this.name = name;
        this.password = "********";
    }

    /**
     * Reads data, resId, format, name and password in exactly the order writeToParcel writes them;
     * swapping any two reads would put one field's value into another.
     */
    protected PIIData(Parcel in) {
        data = in.readString();
        resId = in.readInt();
        format = in.readString();
        name = in.readString();
        password = in.readString();
    }

    /**
     * Android uses this static field to rebuild PIIData objects and arrays from a Parcel.
     */
    public static final Creator<PIIData> CREATOR = new Creator<PIIData>() {
        @Override
        public PIIData createFromParcel(Parcel in) {
            return new PIIData(in);
        }

        @Override
        public PIIData[] newArray(int size) {
            return new PIIData[size];
        }
    };

    public String getData() { return data; }

    public int getResId() { return resId; }

    public String getFormat() { return format; }

    public String getName() { return name; }

    public String getPassword() { return password; }

    public void setData(String data) { this.data = data; }

    public void setResId(int resId) { this.resId = resId; }

    public void setFormat(String format) { this.format = format; }

    public void setName(String name) { this.name = name; }

    public void setPassword(String password) { this.password = password; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the contract the Parcel constructor depends on.
        parcel.writeString(data);
        parcel.writeInt(resId);
        parcel.writeString(format);
        parcel.writeString(name);
        parcel.writeString(password);
    }
}
