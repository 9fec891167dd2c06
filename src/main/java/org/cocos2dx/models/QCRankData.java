/*
 * Holds a name and an int value; toJsonString pairs them with a uuid given by the caller in a new
 * JSON object (keys uid, data, name) and returns its text.
 */
package org.cocos2dx.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * name and data are ordinary Java fields, not entries of the JSONObject this class extends, so
 * they reach JSON only through toJsonString.
 */
public class QCRankData extends JSONObject{
	public String name;
	public int data;
	
	public QCRankData()
	{}
	
	public QCRankData(String name, int data)
	{
		this.name = name;
		this.data = data;
	}
	
	public String toJsonString(String uuid)
	{
        JSONObject item = new JSONObject();
        
        try {
			item.put("uid", uuid);
			item.put("data", data);
			item.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item.toString();
	}
}
