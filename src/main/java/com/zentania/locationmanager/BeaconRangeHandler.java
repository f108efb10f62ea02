/*
 * Receives each batch of ranged beacons and updates the activity's foundBeacons list in place. For
 * every beacon it builds a BeaconInfo, prunes stale entries from the list, then compares the new
 * entry's tag with each remaining entry. A match stops the beacon from being added again. One
 * timestamp taken at the start of the call is used for every comparison in the batch.
 */
package com.zentania.locationmanager;

import android.support.v4.app.AppUtils;
import android.util.Log;

import com.zentania.locationmanager.beacon.BeaconCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;

/**
 * Merges each ranged beacon into the activity's foundBeacons list, keyed by uuid, major and minor.
 */
final class BeaconRangeHandler implements BeaconCallback {
    private ScanStartRunnable scanner;

    BeaconRangeHandler(ScanStartRunnable scanner) {
        this.scanner = scanner;
    }

    public final void onBeacons(Collection beacons) {
        Log.i("found-iBeacon", "" + beacons.size());
        // This timestamp is taken once per call, so all pruning and refresh checks in a batch
        // measure against the same instant, and it becomes lastSeenTime for refreshed entries.
        String now = AppUtils.currentTimeStamp();
        Iterator beaconIterator = beacons.iterator();

        while (true) {
            boolean isNew;
            while (beaconIterator.hasNext()) {
                Beacon beacon = (Beacon) beaconIterator.next();
                BeaconInfo beaconInfo = new BeaconInfo(this.scanner.activity, beacon);
                // Both timestamps are parsed with this pattern. A string in another form throws
                // ParseException, which is printed and leaves that entry untouched.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Iterator foundIterator = this.scanner.activity.foundBeacons.iterator();

                // drop entries whose minute part of the elapsed time is above the limit
                while (foundIterator.hasNext()) {
                    BeaconInfo found = (BeaconInfo) foundIterator.next();

                    try {
                        Long nowMillis = format.parse(now).getTime();
                        Long seenMillis = format.parse(found.lastSeenTime).getTime();
                        // The day and hour parts are dropped before dividing, so only the minute
                        // field counts. For example, 90 s elapsed gives 1, and exactly 60 min
                        // gives 0.
                        Long minutes = (nowMillis - seenMillis) % 86400000L % 3600000L / 60000L;
                        // The value is a whole number, so above 0.5 means one minute or more.
                        if (minutes > 0.5D) {
                            foundIterator.remove();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (this.scanner.activity.foundBeacons.size() > 0) {
                    isNew = true;

                    // Every entry is scanned. The tag test compares uuid text and boxed major and
                    // minor with equals, and any match clears isNew whether or not its time is
                    // refreshed.
                    for (int index = 0; index < this.scanner.activity.foundBeacons.size(); ++index) {
                        BeaconInfo other = (BeaconInfo) this.scanner.activity.foundBeacons.get(index);
                        if (beaconInfo.uuid.equals(other.uuid) && beaconInfo.major.equals(other.major) && beaconInfo.minor.equals(other.minor)) {
                            try {
                                Long nowMillis = format.parse(now).getTime();
                                Long seenMillis = format.parse(((BeaconInfo) this.scanner.activity.foundBeacons.get(index)).lastSeenTime).getTime();
                                Long minutes = (nowMillis - seenMillis) % 86400000L % 3600000L / 60000L;
                                // As in pruning, a minute field of 1 or more passes, and the entry
                                // at this index then takes the batch timestamp as its
                                // lastSeenTime.
                                if (minutes > 0.05D) {
                                    BeaconInfo existing = (BeaconInfo) this.scanner.activity.foundBeacons.get(index);
                                    existing.lastSeenTime = now;
                                    this.scanner.activity.foundBeacons.set(index, existing);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            isNew = false;
                        }
                    }
                } else {
                    isNew = true;
                }

                // A tag not already in the list is appended, so each tag appears at most once.
                if (isNew) {
                    this.scanner.activity.foundBeacons.add(beaconInfo);
                }
            }

            return;
        }
    }
}
