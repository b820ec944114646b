package com.bridatix.camera.presenter.tools;

import com.bridatix.camera.models.event.AlarmsBean;

import java.util.ArrayList;
import java.util.List;

public class EventFragmentTools
{
	private static final String TAG = EventFragmentTools.class.getCanonicalName();
	// 原始消息数据
	private List<AlarmsBean> messages;
	// 处理数据得到的不重复时间的消息列表
	private List<SameTimeMessage> sameTimeMessages;
	
	public EventFragmentTools(List<AlarmsBean> messages)
	{
		super();
		this.messages = messages;
		sameTimeMessages = new ArrayList<SameTimeMessage>();
	}

	/***
	 * 获取数据，按报警时间分组
	 */
	public List<SameTimeMessage> getOrderMsgs()
	{
		for (int i = 0; i < messages.size(); i++)
		{	
			boolean isNewTime = true;
			AlarmsBean msg = messages.get(i);
			// Skips messages with no usable image URL, including "NoSuchKey", or with an empty
			// video URL.
			if(msg.getImageUrl() != null && !msg.getImageUrl().equals("") && !msg.getImageUrl().equals("NoSuchKey") 
					&& !msg.getVideoUrl().equals("")){
				
				String strDate = "" + msg.getAlarmTime();
				if(i == 0)
				{
					SameTimeMessage sameTMsg = new SameTimeMessage(strDate , msg);
					sameTimeMessages.add(sameTMsg);
				}
				else
				{
					for (int j = 0; j < sameTimeMessages.size(); j++)
					{
						String sameTime = sameTimeMessages.get(j).getTime();
						if (strDate.equals(sameTime))
						{
							isNewTime = false;
							sameTimeMessages.get(j).getMessages().add(msg);
						}
					}
					if (isNewTime)
					{
						SameTimeMessage sameTMsg = new SameTimeMessage(
								strDate, msg);
						sameTimeMessages.add(sameTMsg);
					}		
				
				}
			}
		}
		return sameTimeMessages;
	}
}
