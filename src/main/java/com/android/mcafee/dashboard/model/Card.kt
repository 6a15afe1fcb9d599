package com.android.mcafee.dashboard.model

/**
 * Base of every dashboard card: which card it is and its texts.
 */
abstract class Card(val cardContext: CardContext, val cardDetail: CardDetail)
