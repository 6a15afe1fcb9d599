/*
 * Base for task fragments: execute finishes immediately when config reports the Google Play
 * referrer flow. Otherwise it hands off to the subclass's executeTask, which is then responsible
 * for calling finish.
 */
package com.zenrivio.fragments;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.wsstorage.ConfigManager;

public abstract class TMobileTaskFragment extends TaskFragment {
    private static final String logTag = TMobileTaskFragment.class.getSimpleName();

    @Override
    public void execute() {
	if (ConfigManager.getInstance(getActivity()).isGPReferrerFlow()) {
	    Tracer.d(logTag, "Google play referrer flow. So finishing " + this + " to continue with core MMS flow");
	    finish();
	    return;
	}
	Tracer.d(logTag, "T-Mobile provisioning flow. Execute task " + this);
	executeTask();
    }

    public abstract void executeTask();

}
