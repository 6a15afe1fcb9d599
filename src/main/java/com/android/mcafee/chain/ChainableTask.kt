/*
 * Runs one step of a linked chain of tasks that share one ChainContextInternal, then passes
 * control to pending parallel tasks, to the next task or to a failure branch. For synchronous
 * tasks, execute calls moveToNextTask, which runs the next task directly, so a synchronous chain
 * unwinds as nested execute calls. Asynchronous tasks and parallel sets resume that same path
 * later through notifyChainCompletedWithParallelTask. The state listener hears about each task,
 * while the chain listener and the context's onCompleted or onFailed hear only about the end of
 * the chain.
 */
package com.android.mcafee.chain

abstract class ChainableTask : ParallelChainableTask {
    /**
     * Assigned on each execute; because it is lateinit, methods that read it, such as
     * executeParallelTask, throw if called before the first execute.
     */
    protected lateinit var mChainContext: ChainContextInternal
    private var nextTask: ChainableTask? = null
    private var nextOnFailureTask: ChainableTask? = null

    abstract val name: String
    abstract fun executeTask(): ChainError?

    open fun continueOnError(): Boolean {
        return false // default not to continue, else success callback will be delivered
    }

    /**
     * When true, execute returns null right after executeTask, and the task must later call
     * notifyChainCompleted to continue or end the chain.
     */
    open fun isASync(): Boolean {
        return true
    }

    fun setNextTask(chain: ChainableTask) {
        nextTask = chain
    }

    fun next(): ChainableTask? {
        return nextTask
    }

    fun setNextTaskOnFailure(chain: ChainableTask) {
        nextOnFailureTask = chain
    }

    fun nextOnFailure(): ChainableTask? {
        return nextOnFailureTask
    }

    /**
     * Returns the error that stopped the chain synchronously, or null once an async task, a
     * parallel set or the last task has taken over; a later task's result is passed back up
     * unchanged.
     */
    open fun execute(chainContext: ChainContext): ChainError? {
        mChainContext = chainContext as ChainContextInternal
        if (ChainState.IDLE == mChainContext.chainState) {
            mChainContext.onStarted()
        }
        mChainContext.chainStateListener?.onChainStarted(this)
        val chainError = executeTask()
        if (!continueOnError() && chainError != null) {
            onChainCompleted(
                chainError,
                chainCompletedWithSuccess = false,
                fromChain = null,
                fromParallelChain = false
            )
            return chainError
        }

        // asynchronous tasks report their result later through notifyChainCompleted
        if (isASync()) return null
        return moveToNextTask(chainError)
    }

    /**
     * Async tasks report their result here, and it is treated as coming from this task rather than
     * from a parallel set.
     */
    protected open fun notifyChainCompleted(chainError: ChainError?) {
        notifyChainCompletedWithParallelTask(chainError, fromParallelChain = false)
    }

    private fun notifyChainCompletedWithParallelTask(
        chainError: ChainError?, fromChain: ChainableTask? = null, fromParallelChain: Boolean = false
    ) {
        when {
            continueOnError() || chainError == null -> {
                moveToNextTask(chainError, fromChain, fromParallelChain)
            }
            else -> {
                onChainCompleted(chainError, false, fromChain, fromParallelChain)
            }
        }
    }

    private fun moveToNextTask(
        chainError: ChainError?, fromChain: ChainableTask? = null, fromParallelChain: Boolean = false
    ): ChainError? {
        when {
            // Only tasks in state NONE count as pending, and the set reports back only after every
            // task has completed, so on that later call this branch is skipped and control falls
            // through to nextTask.
            hasPendingParallelTasks() -> {
                val count = executeParallelTask()
                if (count > 0) {
                    // The state listener hears of this task now, which is why the later call with
                    // fromParallelChain true skips it at the nextTask step and in
                    // onChainCompleted.
                    notifyChainStateListener(chainError)
                    return null
                }
            }
        }

        nextTask?.let { nextTask ->
            if (!fromParallelChain) {
                notifyChainStateListener(chainError)
            }
            mChainContext.chainStateListener?.onChainNext(this, nextTask)
            return nextTask.execute(mChainContext)
        } ?: run {
            // With no next task the chain ends as a success, even when continueOnError let a
            // non-null chainError through; the state listener then gets onChainFailed while the
            // chain listener gets onCompleted.
            onChainCompleted(
                chainError,
                true,
                fromChain,
                fromParallelChain
            )
        }
        return null
    }

    private fun notifyChainStateListener(chainError: ChainError?) {
        if (chainError == null) {
            mChainContext.chainStateListener?.onChainCompleted(
                this,
                mChainContext.chainOutput
            )
        } else {
            mChainContext.chainStateListener?.onChainFailed(
                this,
                chainError,
                mChainContext.chainOutput
            )
        }
    }

    private fun onChainCompleted(
        chainError: ChainError?, chainCompletedWithSuccess: Boolean,
        fromChain: ChainableTask? = null, fromParallelChain: Boolean = false
    ) {
        if (!chainCompletedWithSuccess && chainError != null) {
            notifyChainFailed(
                chainError,
                fromChain,
                fromParallelChain
            )
        } else {
            if (chainCompletedWithSuccess && !fromParallelChain) {
                notifyChainStateListener(chainError)
            }
            notifyChainCompletedListener()
        }
    }

    private fun notifyChainCompletedListener() {
        mChainContext.onCompleted()
        mChainContext.chainListener?.onCompleted(mChainContext.chainOutput)
    }

    private fun notifyChainFailed(chainError: ChainError, fromChain: ChainableTask?, fromParallelChain: Boolean) {
        mChainContext.onFailed()
        if(!fromParallelChain) {
            mChainContext.chainStateListener?.onChainFailed(
                this,
                chainError,
                mChainContext.chainOutput
            )
        }
        // For a failure inside a parallel set, fromChain names the parallel task that failed;
        // otherwise this task is reported.
        mChainContext.chainListener?.onFailed(fromChain ?: this, chainError, mChainContext.chainOutput)
        nextOnFailureTask?.execute(mChainContext)
    }


    override fun addParallelTask(chain: ChainableTask) {
        parallelTaskList.add(chain)
    }

    override fun removeParallelTask(taskNameToDelete: String) {
        parallelTaskList.remove(taskNameToDelete)
    }

    override fun getParallelTasks(): List<ChainableTask> = parallelTaskList.getTasks()

    override fun executeParallelTask(): Int {
        return parallelTaskList.execute(mChainContext)
    }

    val lastTask:ChainableTask
    get() {
        var lastTaskInChain:ChainableTask = this
        while (lastTaskInChain.next() != null) {
            lastTaskInChain = lastTaskInChain.next()!!
        }
        return lastTaskInChain
    }

    private val mParallelTaskListener = object : OnChainListener {
        override fun onCompleted(chainOutput: ChainOutput) {
            notifyChainCompletedWithParallelTask(chainError = null, fromChain = null, fromParallelChain = true)
        }

        override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
            notifyChainCompletedWithParallelTask(chainError = chainError, fromChain = failedChain, fromParallelChain = true)
        }
    }

    /**
     * Must stay declared after mParallelTaskListener, because property initializers run in
     * declaration order and the listener would otherwise still be null here.
     */
    private val parallelTaskList = ParallelChainableTask.ChainableParallelTaskList(mParallelTaskListener)

    private fun hasPendingParallelTasks() = parallelTaskList.getPendingTasksToExecute().isNotEmpty()

}
