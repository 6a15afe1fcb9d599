/*
 * Provides the tappable "Sign out" text row, which forwards taps to the settings interface. It
 * also provides an Int extension that gives a text size unaffected by the system font scale.
 */
package com.android.mcafee.ui.north_star.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.ui.framework.R

/**
 * The "Sign out" row of the North Star settings.
 */
@Composable
fun RenderSignOut(settingInterfaceImpl: SettingInterfaceImpl) {
    Text(
        text = stringResource(id = R.string.signout_text),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { settingInterfaceImpl.onSignOutClick() }
            .padding(horizontal = 30.dp, vertical = 16.dp)
            .testTag("settings_sign_out"),
        color = ns_primary_color,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = poppinsFontFamily
    )
}

/** Text size in sp that ignores the user's font scale. */
val Int.nonScaledSp
    @Composable
    get() = (this / androidx.compose.ui.platform.LocalDensity.current.fontScale).sp
