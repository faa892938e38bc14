// Stand-in for the installer engine: build-time support. Every service is served to every bean
// at run time, so the required services are only noted.
package com.installshield.wizard;

import java.util.Vector;

public class WizardBuilderSupport {

    private Vector services = new Vector();

    public void putRequiredService(String name) {
        if (!services.contains(name))
            services.addElement(name);
    }

    public Vector getRequiredServices() {
        return services;
    }
}
