/*
 * isProfileCreated defaults to false, so an unset flag reads as no profile created.
 */
package com.zenrivio.identityprotection.web.models;

/**
 * Answer of the profile search (GET csid/profile): whether the user has filled in the identity
 * profile.
 */
public class ProfileSearchResponseModel {
    private boolean isProfileCreated;

    public boolean getIsProfileCreated() {
        return isProfileCreated;
    }
}
