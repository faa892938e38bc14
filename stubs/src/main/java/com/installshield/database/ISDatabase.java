// Stand-in for the installer engine: the variable database of a run (IS variables, $V(name)).
package com.installshield.database;

import com.installshield.database.designtime.ISDatabaseDef;

public class ISDatabase {

    private ISDatabaseDef def = new ISDatabaseDef();

    /** The current value, or null for a variable that is not defined. */
    public String getVariableValue(String name) throws ISDatabaseException {
        return def.getVariable(name) == null ? null : def.getVariable(name).getValue();
    }

    public void setVariableValue(String name, String value) throws ISDatabaseException {
        def.defineVariable(name, value);
    }

    public ISDatabaseDef getDatabaseDef() {
        return def;
    }
}
