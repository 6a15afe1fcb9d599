/*
 * Builds a chain as a linked list of tasks: each addNext links the new task after whatever
 * root.lastTask reports and returns the builder, so calls can be chained.
 */
package com.android.mcafee.chain

/**
 * Puts tasks together into one chain that starts at [root]; run it with `root.execute(context)`.
 */
class ChainBuilder(val root: ChainableTask) {

    /** Runs [task] after the last task of the chain so far. */
    fun addNext(task: ChainableTask): ChainBuilder {
        root.lastTask.setNextTask(task)
        return this
    }
}
