/*
 * Renders one clickable column per card from the view model's protectionMenuCards. Only
 * ProtectionMenuCard and UpdateProtectionCard are drawn. Their caption and action are taken from
 * the card, and a tap passes the activity, nav controller and card context to the action's
 * handler.
 */
package com.android.mcafee.ui.north_star.dashboard

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.android.mcafee.dashboard.model.ProtectionMenuCard
import com.android.mcafee.dashboard.model.UpdateProtectionCard
import com.android.mcafee.theme.ns_subtitle_text_color
import com.android.mcafee.theme.poppinsFontFamily

/**
 * The protection menu of the North Star dashboard: a row per card, its title and the caption of its
 * action; a tap hands the card to its action handler.
 */
@Composable
fun ProtectionMenuCompose(
    northStarDashboardViewModel: NorthStarDashboardViewModel,
    activity: Activity,
    navController: NavController
) {
    // Delegating to the State subscribes this composition, so a new list from the view model
    // redraws the menu.
    val cards by northStarDashboardViewModel.protectionMenuCards
    // Inside the when, return@forEach skips card types other than these two, like a continue. A
    // ProtectionMenuCard may have no action detail, so its caption can be null.
    cards.forEach { card ->
        val (caption, action) = when (card) {
            is ProtectionMenuCard -> card.cardActionDetail?.caption to card.cardAction
            is UpdateProtectionCard -> card.cardActionDetail.caption to card.cardAction
            else -> return@forEach
        }
        // clickable comes before padding, so the whole padded row is the tap target.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { action.actionHandler.onHandleAction(activity, navController, card.cardContext) }
                .padding(horizontal = 30.dp, vertical = 12.dp)
                .testTag("dashboard_ProtectionMenu_${card.cardContext.cardId}")
        ) {
            Text(
                text = card.cardDetail.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily
            )
            // The caption line appears only when the card has a caption.
            caption?.let {
                Text(text = it, color = ns_subtitle_text_color, fontSize = 14.sp, fontFamily = poppinsFontFamily)
            }
        }
    }
}
