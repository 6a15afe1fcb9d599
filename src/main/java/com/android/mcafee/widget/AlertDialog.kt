/*
 * Subclasses the AppCompat alert dialog. The constructor is protected, so only subclasses create
 * this type directly, and the open Builder passes its context straight to the AppCompat builder.
 */
package com.android.mcafee.widget

import android.content.Context

/**
 * The app's alert dialog: the AppCompat dialog, built with [Builder].
 */
open class AlertDialog protected constructor(context: Context, themeResId: Int) :
    androidx.appcompat.app.AlertDialog(context, themeResId) {

    open class Builder(context: Context) : androidx.appcompat.app.AlertDialog.Builder(context)
}
