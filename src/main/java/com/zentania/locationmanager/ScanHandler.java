package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

final class ScanHandler extends Handler {
  private SearchScanningActivity activity;
  
  ScanHandler(SearchScanningActivity scanningActivity) {
    this.activity = scanningActivity;
  }
  
  /**
   * Only message 1 is acted on. Old markers are cleared, then the found list is queried.
   */
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
          SearchScanningActivity.clearDeviceViews(activity);
          SearchScanningActivity.requestBeaconInfo(activity, this.activity.foundBeacons);
          break;
      default:
          break;
    }
  }
}
