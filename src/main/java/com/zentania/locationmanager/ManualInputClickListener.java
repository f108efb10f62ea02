/*
 * Handles the manual-input and bind screens of ManualInputActivity by view id. The next-step
 * button sends the trimmed uuid to BindCloudShoesActivity with request code 117, and the yes
 * button starts an AddDeviceTask. The no button clears the three bind fields, and both back
 * buttons finish with result 116.
 */
package com.zentania.locationmanager;

import android.content.Intent;
import android.support.v4.app.AppUtils;
import android.view.View;

final class ManualInputClickListener implements View.OnClickListener {

    private ManualInputActivity activity;

    ManualInputClickListener(ManualInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manual_input_back_btn:
                // Both back buttons set the same result 116, so the caller gets one code for
                // leaving either screen.
                activity.setResult(116, new Intent());
                activity.finish();
                break;
            case R.id.manual_input_next_step_btn:
                String uuid = ManualInputActivity.clearEditTextOf(activity).getText().toString().trim();
                // A uuid that is empty after trimming shows a failure toast and stays on this
                // screen.
                if ("".equals(uuid) || uuid == null) {
                    AppUtils.showFailureToast(activity.resources.getString(R.string.task_enter_uuid_failed));
                } else {
                    Intent intent = new Intent(activity.context, BindCloudShoesActivity.class);
                    intent.putExtra("uuid", uuid);
                    activity.startActivityForResult(intent, 117);
                }
                break;
            case R.id.bind_zentania_yes:
                // Passes the trimmed nickname, phone and bind number fields to the bind task.
                new AddDeviceTask(activity, activity.context, activity.nicknameEdit.getText().toString().trim(),
                        activity.phoneEdit.getText().toString().trim(),
                        activity.bindNumberEdit.getText().toString().trim()).execute(new Void[0]);
                break;
            case R.id.bind_zentania_no:
                // Clearing all three fields means a later yes click sends empty strings unless new
                // values are typed.
                activity.nicknameEdit.setText("");
                activity.bindNumberEdit.setText("");
                activity.phoneEdit.setText("");
                break;
            case R.id.bind_zentania_back_btn:
                activity.setResult(116, new Intent());
                activity.finish();
                break;
            default:
                break;
        }
    }
}
