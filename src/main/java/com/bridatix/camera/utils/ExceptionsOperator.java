package com.bridatix.camera.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns an exception into text for the log.
 */
public class ExceptionsOperator {

    /** The exception's full stack trace. */
    public static String getExceptionInfo(Exception e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
