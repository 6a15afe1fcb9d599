/*
 * Returns START_NOT_STICKY for every start command, so the system does not recreate the service
 * after killing its process.
 */
package com.zenrivio.app;

import android.app.Service;
import android.content.Intent;

/**
 * Base of the app's started services: each handles the intents it is started with and stops itself
 * when done, so the system does not restart it after killing it.
 */
public abstract class BaseService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
