// Stand-in for the installer engine: an error of the variable database.
package com.installshield.database;

public class ISDatabaseException extends Exception {

    public ISDatabaseException(String message) {
        super(message);
    }
}
