// Stand-in for AltBeacon (the Bluetooth beacon library): the background power saver; there is no
// radio here to save power on.
package org.altbeacon.beacon.powersave;

import android.content.Context;

public class BackgroundPowerSaver {

	public BackgroundPowerSaver(Context context, boolean countActiveActivityStrategy) {
	}
}
