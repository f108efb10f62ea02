/*
 * Converts pushed notification JSON into one line of user-facing text, and converts a server list
 * of notifications into SystemMessage rows. buildMessage stores the JSON and calls buildText.
 * buildText switches on the msgType code and also fills the instance fields that the getters
 * return, so the getters only reflect a message after buildMessage has run. Fields are not reset
 * between calls, so a key missing from a later message leaves the value read from an earlier one.
 * parseEntries is static and shares no state with the instance path.
 */
package com.zentania.locationmanager.lbsservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.SystemMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns one pushed notification into display text and keeps the fields it read (tracker name,
 * time, user id) for the getters. parseEntries turns a JSON array into SystemMessage rows.
 */
public final class NotificationMessage {
  /**
   * Raw JSON of the message being built. It is set by buildMessage and read only by buildText.
   */
  private String json = "";
  private String msgType = "";
  private String time = "";
  private String trackerName = "";
  private String content = "";
  /**
   * These flags are read from the message for the fence, GPS and mute codes, and they only choose
   * which string is appended.
   */
  private boolean enterFenceAlarm = false;
  private boolean gpsEnabled = true;
  private boolean muteEnabled = false;
  /**
   * Stays -1 until a message with code 40101, 40102 or 40201 carries a userId.
   */
  private int userId  = -1;
  private String userName = "";
  private boolean accept = false;
  
  /**
   * Builds one SystemMessage from a list entry. Returns null when "title" is present but not an
   * integer, or when "id" or "time" is missing or mistyped, so the caller skips the entry.
   */
  private static SystemMessage parseEntry(JSONObject jsonobject) {
    SystemMessage msg;
    msg = new SystemMessage();

    SharedPreferences shared = ProjectApplication.getInstance().getSharedPreferences("properties", 0);
    shared.getInt("userId", -1);
    try {
        // Only checks that title parses as an int; the number itself is not stored.
        if (!jsonobject.isNull("title"))
            Integer.parseInt(jsonobject.getString("title"));
        // id is required, and the cast to int keeps only the low 32 bits of a larger value.
        msg.id = (int)jsonobject.getLong("id");
        android.support.v4.app.AppUtils.formatServerTime(jsonobject.getString("time"));
        // The whole entry is kept as its JSON text in content.
        msg.content = jsonobject.toString();
        // unread copies "readed" as is, and it defaults to false when the key is absent.
        if (!jsonobject.isNull("readed"))
            msg.unread = jsonobject.getBoolean("readed");
        else
            msg.unread = false;
    }
    catch (NumberFormatException e) {
        e.printStackTrace();
        msg = null;
    }
    catch (JSONException e) {
        e.printStackTrace();
        msg = null;
    }
    return msg;
  }
  
