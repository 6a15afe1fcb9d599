/*
 * A LazyListScope extension that adds one lazy item per SettingDataModel. Rows with listType 0
 * become grey section headers. All other rows become full-width clickable titles that pass the row
 * to the settings interface and may draw a divider beneath them.
 */
package com.android.mcafee.ui.north_star.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.mcafee.theme.ns_subtitle_text_color
import com.android.mcafee.theme.ns_title_text_color
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.ui.dashboard.settings.SettingDataModel

/**
 * The rows of a settings list: section headers (listType 0, empty ones skipped) and items that
 * [settingInterfaceImpl] handles when tapped.
 */
fun LazyListScope.settingRows(rows: List<SettingDataModel>, settingInterfaceImpl: SettingInterfaceImpl) {
    // No item keys are given, so items are identified by position.
    items(rows) { row ->
        if (row.listType == 0) {
            // A header with an empty title still takes an item slot but draws nothing.
            if (row.title.isNotEmpty()) {
                Text(
                    text = row.title,
                    modifier = Modifier.padding(start = 30.dp, top = 24.dp, bottom = 8.dp),
                    color = ns_subtitle_text_color,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = poppinsFontFamily
                )
            }
        } else {
            // Padding comes after clickable so the tap area covers the whole padded row. The test
            // tag includes the row type.
            Text(
                text = row.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .clickable { settingInterfaceImpl.onItemClick(row) }
                    .padding(horizontal = 30.dp, vertical = 14.dp)
                    .testTag("settings_item_${row.type}"),
                color = ns_title_text_color,
                fontSize = 16.sp,
                fontFamily = poppinsFontFamily
            )
            // The divider is drawn only for item rows that ask for it.
            if (row.shouldShowBottomDivider) {
                Divider(color = Color(0xFFE8E8E8))
            }
        }
    }
}
