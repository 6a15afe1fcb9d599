/*
 * Downloads one offer archive on a background thread, stores it under the app's offers directory,
 * then unpacks it into the app files directory. doInBackground fetches the stream, creates the
 * target file and copies bytes. An empty string is its failure marker. onPostExecute then unzips
 * and reports success through the optional FileObserver. Errors go to the listener from inside
 * doInBackground, so on the worker thread, while success is reported from onPostExecute.
 */
package com.zenrivio.admediation.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.zenrivio.admediation.AdError;
import com.zenrivio.admediation.FileObserver;
import com.zenrivio.admediation.utils.HttpUrlConnection;
import com.zenrivio.admediation.utils.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OfferDownloaderAsyncTask extends AsyncTask<String, Void, String> {

    private static final String TAG = "OfferDownloaderAsyncTask";

    private Context context;
    private String offerId;
    private FileObserver listener;

    public void setListener(FileObserver fileObserver) {
        listener = fileObserver;
    }

    public OfferDownloaderAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {

        // Expects params[0] to be the URL and params[1] the offer id; offerId must be set before
        // createFileforOffer, which builds the file name from it.
        offerId = params[1];

        HttpUrlConnection httpUrlConnection = getHttpUrlConnection();

        InputStream inputStream = httpUrlConnection.getInputStreamFromUrl(params[0]);

        if (inputStream == null) {
            if (listener != null) {
                listener.onError(AdError.NO_OFFER_FOUND_ERROR);
            }
            return "";
        }
        // A null file means the offer id resolved outside the offers directory, so the open stream
        // is closed here before giving up.
        File fileForOffer = createFileforOffer();
        if (fileForOffer == null) {
            try {
                inputStream.close();
            } catch (IOException e) {

            }
            if (listener != null) {
                listener.onError(AdError.INTERNAL_ERROR);
            }
            return "";
        }
        String fileLoc = fileForOffer.getAbsolutePath();

        // Here true means the write failed; the listener was already told inside writeStreamData,
        // so only the empty marker is returned.
        boolean isException = writeStreamData(inputStream, fileForOffer);

        if (isException) {
            return "";
        }
        return fileLoc;
    }

    // Returns true when writing failed.
    public boolean writeStreamData(InputStream inputStream, File fileForOffer) {
        OutputStream out;
        out = createOutputStreamInstance(fileForOffer);

        if (out == null) {
            return true;
        }

        // Copies in 1024-byte chunks until read returns -1; the finally block closes both streams
        // whether or not copying failed.
        byte buff[] = new byte[1024];
        boolean downloadSuccess = false;
        int len;
        try {
            while ((len = inputStream.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(AdError.INTERNAL_ERROR);
            }
            downloadSuccess = true;
        } finally {
            try {
                out.close();
                inputStream.close();
            } catch (IOException e) {

            }
        }

        return downloadSuccess;
    }

    public HttpUrlConnection getHttpUrlConnection() {
        return new HttpUrlConnection();
    }

    public File createFileforOffer() {
        // Example: offerId "abc" gives <filesDir>/offers/abc, while "../x" canonicalizes to
        // <filesDir>/x, which does not start with the offers path, so null is returned.
        final File dir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "offers");

        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir.getAbsolutePath() + File.separator + offerId);
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(dirPath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public OutputStream createOutputStreamInstance(File file) {
        OutputStream output;
        try {
            output = new FileOutputStream(file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            output = null;
        }
        return output;
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        // Only a non-empty path leads to unzipping and onFileLoaded; the callback receives the
        // offer id, not the file path.
        if (path != null && !path.equals("")) {
            createLocalDirectory(path);
            if (listener != null) {
                listener.onFileLoaded(offerId);
            }
        }
    }

    public void createLocalDirectory(String path) {
        File checkFile = new File(path);
        String localPath = context.getFilesDir().getAbsolutePath();
        final File dir = new File(localPath);

        if (!dir.exists()) {
            dir.mkdir();
        }
        // The unzip target is the files directory itself, the parent of "offers", not the offers
        // folder.
        Util.unzip(checkFile, dir);
    }

}
