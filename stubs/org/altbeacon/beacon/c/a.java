// Stand-in for AltBeacon (the Bluetooth beacon library): the background power saver; there is no
// radio here to save power on.
package org.altbeacon.beacon.c;

import android.content.Context;

public class a {

	public a(Context context, byte unused) {
	}
}
