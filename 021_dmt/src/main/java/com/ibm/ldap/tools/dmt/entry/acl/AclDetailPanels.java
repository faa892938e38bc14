package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

/**
 *
 * This class is responsible for displaying the panels of 
 * Acl entry information.
 *
 *
 */
public class AclDetailPanels extends AclListPanel
{

   // private fields
   private JRadioButton typeAccessID = new JRadioButton(StaticVariables.ACCESSIDSTR, true);
   private JRadioButton typeGroup = new JRadioButton(StaticVariables.GROUPSTR, false);
   private JRadioButton typeRole = new JRadioButton(StaticVariables.ROLESTR, false);
   private JComboBox allAttrList = new JComboBox();
   private JPanel dnEntryPanel = null;
   private JScrollPane attrScrollPane = null;
   private JPanel aclDefPanel = new JPanel();
   private JPanel secClassPanel = new JPanel();
   private JPanel rightsPanel = new JPanel();
   
   private AclDisplayInfo objAcls = null;

   AclEntryInfo selectedAclEntry = null;
   DefaultComboBoxModel entryAttrsModel = null;
   DefaultComboBoxModel sourceAttrsModel = null;
   DefaultComboBoxModel allAttrsModel = null;

   JComboBox subjectDN = new JComboBox();

   Insets lineInsets = new Insets(0,0,0,0);

   Insets rowInsets = new Insets(0,5,0,5);
   Insets indentInsets = new Insets(0,20,0,0);
   Insets gbInsets = new Insets(2,2,2,2);

   /**
    * Constructor
    */
   public AclDetailPanels(AclDisplayInfo selectedObjAcls,
                          ActionListener listener,
                          boolean whichPanelType)
   {
       super(selectedObjAcls, listener, whichPanelType);

       objAcls = selectedObjAcls;
       subjectDN.setActionCommand("subjectChanged");

	   // available attrs
	   Vector entryAttrs = objAcls.getAttributes();
	   // The attribute models are built only for non-owner panels, since only renderEntry's
	   // non-owner branch shows the attribute list. On owner panels they stay null. Sorting is
	   // skipped for zero or one element.
	   if (!isOwner)
	   {
	       if (entryAttrs.size() > 1)
	       {
	           entryAttrs = LDAPUtilities.alphabetizeVector(entryAttrs);
	       }
	       entryAttrsModel = new DefaultComboBoxModel(entryAttrs);

	       // source attrs
	       Vector sourceAttrs = objAcls.getSourceAttrs();
	       if (sourceAttrs.size() > 1)
	       {
	           sourceAttrs = LDAPUtilities.alphabetizeVector(sourceAttrs);
	       }
	       sourceAttrsModel = new DefaultComboBoxModel(sourceAttrs);

	       // all schema attrs, alphabetized
           allAttrsModel = new DefaultComboBoxModel(objAcls.
                                               getSchemaNode().getStringAlphaAttrNodes());
	   }

       // label of the propagate check box
       propagateCB.setText(MsgConsole.msgString(389));

       // update gui with acl panel info
       drawAclPanel(objAcls);
       addScrollPane();

   } // constructor

