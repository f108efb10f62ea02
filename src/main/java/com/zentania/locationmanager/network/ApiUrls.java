/*
 * Builds the absolute REST endpoint addresses the app calls, all under one fixed https host and
 * the lbs/rest path. Each method either returns a fixed string or inserts its id, uuid, number or
 * serial into the path or query, then trims the result. The methods share no state, so they can be
 * called in any order.
 */
package com.zentania.locationmanager.network;

import android.os.Build;
import android.os.Environment;
import android.util.Base64;

public final class ApiUrls
{
    /**
     * The id becomes decimal text by string concatenation. For example, acceptFriendUrl(5) yields
     * the path friends/5/accept.json, and a negative id keeps its minus sign.
     */
    public static String acceptFriendUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/friends/" + id + "/accept.json").trim();
    }
    
    public static String loginUrl()
    {
        return "https://api.locator.example/lbs/rest/login.json".trim();
    }
    
    /**
     * The uuid is inserted as given, and trim cannot change it, because the string starts with the
     * scheme and ends with .json. A null uuid becomes the text null.
     */
    public static String trackerByUuidUrl(String uuid)
    {
        return ("https://api.locator.example/lbs/rest/trackers/uuid/" + uuid+ ".json").trim();
    }
    
    public static String usersUrl()
    {
        return "https://api.locator.example/lbs/rest/users.json".trim();
    }
    
    public static String trackerUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/trackers/" + id + ".json").trim();
    }
    
    public static String friendUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/friends/" + id + ".json").trim();
    }
    
    /**
     * Here sn ends the string, so trim strips any trailing whitespace from it. With id 7 and a
     * serial of AB followed by a space, the query is trackerID=7&sn=AB. Other characters in sn go
     * into the query unchanged.
     */
    public static String electronicFenceUrl(int id, String sn)
    {
        return ("https://api.locator.example/lbs/rest/elephant/trackers/electronicFence.json?trackerID=" + id+ "&sn=" + sn).trim();
    }
    
    /**
     * Takes a long, so message numbers beyond the int range still print in full.
     */
    public static String readMessageUrl(long num)
    {
        return ("https://api.locator.example/lbs/rest/messages/" + num + "/read.json").trim();
    }
    
    public static String logoutUrl()
    {
        return "https://api.locator.example/lbs/rest/logout.json".trim();
    }

    public static String trackerLocationsUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/trackers/" + id + "/locations.json").trim();
    }
    
    public static String registerCodeUrl()
    {
        return "https://api.locator.example/lbs/rest/users/registerCode.json".trim();
    }

    public static String currentUserUrl()
    {
        return "https://api.locator.example/lbs/rest/users/current.json".trim();
    }
    
    public static String trackerShareUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/trackers/" + id + "/share.json").trim();
    }
    
    public static String trackersUrl()
    {
        return "https://api.locator.example/lbs/rest/trackers.json".trim();
    }
    
    public static String releaseRecordsUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/elephant/realseRecords/" + id + ".json").trim();
    }

    /**
     * Same path as trackersUrl under elephant, with the type=android query fixed in the string.
     */
    public static String elephantTrackersUrl()
    {
        return "https://api.locator.example/lbs/rest/elephant/trackers.json?type=android".trim();
    }
    
    public static String friendTrackersUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/friends/" + id + "/trackers.json").trim();
    }
    
    public static String androidTrackersUrl()
    {
        return "https://api.locator.example/lbs/rest/trackers.json?type=android".trim();
    }
    
    public static String shareCancelUrl(int id)
    {
        return ("https://api.locator.example/lbs/rest/trackers/" + id + "/shareCancel.json").trim();
    }
    
    public static String friendsUrl()
    {
        return "https://api.locator.example/lbs/rest/friends.json".trim();
    }
    
    /**
     * Returns exactly the same text as friendsUrl.
     */
    public static String friendsListUrl()
    {
        return "https://api.locator.example/lbs/rest/friends.json".trim();
    }
    
    /**
     * Same path as electronicFenceUrl, but without its trackerID and sn query.
     */
    public static String elephantFenceUrl()
    {
        return "https://api.locator.example/lbs/rest/elephant/trackers/electronicFence.json".trim();
    }
    
    public static String messagesUrl()
    {
        return "https://api.locator.example/lbs/rest/messages.json".trim();
    }
    
    public static String deleteMessagesUrl()
    {
        return "https://api.locator.example/lbs/rest/messages/delete.json".trim();
    }
    
    public static String resetPasswordUrl()
    {
        return "https://api.locator.example/lbs/rest/resetPassword.json".trim();
    }
    
    /**
     * Returns exactly the same text as currentUserUrl.
     */
    public static String currentUserInfoUrl()
    {
        return "https://api.locator.example/lbs/rest/users/current.json".trim();
    }

    public static String elephantReleaseRecordsUrl()
    {
        return "https://api.locator.example/lbs/rest/elephant/realseRecords.json".trim();
    }
    
    public static String lostRecordsUrl()
    {
		return "https://api.locator.example/lbs/rest/elephant/lostRecords.json".trim();
    }
    
    /**
     * Returns exactly the same text as lostRecordsUrl.
     */
    public static String lostRecordsAltUrl()
    {
		return "https://api.locator.example/lbs/rest/elephant/lostRecords.json".trim();
    }
    
    public static String beaconsUrl()
    {
    	return "https://api.locator.example/lbs/rest/elephant/beacons.json".trim();
    }
    
    public static String beaconStatesUrl()
    {
    	return "https://api.locator.example/lbs/rest/elephant/beacons/states.json".trim();
    }
    
    public static String releaseBatchQueryUrl()
    {
    	return "https://api.locator.example/lbs/rest/elephant/realseRecords/batchQuery.json".trim();
    }
    
    public static String uuidsUrl()
    {
    	return "https://api.locator.example/lbs/rest/elephant/uuids.json".trim();
    }

	public static String stepCountUrl() {
		return "https://api.locator.example/lbs/rest/elephant/stepCount/dayStat.json".trim();
	}
	
	public static String appVersionUrl()
	{
		return "https://api.locator.example/lbs/rest/appVersion.json".trim();
	}
	
    
    static
    {
        int sdkInt = Build.VERSION.SDK_INT;
        Environment.getExternalStorageDirectory().getPath();
        Base64.encodeToString("".getBytes(), 0);
    }
    
}
