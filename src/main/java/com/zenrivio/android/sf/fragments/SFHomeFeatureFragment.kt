package com.zenrivio.android.sf.fragments

import androidx.fragment.app.Fragment

/** The fragment type that the committed binding of safe_family_entry_fragment_layout names; the Safe Family home screen is not in the first commit. */
class SFHomeFeatureFragment : Fragment()
