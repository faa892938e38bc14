// Stand-in for the installer engine: text output of console mode.
package com.installshield.util;

public class TTYDisplay {

    public static void initialize() {
    }

    public static void showNewline() {
        System.out.println();
    }

    public static void showText(String text) {
        System.out.print(text);
    }
}
