/*
 * Lists two secret key kinds, DEFAULT and APP, for library use only.
 */
package com.moengage.core.security;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum SecretKeyType {
    DEFAULT, APP
}
