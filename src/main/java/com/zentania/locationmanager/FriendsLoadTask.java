/*
 * Downloads the friend list in the background, replaces the locally stored friends with it and
 * refreshes the activity's list. The loading dialog is created before the request and dismissed
 * once the result has been handled, whatever the code.
 */
package com.zentania.locationmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.FriendDao;
import com.zentania.locationmanager.lbsservice.UserInfoParser;
import com.zentania.locationmanager.network.HttpUtil;
import com.zentania.locationmanager.network.ServerRequests;
import com.zentania.locationmanager.widget.dialog.LoadingDialogBuilder;

import java.util.HashMap;

final class FriendsLoadTask extends AsyncTask<Void, Void, HashMap> {

	private Context				context;

	private FriendsListActivity	activity;

	public FriendsLoadTask (FriendsListActivity activity, Context mContext) {
		this.activity = activity;
		this.context = mContext;
	}

	@Override
	protected HashMap doInBackground (Void... arg0) {
		return fetchFriends();
	}

	@Override
	protected void onPostExecute (HashMap result) {
		super.onPostExecute(result);
		// Only 200 changes any data. 600 shows the no-connection text, and 401, 422, 700 or any
		// other code shows the same failure text.
		switch ((Integer) result.get("code")) {
			case 200 :
				Toast.makeText(context, activity.resources.getString(R.string.task_get_friends_info_success), Toast.LENGTH_SHORT).show();

				String json = result.get("data").toString();
				Bundle bundle = new Bundle();

				UserInfoParser userParser = new UserInfoParser(json);
				userParser.parseUsers();

				// With zero parsed users the stored friends are replaced with null, otherwise with
				// the parsed list; both paths go through the application instance.
				if (userParser.getCount() == 0) {
					FriendDao.replaceFriends(ProjectApplication.getInstance(), null);
				} else {
					bundle.putParcelableArrayList("com.bigbangtech.locationshoes.friendlist", userParser.getUsers());
					FriendDao.replaceFriends(ProjectApplication.getInstance(), userParser.getUsers());
				}
				// The refresh runs after the replace, in both the empty and the non-empty case.
				activity.refreshFriendList();
				break;
			case 401 :
				Toast.makeText(context, activity.resources.getString(R.string.task_get_friends_info_fail), Toast.LENGTH_SHORT).show();
				break;
			case 422 :
				Toast.makeText(context, activity.resources.getString(R.string.task_get_friends_info_fail), Toast.LENGTH_SHORT).show();
				break;
			case 600 :
				Toast.makeText(context, activity.resources.getString(R.string.task_no_connection), Toast.LENGTH_SHORT).show();
				break;
			case 700 :
				Toast.makeText(context, activity.resources.getString(R.string.task_get_friends_info_fail), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(context, activity.resources.getString(R.string.task_get_friends_info_fail), Toast.LENGTH_SHORT).show();				
				break;
		}
		// The dialog created in onPreExecute is dismissed here, after any toast.
		activity.dialog.dismiss();
	}

	/**
	 * Exceptions are printed and give code 700.
	 */
	private HashMap fetchFriends () {
		HashMap map = null;
		try {
			map = ServerRequests.buildFriendListRequest(context);
		} catch (Exception e) {
			e.printStackTrace();
			map = HttpUtil.buildResult(700, "", "");
		}
		return map;
	}

	/**
	 * This runs on the UI thread before doInBackground, even though it is declared last in the
	 * class.
	 */
	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		activity.dialog = new LoadingDialogBuilder(context, activity.resources.getString(R.string.task_get_friends_info)).create();
		activity.dialog.show();
	}

}
