/*
 * Routes clicks on the home screen. Back closes it, and both the released-list row and the message
 * button open SearchMessageActivity. The help row opens SearchReleaseMessageActivity, and the scan
 * button opens SearchScanningActivity only after two checks. The activity field is package-visible
 * so the Bluetooth dialog listeners built here can reach the screen.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;

/**
 * 首页界面的监听事件
 */
final class SearchHomeClickListener implements View.OnClickListener {

	final SearchHomeActivity activity;

	SearchHomeClickListener(SearchHomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
    public final void onClick(View v){
        switch (v.getId()) {
            //  退出
            case R.id.search_back_btn:
                this.activity.finish();
                break;
            //  进入拾取信息
            case R.id.search_have_release_layout:
                Intent listIntent = new Intent(this.activity.context, SearchMessageActivity.class);
                this.activity.startActivity(listIntent);
                break;
            //  拾取信息
            case R.id.search_message_btn:
                Intent searchIntent = new Intent(this.activity.context, SearchMessageActivity.class);
                this.activity.startActivity(searchIntent);

                break;
            //  扫描iBeacon
            case R.id.search_scanning_btn:
                // The Bluetooth state is read before the feature check but is used only when the
                // device has BLE.
                boolean isOpenBlueTooth = AppUtils.isBluetoothEnabled();
                //  首先检查手机是否具备BLE功能
                if (this.activity.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    if (isOpenBlueTooth) {
                        Intent intent = new Intent(this.activity.context, SearchScanningActivity.class);
                        this.activity.startActivity(intent);
                    } else {
                        //  蓝牙没有打开时，提示打开手机的蓝牙功能
                        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(this.activity.context);
                        // The positive button is handled by BluetoothSureListener and the negative
                        // one by BluetoothCancelListener, which only dismisses the dialog.
                        dialogBuilder.setTitle(this.activity.resources.getString(R.string.message_notification)).setMessage(this.activity.resources.getString(R.string.dialog_sure_open_bluetooth))
                                .setPositiveButton(this.activity.resources.getString(R.string.sure), new BluetoothSureListener(this))
                                .setNegativeButton(this.activity.resources.getString(R.string.abandon), new BluetoothCancelListener(this))
                                .create().show();
                    }
                } else{
                    Toast.makeText(this.activity.context, this.activity.resources.getString(R.string.task_device_not_support_bluetooth), Toast.LENGTH_LONG).show();
                }
                break;
            //  发布信息
            case R.id.search_help_layout:
                Intent releaseIntent = new Intent(this.activity.context, SearchReleaseMessageActivity.class);
                this.activity.startActivity(releaseIntent);
                break;
        }
    }
}
