// Stand-in for the installer engine: the install log. Lines go to the file named by the system
// property is.log, else to standard output.
package com.installshield.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class Log {

    public static final String DBG = "dbg";
    public static final String MSG1 = "msg1";
    public static final String MSG2 = "msg2";
    public static final String WARNING = "wrn";
    public static final String ERROR = "err";

    public synchronized void logEvent(Object src, String type, Object msg) {
        String text = msg instanceof Throwable ? trace((Throwable) msg) : String.valueOf(msg);
        String source = src == null ? "" : src.getClass().getName();
        String line = "(" + type + ") " + source + ": " + text;
        String file = System.getProperty("is.log");
        if (file == null) {
            System.out.println(line);
            return;
        }
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file, true));
            out.println(line);
            out.close();
        } catch (IOException e) {
            System.out.println(line);
        }
    }

    private static String trace(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
