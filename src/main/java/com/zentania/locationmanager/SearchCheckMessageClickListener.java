/*
 * Handles the record-detail screen's clicks. The call row opens a confirm dialog whose buttons are
 * handled by CallConfirmListener and CallCancelListener, and the back button closes the activity.
 * The activity field is package-visible, and CallConfirmListener reads the phone number through
 * it.
 */
package com.zentania.locationmanager;

import android.view.View;

import com.zentania.locationmanager.widget.dialog.MessageDialogBuilder;

/**
 * 查看拾取信息界面的监听事件
 */
final class SearchCheckMessageClickListener implements View.OnClickListener {

	final SearchCheckMessageActivity activity;

	SearchCheckMessageClickListener(SearchCheckMessageActivity checkMessageActivity) {
		this.activity=checkMessageActivity;
	}

	@Override
    public final void onClick(View v){
        switch (v.getId()) {
            //  联系用户
            case R.id.check_search_message_make_call_layout:
                //  显示dialog
                MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(this.activity.context);
                dialogBuilder.setTitle(this.activity.resources.getString(R.string.tips)).setMessage(this.activity.resources.getString(R.string.make_call_notification))
                        .setPositiveButton(this.activity.resources.getString(R.string.sure), new CallConfirmListener(this))
                        .setNegativeButton(this.activity.resources.getString(R.string.delete), new CallCancelListener(this))
                        .create().show();
                break;
            //  退出本页面
            case R.id.check_search_message_back_btn:
                this.activity.finish();
                break;
        }
    }
}
