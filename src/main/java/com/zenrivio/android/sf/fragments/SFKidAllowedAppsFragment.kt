package com.zenrivio.android.sf.fragments

import androidx.fragment.app.Fragment

/** The fragment type that the committed binding of sfkid_allowed_apps_fragment_layout names; the Safe Family kid allowed-apps screen is not in the first commit. */
class SFKidAllowedAppsFragment : Fragment()