   /**
    * Draw the Acl Panel
    */
   private void drawAclPanel(AclDisplayInfo selectedObjAcls)
   {
   		
   		// The combo box is a field that outlives redraws from update(). Without clearing it, each
   		// redraw would append the same DNs again.
   		subjectDN.removeAllItems();
    // One GridBagLayout serves dnEntryPanel, aclPanel and aclListPanel. It keeps constraints per
    // component, so one instance can be shared across these containers.
    GridBagLayout drawPanelsbag = new GridBagLayout();

    // create labels
    // one for access control information
    JLabel aclListLabel = new JLabel(MsgConsole.msgString(361));

    // another for access permissions
    JComponent accessPermLabel = new JLabel(MsgConsole.msgString(362));
    JLabel newDNLabel = new JLabel(MsgConsole.msgString(390));
    JLabel typeLabel = new JLabel(MsgConsole.msgString(364));
    JComponent readHeaderLabel = new JLabel(MsgConsole.msgString(369));
    JComponent writeHeaderLabel = new JLabel(MsgConsole.msgString(371));
    JComponent sensHeaderLabel = new JLabel(MsgConsole.msgString(373));
    JComponent critHeaderLabel = new JLabel(MsgConsole.msgString(375));
    JComponent secClassLabel = new JLabel(MsgConsole.msgString(391));

    // set label styles
    Font labelFont = new Font(aclListLabel.getFont().getName(),
                              Font.BOLD,
                              aclListLabel.getFont().getSize()+1);
    LineBorder labelBorder = new LineBorder(Color.black);
    aclListLabel.setFont(labelFont);
    accessPermLabel.setBorder(labelBorder);

    secClassLabel.setFont(labelFont);

    if (!isOwner)
    {
        readHeaderLabel.setBorder(labelBorder);
        writeHeaderLabel.setBorder(labelBorder);
        sensHeaderLabel.setBorder(labelBorder);
        critHeaderLabel.setBorder(labelBorder);
    }


    // draw the ACL panel
    	aclPanel.setBackground(Color.white);

		// panel that displays the entry name and if appropriate, the remove
		// check box and 'edit and inherit', 'create new' buttons
		dnEntryPanel = new JPanel();
		dnEntryPanel.setLayout(drawPanelsbag);
		dnEntryPanel.setBackground(Color.white);
		dnEntryPanel.setBorder(labelBorder);

		// set the gridbag contraints
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		drawPanelsbag.setConstraints(secClassLabel, gbc);
		dnEntryPanel.add(secClassLabel);
		
		
		// This is for indentation of ACL list panels
		gbc.insets = indentInsets;
		
		// create the label that displays this entry name, depending on
		// whether this is an owner panel or not
		JLabel aclEntryDNLabel = null;
		if (isOwner)
		{
		    aclEntryDNLabel = new
		        JLabel(MsgConsole.msgString(403) +
		               ": " + selectedObjAcls.getSourceDN());
		}
		else
		{
		    aclEntryDNLabel = new
		        JLabel(MsgConsole.msgString(392) +
		               ": " + selectedObjAcls.getSourceDN());
		}
		drawPanelsbag.setConstraints(aclEntryDNLabel, gbc);
		dnEntryPanel.add(aclEntryDNLabel);
		
		// The remove check box is offered only when the ACL is defined on the selected entry
		// itself, compared case-insensitively. updateAttrList tests whether removeCB sits in
		// dnEntryPanel to tell this case from an inherited ACL. A null source DN makes
		// equalsIgnoreCase return false and falls to the inherited branch.
		if (selectedObjAcls.getEntryDN().equalsIgnoreCase(selectedObjAcls.getSourceDN()))
		{
			// source is the selected dn, only offer delete
		    drawPanelsbag.setConstraints(removeCB, gbc);
		    dnEntryPanel.add(removeCB);
		}
		else
		{
		    // source is inherited, display 'edit and inherit'
		    // and 'create new ACL entry'
		      if (!isOwner)
		      {
				editInheritRB.setText(MsgConsole.msgString(393));
                }
                else
                {
		            editInheritRB.setText(MsgConsole.msgString(415));
                }

				drawPanelsbag.setConstraints(editInheritRB, gbc);

				if (!isOwner)
				{
				    createNewRB.setText(MsgConsole.msgString(394));
                }
                else
                {
		            createNewRB.setText(MsgConsole.msgString(416));
                }

				drawPanelsbag.setConstraints(createNewRB, gbc);

				// need to put both radio buttons into a button group so that only
				// one can be selected at a time
				ButtonGroup editCreateGroup = new ButtonGroup();
				editCreateGroup.add(editInheritRB);
				editCreateGroup.add(createNewRB);

				// offer 'edit inherit' only when the source is a real entry, not the default
				if (selectedObjAcls.getSourceDN() == null || (selectedObjAcls.getSourceDN().equalsIgnoreCase("default")))
				{
				    // no source entry: only 'create new entry' is offered and selected
				    createNewRB.setSelected(true);
				    editInheritRB.setSelected(false);
				    dnEntryPanel.add(createNewRB);
				}
				else
				{
				    // ok to 'edit and inherit' or create new
				    dnEntryPanel.add(editInheritRB);
				    dnEntryPanel.add(createNewRB);
				}
		}

		// determine if the attrs should be inherited or not
		if (selectedObjAcls.isPropagated())
		{
		    propagateCB.setSelected(true);
		}
		else
		{
		    propagateCB.setSelected(false);
		}
	    drawPanelsbag.setConstraints(propagateCB, gbc);
	    dnEntryPanel.add(propagateCB);

		// set gridbag constraints and add the dnEntryPanel to the aclPanel
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = lineInsets;

		// aclPanel uses the same layout instance, so the constraints set for dnEntryPanel below
		// are read when aclPanel lays it out.
		aclPanel.setLayout(drawPanelsbag);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = gbInsets;
		drawPanelsbag.setConstraints(dnEntryPanel, gbc);
		aclPanel.add(dnEntryPanel);

    // create panel to contain the subject, its type and the subject buttons
    JPanel aclListPanel = new JPanel();
    aclListPanel.setLayout(drawPanelsbag);
    aclListPanel.setBackground(Color.white);
    aclListPanel.setBorder(labelBorder);

    // set gridbag constraints, add the components to the panel
    // and the panel to the aclPanel
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weighty = 0;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = lineInsets;
    drawPanelsbag.setConstraints(aclListLabel, gbc);
    aclListPanel.add(aclListLabel);
    
    gbc.insets = indentInsets;
	gbc.gridwidth = 1;
	drawPanelsbag.setConstraints(newDNLabel, gbc);
	aclListPanel.add(newDNLabel);
    
    gbc.insets = lineInsets;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    subjectDN.setEditable(true);
    subjectDN.removeActionListener(cbListener);
    subjectDN.addActionListener(cbListener);
    subjectDN.getAccessibleContext().setAccessibleName(MsgConsole.msgString(361));
    drawPanelsbag.setConstraints(subjectDN, gbc);
    aclListPanel.add(subjectDN);
    
    gbc.gridwidth = 1;
    gbc.insets = indentInsets;
    drawPanelsbag.setConstraints(typeLabel, gbc);
    aclListPanel.add(typeLabel);
	
    typeAccessID.setOpaque(false);
    typeGroup.setOpaque(false);
    typeRole.setOpaque(false);
    // put the buttons onto a ButtonGroup
    ButtonGroup typeGroupRB = new ButtonGroup();
    typeGroupRB.add(typeAccessID);
    typeGroupRB.add(typeGroup);
    typeGroupRB.add(typeRole);
	gbc.insets = lineInsets;
    drawPanelsbag.setConstraints(typeAccessID, gbc);
    aclListPanel.add(typeAccessID);
    drawPanelsbag.setConstraints(typeGroup, gbc);
    aclListPanel.add(typeGroup);
    
	gbc.gridwidth = GridBagConstraints.REMAINDER;
    drawPanelsbag.setConstraints(typeRole, gbc);
    aclListPanel.add(typeRole);
    
	// The empty label fills the first column, so the subject buttons line up with the combo box
	// and the type buttons above.
	JLabel invisilbleLabel = new JLabel("");
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	drawPanelsbag.setConstraints(invisilbleLabel, gbc);
	aclListPanel.add(invisilbleLabel);
     
    JButton newSubject = new JButton(MsgConsole.msgString(357));
    newSubject.setActionCommand(MsgConsole.msgString(357));
    newSubject.addActionListener(cbListener);
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;
    drawPanelsbag.setConstraints(newSubject, gbc);
    aclListPanel.add(newSubject);
    
    JButton deleteSubject = new JButton(MsgConsole.msgString(395));
    deleteSubject.setActionCommand(":remove");
    deleteSubject.addActionListener(cbListener);
    gbc.fill = GridBagConstraints.NONE;
    // On owner panels the delete button ends the row, because the list-all button is not added.
    if (isOwner)
    {
    	gbc.gridwidth = GridBagConstraints.REMAINDER;
    }
    drawPanelsbag.setConstraints(deleteSubject, gbc);
    aclListPanel.add(deleteSubject);
    
	if (!isOwner) {
		JButton listAllSubject = new JButton(MsgConsole.msgString(410));
		listAllSubject.setActionCommand("listAll");
		listAllSubject.addActionListener(cbListener);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		drawPanelsbag.setConstraints(listAllSubject, gbc);
		aclListPanel.add(listAllSubject);
	}

	    // reset the gridbag constraints and add the panel to the aclPanel
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.insets = gbInsets;
	    gbc.weighty = 0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    drawPanelsbag.setConstraints(aclListPanel, gbc);
	    aclPanel.add(aclListPanel);

	    // create and populate the combo box with the acl entry name
	Object aclEntry = null;
	String entryString = null;

	// vector of acl table entries
	aclEntryInfoList.removeAllElements();
	AclEntryInfo aclEntryInfo = null;

	Vector aclValues = selectedObjAcls.getValues();

	// Each ACL value is parsed into an AclEntryInfo. aclEntryInfoList and the combo box are both
	// cleared beforehand and filled in the same loop, so combo index i matches list element i.
	for (int i = 0; i < selectedObjAcls.getValues().size(); i++)
	{
	    aclEntry = (String)aclValues.elementAt(i);
	    entryString = new String((String)aclEntry);
	    aclEntryInfo = new AclEntryInfo(entryString);
	    aclEntryInfoList.addElement(aclEntryInfo);

	    // add to the combo box only the key (dn) of the acl entry
	    String dn = new String(aclEntryInfo.getDN());
		subjectDN.addItem(dn);
	}

	try
	{
		// With no ACL values, firstElement throws NoSuchElementException. In that case the
		// selection and the detail panel are cleared.
		selectedAclEntry = (AclEntryInfo)aclEntryInfoList.firstElement();
	}
	catch(Exception e)
	{
		selectedAclEntry = null;
		aclDefPanel.removeAll();
	}

	// fill out the panels with the dn's info
	renderSelectedSubject();

	// add the aclDefPanel to the overall aclPanel
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = gbInsets;
    drawPanelsbag.setConstraints(aclDefPanel, gbc);
    aclPanel.add(aclDefPanel);

    // attach an invisible line as a spacer
    JLabel spacer = new JLabel("");
    // The spacer takes all spare vertical space (weighty 1), which keeps the panels above packed
    // at the top.
    gbc.fill = GridBagConstraints.NONE;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.SOUTH;
    drawPanelsbag.setConstraints(spacer, gbc);
    aclPanel.add(spacer);

   } // drawAclPanel()

