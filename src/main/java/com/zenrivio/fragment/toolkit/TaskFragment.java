/*
 * Runs a screen's task fragments one at a time, in the order the parent fragment manager lists
 * them. Each task tries to run when it starts, but only the first unfinished one goes ahead, and
 * only once. finish marks the task done and schedules its removal. If the next unfinished task has
 * already started, finish runs it straight away; otherwise that task runs from its own onStart.
 */
package com.zenrivio.fragment.toolkit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * A step of a chain of tasks that a screen runs in order: the screen adds the chain's task
 * fragments (without views), and only the first unfinished one runs ({@link #execute()}, once,
 * when it starts). {@link #finish()} ends the task, removes it and runs the next one.
 */
public abstract class TaskFragment extends BaseFragment {

    private boolean mExecuted;
    private boolean mFinished;

    /**
     * Does the task; it ends with {@link #finish()}, now or later (e.g. on an activity result).
     */
    public abstract void execute();

    @Override
    public void onStart() {
        super.onStart();
        executeIfFirst();
    }

    private void executeIfFirst() {
        // Runs at most once, never after finish, and only while attached, since the parent manager
        // is needed below.
        if (mExecuted || mFinished || !isAdded()) {
            return;
        }
        // An earlier unfinished task holds this one back; that task's finish will run it.
        if (nextUnfinished(getParentFragmentManager()) != this) {
            return;
        }
        // Set before execute, so a second onStart, or a finish called from inside execute, does
        // not run it again.
        mExecuted = true;
        execute();
    }

    private static TaskFragment nextUnfinished(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TaskFragment && !((TaskFragment) fragment).mFinished) {
                return (TaskFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Ends this task and runs the next one of the chain, if any.
     */
    @Override
    public void finish() {
        if (mFinished || !isAdded()) {
            return;
        }
        // Set before the scan below, because the removal is committed asynchronously. The fragment
        // is still in the list and must be skipped by its flag.
        mFinished = true;
        FragmentManager manager = getParentFragmentManager();
        manager.beginTransaction().remove(this).commitAllowingStateLoss();
        TaskFragment next = nextUnfinished(manager);
        // A task not yet started is left to its own onStart.
        if (next != null && next.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            next.executeIfFirst();
        }
    }
}
