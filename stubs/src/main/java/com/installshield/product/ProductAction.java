// Stand-in for the installer engine: a product bean that does work when its feature installs.
package com.installshield.product;

import com.installshield.wizard.service.ServiceException;

public class ProductAction extends ProductBean {

    public void install(ProductActionSupport support) throws ProductException {
    }

    public void build(ProductBuilderSupport support) {
    }

    public Object getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public String resolveString(String s) {
        return getServices().resolveString(s);
    }

    public void logEvent(Object src, String type, Object msg) {
        getServices().logEvent(src, type, msg);
    }
}
