/*
 * Starts ranging on the activity's beaconScanManager with a handler that merges each batch into
 * foundBeacons.
 */
package com.zentania.locationmanager;

final class ScanStartRunnable implements Runnable {
  final SearchScanningActivity activity;
  
  ScanStartRunnable(SearchScanningActivity scanningActivity) {
    this.activity = scanningActivity;
  }
  
  public final void run() {
    this.activity.beaconScanManager.startRanging(new BeaconRangeHandler(this));
  }
}
