/*
 * Holds one optional string argument, selectedColor, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "selectedColor". A missing key on the way in becomes null,
 * matching the constructor default.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScreenTimeNotSetFragmentArgs(
  val selectedColor: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedColor", this.selectedColor)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["selectedColor"] = this.selectedColor
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScreenTimeNotSetFragmentArgs {
      bundle.setClassLoader(ScreenTimeNotSetFragmentArgs::class.java.classLoader)
      // Checking for the key first means an absent entry and a stored null both end up as
      // selectedColor = null.
      val __selectedColor : String?
      if (bundle.containsKey("selectedColor")) {
        __selectedColor = bundle.getString("selectedColor")
      } else __selectedColor = null
      return ScreenTimeNotSetFragmentArgs(__selectedColor)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScreenTimeNotSetFragmentArgs {
      val __selectedColor : String?
      if (savedStateHandle.contains("selectedColor")) {
        __selectedColor = savedStateHandle["selectedColor"]
      } else __selectedColor = null
      return ScreenTimeNotSetFragmentArgs(__selectedColor)
    }
  }
}
