package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * This class is responsible for displaying both an Entry's inherited acls (viewing 'Acls'
 * from a directory entry in the tree), and the acls owned by that entry(viewing 'Owner' acls
 * on the edit dialog).
 */

public class AclPre32DetailPanels extends AclListPanel
{
    /**
     * Text field for the DN of a new subject. It lives for the whole panel, so it survives
     * update() redraws and is cleared each time the empty bottom row is drawn.
     */
    private JTextField newDN = new JTextField(20);

    /**
     * This class is used to display a line intended to separate different sections of the ACL
     * panel.
     */
    public static class BlackLine extends JComponent{

		private final AclPre32DetailPanels mainPanels;

    	public BlackLine(AclPre32DetailPanels newPanels){
    	 	mainPanels = newPanels;
    	}

    	/**
    	 * Draws a one-pixel rule along the top edge. The width comes from the layout, so the line
    	 * only spans the table when it is added with fill HORIZONTAL and gridwidth REMAINDER.
    	 */
    	public void paintComponent(Graphics g){
		    super.paintComponent(g);
		    g.drawLine(0, 0, getWidth(), 0);
    	}

    }



	/*************************************************************************/
	/************************* Constructor ***********************************/
	/*************************************************************************/

    /**
     * This is the constructor for AclPre32DetailPanels. Uses the AclDisplayInfo object that has been gathered
     * to draw the ACL panel. The boolean value determines whether we are drawing an entry owner
     * dialog or not.
     * 
     */
    public AclPre32DetailPanels(AclDisplayInfo aclDisplayInfo, ActionListener cbL, boolean isOwner)
    {
		super(aclDisplayInfo, cbL, isOwner);
		// The label is set after the superclass constructor has created the checkbox and before
		// the panel is drawn.
		propagateCB.setText(MsgConsole.msgString(356));
		// Draw the entry table of acl permission checkboxes
		drawAclPanel(aclDisplayInfo);
		// Called only once the table is fully built.
		addScrollPane();
    }

	/*************************************************************************/
	/*************************** Constructor helper methods ******************/
	/*************************************************************************/


