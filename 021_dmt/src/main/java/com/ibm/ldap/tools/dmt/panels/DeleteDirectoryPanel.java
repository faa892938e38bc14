/*
 * Shows the caller's server entries in a multi-select list with a ButtonPanel whose enter button
 * is relabelled for deletion. The enter listener passed to the constructor acts on the current
 * selection through getDeleteServers. The list is kept in sync with the Vector through
 * removeServerFromList.
 */
package com.ibm.ldap.tools.dmt.panels;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class DeleteDirectoryPanel extends JPanel {
        
	JList serverList = null;
	Vector serverVector = new Vector();
    ButtonPanel buttons = new ButtonPanel();

	public DeleteDirectoryPanel(ActionListener a, Vector delserver) {
		buttons.addEnterListener(a);
		buttons.setHelpHTML(StaticVariables.HELPDELSERVER);
		
		// The caller's Vector itself is kept, not a copy, so removeServerFromList and finalize
		// also change the caller's collection.
		serverVector = delserver;
		
		serverList = new JList(serverVector);
		serverList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		this.setLayout(new BorderLayout());
		this.add(createDelServerPanel(), BorderLayout.CENTER);
	}
	
	public JPanel createDelServerPanel() {
		JLabel          lblSvrs;
		
		lblSvrs              = new JLabel(MsgConsole.msgString(258));

		// Renames the enter button; its listener was already attached in the constructor, which
		// must run before this panel is built.
		buttons.setEnterName(MsgConsole.msgString(237));

		DirGridLayoutPanel panel = new DirGridLayoutPanel();
		panel.setRow(lblSvrs);

		panel.constraints.insets = new Insets(5,5,5,5);

		panel.setRow(new JScrollPane(serverList), GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL);		
		panel.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		DirGridLayoutPanel finalPanel = new DirGridLayoutPanel();
		finalPanel.setRow(panel,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL);
		finalPanel.setRow(buttons,GridBagConstraints.CENTER);

		finalPanel.finished();

		return(finalPanel);
	}
	
    /**
     * removeAllElements empties the Vector that the caller passed in, not just this panel's
     * reference to it.
     */
    public void finalize() {
		serverList  = null;
		
		if(serverVector != null) {
			serverVector.removeAllElements();
		}    
		serverVector = null;
		buttons   = null;
		removeAll();

		try {
			super.finalize();
		} catch (Throwable e) {
			//if fails, nothing is lost already set to null
		}       
	}
	
    /**
     * Returns a new Vector holding the selected entries in list order. It is empty when nothing is
     * selected.
     */
    public Vector getDeleteServers() {
		Vector sl = new Vector();
		
		Object objectLists[] = serverList.getSelectedValues();
		for (int i=0; i<objectLists.length; i++) {
			sl.addElement(objectLists[i]); 
		}    
		return sl;
	}
	
    /**
     * removeElement removes only the first entry equal to s. setListData rebuilds the list's model
     * from the Vector so that the JList shows the change.
     */
    public void removeServerFromList(String s) {
		serverVector.removeElement(s);

		serverList.setListData(serverVector);
	}
	
    public void requestCursor() {
		 serverList.requestFocus();
	}
	
    public void setCloseListener(ActionListener a) {
        buttons.addCancelListener(a);
    }    
}
