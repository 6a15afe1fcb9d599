/*
 * Draws the coach-mark button icon from its drawable resource as a Compose image.
 */
package com.android.mcafee.ui.notification

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.android.mcafee.ui.framework.R

object CoachMarkButtonIcon {

    @Composable
    fun renderIcon() {
        // No modifier is passed, so the image takes its painter's intrinsic size.
        Image(
            painter = painterResource(R.drawable.button_icon),
            contentDescription = "",
        )
    }
}
