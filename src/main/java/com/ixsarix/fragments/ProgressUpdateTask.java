/*
 * Applies one progress callback to a restore row on the UI thread.
 * RestoreMenuFragment.updateProgess builds it and hands it to runOnUiThread. run finds the row
 * holder for the data type, doing nothing if none is registered, and sets the progress bar's
 * maximum and value. It then either hides the sub-label or schedules ProgressStatusTask 200 ms
 * later to refresh the sub-label's text.
 */
package com.ixsarix.fragments;

import android.view.View;

import com.ixsarix.backup.DataTypes;

class ProgressUpdateTask implements Runnable {
	final DataTypes types;
	final int progress;
	final int max;
	final RestoreMenuFragment fragment;

	ProgressUpdateTask(RestoreMenuFragment fragment, DataTypes types,
					   int progress, int max) {
		this.types = types;
		this.progress = progress;
		this.max = max;
		this.fragment = fragment;
	}

	public void run() {
		if(fragment.viewHolders==null) return;
		final RestoreMenuFragment.MenuRowHolder rowHolder = fragment.viewHolders.get(types);
		if (rowHolder == null) {
			return;
		}
		rowHolder.progressBar.setMax(max);
		rowHolder.progressBar.setProgress(progress);
		if(fragment.restoreManager.getRestoreStatus(types) != null && fragment.restoreManager.getRestoreStatus(types).equalsIgnoreCase("")) {
			rowHolder.subLabel.setVisibility(View.GONE);
		} else {
			ProgressStatusTask mTask = new ProgressStatusTask(this, rowHolder);
			rowHolder.subLabel.postDelayed(mTask, 200);
		}
	}
}
