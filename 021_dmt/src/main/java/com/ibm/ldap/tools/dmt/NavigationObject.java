package com.ibm.ldap.tools.dmt;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeNode;
import com.ibm.ldap.tools.dmt.intro.IntroTextArea;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.TreePath;

/**
	Object to represent a set of actions for a navigation panel mode.

	A NavigationObject represents a collection of actions that can 
	be performed from the navigation panel.
	
	Subsequent classes can be constructed for each task type.
	These classes will collectively return all of the valid actions
	and will execute a chosen action through performAction.
*/
public abstract class NavigationObject
{
	public ServerNode			server = null;				/* ROOT SERVER NODE */
	public NavigationPanel			navPanel = null;			/* PANEL TO RUN WITHIN */
	public String				objName = null;				/* OBJECT NAME */
	public String		parent = null;				/* PARENT NODE */
	public JPanel 		introPanel = null;			/* LEFT CENTER PANEL */
	public JPanel 		errorPanel = null;			/* LEFT CENTER ERROR */
	public ObjectAction		closeActionListener = new ObjectAction();

	/**
	 * Maps each option's toString text to a one-node TreePath. getPanelOptions fills it and
	 * handleAction reads it. A later option with the same text replaces the earlier one.
	 */
	private Hashtable		navTreeOptions = new Hashtable();
	private TreePath		path = null;

	public static final int INTROROWS = 17;
	public static final int INTROCOLS = 35;
	/**
	 * Taken once, at class load, from a default JLabel, so it is the look-and-feel label font in
	 * effect at that time.
	 */
	public static Font		introFont = (new JLabel()).getFont();



	public abstract void cleanup();



/**
	create an intro panel - i.e. a panel with a title and a main panel
	and a graphic along the right side of the panel

	@param	panel	- the panel to add the intro panel to
	@param	main	- the panel to include on the intro panel
*/

	public static void createIntroPanel(DirGridLayoutPanel panel, 
						JComponent main)
		{
		JLabel graphicLabel = new JLabel(LDAPImages.introIcon);
		JLabel label = new JLabel(MsgConsole.msgString(330, 0));
		Font thisFont = label.getFont();
		label.setFont(new Font(thisFont.getName(), Font.BOLD, 16));
		JComponent line = new Line();
		line.setForeground(Color.gray);
		JComponent line2 = new Line();
		line2.setForeground(Color.gray);
		panel.setRow(label);
		panel.setRow(line, 10, 2);

		// These edit the shared constraints of the caller's panel and are not restored, so any
		// rows added later inherit the last values set here.
		panel.constraints.fill = GridBagConstraints.BOTH;
		panel.constraints.weighty = 1.0;
		panel.constraints.weightx = 1.0;
		panel.constraints.gridwidth = 1;
		panel.constraints.anchor = GridBagConstraints.NORTHWEST;
		// Weight 1.0 in both directions lets the scroll pane take all spare space beside the
		// graphic.
		JComponent sp=new JScrollPane(main);

		
		sp.setBorder(BorderFactory.createLineBorder(Color.white,1));
		panel.mgr.setConstraints(sp, panel.constraints);
		panel.add(sp);
		
		
		// Weight 0 keeps the graphic at its own size, and REMAINDER ends the row after it.
		panel.constraints.weightx = 0.0;
		panel.constraints.fill = GridBagConstraints.NONE;
		panel.constraints.anchor = GridBagConstraints.CENTER;
		panel.constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.mgr.setConstraints(graphicLabel, panel.constraints);
		panel.add(graphicLabel);


		}






/**
	create a small line component

*/

	public static class Line extends JComponent
		{
		public void paintComponent(Graphics g)
			{
			super.paintComponent(g);

			int w = getWidth();
			// Draws a one-pixel line at the top edge across the full width. Callers set the
			// foreground to colour it.
			g.drawLine(0,0,w,0);
			}
		}



/**
	Create an intro panel with a plain string on it

	
	@param	panel		the DirGridLayoutPanel to add the intro panel to
	@param	introStr	the label to place on the panel

*/

	public static void createPlainIntroPanel(DirGridLayoutPanel panel, 
				String introStr)
		{
		DirGridLayoutPanel	subPanel = new DirGridLayoutPanel();

		
		JTextArea desc = new IntroTextArea(introStr);
		// getLineCount counts lines split by newlines, not wrapped lines, so a long unbroken
		// string still gets one row.
		desc.setRows(desc.getLineCount());
		subPanel.setRow(desc, 10, 2);

		subPanel.finished();

		createIntroPanel(panel, subPanel);


		}














/**
	Create a new tool bar button

	@param	icon		image icon to use
	@param	desc		name of button
*/

	protected JButton createToolBarButton(ImageIcon icon, String desc)
		{
		JButton jb = null;

		// The setting is matched ignoring case. "text" gives text only, "icon" gives an icon with
		// the text as a tooltip, and anything else, including null, puts the text below the icon.
		if ((DirMgrFrame.toolbarDisplay != null) && 
			(DirMgrFrame.toolbarDisplay.equalsIgnoreCase("text")))
			{
			jb = new JButton(desc);
			}
		else if ((DirMgrFrame.toolbarDisplay != null) && 
			(DirMgrFrame.toolbarDisplay.equalsIgnoreCase("icon")))
			{
			jb = new JButton(icon);
			jb.setToolTipText(desc);
			}
		else
			{
			jb = new JButton(icon);
			jb.setText(desc);
			jb.setVerticalTextPosition(JButton.BOTTOM);
			jb.setHorizontalTextPosition(JButton.CENTER);
			}

		return jb;
		}



