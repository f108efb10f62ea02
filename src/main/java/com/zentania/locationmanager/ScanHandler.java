package com.zentania.locationmanager;

import android.os.Handler;
import android.os.Message;

final class ScanHandler extends Handler {
  private SearchScanningActivity activity;
  
  ScanHandler(SearchScanningActivity scanningActivity) {
    this.activity = scanningActivity;
  }
  
  /**
   * Only message 1 is acted on. The record check runs before the current found list is sent.
   */
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
          activity.checkBeaconRecord();
          activity.sendBeaconRecord(this.activity.foundBeacons);
          break;
      default:
          break;
    }
  }
}
