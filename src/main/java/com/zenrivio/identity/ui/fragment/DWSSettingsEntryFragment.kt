/*
 * Adds nothing to MonoFeatureFragment; its onDestroyView only calls the superclass.
 */
package com.zenrivio.identity.ui.fragment

import com.zenrivio.fragment.toolkit.MonoFeatureFragment

class DWSSettingsEntryFragment: MonoFeatureFragment(){

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