    /**
     * This method places the appropriate labels and checkboxes on the panel. All of the checkboxes
     * are then registered with listeners.
     */
    private void drawAclPanel(AclDisplayInfo aclDisplayInfo)
    {
	// Create the gridBagLayout manager
	GridBagLayout aclLayout = new GridBagLayout();
	GridBagConstraints gridbag = new GridBagConstraints();

	// Set standard Insets. This will be overwritten as needed
  	Insets InsetsOne = new Insets(0, 0, 0, 0);
  	Insets InsetsFive = new Insets(0, 5, 0, 5);

	String labels[] =
	{
	    MsgConsole.msgString(362),
	    MsgConsole.msgString(363),
	    MsgConsole.msgString(364),
	    MsgConsole.msgString(365),
	    MsgConsole.msgString(366),
	    MsgConsole.msgString(367),
	    MsgConsole.msgString(368),
	    MsgConsole.msgString(369),
	    MsgConsole.msgString(371),
	    MsgConsole.msgString(373),
	    MsgConsole.msgString(375)
	};

        JLabel ownerLabel = new JLabel(MsgConsole.msgString(361), JLabel.CENTER);
	JLabel removeLabel = new JLabel(labels[0]);
	JLabel nameLabel = new JLabel(labels[1]);
	JLabel typeLabel = new JLabel(labels[2]);
	JLabel objectLabel = new JLabel(labels[3], JLabel.CENTER);
	JLabel objectAddLabel = new JLabel(labels[4]);
	JLabel objectDeleteLabel = new JLabel(labels[5]);
	JLabel entryaccessLabel = new JLabel(labels[6]);
	JLabel normalReadLabel = new JLabel(labels[7]);
	JLabel normalWriteLabel = new JLabel(labels[8]);
	JLabel normalSearchLabel = new JLabel(labels[9]);
	JLabel normalCreateLabel = new JLabel(labels[10]);
	new JLabel(MsgConsole.msgString(377));


        Font f = new Font(ownerLabel.getFont().getName(), Font.BOLD, ownerLabel.getFont().getSize()+3);
        LineBorder border = new LineBorder(Color.black);
        ownerLabel.setFont(f);
	ownerLabel.setBorder(border);

	removeLabel.setBorder(border);
	nameLabel.setBorder(border);
	typeLabel.setBorder(border);

	// Object and permission headers are only added outside the owner dialog, so only then do they
	// need fonts and borders.
	if(isOwner == false)
	{
	    objectLabel.setFont(f);
	    objectLabel.setBorder(border);
	    objectAddLabel.setBorder(border);
	    objectDeleteLabel.setBorder(border);
	    entryaccessLabel.setBorder(border);
	    normalReadLabel.setBorder(border);
	    normalWriteLabel.setBorder(border);
	    normalSearchLabel.setBorder(border);
	    normalCreateLabel.setBorder(border);
	}

	aclPanel.setBackground(Color.white);

	JPanel newPanel = new JPanel();
	newPanel.setLayout(new BorderLayout());
	newPanel.setBackground(Color.white);

	JPanel newPanel2 = new JPanel();
	newPanel2.add(new JLabel(MsgConsole.msgString(377) + ":"));
	newPanel2.add(new JLabel(aclDisplayInfo.getSourceDN()));
	newPanel2.setBackground(Color.white);

        newPanel.add(newPanel2, BorderLayout.NORTH);

	// If the source DN equals the Entry DN then we are not inherited the ACL and thus don't
	// have to display the two radio buttons.
	if(aclDisplayInfo.getEntryDN().equalsIgnoreCase(aclDisplayInfo.getSourceDN()))
	{
	    // The ACL belongs to this entry itself, so a remove box is offered in place of the
	    // edit/create choice.
	    newPanel.add(removeCB, BorderLayout.WEST);
	}
	else
	{
	    editInheritRB.setText( MsgConsole.msgString(378));
	    createNewRB.setText(MsgConsole.msgString(379));

	    ButtonGroup radioButtons = new ButtonGroup();

	    radioButtons.add(editInheritRB);
	    radioButtons.add(createNewRB);

	    JPanel radioPanel = new JPanel();
	    radioPanel.setBackground(Color.white);

	    // Without an inherited source only a new ACL can be created
	    if((aclDisplayInfo.getSourceDN() == null) || (aclDisplayInfo.getSourceDN().equalsIgnoreCase("default")))
	    {
		createNewRB.setSelected(true);
		editInheritRB.setSelected(false);
		radioPanel.add(createNewRB);
	    }
	    else
	    {
		radioPanel.add(editInheritRB);
		radioPanel.add(createNewRB);
	    }

	    newPanel.add(radioPanel, BorderLayout.WEST);
	}

	javax.swing.JButton paste = new javax.swing.JButton(MsgConsole.msgString(380));
	// The command is the localised button text. The listener has to compare it against the same
	// message, not a fixed string.
	paste.setActionCommand(MsgConsole.msgString(380));
	paste.addActionListener(cbListener);
	newPanel.add(paste, BorderLayout.EAST);



	gridbag.anchor = GridBagConstraints.NORTHWEST;
	gridbag.gridheight = 1;
	gridbag.weighty = 0;
	gridbag.weightx = 1.0d;
	gridbag.fill = GridBagConstraints.HORIZONTAL;
	gridbag.insets = InsetsFive;

	aclPanel.setLayout(aclLayout);
	gridbag.gridwidth=GridBagConstraints.REMAINDER;
	aclLayout.setConstraints(newPanel, gridbag);
	aclPanel.add(newPanel);

	// The checkbox mirrors the propagation flag of the displayed ACL on every redraw.
	if(aclDisplayInfo.isPropagated())
	{
	    propagateCB.setSelected(true);
	}
	else
	{
	    propagateCB.setSelected(false);
	}

	aclLayout.setConstraints(propagateCB, gridbag);
	aclPanel.add(propagateCB);


	// Assign final values of the gridbag manager so that dimension line works the right way
	gridbag.insets = InsetsOne;
	// If this is the Owner Dialog we need to draw accordingly. Otherwise for regular ACLS PAnel
	// We are just displaying indirect acls on an entry.
	if(isOwner)
	{
	    gridbag.gridwidth=GridBagConstraints.REMAINDER;
	    aclLayout.setConstraints(ownerLabel, gridbag);
	    aclPanel.add(ownerLabel);
	}
	else
	{
	    // The owner header spans three columns, matching the remove, name and type headers below
	    // it. The object header then takes the rest of the row.
	    gridbag.gridwidth = 3;
	    aclLayout.setConstraints(ownerLabel, gridbag);
	    aclPanel.add(ownerLabel);

	    gridbag.gridwidth=GridBagConstraints.REMAINDER;
   	    aclLayout.setConstraints(objectLabel, gridbag);
	    aclPanel.add(objectLabel);
	}

	
	// Assign final values of the gridbag manager so that dimension line works
	// the right way
	gridbag.anchor = GridBagConstraints.NORTHWEST;
	// setConstraints copies the constraints, so gridwidth 1 stays with the remove and name headers
	// even after it changes below.
	gridbag.gridwidth = 1;
	aclLayout.setConstraints(removeLabel, gridbag);
	aclLayout.setConstraints(nameLabel, gridbag);
	
	// Owner dialog only displays the remove, name and type headers
	if(isOwner)
	{
	    // Be nice and align the columns down the form
	    gridbag.gridwidth = GridBagConstraints.REMAINDER;
	    // In the owner dialog the type column is the last one, so its header ends the header row.
	    aclLayout.setConstraints(typeLabel, gridbag);
	}
	else
	{
	    aclLayout.setConstraints(typeLabel, gridbag);
	    aclLayout.setConstraints(objectAddLabel, gridbag);
	    aclLayout.setConstraints(objectDeleteLabel, gridbag);
	    aclLayout.setConstraints(entryaccessLabel, gridbag);
	    aclLayout.setConstraints(normalReadLabel, gridbag);
	    aclLayout.setConstraints(normalWriteLabel, gridbag);
	    aclLayout.setConstraints(normalSearchLabel, gridbag);
	}

	aclPanel.add(removeLabel);
	aclPanel.add(nameLabel);
	aclPanel.add(typeLabel);

	// Owner dialog does not contain these elements
	if(isOwner == false)
	{
	    aclPanel.add(objectAddLabel);
	    aclPanel.add(objectDeleteLabel);
	    aclPanel.add(entryaccessLabel);
	    aclPanel.add(normalReadLabel);
	    aclPanel.add(normalWriteLabel);
	    aclPanel.add(normalSearchLabel);

	    // Be nice and right justify the end of the Header
   	    gridbag.gridwidth=GridBagConstraints.REMAINDER;
   	    aclLayout.setConstraints(normalCreateLabel, gridbag);
	    aclPanel.add(normalCreateLabel);
	}

	// A rule under the headers, spanning the full width.
	BlackLine line = new BlackLine(this);
	gridbag.gridwidth=GridBagConstraints.REMAINDER;
	gridbag.fill = GridBagConstraints.HORIZONTAL;
	gridbag.insets=InsetsOne;
	aclLayout.setConstraints(line, gridbag);
	aclPanel.add(line);

	Vector aclList = null;

        // Draw the values from the aclListVector
        aclList = aclDisplayInfo.getValues();

	// Each value must be a String, because of the cast below. Values that are also in the removed
	// list are drawn with their remove box already ticked.
	for(int i=0; i < aclDisplayInfo.getValues().size(); i++)
	{

	    // Entry rows get a 5-pixel horizontal gap. The rules between them reset this to zero.
	    gridbag.insets = InsetsFive;

	    String rawEntry = new String((String) aclList.elementAt(i));
	    AclEntryInfo tempEntry2 = null;

	    if(aclDisplayInfo.getRemovedValues() != null)
	    {
		if(aclDisplayInfo.getRemovedValues().contains(rawEntry))
		{
		    tempEntry2 = new AclEntryInfo(rawEntry);
		    renderEntry(tempEntry2, true, cbListener, aclPanel,
				   aclLayout, gridbag,
				   aclDisplayInfo.getAttributes() );
		}
		else
		{
		    tempEntry2 = new AclEntryInfo(rawEntry);
		    renderEntry(tempEntry2, false, cbListener, aclPanel,
				   aclLayout, gridbag,
				   aclDisplayInfo.getAttributes() );
		}
	    }
	    else
	    {
		tempEntry2 = new AclEntryInfo(rawEntry);
		renderEntry(tempEntry2, false, cbListener, aclPanel,
				   aclLayout, gridbag,
				   aclDisplayInfo.getAttributes() );
	    }

	    // A full-width rule after each entry's three rows.
	    BlackLine line2 = new BlackLine(this);
	    gridbag.insets=InsetsOne;
	    gridbag.gridwidth=GridBagConstraints.REMAINDER;
	    gridbag.fill = GridBagConstraints.HORIZONTAL;
	    aclLayout.setConstraints(line2, gridbag);
	    aclPanel.add(line2);
	}


	// The last row is the empty entry. It holds a blank cell, the new DN field, the type list and
	// the Add button.
	gridbag.insets=new Insets(5,0,5,5);
	renderEntry(null, false, cbListener, aclPanel, aclLayout,
			gridbag, null);
	// This empty label takes all the extra vertical space (weighty 1). Without it the rows would
	// spread out over a tall panel instead of staying at the top.
	JLabel extraLabel = new JLabel("");
	gridbag.weighty=1;
	gridbag.fill  = GridBagConstraints.NONE;
	gridbag.anchor = GridBagConstraints.SOUTH;
	aclLayout.setConstraints(extraLabel, gridbag);
	aclPanel.add(extraLabel);
    }

