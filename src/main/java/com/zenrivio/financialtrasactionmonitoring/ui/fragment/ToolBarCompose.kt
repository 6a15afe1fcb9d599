/*
 * Draws a white top app bar with a shadow, a centered title, an optional back button and at most
 * one action button. Everything it shows comes from its parameters: goBack and actionItemClick run
 * on taps, and the action button appears only when actionIcon is not 0.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.ns_primary_color
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R

/**
 * An actionIcon of 0 means no action button. The resources argument is used only to look up the
 * back button's content description.
 */
@Composable
fun ToolBarCompose(title: String,
                   resources: Resources,
                   goBack: () -> Unit,
                   actionIcon: Int = 0,
                   actionItemClick: () -> Unit = {},
                   actionIconDesc: String? = "",
                   shouldShowNavigationIcon: Boolean = true) {
    // The 4 dp shadow comes from this Surface, since the bar's own container is plain white.
    Surface(shadowElevation = 4.dp) {
        // The title size is the dimension resource's numeric value in dp reused as sp, so a value
        // of 14 becomes 14.sp.
        CenterAlignedTopAppBar(title = { Text(text = title,
            color = ns_gray_900_color,
            fontSize = dimensionResource(R.dimen.dashboard_textSize_14sp).value.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily
        ) }, modifier = Modifier.drawBehind { },
            navigationIcon = {
                if (shouldShowNavigationIcon) {
                    // Padding comes after the width and height modifiers, so its 10 start inset is
                    // taken from inside the sized box rather than added to it.
                    IconButton(onClick = { goBack() },
                        modifier = Modifier.width(dimensionResource(R.dimen.dimen_18dp)).height(
                            dimensionResource(R.dimen.dimen_22dp)
                        ).padding(start = dimensionResource(R.dimen.dimen_10dp))) {
                        // No tint is passed, so the icon uses the navigationIconContentColor given
                        // in the bar colors below.
                        Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_navigate_back),
                            contentDescription = resources.getString(R.string.go_back))
                    }
                }
            }, actions = { if (actionIcon != 0) {IconButton(onClick = { actionItemClick() }) { Icon(imageVector = ImageVector.vectorResource(actionIcon), contentDescription = actionIconDesc) } } },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.White,
                navigationIconContentColor = ns_primary_color,
                titleContentColor = ns_gray_900_color
            ))
    }

}
