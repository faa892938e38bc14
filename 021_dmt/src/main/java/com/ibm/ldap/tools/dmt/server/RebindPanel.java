/*
 * Builds the form used to rebind to a server: an anonymous or authenticated choice, a user DN
 * field and a password field, framed above a button panel. The caller's listener runs on the enter
 * button and on Enter in the password field, and reads the entries back through getUID, getPW and
 * the authenticated radio button. The navigation object calls setBindDn before each display to
 * clear the password and either prefill the DN or fall back to anonymous. The form is shown
 * through getPanel, not by adding this object itself.
 */
package com.ibm.ldap.tools.dmt.server;

import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.intro.IntroTextArea;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class RebindPanel extends JPanel {

	ButtonGroup bindType = new ButtonGroup();
	JRadioButton anon = new JRadioButton(MsgConsole.msgString(252), false);
	JRadioButton auth = new JRadioButton(MsgConsole.msgString(253), true);

    private JTextField tfUserDN = new JTextField();
	JPasswordField password = null;

	ButtonPanel buttons = new ButtonPanel();

	DirGridLayoutPanel bindPanel = null;

	public RebindPanel(ActionListener l, String SetupName) {

		/// INSTRUCTIONS
		JTextArea infoText = new IntroTextArea(new StringBuffer(String.valueOf(MsgConsole.msgString(256))).append(SetupName).toString() );
		infoText.setRows(2);
		infoText.setColumns(40);

		JLabel userDN = new JLabel(MsgConsole.msgString(254));
		JLabel userPW = new JLabel(MsgConsole.msgString(255));

		password = new JPasswordField( 35 );

		/// Buttons
		buttons.addEnterListener(l);
		buttons.setHelpHTML( StaticVariables.HELPREBIND );
		// Registering the same listener on the password field lets pressing Enter there submit
		// just like the enter button.
		password.addActionListener(l);


		/// BIND TYPE
		bindType.add( anon );
		bindType.add( auth );

		Insets insets = new Insets(2,2,2,2);
		password.setMargin(insets);

		// Choosing anonymous greys out and disables both credential fields; choosing authenticated
		// restores them.
		ItemListener disableL = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				tfUserDN.setEnabled(false);
				password.setEnabled(false);
				tfUserDN.setBackground(Color.lightGray);
				password.setBackground(Color.lightGray);
			}
		};

		ItemListener enableL = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				tfUserDN.setEnabled(true);
				password.setEnabled(true);
				tfUserDN.setBackground(Color.white);
				password.setBackground(Color.white);
			}
		};

		anon.addItemListener(disableL);
		auth.addItemListener(enableL);

		JPanel bindT = new JPanel();
		anon.setOpaque( false );
		auth.setOpaque( false );
		bindT.add( anon );
		bindT.add( auth );
		bindT.setBackground( Color.white );


		/// COMBINE

		DirGridLayoutPanel bindInfo = new DirGridLayoutPanel();
		bindInfo.setRow( infoText, 17, 2 );

		bindInfo.setRow( bindT);

		bindInfo.setRow( userDN, tfUserDN );

		bindInfo.constraints.insets = new Insets(5,5,5,5);
		bindInfo.setRow( userPW, password);

		// add border
		bindInfo.setBorder(BorderFactory.createLineBorder(Color.black,1));


		// combine the bind form and buttons into central area
		bindPanel = new DirGridLayoutPanel();
		bindPanel.setRow( bindInfo, 11, 2 );
		bindPanel.setRow( buttons, 10 );

		bindPanel.finished( );
	}

	/**
	 * Called directly from the navigation object's cleanup to release the button and form panels;
	 * afterwards getPanel returns null.
	 */
	public void finalize() {
		if (buttons != null) {
			buttons.finalize();
			buttons = null;
		}
		if (bindPanel != null) {
			bindPanel.finalize();
			bindPanel = null;
		}
	}

	/**
	 * returns the authenticated radio button
	 */
	public JRadioButton getAuthenticatedRadioButton() {
		return auth;
	}

	public String getPW() {
		char [] p = null;

		// Anonymous binds report an empty password whatever the field still holds, the same rule
		// getUID applies to the DN.
		if (anon.isSelected()) return "";

		p = password.getPassword();
		return new String(p);
	}


	/**
	 * Returns the bordered form with its buttons; the constructor adds nothing to this panel
	 * itself.
	 */
	public JPanel getPanel() {
		return bindPanel;
	}

	public String getUID() {
		if (anon.isSelected()) return "";
	    return tfUserDN.getText();
	}

    /**
	 * Provide the JTextField that holds the user's dn
	 * @return JTextField
	 */
    public JTextField getUserDnTextField() {
    	return tfUserDN;
    }


	public void setBindDn ( String bindDn) {
		password.setText("");

		// if this is not blank then prepopulate.  Else select anonymous
		if (bindDn != null && bindDn.length() > 0) {
			tfUserDN.setText(bindDn);
		}
		else {
			// doClick fires the anonymous button's listener, so a null or empty DN leaves the
			// credential fields disabled as well as cleared; a non-empty DN is prefilled without
			// changing the radio selection.
			anon.doClick();
			tfUserDN.setText("");
		}
	}

	public void setCloseListener(ObjectAction objAction) {
		buttons.addCancelListener(objAction.getCancelListener());
	}

}