	public void finalize()
		{
		server = null;				/* ROOT SERVER NODE */
		navPanel = null;			/* PANEL TO RUN WITHIN */
		objName = null;				/* OBJECT NAME */
		parent = null;				/* PARENT NODE */
		introPanel = null;			/* LEFT CENTER PANEL */
		errorPanel = null;			/* LEFT CENTER ERROR */
		closeActionListener = null;


		// Each stored path holds one node, so its last component is the option node itself, which
		// is finalized here.
		if (navTreeOptions != null)
			{
			Object options[] = null;
			Enumeration enumOpts = navTreeOptions.elements();

			while(enumOpts.hasMoreElements())
				{
				((NavigationTreeNode)((TreePath)enumOpts.
					nextElement()).getLastPathComponent()).finalize();
				}

			navTreeOptions.clear();
			navTreeOptions = null;
			options = null;
			}

		path = null;

		// Any Throwable from the superclass finalize is dropped so clearing always completes.
		try
			{
			super.finalize();
			}
		catch (Throwable t)
			{
			}
		}






/**
	Return the error panel associated with the object
*/

	public JPanel getErrorPanel()
		{
		// Built on first request and then reused until initErrorPanel runs again.
		if (errorPanel == null)
			initErrorPanel();

		return(errorPanel);
		}

/**
	return the name of the object
*/
	public String getName()
		{
		return objName;
		}

/**
	ask the object for a vector of options

*/

	public abstract Vector getNavPanelOptions();



/**
	The name of the functionality that is implemented in each panel
	
	@return	Vector	vector of NavigationTreeNodes representing the
			options that are valid for the object type
*/

	public Vector getPanelOptions()
		{
		Vector vector = getNavPanelOptions();

		// A null option list is passed through, and nothing is registered.
		if (vector == null)
			return(null);

		int options = vector.size();
		NavigationTreeNode option = null;

		// Each call registers the options again. Null entries are skipped, and the same vector is
		// returned.
		for (int i = 0; i < options; i++)
			{
			option = (NavigationTreeNode)vector.elementAt(i);

			if (option != null)
				navTreeOptions.put(option.toString(), new TreePath(option));
			}

		return vector;
		}


/**
	Return the server node of the object
*/

	public ServerNode getServer()
		{
		return server;
		}


/**
	Return the path to this NavigaitonObject
	
	@return	path		the navigation tree path
*/

	public TreePath getPath()
		{
		return(path);
		}


/**
	handleAction
	Execute the indicated action
	
	@param name	The name of the action to execute
	@return		A JPanel to use for the action
*/

	public JPanel handleAction(String name)
		{

		/* MAKE SURE THE LAST ALTERNATE OBJECT IS CLEANED UP - THIS *
		 * IS NECESSARY FOR THINGS LIKE WINDOWS THAT HAVE OTHER     *
		 * INTERFACE COMPONENTS STARTED BY THE CLASS THAT NEED TO   *
		 * BE CLOSED    */

		if ((navPanel.lastObj != null) && 
			(navPanel.lastObj.getClass() != this.getClass()) &&
			(!name.equals(MsgConsole.msgString(200))))
			{
			// Reached only when the previous object is of another class and the action is not
			// message 200. navPanel must be set by init(ServerNode, NavigationPanel) first, or
			// this method throws.
			navPanel.lastObj.cleanup();
			navPanel.lastObj = null;
			}
		
		// Set before performAction so a subclass can read getPath during the action. It is null
		// for a name that getPanelOptions never registered.
		path = (TreePath)navTreeOptions.get(name);
		return performAction(name);
		}

/**
	initialize to have a simple tree node object

	@param serverNode	the server node
*/

	public void init(ServerNode serverNode)
		{
		server = serverNode;

		}

/**
	initialize to have a display component

	@param serverNode	the server node
	@param panel		the directory panel		
*/

	public void init(ServerNode serverNode, NavigationPanel panel)
		{
		server = serverNode;
		navPanel = panel;
		// Lets the close listener's cancel return to this same panel's tree view.
		closeActionListener.setNavPanel(navPanel);
		}

/**
	Create the error panel
*/

	public JPanel initErrorPanel()
		{
		JTextArea intro = new JTextArea(MsgConsole.msgString(416), 
							20, 30);
		intro.setLineWrap(true);
		intro.setBackground(Color.white);

		GridBagConstraints	gbc = new GridBagConstraints();
		GridBagLayout		gbl = new GridBagLayout();
		JPanel		jp = new JPanel(gbl);
		jp.setBackground(Color.white);

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;

		gbl.setConstraints(intro, gbc);
		jp.add(intro);

		// Every call builds a new panel and replaces the cached one.
		errorPanel = jp;
		return(errorPanel);

		}

/**
	perform the indicated action
	
	@param action	The name of the action to execute
	@return		a gui panel to put in the display
*/

	public abstract JPanel performAction(String action);



/** 
	set the current dn for the node

	@param	dnLab		dn label to get the dn from
*/
	public void setCurrentDn(JLabel dnLab)
		{
		}

}
