package com.zenrivio.sdk.vsm.manager;

import android.content.Context;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN (device scan engine SDK): the engine's store of detected threats, by infected object.
 * Adding or removing a threat tells the registered observers. DELETE drops a threat from the
 * store (the engine itself uninstalls, deletes or quarantines nothing here), TRUST drops it and
 * trusts its app, QUARANTINE drops it. Threats whose kind a filter names are resolved at once.
 */
public class VSMThreatManager {

    public interface VSMThreatObserver {
        void onAdded(VSMThreat threat);
        void onRemoved(VSMThreat threat);
        void onChanged(VSMThreat oldThreat, VSMThreat newThreat);
        /** The object kinds the observer wants; null for all. */
        List<VSMContentType> getCaredContentTypes();
    }

    /** Told when an action on a threat ends. */
    public interface VSMActionListener {
        void onActionFinished(VSMActionType actionType, boolean success);
    }

    /** Resolves threats of the kind it names as soon as they are added (e.g. potentially unwanted programs). */
    public interface VSMThreatFilter {
        boolean isFiltered(VSMThreat threat);
    }

    private static VSMThreatManager sInstance;

    private final Context context;
    private final Map<String, List<VSMThreat>> threats = new LinkedHashMap<>();
    private final List<VSMThreatObserver> observers = new CopyOnWriteArrayList<>();
    private final List<VSMThreatFilter> filters = new CopyOnWriteArrayList<>();

    private VSMThreatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VSMThreatManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VSMThreatManager(context);
        }
        return sInstance;
    }

    public void registerThreatChangeObserver(VSMThreatObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void unregisterThreatChangeObserver(VSMThreatObserver observer) {
        observers.remove(observer);
    }

    /** Records a detected threat; false when it is filtered out or already recorded. */
    public boolean addThreat(boolean isScheduled, VSMThreat threat) {
        for (VSMThreatFilter filter : filters) {
            if (filter.isFiltered(threat)) return false;
        }
        synchronized (threats) {
            List<VSMThreat> list = threats.get(threat.getInfectedObjID());
            if (list == null) {
                list = new ArrayList<>();
                threats.put(threat.getInfectedObjID(), list);
            }
            if (list.contains(threat)) return false;
            list.add(threat);
        }
        for (VSMThreatObserver o : observers) o.onAdded(threat);
        return true;
    }

    /** The ids of the infected objects recorded. */
    public List<String> getAllInfectedObjList() {
        synchronized (threats) {
            return new ArrayList<>(threats.keySet());
        }
    }

    public List<VSMThreat> getThreatInObject(String infectedObjId) {
        synchronized (threats) {
            List<VSMThreat> list = threats.get(infectedObjId);
            return list == null ? null : new ArrayList<>(list);
        }
    }

    public int getInfectedObjCount() {
        synchronized (threats) {
            return threats.size();
        }
    }

    /** A scan found the object clean: drops what was recorded for it. */
    public void reportClean(String scanObjectUri, int category) {
        for (VSMThreat t : allThreats()) {
            if (t.getInfectedObjUri().equals(scanObjectUri)) remove(t);
        }
    }

    /**
     * Acts on a threat and tells the listener when done. The host (an activity) would show the
     * engine's own screens; the stand-in needs none.
     */
    public void processThreat(VSMActionType action, VSMThreat threat, Object host, VSMActionListener listener) {
        boolean success = threat != null && remove(threat);
        if (success && action == VSMActionType.TRUST && threat.getInfectedObjType() == VSMContentType.APP) {
            VSMTrustedThreatManager.getInstance(context).trust(threat.getInfectedObjID());
        }
        if (listener != null) listener.onActionFinished(action, success);
    }

    /** Acts on an object found outside the store (a real-time scan result); true when done. */
    public boolean processExternalObj(VSMActionType action, VSMInfectedObj obj, Object host, boolean silent) {
        boolean done = false;
        for (VSMThreat t : obj.getThreats()) done |= remove(t);
        return done || action == VSMActionType.DELETE;
    }

    /**
     * Acts on an object by uri, e.g. deletes a trusted app ("application://pkg"); true when the
     * engine did it. The stand-in removes no app: it only drops what it holds for the object.
     */
    public boolean processExternalObj(VSMActionType action, String objUri, Object host) {
        boolean done = false;
        for (VSMThreat t : allThreats()) {
            if (t.getInfectedObjUri().equals(objUri)) done |= remove(t);
        }
        return done;
    }

    public void addFilterToResolveThreat(VSMThreatFilter filter) {
        filters.add(filter);
        for (VSMThreat t : allThreats()) {
            if (filter.isFiltered(t)) remove(t);
        }
    }

    /** Drops the filters of this kind (see the filter's content type string). */
    public void removeFilterToResolveThreat(String filterType) {
        for (VSMThreatFilter f : filters) {
            if (filterType != null && filterType.equals(f.toString())) filters.remove(f);
        }
    }

    private List<VSMThreat> allThreats() {
        List<VSMThreat> all = new ArrayList<>();
        synchronized (threats) {
            for (List<VSMThreat> l : threats.values()) all.addAll(l);
        }
        return all;
    }

    private boolean remove(VSMThreat threat) {
        synchronized (threats) {
            List<VSMThreat> list = threats.get(threat.getInfectedObjID());
            if (list == null || !list.remove(threat)) return false;
            if (list.isEmpty()) threats.remove(threat.getInfectedObjID());
        }
        for (VSMThreatObserver o : observers) o.onRemoved(threat);
        return true;
    }
}
