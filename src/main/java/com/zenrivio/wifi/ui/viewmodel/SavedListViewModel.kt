package com.zenrivio.wifi.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model of the saved Wi-Fi networks list; each row (wifi_saved_list_item) binds this model and
 * its SavedListItem, of which the layout reads no members.
 */
class SavedListViewModel : ViewModel() {

    /** One saved network of the list. */
    class SavedListItem
}