   /**
    * Update the Defined Attributes panel.
    * (A part of the renderSelectedSubject method)
    */
   private void updateDefinedAttrsPanel(GridBagLayout defAttrBag)
   {
       JLabel securClassLabel = new JLabel("");
       JLabel definedAttrLabel = new JLabel(MsgConsole.msgString(400));
       Font labelFont = new Font(definedAttrLabel.getFont().getName(),
                                 Font.BOLD,
                                 definedAttrLabel.getFont().getSize());
       labelFont = new Font(definedAttrLabel.getFont().getName(),
                            Font.BOLD,
                            definedAttrLabel.getFont().getSize()+1);

       definedAttrLabel.setFont(labelFont);

       String entryDN = new String(selectedAclEntry.getDN());
       Vector definedAttrs = selectedAclEntry.getDefinedAttrNames();
       
		if (definedAttrs != null)
		{
		    if (definedAttrs.size() > 1)
		    {
		        definedAttrs = LDAPUtilities.alphabetizeVector(definedAttrs);
		    }
		}
		// When the entry has no defined attribute names, neither the heading nor any attribute
		// rows are added.
		if (definedAttrs != null){
	       gbc.gridwidth = GridBagConstraints.REMAINDER;
	       defAttrBag.setConstraints(definedAttrLabel, gbc);
	       secClassPanel.add(definedAttrLabel);

	       JLabel attrLabel = null;
	       String secClassName;
	       String attrName;
	       Enumeration keys = definedAttrs.elements();

	       while(keys.hasMoreElements())
	       {
	           attrName = (String)keys.nextElement();
	
	           // parse out the attr name, don't display the prefix
	           secClassName = attrName.substring(attrName.indexOf(".")+1);
	
	           attrLabel = new JLabel(secClassName);
	
	           // render the Acl permissions for the single attribute
	           renderTargetAcls(entryDN,
	                            selectedAclEntry.getPermsForAttr(attrName),
	                            attrLabel,
	                            attrName,
	                            secClassPanel,
	                            cbListener,
	                            defAttrBag,
	                            gbc,
	                            true);
	       }
       }
   } // updateDefinedAttrsPanel()

   /**
    * Redraws the acl panel. The cached acls are replaced only on a reset.
    */
   public void update(AclDisplayInfo selectedObjAcls)
   {
       // clear all AclPanels components
       aclPanel.removeAll();

       // objAcls is replaced only on a reset. Otherwise the cached value stays the source for
       // rebuildAclEntryInfoList in addNewAttr and updateAclsForNewSubjectDN, and the passed value
       // only drives this redraw.
       if (isReset)
       {
            objAcls = selectedObjAcls;
       }
       drawAclPanel(selectedObjAcls);
       updateAcls(selectedObjAcls);
       aclPanel.repaint(aclPanel.getBounds());
       aclPanel.revalidate();
   }
   
	/**
	* Get the subject type that is specified via radio button selection 
	*/
	public String getSubjectType()
	{
		if (typeAccessID.isSelected())
		{
			return("access-id");
		}
		else if (typeGroup.isSelected())
		{
			return("group");
		}
		// These strings match the ones renderSelectedSubject compares with getType(). When neither
		// of the first two buttons is selected, the type is "role".
		return("role");
	}



   /**
    * Gets the new attribute name that is selected in the attribute combo box
    */
   public String getNewAttrText()
   {
       // next to Defined Attrs, a combo box contains the attributes
       // from which a user can pick what attribute will be defined.
       if (allAttrList != null)
       {
           return((String)allAttrList.getSelectedItem());
       }
       return(null);
   }

