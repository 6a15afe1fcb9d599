package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the splash screen anew, the back stack cleared (LaunchSplashScreenAction).
 */
class LaunchSplashScreenEvent : Event()