  /**
   * Parses json, which must be a JSON object, and returns the display text for its msgType. Most
   * codes append to a prefix made of the locator label and the tracker name. The friend, welcome,
   * device power, custom content, SOS and tracking-failure codes replace the text instead. Codes
   * 10401 and 40301, unknown codes and any JSONException all give an empty string.
   */
  private String buildText(Context context) {
  
      String text = "";
      JSONTokener jsontokener = new JSONTokener(json);
      try {
          // A top-level value that is not an object throws ClassCastException, which the catch
          // below does not handle.
          JSONObject jsonobject = (JSONObject) jsontokener.nextValue();
          // msgType is required; without it the JSONException path returns an empty string.
          msgType = jsonobject.getString("msgType");

          if (!jsonobject.isNull("time")) 
          {
          	  // time keeps its previous value when the key is absent.
          	  time = android.support.v4.app.AppUtils.formatServerTime(jsonobject.getString("time"));
          }
          
          if (!jsonobject.isNull("trackerID")) 
          {
            	// These reads keep no value. A mistyped trackerID or id still throws, and the
            	// whole message becomes empty.
            	jsonobject.getInt("trackerID");
          }
            
          if (!jsonobject.isNull("id")) 
          {
            	jsonobject.getLong("id");
          }
          if (!jsonobject.isNull("name")) 
          {
            	trackerName = jsonobject.getString("name");
          }
          // Example: name "Bob" with code 30103 gives the locator label, ": Bob  ", then the
          // fence-in string.
          text += (context.getString(R.string.locator) + ": " + trackerName + "  ");
          if (msgType.equals("10101") || msgType.equals("10102")) 
          {
          	if (!jsonobject.isNull("phoneNumber")) 
          	{
          	   jsonobject.getString("phoneNumber");
          	}
          	
          	if (!jsonobject.isNull("controlNumber")) 
          	{
          	   jsonobject.getString("controlNumber");
          	}
            if(msgType.equals("10101"))
            	text += context.getString(R.string.succeedaddtrackor, "");
            else
            	text += context.getString(R.string.succeeddeletetrackor, "");
          } else if(msgType.equals("10201")) 
          {
            if (!jsonobject.isNull("guardian2"))
              jsonobject.getString("guardian2");
            
            if (!jsonobject.isNull("guardian3"))
              jsonobject.getString("guardian3");
            
            if (!jsonobject.isNull("guardian4"))
              jsonobject.getString("guardian4");
            
            text += context.getString(R.string.succeedsetcontacts, "");
          } else if(msgType.equals("10401") || msgType.equals("40301")) 
          {
            // Clears the prefix, so these two codes produce no visible text.
            text = "";
          }else if(msgType.equals("30103")) 
          {
            text += context.getString(R.string.fence_alarm_in);
          }else if(msgType.equals("30104")) 
          {
            text += context.getString(R.string.fence_alarm_out);
          } else if (msgType.equals("30101")) 
          {
          	// enterFenceAlarm is required for 30101 and 30102; if it is absent, the text is
          	// emptied.
          	enterFenceAlarm = jsonobject.getBoolean("enterFenceAlarm");
          	if (enterFenceAlarm) 
          	{
	            text += context.getString(R.string.fence_alarm_in);
	        } else 
	        {
	            text += context.getString(R.string.fence_alarm_out);
	        }

          }else if (msgType.equals("30102")) 
          {
          	enterFenceAlarm = jsonobject.getBoolean("enterFenceAlarm");
            text += context.getString(R.string.fence_alarm_dismiss);

          }else if (msgType.equals("30201"))
          {
          	text += context.getString(R.string.lowbattery_label);
          }else if (msgType.equals("30202"))
          {
          	text += context.getString(R.string.battery_restore);
          }else if (msgType.equals("10501")) 
          {
            // gpsEnabled is required for 10501, and false selects the gps_close string.
            gpsEnabled = jsonobject.getBoolean("gpsEnabled");
            if (gpsEnabled) 
            {
                text += context.getString(R.string.gps_open, "");
            }else
            {
                text += context.getString(R.string.gps_close, "");
            }
          }else if(msgType.equals("10701")) 
          {
            // savingEnabled is only checked for type, so 10701 keeps just the prefix.
            jsonobject.getBoolean("savingEnabled");
          } else if(msgType.equals("10801")) 
          {
            muteEnabled = jsonobject.getBoolean("muteEnabled");
            if(muteEnabled)
                text += context.getString(R.string.mutesetting_close, "");
            else
                text += context.getString(R.string.mutesetting_open, "");
          }else if(msgType.equals("40101"))
          {
          	if (!jsonobject.isNull("userId"))
            {
                userId = jsonobject.getInt("userId");
                Log.d("NotificationMessage", "userId = " + userId);
            }
            
            if (!jsonobject.isNull("userName"))
                userName = jsonobject.getString("userName");
             
            if (!jsonobject.isNull("verifyInfo"))
                jsonobject.getString("verifyInfo");
            
            // Replaces the prefix. A missing userName leaves any name from an earlier message, or
            // an empty string.
            text = userName + context.getString(R.string.add_you_as_friend);
          }
          else if(msgType.equals("40102"))
          {
          	if (!jsonobject.isNull("userId"))
          	{
                userId = jsonobject.getInt("userId");
            }
            
            if (!jsonobject.isNull("userName"))
                userName = jsonobject.getString("userName");
             
            // accept keeps its last value when absent, so a reused instance can repeat an earlier
            // answer.
            if (!jsonobject.isNull("accept"))
                accept = jsonobject.getBoolean("accept");
                
            if(accept)
                text = userName + context.getString(R.string.accept_you_as_friend);
            else
                text = userName + context.getString(R.string.reject_you_as_friend);
          }
          else if(msgType.equals("40201"))
          {
          	if (!jsonobject.isNull("userId"))
          	{
                userId = jsonobject.getInt("userId");
            }
            
            if (!jsonobject.isNull("userName"))
                userName = jsonobject.getString("userName");
            
            // This code reads the name from "trackerName". If that key is absent, the value read
            // from "name" above is used.
            if (!jsonobject.isNull("trackerName"))
                trackerName = jsonobject.getString("trackerName");


            text = userName+ context.getString(R.string.share_his_device)+ ": " + trackerName;
          } else if (msgType.equals("20101")) {
            if (!jsonobject.isNull("userName")) 
            {
                userName = jsonobject.getString("userName");
            }
            text = userName+ " " + context.getString(R.string.welcome);
          }else if (msgType.equals("30401")) {
            if (!jsonobject.isNull("trackerName")) 
            {
                trackerName = jsonobject.getString("trackerName");
            }
            text = trackerName+ " " + context.getString(R.string.txt_device_open_tips);
          }else if (msgType.equals("30402")) {
            if (!jsonobject.isNull("trackerName")) 
            {
                trackerName = jsonobject.getString("trackerName");
            }
            text = trackerName+ " " + context.getString(R.string.txt_device_close_tips);
          } else if (msgType.equals("10901")) 
          {
            if (!jsonobject.isNull("content"))
            {
                content = jsonobject.getString("content");
            }
            text = content;
          } else if (msgType.equals("20201"))
          {
          	  text = "God, Socket server does not work!";
          } else if (msgType.equals("30301")) 
          {
            if (!jsonobject.isNull("trackerName")) 
            {
                trackerName = jsonobject.getString("trackerName");
            }
            text =  trackerName + " SOS Alarm!";
          }else if (msgType.equals("30501")) 
          {
            // No key is read here; trackerName comes from "name" above or from an earlier message.
            text = trackerName+ " " + context.getString(R.string.emergency_tracking_fail);
          } else {
            text = "";
            Log.d(this.getClass().getSimpleName(), "not supported notification message");
          }
          
      } catch (JSONException jsonexception) {
          jsonexception.printStackTrace();
          text = "";
      }
      return text;
  }
  
