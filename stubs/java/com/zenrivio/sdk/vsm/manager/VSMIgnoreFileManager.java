/*
 * Holds ignored files in memory, in adding order and without a duplicate check; ignore tells each
 * registered observer at once, and getAllIgnored returns a copy the caller may change freely.
 */
package com.zenrivio.sdk.vsm.manager;

import android.content.Context;

import com.zenrivio.sdk.vsm.scan.VSMThreat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN (device scan engine SDK): the infected files the user chose to ignore.
 */
public class VSMIgnoreFileManager {

    public interface VSMIgnoreFileChangeObserver {
        void onIgnoreFileChange(VSMIgnoredFile file);
    }

    public static class VSMIgnoredFile {
        private final String id, name, path, variant;
        private final VSMThreat.TYPE type;

        public VSMIgnoredFile(String id, String name, String path, VSMThreat.TYPE type, String variant) {
            this.id = id;
            this.name = name;
            this.path = path;
            this.type = type;
            this.variant = variant;
        }

        public String getInfectedObjectId() { return id; }
        public String getInfectedObjectName() { return name; }
        public String getInfectedObjectPath() { return path; }
        public VSMThreat.TYPE getInfectedObjectType() { return type; }
        public String getInfectedObjectVariant() { return variant; }
    }

    private static VSMIgnoreFileManager sInstance;
    private final List<VSMIgnoredFile> ignored = new CopyOnWriteArrayList<>();
    private final List<VSMIgnoreFileChangeObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized VSMIgnoreFileManager getInstance(Context context) {
        if (sInstance == null) sInstance = new VSMIgnoreFileManager();
        return sInstance;
    }

    public void ignore(VSMIgnoredFile file) {
        ignored.add(file);
        for (VSMIgnoreFileChangeObserver o : observers) o.onIgnoreFileChange(file);
    }

    public List<VSMIgnoredFile> getAllIgnored() {
        return new ArrayList<>(ignored);
    }

    public void registerIgnoredChangeObserver(VSMIgnoreFileChangeObserver o) {
        if (!observers.contains(o)) observers.add(o);
    }

    public void unregisterIgnoredChangeObserver(VSMIgnoreFileChangeObserver o) {
        observers.remove(o);
    }
}
