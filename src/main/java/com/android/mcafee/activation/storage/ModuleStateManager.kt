package com.android.mcafee.activation.storage

/**
 * The activation module's own persisted state (kept apart from the app state, encrypted).
 */
interface ModuleStateManager
