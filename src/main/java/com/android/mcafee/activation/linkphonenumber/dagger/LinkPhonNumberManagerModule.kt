/*
 * Dagger module that supplies LinkPhoneNumberManager as a LinkPhoneNumberManagerImpl, built from
 * the LinkPhoneNumberService binding and an ExternalDataProvider. The method carries no scope, so
 * every injection gets a new instance.
 */
package com.android.mcafee.activation.linkphonenumber.dagger

import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberManager
import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberManagerImpl
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService
import com.android.mcafee.activation.providers.ExternalDataProvider
import dagger.Module
import dagger.Provides

@Deprecated(message = "This class is marked for deletion")
@Module
class LinkPhonNumberManagerModule {

    @Provides
    fun getLinkPhoneNumberManager(
        linkPhoneNumberService: LinkPhoneNumberService,
        externalDataProvider: ExternalDataProvider
    ): LinkPhoneNumberManager {
        return LinkPhoneNumberManagerImpl(linkPhoneNumberService, externalDataProvider)
    }
}
