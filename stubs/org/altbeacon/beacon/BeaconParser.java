// Stand-in for AltBeacon (the Bluetooth beacon library): the beacon layout parser. Beacons are put
// in range already parsed, so the layout is not read.
package org.altbeacon.beacon;

public class BeaconParser {

	public BeaconParser setBeaconLayout(String beaconLayout) {
		return this;
	}
}
