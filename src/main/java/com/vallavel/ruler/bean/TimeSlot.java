package com.vallavel.ruler.bean;

/**
 * Replacement for the app-local ruler module: one recorded time slot shown as a bar on the
 * {@link com.vallavel.ruler.RulerView}. Times are epoch milliseconds.
 */
public class TimeSlot {

    // 录像类型 (videotype of the card reply)
    private int type;
    // 录像序号
    private int number;
    // 录像文件索引
    private int index;
    private long slotStartTime;
    private long slotEndTime;
    private long currentDayStartTimeMillis;

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getSlotStartTime() {
        return slotStartTime;
    }

    public void setSlotStartTime(long slotStartTime) {
        this.slotStartTime = slotStartTime;
    }

    public long getSlotEndTime() {
        return slotEndTime;
    }

    public void setSlotEndTime(long slotEndTime) {
        this.slotEndTime = slotEndTime;
    }

    public void setCurrentDayStartTimeMillis(long currentDayStartTimeMillis) {
        this.currentDayStartTimeMillis = currentDayStartTimeMillis;
    }
}