   /**
    * Adds the name of the attribute to the Defined Attributes panel.
    * Does nothing if a label with that name is already in the "secClassPanel".
    */
   public void addNewAttr(String newAttrName)
   {
       // This label is never added to a panel. Its preferred height is only the unit for the
       // scroll pane cap below.
       JComponent attributeLabel = new JLabel(newAttrName);
       Vector origDefinedAttrs = null;

       // if component with attr name is already in the panel, nothing to add
       int count = secClassPanel.getComponentCount();
       // The duplicate test compares label text case-insensitively. Labels of defined attributes
       // show only the part after the first '.', and the header labels of the same panel are
       // compared as well.
       Component[] comps = secClassPanel.getComponents();
       for(int i = 0; i < count; i++)
       {
           if (comps[i] instanceof JLabel)
           {
               String labelName = ((JLabel)comps[i]).getText();
               if (labelName.equalsIgnoreCase(newAttrName))
               {
                   return;
               }
           }
       }
       
		// selectedAclEntry still refers to the entry from before this rebuild. Its defined names
		// are read below, and any that the rebuilt entry lacks are added back, so attributes
		// defined earlier on this panel are kept.
		if (!isReset) {
			// remake aclEntryInfoList
			rebuildAclEntryInfoList(objAcls);
		}

		// attributes defined on the current selectedAclEntry (for resync with aclEntryInfoList)
		origDefinedAttrs = selectedAclEntry.getDefinedAttrNames(); 

		// pick up the matching entry from the aclEntryInfoList
		Enumeration aclEntries = aclEntryInfoList.elements();
		while(aclEntries.hasMoreElements())
		{
			AclEntryInfo aclEntryInfo = (AclEntryInfo)aclEntries.nextElement();
			// The loop does not stop at the first hit, so with several entries of the same DN
			// (ignoring case) the last one is selected. With no match selectedAclEntry stays the
			// old entry.
			if (aclEntryInfo.getDN().equalsIgnoreCase(selectedAclEntry.getDN()))
			{
				selectedAclEntry = aclEntryInfo;
			}
		}

		Vector objAttrNames = selectedAclEntry.getDefinedAttrNames();
       
	   // take vector of attributes that were defined before
	   // make sure that they are all in the selected entry

		if(origDefinedAttrs != null) {
			Enumeration origDefinedAttrsKeys = origDefinedAttrs.elements();
		
			while (origDefinedAttrsKeys.hasMoreElements())
			{
				String origDefinedAttrName = (String)origDefinedAttrsKeys.nextElement();
				if ((objAttrNames == null) || (!objAttrNames.contains(origDefinedAttrName)))
				{
					// this is not in the list for this selectedAclEntry, add it
					selectedAclEntry.addDefinedAttrName(origDefinedAttrName);
				}
			}
		}

		// add the new attrName to the list
		selectedAclEntry.addDefinedAttrName(newAttrName);

		// re-render using new info
		renderSelectedSubject();

	   // limit the height of the scroll pane
       Dimension panelSize = attrScrollPane.getPreferredSize();

       // at most 18 label heights are shown in the scroll pane
       if (panelSize.height > (attributeLabel.getPreferredSize().height * 18))
       {
           attrScrollPane.setPreferredSize(new Dimension(panelSize.width, (attributeLabel.getPreferredSize().height * 18)));
       }

       // re-paint the panel
       aclPanel.repaint(aclPanel.getBounds());
       aclPanel.revalidate();
   }

   /**
    * Update the attribute list combo box next to Define Attributes label.
    */
   public void updateAttrList()
   {
       DefaultComboBoxModel model = null;
       boolean delCheckbox = false;

       // reset the attrList dropdown box
	    if (propagateCB.isSelected() == false) {
			// determine whether to display all attrs or just the ones for this entry
			if (dnEntryPanel != null)
			{
			    // if the panel holds the remove check box, the acl is defined
			    // on this entry: show this entry's attributes
			    int count = dnEntryPanel.getComponentCount();
			    Component[] comps = dnEntryPanel.getComponents();
			    for(int i = 0; i < count; i++)
			    {
			        if (comps[i] == removeCB)
			        {
			            delCheckbox = true;
			            model = entryAttrsModel;
			            break;
			        }
			    }
			}
			if (delCheckbox == false)
			{
			    // inherited acl
			    if (editInheritRB.isSelected())
			    {
			        model = allAttrsModel;
			    }
			    else
			    {
			        // display this entry's attr list
			        model = entryAttrsModel;
			    }
			}
		}
		else {
	    	// propagated attributes, show the entire list
	        model = allAttrsModel;
		}

       if (model != null)
       {
           allAttrList.setModel(model);
       }
       allAttrList.repaint(allAttrList.getBounds());
       allAttrList.revalidate();
   }

   /**
    * Enables\disable 'unspecified' radio buttons.
    */
   private void enableUnspecified(boolean enabled)
   {
       int count = 0;
       JRadioButton jrb = null;
       String actionCmd = null;
       String actionPerm = null;
       int slashPos = 0;
       String acPerm = null;
       Vector toBeSelRB = new Vector();

       count = rightsPanel.getComponentCount();
       Component[] comps = rightsPanel.getComponents();

       for(int i = 0; i < count; i++)
       {
           if ((comps[i] instanceof JRadioButton) == false)
           {
               continue;
           }
           jrb = (JRadioButton)comps[i];
           // The object-level buttons in rightsPanel carry the 'unspecified' text, so they are
           // found by their label. The unlabeled grid cells of secClassPanel are found by the
           // state part of their action command instead.
           if (jrb.getText().equalsIgnoreCase(MsgConsole.msgString(408)))
           {
               // when disabling, remember the selected 'unspecified' buttons
               jrb.setEnabled(enabled);
               actionCmd = jrb.getActionCommand();
               // actionCmd is a complex string; actionPerm drops the leading dn
               actionPerm = actionCmd.substring(actionCmd.indexOf(":")+1);
               if ((enabled == false) && (jrb.isSelected()))
               {
                   toBeSelRB.addElement(actionPerm);
               }
           }
       }
       // now go through panel items and select the respective deny radio button
       for(int i = 0; i < count; i++)
       {
           if ((comps[i] instanceof JRadioButton) == false)
           {
               continue;
           }
           jrb = (JRadioButton)comps[i];
           actionCmd = jrb.getActionCommand();
           actionPerm = actionCmd.substring(actionCmd.indexOf(":")+1);

           // Here the command is split at ':' into class, state and permission letter. For
           // "cn=a:normal:deny:r", actionPerm is "normal:deny:r", which gives class "normal",
           // actionState "deny:r" and letter "r". A remembered entry such as "normal:not
           // defined:r" then matches by its prefix and its suffix.
           slashPos = actionPerm.indexOf(":");
           actionCmd = actionPerm.substring(0, slashPos);
           acPerm = actionPerm.substring(slashPos+1);
           String actionState = acPerm;
           slashPos = acPerm.indexOf(":");
           acPerm = acPerm.substring(slashPos+1);

           Enumeration eee = toBeSelRB.elements();
           while(eee.hasMoreElements())
           {
               String actionPerm2 = (String)eee.nextElement();
               // Only deny buttons are selected here. The three buttons of one permission share a
               // ButtonGroup, so selecting deny also clears the remembered 'unspecified' button of
               // the same class and letter.
               if (actionState.startsWith("deny") && actionPerm2.startsWith(actionCmd) && actionPerm2.endsWith(acPerm))
               {
                   jrb.setSelected(true);
               }
           }
       }

       count = secClassPanel.getComponentCount();
       comps = secClassPanel.getComponents();

       for(int i = 0; i < count; i++)
       {
           if ((comps[i] instanceof JRadioButton) == false)
           {
               continue;
           }
           jrb = (JRadioButton)comps[i];
           actionCmd = jrb.getActionCommand();
           String actionCmd1 = actionCmd.substring(actionCmd.indexOf(":")+1);
           // For "cn=a:normal:not defined:r", actionCmd1 is "normal:not defined:r" and the tested
           // part is "not defined:r". The stored form keeps the class so the deny pass below can
           // match it.
           if (actionCmd1.substring(actionCmd1.indexOf(":")+1).startsWith("not defined"))
           {
               jrb.setEnabled(enabled);
               if ((enabled == false) && (jrb.isSelected()))
               {
                   toBeSelRB.addElement(actionCmd1);
               }
           }
       }

       // change JLabels enability in secClassPanel
       for(int i = 0; i < count; i++)
       {
           if ((comps[i] instanceof JLabel) == false)
           {
               continue;
           }
           // The row headings of the permission grid use the same 'unspecified' text, so they are
           // greyed out along with the buttons.
           if (((JLabel)comps[i]).getText().equalsIgnoreCase(MsgConsole.msgString(408)))
           {
               comps[i].setEnabled(enabled);
           }
       }

       // now go through panel items and select the respective deny radio button
       for(int i = 0; i < count; i++)
       {
           if ((comps[i] instanceof JRadioButton) == false)
           {
               continue;
           }
           jrb = (JRadioButton)comps[i];
           actionCmd = jrb.getActionCommand();
           actionPerm = actionCmd.substring(actionCmd.indexOf(":")+1);

           slashPos = actionPerm.indexOf(":");
           actionCmd = actionPerm.substring(0, slashPos);
           acPerm = actionPerm.substring(slashPos+1);
           String actionState = acPerm;
           slashPos = acPerm.indexOf(":");
           acPerm = acPerm.substring(slashPos+1);

           Enumeration eee = toBeSelRB.elements();
           while(eee.hasMoreElements())
           {
               String actionPerm2 = (String)eee.nextElement();
               if (actionState.startsWith("deny") && actionPerm2.startsWith(actionCmd) && actionPerm2.endsWith(acPerm))
               {
                   jrb.setSelected(true);
               }
           }
       }
   } // enableUnspecified(boolean enabled)

