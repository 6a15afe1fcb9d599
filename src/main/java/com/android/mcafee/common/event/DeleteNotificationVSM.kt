/*
 * Null arguments add no key, so a handler can tell which of category and fileName were given;
 * either, both or neither may be present.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Deletes the VSM notifications of a scanned file ("fileName") or of a category ("category").
 */
class DeleteNotificationVSM(category: String?, fileName: String?) : Event() {
    init {
        category?.let { data[KEY_CATEGORY] = it }
        fileName?.let { data[KEY_FILE_NAME] = it }
    }

    companion object {
        const val KEY_CATEGORY = "category"
        const val KEY_FILE_NAME = "fileName"
    }
}
