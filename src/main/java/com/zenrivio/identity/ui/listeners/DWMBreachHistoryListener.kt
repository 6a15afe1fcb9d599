package com.zenrivio.identity.ui.listeners

import com.zenrivio.identity.data.DWSBreach
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ids.BreachDetailsService

import java.util.ArrayList

/**
 *
 * This interface represents the callback for breach history
 *
 */
interface DWMBreachHistoryListener {
    /**
     * This callback gets called before sending request to get breach history and called on UI to
     * show progress bar.
     */
    fun onProgress()

    /**
     * This callback gets called when breach history is fetched successfully.
     *
     * @param dwsBreaches List of breach. when list size is 0, that means history of breach is
     * not found for the given accounts.
     */
    fun onSuccess(dwsBreaches: ArrayList<DWSBreach>)

    /**
     * This callback gets called to let the application know whether there is more pages remaining
     * for breach history.
     *
     * @param dwsBreaches List of breach promoted in this page.
     * @param pageReference This will be used to fetch remaining breach history.
     */
    fun onPageFetched(
        dwsBreaches: ArrayList<DWSBreach>,
        pageReference: BreachDetailsService.PageReference?
    )

    /**
     * This gets called whenever failure happens while fetching breach history.
     *
     * @param dwsError This represents DWSError based on error category.
     *
     * @param dwsBreaches List of breach found before the error occurred.
     */
    fun onFailure(dwsError: DWSService.DWSError, dwsBreaches: ArrayList<DWSBreach>)
}
