/*
 * Reads a JSON array text into UUIDManagerMan.UUIDManagerInfo entries, each an id with a name and
 * a uuid string. Use it in this order: constructor, parse, then getUuidManagers. The getter
 * returns null before parse and a new list after each call. Entries that parseUuidManager rejects
 * are left out, and a failure on the array itself keeps whatever entries came before it.
 */
package com.zentania.locationmanager.ibeaconservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UUIDManagerListParser
{
    private String json = "";
    private ArrayList uuidManagers = null;
    private int count = 0;
    
    public UUIDManagerListParser(String json)
    {
        this.json = json;
    }
    
    public final ArrayList getUuidManagers()
    {
        return this.uuidManagers;
    }
    
    public final void parse()
    {
        this.uuidManagers = new ArrayList();
        try
        {
            JSONArray jsonArray = new JSONArray(this.json);
            this.count = jsonArray.length();
            
            if (this.count != 0) 
            {
               for (int i = 0; i < this.count; i++) 
               {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    UUIDManagerMan.UUIDManagerInfo uuidManager = parseUuidManager(jsonObj);
                
                    if (null != uuidManager)
                    {
                        this.uuidManagers.add(uuidManager);
                    }
                }
            }
                
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    private static UUIDManagerMan.UUIDManagerInfo parseUuidManager(JSONObject obj)
    {
        UUIDManagerMan.UUIDManagerInfo info = new UUIDManagerMan.UUIDManagerInfo();
        try
        {
            // Unlike the beacon parser, this one reads uuid as text. Missing or null keys give id
            // 0 and empty strings, and an id that is not numeric makes the entry null.
            if (!obj.isNull("id"))
                info.id = obj.getInt("id");
            else
                info.id = 0;
            
            if (!obj.isNull("name"))
                info.name = obj.getString("name");
            else
                info.name = "";
            
            if (!obj.isNull("uuid"))
                info.uuid = obj.getString("uuid");
            else
                info.uuid = "";
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            info = null;
        }
        
        return info;
    }
}
