package com.zenrivio.parental.fragment

import androidx.fragment.app.Fragment

/**
 * The parental-controls child users screen (bottom-menu item childUsersFragment of the main screen,
 * which names it by its class); its navigation actions are in [ChildUsersFragmentDirections].
 */
class ChildUsersFragment : Fragment()
