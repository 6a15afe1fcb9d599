/*
 * Adds progress hooks that WebCommAsyncTask calls around a request when its callback implements
 * this.
 */
package com.zenrivio.partner.web.ui;

import com.zenrivio.partner.web.WebCommCallback;

public interface WebCommUICallback extends WebCommCallback {
	
	void showProgressDialog();
	
	void dismissProgressDialog();

}
