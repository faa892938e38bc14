// Stand-in for the installer engine: the uninstall feature panel, where the user picks the
// features to remove. It lists the installed features (active true) as check boxes, labelled by
// their displayName (else their id) and checked as their activeForUninstall stands when the
// panel is entered; leaving it sets each listed feature's activeForUninstall to its box. With
// -silent the choice is the property features (a comma list of feature ids) of the definition.
package com.installshield.product.wizardbeans;

import com.installshield.product.ProductBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class UninstallFeaturePanel extends WizardPanel {

    private String features = "";
    private Vector installed = new Vector();
    private ChoiceComponent choice = new ChoiceComponent();

    public UninstallFeaturePanel() {
        setTitle("Features to uninstall");
        setDescription("Select the features of $P(displayName) to uninstall.");
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public boolean queryEnter(WizardBeanEvent evt) {
        installed.removeAllElements();
        Vector all = getWizard().getProductTree().getFeatures();
        for (int f = 0; f < all.size(); f++)
            if (Boolean.TRUE.equals(((ProductBean) all.elementAt(f)).getProperties().get("active")))
                installed.addElement(all.elementAt(f));
        String[] labels = new String[installed.size()];
        int[] chosen = new int[installed.size()];
        List silentChoice = Arrays.asList(features.split(" *, *"));
        for (int f = 0; f < labels.length; f++) {
            ProductBean feature = (ProductBean) installed.elementAt(f);
            Hashtable p = feature.getProperties();
            labels[f] = p.get("displayName") == null ? feature.getBeanId() : resolveString((String) p.get("displayName"));
            boolean on = evt.getUserInterface() == null ? silentChoice.contains(feature.getBeanId())
                    : Boolean.TRUE.equals(p.get("activeForUninstall"));
            chosen[f] = on ? f : -1;
        }
        choice.setOptions(labels);
        choice.setSelectedIndexes(chosen);
        return true;
    }

    protected void createUI(WizardBeanEvent evt) {
        choice.createComponentUI();
        getContentPane().add(choice, BorderLayout.NORTH);
    }

    public void execute(WizardBeanEvent evt) {
        int[] chosen = choice.getSelectedIndexes();
        for (int f = 0; f < installed.size(); f++)
            ((ProductBean) installed.elementAt(f)).getProperties().put("activeForUninstall",
                    Boolean.valueOf(Arrays.binarySearch(chosen, f) >= 0));
    }
}
