// Stand-in for AltBeacon (the Bluetooth beacon library): what binds to the beacon service. There is
// no service here, so a consumer is never called back.
package org.altbeacon.beacon;

public interface BeaconConsumer {
}
