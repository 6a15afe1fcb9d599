/*
 * Single access point to ActivationComponent; as the annotation declares, implementations must
 * return a non-null component.
 */
package com.android.mcafee.activation.dagger;

import androidx.annotation.NonNull;

/**
 * Implemented by the application: hands out the activation module's {@link ActivationComponent}.
 */
public interface ActivationComponentProvider {

    @NonNull
    ActivationComponent getActivationComponent();
}
