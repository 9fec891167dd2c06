/*
 * Plain holder for a named record with a uuid and an int value; toJsonObject writes it as a new
 * JSON object under the keys uid, data and name.
 */
package org.cocos2dx.models;

import org.json.JSONException;
import org.json.JSONObject;

public class QCModeData {
	public String uuid;
	public String name;
	public int data;
	 
	public QCModeData()
	{}
	
	public QCModeData(String name, String uuid, int data)
	{
		this.name = name;
		this.uuid = uuid;
		this.data = data;
	}
	
	public JSONObject toJsonObject()
	{
        JSONObject item = new JSONObject();
        
        // A JSONException is only printed, so the caller gets back an object that may lack some
        // keys rather than an error.
        try {
			item.put("uid", uuid);
			item.put("data", data);
			item.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}
}
