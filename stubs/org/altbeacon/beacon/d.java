// Stand-in for AltBeacon (the Bluetooth beacon library): the monitor notifier.
package org.altbeacon.beacon;

public interface d {
}
