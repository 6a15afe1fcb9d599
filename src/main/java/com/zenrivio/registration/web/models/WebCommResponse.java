/*
 * Common read-only view of a server reply: status code, description, success flag and account
 * existence.
 */
package com.zenrivio.registration.web.models;

public interface WebCommResponse {
    public int getResponseCode();

    public String getResponseDescription();

    public boolean isTransactionSuccessful();

    public boolean isAccountExist();
}
