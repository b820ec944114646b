/*
 * Groups alarm entries that share one timestamp string, together with that timestamp and a
 * position in some list, and is Serializable so a whole group can be stored or passed as one
 * object.
 */
package com.bridatix.camera.presenter.tools;

import com.bridatix.camera.models.event.AlarmsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 相同时间戳的消息列表
 * 
 */
public class SameTimeMessage implements Serializable 
{
	
	private static final long serialVersionUID = 1L;
	
	public static final String KEY = SameTimeMessage.class.getSimpleName();

	
	//消息列表
	private List<AlarmsBean> messages = new ArrayList<AlarmsBean>();
	// 时间戳  
	private String time;
	// 列表里的位置
	private int position;

	public SameTimeMessage(){
		super();
	}
	
	public SameTimeMessage(String time , AlarmsBean msg)
	{
		super();
		this.messages.clear();
		this.messages.add(msg);
		this.time = time;
	}
	
	public void setTime(String time)
	{
		this.time = time;
	}

	public String getTime()
	{
		return time;
	}

	/**
	 * Copies the entries into the existing list, so later edits to the caller's list leave this
	 * group unchanged.
	 */
	public void setMessages(List<AlarmsBean> messages)
	{
		this.messages.clear();
		this.messages.addAll(messages);
	}

	public void addMessage(AlarmsBean msg)
	{
		this.messages.add(msg);
	}

	/**
	 * Returns the internal list itself, so changes made by a caller alter this group.
	 */
	public List<AlarmsBean> getMessages()
	{
		return messages;
	}
	
	public void clear()
	{
		this.messages.clear();
		this.time = "";
		// Marks that there is no position, whereas a new default instance holds 0 and a null time.
		this.position = -1;
	}
	
	public void setPosition(int index)
	{
		this.position  = index;
	}
	
	public int getPosition()
	{
		return position;
	}
}
