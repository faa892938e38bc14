// Stand-in for the installer engine: the product service over the wizard's product tree.
// Bean id null names the product root; absoluteInstallLocation is installLocation resolved and
// made absolute.
package com.installshield.product.service.product;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductTree;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ProductService {

    public static final String NAME = "productService";

    private Wizard wizard;

    public ProductService(Wizard wizard) {
        this.wizard = wizard;
    }

    /**
     * The url argument is ignored in this stub, which always reads the wizard's own product tree,
     * unlike the engine's product service, where that argument names the product source whose
     * beans are read.
     */
    public Object getProductBeanProperty(String url, String beanId, String prop)
            throws ServiceException {
        if (beanId == null && prop.equals("absoluteInstallLocation")) {
            String location = wizard.getServices().resolveString((String) tree().getRoot().get("installLocation"));
            if (location.length() == 0 || location.matches("^[A-Za-z]:.*"))
                return location;
            return new File(location).getAbsolutePath();
        }
        return properties(beanId).get(prop);
    }

    public void setProductBeanProperty(String url, String beanId, String prop, Object value)
            throws ServiceException {
        properties(beanId).put(prop, value);
    }

    /** The locales of the product (root property locales, comma separated). */
    public String[] getProductLocales(String url) throws ServiceException {
        Object locales = tree().getRoot().get("locales");
        StringTokenizer st = new StringTokenizer(locales == null ? "" : locales.toString(), ",");
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++)
            result[i] = st.nextToken().trim();
        return result;
    }

    public Object getProductTreeProperty(String url, String prop) throws ServiceException {
        return tree().getRoot().get(prop);
    }

    public void setProductTreeProperty(String url, String prop, Object value)
            throws ServiceException {
        tree().getRoot().put(prop, value);
    }

    private ProductTree tree() {
        return wizard.getProductTree();
    }

    private Hashtable properties(String beanId) throws ServiceException {
        if (beanId == null)
            return tree().getRoot();
        ProductBean bean = tree().getBean(beanId);
        if (bean == null)
            throw new ServiceException("no product bean " + beanId);
        return bean.getProperties();
    }
}
