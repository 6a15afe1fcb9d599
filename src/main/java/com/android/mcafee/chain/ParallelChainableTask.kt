/*
 * Lets a chain task fan out into tasks that run on the context's chainExecutor and report back as
 * one result. Each task is wrapped in a ChainableParallelTask. The wrapper runs the task with the
 * context returned by ChainUtils.getChainContext and sets itself as that context's chain listener,
 * so it can record SUCCESS or FAILED and forward the result to the ChainableParallelTaskList. The
 * list waits until every wrapper has completed and then calls its owner's listener once, with a
 * failure if any task failed. Wrapper and list callbacks lock the same list object, so state
 * changes and the completion check do not interleave.
 */
package com.android.mcafee.chain

interface ParallelChainableTask {

    /*
     * Parallel Task to execute
     * */
    fun addParallelTask(chain: ChainableTask)

    fun executeParallelTask(): Int

    fun removeParallelTask(taskNameToDelete: String)

    fun getParallelTasks(): List<ChainableTask>


    class ChainableParallelTaskList(private val listener: OnChainListener) : OnChainListener {

        private val tasks: MutableList<ChainableParallelTask> = mutableListOf()
        // Only the first failure is kept, so a set whose last task succeeds still reports onFailed
        // with that earlier error.
        private var firstFailedChain: ChainableTask? = null
        private var firstChainError: ChainError? = null

        override fun onCompleted(chainOutput: ChainOutput) {
            synchronized(this) {
                if (isCompletionReady()) {
                    val failed = firstFailedChain
                    val error = firstChainError
                    if (failed != null && error != null) {
                        listener.onFailed(failed, error, chainOutput)
                    } else {
                        listener.onCompleted(chainOutput)
                    }
                }
            }
        }

        override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
            synchronized(this) {
                if (firstFailedChain == null) {
                    firstFailedChain = failedChain
                    firstChainError = chainError
                }
                // If the task that completes the set fails, its own error is forwarded, not the
                // first one recorded.
                if (isCompletionReady()) {
                    listener.onFailed(failedChain, chainError, chainOutput)
                }
            }
        }

        fun add(chainableTask: ChainableTask) {
            tasks.add(ChainableParallelTask(chainableTask, this))
        }

        fun hasTasks(): Boolean {
            return tasks.isNotEmpty()
        }

        // Dispatches every wrapped task regardless of state and returns how many there were;
        // ChainableTask calls it only when at least one is pending.
        fun execute(baseChainContextInternal: ChainContextInternal): Int {
            var count = 0
            tasks.forEach { chain ->
                count++
                baseChainContextInternal.chainExecutor.execute {
                    executeChainTask(chain, baseChainContextInternal)
                }
            }
            return count
        }

        private fun executeChainTask(chain: ChainableParallelTask, baseChainContextInternal: ChainContextInternal) {
            chain.execute(baseChainContextInternal)
        }

        private fun isCompletionReady(): Boolean {
            if (isAllChainCompleted()) {
                return true
            }
            return false
        }

        // Returns true for an empty list.
        fun isAllChainCompleted(): Boolean {
            tasks.forEach { chain ->
                if (!chain.getState().isCompleted()) {
                    return false
                }
            }
            return true
        }

        fun getPendingTasksToExecute(): List<ChainableParallelTask> {
            val pendingChainList = mutableListOf<ChainableParallelTask>()
            tasks.forEach { chain ->
                if (chain.getState().isPending()) {
                    pendingChainList.add(chain)
                }
            }
            return pendingChainList
        }

        fun getTasks(): List<ChainableTask> {
            val listOfTasks = mutableListOf<ChainableTask>()
            tasks.forEach { chain ->
                listOfTasks.add(chain.task)
            }
            return listOfTasks
        }

        // Names match ignoring case; when several match, only the last one is removed.
        fun remove(taskNameToDelete: String) {
            var taskToDelete: ChainableParallelTask? = null
            tasks.forEach { task ->
                if (task.task.name.equals(taskNameToDelete, ignoreCase = true)) {
                    taskToDelete = task
                }
            }
            taskToDelete?.let {
                tasks.remove(it)
            }
        }

    }

    class ChainableParallelTask(
        val task: ChainableTask, private val listener: OnChainListener
    ): OnChainListener {

        private var state = State.NONE
        private var chainContext: ChainContextInternal? = null

        fun getState() = state

        fun setState(aState: State) {
            state = aState
        }

        /**
         * NONE means not yet run and is the only pending state; SUCCESS and FAILED count as
         * completed, and EXECUTING as neither.
         */
        enum class State {
            NONE, EXECUTING, SUCCESS, FAILED;
            fun isCompleted() = this == SUCCESS || this == FAILED
            fun isPending() = this == NONE
        }

        private fun markSuccess() {
            state = State.SUCCESS
        }

        private fun markFailed() {
            state = State.FAILED
        }

        private fun markExecuting() {
            state = State.EXECUTING
        }

        /**
         * Returns true when the task failed synchronously; the context is flagged as parallel and
         * reports to this wrapper rather than to the owning chain's listener.
         */
        fun execute(baseChainContextInternal: ChainContextInternal): Boolean {
            chainContext = baseChainContextInternal
            val context: ChainContext? = ChainUtils.getChainContext(baseChainContextInternal)
            (context as ChainContextInternal).setIsFromParallelChain(true)
            context.chainListener = this
            markExecuting()
            return task.execute(context) != null
        }

        override fun onCompleted(chainOutput: ChainOutput) {
            // Locks the list object that also guards the list's own callbacks, so the state change
            // and the completion check happen together.
            synchronized(listener) {
                markSuccess()
                listener.onCompleted(chainOutput)
            }
        }

        override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
            synchronized(listener) {
                markFailed()
                listener.onFailed(failedChain, chainError, chainOutput)
            }
        }
    }

}
