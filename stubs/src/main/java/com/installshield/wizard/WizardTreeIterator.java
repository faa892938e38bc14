// Stand-in for the installer engine: walks the wizard's beans in order.
package com.installshield.wizard;

import java.util.Vector;

public class WizardTreeIterator {

    private static final Object END = new Object();
    private Vector beans;

    public WizardTreeIterator(Vector beans) {
        this.beans = beans;
    }

    /** The bean after the given one, or end(). */
    public Object getNext(WizardBean bean) {
        int i = beans.indexOf(bean);
        if (i < 0 || i + 1 >= beans.size())
            return END;
        return beans.elementAt(i + 1);
    }

    public Object end() {
        return END;
    }
}
