// Stand-in for the installer engine: one IS variable.
package com.installshield.database.designtime;

public class ISVariableDef {

    private String value;

    public ISVariableDef(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
