/*
 * Serializable holder for one entry's metadata: a channel number, two int flags, start and end
 * times each split into six int fields, file size, start cluster, a drive number and a hint byte,
 * a p2ptype code, and start and end times as strings. The three long constructors all forward to
 * CreateDirInfo, which assigns every field. Each of them fixes some values itself: p2ptype or the
 * string times, or zeros for the fields the constructor does not take. The four-argument
 * constructor skips CreateDirInfo and leaves every other field at its declared default.
 */
package com.bridatix.camera.utils;

import java.io.Serializable;

public class DirInfo  implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes them
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -120436397578352944L;
	
	
	
	/**
	 * These zero defaults stay in place only when the four-argument constructor is used, because
	 * CreateDirInfo overwrites every field.
	 */
	int dirInfo_channel = 0;
	int dirInfo_usAorV = 0;
	int dirInfo_usAlarm = 0;
	
	/**
	 * No range check is made anywhere in the class, so any int is stored as given, including a
	 * month of 0 or 13.
	 */
	int dirStartTime_year = 0;
	int dirStartTime_month = 0;
	int dirStartTime_day = 0;
	int dirStartTime_hour = 0;
	int dirStartTime_minute= 0;
	int dirStartTime_second = 0;

	
	int dirEndTime_year = 0;
	int dirEndTime_month = 0;
	int dirEndTime_day = 0;
	int dirEndTime_hour = 0;
	int dirEndTime_minute= 0;
	int dirEndTime_second = 0;

	

	int fileSize = 0;
	int startCluster = 0;
	
	byte driveNo = 0;
	byte hint = 0;
	
	/**
	 * The string times are independent of the int time fields and nothing keeps the two in sync.
	 * The first two constructors store "" here, and the four-argument one stores exactly what it
	 * is passed.
	 */
	String startTime;
	String endTime;
	
	/**
	 * Set to Constants.P2PType_VVNAT by the first constructor and to Constants.P2PType_MN by the
	 * third; the second and fourth take it from the caller.
	 */
	int p2ptype = 0;
	
	
	
	
	public int getP2ptype() {
		return p2ptype;
	}
	public void setP2ptype(int p2ptype) {
		this.p2ptype = p2ptype;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getDirInfo_channel() {
		return dirInfo_channel;
	}
	public void setDirInfo_channel(int dirInfo_channel) {
		this.dirInfo_channel = dirInfo_channel;
	}
	public int getDirInfo_usAorV() {
		return dirInfo_usAorV;
	}
	public void setDirInfo_usAorV(int dirInfo_usAorV) {
		this.dirInfo_usAorV = dirInfo_usAorV;
	}
	public int getDirInfo_usAlarm() {
		return dirInfo_usAlarm;
	}
	public void setDirInfo_usAlarm(int dirInfo_usAlarm) {
		this.dirInfo_usAlarm = dirInfo_usAlarm;
	}
	public int getDirStartTime_year() {
		return dirStartTime_year;
	}
	public void setDirStartTime_year(int dirStartTime_year) {
		this.dirStartTime_year = dirStartTime_year;
	}
	public int getDirStartTime_month() {
		return dirStartTime_month;
	}
	public void setDirStartTime_month(int dirStartTime_month) {
		this.dirStartTime_month = dirStartTime_month;
	}
	public int getDirStartTime_day() {
		return dirStartTime_day;
	}
	public void setDirStartTime_day(int dirStartTime_day) {
		this.dirStartTime_day = dirStartTime_day;
	}
	public int getDirStartTime_hour() {
		return dirStartTime_hour;
	}
	public void setDirStartTime_hour(int dirStartTime_hour) {
		this.dirStartTime_hour = dirStartTime_hour;
	}
	public int getDirStartTime_minute() {
		return dirStartTime_minute;
	}
	public void setDirStartTime_minute(int dirStartTime_minute) {
		this.dirStartTime_minute = dirStartTime_minute;
	}
	public int getDirStartTime_second() {
		return dirStartTime_second;
	}
	public void setDirStartTime_second(int dirStartTime_second) {
		this.dirStartTime_second = dirStartTime_second;
	}
	public int getDirEndTime_year() {
		return dirEndTime_year;
	}
	public void setDirEndTime_year(int dirEndTime_year) {
		this.dirEndTime_year = dirEndTime_year;
	}
	public int getDirEndTime_month() {
		return dirEndTime_month;
	}
	public void setDirEndTime_month(int dirEndTime_month) {
		this.dirEndTime_month = dirEndTime_month;
	}
	public int getDirEndTime_day() {
		return dirEndTime_day;
	}
	public void setDirEndTime_day(int dirEndTime_day) {
		this.dirEndTime_day = dirEndTime_day;
	}
	public int getDirEndTime_hour() {
		return dirEndTime_hour;
	}
	public void setDirEndTime_hour(int dirEndTime_hour) {
		this.dirEndTime_hour = dirEndTime_hour;
	}
	public int getDirEndTime_minute() {
		return dirEndTime_minute;
	}
	public void setDirEndTime_minute(int dirEndTime_minute) {
		this.dirEndTime_minute = dirEndTime_minute;
	}
	public int getDirEndTime_second() {
		return dirEndTime_second;
	}
	public void setDirEndTime_second(int dirEndTime_second) {
		this.dirEndTime_second = dirEndTime_second;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public int getStartCluster() {
		return startCluster;
	}
	public void setStartCluster(int startCluster) {
		this.startCluster = startCluster;
	}
	public byte getDriveNo() {
		return driveNo;
	}
	public void setDriveNo(byte driveNo) {
		this.driveNo = driveNo;
	}
	public byte getHint() {
		return hint;
	}
	public void setHint(byte hint) {
		this.hint = hint;
	}
	
	/**
	 * Forwards every value to CreateDirInfo, adding Constants.P2PType_VVNAT as p2ptype and "" for
	 * both string times.
	 */
	public DirInfo( 	int ndirInfo_channel,
						int ndirInfo_usAorV,
						int ndirInfo_usAlarm,
								
						int ndirStartTime_year,
						int ndirStartTime_month,
						int ndirStartTime_day,
						int ndirStartTime_hour,
						int ndirStartTime_minute,
						int ndirStartTime_second,
						
						int ndirEndTime_year,
						int ndirEndTime_month,
						int ndirEndTime_day,
						int ndirEndTime_hour,
						int ndirEndTime_minute,
						int ndirEndTime_second,
								
						int 	nfileSize,
						int 	nstartCluster,
						byte 	btdriveNo,
						byte 	bthint) 
	
	{
		
		CreateDirInfo(ndirInfo_channel, ndirInfo_usAorV, ndirInfo_usAlarm, 
				ndirStartTime_year,
				ndirStartTime_month,
				ndirStartTime_day,
				ndirStartTime_hour,
				ndirStartTime_minute,
				ndirStartTime_second,
				ndirEndTime_year,
				ndirEndTime_month,
				ndirEndTime_day,
				ndirEndTime_hour,
				ndirEndTime_minute,
				ndirEndTime_second,
				nfileSize, nstartCluster, btdriveNo, bthint,Constants.P2PType_VVNAT,"","");
			
	
	}
	
/**
 * Same as the previous constructor, except that p2ptype comes from the caller instead of
 * Constants.P2PType_VVNAT.
 */
public DirInfo( 	int ndirInfo_channel,
							int ndirInfo_usAorV,
							int ndirInfo_usAlarm,
									
							int ndirStartTime_year,
							int ndirStartTime_month,
							int ndirStartTime_day,
							int ndirStartTime_hour,
							int ndirStartTime_minute,
							int ndirStartTime_second,
							
							int ndirEndTime_year,
							int ndirEndTime_month,
							int ndirEndTime_day,
							int ndirEndTime_hour,
							int ndirEndTime_minute,
							int ndirEndTime_second,
									
							int 	nfileSize,
							int 	nstartCluster,
							byte 	btdriveNo,
							byte 	bthint,
							int nP2ptype) 
		
		{
			
			CreateDirInfo(ndirInfo_channel, ndirInfo_usAorV, ndirInfo_usAlarm, 
					ndirStartTime_year,
					ndirStartTime_month,
					ndirStartTime_day,
					ndirStartTime_hour,
					ndirStartTime_minute,
					ndirStartTime_second,
					ndirEndTime_year,
					ndirEndTime_month,
					ndirEndTime_day,
					ndirEndTime_hour,
					ndirEndTime_minute,
					ndirEndTime_second,
					nfileSize, nstartCluster, btdriveNo, bthint,nP2ptype,"","");
				
		
		}
	/**
	 * Takes only the channel and times. It passes 0 for usAorV, usAlarm, fileSize and startCluster
	 * and (byte) 0 for driveNo and hint. It stores Constants.P2PType_MN as p2ptype and keeps the
	 * string times as passed.
	 */
	public DirInfo( 	
			int ndirInfo_channel,	
					int ndirStartTime_year,
					int ndirStartTime_month,
					int ndirStartTime_day,
					int ndirStartTime_hour,
					int ndirStartTime_minute,
					int ndirStartTime_second,
					
					int ndirEndTime_year,
					int ndirEndTime_month,
					int ndirEndTime_day,
					int ndirEndTime_hour,
					int ndirEndTime_minute,
					int ndirEndTime_second,
					int np2ptype,
					String strStartTime,String strEndTime)																
	
	{
		
		CreateDirInfo(ndirInfo_channel,0, 0, 
				ndirStartTime_year,
				ndirStartTime_month,
				ndirStartTime_day,
				ndirStartTime_hour,
				ndirStartTime_minute,
				ndirStartTime_second,
				ndirEndTime_year,
				ndirEndTime_month,
				ndirEndTime_day,
				ndirEndTime_hour,
				ndirEndTime_minute,
				ndirEndTime_second,
				0, 0, (byte)0, (byte)0,Constants.P2PType_MN,strStartTime,strEndTime);
			
	
	}
	/**
	 * Sets just these four fields, so the twelve int time fields, fileSize, startCluster, driveNo,
	 * hint and both flag fields keep their zero defaults.
	 */
	public DirInfo(String startTime,String endTime,int dirInfo_channel,int p2ptype)
	{
		this.startTime   = startTime;
		this.endTime     = endTime;
		this.p2ptype     = p2ptype;
		this.dirInfo_channel = dirInfo_channel;
	}
	
	/**
	 * Public, so it can also be called on an existing instance. It assigns all 22 fields, so
	 * nothing from the earlier state survives the call.
	 */
	public void CreateDirInfo( int ndirInfo_channel,
			int ndirInfo_usAorV,
			int ndirInfo_usAlarm,
					
			int ndirStartTime_year,
			int ndirStartTime_month,
			int ndirStartTime_day,
			int ndirStartTime_hour,
			int ndirStartTime_minute,
			int ndirStartTime_second,
			
			int ndirEndTime_year,
			int ndirEndTime_month,
			int ndirEndTime_day,
			int ndirEndTime_hour,
			int ndirEndTime_minute,
			int ndirEndTime_second,
					
			int 	nfileSize,
			int 	nstartCluster,
			byte 	btdriveNo,
			byte 	bthint,int nP2PType,String strStartTime,String strEndTime)
	{
			dirInfo_channel = ndirInfo_channel;
			dirInfo_usAorV = ndirInfo_usAorV;
			dirInfo_usAlarm = ndirInfo_usAlarm;
			
			dirStartTime_year = ndirStartTime_year;
			dirStartTime_month = ndirStartTime_month;
			dirStartTime_day = ndirStartTime_day;
			dirStartTime_hour = ndirStartTime_hour;
			dirStartTime_minute = ndirStartTime_minute;
			dirStartTime_second = ndirStartTime_second;
			
			dirEndTime_year = ndirEndTime_year;
			dirEndTime_month = ndirEndTime_month;
			dirEndTime_day = ndirEndTime_day;
			dirEndTime_hour = ndirEndTime_hour;
			dirEndTime_minute = ndirEndTime_minute;
			dirEndTime_second = ndirEndTime_second;
				
			fileSize = nfileSize;
		    startCluster = nstartCluster;			
			driveNo = btdriveNo;
			hint = bthint;
			p2ptype = nP2PType;
			
			// Stored as passed with no null check, so getStartTime and getEndTime can return null.
			startTime = strStartTime;
			endTime = strEndTime;
	}
	
	
	
}
