/*
 * Converts a JSON array text into SearchMessageMan.SearchMessageInfo entries. The caller builds
 * the parser with the text, calls parse, then reads getMessages, which stays null until parse has
 * run. parse walks the array and hands each object to parseSearchMessage. An element that cannot
 * be read yields null and is left out, while an error in the array itself stops the walk and keeps
 * what was already collected.
 */
package com.zentania.locationmanager.ibeaconservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchMessageListParser
{
    private String json = "";
    private ArrayList messages = null;
    private int count = 0;
    
    /**
     * With no text, json stays the empty string, which JSONArray rejects with a JSONException, so
     * parse ends with an empty list.
     */
    public SearchMessageListParser() {}
    
    public SearchMessageListParser(String json)
    {
        this.json = json;
    }
    
    public final ArrayList getMessages()
    {
        return this.messages;
    }
    
    public final void parse()
    {
        // Replaced on each parse call; a caller holding the previous list keeps the old one.
        this.messages = new ArrayList();
        try
        {
            JSONArray jsonArray = new JSONArray(this.json);
            this.count = jsonArray.length();
            
            if (this.count != 0) 
            {
               for (int i = 0; i < this.count; i++) 
               {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    SearchMessageMan.SearchMessageInfo message = parseSearchMessage(jsonObj);
                
                    if (null != message)
                    {
                        this.messages.add(message);
                    }
                }
            }
                
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Public and static, so a single JSON object can be converted without a parser instance;
     * returns null if any present field has a type its getter cannot read.
     */
    public static SearchMessageMan.SearchMessageInfo parseSearchMessage(JSONObject obj)
    {
        SearchMessageMan.SearchMessageInfo info = new SearchMessageMan.SearchMessageInfo();
        try
        {
            // Absent or JSON-null keys become "" for text fields and 0 for numbers. A missing
            // value therefore cannot be told apart from a real empty string or zero, and this
            // includes a 0,0 position.
            if (!obj.isNull("name"))
                info.name = obj.getString("name");
            else
                info.name = "";
            
            if (!obj.isNull("feature"))
                info.feature = obj.getString("feature");
            else
                info.feature = "";
            
            if (!obj.isNull("link"))
                info.link = obj.getString("link");
            else
                info.link = "";
            
            if (!obj.isNull("finder"))
                info.finder = obj.getString("finder");
            else
                info.finder = "";
            
            // getDouble also accepts numeric text, so "latitude":"31.5" yields 31.5, while text
            // such as "north" throws and discards the whole entry.
            if (!obj.isNull("latitude"))
                info.latitude = obj.getDouble("latitude");
            else
                info.latitude = 0;
            
            if (!obj.isNull("longitude"))
                info.longitude = obj.getDouble("longitude");
            else
                info.longitude = 0;
            
            if (!obj.isNull("recordTime"))
                info.recordTime = obj.getString("recordTime");
            else
                info.recordTime = "";
            
            if (!obj.isNull("title"))
                info.title = obj.getString("title");
            else
                info.title = "";
            
            if (!obj.isNull("lostTime"))
                info.lostTime = obj.getString("lostTime");
            else
                info.lostTime = "";
            
            if (!obj.isNull("lostLocation"))
                info.lostLocation = obj.getString("lostLocation");
            else
                info.lostLocation = "";
            
            if (!obj.isNull("photo1"))
                info.photo1 = obj.getString("photo1");
            else
                info.photo1 = "";
            
            if (!obj.isNull("photo2"))
                info.photo2 = obj.getString("photo2");
            else
                info.photo2 = "";
            
            // recordId is the only integer field; getInt cuts a fractional number such as 7.9 to
            // 7.
            if (!obj.isNull("recordId"))
                info.recordId = obj.getInt("recordId");
            else
                info.recordId = 0;
            
            if (!obj.isNull("photo3"))
                info.photo3 = obj.getString("photo3");
            else
                info.photo3 = "";
            
            if (!obj.isNull("findTime"))
                info.findTime = obj.getString("findTime");
            else
                info.findTime = "";
            
            if (!obj.isNull("headUrl"))
                info.headUrl = obj.getString("headUrl");
            else
                info.headUrl = "";
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            info = null;
        }
        
        return info;
    }
}