  /**
   * Returns null for an empty array, or when the text, an element or an element's msgType fails to
   * parse. Otherwise it returns a list, which may be empty if every entry is skipped or rejected.
   * Codes 10201, 10401, 10701 and 40301 are never stored. Example: an array holding one entry with
   * msgType "40101", id 5 and a time yields one row with id 5 and status 1.
   */
  public static ArrayList parseEntries(String json)
  {
       ArrayList msgs =  new ArrayList();
  
      try {
          JSONArray jsonArray = new JSONArray(json);
          int count = jsonArray.length();
          if(count == 0)
              msgs = null;
          else
              for(int j = 0; j < count; j++) {
                  JSONObject jsonobject = jsonArray.getJSONObject(j);
              	  String msgtype = jsonobject.getString("msgType");
              	  if(msgtype.equals("10201") 
              	  || msgtype.equals("10401")
                  || msgtype.equals("10701")
                  || msgtype.equals("40301"))
                      continue;
                  SystemMessage msg = parseEntry(jsonobject);
                  if(msg != null)
                  {
                  	  // Rows for code 40101 get status 1; other rows keep the SystemMessage
                  	  // default.
                  	  if(msgtype.equals("40101"))
                  	  	msg.status = 1;
                      msgs.add(msg);
                  }
              }

      } catch (JSONException e) 
      {
          e.printStackTrace();
          msgs = null;
      }
      return msgs;
  }

  public String getTrackerName(){ 
    return trackerName; 
  }
  
  public String getContent(){ 
    return content; 
  }
  
  public String getTime(){ 
    return time; 
  }
  
  public int getUserId(){ 
    return userId; 
  }


  /**
   * Must run before the getters are read for this message. It returns the text from buildText.
   */
  public String buildMessage(Context context, String json)
  {
    this.json = json;
    return buildText(context);
  }
  
 
}
