/*
 * A shared layout for the module's info screens and sheets. Callers supply strings and click
 * lambdas, and this composable arranges them in one padded column tagged for tests. The defaults
 * switch the optional parts off, so most callers pass only a title, texts and one button.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.android.mcafee.theme.ns_gray_900_color
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R

/**
 * The body of the FTM sheets and info screens: an optional picture, a title, texts, a main button
 * and an optional second one.
 */
@Composable
internal fun FtmInfoCompose(
    resources: Resources,
    tag: String,
    title: String,
    texts: List<String>,
    buttonText: String,
    onButtonClick: () -> Unit,
    secondButtonText: String? = null,
    onSecondButtonClick: () -> Unit = {},
    image: Int = 0
) {
    val padding = dimensionResource(id = R.dimen.dimen_16dp)
    Column(modifier = Modifier.fillMaxWidth().padding(padding).testTag(tag)) {
        // 0 means no image. Any other value must be a drawable resource id, or painterResource
        // fails.
        if (image != 0) Image(painter = painterResource(id = image), contentDescription = null)
        Text(title, fontWeight = FontWeight.SemiBold, fontFamily = poppinsFontFamily, color = ns_gray_900_color)
        // An empty list shows no paragraphs, which leaves the title directly above the button.
        texts.forEach { Text(it, modifier = Modifier.padding(top = padding)) }
        // The button's tag comes from tag: "ftm_settings_about" gives "ftm_settings_about_button".
        Button(onClick = onButtonClick, modifier = Modifier.fillMaxWidth().padding(top = padding).testTag("${tag}_button")) {
            Text(buttonText)
        }
        // Only a non-null label shows the second button, so passing onSecondButtonClick alone
        // shows nothing.
        if (secondButtonText != null) {
            TextButton(onClick = onSecondButtonClick, modifier = Modifier.fillMaxWidth().testTag("${tag}_second_button")) {
                Text(secondButtonText)
            }
        }
    }
}
