/*
 * Runs attribute add, modify and delete requests against the schema held by the inherited server
 * node, then refreshes the attribute view through the inherited navigation panel. Each operation
 * shows a status message and wait cursor, calls the server node, and reacts to its integer result,
 * where 0 means success. On success the attribute tree is redisplayed and any dialog registered
 * through setFrame is disposed. setServerNode and a setTreePane overload that supplies the parent
 * panel should be called first, because every operation uses the server node and tree refreshes
 * use the parent panel.
 */
package com.ibm.ldap.tools.dmt.schema;

import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class AttributeAction extends SchemaAction {

	// internal variables used to handle the attribute
	JDialog displayFrame = null;


	// constructor
	public AttributeAction() {
		// Replaces the base class listener so that cancel returns to the attribute tree rather
		// than the generic schema tree.
		cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// make sure the status is back to normal
				LDAPUtilities.setReadyStatus();

				// show the attribute tree
				showTree( MsgConsole.msgString(213), MsgConsole.msgString(202) );
			}

		};
	}

	// adds a new attribute to the server
	public void addAttribute( String schemaEntry, String serverName )
	{
		LDAPUtilities.setStatus( MsgConsole.msgString(456) );

		// String.valueOf turns a null entry into the text "null", so the log line is built before
		// the null check below.
		MsgConsole.writeMsg( MsgConsole.msgString( 479, new StringBuffer(String.valueOf(schemaEntry)).append("\n").append(serverName).toString() ) );
		LDAPUtilities.setWaitCursor();

		if( schemaEntry == null ) {
			LDAPUtilities.setReadyStatus();
			LDAPUtilities.setDefaultCursor();
			return;
		}

		// Only a 0 result refreshes the tree and closes the dialog; on any other result the dialog
		// stays open for correction.
		if( srvNode.addAttribute( schemaEntry, serverName ) == 0 ) {
			showTree( MsgConsole.msgString(213), MsgConsole.msgString(202) );
			if( displayFrame != null ) {
				displayFrame.dispose();
				displayFrame = null;
			}
		}
		LDAPUtilities.setDefaultCursor();
	}

	// deletes the attribute entry with the specified name
	public int deleteAttribute( String delAttr )
	{
		LDAPUtilities.setStatus( MsgConsole.msgString(458) );
		LDAPUtilities.setWaitCursor();

		SchemaDnNode schemaNode = srvNode.getSchemaNode();

		boolean error = true;
		// Declining the prompt or naming an unknown attribute leaves error true, so the method
		// returns 1 without refreshing.
		if( MsgConsole.confirmMsg( 463, delAttr, parentPanel ) == JOptionPane.YES_OPTION ) {
			AttributeDefNode attrNode = schemaNode.getAttributeDefNode( delAttr );
			if ( attrNode != null )  {
				if( srvNode.deleteSchemaEntry( attrNode ) == 0 ) {
					error = false;
				}
			}
		}

		if( error == false )
			showTree( MsgConsole.msgString(213), MsgConsole.msgString(202) );
		LDAPUtilities.setDefaultCursor();

		return ( (error)?1 : 0 );
	}

	// deletes the Attributes entry with the specified name
	public int deleteAttribute( Vector delDns )
	{
		LDAPUtilities.setStatus( MsgConsole.msgString(458) );
		LDAPUtilities.setWaitCursor();

		Enumeration e = delDns.elements();

		boolean error = true;
		int buttonReturn = 0;
		AttributeDefNode attrNode = null;

		SchemaDnNode schemaNode = srvNode.getSchemaNode();

		boolean yesToAll = false;
		// Once Yes to All is chosen, later names skip the prompt because buttonReturn keeps the
		// YES value.
		while( e.hasMoreElements() ) {

			String attrName = (String)e.nextElement();

			if( !yesToAll ) {
				buttonReturn = MsgConsole.confirmAllMsg( 463, attrName.toString(), parentPanel );
			}

			// figure out if yesToAll was hit
			if( buttonReturn == MsgConsole.YES_TO_ALL ) {
				yesToAll = true;
				buttonReturn = MsgConsole.YES;
				// The cursor is set again because the confirmation dialog may have changed it.
				LDAPUtilities.setWaitCursor();
			}

			if( buttonReturn == MsgConsole.YES ) {
				attrNode = schemaNode.getAttributeDefNode( attrName );
				if ( attrNode != null )  {
					if( srvNode.deleteSchemaEntry( attrNode ) == 0 ) {
						// A single successful deletion clears error. For example, with three names
						// where only the second deletes, the method still returns 0. An empty
						// vector returns 1 and does not refresh.
						error = false;
					}
				}
			}
		}

		if( error == false )
			showTree( MsgConsole.msgString(213), MsgConsole.msgString(202) );
		LDAPUtilities.setDefaultCursor();

		return ( (error)?1 : 0 );
	}


	// modifies the attribute entry with the specified name
	public void modifyAttribute( String modAttr, String newAttrType ) {

		LDAPUtilities.setStatus( MsgConsole.msgString(457) );

		MsgConsole.writeMsg( MsgConsole.msgString( 479, new StringBuffer(String.valueOf(modAttr)).append("\n").append(newAttrType).toString() ) );
		LDAPUtilities.setWaitCursor();

		if( modAttr == null ) {
			LDAPUtilities.setReadyStatus();
			LDAPUtilities.setDefaultCursor();
			return;
		}

		// A null new type is still passed through; only a null attribute name stops early.
		if( srvNode.modifyAttribute( modAttr, newAttrType ) == 0 ) {
			showTree( MsgConsole.msgString(213), MsgConsole.msgString(202) );
			if( displayFrame != null ) {
				displayFrame.dispose();
				displayFrame = null;
			}
		}
		LDAPUtilities.setDefaultCursor();
	}

	// set the display frame object
	public void setFrame( JDialog target ) {
		// The dialog stored here is disposed after a successful add or modify.
		displayFrame = target;
	}

}
