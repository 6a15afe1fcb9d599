package com.zenrivio.ispsdk.model

import com.zenrivio.ispsdk.exception.Error

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): the result of a call, delivered
 * on a background thread.
 */
interface Callback<T> {
    fun onSuccess(result: T)

    fun onFailure(error: Error)
}
