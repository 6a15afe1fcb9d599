/*
 * Writes the NavOptions fields as nine ints and rebuilds options with those fields from them, so
 * the options can travel as a Parcelable extra.
 */
package com.android.mcafee.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavOptions

/**
 * Carries [NavOptions] (which are not Parcelable) inside an Intent, e.g. in the navigation
 * broadcast of [NavigationHelper.getIntent].
 */
class NavOptionsWrapper(val navOptions: NavOptions) : Parcelable {

    /**
     * The reads must follow the exact order of writeToParcel. Kotlin evaluates the setPopUpTo
     * arguments left to right, which gives id, then inclusive, then save state.
     */
    private constructor(parcel: Parcel) : this(
        NavOptions.Builder()
            .setLaunchSingleTop(parcel.readInt() == 1)
            .setRestoreState(parcel.readInt() == 1)
            .setPopUpTo(parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 1)
            .setEnterAnim(parcel.readInt())
            .setExitAnim(parcel.readInt())
            .setPopEnterAnim(parcel.readInt())
            .setPopExitAnim(parcel.readInt())
            .build()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(navOptions) {
            // Each boolean is written as 1 or 0 and read back as true only for 1.
            dest.writeInt(if (shouldLaunchSingleTop()) 1 else 0)
            dest.writeInt(if (shouldRestoreState()) 1 else 0)
            dest.writeInt(popUpToId)
            dest.writeInt(if (isPopUpToInclusive()) 1 else 0)
            dest.writeInt(if (shouldPopUpToSaveState()) 1 else 0)
            dest.writeInt(enterAnim)
            dest.writeInt(exitAnim)
            dest.writeInt(popEnterAnim)
            dest.writeInt(popExitAnim)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which this named
     * companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<NavOptionsWrapper> {
        override fun createFromParcel(parcel: Parcel) = NavOptionsWrapper(parcel)
        override fun newArray(size: Int): Array<NavOptionsWrapper?> = arrayOfNulls(size)
    }
}
