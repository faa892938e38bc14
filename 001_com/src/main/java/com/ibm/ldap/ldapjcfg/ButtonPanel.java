/*
 * Builds a wizard-style row of Help, Start Over, Back, Next and Cancel buttons, laid out by hand
 * with no layout manager, and relays every click to registered ButtonPanelListener objects. The
 * constructor creates and wires the buttons, adds the border, sizes the panel with setWidth and
 * enters startMode. Each mode method sets which buttons show, relabels Next and Cancel, and calls
 * placeComponents again, because a new label changes a button's preferred width. Listeners tell
 * buttons apart by action command, and isExitMode reads Cancel's current label to tell which mode
 * is active.
 */
package com.ibm.ldap.ldapjcfg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

class ButtonPanel extends JPanel implements ActionListener {
	/**
	 * Raw set of listeners; adding the same listener twice keeps one entry, and the order in which
	 * listeners are called is not fixed.
	 */
	private HashSet buttonPanelListeners;
	/**
	 * Empty space in pixels inside the bevel on every side; it becomes part of the insets used for
	 * height and placement.
	 */
	private final int padding = 3;

	/**
	 * Action commands the buttons send. Configure and OK are never set as commands, so Next still
	 * sends Next when labelled Configure, and Cancel still sends Cancel when labelled OK or Exit.
	 */
	public static final String m_helpActionString = "Help";
	public static final String m_startOverActionString = "Start Over";
	public static final String m_backActionString = "Back";
	public static final String m_nextActionString = "Next";
	public static final String m_configureActionString = "Configure";
	public static final String m_cancelActionString = "Cancel";
	public static final String m_okActionString = "OK";

	private static final String m_helpButtonString = NLSResourceLoader.loadString("HelpButton");
	private static final String m_startOverButtonString = NLSResourceLoader.loadString("StartOverButton");
	private static final String m_backButtonString = NLSResourceLoader.loadString("BackButton");
	private static final String m_nextButtonString = NLSResourceLoader.loadString("NextButton");
	private static final String m_configureButtonString = NLSResourceLoader.loadString("ConfigureButton");
	private static final String m_cancelButtonString = NLSResourceLoader.loadString("CancelButton");
	private static final String m_okButtonString = NLSResourceLoader.loadString("OkButton");
	private static final String m_exitButtonString = NLSResourceLoader.loadString("ExitButton");

	private JButton m_helpButton;
	private JButton m_startOverButton;
	private JButton m_backButton;
	private JButton m_nextButton;
	private JButton m_cancelButton;

	public ButtonPanel(int width) {
		// Null layout, so nothing moves the buttons except the setBounds calls in placeComponents.
		super(null);
		buttonPanelListeners = new HashSet();

		setOpaque(false);

		m_helpButton = new JButton(m_helpButtonString);
		m_startOverButton = new JButton(m_startOverButtonString);
		m_backButton = new JButton(m_backButtonString);
		m_nextButton = new JButton(m_nextButtonString);
		m_cancelButton = new JButton(m_cancelButtonString);

		m_helpButton.addActionListener(this);
		m_startOverButton.addActionListener(this);
		m_backButton.addActionListener(this);
		m_nextButton.addActionListener(this);
		m_cancelButton.addActionListener(this);

		m_helpButton.setActionCommand(m_helpActionString);
		m_startOverButton.setActionCommand(m_startOverActionString);
		m_backButton.setActionCommand(m_backActionString);
		m_nextButton.setActionCommand(m_nextActionString);
		m_cancelButton.setActionCommand(m_cancelActionString);

		// The border must be set before setWidth, since getInsets there reads it to size the
		// panel's height.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.gray), BorderFactory.createEmptyBorder(padding, padding, padding, padding)));

		this.add(m_helpButton);
		this.add(m_startOverButton);
		this.add(m_backButton);
		this.add(m_nextButton);
		this.add(m_cancelButton);

		setWidth(width);

		startMode();
		setVisible(true);
	}

	public void setWidth(int width) {
		Insets insets = this.getInsets();
		// Height is the Next button's maximum height plus top and bottom insets; the width is used
		// as given.
		setPreferredSize(new Dimension(width, m_nextButton.getMaximumSize().height + insets.top + insets.bottom));
		setMaximumSize(new Dimension(width, m_nextButton.getMaximumSize().height + insets.top + insets.bottom));
		placeComponents();
	}

