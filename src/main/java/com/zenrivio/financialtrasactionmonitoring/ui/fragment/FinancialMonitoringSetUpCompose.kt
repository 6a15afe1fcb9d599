/*
 * Draws the introduction screen as one padded column inside a scaffold. It shows a picture, a
 * fixed title and description, an introduction supplied by the view model, and three actions. It
 * only forwards taps to the lambdas it receives, so the caller decides the navigation and the
 * linking.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.android.mcafee.theme.poppinsFontFamily
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.FinancialMonitoringSetUpViewModel

/**
 * The transaction monitoring introduction: what it does, "tell me more" (carousel), "set up"
 * (links accounts) and "learn more". The toolbar's back runs [onBackClick] (the leave dialog),
 * as the fragment does for the system back; [onBackPressed] pops at once.
 */
@Composable
fun FinancialMonitoringSetUpCompose(
    resources: Resources,
    onBackPressed: () -> Unit,
    viewModel: FinancialMonitoringSetUpViewModel,
    onCarouselClick: () -> Unit,
    onSetUpFastLinkClick: () -> Unit,
    onLearnMoreClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // One spacing value, used both around the column and around the fixed description.
    val padding = dimensionResource(id = R.dimen.dimen_16dp)
    // getIntroduction returns a pair that is split into title and description. It is called again
    // on each recomposition.
    val (title, description) = viewModel.getIntroduction()
    Scaffold(topBar = {
        ToolBarCompose(
            title = resources.getString(R.string.financial_monitoring_toolbar_title),
            resources = resources,
            goBack = onBackClick
        )
    }) { contentPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(contentPadding).padding(padding).testTag("ftm_setup")) {
            // A null content description marks the picture as decorative for accessibility
            // services.
            Image(painter = painterResource(id = R.drawable.ic_illo0315), contentDescription = null)
            Text(resources.getString(R.string.ftm_setup_title), fontWeight = FontWeight.SemiBold, fontFamily = poppinsFontFamily)
            Text(resources.getString(R.string.ftm_setup_desc), modifier = Modifier.padding(vertical = padding))
            // The text below the fixed title and description comes from the view model.
            Text(title, fontWeight = FontWeight.SemiBold)
            Text(description)
            TextButton(onClick = onCarouselClick, modifier = Modifier.testTag("ftm_setup_tell_me_more")) {
                Text(resources.getString(R.string.ftm_tell_me_more))
            }
            // These testTag values identify the three actions for Compose UI tests.
            Button(onClick = onSetUpFastLinkClick, modifier = Modifier.fillMaxWidth().testTag("ftm_setup_button")) {
                Text(resources.getString(R.string.ftm_setup_button))
            }
            TextButton(onClick = onLearnMoreClick, modifier = Modifier.testTag("ftm_setup_learn_more")) {
                Text(resources.getString(R.string.ftm_setup_learn_more))
            }
        }
    }
}
