/*
 * Parses user records from JSON into UserInfoMan.UserInfo objects. getUserInfo handles a single
 * JSON object and parses again on every call. parseUsers handles an array and stores the results
 * for getUsers and getCount, which return null and 0 until it runs. Both paths share
 * parseUserInfo. It returns null for a record that lacks userName, has a mistyped field, or
 * carries a clientSticker that fails to decode.
 */
package com.zentania.locationmanager.lbsservice;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UserInfoParser
{
  private String json;
  private ArrayList users;
  private int count;

  public UserInfoParser(String s)
  {
    json = "";
    users = null;
    count = 0;
    json = s;
  }

  private UserInfoParser()
  {
    json = "";
    users = null;
    count = 0;
  }


  public ArrayList getUsers()
  {
    return users;
  }
  
  public UserInfoMan.UserInfo getUserInfo()
  {
    JSONTokener jsontokener = new JSONTokener(json);
    UserInfoMan.UserInfo userinfo = null;
    try
    {
        // The text must be an object; an array here throws ClassCastException, which is not
        // caught.
        JSONObject jsonobject  = (JSONObject)jsontokener.nextValue();
        userinfo = parseUserInfo(jsonobject);
    }
    catch (JSONException jsonexception)
    {
        jsonexception.printStackTrace();
        userinfo  = null;
    }
    return userinfo;
  }
  
  public int getCount()
  {
    return count;
  }

  public void parseUsers()
  {
    users = new ArrayList();

    try 
    {
	    JSONArray jsonarray = new JSONArray(json);
	    // count is the array length, so it can exceed getUsers().size() when records are rejected.
	    // Malformed JSON leaves the empty list and count unchanged.
	    count = jsonarray.length();
	
	    if (count != 0) 
	    {
	        for(int i = 0; i < count; i++) 
	        {
	            JSONObject jsonobject = jsonarray.getJSONObject(i);
	            UserInfoMan.UserInfo userinfo = parseUserInfo(jsonobject);
	            if(userinfo != null)
                    users.add(userinfo);
            }
  		}
    } catch (JSONException jsonexception) {
        jsonexception.printStackTrace();
    }  
  }
  
  private static UserInfoMan.UserInfo parseUserInfo(JSONObject jsonobject)
  {
    UserInfoMan.UserInfo userinfo;

    userinfo = new UserInfoMan.UserInfo();

    try
    {
        if (!jsonobject.isNull("userId")) {
            userinfo.userId = jsonobject.getInt("userId");
        }
        // userName is the only required key.
        userinfo.userName = jsonobject.getString("userName");
        if (!jsonobject.isNull("nickName")) {
            userinfo.name = jsonobject.getString("nickName");
        }
        
		Log.d("UserInfoResult", (new StringBuilder("name: ")).append(userinfo.name).append(" userid : ").append(userinfo.userId).toString());

        if (!jsonobject.isNull("gender")) {
            userinfo.gender = jsonobject.getString("gender");
        }
        if (!jsonobject.isNull("phoneNumber")) {
            userinfo.phoneNumber = jsonobject.getString("phoneNumber");
        }
        if (!jsonobject.isNull("email")) {
            userinfo.email = jsonobject.getString("email");
        }
        if (!jsonobject.isNull("birthday")) {
            userinfo.birthday = jsonobject.getString("birthday");
        }
        if (!jsonobject.isNull("address")) {
            userinfo.address = jsonobject.getString("address");
        }
        
        // stickerVer is 0 when the key is absent.
        if (!jsonobject.isNull("stickerVer")) {
            userinfo.stickerVer = jsonobject.getInt("stickerVer");
        } else {
			userinfo.stickerVer = 0;
        }
        if (!jsonobject.isNull("stickerUrl")) {
            userinfo.stickerUrl = jsonobject.getString("stickerUrl");
        }
        if (!jsonobject.isNull("address")) {
            userinfo.address = jsonobject.getString("address");
        }
		// A decode failure rejects the whole record, unlike TrackersParser, which keeps a tracker
		// whose sticker fails.
		if (!jsonobject.isNull("clientSticker")) {
			try {
			userinfo.clientSticker = StickerDecoder.decode(jsonobject.getString("clientSticker"));
				} catch (IOException e) {
					e.printStackTrace();
                return null;
				}
		}
        
        } catch (JSONException jsonexception1) 
        {
            jsonexception1.printStackTrace();
            userinfo = null;
        }	
        
  
        return userinfo;
  }
}
