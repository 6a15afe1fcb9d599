package com.android.mcafee.dashboard.model

/**
 * What a card hands on when its action runs; a [CardContext] is one.
 */
interface CardActionData
