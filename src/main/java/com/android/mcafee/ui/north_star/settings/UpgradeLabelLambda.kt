/*
 * Supplies the upgrade call-to-action label as a composable text element. Its RowScope receiver
 * means it can only be called from inside a Row's content block.
 */
package com.android.mcafee.ui.north_star.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.ui.framework.R

object UpgradeLabelLambda {
    @Composable
    fun RowScope.renderUpgradeLabel() {
        // White semibold Poppins text at size 12, given through the nonScaledSp extension on the
        // number, with the string taken from the upgrade_cta resource.
        Text(
            text = stringResource(id = R.string.upgrade_cta),
            color = Color.White,
            fontSize = 12.nonScaledSp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily
        )
    }
}
