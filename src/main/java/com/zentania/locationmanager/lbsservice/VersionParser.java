/*
 * Reads an update descriptor JSON object into an UpdateInfo. When keys are missing, it fills in -1
 * for forceLevel and empty strings for version and downloadPath.
 */
package com.zentania.locationmanager.lbsservice;

import com.zentania.locationmanager.database.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class VersionParser
{
  private String json;
  private UpdateInfo info;

  public VersionParser(String s)
  {
    json = "";
    info = new UpdateInfo();
    json = s;
  }

  private VersionParser()
  {
    json = "";
    info = new UpdateInfo();
  }

  public UpdateInfo parseVersion()
  {
    JSONTokener jsontokener;
    jsontokener = new JSONTokener(json);
    UpdateInfo updateInfo = null;
    try
    {
        JSONObject jsonobject = (JSONObject)jsontokener.nextValue();
		
		if (!jsonobject.isNull("appType")) {
			jsonobject.getInt("appType");
		}
		
		if (!jsonobject.isNull("grade")) {
			int grade = jsonobject.getInt("grade");
			info.forceLevel = grade;
		} else {
			info.forceLevel = -1;
		}
		
		if (!jsonobject.isNull("ver")) {
			String ver = jsonobject.getString("ver");
			info.version = ver;
		} else {
			info.version = "";
		}
		
        if (!jsonobject.isNull("downloadPath")) {
            String downloadPath = jsonobject.getString("downloadPath");
			info.downloadPath = downloadPath;
		} else {
			info.downloadPath = "";
		}
		
		if (!jsonobject.isNull("memo")) {
			jsonobject.getString("memo");
       } 
        // Returns the parser's own info object, so a second call refills and returns the same
        // instance. Any JSONException returns null instead.
        updateInfo = info;
    }
    catch (JSONException jsonexception)
    {
        jsonexception.printStackTrace();
    }
        
    return updateInfo;
  }
}
