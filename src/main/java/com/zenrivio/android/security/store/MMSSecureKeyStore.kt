package com.zenrivio.android.security.store

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's secure key store, injected into the sign-out (LogoutAction). No code of the app stores a
 * key in it or names a member of it, so it holds nothing.
 */
@Singleton
class MMSSecureKeyStore @Inject constructor()
