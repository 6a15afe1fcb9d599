package com.ixsarix.fragments;

import androidx.fragment.app.Fragment;

/**
 * The home screen's tooltip popup slot; it shows no tooltip until one is set.
 */
public class NewTooltipFragment extends Fragment {
}
