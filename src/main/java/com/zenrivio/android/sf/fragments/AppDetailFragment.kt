package com.zenrivio.android.sf.fragments

import androidx.fragment.app.Fragment

/** The fragment type that the committed binding of app_detail_layout names; the Safe Family app detail screen is not in the first commit. */
class AppDetailFragment : Fragment()
