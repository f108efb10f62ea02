/*
 * Keeps one process-wide list of TrackerInfo objects and lets callers find or edit entries by
 * tracker id, uuid or position. Every method runs under the same lock, so reads and edits from
 * different threads don't interleave. Most uuid setters first validate the new value. Each one
 * changes the first matching entry in place and returns it. It returns null when the list is null
 * or empty, the value is rejected or no uuid matches.
 */
package com.zentania.locationmanager.database;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObjectCache {
    /**
     * Raw list of TrackerInfo, replaced wholesale by setObjects; it becomes null if null is passed
     * there, which is why every method checks for null.
     */
    private static ArrayList objects = new ArrayList();
    /**
     * Zero-length array used only as the monitor that guards objects.
     */
    private static final byte[] lock = new byte[0];

    public static int count() {
        synchronized (lock) {
            // A null list counts as zero entries.
            return objects != null ? objects.size() : 0;
        }
    }

    public static TrackerInfo setWeightByUuid(String uuid, float weight) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Negative weights are rejected and zero is accepted.
                if (!(weight < 0.0f)) {
                    Iterator it = objects.iterator();
                    while (it.hasNext()) {
                        TrackerInfo trackerinfo = (TrackerInfo) it.next();
                        if (trackerinfo.uuid.equals(uuid)) {
                            trackerinfo.weight = weight;
                            return trackerinfo;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static TrackerInfo setStepModeByUuid(String uuid, int data) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Only step modes 1 through 4 are accepted; e.g. 0 or 5 returns null and changes
                // nothing.
                if (data > 0 && data <= 4) {
                    Iterator it = objects.iterator();
                    while (it.hasNext()) {
                        TrackerInfo trackerinfo = (TrackerInfo) it.next();
                        if (trackerinfo.uuid.equals(uuid)) {
                            trackerinfo.stepMode = data;
                            return trackerinfo;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static TrackerInfo setNameByUuid(String uuid, String data) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Null or empty names are rejected, so this method can't clear a name.
                if (!(data == null || data.equals(""))) {
                    Iterator it = objects.iterator();
                    while (it.hasNext()) {
                        TrackerInfo trackerinfo = (TrackerInfo) it.next();
                        if (trackerinfo.uuid.equals(uuid)) {
                            trackerinfo.name = data;
                            return trackerinfo;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static void removeById(int id) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Ids of zero or less are never matched, so they remove nothing.
                if (id > 0) {
                    int i = 0;
                    while (i < objects.size()) {
                        if (id == ((TrackerInfo) objects.get(i)).trackerId) {
                            objects.remove(i);
                        }
                        i++;
                    }
                }
            }
        }
    }

    public static void setObjects(ArrayList value) {
        synchronized (lock) {
            // The previous list is emptied in place before being dropped, so any caller still
            // holding it sees it become empty.
            if (objects != null) {
                objects.clear();
            }
            // The caller's list is stored by reference, so later changes the caller makes to it
            // show up here.
            objects = value;
        }
    }

    public static TrackerInfo findById(int id) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Ids of zero or less return null; otherwise the first entry with that trackerId
                // is returned.
                if (id > 0) {
                    Iterator it = objects.iterator();
                    while (it.hasNext()) {
                        TrackerInfo trackerinfo = (TrackerInfo) it.next();
                        if (trackerinfo.trackerId == id) {
                            return trackerinfo;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static TrackerInfo setHeightByUuid(String uuid, float height) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Same rule as weight: negative heights are rejected.
                if (!(height < 0.0f)) {
                    Iterator it = objects.iterator();
                    while (it.hasNext()) {
                        TrackerInfo trackerinfo = (TrackerInfo) it.next();
                        if (trackerinfo.uuid.equals(uuid)) {
                            trackerinfo.height = height;
                            return trackerinfo;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static TrackerInfo setStepDurationByUuid(String uuid, int interval) {
        synchronized (lock) {
            // Unlike most uuid setters, the interval is not validated.
            if (!(objects == null || objects.isEmpty())) {
                Iterator it = objects.iterator();
                while (it.hasNext()) {
                    TrackerInfo trackerinfo = (TrackerInfo) it.next();
                    if (trackerinfo.uuid.equals(uuid)) {
                        trackerinfo.stepDuration = interval;
                        // Duration and count exclude each other: setting a duration zeroes the
                        // count, and setStepCountByUuid does the reverse.
                        trackerinfo.stepCount = 0;
                        return trackerinfo;
                    }
                }
            }
            return null;
        }
    }

    public static TrackerInfo setStickerUrlByUuid(String uuid, String label) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Null or empty labels are rejected, so the sticker url can't be cleared here.
                if (!(label == null || label.equals(""))) {
                    Iterator it = objects.iterator();
                    while (it.hasNext()) {
                        TrackerInfo trackerinfo = (TrackerInfo) it.next();
                        if (trackerinfo.uuid.equals(uuid)) {
                            trackerinfo.stickerUrl = label;
                            return trackerinfo;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static TrackerInfo getByIndex(int index) {
        TrackerInfo trackerinfo = null;
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                // Negative indexes give null; an index at or past the size makes ArrayList.get
                // throw IndexOutOfBoundsException.
                if (index >= 0) {
                    trackerinfo = (TrackerInfo) objects.get(index);
                }
            }
        }
        return trackerinfo;
    }

    public static TrackerInfo setStepCountByUuid(String uuid, int numSteps) {
        synchronized (lock) {
            if (!(objects == null || objects.isEmpty())) {
                Iterator it = objects.iterator();
                while (it.hasNext()) {
                    TrackerInfo trackerinfo = (TrackerInfo) it.next();
                    if (trackerinfo.uuid.equals(uuid)) {
                        trackerinfo.stepCount = numSteps;
                        // Zeroes the duration, the mirror of setStepDurationByUuid.
                        trackerinfo.stepDuration = 0;
                        return trackerinfo;
                    }
                }
            }
            return null;
        }
    }
}
