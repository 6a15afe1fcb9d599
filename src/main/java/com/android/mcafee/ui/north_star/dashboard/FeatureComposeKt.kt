/*
 * Renders a dashboard section as a title above a horizontal row of feature cards, and plays a
 * flip, completion animation and shrink-out before a finished card is removed. FeatureCompose
 * takes the feature flow from the view model and passes it to GetStarted, which draws one
 * RenderCard per list entry. Each RenderCard keeps its own remembered state (rotation, animation
 * phase, visibility, face shown, pending card) and moves through the phases NONE, FLIP, HIDE and
 * back to NONE, driven by checks that run during composition. Taps and removals both reach the
 * card's action handler through the two lambdas declared first. RenderFeatureCard draws the card
 * face, with title size, line height, padding and overflow chosen by title length.
 */
package com.android.mcafee.ui.north_star.dashboard

import android.app.Activity
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animate
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.mcafee.dashboard.interfaces.DashboardCommonDetails
import com.android.mcafee.dashboard.model.CardEventId
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.theme.ns_grey_color
import com.android.mcafee.theme.ns_subtitle_text_color
import com.android.mcafee.theme.poppinsFontFamily
import com.android.mcafee.ui.framework.R
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Sends REMOVE_CARD with the card's context to its own handler; a null bundle is replaced by an
 * empty one, so the handler always receives a Bundle.
 */
val postRemoveCardEvent: (featureCard: FeatureCard, bundle: Bundle?) -> Unit = { featureCard, bundle ->
    featureCard.cardAction.actionHandler.onHandleEvent(
        featureCard.cardContext,
        CardEventId.REMOVE_CARD.eventId,
        bundle ?: bundleOf()
    )
}

/**
 * Hands a tap to the card's handler with the activity and nav controller it may use to navigate.
 */
val postOnClickEvent: (featureCard: FeatureCard, activity: Activity, navController: NavController) -> Unit =
    { featureCard, activity, navController ->
        featureCard.cardAction.actionHandler.onHandleAction(activity, navController, featureCard.cardContext)
    }

/**
 * Reads the view model's feature flow and its shared common details and passes both on to
 * GetStarted.
 */
@Composable
fun FeatureCompose(
    northStarDashboardViewModel: NorthStarDashboardViewModel,
    activity: Activity,
    navController: NavController
) {
    // The returned MutableStateFlow is collected in GetStarted, so each new emission re-renders
    // the section.
    val dashboardFeatureDataList =
        northStarDashboardViewModel.dashboardFeatureList()
    GetStarted(
        northStarDashboardViewModel,
        northStarDashboardViewModel.dashboardCommonDetails,
        dashboardFeatureDataList,
        activity,
        navController
    )
}

@Composable
fun GetStarted(
    northStarDashboardViewModel: NorthStarDashboardViewModel,
    dashboardCommonDetails: DashboardCommonDetails,
    dashboardFeatureCard: MutableStateFlow<DashboardFeatureCard>,
    activity: Activity?,
    navController: NavController?
) {
    // collectAsState subscribes this composable to the flow, so it recomposes whenever a new
    // DashboardFeatureCard is emitted.
    val quickActionResult =
        dashboardFeatureCard.collectAsState()

    // The menu list is itself a State, so this read also tracks later changes to it; with no
    // entries neither the title nor the row is drawn.
    if (quickActionResult.value.featureCardMenuList.value.isEmpty()) {
        return
    }

    // remember without keys keeps the State holders taken from the first composition's value, so a
    // later emission that carries different holders does not replace them; only changes inside
    // these holders show up.
    val sectionTitle by remember { dashboardFeatureCard.value.sectionTitle }
    val quickActionList by remember { dashboardFeatureCard.value.featureCardMenuList }

    // The test tag embeds the section title string, for example "dashboard_Get started" for a
    // title of "Get started".
    Text(
        text = sectionTitle.sectionTitle,
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.dashboard_padding_dp_30dp),
                top = dimensionResource(id = R.dimen.dashboard_padding_dp_18dp)
            ).testTag("dashboard_${sectionTitle.sectionTitle}")
            .semantics(mergeDescendants = false) {},
        color = ns_subtitle_text_color,
        fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = poppinsFontFamily
    )

    // Start padding matches the title's 30dp dimension, so the first card lines up with the title
    // text.
    LazyRow(
        modifier = Modifier
            .testTag("dashboard_QuickAction_List")
            .semantics(mergeDescendants = false) {},
        contentPadding = PaddingValues(
            start = dimensionResource(id = R.dimen.dashboard_padding_dp_30dp),
            end = dimensionResource(id = R.dimen.dashboard_padding_dp_21dp),
            top = dimensionResource(id = R.dimen.dashboard_padding_dp_9dp)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val fcList = quickActionList
        // Items have no key, so each card's remembered state in RenderCard stays with its position
        // in the row, not with a particular card.
        items(fcList) {
            // activity and navController are unwrapped with !!, so callers must pass non-null
            // values whenever the list has entries.
            RenderCard(
                activity = activity!!,
                navController = navController!!,
                featureCard = it,
                cardCategoryUIDetails = dashboardCommonDetails.const_feature_category_ui_details
            )
        }
    }
}

