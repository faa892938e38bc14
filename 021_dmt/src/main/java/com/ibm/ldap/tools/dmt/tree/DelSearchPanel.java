package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * This class is the panel that displays the confirmation dialog
 * for removing search criteria.  It lists the search criteria
 * slated for removal and then asks for yes/no confirmation.
 */
public class DelSearchPanel
extends ListSearchPanel
{

/**
 * Its Enter action deletes the searches selected in searchList, asking about each one unless "yes
 * to all" is chosen.
 */
public DelSearchPanel()
{
	Label intro = new Label(MsgConsole.msgString(307));
	searchList.getAccessibleContext().setAccessibleName(MsgConsole.msgString(230));

	JScrollPane listPanel = new JScrollPane(searchList);

	DirGridLayoutPanel panel = new DirGridLayoutPanel();
	panel.setRow(intro);
	panel.setRow(listPanel, 11, 1);

	panel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
	setRow(panel, 11, 1);
	setRow(buttons, 10);

	// add removal confirmation action for enter key
	ActionListener delSearches = new ActionListener () {
		public void actionPerformed (ActionEvent ae) {
			// make sure the search info is current
			searches.readFile();
			// find out which ones are checked
			Vector toDelete = getDelList ();
			Vector criteria = searches.getAllCriteria();
			String searchName = null;
			SearchCriteria sc = null;
			int confirm;
			boolean all_delete = false;
			// confirm the deletion of each search request
			Enumeration selEnum = toDelete.elements();
			while (selEnum.hasMoreElements()) {
				searchName = (String) selEnum.nextElement();
				// unless "yes to all" was chosen, get confirmation for deletion
				confirm = MsgConsole.YES;
				// After YES_TO_ALL, no more prompts appear and every remaining selection is
				// deleted.
				if (!all_delete) {
					confirm = MsgConsole.confirmAllMsg(463, searchName, DelSearchPanel.this.panel);
				}
				if (confirm == MsgConsole.YES_TO_ALL) {
					all_delete = true;
					// Converting to YES makes the search that triggered "yes to all" deleted as
					// well.
					confirm = MsgConsole.YES; // delete this one and set flag to delete all others
				}
				// confirmed, delete from search tree
				if (confirm == MsgConsole.YES) {
					Enumeration e = criteria.elements();
					while (e.hasMoreElements()) {
						sc = (SearchCriteria) e.nextElement();
						// Every criterion with this name is deleted, so duplicate names all go.
						if (sc.getName().equals(searchName)) {
							sc.deleteSelf();
						}
					}
				}
			}
			// close the dialog panel
			if (cancelListener != null) {
				// The dialog closes whatever was answered, even if nothing was deleted.
				cancelListener.actionPerformed(ae);
			}
		}
	};
	buttons.addEnterListener(delSearches);
	buttons.setEnterName(MsgConsole.msgString(237));
	buttons.setHelpHTML(StaticVariables.HELPDELSEARCH);
}

public void finalize()
{
	super.finalize();
}
/**
 * Returns the names of the selected searches.
 *
 * @return Vector
 */
private Vector getDelList ()
{
	Vector v = new Vector();
	// An empty selection gives an empty vector, and the Enter action then only closes the dialog.
	Object[] sel_array = searchList.getSelectedValues();
	String sel = null;
	for (int i=0;i<sel_array.length;i++) {
		sel = (String) sel_array[i];
		v.addElement(sel);
	}
	return v;
}
}
