/*
 * Converts the single boolean navigation argument isFromAndroid between a typed value and either a
 * Bundle or a SavedStateHandle. The two writers and the two companion readers all use the key
 * "isFromAndroid", so that string has to match on every side. A missing key always turns into
 * false, and a key stored as null in a SavedStateHandle throws.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChildLinkDownloadFragmentArgs(
    val isFromAndroid: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromAndroid", this.isFromAndroid)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFromAndroid", this.isFromAndroid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChildLinkDownloadFragmentArgs {
            bundle.classLoader = ChildLinkDownloadFragmentArgs::class.java.classLoader
            val __isFromAndroid : Boolean
            // The key is checked first so that an absent key gets the declared default of false
            // and is not read at all.
            if (bundle.containsKey("isFromAndroid")) {
                __isFromAndroid = bundle.getBoolean("isFromAndroid")
            } else {
                __isFromAndroid = false
            }
            return ChildLinkDownloadFragmentArgs(__isFromAndroid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChildLinkDownloadFragmentArgs {
            // This is nullable because SavedStateHandle can hold an explicit null. Such a value is
            // rejected below instead of defaulting, so only a key that is truly absent gives
            // false.
            val __isFromAndroid : Boolean?
            if (savedStateHandle.contains("isFromAndroid")) {
                __isFromAndroid = savedStateHandle["isFromAndroid"]
                if (__isFromAndroid == null) {
                    throw IllegalArgumentException("Argument \"isFromAndroid\" of type boolean does not support null values")
                }
            } else {
                __isFromAndroid = false
            }
            return ChildLinkDownloadFragmentArgs(__isFromAndroid)
        }
    }
}