/**
 * Render Task completion
 */
@Composable
fun RenderTaskCompletionCard(
    animCompletionHandler: () -> Unit,
    featureCard: FeatureCard
) {
    Column(
        modifier = Modifier
            .testTag("dashboard_TaskCompletion_${featureCard.cardContext.cardCode}")
            .semantics(mergeDescendants = false) {},
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text is linked below the animation through the two refs created here.
        ConstraintLayout {
            val (imageAnimRef, textRef) = createRefs()

            // The composition loads asynchronously and is null until ready, so the animation
            // progress stays at its start until then.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.task_done_ani)
            )
            var animClipSpec by remember { mutableStateOf<LottieClipSpec?>(null) }
            // Assigned on every composition to frames 0 through 100, so the clip always covers
            // that range.
            animClipSpec = LottieClipSpec.Frame(0, 100)
            // Progress runs from 0 to 1 over the clipped frames and, with the default single
            // iteration, stops at 1.
            val animationProgress by animateLottieCompositionAsState(
                composition,
                clipSpec = animClipSpec
            )

            LottieAnimation(
                composition = composition,
                progress = { animationProgress },
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        top = dimensionResource(id = R.dimen.dashboard_padding_dp_10dp)
                    )
                    .constrainAs(imageAnimRef) {
                    }

            )
            // This check runs during composition: once progress reaches 1.0 the completion handler
            // is posted to the UI thread to run 1500 ms later, and that handler is how RenderCard
            // learns to start hiding the card.
            if (animationProgress >= 1.0f) {
                UIThreadHandler.postDelayed(
                    {
                        animCompletionHandler.invoke()
                    },
                    1500L
                )
            }
            Text(
                text = stringResource(id = R.string.task_completed_seperate_line),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.dashboard_padding_dp_10dp)
                    )
                    .width(100.dp)
                    .constrainAs(textRef) {
                        // Places the "task completed" text directly under the animation; its 100dp
                        // width forces line wrapping.
                        top.linkTo(imageAnimRef.bottom)
                    },
                fontSize = dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppinsFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = dimensionResource(id = R.dimen.dashboard_textSize_18sp).value.sp,
            )
        }
    }
}

/**
 * Quick Action Cards
 */
