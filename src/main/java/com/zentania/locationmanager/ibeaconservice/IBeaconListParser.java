/*
 * Turns a JSON array text into a list of IBeaconMan.IBeaconInfo objects. Callers construct it with
 * the text, call parse, then read getBeacons, which returns null until parse has run. Each array
 * element goes through parseBeacon, which fills absent or JSON-null keys with defaults and returns
 * null for an element it cannot read. Such elements are dropped rather than failing the whole
 * parse.
 */
package com.zentania.locationmanager.ibeaconservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IBeaconListParser
{
    private String json = "";
    private ArrayList beacons = null;
    private int count = 0;
    
    /**
     * Unreachable from outside the class, so outside callers must supply the JSON text.
     */
    private IBeaconListParser()
    {
    }
    
    public IBeaconListParser(String json)
    {
        this.json = json;
    }
    
    public final ArrayList getBeacons()
    {
        return this.beacons;
    }
    
    public final void parse()
    {
        // A fresh list on every call, so calling parse again replaces the earlier result; if the
        // text is not a JSON array, the exception is caught and this empty list remains.
        this.beacons = new ArrayList();
        try
        {
            JSONArray jsonArray = new JSONArray(this.json);
            this.count = jsonArray.length();
            
            if (this.count != 0) 
            {
               for (int i = 0; i < this.count; i++) 
               {
                    // A non-object element throws here, which ends the loop but keeps the entries
                    // already added.
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    IBeaconMan.IBeaconInfo beacon = parseBeacon(jsonObj);
                
                    if (null != beacon)
                    {
                        this.beacons.add(beacon);
                    }
                }
            }
                
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    private static IBeaconMan.IBeaconInfo parseBeacon(JSONObject obj)
    {
        IBeaconMan.IBeaconInfo info = new IBeaconMan.IBeaconInfo();
        try
        {
            if (!obj.isNull("name"))
                info.name = obj.getString("name");
            else
                info.name = "";
            
            if (!obj.isNull("status"))
                info.status = obj.getInt("status");
            else
                info.status = 0;
            
            if (!obj.isNull("major"))
                info.major = obj.getInt("major");
            else
                info.major = 0;
            
            if (!obj.isNull("minor"))
                info.minor = obj.getInt("minor");
            else
                info.minor = 0;
            
            if (!obj.isNull("uuid"))
                info.uuid = obj.getInt("uuid");
            else
                info.uuid = 0;
            
            if (!obj.isNull("beaconId"))
                info.beaconId = obj.getInt("beaconId");
            else
                info.beaconId = 0;
            
            if (!obj.isNull("trackerId"))
                info.trackerId = obj.getInt("trackerId");
            else
                info.trackerId = 0;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            info = null;
        }
        
        return info;
    }
}
