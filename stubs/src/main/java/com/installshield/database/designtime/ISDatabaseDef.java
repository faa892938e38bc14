// Stand-in for the installer engine: the variable definitions of the database.
package com.installshield.database.designtime;

import java.util.Hashtable;

public class ISDatabaseDef {

    private Hashtable variables = new Hashtable();

    /** The variable, or null when it is not defined. */
    public ISVariableDef getVariable(String name) {
        return (ISVariableDef) variables.get(name);
    }

    public void defineVariable(String name, String value) {
        ISVariableDef var = getVariable(name);
        if (var == null)
            variables.put(name, new ISVariableDef(value));
        else
            var.setValue(value);
    }
}
