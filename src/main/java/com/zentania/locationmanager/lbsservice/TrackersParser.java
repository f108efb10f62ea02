/*
 * Turns a JSON array of tracker records into a list of TrackerInfo objects. A caller constructs it
 * with the JSON, calls parseTrackers, then reads getTrackers, which is null until parseTrackers
 * has run. Each record goes through parseTracker. A record that lacks trackerID, manufacturer,
 * savingEnabled, muteEnabled, trackerType, trackerTypeDesc or chargeMode, or that holds a mistyped
 * value, is dropped. Optional keys are copied only when present.
 */
package com.zentania.locationmanager.lbsservice;

import android.util.Log;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.database.TrackerInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackersParser
{
  private String json;
  /**
   * Replaced by a new list on every parseTrackers call.
   */
  private ArrayList trackers;
  private int count;

  public ArrayList getTrackers()
  {
    return trackers;
  }

  /**
   * Returns null on any JSONException so the caller drops the record. Optional fields that are
   * left out keep TrackerInfo's defaults.
   */
  private TrackerInfo parseTracker(JSONObject jsonobject)
  {
    TrackerInfo trackerinfo;
    trackerinfo = new TrackerInfo();

    try {
		    if (!jsonobject.isNull("name")) {
		      	trackerinfo.name = jsonobject.getString("name");
		    }

	    	// trackerID and manufacturer are required ints, and a missing key makes the whole
	    	// record null.
	    	int trackerId = jsonobject.getInt("trackerID");
	    	trackerinfo.trackerId = trackerId;
	    	int manufacturer = jsonobject.getInt("manufacturer");
    		trackerinfo.manufacturer = manufacturer;  
	    	boolean tracksaving = jsonobject.getBoolean("savingEnabled");
	    	trackerinfo.savingEnabled = tracksaving;

	      	boolean emergencyenabled = jsonobject.getBoolean("muteEnabled");
	     	trackerinfo.muteEnabled = emergencyenabled;
	      
	      String trackerTypeStr = jsonobject.getString("trackerType");
	      Log.d("TrackersResult", "name : " + trackerinfo.name + " trackerType:" + trackerTypeStr);
	      // Maps the type string to a code: "tracker" gives 1, "android" 2, "ios" 3 and anything
	      // else 4. The match is case-sensitive, so "Android" gives 4.
	      if (trackerTypeStr.equals("tracker")) {
	      	 trackerinfo.trackerType = 1;
	      } else if (trackerTypeStr.equals("android")) {
	      	 trackerinfo.trackerType = 2;
	      } else if (trackerTypeStr.equals("ios")) {
			 trackerinfo.trackerType = 3;
	      } else
				 trackerinfo.trackerType = 4;
	
	      String trackerTypeDesc = jsonobject.getString("trackerTypeDesc");
	      trackerinfo.trackerTypeDesc = trackerTypeDesc;
	      
	      if (!jsonobject.isNull("phoneNumber")) {
	          String phoneNumber = jsonobject.getString("phoneNumber");
	          trackerinfo.phoneNumber = phoneNumber;
	      }
	      
	      if (!jsonobject.isNull("serialNumber")) {
	          String serialNumber = jsonobject.getString("serialNumber");
	          trackerinfo.serialNumber = serialNumber;
	          ProjectApplication.getInstance().getTelephonyDeviceId().equals(trackerinfo.serialNumber);
	      }
	      
	      if (!jsonobject.isNull("controlNumber")) {
	          String controlNumber = jsonobject.getString("controlNumber");
	          trackerinfo.controlNumber = controlNumber;
	      }
	      
	      if (!jsonobject.isNull("guardian1")) {
	          String guardian1 = jsonobject.getString("guardian1");
	          trackerinfo.guardian1 = guardian1;
	      }
	      
	      if (!jsonobject.isNull("guardian2")) {
	          String guardian2 = jsonobject.getString("guardian2");
	          trackerinfo.guardian2 = guardian2;
	      }
	      
	      if (!jsonobject.isNull("guardian3")) {
	          String guardian3 = jsonobject.getString("guardian3");
	          trackerinfo.guardian3 = guardian3;
	      }
	      
	      if (!jsonobject.isNull("guardian4")) {
	          String guardian4 = jsonobject.getString("guardian4");
	          trackerinfo.guardian4 = guardian4;
	      }
	
	      
	      if (!jsonobject.isNull("interval")) {
              trackerinfo.interval = jsonobject.getInt("interval");
              // 181 gives mode 2, 180 gives 1, and any other value gives 3. mode is
              // untouched when "interval" is absent.
              if(trackerinfo.interval == 181)
                  trackerinfo.mode = 2;
              else if(trackerinfo.interval == 180)
                      trackerinfo.mode = 1;
              else if(trackerinfo.interval == 181)
                      trackerinfo.mode = 4;
              else
                      trackerinfo.mode = 3;          
	      }
	      
	      if (!jsonobject.isNull("countPerPackage")) {
	          trackerinfo.countPerPackage = jsonobject.getInt("countPerPackage");
	      }
	
	      if (!jsonobject.isNull("trackerSticker")) {
	          try {
				  	  // A decode IOException is logged and trackerSticker stays unset, but the
				  	  // record is still kept.
				  	  trackerinfo.trackerSticker = StickerDecoder.decode(jsonobject.getString("trackerSticker"));
	          	  } catch (IOException e) {
		              e.printStackTrace();
		          }
	      }
	      
	      if (!jsonobject.isNull("trackerStickerVer")) {
	          trackerinfo.trackerStickerVersion = jsonobject.getInt("trackerStickerVer");
	      }

	      // A value that is not hexadecimal throws NumberFormatException, which no catch here
	      // handles. For example, "1F" gives 31.
	      if (!jsonobject.isNull("status")) {
	          // status arrives as a hexadecimal string
	          trackerinfo.status = Long.parseLong(jsonobject.getString("status"), 16);
	      }
	
	      if (!jsonobject.isNull("bindingFlag")) {
	          int bindingFlag = jsonobject.getInt("bindingFlag");
       		   // Only the value 1 is kept, in disableStatus. Any other value leaves the default.
       		   if (bindingFlag == 1) {
    		     trackerinfo.disableStatus = 1;
  		       }
	      } else {
	          Log.d("TrackersResult", "No bindingFlag");
	      }
	
	      // chargeMode is required, unlike the keys around it.
	      trackerinfo.chargeMode = jsonobject.getInt("chargeMode");
	      if (!jsonobject.isNull("chargePeriodType"))
	          trackerinfo.chargePeriodType = jsonobject.getInt("chargePeriodType");
	      
	      if (!jsonobject.isNull("serviceStatus"))
	          trackerinfo.serviceStatus = jsonobject.getInt("serviceStatus");
	      
	      if (!jsonobject.isNull("serviceEndDate"))
	          trackerinfo.serviceEndDate = jsonobject.getString("serviceEndDate");
	      
	      if (!jsonobject.isNull("balance"))
	          trackerinfo.balance = jsonobject.getDouble("balance");
	
	      if(!jsonobject.isNull("gpsEnabled"))
	      	trackerinfo.gpsEnabled = jsonobject.getBoolean("gpsEnabled");
	      
	      if (!jsonobject.isNull("ownerType"))
	          trackerinfo.ownerType = jsonobject.getInt("ownerType");
	      
	      if (!jsonobject.isNull("ownerName"))
	          trackerinfo.ownerName = jsonobject.getString("ownerName");
	      
	      if (!jsonobject.isNull("stickerUrl"))
	          trackerinfo.stickerUrl = jsonobject.getString("stickerUrl");

	      if (!jsonobject.isNull("bindingType"))
	          trackerinfo.bindingType = jsonobject.getInt("bindingType");

	      if (!jsonobject.isNull("uuid"))
	          trackerinfo.uuid = jsonobject.getString("uuid");

	      if (!jsonobject.isNull("birthday"))
	          trackerinfo.birthday = jsonobject.getString("birthday");

	      if (!jsonobject.isNull("gender"))
	          trackerinfo.gender = jsonobject.getString("gender");

	      if (!jsonobject.isNull("height"))
	          trackerinfo.height = (float)jsonobject.getDouble("height");

	      if (!jsonobject.isNull("weight"))
	          trackerinfo.weight = (float)jsonobject.getDouble("weight");

	      if (!jsonobject.isNull("stepMode"))
	          trackerinfo.stepMode = jsonobject.getInt("stepMode");

	      if (!jsonobject.isNull("stepDuration"))
	          trackerinfo.stepDuration = jsonobject.getInt("stepDuration");

	      if (!jsonobject.isNull("stepCount"))
	          trackerinfo.stepCount = jsonobject.getInt("stepCount");
	      
   } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            trackerinfo = null;
   }
    return trackerinfo;
  }

  public void parseTrackers()
  {
    trackers = new ArrayList();
    try {
    	// Malformed input leaves trackers empty rather than null. An element that is not an object
    	// stops the loop and keeps the records added so far.
    	JSONArray jsonarray = new JSONArray(json);
        count = jsonarray.length();

        if (count != 0) {
	        for (int i = 0; i < count; i++) {
	            JSONObject jsonobject = jsonarray.getJSONObject(i);
	            TrackerInfo trackerinfo = parseTracker(jsonobject);
	            // Front insertion reverses order among these records. A then B, both with
	            // disableStatus 1, end up as B, A ahead of all others.
	            if (trackerinfo != null) {
					// bound trackers go to the front of the list
					if(trackerinfo.disableStatus == 1)
						trackers.add(0, trackerinfo);  
					else
	            		trackers.add(trackerinfo);  
	            }
	        }
		}
    } catch (JSONException jsonexception) {
        jsonexception.printStackTrace();
    }  
  }

  /**
   * Only the String constructor can be used from outside.
   */
  private TrackersParser()
  {
    json = "";
    count = 0;
  }

  public TrackersParser(String json)
  {
    this.json = "";
    count = 0;
    this.json = json;
  }
}
