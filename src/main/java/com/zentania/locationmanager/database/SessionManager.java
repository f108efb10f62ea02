/*
 * Logs the user out by resetting the application's login state and feature flags, blanking stored
 * profile values in the properties preferences, and rebuilding the DatabaseHelper tables.
 * clearSession is static and needs no instance; getInstance only supplies a stateless singleton.
 */
package com.zentania.locationmanager.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentania.locationmanager.application.ProjectApplication;

public class SessionManager {
	private static volatile SessionManager instance;

	private SessionManager() {

	}

	/**
	 * volatile plus the second null check inside the lock let only one thread create the instance,
	 * while later calls skip the lock.
	 */
	public static SessionManager getInstance() {
		if (instance == null) {
			synchronized (SessionManager.class) {
				if (instance == null) {
					instance = new SessionManager();
				}
			}
		}
		return instance;
	}
	
	public static void clearSession(Context context){
    	ProjectApplication.getInstance().setApiKey("");
    	ProjectApplication.getInstance().setLoginState(false);
    	ProjectApplication.getInstance().setUsername("");
    	ProjectApplication.getInstance().setPassword("");
    	
    	ProjectApplication.getInstance().clearChoiceDevice();
        
        ProjectApplication.getInstance().setPersonLoginState(false);
        ProjectApplication.getInstance().setNewMessageState(false);
        ProjectApplication.getInstance().setShoppingFunction(false);
        ProjectApplication.getInstance().setInsuranceFunction(false);
        ProjectApplication.getInstance().setMedicalFunction(false);
        ProjectApplication.getInstance().setCateFunction(false);
        ProjectApplication.getInstance().setNearbyFunction(false);

		// Two editors on the same properties file are committed one after the other, and commit
		// writes synchronously before returning.
		SharedPreferences.Editor onlineEditor = ProjectApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
		onlineEditor.putInt("com.bigbangtech.locationshoes.personwalkingtate", 0);
		onlineEditor.commit();

		SharedPreferences.Editor editor = ProjectApplication.getInstance().getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
		// -1 marks no user id and no gender, and the text fields become empty strings.
		editor.putInt("userId", -1);
		editor.putString("nickname", "");
		editor.putString("userNumber", "");
		editor.putString("userEmail", "");
		editor.putString("userBirthday", "");
		editor.putString("userAddress", "");
		editor.putString("userStickerUrl",  "");
		editor.putInt("userGender", -1);
		editor.commit();
		
        // recreate the tables so that no cached user data survives
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        // onUpgrade is called directly, so the stored schema version is left as it was.
        dbHelper.onUpgrade(dbHelper.getWritableDatabase(), 0, 1);
 
	}
}
