/*
 * Test helpers that let a test observe the app's event bus and make the network look connected.
 * Queues returned by listenFor are read through next, which, like every wait here, polls while
 * idling the Robolectric main looper for up to 10 s and gives null on timeout.
 */
package com.android.mcafee.activation

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

/**
 * Registers the application's own actions again, plus one per given event class that hands each
 * published event of that class to the returned queue.
 */
fun listenFor(app: BaseApplicationWithDagger, vararg types: Class<out Event>): LinkedBlockingQueue<Event> {
    val queue = LinkedBlockingQueue<Event>()
    // mActionBindings is private, so reflection reads it; passing the app's own bindings along
    // keeps its real actions registered beside the listeners.
    val field = BaseApplicationWithDagger::class.java.getDeclaredField("mActionBindings")
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    val own = field.get(app) as Set<ActionBinding>
    Command.register(app, own + types.map { type -> ActionBinding.of(type) { _, e -> Runnable { queue.add(e) } } })
    return queue
}

/** Polls [value] (running the main looper between tries) until it is non-null or 10 s passed. */
fun <T> waitFor(value: () -> T?): T? {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** The next event of the queue of class [type], waiting up to 10 s. */
fun <E : Event> LinkedBlockingQueue<Event>.next(type: Class<E>): E? =
    waitFor { poll()?.takeIf { type.isInstance(it) } }?.let { type.cast(it) }

/** Gives the active network the internet capability that the sync managers check for. */
fun online(app: Application) {
    val manager = app.getSystemService(ConnectivityManager::class.java)!!
    // Only the internet capability is added, and the shadow attaches it to whatever network is
    // active at the moment.
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
