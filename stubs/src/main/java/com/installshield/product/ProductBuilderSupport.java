// Stand-in for the installer engine: build-time support of product beans. Every service is
// served at run time, so the required services are only noted.
package com.installshield.product;

import java.util.Vector;

public class ProductBuilderSupport {

    private Vector services = new Vector();

    public void putRequiredService(String name) {
        if (!services.contains(name))
            services.addElement(name);
    }
}