   /**
    * Renders an individual Aclentry in the Detail Panel
    *
    */
   private void renderEntry(GridBagLayout renderBag)
   {
       JLabel heading = new JLabel(MsgConsole.msgString(396));
       JLabel noPerms = new JLabel(MsgConsole.msgString(397));
       JLabel hasPerms = new JLabel(MsgConsole.msgString(398));
       JComponent objectAccessLabel = new JLabel(MsgConsole.msgString(399));
       JLabel normalLabel = new JLabel(MsgConsole.msgString(358));
       JLabel sensitiveLabel = new JLabel(MsgConsole.msgString(359));
       JLabel criticalLabel = new JLabel(MsgConsole.msgString(360));
       JLabel readCB = new JLabel(MsgConsole.msgString(369));
       JLabel writeCB = new JLabel(MsgConsole.msgString(371));
       JLabel sensCB = new JLabel(MsgConsole.msgString(373));
       JLabel critCB = new JLabel(MsgConsole.msgString(375));
       JLabel secClassLabel = new JLabel("");
       JLabel readCBPad = new JLabel("");

	   // reset overall panel & reinitialize
       secClassPanel.removeAll();
       secClassPanel.setLayout(renderBag);
       secClassPanel.setBackground(Color.white);
	   rightsPanel.removeAll();

		// the permission panels are only drawn for a non owner panel
		if (!isOwner)
		{
			// define the fonts and the line border
			Font headingFont = new Font(heading.getFont().getName(),
										Font.BOLD,
										heading.getFont().getSize()+1);
			Font columnFont = new Font(heading.getFont().getName(),
									   Font.BOLD,
									   heading.getFont().getSize());
			LineBorder subTreeBorder = new LineBorder(Color.black);

			heading.setFont(headingFont);
			objectAccessLabel.setFont(headingFont);

			readCB.setFont(columnFont);
			writeCB.setFont(columnFont);
			sensCB.setFont(columnFont);
			critCB.setFont(columnFont);

			// Each mnemonic is the first character of a separate message, so that message must not
			// be empty.
			readCB.setDisplayedMnemonic(MsgConsole.msgString(370).charAt(0));
			writeCB.setDisplayedMnemonic(MsgConsole.msgString(372).charAt(0));
			sensCB.setDisplayedMnemonic(MsgConsole.msgString(374).charAt(0));
			critCB.setDisplayedMnemonic(MsgConsole.msgString(376).charAt(0));

			aclDefPanel.setLayout(renderBag);
			aclDefPanel.setBackground(Color.white);
			aclDefPanel.setBorder(subTreeBorder);

			// make this a separate panel vertically
			rightsPanel.setLayout(renderBag);
			rightsPanel.setBackground(Color.white);

			// create the heading label
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.weightx = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = lineInsets;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			renderBag.setConstraints(heading, gbc);
			aclDefPanel.add(heading);

			gbc.insets = indentInsets;

		   // render grant & deny permissions for the object container
			renderObjectAcls(selectedAclEntry,
		   			  selectedAclEntry.getObjectPermAction("a"),
		   							"a",
		   	 				noPerms,
		   	 				rightsPanel,
		   	 				cbListener,
		   	 				renderBag,
		   	 				gbc); // access perm

		   renderObjectAcls(selectedAclEntry,
		   			   selectedAclEntry.getObjectPermAction("d"),
		   							"d",
		   							hasPerms,
		   							rightsPanel,
		   							cbListener,
		   							renderBag,
		   							gbc); // delegate perm

			gbc.insets = lineInsets;
			renderBag.setConstraints(rightsPanel, gbc);
			aclDefPanel.add(rightsPanel);

			// reset constraints
			gbc.fill = GridBagConstraints.HORIZONTAL;

		   // render the header for the permissions table
		   gbc.gridwidth = 2;
		   renderBag.setConstraints(secClassLabel, gbc);
		   secClassPanel.add(secClassLabel);

		   gbc.gridwidth = 1;
			renderBag.setConstraints(readCB, gbc);
			secClassPanel.add(readCB);

			renderBag.setConstraints(writeCB, gbc);
			secClassPanel.add(writeCB);

			renderBag.setConstraints(sensCB, gbc);
			secClassPanel.add(sensCB);

			gbc.gridwidth = GridBagConstraints.REMAINDER;
			renderBag.setConstraints(critCB, gbc);
			secClassPanel.add(critCB);

			secClassPanel.setLayout(renderBag);
			secClassPanel.setBackground(Color.white);

		   renderBag.setConstraints(objectAccessLabel, gbc);
		   secClassPanel.add(objectAccessLabel);

		   // get acl perms for normal, sensitive and critical classess
		   String entryDN = selectedAclEntry.getDN();
		   renderTargetAcls(entryDN,
		   				 selectedAclEntry.getNormal(),
		   				 normalLabel,
		   				 "normal",
		   				 secClassPanel,
		   				 cbListener,
		   				 renderBag,
		   				 gbc,
		   				 true);

		   renderTargetAcls(entryDN,
		   				 selectedAclEntry.getSensitive(),
		   				 sensitiveLabel,
		   				 "sensitive",
		   				 secClassPanel,
		   				 cbListener,
		   				 renderBag,
		   				 gbc,
		   				 true);

		   renderTargetAcls(entryDN,
		   				 selectedAclEntry.getCritical(),
		   				 criticalLabel,
		   				 "critical",
		   				 secClassPanel,
		   				 cbListener,
		   				 renderBag,
		   				 gbc,
		   				 true);

		   // update the defined attributes panel in next the secClassPanel
		   updateDefinedAttrsPanel(renderBag);

		   // set the defined permissions in a scrollpane
		   attrScrollPane = new JScrollPane(secClassPanel);
           attrScrollPane.setBackground(Color.white);
		   Dimension panelSize = attrScrollPane.getPreferredSize();

		   // at most 18 label heights are shown in the scroll pane
		   if (panelSize.height > (heading.getPreferredSize().height * 18))
		   {
			   attrScrollPane.setPreferredSize(new Dimension(panelSize.width, (heading.getPreferredSize().height * 18)));
		   }
		   renderBag.setConstraints(attrScrollPane, gbc);

		   // need to put attr specific permissions on the same panel
		   aclDefPanel.add(attrScrollPane);

		   // label and combo box to allow addition of new attrs to the acl
		   JLabel addAttrLabel = new JLabel(MsgConsole.msgString(401));
		   gbc.gridwidth = 1;
		   renderBag.setConstraints(addAttrLabel, gbc);
		   aclDefPanel.add(addAttrLabel);
		   gbc.fill = GridBagConstraints.HORIZONTAL;
		   renderBag.setConstraints(allAttrList, gbc);
		   aclDefPanel.add(allAttrList);

		   // set to schema attrs or instance attrs based on propagate status
		   updateAttrList();

		   JButton defineAttrButton = new JButton(MsgConsole.msgString(402));
		   defineAttrButton.setActionCommand("define");

		   defineAttrButton.addActionListener(cbListener);
		   gbc.gridwidth = GridBagConstraints.REMAINDER;
		   gbc.fill = GridBagConstraints.NONE;
		   renderBag.setConstraints(defineAttrButton, gbc);
		   aclDefPanel.add(defineAttrButton);

		   // make the panel as large as others
		   gbc.weightx = 1;
		   gbc.weighty = 0;
		   gbc.gridwidth = GridBagConstraints.REMAINDER;
		   gbc.fill = GridBagConstraints.HORIZONTAL;
		   gbc.insets = gbInsets;
		   renderBag.setConstraints(aclDefPanel, gbc);
		} // !isOwner

   } // renderEntry()