	/**
	 * Help sits at the left inset. The rest are right-aligned from the panel's preferred width:
	 * Cancel first, then each button to the left of the ones before it, by subtracting their
	 * widths. The order matters because getWidth returns the bounds just set. Hidden buttons still
	 * get bounds, so their slots stay reserved. Example: preferred width 500, right inset 5,
	 * Cancel 80 wide and Next 70 wide put Cancel at x 415 and Next at x 345.
	 */
	public void placeComponents() {
		Insets insets = this.getInsets();
		m_helpButton.setBounds(insets.left, insets.top, m_helpButton.getPreferredSize().width, m_helpButton.getPreferredSize().height);
		m_cancelButton.setBounds(getPreferredSize().width - insets.right - m_cancelButton.getPreferredSize().width, insets.top, m_cancelButton.getPreferredSize().width, m_cancelButton.getPreferredSize().height);
		m_nextButton.setBounds(getPreferredSize().width - insets.right - m_cancelButton.getWidth() - m_nextButton.getPreferredSize().width, insets.top, m_nextButton.getPreferredSize().width, m_nextButton.getPreferredSize().height);
		m_backButton.setBounds(getPreferredSize().width - insets.right - m_cancelButton.getWidth() - m_nextButton.getWidth() - m_backButton.getPreferredSize().width, insets.top, m_backButton.getPreferredSize().width, m_backButton.getPreferredSize().height);
		m_startOverButton.setBounds(getPreferredSize().width - insets.right - m_cancelButton.getWidth() - m_nextButton.getWidth() - m_backButton.getWidth() - m_startOverButton.getPreferredSize().width, insets.top, m_startOverButton.getPreferredSize().width, m_startOverButton.getPreferredSize().height);
	}

	public void startMode() {
		m_helpButton.setVisible(true);
		m_startOverButton.setVisible(false);
		m_backButton.setVisible(false);
		m_nextButton.setVisible(true);
		m_nextButton.setText(m_nextButtonString);
		m_cancelButton.setVisible(true);
		m_cancelButton.setText(m_cancelButtonString);
		placeComponents();
	}

	public void intermediateMode() {
		m_helpButton.setVisible(true);
		m_startOverButton.setVisible(true);
		m_backButton.setVisible(true);
		m_nextButton.setVisible(true);
		m_nextButton.setText(m_nextButtonString);
		m_cancelButton.setVisible(true);
		m_cancelButton.setText(m_cancelButtonString);
		placeComponents();
	}

	public void configureMode() {
		m_helpButton.setVisible(true);
		m_startOverButton.setVisible(true);
		m_backButton.setVisible(true);
		m_nextButton.setVisible(true);
		m_nextButton.setText(m_configureButtonString);
		m_cancelButton.setVisible(true);
		m_cancelButton.setText(m_cancelButtonString);
		placeComponents();
	}

	/**
	 * Only endMode sets Help, Start Over and Cancel back to enabled; the other modes leave the
	 * enabled state untouched.
	 */
	public void disableMode() {
		m_helpButton.setVisible(true);
		m_startOverButton.setVisible(true);
		m_backButton.setVisible(false);
		m_nextButton.setVisible(false);
		m_cancelButton.setVisible(true);
		m_cancelButton.setText(m_okButtonString);

		m_helpButton.setEnabled(false);
		m_startOverButton.setEnabled(false);
		m_cancelButton.setEnabled(false);
		placeComponents();
	}

	public void endMode() {
		m_helpButton.setVisible(true);
		m_startOverButton.setVisible(true);
		m_backButton.setVisible(false);
		m_nextButton.setVisible(false);
		m_cancelButton.setVisible(true);
		m_cancelButton.setText(m_okButtonString);

		m_helpButton.setEnabled(true);
		m_startOverButton.setEnabled(true);
		m_cancelButton.setEnabled(true);
		placeComponents();
	}

	public void exitMode() {
		m_helpButton.setVisible(false);
		m_startOverButton.setVisible(false);
		m_backButton.setVisible(true);
		m_nextButton.setVisible(false);
		m_cancelButton.setVisible(true);
		m_cancelButton.setText(m_exitButtonString);
		placeComponents();
	}

	/**
	 * True after disableMode, endMode or exitMode, the only modes that relabel Cancel as OK or
	 * Exit.
	 */
	public boolean isExitMode() {
		String text = m_cancelButton.getText();
		if (text.equals(m_exitButtonString) || text.equals(m_okButtonString)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Every button shares this handler, which passes the event unchanged to each registered
	 * listener.
	 */
	public void actionPerformed(ActionEvent e) {
		Iterator iter = buttonPanelListeners.iterator();
		while (iter.hasNext()) {
			ButtonPanelListener listener = (ButtonPanelListener)iter.next();
			listener.actionPerformed(e);
		}
	}

	public void addButtonPanelListener(ButtonPanelListener listener) {
		buttonPanelListeners.add(listener);
	}
}
