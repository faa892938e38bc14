package com.ibm.webnav.ui;

/**
 * Holds the copyright notice for this package's document base locator.
 */

public class WnDocumentBaseLocator {
    private static String getCopyright() {
        return "(C)Copyright Acme Holdings 2000, 2001";
    }
};