   /**
    * Renders the panel that displays the Access & Delegate rights
    * for the selected subject of the ACL panel.
    */
   private void renderSelectedSubject()
   {
       // Nothing is drawn while selectedAclEntry is null, which is the case until an entry has
       // been selected.
       GridBagLayout selSubjBag = new GridBagLayout();

       // if the selected aclEntry is null, then the box is empty, don't update
       if (selectedAclEntry != null)
       {
           // update radio buttons
           if (selectedAclEntry.getType().equalsIgnoreCase("access-id"))
           {
               // Any type other than "access-id" or "group", compared case-insensitively, is shown
               // as role.
               typeAccessID.setSelected(true);
           }
           else if (selectedAclEntry.getType().equalsIgnoreCase("group")) 
           {
               typeGroup.setSelected(true);
           }
           else
           {
           		typeRole.setSelected(true);
           }

		   // clear then display selected aclEntry
		   aclDefPanel.removeAll();

		   // render the object-attr permissions
		   selSubjBag.setConstraints(secClassPanel, gbc);
		   // Adding secClassPanel here and later wrapping it in attrScrollPane moves it, because a
		   // Swing component has only one parent. On non-owner panels it ends up inside the scroll
		   // pane. On owner panels it stays directly in aclDefPanel, emptied by renderEntry.
		   aclDefPanel.add(secClassPanel);
		   renderEntry(selSubjBag);
       }
   } // renderSelectedSubject()

   /**
    * Selects the acl entry of the given subject DN and updates the panel
    * and the DN combo box, if such an entry exists.
    */
	public void updateAclsForNewSubjectDN(String subjectDName)
	{
		boolean found = false;
       
	   // make sure that the current list reflects current settings
		if (!isReset) {
			rebuildAclEntryInfoList(objAcls);
       }

       // look for the new dn, if found select it
		Enumeration entries = aclEntryInfoList.elements();
		while(entries.hasMoreElements())
		{
			AclEntryInfo curEntry = (AclEntryInfo)entries.nextElement();
			// The comparison ignores case, and the last matching entry wins. Without a match, the
			// panel and the combo box are left unchanged.
			if (curEntry.getDN().equalsIgnoreCase(subjectDName))
			{
				selectedAclEntry = curEntry;
   		   		found = true;
			}
		}
		if (found)
		{
			renderSelectedSubject();
			aclPanel.repaint(aclPanel.getBounds());
			aclPanel.revalidate();
			subjectDN.setSelectedItem(subjectDName);
		}
   } // updateAclsForNewSubjectDN

 /**
    * Returns the value from the combo box that holds all of the Acl's DN's
    */
   public String getNewDNText()
   {
       // The combo box is editable, so the selected item can be text the user typed rather than
       // one of the listed DNs.
       return((String)subjectDN.getSelectedItem());
   } // getNewDNText()
   
   /**
    * Returns the value from the combo box that holds all of the Acl's DN's
    */
   public String getSubjectDNText()
   {
       return((String)subjectDN.getSelectedItem());
   } // getSubjectDNText()

   /**
    * Removes the subject-dn from the combo box, updates the gui to reflect it.
    */
   public void removeSubject(String dnString)
   {
		subjectDN.removeItem(dnString);
		// When DNs remain, the first one becomes the selection. An empty combo box is left with
		// nothing selected.
		if (subjectDN.getItemCount() != 0)
		{
			subjectDN.setSelectedIndex(0);
		}
   } // removeSubject(String)