@Composable
internal fun RenderCard(
    activity: Activity,
    navController: NavController,
    featureCard: FeatureCard,
    cardCategoryUIDetails: DashboardCommonDetails.CategoryUIDetails
) {
    // Scope bound to this card's place in composition, so a running flip is cancelled if the card
    // leaves the row.
    val coroutineScope = rememberCoroutineScope()
    // -1 means at rest; during a flip the value runs from 0 to 180 degrees.
    var flipRotation by remember { mutableStateOf(-1f) }
    // Phase that gates both the click action and the removal step; clicks are only acted on while
    // it is NONE.
    var currentAnimation by
        remember { mutableStateOf(FeatureCardAnimation.NONE) }
    // Drives AnimatedVisibility below; setting it to false starts the exit animation.
    var visible by remember { mutableStateOf(true) }
    // When true the card shows the completion animation instead of its normal face.
    var showEmptyCard by remember { mutableStateOf(false) }
    // The card waiting for a click action or for removal; set on tap and when a flip starts,
    // cleared after removal.
    var featureCardToWork by remember { mutableStateOf<FeatureCard?>(null) }

    // Sets FLIP, then animates 0 to 180 degrees while writing each frame's value to flipRotation,
    // and only when the animation returns shows the completion face.
    val animateFeatureCard = {
        currentAnimation = FeatureCardAnimation.FLIP
        coroutineScope.launch {
            animate(initialValue = 0f, targetValue = 180f) { value, _ ->
                flipRotation = value
            }
            // Re-checks the phase after the suspend, so the completion face is shown only if
            // nothing changed the phase while the flip ran.
            if (FeatureCardAnimation.FLIP == currentAnimation) {
                showEmptyCard = true
            }
        }
    }

    // Starts the flip once per completion: for example a card whose state is COMPLETED while the
    // phase is NONE becomes ANIMATING, its handler is told, and the phase turns to FLIP, so the
    // next recomposition no longer matches.
    if (FeatureCardAnimation.NONE == currentAnimation &&
        FeatureCardActionState.COMPLETED == featureCard.featureCardActionState
    ) {
        McLog.d(
            "QuickAction",
            "Starting flip animation for:${featureCard.cardContext.cardId}, featureCardToWork:${featureCardToWork?.cardContext?.cardId}"
        )
        // The state is changed on the model object here and also reported to the handler, with the
        // new state's name stored under the event's name as the bundle key.
        featureCard.featureCardActionState = FeatureCardActionState.ANIMATING
        // Update card action state
        featureCard.cardAction.actionHandler.onHandleEvent(
            featureCard.cardContext,
            CardEventId.UPDATE_ACTION_STATE.eventId,
            bundleOf(CardEventId.UPDATE_ACTION_STATE.name to FeatureCardActionState.ANIMATING.name)
        )
        // Recorded so the removal step later knows which card to remove.
        featureCardToWork = featureCard
        animateFeatureCard()
    }

    // Shared by the press-scale collector and clickable, so both see the same press events.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Scale factor applied to the card; 1 is full size and presses shrink it to 0.95.
    val scaleCard = remember { Animatable(1f) }

    // Keyed on the remembered source, so one collector runs for as long as this card stays in
    // composition.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> scaleCard.animateTo(0.95f)
                is PressInteraction.Release -> {
                    scaleCard.animateTo(1f)
                    // Uses the card that onClick stored; if none has been stored yet, the release
                    // only restores the scale.
                    featureCardToWork?.let {
                        if (FeatureCardAnimation.NONE == currentAnimation) {
                            postOnClickEvent(it, activity, navController)
                        }
                    }
                }
                is PressInteraction.Cancel -> scaleCard.animateTo(1f)
            }
        }
    }

    // Runs once the completion handler has set HIDE and hidden the card: it posts the removal and
    // then puts every piece of state back to its start, so this row slot can draw its next card.
    if (FeatureCardAnimation.HIDE == currentAnimation &&
        FeatureCardAnimation.COMPLETED != currentAnimation &&
        !visible
    ) {
        currentAnimation = FeatureCardAnimation.COMPLETED

        featureCardToWork?.let {
            // Passing null makes postRemoveCardEvent send an empty bundle.
            postRemoveCardEvent(it, null)
            featureCardToWork = null
        }
        // The phase returns to NONE in the same pass, so a new COMPLETED state in this slot can
        // start another flip.
        currentAnimation = FeatureCardAnimation.NONE
        flipRotation = -1f
        visible = true
    }

    // Hiding combines a scale-out with a vertical shrink toward the centre.
    AnimatedVisibility(
        visible = visible,
        exit = scaleOut() + shrinkVertically(shrinkTowards = Alignment.CenterVertically)
    ) {
        val shape =
            RoundedCornerShape(size = dimensionResource(id = R.dimen.dashboard_padding_dp_15dp))

        // Tapping the card stores it in featureCardToWork; the action itself is posted from the
        // release handler above.
        Card(
            modifier = Modifier
                .scale(scaleCard.value)
                .padding(
                    end = dimensionResource(id = R.dimen.dashboard_padding_dp_9dp)
                )
                .width(dimensionResource(id = R.dimen.dashboard_padding_dp_154dp))
                .height(dimensionResource(id = R.dimen.dashboard_padding_dp_249dp))
                .graphicsLayer {
                    // At rest this is -1; during a flip it follows the 0 to 180 animation.
                    rotationY = flipRotation
                    if (flipRotation in 90f..269f) {
                        // Applied only between 90 and 269 degrees; cameraDistance is in pixels, so
                        // at density 2.0 this gives 62.
                        cameraDistance = 31 * density
                    }
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        featureCardToWork = featureCard
                    }
                ),
            shape = shape,
            backgroundColor = ns_grey_color,
            content = {
                if (showEmptyCard) {
                    // The completion handler sets HIDE, drops the completion face and hides the
                    // card, which the removal block above then handles.
                    RenderTaskCompletionCard(
                        animCompletionHandler = {
                            currentAnimation = FeatureCardAnimation.HIDE
                            showEmptyCard = false
                            visible = false
                        },
                        featureCard = featureCard
                    )
                } else {
                    // Normal face, drawn whenever the completion face is not active.
                    RenderFeatureCard(cardCategoryUIDetails, featureCard)
                }
            }
        )
    }
}

