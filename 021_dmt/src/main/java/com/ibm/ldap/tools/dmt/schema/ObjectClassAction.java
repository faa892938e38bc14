/*
 * Runs object class add, modify and delete requests through the inherited server node, then
 * redisplays the object class tree through the inherited navigation panel. Each operation sets a
 * status message and wait cursor and treats a 0 result from the server node as success. Success
 * triggers the tree refresh and disposes any dialog registered with setFrame. setServerNode and
 * the setTreePane overload taking the parent panel must be called before use, since deletion
 * prompts and refreshes depend on that panel.
 */
package com.ibm.ldap.tools.dmt.schema;

import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ObjectClassAction extends SchemaAction {

	// internal variables used to handle the object class
	JDialog displayFrame = null;


	// constructor
	public ObjectClassAction() {
		// Overrides the inherited cancel listener so cancel lands on the object class tree instead
		// of the generic schema tree.
		cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// make sure the status is back to normal
				LDAPUtilities.setReadyStatus();

				// show the object class tree
				showTree( MsgConsole.msgString(208), MsgConsole.msgString(202) );
			}

		};
	}

	// adds a new object class to the server
	public void addObjectClass( String serverName )
	{
		LDAPUtilities.setStatus( MsgConsole.msgString(459) );

		// The definition is logged before the null check, so a null value still produces a log
		// line.
		MsgConsole.writeMsg( MsgConsole.msgString( 478, serverName ) );
		LDAPUtilities.setWaitCursor();

		if( serverName == null ) {
			LDAPUtilities.setReadyStatus();
			LDAPUtilities.setDefaultCursor();
			return;
		}

		// The argument is the object class definition handed to the server node. Only a 0 result
		// closes the dialog and refreshes; otherwise the dialog stays open.
		if( srvNode.addObjClass( serverName ) == 0 ) {
			showTree( MsgConsole.msgString(208), MsgConsole.msgString(202) );
			if( displayFrame != null ) {
				displayFrame.dispose();
				displayFrame = null;
			}
		}
		LDAPUtilities.setDefaultCursor();
	}

	// deletes the object class entry with the specified name
	public int deleteObjectClass( String delClass )
	{
		LDAPUtilities.setStatus( MsgConsole.msgString(461) );
		LDAPUtilities.setWaitCursor();

		SchemaDnNode schemaNode = srvNode.getSchemaNode();

		boolean error = true;
		// A refused prompt or an unknown class name keeps error true, giving a return value of 1.
		if( MsgConsole.confirmMsg( 463, delClass, parentPanel ) == JOptionPane.YES_OPTION ) {
			ObjectClassNode objectClass = schemaNode.getObjectClassNode( delClass );
			if ( objectClass != null )  {
				// The definition about to be removed is logged before the server call, so it
				// appears even if deletion fails.
				MsgConsole.writeMsg( MsgConsole.msgString( 466, objectClass.get() ) );
				if( srvNode.deleteSchemaEntry( objectClass ) == 0 ) {
					error = false;
				}
			}
		}

		if( error == false )
			showTree( MsgConsole.msgString(208), MsgConsole.msgString(202) );
		LDAPUtilities.setDefaultCursor();

		return ( (error)?1 : 0 );
	}

	// deletes the ObjectClass entry with the specified name
	public int deleteObjectClass( Vector delDns )
	{
		LDAPUtilities.setStatus( MsgConsole.msgString(461) );
		LDAPUtilities.setWaitCursor();

		Enumeration e = delDns.elements();

		boolean error = true;
		int buttonReturn = 0;
		ObjectClassNode objClassNode = null;

		SchemaDnNode schemaNode = srvNode.getSchemaNode();

		boolean yesToAll = false;
		while( e.hasMoreElements() ) {

			String objClass = (String)e.nextElement();

			// After Yes to All, buttonReturn stays YES and no further prompts appear.
			if( !yesToAll ) {
				buttonReturn = MsgConsole.confirmAllMsg( 463, objClass.toString(), parentPanel );
			}

			// figure out if yesToAll was hit
			if( buttonReturn == MsgConsole.YES_TO_ALL ) {
				yesToAll = true;
				buttonReturn = MsgConsole.YES;
				LDAPUtilities.setWaitCursor();
			}

			if( buttonReturn == MsgConsole.YES ) {
				objClassNode = schemaNode.getObjectClassNode( objClass );
				if ( objClassNode != null )  {
					MsgConsole.writeMsg( MsgConsole.msgString( 466, objClassNode.get() ) );
					if( srvNode.deleteSchemaEntry( objClassNode ) == 0 ) {
						// Any one success makes the result 0. For example, with two names where
						// the first fails and the second succeeds, the return value is 0. An empty
						// vector returns 1.
						error = false;
					}
				}
			}
		}

		if( error == false )
			showTree( MsgConsole.msgString(208), MsgConsole.msgString(202) );
		LDAPUtilities.setDefaultCursor();

		return ( (error)?1 : 0 );
	}


	// modifies the ObjectClass entry with the specified name
	public void modifyObjectClass( String newObjClass ) {

		LDAPUtilities.setStatus( MsgConsole.msgString(460) );

		MsgConsole.writeMsg( MsgConsole.msgString( 478, newObjClass ) );
		LDAPUtilities.setWaitCursor();

		if( newObjClass == null ) {
			LDAPUtilities.setReadyStatus();
			LDAPUtilities.setDefaultCursor();
			return;
		}

		if( srvNode.modifyObjClass( newObjClass ) == 0 ) {
			showTree( MsgConsole.msgString(208), MsgConsole.msgString(202) );
			if( displayFrame != null ) {
				displayFrame.dispose();
				displayFrame = null;
			}
		}
		// Unlike the add path, the ready status is restored here whether or not the modification
		// succeeded.
		LDAPUtilities.setReadyStatus();
		LDAPUtilities.setDefaultCursor();
	}

	// set the display frame object
	public void setFrame( JDialog target ) {
		// This dialog is disposed only after a successful add or modify.
		displayFrame = target;
	}

}
