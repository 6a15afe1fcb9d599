/*
 * Delayed second step of UiUpdateTask on the UI thread: writes the current restore status into the
 * row's sub-label, shows it, resyncs progress visibility and invalidates the whole view tree.
 */
package com.ixsarix.fragments;

import android.view.View;

class StatusUpdateTask implements Runnable {
	final UiUpdateTask task;
	final RestoreMenuFragment.MenuRowHolder row;

	StatusUpdateTask(UiUpdateTask task, RestoreMenuFragment.MenuRowHolder row) {

		this.task = task;
		this.row = row;
	}

	public void run() {

		row.subLabel.setText(task.fragment.restoreManager.getRestoreStatus(task.types));
		row.subLabel.setVisibility(View.VISIBLE);
		task.fragment.updateRowProgress(row, task.types);
		row.subLabel.getRootView().invalidate();
	}

}
