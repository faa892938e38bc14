package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 * Form holding the DN being moved, read-only once set, and the new parent DN, with Enter and
 * Cancel buttons.
 */
public class MoveObjectPanel extends DirGridLayoutPanel {

    TextField newParentRDNField = null;
    TextField RDNField 		= null;
    ButtonPanel buttons 		= null;

    MoveObjectAction moveAction 	= null;
    ActionListener parentEnterListener=null;
    ActionListener enterListener	=null;

	/**
	* Panel for moving an object
	* (i.e. changing its DN).
	*/

    public MoveObjectPanel() {
        super();
        init();
        createPanel();
    }

	/**
	* Modified constructor.
	* @param dn 	DN of object to edit
	*/

    public MoveObjectPanel(String dn) {
		init();
		createPanel();
		setDn(dn);
	}

	/**
	* Initialize panel for displaying object and adding fields
	*/

	public void createPanel() {
		Label headerLabel = new Label(MsgConsole.msgString(81));
		Label parentDnLabel = new Label(MsgConsole.msgString(82));
		Label rdnDnLabel = new Label(MsgConsole.msgString(83));
		DirGridLayoutPanel auxpanel = new DirGridLayoutPanel();
		auxpanel.setRow(headerLabel);
		auxpanel.setRow(rdnDnLabel, RDNField);
		auxpanel.constraints.insets = new Insets(5,5,5,5);
		auxpanel.setRow(parentDnLabel, newParentRDNField);
		auxpanel.setBorder(BorderFactory.createLineBorder(Color.black,1));

		setRow(auxpanel, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL);
		setRow(buttons, GridBagConstraints.CENTER);
		finished();
    }

    public void finalize() {
        newParentRDNField=null;
        RDNField=null;
        if (buttons!=null) {
			buttons.finalize();
			buttons=null;
		}
        moveAction=null;
        parentEnterListener=null;
        enterListener = null;
	removeAll();
        super.finalize();
     }

	/**
	* Gets new parent
	* @return New parent DN
	*/

    public String getNewVal() {
        return newParentRDNField.getText();
    }

	/**
	* Initialize button panel
	*/

    public void init() {
        newParentRDNField = new TextField(25);
		RDNField = new TextField(25);
        buttons = new ButtonPanel();
        buttons.setHelpHTML("moveentry.htm");
        // The same listener serves the Enter button and Return in the parent field.
        enterListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String newparentDn = newParentRDNField.getText();
		            // An empty parent only shows a prompt. No move is attempted.
		            if ((newparentDn==null) || (newparentDn.length()==0)) {
                  //Prompt the user for a new entry name
		              MsgConsole.writeMsg(MsgConsole.msgString(467), MsgConsole.INFO);
                } else {
			            // RDNField holds the full DN set by setDn. moveAction must be set through
			            // setParentEnterAction before Enter is used.
			            int retcode = moveAction.moveObject(RDNField.getText(),newparentDn);
			            if (retcode == 0){
				              LDAPUtilities.setReadyStatus();
          }
                }
            }
        };
        buttons.addEnterListener(enterListener);
        newParentRDNField.addActionListener(enterListener);
    }

	/**
	* Set action to be performed when cancel is hit.
	* @param al 	Action listener to perform when the cancel button is pushed
	*/

    public void setCloseAction(ActionListener al) {
        buttons.addCancelListener(al);
    }

	/**
	* Set the DN.
	* @param dn 	DN of object to edit
	*/

    public void setDn(String dn) {

        // An empty DN leaves both fields as they were and RDNField editable. Otherwise the parent
        // field is prefilled with the current parent, so the user only edits it.
        if ( dn.length() > 0 ) {
            RDNField.setText(dn);
            RDNField.setEditable(false);
            RDNField.setEnabled(false);
			newParentRDNField.setText(LDAPUtilities.getParentDn(dn));
        }
    }

	/**
	* Set parent action for moving object.
	* @param ma 	Action to perform
	*/

    public void setParentEnterAction(MoveObjectAction ma) {
        // The one-argument form also adds the action's cancel listener to the cancel button.
        setParentEnterAction(ma,true);
    }

	/**
	* Set parent action for moving object.
	* @param ma    Action to perform
	* @param useCancelButton   If true, adds the action of closing the window to the "cancel" button
	*/

    public void setParentEnterAction(MoveObjectAction ma, boolean useCancelButton) {
        moveAction =ma;
        if (useCancelButton)
        {
           buttons.addCancelListener(ma.getCancelListener());
        }
    }

	/**
	* Set the parent enter listener
	*/

    public void setParentEnterAction(ActionListener parentEnter) {
        parentEnterListener = parentEnter;
    }

}
