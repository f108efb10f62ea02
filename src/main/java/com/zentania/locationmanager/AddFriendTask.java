/*
 * Runs the friend request off the UI thread and reports the server's result code as a toast.
 * onPreExecute shows the loading dialog, doInBackground calls ServerRequests, and onPostExecute
 * dismisses that dialog through the activity field before it picks a message.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

/**
 * Sends a friend request with the friend's user name and the typed verification text. Progress
 * goes in activity.dialog, the same field FriendsLoadTask uses.
 */
final class AddFriendTask extends AsyncTask<Void, Void, HashMap> {

	private Context					context;
	private String					verifyInfo;
	private String					friendUserName;

	private FriendsListActivity		activity;

	/**
	 * Both activity and mContext are passed in, and AddFriendConfirmListener hands over the same
	 * activity for both.
	 */
	public AddFriendTask (FriendsListActivity activity, Context mContext, String friendUserName, String verifyInfo) {
		this.activity = activity;
		this.context = mContext;
		this.friendUserName = friendUserName;
		this.verifyInfo = verifyInfo;
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		activity.dialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_add_friend_loading)).create();
		activity.dialog.show();
	}

	@Override
	protected HashMap doInBackground (Void... arg0) {
		return addFriend();
	}

	@Override
	protected void onPostExecute (HashMap result) {
		super.onPostExecute(result);
		activity.dialog.dismiss();

		// The result map's code is unboxed from an Integer. 200 shows success, 422 the
		// already-a-friend text and 600 the no-connection text. 401, 700 or any other code shows
		// the generic failure text; a 500 reply, for example, falls to default.
		switch ((Integer) result.get("code")) {
			case 200 :
				Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_success), Toast.LENGTH_SHORT).show();
				break;
			case 401 :
				Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_fail), Toast.LENGTH_SHORT).show();
				break;
			case 422 :
				Toast.makeText(context, activity.resources.getString(R.string.task_is_friend), Toast.LENGTH_SHORT).show();
				break;
			case 600 :
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			case 700 :
				Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_fail), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(context, activity.resources.getString(R.string.task_add_friend_fail), Toast.LENGTH_SHORT).show();				
				break;
		}
	}

	private HashMap addFriend () {
		HashMap map = null;
		try {
			map = ServerRequests.buildFriendRequest(context, friendUserName, verifyInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
