/*
 * A placeholder row with a title and a description; as a ThreatPrivacyIssue it sits in the same
 * list as the issues, but countIssues does not count it.
 */
package com.zenrivio;

import com.zenrivio.utils.ThreatPrivacyIssue;

/**
 * The row of an empty scan summary: a title and a description.
 */
public class EmptyList implements ThreatPrivacyIssue {
    private String mEmptyText;
    private String mEmptyDescText;

    public String getmEmptyText() { return mEmptyText; }
    public void setmEmptyText(String text) { mEmptyText = text; }
    public String getmEmptyDescText() { return mEmptyDescText; }
    public void setmEmptyDescText(String text) { mEmptyDescText = text; }
}