    /**
     * Renders an ACL attribute from the database with associated permissions
     */
    private void renderEntry(AclEntryInfo aclEntry, boolean selected,
		ActionListener cbL, JPanel aclPanel, GridBagLayout aclLayout,
			GridBagConstraints gridbag, Vector attributeList)
    {

	String rawEntry;
	String dnName;

	gridbag.gridwidth = 1;
	// Every entry cell spans three rows, one each for the normal, sensitive and critical
	// permissions. This lets renderAclsEntry stack those rows to the right of the remove, name,
	// type and object cells.
	gridbag.gridheight = 3;
	gridbag.fill = GridBagConstraints.NONE;
	gridbag.anchor = GridBagConstraints.CENTER;


	// If we are passed an empty ACL, we are rendering an entry at the bottom of the table that
	// contains no information.
	if(aclEntry == null)
	{
	    Label unknownLabel = new java.awt.Label("");

	    aclLayout.setConstraints(unknownLabel, gridbag);
	    aclPanel.add(unknownLabel);

	    // Clearing here means a redraw never shows a DN typed earlier.
	    newDN.setText("");
	    newDN.getAccessibleContext().setAccessibleName(MsgConsole.msgString(361));
	    // Stick the JText Field on the screen
	    gridbag.fill = GridBagConstraints.HORIZONTAL;
	    gridbag.anchor = GridBagConstraints.WEST;
	    aclLayout.setConstraints(newDN, gridbag);
	    aclPanel.add(newDN);

            // Stick the JCombo Box on the screen
            aclLayout.setConstraints(typeList, gridbag);
	    aclPanel.add(typeList);

	    javax.swing.JButton add = new javax.swing.JButton(MsgConsole.msgString(357));
	    // The command is the localised label, as with the paste button.
	    add.setActionCommand(MsgConsole.msgString(357));
	    add.addActionListener(cbL);
	    // The Add button ends the input row.
	    gridbag.gridwidth=GridBagConstraints.REMAINDER;
	    gridbag.fill  = GridBagConstraints.NONE;
            aclLayout.setConstraints(add, gridbag);
	    aclPanel.add(add);

	}
	else
	{
	    // Get the name of the entry
	    rawEntry = new String(aclEntry.getDN());
	    // Create the checkboxes
	    JCheckBox checkBox1 = new JCheckBox();

	    checkBox1.setSelected(selected);
            checkBox1.setOpaque(false);

	    // Add the listeners
	    checkBox1.addActionListener(cbL);
	    // Set the action command
	    checkBox1.setActionCommand(rawEntry + ":" + "remove");
	    // Set the accessible name
	    checkBox1.getAccessibleContext().setAccessibleName(MsgConsole.msgString(362) + " " + rawEntry);
	    aclLayout.setConstraints(checkBox1, gridbag);
	    aclPanel.add(checkBox1);

	    JLabel entryName = new JLabel(rawEntry);
	    gridbag.fill = GridBagConstraints.HORIZONTAL;
	    gridbag.anchor = GridBagConstraints.WEST;
	    aclLayout.setConstraints(entryName, gridbag);
	    aclPanel.add(entryName);

	    JLabel entryAcl = new JLabel(aclEntry.getType());
	    // The owner dialog has no permission columns, so the type label ends the row there.
	    if(isOwner)
	    {
		gridbag.gridwidth=GridBagConstraints.REMAINDER;
		aclLayout.setConstraints(entryAcl, gridbag);
		aclPanel.add(entryAcl);
	    }
	    else
	    {
		aclLayout.setConstraints(entryAcl, gridbag);
		aclPanel.add(entryAcl);

		// Display the rest of the acls
		renderAclsEntry(aclEntry, selected, cbL, aclPanel, aclLayout, gridbag, attributeList);
	    }
	}

    }

