/*
 * Refreshes the locally stored friend list from the server on a background thread. A failed
 * request or a thrown exception leaves the stored friends untouched. A 200 reply is parsed into
 * users, and that list replaces the stored friends as a whole; null is passed when the reply holds
 * no users.
 */
package com.zentania.locationmanager.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.FriendDao;
import com.zentania.locationmanager.lbsservice.UserInfoParser;
import com.zentania.locationmanager.network.ServerRequests;

import java.util.HashMap;

public class UpdateFriendsIntentService extends IntentService {
  
    public UpdateFriendsIntentService() {
        super("UpdateFriendsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
		HashMap result = null;
		try {
			result = ServerRequests.buildFriendListRequest(this);
		} catch (Exception e) {
			
		}
		
		// Only code 200 is handled; any other code leaves the stored friends as they are.
		if (result != null) {
			int code = (Integer) result.get("code");
			switch (code) {
				case 200: {
					String json = result.get("data").toString();
					Bundle bundle = new Bundle();
					UserInfoParser parser = new UserInfoParser(json);
					parser.parseUsers();
					if (parser.getCount() == 0) {
						FriendDao.replaceFriends(ProjectApplication.getInstance(), null);
						return;
					}
					bundle.putParcelableArrayList("com.bigbangtech.locationshoes.friendlist", parser.getUsers());
					FriendDao.replaceFriends(ProjectApplication.getInstance(), parser.getUsers());
					return;
				}
			}

		}
	}
}