@Composable
internal fun RenderFeatureCard(
    cardCategoryUIDetails: DashboardCommonDetails.CategoryUIDetails,
    featureCard: FeatureCard
) {
    ConstraintLayout(
        Modifier
            .testTag("dashboard_FeatureCard_${featureCard.cardContext.cardCode}")
            .semantics(mergeDescendants = false) {}
    ) {
        // Four references place the category label, optional CTA icon, title and bottom indicator
        // relative to each other.
        val (featureCardRef, ctaIndicatorRef, cardTitleRef, cardIndicatorRef) = createRefs()
        val featureCardShape =
            RoundedCornerShape(size = dimensionResource(id = R.dimen.dashboard_padding_dp_27dp))
        val dp16 = dimensionResource(id = R.dimen.dashboard_padding_dp_16dp)
        val dp10 = dimensionResource(id = R.dimen.dashboard_padding_dp_10dp)

        // A narrow label card whose height uses the same 16dp dimension as its top padding,
        // holding the category title.
        Card(
            modifier = Modifier
                .padding(
                    start = dp10,
                    end = dp10,
                    top = dp16
                )
                .width(
                    dimensionResource(id = R.dimen.dashboard_padding_dp_134dp)
                )
                .height(
                    dp16
                )
                .constrainAs(featureCardRef) {
                },
            shape = featureCardShape,
            content = {
                Text(
                    text = cardCategoryUIDetails.title,
                    textAlign = TextAlign.Center,
                    fontFamily = poppinsFontFamily
                )
            }
        )

        // The CTA icon is optional; when the card has none, no image is drawn.
        val ctaIndicatorPainterRes: Painter? =
            featureCard.uiCTAIndicator.ctaIndicatorIcon?.let { painterResource(id = it.drawableResId) }
        ctaIndicatorPainterRes?.let {
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.dashboard_padding_dp_15dp)
                    )
                    .width(dimensionResource(id = R.dimen.dashboard_padding_dp_80dp))
                    .height(dimensionResource(id = R.dimen.dashboard_padding_dp_80dp))
                    .constrainAs(ctaIndicatorRef) {
                        // The icon's top is tied to the label card's top, and its 15dp top padding
                        // offsets it from there.
                        top.linkTo(featureCardRef.top)
                    }
            )
        }

        // Title styling changes with length: a 45-character title gets 9dp bottom padding, the
        // 13sp size and 16sp line height, and still overflows visibly; from 61 characters on,
        // overflow becomes an ellipsis.
        Text(
            text = featureCard.cardDetail.title,
            modifier = Modifier
                .padding(
                    start = dp16,
                    end = dp16,
                    top = dimensionResource(id = R.dimen.dashboard_padding_dp_4dp),
                    bottom = if (featureCard.cardDetail.title.length < 41) dimensionResource(id = R.dimen.dashboard_padding_dp_10dp) else dimensionResource(
                        id = R.dimen.dashboard_padding_dp_9dp
                    )
                )
                .constrainAs(cardTitleRef) {
                    // Places the title directly under the CTA icon.
                    top.linkTo(ctaIndicatorRef.bottom)
                },
            fontSize = getFontSize(featureCard.cardDetail.title),
            fontWeight = FontWeight.SemiBold,
            fontFamily = poppinsFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = getLineHeight(featureCard.cardDetail.title),
            overflow = if (featureCard.cardDetail.title.length < 61) TextOverflow.Visible else TextOverflow.Ellipsis
        )

        // Unlike the CTA icon, the indicator icon is always drawn, so its resource id must be
        // valid.
        val cardIndicatorPainterRes = painterResource(id = featureCard.cardIllustrationDetail.indicatorIcon)
        Image(
            painter = cardIndicatorPainterRes,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen.dashboard_padding_bottom_20dp),
                )
                .constrainAs(cardIndicatorRef) {
                }
        )
    }
}

/**
 * Composable because it reads dimension resources; each dimension's number is reused as an sp
 * value.
 */
@Composable
private fun getFontSize(title: String): TextUnit {
    // Buckets by character count: 0 to 40 uses the 14sp dimension, 41 to 54 the 13sp one, and 55
    // or more the 12sp one.
    return when (title.length) {
        in (0..40) -> {
            dimensionResource(id = R.dimen.dashboard_textSize_Quick_14sp).value.sp
        }

        in (41..54) -> {
            dimensionResource(id = R.dimen.dashboard_textSize_Quick_13sp).value.sp
        }

        else -> {
            dimensionResource(id = R.dimen.dashboard_textSize_Quick_12sp).value.sp
        }
    }
}

/**
 * Uses the same length buckets as getFontSize, so line height always shrinks together with the
 * font size.
 */
@Composable
private fun getLineHeight(title: String): TextUnit {
    // 0 to 40 characters give the 18sp dimension, 41 to 54 the 16sp one, and anything longer the
    // 14sp one.
    return when (title.length) {
        in (0..40) -> {
            dimensionResource(id = R.dimen.dashboard_textSize_18sp).value.sp
        }

        in (41..54) -> {
            dimensionResource(id = R.dimen.dashboard_textSize_16sp).value.sp
        }

        else -> {
            dimensionResource(id = R.dimen.dashboard_textSize_14sp).value.sp
        }
    }
}
