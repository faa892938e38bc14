package com.installshield.product.wizardbeans;

import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocaleUtils;
import com.installshield.util.PropertyUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.InsetsPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This panel is where the user selects which locale to install.
**/
public class LocalePanel extends ExtendedWizardPanel implements ChoiceComponentListener {

	/**
	 * Product tree location used by every ProductService call in this panel.
	 */
	private String productURL = "/product.xml";
	private boolean multipleSelection = true;
	private boolean requireSelection = true;
	private boolean autoSelect = true;
	private int localeOption = 0; 

	private ChoiceComponent choiceComponent = null;
	private Container baseContainer = null;
	private Locale [] locales = null;
	/**
	 * Last computed enabled state for the Next button.
	 */
	private boolean canContinue = true;

/**
 * LocalePanel constructor
**/
	public LocalePanel() {
		setDescription("$L(com.installshield.product.i18n.ProductResources, LocalePanel.description, $P(displayName))");
		setTitle("$L(com.installshield.product.i18n.ProductResources, LocalePanel.title)");
	}

	/**
	 * Respond to a list selection.
	 * @param evt com.installshield.wizardx.ui.ChoiceComponentEvent
	 */
	public void choiceComponentStateChanged(ChoiceComponentEvent evt) {
		// Next is re-evaluated on every change, so requireSelection takes effect at once.
		refreshNext();
	}

	/**
	 * Given an array of locales for the list and an array of locales to pre-select, return an
	 * array of indices that should be pre-selected.
	 * @return int []  array of index values into list
	 * @param locales java.util.Locale[]
	 * @param selectedLocales java.util.Locale[]
	 */
	private int[] createSelectedIndices(Locale [] locales,Locale [] selectedLocales) {
		// Selected locales not in the list are skipped, so the result can be shorter than
		// selectedLocales. Order follows selectedLocales.
		Vector indicesVector = new Vector();

		for (int i = 0; i < selectedLocales.length; i++) {
			int index = indexOf(locales, selectedLocales[i]);
			if (index != -1)
				indicesVector.addElement(new Integer(index));
		}

		int [] indices = new int[indicesVector.size()];
		for (int i = 0; i < indicesVector.size(); i++)
			indices[i] = ((Integer)indicesVector.elementAt(i)).intValue();
		return indices;
	}

