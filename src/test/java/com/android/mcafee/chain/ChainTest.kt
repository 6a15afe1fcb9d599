/*
 * Plain JUnit tests of the chain engine: tasks built with ChainBuilder run from root.execute
 * against a BaseChainContext whose listener records completion or failure and releases a latch.
 * Step tasks write their run count into the shared chain output under their own name, so the
 * output keys show which tasks ran. Flaky reports its result asynchronously through
 * notifyChainCompleted in order to exercise retries.
 */
package com.android.mcafee.chain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ChainTest {

    /**
     * A synchronous task that stores its run count under its name in the shared output and returns
     * the given error, where null means success.
     */
    private class Step(override val name: String, private val error: ChainError? = null) : ChainableTask() {
        var runs = 0
        override fun isASync() = false
        override fun executeTask(): ChainError? {
            runs++
            mChainContext.chainOutput.outputMap[name] = runs
            return error
        }
    }

    /** Fails asynchronously until it has been tried [failures] times. */
    private class Flaky(private val failures: Int, override val totalRetry: Int) : ChainableTaskWithRetry() {
        var tries = 0
        override val name = "flaky"
        override fun executeTask(retryCount: Int): ChainError? {
            tries++
            notifyChainCompleted(if (tries <= failures) ChainError("E1", "try $tries failed") else null)
            return null
        }
    }

    /**
     * Keeps whichever outcome arrives and counts down once, so run can wait for either one.
     */
    private class Result : OnChainListener {
        var completed: ChainOutput? = null
        var failed: Pair<ChainableTask, ChainError>? = null
        val done = CountDownLatch(1)
        override fun onCompleted(chainOutput: ChainOutput) { completed = chainOutput; done.countDown() }
        override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
            failed = failedChain to chainError; done.countDown()
        }
    }

    private fun run(builder: ChainBuilder): Pair<Result, ChainContext> {
        val result = Result()
        val context = BaseChainContext("test").apply { chainListener = result }
        builder.root.execute(context)
        // The await result is ignored; a chain that never reports leaves both fields null, and the
        // assertions then fail on them.
        result.done.await(5, TimeUnit.SECONDS)
        return result to context
    }

    @Test
    fun tasksRunInOrderAndParallelTasksJoinBeforeTheNext() {
        val first = Step("first")
        first.addParallelTask(Step("side"))
        val last = Step("last")
        val (result, context) = run(ChainBuilder(first).addNext(last))
        assertEquals(setOf("first", "side", "last"), result.completed!!.outputMap.keys)
        assertEquals(1, last.runs)
        assertEquals(ChainState.COMPLETED, context.chainState)
    }

    @Test
    fun failureStopsTheChainAndRunsTheFailureTask() {
        val error = ChainError("E2", "broken")
        val failing = Step("failing", error)
        val next = Step("next")
        val onFailure = Step("cleanup")
        failing.setNextTaskOnFailure(onFailure)
        val (result, _) = run(ChainBuilder(failing).addNext(next))
        assertSame(failing, result.failed!!.first)
        assertSame(error, result.failed!!.second)
        assertEquals(0, next.runs)
        assertEquals(1, onFailure.runs)
    }

    @Test
    fun retryTaskSucceedsWithinItsRetriesAndFailsPastThem() {
        val recovering = Flaky(failures = 2, totalRetry = 2)
        // With 2 failures and 2 retries, tries 1 and 2 fail and try 3 succeeds, so tries is 3.
        assertEquals(3, recovering.also { run(ChainBuilder(it)).first.completed!! }.tries)

        val giving = Flaky(failures = 5, totalRetry = 1)
        val (result, _) = run(ChainBuilder(giving))
        assertEquals("E1", result.failed!!.second.code)
        // With 1 retry the chain gives up after 2 tries and reports the last error, E1.
        assertEquals(2, giving.tries)
    }

    @Test
    fun retryThatFailsAtOnceFailsTheChain() {
        val retried = object : ChainableTaskWithRetry() {
            override val name = "retried"
            override val totalRetry = 1
            override fun executeTask(retryCount: Int): ChainError? {
                // The first try reports failure asynchronously, while the retry returns its error
                // directly, and that E3 is what the chain should report.
                if (retryCount > 0) return ChainError("E3", "retry failed")
                notifyChainCompleted(ChainError("E1", "first try failed"))
                return null
            }
        }
        val (result, _) = run(ChainBuilder(retried))
        assertEquals("E3", result.failed!!.second.code)
    }

    @Test
    fun parallelTaskThatFailedBeforeTheLastOneFinishedFailsTheChain() {
        val first = Step("first")
        first.addParallelTask(Step("broken", ChainError("E4", "side failed")))
        first.addParallelTask(Step("side"))
        val last = Step("last")
        val result = Result()
        // An executor that runs each task on the calling thread fixes the order, so the broken
        // side task has failed before the other one finishes, and no await is needed.
        val inOrder = BaseChainContext("test", ChainOutput(), Executor { it.run() }).apply { chainListener = result }
        ChainBuilder(first).addNext(last).root.execute(inOrder)
        assertEquals("E4", result.failed!!.second.code)
        assertEquals(0, last.runs)
    }
}
