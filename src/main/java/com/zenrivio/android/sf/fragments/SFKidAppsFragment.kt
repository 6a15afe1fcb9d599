package com.zenrivio.android.sf.fragments

import androidx.fragment.app.Fragment

/** The fragment type that the committed binding of sfkid_apps_fragment_layout and sf_notification_fragment_layout names; the Safe Family kid apps screen is not in the first commit. */
class SFKidAppsFragment : Fragment()
