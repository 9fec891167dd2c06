/*
 * Holds a user's name plus score, first and step as strings; the name-only constructor sets those
 * three to empty strings rather than null.
 */
package org.cocos2dx.models;

public class QCUserData {
	public String name;
	public String score;
	public String first;
	public String step;
	 
	public QCUserData()
	{}
	
	public QCUserData(String name)
	{
		this.name = name;
		this.step = "";
		this.score = "";
		this.first = "";
	}
}
