// Stand-in for AltBeacon (the Bluetooth beacon library): a ranging region; every beacon in range is
// in it.
package org.altbeacon.beacon;

public class Region {

	public Region(String uniqueId, Object id1, Object id2, Object id3) {
	}
}
