// Stand-in for the installer engine: the product tree (/product.xml): the root properties
// (installLocation, displayName, locales, localeOption, selectedLocales ...) and the features
// in order, each with its product actions.
package com.installshield.product;

import com.installshield.wizard.Wizard;

import java.util.Hashtable;
import java.util.Vector;

public class ProductTree {

    /** localeOption values. */
    public static final int LOCALE_OPTION_SYSTEM = 1;
    public static final int LOCALE_OPTION_PROMPT = 2;
    public static final int LOCALE_OPTION_SYSTEM_THEN_PROMPT = 3;
    public static final int LOCALE_OPTION_SYSTEM_THEN_DEFAULT = 4;

    private Hashtable root = new Hashtable();
    private Vector features = new Vector();
    private Hashtable beans = new Hashtable();

    public Hashtable getRoot() {
        return root;
    }

    /** The features in order. */
    public Vector getFeatures() {
        return features;
    }

    public void addFeature(ProductBean feature) {
        features.addElement(feature);
        beans.put(feature.getBeanId(), feature);
    }

    public void addAction(ProductBean feature, ProductAction action) {
        feature.getChildren().addElement(action);
        beans.put(action.getBeanId(), action);
    }

    public ProductBean getBean(String id) {
        return (ProductBean) beans.get(id);
    }

    /** Installs the features whose active is true: ProductAction.install of each action. */
    public void install(Wizard wizard) {
        ProductActionSupport support = new ProductActionSupport();
        for (int f = 0; f < features.size(); f++) {
            ProductBean feature = (ProductBean) features.elementAt(f);
            if (!Boolean.TRUE.equals(feature.getProperties().get("active")) || !feature.conditionsTrue())
                continue;
            wizard.getServices().logEvent(this, "msg1", "Installing " + feature.getBeanId());
            Vector actions = feature.getChildren();
            for (int a = 0; a < actions.size(); a++) {
                ProductAction action = (ProductAction) actions.elementAt(a);
                if (!action.conditionsTrue())
                    continue;
                try {
                    action.install(support);
                } catch (ProductException e) {
                    wizard.getServices().logEvent(action, "err", e);
                } catch (RuntimeException e) {
                    wizard.getServices().logEvent(action, "err", e);
                }
            }
        }
    }
}
