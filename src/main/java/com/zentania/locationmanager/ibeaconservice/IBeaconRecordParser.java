/*
 * Parses a JSON array text into IBeaconRecordMan.IBeaconRecordInfo entries, each holding a
 * beaconId and a recordId. Construct it with the text, call parse, then call getRecords, which is
 * null until parse runs. Elements that parseRecord cannot read are skipped. A malformed outer
 * array leaves the list empty, or holding the entries read before the failure.
 */
package com.zentania.locationmanager.ibeaconservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IBeaconRecordParser
{
    private String json = "";
    private ArrayList records = null;
    private int count = 0;
    
    public IBeaconRecordParser(String json)
    {
        this.json = json;
    }
    
    public final ArrayList getRecords()
    {
        return this.records;
    }
    
    public final void parse()
    {
        this.records = new ArrayList();
        try
        {
            JSONArray jsonArray = new JSONArray(this.json);
            this.count = jsonArray.length();
            
            if (this.count != 0) 
            {
               for (int i = 0; i < this.count; i++) 
               {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    IBeaconRecordMan.IBeaconRecordInfo record = parseRecord(jsonObj);
                
                    if (null != record)
                    {
                        this.records.add(record);
                    }
                }
            }
                
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    private static IBeaconRecordMan.IBeaconRecordInfo parseRecord(JSONObject obj)
    {
        IBeaconRecordMan.IBeaconRecordInfo info = new IBeaconRecordMan.IBeaconRecordInfo();
        try
        {
            // Absent or null keys default to -1 here, not 0 as in the other parsers, so
            // {"beaconId":5} gives beaconId 5 and recordId -1. A value getInt cannot read as a
            // number throws, and the whole record becomes null.
            if (!obj.isNull("beaconId"))
                info.beaconId = obj.getInt("beaconId");
            else
                info.beaconId = -1;
            
            if (!obj.isNull("recordId"))
                info.recordId = obj.getInt("recordId");
            else
                info.recordId = -1;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            info = null;
        }
        
        return info;
    }
}