   /**
    * Renders the grant and deny permissons for the specified subject-object pair on the
    * object, access and delegate permissions
    *
    */
   public void renderObjectAcls(AclEntryInfo objAcl,
                                String permissionsAction,
                                String permissionsType,
                                JLabel hasPermsLabel,
                                JPanel dataPanel,
                                ActionListener listener,
                                GridBagLayout bag,
                                GridBagConstraints gbc)
   {
       String dn = objAcl.getDN();
       gbc.gridwidth = 1;
       bag.setConstraints(hasPermsLabel, gbc);
       dataPanel.add(hasPermsLabel);

		JRadioButton neutralRB = new JRadioButton(MsgConsole.msgString(408));
		neutralRB.setOpaque(false);
		// Object-level commands use the same dn:class:state:type form as the grid cells, with
		// OBJECTPERM as the class.
		neutralRB.setActionCommand(dn+":"+StaticVariables.OBJECTPERM+":"+"not defined"+":"+
								   permissionsType);
		neutralRB.addActionListener(listener);
		neutralRB.setMnemonic(MsgConsole.msgString(409).charAt(0));

		JRadioButton grantRB = new JRadioButton(MsgConsole.msgString(404));
		grantRB.setOpaque(false);
		grantRB.setActionCommand(dn+":"+StaticVariables.OBJECTPERM+":"+"grant"+":"+
								 permissionsType);
		grantRB.addActionListener(listener);
		grantRB.setMnemonic(MsgConsole.msgString(405).charAt(0));

		JRadioButton denyRB = new JRadioButton(MsgConsole.msgString(406));
		denyRB.setOpaque(false);
		denyRB.setActionCommand(dn+":"+StaticVariables.OBJECTPERM+":"+"deny"+":"+
								permissionsType);
		denyRB.addActionListener(listener);
		denyRB.setMnemonic(MsgConsole.msgString(407).charAt(0));

		// only one of the three buttons can be selected
       ButtonGroup objRBG = new ButtonGroup();
       objRBG.add(neutralRB);
       objRBG.add(grantRB);
       objRBG.add(denyRB);

		// The buttons are laid out as grant, deny, not defined, and the last one takes the rest of
		// the row.
		bag.setConstraints(grantRB, gbc);
		dataPanel.add(grantRB);

		bag.setConstraints(denyRB, gbc);
		dataPanel.add(denyRB);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		bag.setConstraints(neutralRB, gbc);
		dataPanel.add(neutralRB);

       // A null action, or any value other than grant or deny, selects not defined.
       if (permissionsAction != null)
       {
           if (permissionsAction.equalsIgnoreCase("grant"))
           {
               grantRB.setSelected(true);
           }
           else if (permissionsAction.equalsIgnoreCase("deny"))
           {
               denyRB.setSelected(true);
           }
           else
           {
               neutralRB.setSelected(true);
           }
       }
       else
       {
           neutralRB.setSelected(true);
       }

   } // renderObjectAcls(...)

