package com.android.mcafee.providers

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Source of the signed-in user's details for the modules that are handed it; the details
 * themselves live in the app state (AppStateManager).
 */
@Singleton
class UserInfoProvider @Inject constructor()
