/*
 * Routes clicks on the pedometer screen by view id. Back finishes the activity. The settings
 * button opens the setting screen with the tracker id, and the line-chart button opens the charts
 * screen; both are started for a result with request code 128. The map button opens the route
 * history without expecting a result.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.view.View;

final class PedometerClickListener implements View.OnClickListener {
  private SportsPedometerActivity activity;
  
  PedometerClickListener(SportsPedometerActivity sportsPedometerActivity) {
    this.activity = sportsPedometerActivity;
  }
  
  public final void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      default:
        return;
      case R.id.sports_pedometer_back_btn:
        this.activity.finish();
        return;
      case R.id.sports_pedometer_setting_state_btn:
        intent = new Intent(this.activity.context, SportsPedometerSettingActivity.class);
        intent.putExtra("intent_trackerid", this.activity.trackerId);
        this.activity.startActivityForResult(intent, 128);
        return;
      case R.id.sports_pedometer_line_chart:
        intent = new Intent(this.activity.context, SportsPedometerChartsActivity.class);
        this.activity.startActivityForResult(intent, 128);
        return;
      case R.id.sports_pedometer_map_btn:
    	intent = new Intent(this.activity.context, SportsPedometerHistoryRouteActivity.class);
        this.activity.startActivity(intent);
        return;
    }
  }
}
