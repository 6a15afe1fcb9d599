/*
 * A section-label row for the summary list; it carries only text and adds nothing to countIssues
 * or getThreatState.
 */
package com.zenrivio;

import com.zenrivio.utils.ThreatPrivacyIssue;

/**
 * A header row of the scan summary ("Threats", "Recommendations").
 */
public class VSMSummaryHeader implements ThreatPrivacyIssue {
    private String mHeaderText;

    public String getmHeaderText() {
        return mHeaderText;
    }

    public void setmHeaderText(String headerText) {
        mHeaderText = headerText;
    }
}
