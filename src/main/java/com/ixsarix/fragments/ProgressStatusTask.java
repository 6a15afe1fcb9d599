/*
 * Delayed UI-thread step of ProgressUpdateTask: puts the restore manager's status for the task's
 * data type into the row's sub-label and shows it.
 */
package com.ixsarix.fragments;

import android.view.View;

class ProgressStatusTask implements Runnable {
	final ProgressUpdateTask task;
	final RestoreMenuFragment.MenuRowHolder row;

	ProgressStatusTask(ProgressUpdateTask task, RestoreMenuFragment.MenuRowHolder row) {

		this.task = task;
		this.row = row;
	}

	public void run() {

		row.subLabel.setText(task.fragment.restoreManager.getRestoreStatus(task.types));
		row.subLabel.setVisibility(View.VISIBLE);
	}
}
