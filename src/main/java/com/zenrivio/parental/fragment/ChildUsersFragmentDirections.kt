/*
 * Builds the navigation directions for leaving the child users screen. The constructor is private,
 * so callers get directions only from the companion's factory methods. Two routes carry no data
 * and use ActionOnlyNavDirections. The other two wrap an optional string in a private action
 * class, which packs it into a Bundle under a fixed key whenever arguments is read. Equality and
 * hashing depend only on that string, so two actions holding the same value compare equal.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenrivio.parental.R

class ChildUsersFragmentDirections private constructor() {

    companion object {

        /**
         * The response defaults to null, and null is still put into the bundle under "response",
         * so the destination finds the key with a null value rather than no key.
         */
        fun actionChildUsersFragmentToChildMaxLimitBottomSheet(
            response: String? = null
        ): NavDirections {
            return ChildMaxLimitBottomSheetAction(response)
        }

        fun actionChildUserFragmentToNewChildUserBottomSheet(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_childUserFragment_to_newChildUserBottomSheet)
        }

        fun actionChildUsersFragmentToScreenTimeNotSet(selectedColor: String? = null): NavDirections {
            return ScreenTimeNotSetAction(selectedColor)
        }

        fun actionChildUsersFragmentToCoppaFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_childUsersFragment_to_coppaFragment)
        }
    }

    /**
     * Private, so callers only ever see it as NavDirections; actionId is fixed, so instances
     * differ only in the wrapped string.
     */
    private class ChildMaxLimitBottomSheetAction(
        private val response: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_childUsersFragment_to_childMaxLimitBottomSheet

        /**
         * A new Bundle is built on every read, so changes made to one returned bundle do not carry
         * into the next.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("response", this.response)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildMaxLimitBottomSheetAction) return false
            if (this.response != other.response) return false
            return true
        }

        /**
         * Kept consistent with equals: a null response hashes to 0 and any other value hashes to
         * the string's hash, so equal actions hash alike.
         */
        override fun hashCode(): Int {
            return this.response?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionChildUsersFragmentToChildMaxLimitBottomSheet(response=$response)"
        }
    }

    /**
     * Same shape as the action above, but the string goes to the screen-time-not-set destination
     * under the "selectedColor" key.
     */
    private class ScreenTimeNotSetAction(
        private val selectedColor: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_childUsersFragment_to_screenTimeNotSet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedColor", this.selectedColor)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenTimeNotSetAction) return false
            if (this.selectedColor != other.selectedColor) return false
            return true
        }

        override fun hashCode(): Int {
            return this.selectedColor?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionChildUsersFragmentToScreenTimeNotSet(selectedColor=$selectedColor)"
        }
    }
}
