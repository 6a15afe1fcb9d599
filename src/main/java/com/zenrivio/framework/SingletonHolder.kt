/*
 * Lazily builds one instance from the first call's argument under double-checked locking, then
 * drops the creator; later arguments are ignored.
 */
package com.zenrivio.framework

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var initializer: ((A) -> T)? = creator
    @Volatile private var value: T? = null

    fun getInstance(arg: A): T {
        return value ?: synchronized(this) {
            value ?: initializer!!(arg).also {
                value = it
                initializer = null
            }
        }
    }
}
