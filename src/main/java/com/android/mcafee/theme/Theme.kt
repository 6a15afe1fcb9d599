/*
 * Shared Compose font families and colours, declared once as top-level values for the screens to
 * use.
 */
package com.android.mcafee.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.android.mcafee.framework.R

// The fonts and colours of the Compose screens.

val poppinsFontFamily = FontFamily(Font(R.font.poppins, FontWeight.Normal))
/**
 * Each family holds a single Normal-weight font, so Compose synthesises bold or other requested
 * weights instead of loading them.
 */
val openSansFontFamily = FontFamily(Font(R.font.open_sans, FontWeight.Normal))

val ns_primary_color = Color(0xFF1E5BD6)
val ns_title_text_color = Color(0xFF1B1B1F)
val ns_subtitle_text_color = Color(0xFF5A5D66)
val ns_background_gray_color = Color(0xFFF4F5F7)
val ns_gray_600_color = Color(0xFF6B6E76)
val ns_gray_700_color = Color(0xFF4F525A)
val ns_gray_800_color = Color(0xFF383B42)
val ns_gray_900_color = Color(0xFF212328)
val ns_grey_color = Color(0xFF8A8D94)
/**
 * Holds the same value as ns_gray_700_color. The two are separate vals, so changing one leaves the
 * other as it is.
 */
val ns_grey_700 = Color(0xFF4F525A)
val ns_valid_green_color = Color(0xFF1E8E3E)
val red_expired_text_color = Color(0xFFD32F2F)
val red_required_indicator_color = Color(0xFFE53935)
/**
 * Same value as ns_subtitle_text_color, but declared separately.
 */
val text_field_label_color = Color(0xFF5A5D66)
val bank_accounts_list_bg_color = Color(0xFFF7F8FA)
val checkbox_disabled_stroke_color = Color(0xFFBDBFC4)
val disConnected_card_box_title_color = Color(0xFFB3261E)
val gray_200_color = Color(0xFFE4E5E8)
/**
 * Same value as ns_gray_600_color, but declared separately.
 */
val no_accounts_desc_text_color = Color(0xFF6B6E76)