   /**
    * Renders permission entries with a perm class typeName, using
    * the actionListener for a specific entry (dn-perm-attr)
    *
    */
   public void renderTargetAcls(String dn,
                                String targetPerms,
                                JLabel targetHeading,
                                String permTypeInput,
                                JPanel dataPanel,
                                ActionListener listener,
                                GridBagLayout bag,
                                GridBagConstraints gbc,
                                boolean displayHeadings)
   {
       // header labels for the permission table
       JLabel neutralHeading = new JLabel(MsgConsole.msgString(408));
       neutralHeading.setDisplayedMnemonic(MsgConsole.msgString(409).charAt(0));
       JLabel grantHeading = new JLabel(MsgConsole.msgString(404));
       grantHeading.setDisplayedMnemonic(MsgConsole.msgString(405).charAt(0));
       JLabel denyHeading = new JLabel(MsgConsole.msgString(406));
       denyHeading.setDisplayedMnemonic(MsgConsole.msgString(407).charAt(0));
       JLabel invisiblePad = new JLabel("");
       JLabel invisiblePadH = new JLabel("");
       JLabel invisiblePadV = new JLabel("");
	   
		// generic class name for the permission type 
       gbc.gridwidth = GridBagConstraints.REMAINDER;
       gbc.fill = GridBagConstraints.HORIZONTAL;
       gbc.weightx = 1;
       bag.setConstraints(targetHeading, gbc);
       dataPanel.add(targetHeading);

       // map the permission class name
		String permTypeDefined = null;
		String permType = permTypeInput;
       // The match is case-sensitive. Any other value, such as an attribute name from the defined
       // attributes panel, is used as the class in the action command unchanged.
       if (permType.equals("Normal"))
       {
           permTypeDefined = StaticVariables.NORMALPERM;
       }
       else if (permType.equals("Sensitive"))
       {
           permTypeDefined = StaticVariables.SENSITIVEPERM;
       }
       else if (permType.equals("Critical"))
       {
           permTypeDefined = StaticVariables.CRITICALPERM;
       }
		else
		{
		  	permTypeDefined = permType;
		 }

		// read permission: unspecified
		JRadioButton gridcell = new JRadioButton();
	   gridcell.setOpaque(false);
	   // Action commands have the form dn:class:state:permission, for example
	   // "cn=a:normal:grant:r". enableUnspecified splits this form at ':', so the four parts must
	   // keep this order.
	   gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("not defined").append(":").append("r").toString());
	   gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(369));
	   JRadioButton readNoPermRB = gridcell;

		// grant
		gridcell = new JRadioButton();
	   gridcell.setOpaque(false);
	   gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("grant").append(":").append("r").toString());
	   gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(369));
	   JRadioButton readGrantRB = gridcell;

		// deny
		gridcell = new JRadioButton();
	   gridcell.setOpaque(false);
	   gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("deny").append(":").append("r").toString());
	   gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(369));
	   JRadioButton readDenyRB = gridcell;

		// make them one group
       ButtonGroup readCBRB = new ButtonGroup();
       // Each permission letter has its own group of three, so exactly one of not defined, grant
       // or deny stays selected per column.
       readCBRB.add(readNoPermRB);
       readCBRB.add(readGrantRB);
       readCBRB.add(readDenyRB);

       // write permission
	  gridcell = new JRadioButton();
       gridcell.setOpaque(false);
       gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("not defined").append(":").append("w").toString());
       gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(371));
       JRadioButton writeNoPermRB = gridcell;

       gridcell = new JRadioButton();
       gridcell.setOpaque(false);
       gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("grant").append(":").append("w").toString());
       gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(371));
       JRadioButton writeGrantRB = gridcell;

       gridcell = new JRadioButton();
       gridcell.setOpaque(false);
       gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("deny").append(":").append("w").toString());
       gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(371));
       JRadioButton writeDenyRB = gridcell;

       ButtonGroup writeCBRB = new ButtonGroup();
       writeCBRB.add(writeNoPermRB);
       writeCBRB.add(writeGrantRB);
       writeCBRB.add(writeDenyRB);

       // sensitive permission
       gridcell = new JRadioButton();
       gridcell.setOpaque(false);
       gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("not defined").append(":").append("s").toString());
       gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(373));
       JRadioButton sensNoPermRB = gridcell;

       gridcell = new JRadioButton();
       gridcell.setOpaque(false);
       gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("grant").append(":").append("s").toString());
       gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(373));
       JRadioButton sensGrantRB = gridcell;

       gridcell = new JRadioButton();
       gridcell.setOpaque(false);
       gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("deny").append(":").append("s").toString());
       gridcell.addActionListener(listener);
       gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(373));
       JRadioButton sensDenyRB = gridcell;

       ButtonGroup sensCBRB = new ButtonGroup();
       sensCBRB.add(sensNoPermRB);
       sensCBRB.add(sensGrantRB);
       sensCBRB.add(sensDenyRB);

       // critical permission
		gridcell = new JRadioButton();
		gridcell.setOpaque(false);
		gridcell.addActionListener(listener);
		gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("not defined").append(":").append("c").toString());
		gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(375));
		JRadioButton critNoPermRB = gridcell;

		gridcell = new JRadioButton();
		gridcell.setOpaque(false);
		gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("grant").append(":").append("c").toString());
		gridcell.addActionListener(listener);
		gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(375));
		JRadioButton critGrantRB = gridcell;

		gridcell = new JRadioButton();
		gridcell.setOpaque(false);
		gridcell.setActionCommand(new StringBuffer().append(dn).append(":").append(permTypeDefined).append(":").append("deny").append(":").append("c").toString());
		gridcell.addActionListener(listener);
		gridcell.getAccessibleContext().setAccessibleName(MsgConsole.msgString(375));
		JRadioButton critDenyRB = gridcell;

		ButtonGroup critCBRB = new ButtonGroup();
		critCBRB.add(critNoPermRB);
		critCBRB.add(critGrantRB);
		critCBRB.add(critDenyRB);

		// add the grant row
       gbc.gridwidth = 1;
       // Each row starts with an empty pad cell, then the optional row heading, then the read,
       // write, sensitive and critical cells. The critical cell ends the row.
       bag.setConstraints(invisiblePadV, gbc);
       dataPanel.add(invisiblePadV);

		if (displayHeadings == true)
		{
           bag.setConstraints(grantHeading, gbc);
           dataPanel.add(grantHeading);
       }
		bag.setConstraints(readGrantRB, gbc);
		dataPanel.add(readGrantRB);
		bag.setConstraints(writeGrantRB, gbc);
		dataPanel.add(writeGrantRB);
		bag.setConstraints(sensGrantRB, gbc);
		dataPanel.add(sensGrantRB);
       gbc.gridwidth = GridBagConstraints.REMAINDER;
		bag.setConstraints(critGrantRB, gbc);
		dataPanel.add(critGrantRB);


       // add the deny row
       gbc.gridwidth = 1;
       bag.setConstraints(invisiblePadH, gbc);
       dataPanel.add(invisiblePadH);

		if (displayHeadings == true)
		{
           bag.setConstraints(denyHeading, gbc);
           dataPanel.add(denyHeading);
       }
		bag.setConstraints(readDenyRB, gbc);
       dataPanel.add(readDenyRB);
		bag.setConstraints(writeDenyRB, gbc);
       dataPanel.add(writeDenyRB);
		bag.setConstraints(sensDenyRB, gbc);
       dataPanel.add(sensDenyRB);
       gbc.gridwidth = GridBagConstraints.REMAINDER;
		bag.setConstraints(critDenyRB, gbc);
       dataPanel.add(critDenyRB);

       // add the not defined row
       gbc.gridwidth = 1;
       gbc.weightx = 1;
       bag.setConstraints(invisiblePad, gbc);
       dataPanel.add(invisiblePad);

       if (displayHeadings == true)
       {
           bag.setConstraints(neutralHeading, gbc);
           dataPanel.add(neutralHeading);
       }

       bag.setConstraints(readNoPermRB, gbc);
       dataPanel.add(readNoPermRB);

       bag.setConstraints(writeNoPermRB, gbc);
       dataPanel.add(writeNoPermRB);

       bag.setConstraints(sensNoPermRB, gbc);
       dataPanel.add(sensNoPermRB);

       gbc.gridwidth = GridBagConstraints.REMAINDER;
       bag.setConstraints(critNoPermRB, gbc);
       dataPanel.add(critNoPermRB);


       // set the right action for each grid state: grant, deny, not defined
		String readPermAction = null;
		String writePermAction = null;
		String sensPermAction = null;
		String critPermAction = null;

		// With null targetPerms, all four permissions show as not defined.
		if (targetPerms != null)
		{
			readPermAction = AclEntryInfo.getActionForPerm(targetPerms, "r");
			writePermAction = AclEntryInfo.getActionForPerm(targetPerms, "w");
			sensPermAction = AclEntryInfo.getActionForPerm(targetPerms, "s");
			critPermAction = AclEntryInfo.getActionForPerm(targetPerms, "c");
		}

       // read -- set to appropriate action
       if (readPermAction != null)
       {
           // Any value other than grant or deny, compared case-insensitively, selects not defined.
           if (readPermAction.equalsIgnoreCase("grant"))
           {
               readGrantRB.setSelected(true);
           }
           else if (readPermAction.equalsIgnoreCase("deny"))
           {
               readDenyRB.setSelected(true);
           }
           else
           {
               readNoPermRB.setSelected(true);
           }
       }
       else
       {
           readNoPermRB.setSelected(true);
       }

       // write
       if (writePermAction != null)
       {
           if (writePermAction.equalsIgnoreCase("grant"))
           {
               writeGrantRB.setSelected(true);
           }
           else if (writePermAction.equalsIgnoreCase("deny"))
           {
               writeDenyRB.setSelected(true);
           }
           else
           {
               writeNoPermRB.setSelected(true);
           }
       }
       else
       {
           writeNoPermRB.setSelected(true);
       }


       // sensitive
       if (sensPermAction != null)
       {
           if (sensPermAction.equalsIgnoreCase("grant"))
           {
               sensGrantRB.setSelected(true);
           }
           else if (sensPermAction.equalsIgnoreCase("deny"))
           {
               sensDenyRB.setSelected(true);
           }
           else
           {
               sensNoPermRB.setSelected(true);
           }
       }
       else
       {
           sensNoPermRB.setSelected(true);
       }

       // critical
       if (critPermAction != null)
       {
           if (critPermAction.equalsIgnoreCase("grant"))
           {
               critGrantRB.setSelected(true);
           }
           else if (critPermAction.equalsIgnoreCase("deny"))
           {
               critDenyRB.setSelected(true);
           }
           else
           {
               critNoPermRB.setSelected(true);
           }
       }
       else
       {
           critNoPermRB.setSelected(true);
       }

   } // renderTargetAcls()

} // class AclDetailPanels
