/*
 * Makes a read-only, transparent, non-focusable text area for intro screens, with line wrapping
 * always on and word wrapping and white padding switched by global utility settings.
 */
package com.ibm.ldap.tools.dmt.intro;

import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/**
 * Text area objects for use in the introduction screens.
 */
public class IntroTextArea extends javax.swing.JTextArea
{
	/**
	 * @see javax.swing.JTextArea#JTextArea()
	 */
	public IntroTextArea()
	{
		super();
		// Both constructors share this styling.
		init();
	}

	/**
	 * @see javax.swing.JTextArea#JTextArea(String)
	 */
	public IntroTextArea(String str)
	{
		super(str);
		init();
	}

	/**
	 * Initialize.
	 */
	private void init()
	{
		this.setLineWrap(true);
		if (LDAPUtilities.getWordWrap() == true)
			this.setWrapStyleWord(true);
		this.setEditable(false);
		// Lets the parent panel's background show through.
		this.setOpaque(false);
		this.setFont(NavigationObject.introFont);
		// Adds a 10-pixel white border as padding.
		if (LDAPUtilities.getPadIntro() == true)
			this.setBorder(BorderFactory.createLineBorder(Color.white, 10));
	}

	/**
	 * @see javax.swing.JTextArea#isFocusTraversable 
	 */
	public boolean isFocusTraversable()
	{
		// Keyboard focus traversal skips this area.
		return false;
	}

}
