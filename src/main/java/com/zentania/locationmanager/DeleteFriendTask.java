/*
 * Deletes one friend on the server in the background and, on success, finishes the detail screen
 * with result code 109 for the screen that started it. No progress dialog is shown, and request
 * exceptions are turned into code 700.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

final class DeleteFriendTask extends AsyncTask<Void, Void, HashMap> {

	private Context					context;
	private int						friendId;

	private FriendsDetailInfoActivity	activity;

	public DeleteFriendTask (FriendsDetailInfoActivity activity, Context mContext, int friendId) {
		this.activity = activity;
		this.context = mContext;
		this.friendId = friendId;
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
	}

	@Override
	protected HashMap doInBackground (Void... arg0) {
		return deleteFriend();
	}

	@Override
	protected void onPostExecute (HashMap result) {
		super.onPostExecute(result);

		// 200 toasts success, sets the result and closes the screen. 600 shows the no-connection
		// text. Any other code, such as 700, shows the delete-failure text and leaves the screen
		// open.
		switch ((Integer) result.get("code")) {
			case 200 :
				Toast.makeText(context, activity.resources.getString(R.string.task_delete_friend_success), Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				// The empty Intent carries no data, so only the code 109 distinguishes this
				// result.
				activity.setResult(109,intent);
				activity.finish();
				break;
			case 600 :
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(context, activity.resources.getString(R.string.task_delete_friend_fail), Toast.LENGTH_SHORT).show();				
				break;
		}
	}

	/**
	 * Exceptions are printed and give code 700.
	 */
	private HashMap deleteFriend () {
		HashMap map = null;
		try {
			map = ServerRequests.buildDeleteFriendRequest(context, friendId);
		} catch (Exception e) {
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}
}
