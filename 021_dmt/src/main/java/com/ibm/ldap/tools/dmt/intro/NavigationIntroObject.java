package com.ibm.ldap.tools.dmt.intro;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;

import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This object handles the navigation panel for the intro info.
 */
public class NavigationIntroObject extends NavigationObject
{
	/**
	 * The intro panel is built once here, and every performAction call returns that same instance.
	 */
	public NavigationIntroObject()
		{
			objName = MsgConsole.msgString(196);
			// Create intro info panel
			this.introPanel = NavigationIntroObject.createMainIntroPanel();
		}
	
	/**
	 * @see NavigationObject#cleanup
	 */
	public void cleanup(){
	}
	
	/**
	 * Create intro info panel.
	 */
	public static JPanel createMainIntroPanel() {
		
		// Create an intro panel.
		DirGridLayoutPanel introPanel = new DirGridLayoutPanel();
			
		// Rows go into infoPanel, which createIntroPanel places inside introPanel at the end.
		DirGridLayoutPanel infoPanel = new DirGridLayoutPanel();
		
		// Each row needs its own label, since a Swing component can have only one parent.
		JLabel bullet1 = new JLabel(LDAPImages.bulletIcon);
		JLabel bullet2 = new JLabel(LDAPImages.bulletIcon);
		JLabel bullet3 = new JLabel(LDAPImages.bulletIcon);
		JLabel bullet4 = new JLabel(LDAPImages.bulletIcon);
		JLabel bullet5 = new JLabel(LDAPImages.bulletIcon);
		
		JLabel questionIcon = new JLabel(LDAPImages.mainHelpIcon);
		//create string to display into panel using quick start and help strings
		JTextArea infoText = new IntroTextArea(MsgConsole.msgString(109, 0));
		// The row count comes from the lines of message 109 alone, because it is set before the
		// appends below. Later appends do not change it.
		infoText.setRows(infoText.getLineCount());
		infoText.append( new StringBuffer(" ").append(MsgConsole.msgString(110)).toString());
		//explain view preferences page.
		infoText.append( new StringBuffer("\n\n").append(MsgConsole.msgString(111)).toString());
		infoText.append(new StringBuffer("\n\n").append(MsgConsole.msgString(112)).toString());
		infoPanel.setRow(infoText, 10, 2);
		//create info for navigation panel
		JTextArea nav = new IntroTextArea(MsgConsole.msgString(113));
		nav.setRows(nav.getLineCount());
		infoPanel.setRow(bullet1, nav);
		//create info for working panel
		JTextArea work = new IntroTextArea(MsgConsole.msgString(114));
		work.setRows(work.getLineCount());
		infoPanel.setRow(bullet2, work);
		//create info for buttons
		JTextArea buttons = new IntroTextArea(MsgConsole.msgString(115));
		buttons.setRows(buttons.getLineCount());
		infoPanel.setRow(bullet3, buttons);
		//create info for status area
		JTextArea status = new IntroTextArea(MsgConsole.msgString(116));
		status.setRows(status.getLineCount());
		infoPanel.setRow(bullet4, status);
		//create info for data entry
		JTextArea data = new IntroTextArea(MsgConsole.msgString(117));
		data.setRows(data.getLineCount());
		infoPanel.setRow(bullet5, data);
		//create info for extra information panel
		IntroTextArea note = new IntroTextArea("\n");
		note.append(MsgConsole.msgString(125));
	    // This 1-pixel white border replaces the 10-pixel padding that init may have set.
	    note.setBorder(BorderFactory.createLineBorder(Color.white, 1));
		note.setRows(note.getLineCount());
		infoPanel.setRow(note, 10, 2);
		//create info for question icon explanation
		JTextArea icon = new IntroTextArea(MsgConsole.msgString(126));
		icon.setRows(icon.getLineCount());	
		infoPanel.setRow(questionIcon, icon);
		infoPanel.finished();
		
		// Create intro header
		NavigationObject.createIntroPanel(introPanel, infoPanel);
		
		return introPanel;
	}
	
	/**
	 * Create intro info panel for server.
	 */
	public static JPanel createServerIntroPanel() {
		
		// Create an intro panel.
		DirGridLayoutPanel introPanel = new DirGridLayoutPanel();
			
		// Create intro header
		NavigationObject.createPlainIntroPanel(introPanel, new String(MsgConsole.msgString(118,  0)));
		
		return introPanel;
	}
	
	/**
	 * @see NavigationObject#getNavPanelOptions
	 */
	public Vector getNavPanelOptions() {
		// Create the Tree
		
		// New instance
		Vector olist = new Vector();
		
		// The tree has a single node, labelled with message 196. That is the same text used for
		// objName and the work title.
		DefaultMutableTreeNode elem;
		
		// Intro
		elem = new NavigationTreeNode(MsgConsole.msgString(196));
		elem.setUserObject(LDAPImages.blankIcon);
		olist.addElement(elem);
		
		return olist;
	}
	
	public JPanel performAction(String menuItem)
	{
		// The last object is recorded only when a navigation panel is attached.
		if (navPanel != null)
			navPanel.lastObj = this;
		
		DirMgrFrame.setWorkTitle(MsgConsole.msgString(196));
		
		return introPanel;
	}

}