	/**
	 * Create the UI.  The wizard UI implementations call <code>createUI()</code>
	 * with the <code>WizardBeanEvent</code> object that was passed to "enter" the
	 * bean.  This method causes the default wizard panel look and feel to be
	 * constructed.
	 * @param evt com.installshield.wizard.WizardBeanEvent
	 */
	protected void createUI(WizardBeanEvent evt) {
		super.createUI(evt);

		// refreshDisplay must have run first so that baseContainer and choiceComponent are not
		// null. The pane is moved out of the content pane and into a scroll pane.
		getContentPane().remove(baseContainer);
		((InsetsPanel)baseContainer).setInsets(new Insets(10,10,10,10));

		ScrollPane scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		Adjustable scrollAdjustable = scrollPane.getVAdjustable();
		// The step is only raised when the default is below 5.
		if (scrollAdjustable.getUnitIncrement() < 5) {
			// use a larger scroll step than the default
			scrollAdjustable.setUnitIncrement(15);
		}

		// choiceComponent is already in baseContainer, and adding it again with constraints
		// replaces that earlier plain add.
		choiceComponent.createComponentUI();
		baseContainer.add(choiceComponent, new ColumnConstraints(1, 1));

		scrollPane.add(baseContainer);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Encode the selected locales as a comma-separated list of strings (language and
	 * country pairs).
	 * @return java.lang.String
	 */
	private String encodeSelectedLocales() {
		// Example: indices {0,2} over [en_US, fr, de_DE] give "en_US,de_DE". No selection gives
		// "".
		StringBuffer buf = new StringBuffer();
		int [] selectedIndices = choiceComponent.getSelectedIndexes();

		for (int i = 0; i < selectedIndices.length; i++) {
			if (buf.length() > 0)
				buf.append(",");
			buf.append(locales[selectedIndices[i]].toString());
		}

		return buf.toString();
	}

	/**
	 * From the list of locales, find the locale that best matches the platform locale.
	 * A match on language, country and variant is preferred, then a match on language
	 * and country, then a match on language alone.  Return the first such match, or
	 * null if there is no match.
	 * @return java.util.Locale
	 * @param locales java.util.Locale[]
	 */
	private Locale findMatchingSystemLocale(Locale[] locales) {
		// Each stage filters the one before it, and ties go to the earliest entry. Example: with
		// platform fr_CA and list [fr_FR, fr_CA], the result is fr_CA; with platform fr_BE, it is
		// fr_FR.
		Locale systemLocale = Locale.getDefault();

		String systemLanguage = systemLocale.getLanguage();
		String systemCountry = systemLocale.getCountry();
		String systemVariant = systemLocale.getVariant();

		Locale selectedLocale = null;

		Vector languageMatches = new Vector();
		Vector languageCountryMatches = new Vector();
		Vector languageCountryVariantMatches = new Vector();

		for (int i = 0; i < locales.length; i++) {
			if (locales[i].getLanguage().equals(systemLanguage))
				languageMatches.addElement(locales[i]);
		}

		for (Enumeration e = languageMatches.elements(); e.hasMoreElements();) {
			Locale locale = (Locale)e.nextElement();
			if (locale.getCountry().equals(systemCountry))
				languageCountryMatches.addElement(locale);
		}

		for (Enumeration e = languageCountryMatches.elements(); e.hasMoreElements();) {
			Locale locale = (Locale)e.nextElement();
			if (locale.getVariant().equals(systemVariant))
				languageCountryVariantMatches.addElement(locale);
		}

		if (languageCountryVariantMatches.size() > 0) {
			selectedLocale = (Locale)languageCountryVariantMatches.elementAt(0);
		} else if (languageCountryMatches.size() > 0) {
			selectedLocale = (Locale)languageCountryMatches.elementAt(0);
		} else if (languageMatches.size() > 0) {
			selectedLocale = (Locale)languageMatches.elementAt(0);
		}

		return selectedLocale;
	}

	/**
	 * Get the `autoSelect' property.
	 */

	public boolean getAutoSelect() {
		return autoSelect;
	}

	/**
	 * Get an array of the locales that are included in the product.
	 */ 
	private Locale [] getAvailableLocales() {
		// If the service fails, the panel falls back to the single platform default, so it still
		// shows one entry.
		try {
			ProductService ps = (ProductService)getService("productService");
			String [] localeStrings = ps.getProductLocales(productURL);

			Locale [] locales = new Locale[localeStrings.length];

			for (int i = 0; i < localeStrings.length; i++)
				locales[i] = PropertyUtils.createLocale(localeStrings[i]);

			return locales;
		} catch (ServiceException e) {
			logEvent(this, "err", e);
			return new Locale[] { Locale.getDefault() };
		}
	}

	/**
	 * Get the `requireSelection' property.
	 */
	public boolean getRequireSelection() {
		return requireSelection;
	}

	/**
	 * Get an array of the locales that are selected for installation, as stored
	 * in the product tree.
	 */ 
	private Locale [] getSelectedLocales() {
		try {
			ProductService ps = (ProductService)getService("productService");
			String selectedLocales = (String)ps.getProductTreeProperty(productURL, "selectedLocales");
			// A missing property counts as no selection.
			if (selectedLocales == null)
				selectedLocales = "";

			// StringTokenizer skips empty tokens, so ",," or a trailing comma adds no entries, and
			// the array is filled exactly.
			StringTokenizer st = new StringTokenizer(selectedLocales, ",");
			Locale [] locales = new Locale[st.countTokens()];

			int i = 0;
			while(st.hasMoreTokens())
				locales[i++] = PropertyUtils.createLocale(st.nextToken());

			return locales;
		} catch (ServiceException e) {
			logEvent(this, "err", e);
			return new Locale[0];
		}
	}

	/**
	 * Given an array of locales and a specific locale, find the index of the specific
	 * locale in the array.  Returns -1 if the array does not contain the specific locale.
	 * @return int
	 * @param locales java.util.Locale[]
	 * @param locale java.util.Locale
	 */
	private int indexOf(Locale[] locales,Locale locale) {
		for (int i = 0; i < locales.length; i++) {
			// Locale.equals compares language, country and variant, so "fr" does not match
			// "fr_FR".
			if (locales[i].equals(locale))
				return i;
		}
		return -1;
	}

	/**
	 * Initialize the wizard panel. Refresh the display so it reflects the
	 * selections made during any previous dialog printing.
	 */
	protected void initialize() {
		super.initialize();

		// Loaded only once here; queryEnter reloads on every entry.
		if (locales == null)
			locales = getAvailableLocales();

		refreshDisplay();
	}

	/**
	 * Returns true if the end user can select multiple locales.
	 */
	public boolean isMultipleSelection() {
		return multipleSelection;
	}

	/**
	 * Queries if the panel is executable. Returns <code>true</code> if the
	 * panel is executable, <code>false</code> if the panel is not executable.
	 * <p>
	 * If either of the following conditions is true, then the panel's "executable"
	 * state is set to <code>false</code>:
	 * <ul><li>The product has no locales listed in its product tree</li>
	 * <li>The product specifies that the platform locale should be used, and the
	 * platform locale matches the locale set for installation</li></ul>
	 */
	public boolean queryEnter(WizardBeanEvent evt) {
		// false means the panel is skipped.
		boolean executable = false;
		int option = 0;

		try {
			ProductService ps = (ProductService)getService("productService");
			// If the service fails, option stays 0 and takes whichever branch matches 0.
			option = ((Integer)ps.getProductTreeProperty(productURL, "localeOption")).intValue();
		} catch (ServiceException e) {
			logEvent(this, "err", e);
		}

		// reload the available locales from the product
		locales = getAvailableLocales();

		// On first entry the UI does not exist yet; initialize later builds it from these locales.
		if (isComponentInitialized())
			refreshDisplay();

		// A single locale with autoSelect skips the panel, whatever localeOption says.
		if ((locales.length == 1) && getAutoSelect()) {
			// automatically set installation locale to the one in the list
			updateProductTree(locales[0].toString());
			executable = false;
		} else if (locales.length > 0) {
			// the product has locales to choose from
			Locale systemLocale = findMatchingSystemLocale(locales);
			// With no match, the selection is cleared but the panel is still skipped.
			if (option == ProductTree.LOCALE_OPTION_SYSTEM) {
				if (systemLocale != null) {
					updateProductTree(systemLocale.toString());
					executable = false;
				} else {
					// no platform locale match; clear the selected locales
					updateProductTree("");
				}
			} else if (option == ProductTree.LOCALE_OPTION_PROMPT) {
				// but if the user has the option to choose a locale, then prompt for it
				executable = true;
			} else if (option == ProductTree.LOCALE_OPTION_SYSTEM_THEN_PROMPT) {
				if (systemLocale != null) {
					updateProductTree(systemLocale.toString());
					executable = false;
				} else {
					// no platform locale match, so prompt
					executable = true;
				}
			} else if (option == ProductTree.LOCALE_OPTION_SYSTEM_THEN_DEFAULT) {
				// With no match, the panel is skipped and selectedLocales is left as it was.
				if (systemLocale != null) {
					updateProductTree(systemLocale.toString());
					executable = false;
				}
			} else {
				// default prompt
				executable = true;
			}
		} else
			executable = false;

		return executable;
	}

	/**
	 * Update the list of selected locales in the product and continue on.
	 */
	public boolean queryExit(WizardBeanEvent evt) {
		// This always accepts. Only an AWT UI disables Next, so elsewhere an empty selection can
		// be stored as "".
		updateProductTree(encodeSelectedLocales());
		return true;
	}

	/**
	 * Refresh the display contents.
	 */
	protected void refreshDisplay() {
		// options runs parallel to locales; encodeSelectedLocales relies on index i meaning
		// locales[i].
		String [] options = new String[locales.length];
		for (int i = 0; i < locales.length; i++) {
			options[i] = LocaleUtils.getLocaleDisplayName(locales[i]);
		}

		Locale [] selectedLocales = getSelectedLocales();
		int [] selectedIndices = createSelectedIndices(locales, selectedLocales);

		// Created once, so the component type and multiple selection are fixed at the first
		// refresh. Later setMultipleSelection calls do not apply.
		if (choiceComponent == null) {
			choiceComponent = new ChoiceComponent();
			// component type 2 for multiple selection, 3 for single selection
			choiceComponent.setComponentType(isMultipleSelection() ? 2 : 3);
			choiceComponent.setMultipleSelection(isMultipleSelection());
			choiceComponent.addChoiceComponentListener(this);
		}

		choiceComponent.setOptions(options);
		choiceComponent.setSelectedIndexes(selectedIndices);

		// Only on the first refresh; createUI later moves this pane into a scroll pane.
		if (baseContainer == null) {
			baseContainer = getPane();
			getContentPane().add(baseContainer, BorderLayout.CENTER);
			baseContainer.setLayout(new ColumnLayout());
			baseContainer.add(choiceComponent);
		}

		refreshNext();
	}

	/**
	 * This panel may or may not require a selection in order to continue.
	 * Account for this here and set the state of the "next" button accordingly.
	 */
	private void refreshNext() {
		// With requireSelection off, Next is always enabled.
		canContinue = (!getRequireSelection() || choiceComponent.getSelectedIndexes().length > 0);
		if (getWizard().getUI() instanceof AWTWizardUI)
			((AWTWizardUI)getWizard().getUI()).getNavigationController().next().setEnabled(canContinue);
	}

	/**
	 * Set the `autoSelect' property.
	 */

	public void setAutoSelect(boolean b) {
		autoSelect = b;
	}

	/**
	 * Set the `multipleSelection' property.  This property determines whether
	 * the user can select more than one locale for installation.
	 */
	public void setMultipleSelection(boolean b) {
		multipleSelection = b;
	}

	/**
	 * Set the `requireSelection' property.
	 */
	public void setRequireSelection(boolean b) {
		requireSelection = b;
	}

	/**
	 * Update the product tree's value for the selected locales.
	 */
	protected void updateProductTree(String value) {
		try {
			ProductService ps = (ProductService)getService("productService");
			logEvent(this, "msg1", "Setting selectedLocales = \""+value+"\"");
			ps.setProductTreeProperty(productURL, "selectedLocales", value);
		} catch (ServiceException e) {
			logEvent(this, "err", e);
		}
	}
}