    private void renderAclsEntry(AclEntryInfo aclEntry, boolean selected,
		ActionListener cbL, JPanel aclPanel, GridBagLayout aclLayout,
			GridBagConstraints gridbag, Vector attributeList)
    {

	/******************************** Draw the object acls panel ********************************/
	String rawEntry;



	// Get the name of the entry
	rawEntry = new String(aclEntry.getDN());

	// ******************* Create the checkboxes for the object acls ******************************
	JCheckBox checkBox1 = new JCheckBox();

	// Set the Action Command
	checkBox1.setActionCommand(rawEntry + ":" + StaticVariables.OBJECTPERM + ":a");
	// Add the listeners
	checkBox1.addActionListener(cbL);
	checkBox1.setOpaque(false);

	checkBox1.getAccessibleContext().setAccessibleName(MsgConsole.msgString(366));

	JCheckBox checkBox2 = new JCheckBox();

	// Set the Action Commands
	checkBox2.setActionCommand(rawEntry + ":" + StaticVariables.OBJECTPERM + ":d");
	// Add the listeners
	checkBox2.addActionListener(cbL);
	checkBox2.setOpaque(false);

	checkBox2.getAccessibleContext().setAccessibleName(MsgConsole.msgString(367));


	// Get the object access rights from the entryinfo object
	String objectAcl = aclEntry.getObject();

	if(objectAcl != null)
	{
	    // Check to see which boxes on specific entry should be highlighted
	    if(objectAcl.indexOf("a")!= -1)
	    {
		checkBox1.setSelected(true);
	    }
	    if(objectAcl.indexOf("d")!= -1)
	    {
		checkBox2.setSelected(true);
	    }

	}

	// Place the object checkboxes
	gridbag.fill = GridBagConstraints.NONE;
	gridbag.anchor = GridBagConstraints.CENTER;
	aclLayout.setConstraints(checkBox1, gridbag);
	aclLayout.setConstraints(checkBox2, gridbag);
	aclPanel.add(checkBox1);
	aclPanel.add(checkBox2);


	// ***************************** Draw the normal and the sensitive panel *****************************
	gridbag.gridheight = 1;
	JLabel normalLabel = new JLabel(MsgConsole.msgString(358));
	JLabel sensitiveLabel = new JLabel(MsgConsole.msgString(359));
	JLabel criticalLabel = new JLabel(MsgConsole.msgString(360));


	gridbag.anchor = GridBagConstraints.WEST;
	gridbag.fill = GridBagConstraints.HORIZONTAL;
	aclLayout.setConstraints(normalLabel, gridbag);
	aclLayout.setConstraints(sensitiveLabel, gridbag);
	aclLayout.setConstraints(criticalLabel, gridbag);


	// Add the checkboxes for normal attributes
	JCheckBox checkBox3 = new JCheckBox();

	// Set the Action Commands
	checkBox3.setActionCommand(rawEntry + ":" + StaticVariables.NORMALPERM + ":r");
	// Add the listeners
	checkBox3.addActionListener(cbL);
	checkBox3.setOpaque(false);
	checkBox3.getAccessibleContext().setAccessibleName(MsgConsole.msgString(369));

	JCheckBox checkBox4 = new JCheckBox();

	// Set the Action Commands
	checkBox4.setActionCommand(rawEntry + ":" + StaticVariables.NORMALPERM + ":w");
	// Add the listeners
	checkBox4.addActionListener(cbL);
	checkBox4.setOpaque(false);
	checkBox4.getAccessibleContext().setAccessibleName(MsgConsole.msgString(371));

	JCheckBox checkBox5 = new JCheckBox();

	// Set the Action Commands
	checkBox5.setActionCommand(rawEntry + ":" + StaticVariables.NORMALPERM + ":s");
	// Add the listeners
	checkBox5.addActionListener(cbL);
	checkBox5.setOpaque(false);

	checkBox5.getAccessibleContext().setAccessibleName(MsgConsole.msgString(373));

	JCheckBox checkBox6 = new JCheckBox();

	// Set the Action Commands
	checkBox6.setActionCommand(rawEntry + ":" + StaticVariables.NORMALPERM + ":c");
	// Add the listeners
	checkBox6.addActionListener(cbL);
	checkBox6.setOpaque(false);

	checkBox6.getAccessibleContext().setAccessibleName(MsgConsole.msgString(375));

	// Get the normal access rights from the efntryinfo object
	String normalAcl = aclEntry.getNormal();

	if(normalAcl != null)
	{
	    // Check to see which boxes on specific entry should be highlighted
	    if(normalAcl.indexOf("r")!= -1)
	    {
		checkBox3.setSelected(true);
	    }
	    if(normalAcl.indexOf("w")!= -1)
	    {
		checkBox4.setSelected(true);
	    }
	    if(normalAcl.indexOf("s")!= -1)
	    {
		checkBox5.setSelected(true);
	    }
	    if(normalAcl.indexOf("c")!= -1)
	    {
		checkBox6.setSelected(true);
	    }

	}


	// Add the checkboxes for sensitive attributes
	JCheckBox checkBox7 = new JCheckBox();

	// Set the Action Commands
	checkBox7.setActionCommand(rawEntry + ":" + StaticVariables.SENSITIVEPERM + ":r");
	// Add the listeners
	checkBox7.addActionListener(cbL);
	checkBox7.setOpaque(false);
	checkBox7.getAccessibleContext().setAccessibleName(MsgConsole.msgString(369));

	JCheckBox checkBox8 = new JCheckBox();

	// Set the Action Commands
	checkBox8.setActionCommand(rawEntry + ":" + StaticVariables.SENSITIVEPERM + ":w");
	// Add the listeners
	checkBox8.addActionListener(cbL);
	checkBox8.setOpaque(false);

	checkBox8.getAccessibleContext().setAccessibleName(MsgConsole.msgString(371));

	JCheckBox checkBox9 = new JCheckBox();

	// Set the Action Commands
	checkBox9.setActionCommand(rawEntry + ":" + StaticVariables.SENSITIVEPERM + ":s");
	// Add the listeners
	checkBox9.addActionListener(cbL);
	checkBox9.setOpaque(false);
	checkBox9.getAccessibleContext().setAccessibleName(MsgConsole.msgString(373));

	JCheckBox checkBox10 = new JCheckBox();

	// Set the Action Commands
	checkBox10.setActionCommand(rawEntry + ":" + StaticVariables.SENSITIVEPERM + ":c");
	// Add the listeners
	checkBox10.addActionListener(cbL);
	checkBox10.setOpaque(false);
	checkBox10.getAccessibleContext().setAccessibleName(MsgConsole.msgString(375));

	// Get the sensitive access rights from the entryinfo object
	String sensitiveAcl = aclEntry.getSensitive();


	if(sensitiveAcl != null)
	{
	    // Check to see which boxes on specific entry should be highlighted
	    if(sensitiveAcl.indexOf("r")!= -1)
	    {
		checkBox7.setSelected(true);
	    }
	    if(sensitiveAcl.indexOf("w")!= -1)
	    {
		checkBox8.setSelected(true);
	    }
	    if(sensitiveAcl.indexOf("s")!= -1)
	    {
		checkBox9.setSelected(true);
	    }
	    if(sensitiveAcl.indexOf("c")!= -1)
	    {
		checkBox10.setSelected(true);
	    }

	}

	// Add the checkboxes for critical attributes
	JCheckBox checkBox11 = new JCheckBox();

	// Set the Action Commands
	checkBox11.setActionCommand(rawEntry + ":" + StaticVariables.CRITICALPERM + ":r");
	// Add the listeners
	checkBox11.addActionListener(cbL);
	checkBox11.setOpaque(false);

	checkBox11.getAccessibleContext().setAccessibleName(MsgConsole.msgString(369));

	JCheckBox checkBox12 = new JCheckBox();

	// Set the Action Commands
	checkBox12.setActionCommand(rawEntry + ":" + StaticVariables.CRITICALPERM + ":w");
	// Add the listeners
	checkBox12.addActionListener(cbL);
	checkBox12.setOpaque(false);

	checkBox12.getAccessibleContext().setAccessibleName(MsgConsole.msgString(371));

	JCheckBox checkBox13 = new JCheckBox();

	// Set the Action Commands
	checkBox13.setActionCommand(rawEntry + ":" + StaticVariables.CRITICALPERM + ":s");
	// Add the listeners
	checkBox13.addActionListener(cbL);
	checkBox13.setOpaque(false);
	checkBox13.getAccessibleContext().setAccessibleName(MsgConsole.msgString(373));

	JCheckBox checkBox14 = new JCheckBox();

	// Set the Action Commands
	checkBox14.setActionCommand(rawEntry + ":" + StaticVariables.CRITICALPERM + ":c");
	// Add the listeners
	checkBox14.addActionListener(cbL);
	checkBox14.setOpaque(false);
	checkBox14.getAccessibleContext().setAccessibleName(MsgConsole.msgString(375));

	// Get the critical access rights from the entryinfo object
	String criticalAcl = aclEntry.getCritical();


	if(criticalAcl != null)
	{
	    // Check to see which boxes on specific entry should be highlighted
	    if(criticalAcl.indexOf("r")!= -1)
	    {
		checkBox11.setSelected(true);
	    }
	    if(criticalAcl.indexOf("w")!= -1)
	    {
		checkBox12.setSelected(true);
	    }
	    if(criticalAcl.indexOf("s")!= -1)
	    {
		checkBox13.setSelected(true);
	    }
	    if(criticalAcl.indexOf("c")!= -1)
	    {
		checkBox14.setSelected(true);
	    }

	}

	gridbag.fill = GridBagConstraints.NONE;
	gridbag.anchor = GridBagConstraints.CENTER;
	aclLayout.setConstraints(checkBox3, gridbag);
	aclLayout.setConstraints(checkBox4, gridbag);
	aclLayout.setConstraints(checkBox5, gridbag);
	aclLayout.setConstraints(checkBox7, gridbag);
	aclLayout.setConstraints(checkBox8, gridbag);
	aclLayout.setConstraints(checkBox9, gridbag);
	aclLayout.setConstraints(checkBox11, gridbag);
	aclLayout.setConstraints(checkBox12, gridbag);
	aclLayout.setConstraints(checkBox13, gridbag);

	// The create checkbox ends each row
	gridbag.gridwidth = GridBagConstraints.REMAINDER;
	aclLayout.setConstraints(checkBox10, gridbag);
	aclLayout.setConstraints(checkBox6, gridbag);
	aclLayout.setConstraints(checkBox14, gridbag);

	// The add order is what forms the rows: label, read, write, search, create. It must match the
	// constraints set above, or the rows will wrap in the wrong place.
	aclPanel.add(normalLabel);
	aclPanel.add(checkBox3);
	aclPanel.add(checkBox4);
	aclPanel.add(checkBox5);
	aclPanel.add(checkBox6);
	aclPanel.add(sensitiveLabel);
	aclPanel.add(checkBox7);
	aclPanel.add(checkBox8);
	aclPanel.add(checkBox9);
	aclPanel.add(checkBox10);
	aclPanel.add(criticalLabel);
	aclPanel.add(checkBox11);
	aclPanel.add(checkBox12);
	aclPanel.add(checkBox13);
	aclPanel.add(checkBox14);
    }

    /*************************************************************************/
    /******************************** Update methods *************************/
    /*************************************************************************/


    /**
     * This method is used to update the current acls panel once the information has already been gathered.
     * Only the display needs to be updated.
     */
    public void update(AclDisplayInfo aclDisplayInfo)
    {

	// Remove all objects from the panel
        aclPanel.removeAll();


	// Draw the entry table of acl permission checkboxes
	drawAclPanel(aclDisplayInfo);

	// Update the acls once the checkboxes are drawn.
	updateAcls(aclDisplayInfo);


	// Re-draw the entry scroll Pane
	aclPanel.repaint(aclPanel.getBounds());
	// The component set has changed, so the layout has to be recomputed as well as repainted.
	aclPanel.revalidate();

    }

    /**
     * Function to retrieve the subject's type
     *
     * @return The current subject type.
     */
    public String getSubjectType()
    {
    	// The type list must hold Strings, or this cast fails.
    	return (String) typeList.getSelectedItem();
    }

    /**
     * Function to retrieve the new DN entered in JtextField
     *
     * @return The text entered for the new DN.
     */
    public String getNewDNText()
    {
		// Returns the raw text with no trimming. It may be empty.
		return newDN.getText();
    }


}
