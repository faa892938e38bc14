/*
 * Collects an admin server URL as protocol, host and optional port, and turns it back into one
 * string. The constructor fills the host from the server node and puts the form above a button row
 * whose enter action is the caller's listener. setUrl splits a stored URL into the fields and
 * getUrl joins them. getLaunchingPanel calls setUrl, then copies the field values into a separate
 * read-only summary with no enter button. setServer resets the form for another server.
 */
package com.ibm.ldap.tools.dmt.server;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.intro.IntroTextArea;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AdminUrlPanel extends DirGridLayoutPanel {

	final static int FIELDWIDTH = 30;

	JLabel protoLabel = new JLabel(MsgConsole.msgString(103));
	JLabel srvLabel = new JLabel(MsgConsole.msgString(104));
	JLabel portLabel = new JLabel(MsgConsole.msgString(105));

	JTextField directory = new JTextField(FIELDWIDTH);
	JTextField port = new JTextField("",5);

	/**
	 * The group keeps exactly one protocol selected; http starts selected, and getUrl treats
	 * anything but https as http.
	 */
	ButtonGroup protoType = new ButtonGroup();
	JRadioButton httpB = new JRadioButton("http", true);
	JRadioButton httpsB = new JRadioButton("https");

	AdminUrlButtonPanel buttons = new AdminUrlButtonPanel();

	public AdminUrlPanel(ActionListener l, ServerNode srv) {

		/// INSTRUCTIONS
		JTextArea infoText = new IntroTextArea(MsgConsole.msgString(106));
		infoText.setRows(1);
		infoText.setColumns(50);

		directory.setText(LDAPUtilities.stripServerName( srv.toString() ) );

		Font f = new Font(srvLabel.getFont().getName(), Font.BOLD, srvLabel.getFont().getSize());
		srvLabel.setFont( f );
		protoLabel.setFont( f );


		// Only protocol and server get the "* " prefix, matching the two bolded labels; port stays
		// unmarked.
		if (LDAPUtilities.getUseLine()) {
			// mark required fields
			String s = srvLabel.getText();
			srvLabel.setText(("* ") +s);

			String p = protoLabel.getText();
			protoLabel.setText(("* ") +p);
		}

		/// Buttons
		buttons.addEnterListener(l);


		/// PROTOCOL TYPE
		protoType.add( httpB );
		protoType.add( httpsB );


		JPanel protoT = new JPanel();
		httpB.setOpaque( false );
		httpsB.setOpaque( false );

		protoT.add( httpB );
		protoT.add( httpsB );
		protoT.setBackground( Color.white );

		/// COMBINE

		DirGridLayoutPanel bindInfo = new DirGridLayoutPanel();
		bindInfo.setRow( infoText );
		bindInfo.setRow( protoLabel, protoT );
		bindInfo.setRow( srvLabel, directory );

		// These insets apply to the port row added next, giving it 5-pixel spacing.
		bindInfo.constraints.insets = new Insets(5,5,5,5);
		bindInfo.setRow( portLabel, port);

		// add border
		bindInfo.setBorder(BorderFactory.createLineBorder(Color.black,1));

		// add form to main panel
		setRow( bindInfo, 11, 2);

		// add buttons to main panel
		setRow( buttons, 10);


		finished( );
	}

	/**
	 * Also called directly from the navigation object's cleanup; it drops the field references,
	 * empties the panel and ignores anything the superclass throws.
	 */
	public void finalize() {
		directory = null;
		port = null;
		buttons = null;

		this.removeAll();
		try {
			super.finalize();
		}
		catch (Throwable t) {}
	}

	public JPanel getLaunchingPanel(String URL) {
		AdminUrlButtonPanel button = new AdminUrlButtonPanel();
		button.removeEnter();

		String msg = MsgConsole.msgString(107);

		DirGridLayoutPanel finalV = new DirGridLayoutPanel();
		DirGridLayoutPanel bindInfo = new DirGridLayoutPanel();


		// Loading the URL first makes the field values copied below match it.
		this.setUrl( URL );

		/// URL DATA

		bindInfo.setRow( msg );

		JLabel l;
		if ( this.httpB.isSelected() ) l = new JLabel("http");
		else l = new JLabel("https");

		bindInfo.setRow(new JLabel(protoLabel.getText()), l );

		l = new JLabel( directory.getText() );
		bindInfo.setRow( new JLabel(srvLabel.getText()), l );

		bindInfo.constraints.insets = new Insets(5,5,5,5);
		l = new JLabel(port.getText() );
		bindInfo.setRow( new JLabel(portLabel.getText()), l );

		l = new JLabel(URL);
		bindInfo.setRow( MsgConsole.msgString(108), l);

		// add border
		bindInfo.setBorder(BorderFactory.createLineBorder(Color.black,1));

		finalV.setRow( bindInfo, 11, 2);

		finalV.setRow( button, 10);

		finalV.finished( );

		return finalV;

	}

	public String getUrl() {
		String dir = null;
		if (port.getText().length() > 0 ) {
			dir = directory.getText() + ":" + port.getText();
		}
		else dir = directory.getText();

		if (httpsB.isSelected() )
			return "https://"+dir;

		return "http://"+dir;

	}

	public void setServer(ServerNode srv) {
		directory.setText(LDAPUtilities.stripServerName( srv.toString() ) );
		this.httpB.setSelected( true );
		port.setText("");
	}


	public void setUrl( String url ) {
		if ( url != null && url.length() > 0 ) {
			if ( url.substring( 0, 5 ).equalsIgnoreCase( "https" ) )
				this.httpsB.setSelected( true );
			else this.httpB.setSelected( true );

			// a colon after the last slash introduces the port
			int idx = url.lastIndexOf( "/" );
			int idxColon = url.lastIndexOf(":");
			if ((idxColon > 0) && (idxColon > idx )) {
				port.setText( url.substring(idxColon+1));
			}

			directory.setText(LDAPUtilities.stripServerName( url ) );
		}
	}
}
