/*
 * Ranks a feature's state for display; reordering the constants changes the ordinals that are
 * passed in intents.
 */
package com.zenrivio.riskrating;

/**
 * How a feature's state rates, from fine to needing action; Upsell marks a state that a purchase
 * would improve. The ordinal is passed in intents (the "banner_type" extra).
 */
public enum RiskLevel {
    Safe,
    Info,
    Reminding,
    Risk,
    Upsell
}
