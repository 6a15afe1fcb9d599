/*
 * Callback pair that receives either a loaded JSON string or an AdError.
 */
package com.zenrivio.admediation;

public interface FileObserver {

    public void onFileLoaded(String jsonString);

    public void onError(AdError error);
}
