package com.zenrivio.registration.web.ui;

import com.zenrivio.registration.web.WebCommCallback;

/**
 * Callback interface supporting callback to display progressbar indicating server operation
 * For any operation which required UI callback interface WebCommUICallback must be implemented
 */

public interface WebCommUICallback extends WebCommCallback {
	/** 
	 * Shows a progress dialog.
	 * The implementor of the callback should implement this method to display
	 * a progress dialog.
	 */
	public void showProgressDialog();
	/** 
	 * Dismisses a progress dialog.
	 * The implementor of the callback should implement this method to dismiss
	 * a progress dialog.
	 */
	public void dismissProgressDialog();
}
