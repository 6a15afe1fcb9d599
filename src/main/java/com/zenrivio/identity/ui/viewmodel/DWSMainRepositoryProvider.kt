/*
 * A function object that, on each invoke, returns DWSMainRepository.getInstance for the
 * Application it was built with.
 */
package com.zenrivio.identity.ui.viewmodel

import android.app.Application

import com.zenrivio.identity.repository.DWSMainRepository

class DWSMainRepositoryProvider(private val application: Application) :() -> DWSMainRepository {
    override fun invoke(): DWSMainRepository {
        return DWSMainRepository.getInstance(application)
    }
}
