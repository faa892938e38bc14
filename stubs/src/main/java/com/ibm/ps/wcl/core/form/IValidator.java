/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what checks a value posted into an input component before the component takes it.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;

public interface IValidator
{
    /** true when newValue may be taken; newValue is the posted text, or the posted indexes. */
    public boolean validate(TriggerContext tc, WComponent component, Object newValue);
}
