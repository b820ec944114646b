package com.bridatix.camera.opengl;

import java.util.Calendar;

/**
 * One recorded span on the time scale: start, end and the record type, which picks the colour.
 */
public class RecordTimeBean {
    public Calendar startTime;
    public Calendar endTime;
    public int type;
}
