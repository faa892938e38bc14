package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Holds one scrolling aclPanel whose content is thrown away and redrawn by update, while the input
 * controls held in fields survive across redraws.
 */
public class AclListPanel extends JPanel {
	/**
	 * Action command strings that the listener receives; REMOVE is sent with a ":" prefix by the
	 * subject-panel Remove button and with a "DN:" prefix by each row checkbox in the pre32
	 * layout.
	 */
	public static final String REMOVE   = "remove";
	public static final String ATTRDEFINE = "define";
	public static final String SUBJECTCHANGED = "subjectChanged";
	public static final String LISTALL = "listAll";
	public static final String EDITINHERIT = "editInherit";
	public static final String CREATENEW = "createNew";

	/**
	 * Receives every action event from this panel; finalize sets it to null.
	 */
	private ActionListener cbListener = null;
	/**
	 * Shared by drawAclPanel, renderSelectedSubject, renderEntry and updateDefinedAttrsPanel, each
	 * of which overwrites only some fields, so values left by an earlier method carry into the
	 * next one.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	/**
	 * Scrolled content area; update removes all its children and draws them again.
	 */
	private JPanel aclPanel = new JPanel();
	/**
	 * In the drawAclPanel layout this checkbox is added to dnEntryPanel only when the entry DN
	 * equals the source DN, and updateAttrList uses its presence there as a flag.
	 */
	private JCheckBox removeCB  = new JCheckBox();
	private JCheckBox propagateCB     = new JCheckBox();
	/**
	 * Package-visible pair that chooses between editing the inherited ACL and creating a new one;
	 * editInheritRB starts selected.
	 */
	JRadioButton editInheritRB = new JRadioButton("", true);
	JRadioButton createNewRB   = new JRadioButton("", false);
	/**
	 * Text field for a new subject DN, used only by the pre32 layout and by getNewDNText.
	 */
	private JTextField newDN = new JTextField(20);
	/**
	 * Subject type drop-down of the pre32 layout; it holds the three StaticVariables type strings.
	 */
	private JComboBox typeList = new JComboBox();
	private JRadioButton typeAccessID = new JRadioButton(StaticVariables.ACCESSIDSTR, true);
	private JRadioButton typeGroup = new JRadioButton(StaticVariables.GROUPSTR, false);
	private JRadioButton typeRole = new JRadioButton(StaticVariables.ROLESTR, false);
	/**
	 * Editable subject combo of the drawAclPanel layout; it is emptied and refilled on every draw.
	 */
	private JComboBox subjectDN = new JComboBox();
	/**
	 * Attribute picker whose model updateAttrList swaps between the entry and schema attribute
	 * lists.
	 */
	private JComboBox allAttrList = new JComboBox();
	/**
	 * Stays null until drawAclPanel runs; drawAclPanelPre32 uses a local panel of the same name
	 * and leaves this field untouched.
	 */
	private JPanel dnEntryPanel = null;
	/**
	 * Created again on each renderEntry call; addNewAttr caps its height.
	 */
	private JScrollPane attrScrollPane = null;
	/**
	 * Reused containers that renderSelectedSubject and renderEntry clear and refill for the
	 * selected subject.
	 */
	private JPanel aclDefPanel = new JPanel();
	private JPanel secClassPanel = new JPanel();
	private JPanel rightsPanel = new JPanel();
	/**
	 * Display info from construction; update replaces it only when isReset is true, and
	 * rebuildAclEntryInfoList is fed from it.
	 */
	private AclDisplayInfo objAcls = null;
	private boolean isOwner = false;
	/**
	 * When false, addNewAttr and updateAclsForNewSubjectDN first re-parse aclEntryInfoList from
	 * objAcls.
	 */
	private boolean isReset = false;
	/**
	 * AclEntryInfo objects parsed from dispInfo.getValues(), in the same order as the subjectDN
	 * combo items.
	 */
	Vector aclEntryInfoList = new Vector();
	/**
	 * Subject whose permissions are currently drawn; it is null when the display info has no
	 * values.
	 */
	AclEntryInfo selectedAclEntry = null;
	/**
	 * Built only for non-owners; for owners they stay null, and updateAttrList then leaves the
	 * picker's model unchanged.
	 */
	DefaultComboBoxModel entryAttrsModel = null;
	DefaultComboBoxModel sourceAttrsModel = null;
	DefaultComboBoxModel allAttrsModel = null;
	Insets lineInsets = new Insets(0,0,0,0);
	Insets rowInsets  = new Insets(0,5,0,5);
	Insets indentInsets = new Insets(0,20,0,0);
	Insets gbInsets = new Insets(2,2,2,2);


	/**
	 * Stores the display info, listener and owner flag, prepares models and controls, and then
	 * draws the layout picked by LDAPUtilities.is32orLater inside a scroll pane that fills this
	 * panel.
	 */
	public AclListPanel(AclDisplayInfo dispInfo, ActionListener listener, boolean isO) {
		objAcls = dispInfo;
		GridBagLayout gbl = new GridBagLayout();
		cbListener = listener;
		isOwner = isO;
		Vector tempVect = dispInfo.getAttributes();
		// Owners get no attribute models, matching renderEntry, which draws the permission grids
		// only for non-owners.
		if (!isOwner) {
			// Sorting is skipped for zero or one element, where the order cannot change.
			if (tempVect.size() > 1) {
				tempVect = LDAPUtilities.alphabetizeVector(tempVect);
			}
			entryAttrsModel = new DefaultComboBoxModel(tempVect);
			tempVect = dispInfo.getSourceAttrs();
			if (tempVect.size() > 1) {
				tempVect = LDAPUtilities.alphabetizeVector(tempVect);
			}
			sourceAttrsModel = new DefaultComboBoxModel(tempVect);
			// The schema node supplies every attribute name, already alphabetized, for the
			// inherited or propagated cases in updateAttrList.
			allAttrsModel = new DefaultComboBoxModel(dispInfo.getSchemaNode().getStringAlphaAttrNodes());
		}
	
		// Lets the listener tell selection changes in the subject combo apart from button presses.
		subjectDN.setActionCommand(SUBJECTCHANGED);
		typeList.setBackground(Color.white); 
		typeList.setEditable(false);
		typeList.addItem(StaticVariables.ACCESSIDSTR);
		typeList.addItem(StaticVariables.GROUPSTR);
		typeList.addItem(StaticVariables.ROLESTR);
		typeList.getAccessibleContext().setAccessibleName(MsgConsole.msgString(349));


		// The action command is the localized label text itself, so the listener has to compare
		// against the same message string.
		removeCB.setText(MsgConsole.msgString(340));    
		removeCB.setActionCommand(MsgConsole.msgString(340));   
		removeCB.addActionListener(cbListener);                                             
		removeCB.setOpaque(false);
		// Only the label text differs between the two layouts; the action command is
		// msgString(341) in both, so the listener handles one command.
		if (LDAPUtilities.is32orLater) {
			propagateCB.setText(MsgConsole.msgString(374));
		} else {
			propagateCB.setText(MsgConsole.msgString(341));
		}
		propagateCB.setActionCommand(MsgConsole.msgString(341));     
		propagateCB.addActionListener(cbListener);                                             
		propagateCB.setOpaque(false);	
		editInheritRB.setOpaque(false);	
		editInheritRB.addActionListener(cbListener);
		editInheritRB.setActionCommand(EDITINHERIT);
		createNewRB.setOpaque(false);	
		createNewRB.setActionCommand(CREATENEW);
		createNewRB.addActionListener(cbListener);


		// Each branch fills aclPanel and sets the state of editInheritRB, createNewRB and
		// propagateCB.
		if (LDAPUtilities.is32orLater) {
			drawAclPanel(dispInfo);
		} else {
			drawAclPanelPre32(dispInfo);
		}
		// The whole drawn layout scrolls as one unit inside this panel.
		JComponent tableComponent = new JScrollPane(aclPanel);           
		
		// Only weights and fill are reset here; after drawAclPanel, the other fields of the shared
		// gbc, such as gbInsets and REMAINDER width, are still in place, while drawAclPanelPre32
		// uses a local constraints object and leaves this field at its defaults.
		gbc.weighty = 1.0;  
		gbc.weightx = 1.0;                                           
		gbc.fill = GridBagConstraints.BOTH;        
		setLayout(gbl);
		gbl.setConstraints(tableComponent,gbc);                                               
		tableComponent.setBackground(Color.white);
		add(tableComponent);  

		setBackground(Color.white);
	}


	/**
	 * Adds attrName to the defined attributes of the selected subject and redraws that subject's
	 * grids. It requires selectedAclEntry to be non-null.
	 */
	public void addNewAttr(String attrName) {
		JComponent newLabel = new JLabel(attrName);
		// The duplicate test checks every JLabel in secClassPanel case-insensitively, including
		// heading and row labels. Attribute rows show only the text after the first ".", so the
		// comparison is against that shortened text.
		int count = secClassPanel.getComponentCount();
		Component prevObjs[] = secClassPanel.getComponents();
		for (int i=0; i<count; i++) {
			if (prevObjs[i] instanceof JLabel) {
				if (((JLabel) prevObjs[i]).getText().equalsIgnoreCase(attrName)) {
						// attribute is already displayed
					return;
				}
			}
		}
		// Rebuilding creates fresh AclEntryInfo objects, which would drop names added earlier to
		// the old selected entry; those names are saved first and carried over below.
		if (!isReset) {
			rebuildAclEntryInfoList(objAcls);
		}
		// Read from the old object before selectedAclEntry is re-pointed to its rebuilt copy.
		Vector defAttrNames = selectedAclEntry.getDefinedAttrNames();
		Enumeration e = aclEntryInfoList.elements();
		AclEntryInfo tempEntry = null;
		// Re-points the selection to the rebuilt entry with the same DN, compared
		// case-insensitively; the last match wins, and if none matches the old object stays
		// selected.
		while (e.hasMoreElements()) {
			tempEntry = (AclEntryInfo) e.nextElement();
			if (tempEntry.getDN().equalsIgnoreCase(selectedAclEntry.getDN())) {
				selectedAclEntry = tempEntry;
			}
		}
		Vector newDefAttrNames = selectedAclEntry.getDefinedAttrNames();
	
		// Only names missing from the rebuilt entry are re-added, so a name already there is not
		// added twice.
		if (defAttrNames != null) {
				// carry over the previously defined attributes missing from the rebuilt entry
			e = defAttrNames.elements();
			String tempStr = null;
			while (e.hasMoreElements()) {
				tempStr = (String) e.nextElement();
				if ((newDefAttrNames == null) || 
						(!newDefAttrNames.contains(tempStr))) {
					selectedAclEntry.addDefinedAttrName(tempStr);
				}
			}
		}
			// add the new one
		selectedAclEntry.addDefinedAttrName(attrName);
		// Redraws aclDefPanel, which creates a new attrScrollPane that now includes the row for
		// attrName.
		renderSelectedSubject();
			// limit the preferred height of the scroll pane
		Dimension d = attrScrollPane.getPreferredSize();
		if (d.height > ((newLabel.getPreferredSize().height) * 18)) {
			attrScrollPane.setPreferredSize(new Dimension(d.width, (newLabel.getPreferredSize().height * 18)));
		}
		aclPanel.repaint(aclPanel.getBounds());
		aclPanel.revalidate();
	}


	/**
	 * Draws the single-subject layout into aclPanel as stacked bordered sections: entry/source
	 * options, the subject selector and buttons, and then aclDefPanel for the selected subject.
	 */
	private void drawAclPanel(AclDisplayInfo aclDisplayInfo) {
		// The combo is a field reused on every update, so it is emptied first to avoid repeating
		// DNs.
		subjectDN.removeAllItems();
			// Create components for panel                                                
		GridBagLayout gbl = new GridBagLayout();
		JLabel tempLabel = new JLabel(MsgConsole.msgString(346));
		JComponent subjectDNLabel = new JLabel(MsgConsole.msgString(347));
		JLabel metaSubjectLabel = new JLabel(MsgConsole.msgString(375));
		JLabel typeLabel = new JLabel(MsgConsole.msgString(349));
		JComponent readLabel = new JLabel(MsgConsole.msgString(354));
		JComponent writeLabel = new JLabel(MsgConsole.msgString(356));
		JComponent searchLabel = new JLabel(MsgConsole.msgString(358));
		JComponent compareLabel = new JLabel(MsgConsole.msgString(360));
		JComponent objectLabel = new JLabel(MsgConsole.msgString(376));
		Font defFont = tempLabel.getFont();
		// Section titles use the default font in bold, one point larger.
		Font rowDelimFont = new Font(defFont.getName(), Font.BOLD, defFont.getSize()+1);
		LineBorder lBorder = new LineBorder(Color.black);
		tempLabel.setFont(rowDelimFont);
		subjectDNLabel.setBorder(lBorder);
		objectLabel.setFont(rowDelimFont);
		if (!isOwner) {
			readLabel.setBorder(lBorder);
			writeLabel.setBorder(lBorder);
			searchLabel.setBorder(lBorder);
			compareLabel.setBorder(lBorder);
		}
			// layout, add and draw gui components for the DN/Entry panel			
		aclPanel.setBackground(Color.white);
		// A new panel on every draw; updateAttrList later searches this panel for removeCB.
		dnEntryPanel = new JPanel();
		dnEntryPanel.setLayout(gbl);
		dnEntryPanel.setBackground(Color.white);
		dnEntryPanel.setBorder(lBorder);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;                                                       
		gbc.fill = GridBagConstraints.HORIZONTAL; 
		gbl.setConstraints(objectLabel,gbc);
		dnEntryPanel.add(objectLabel);
		gbc.insets = indentInsets;
		JLabel sourceDN = null;
		// Owners and non-owners see different captions in front of the same source DN.
		if (isOwner) {
			sourceDN = new JLabel(MsgConsole.msgString(388) 
				+ ": " + aclDisplayInfo.getSourceDN());
		} else {
			sourceDN = new JLabel(MsgConsole.msgString(377) 
				+ ": " + aclDisplayInfo.getSourceDN());
		}
		
		gbl.setConstraints(sourceDN, gbc);
		dnEntryPanel.add(sourceDN);
		// If the ACL is defined on this entry itself, the only option is removing it; otherwise
		// the user chooses between editing the inherited ACL and creating a new one.
		if (aclDisplayInfo.getEntryDN().equalsIgnoreCase(aclDisplayInfo.getSourceDN())) {
			gbl.setConstraints(removeCB, gbc);
			dnEntryPanel.add(removeCB);
		} else {
			editInheritRB.setText(MsgConsole.msgString(378));
			gbl.setConstraints(editInheritRB,gbc); 
			createNewRB.setText(MsgConsole.msgString(379));
			gbl.setConstraints(createNewRB,gbc);
				// Setup the button group
			ButtonGroup bg = new ButtonGroup();
			bg.add(editInheritRB);
			bg.add(createNewRB);
			// A null source DN fails the equality test above, because equalsIgnoreCase(null) is
			// false, and lands here together with "default"; in that case only create-new is
			// offered, and it is forced on.
			if ((aclDisplayInfo.getSourceDN() == null) || (aclDisplayInfo.getSourceDN().equalsIgnoreCase("default"))){
				createNewRB.setSelected(true);
				editInheritRB.setSelected(false);
				dnEntryPanel.add(createNewRB);
			} else {
				dnEntryPanel.add(editInheritRB);
				dnEntryPanel.add(createNewRB);
			}
		}
		// The checkbox mirrors the stored propagation flag on every redraw.
		if (aclDisplayInfo.isPropagated()) {
			propagateCB.setSelected(true);
		} else {
			propagateCB.setSelected(false);
		}
		gbl.setConstraints(propagateCB, gbc);
		dnEntryPanel.add(propagateCB);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;                                                       
		gbc.fill = GridBagConstraints.HORIZONTAL; 
		gbc.insets = lineInsets;
		// The same layout instance lays out aclPanel, dnEntryPanel and subjectPanel; constraints
		// are stored per component.
		aclPanel.setLayout(gbl);                                        
		gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
		gbc.insets = gbInsets;
		gbl.setConstraints(dnEntryPanel, gbc);                               
		aclPanel.add(dnEntryPanel); 
			// Draw SubjectPanel
		JPanel subjectPanel = new JPanel();
		subjectPanel.setLayout(gbl);                                                
		subjectPanel.setBackground(Color.white);
		subjectPanel.setBorder(lBorder);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
			// Draw table title
		gbc.insets = lineInsets;
		gbl.setConstraints(tempLabel,gbc);
		subjectPanel.add(tempLabel);
		gbc.insets = indentInsets;
			// Draw subjectDN combo box
		gbc.gridwidth = 1; 
		gbl.setConstraints(metaSubjectLabel, gbc);
		subjectPanel.add(metaSubjectLabel);
		gbc.insets = lineInsets;
		gbc.gridwidth = GridBagConstraints.REMAINDER; 

		subjectDN.setEditable(true);
		// Removing before adding keeps the listener registered only once, even though this reused
		// combo is drawn again on every update.
		subjectDN.removeActionListener(cbListener);
		subjectDN.addActionListener(cbListener);
		subjectDN.getAccessibleContext().setAccessibleName(MsgConsole.msgString(346));
		gbl.setConstraints(subjectDN,gbc);
		subjectPanel.add(subjectDN);
			// Draw subject type radio buttons
		gbc.gridwidth = 1;
		gbc.insets = indentInsets; 
		gbl.setConstraints(typeLabel, gbc);
		subjectPanel.add(typeLabel);
		typeAccessID.setOpaque(false);
		typeGroup.setOpaque(false);
		typeRole.setOpaque(false);
			// Setup the button group
		ButtonGroup bg = new ButtonGroup();
		bg.add(typeAccessID);
		bg.add(typeGroup);
		bg.add(typeRole);
		gbc.insets = lineInsets;
		gbl.setConstraints(typeAccessID, gbc); 
		subjectPanel.add(typeAccessID);
		gbl.setConstraints(typeGroup, gbc); 
		subjectPanel.add(typeGroup);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(typeRole, gbc); 
		subjectPanel.add(typeRole);
	
			// Draw filler component and buttons
		JLabel sep = new JLabel("");
		gbc.gridwidth = 1; 
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(sep, gbc);
		subjectPanel.add(sep);
		AbstractButton newAction = new JButton(MsgConsole.msgString(342));
		// The New button also uses its localized label as the command string.
		newAction.setActionCommand(MsgConsole.msgString(342)); 
		newAction.addActionListener(cbListener);
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;                                                      
		gbl.setConstraints(newAction, gbc);                                               
		subjectPanel.add(newAction);
		AbstractButton removeAction = new JButton(MsgConsole.msgString(380));
		// Unlike the per-row commands of the pre32 layout, this command has nothing before the
		// colon, so a listener that splits on ":" finds an empty DN part.
		removeAction.setActionCommand(":" + REMOVE); 
		removeAction.addActionListener(cbListener);     
		gbc.fill = GridBagConstraints.NONE;
		// Without a list-all button for owners, Remove has to end the row itself.
		if (isOwner) {
			gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
		}
		gbl.setConstraints(removeAction, gbc);                                               
		subjectPanel.add(removeAction);
			// the list-all button is only shown to non-owners
		if (!isOwner) {
			AbstractButton listAllAction = new JButton(MsgConsole.msgString(395));
			listAllAction.setActionCommand(LISTALL); 
			listAllAction.addActionListener(cbListener);     
			gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
			gbc.fill = GridBagConstraints.NONE;                                                      
			gbl.setConstraints(listAllAction, gbc);                                               
			subjectPanel.add(listAllAction);
		}
			// add the panel to the display
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = gbInsets; 
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
		gbc.fill = GridBagConstraints.HORIZONTAL;                                                
		gbl.setConstraints(subjectPanel, gbc);                               
		aclPanel.add(subjectPanel);
			// get the collection of subjects from the display and make current
			// set the subject dns in the combobox
		aclEntryInfoList.removeAllElements();
		AclEntryInfo tempEntry = null;
		Vector entries = aclDisplayInfo.getValues();
		for (int i=0; i<aclDisplayInfo.getValues().size(); i++) {
			// Each value string is parsed by AclEntryInfo, and the combo shows the DN taken from
			// it.
			String tempStr = new String((String) entries.elementAt(i));
			tempEntry = new AclEntryInfo(tempStr);
			aclEntryInfoList.addElement(tempEntry);
			String tempDN = new String(tempEntry.getDN());
			subjectDN.addItem(tempDN);
		}
			// set the first entry in the list as the default
		try {
			selectedAclEntry = (AclEntryInfo) aclEntryInfoList.firstElement();
		} catch (Exception e){
			selectedAclEntry = null;
			aclDefPanel.removeAll();
		}
		// Fills aclDefPanel for the first subject before the panel is placed below the subject
		// section.
		renderSelectedSubject();
			// Draw ACL definition panel
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;                    
		gbc.fill = GridBagConstraints.HORIZONTAL;                                                
		gbc.insets = gbInsets;
		gbl.setConstraints(aclDefPanel, gbc);                               
		aclPanel.add(aclDefPanel);   
		// A trailing empty label with weighty 1 and SOUTH anchor takes up the spare height, so the
		// sections stay at the top.
		sep = new JLabel("");
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbl.setConstraints(sep, gbc);                               
		aclPanel.add(sep);   
	}


	/**
	 * Draws the older table layout: an entry/source header, a propagate checkbox, title and
	 * column-title rows, one three-row block per ACL value separated by BlackLines, and a final
	 * input row for a new subject. It uses local constraints, insets and panels that shadow the
	 * fields of the same names.
	 */
	private void drawAclPanelPre32(AclDisplayInfo dispInfo) {
			// Create components for panel                                                
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Insets lineInsets = new Insets(0,0,0,0);
		Insets rowInsets  = new Insets(0,5,0,5);
	
		JLabel tempLabel = new JLabel(MsgConsole.msgString(346), SwingConstants.CENTER);
		JComponent subjectDNLabel = new JLabel(MsgConsole.msgString(347));
		JComponent valueLabel = new JLabel(MsgConsole.msgString(348));
		JComponent typeLabel = new JLabel(MsgConsole.msgString(349));
		JComponent accessRightsLabel  = 
			new JLabel(MsgConsole.msgString(350), SwingConstants.CENTER);
		JComponent addRightsLabel = new JLabel(MsgConsole.msgString(351));
		JComponent deleteRightsLabel = new JLabel(MsgConsole.msgString(352));
		JComponent browseRightsLabel = new JLabel(MsgConsole.msgString(353));
		JComponent readRightsLabel = new JLabel(MsgConsole.msgString(354));
		JComponent writeRightsLabel = new JLabel(MsgConsole.msgString(356));
		JComponent searchRightsLabel = new JLabel(MsgConsole.msgString(358));
		JComponent compareRightsLabel = new JLabel(MsgConsole.msgString(360));
		Font defFont = tempLabel.getFont();
		// The table title is bold and three points larger than the default font.
		Font rowDelimFont = new Font(defFont.getName(), Font.BOLD, defFont.getSize()+3);
		LineBorder lBorder = new LineBorder(Color.black);
		tempLabel.setFont(rowDelimFont);
		tempLabel.setBorder(lBorder);
		subjectDNLabel.setBorder(lBorder);
		valueLabel.setBorder(lBorder);
		typeLabel.setBorder(lBorder);
		if (!isOwner) {
			accessRightsLabel.setFont(rowDelimFont);
			accessRightsLabel.setBorder(lBorder);
			addRightsLabel.setBorder(lBorder);
			deleteRightsLabel.setBorder(lBorder);
			browseRightsLabel.setBorder(lBorder);
			readRightsLabel.setBorder(lBorder);
			writeRightsLabel.setBorder(lBorder);
			searchRightsLabel.setBorder(lBorder);
			compareRightsLabel.setBorder(lBorder);
		}
			// layout, add and draw gui components for the DN/Entry panel			
		aclPanel.setBackground(Color.white);
		
		// This local panel shadows the dnEntryPanel field, so updateAttrList does not see this
		// layout's removeCB.
		JPanel dnEntryPanel = new JPanel();
		dnEntryPanel.setLayout(new BorderLayout());
		dnEntryPanel.setBackground(Color.white);
		JPanel tempPanel = new JPanel();
		// The source DN is shown as a caption followed by the DN in a flow of labels at the top.
		JLabel tempLabel4 = new JLabel(MsgConsole.msgString(362)
				+ ":");
		tempPanel.add(tempLabel4);
		tempLabel4 = new JLabel(dispInfo.getSourceDN());
		tempPanel.add(tempLabel4);
		tempPanel.setBackground(Color.white);
		dnEntryPanel.setBackground(Color.white);
		dnEntryPanel.add(tempPanel, BorderLayout.NORTH);
		// Same choice as the other layout: removal only when the entry DN equals the source DN,
		// otherwise the edit-inherited and create-new radios in the WEST region.
		if (dispInfo.getEntryDN().equalsIgnoreCase(dispInfo.getSourceDN())) {
			dnEntryPanel.add(removeCB, BorderLayout.WEST);
		} else {
			editInheritRB.setText(MsgConsole.msgString(363));
			createNewRB.setText(MsgConsole.msgString(364));
				// Setup the button group
			ButtonGroup bg = new ButtonGroup();
			bg.add(editInheritRB);
			bg.add(createNewRB);

			JPanel tempPanel2 = new JPanel();
			tempPanel2.setBackground(Color.white);
			// A null or "default" source DN shows only create-new and forces it on.
			if ((dispInfo.getSourceDN() == null) || 
					(dispInfo.getSourceDN().equalsIgnoreCase("default"))){
				createNewRB.setSelected(true);
				editInheritRB.setSelected(false);
				tempPanel2.add(createNewRB);
			} else {
				tempPanel2.add(editInheritRB);
				tempPanel2.add(createNewRB);
			}
			dnEntryPanel.add(tempPanel2, BorderLayout.WEST);
		}
		// The button on the right sends its localized label as the command.
		AbstractButton doneAction = new JButton(MsgConsole.msgString(365));
		doneAction.setActionCommand(MsgConsole.msgString(365)); 
		doneAction.addActionListener(cbListener);
		dnEntryPanel.add(doneAction, BorderLayout.EAST);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridheight = 1;
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;                                                       
		gbc.fill = GridBagConstraints.HORIZONTAL; 
		gbc.insets = rowInsets;
		aclPanel.setLayout(gbl);                                        
		gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
		gbl.setConstraints(dnEntryPanel, gbc);                               
		aclPanel.add(dnEntryPanel); 
		if (dispInfo.isPropagated()) {
			propagateCB.setSelected(true);
		} else {
			propagateCB.setSelected(false);
		}
		gbl.setConstraints(propagateCB, gbc);
		aclPanel.add(propagateCB);
			// table title row
		gbc.insets = lineInsets;
		// For owners the title spans the whole row; otherwise it spans three columns (remove
		// checkbox, DN, type) and the access-rights title takes the rest.
		if (isOwner) {
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(tempLabel,gbc);
			aclPanel.add(tempLabel);
		} else {
			gbc.gridwidth = 3;
			gbl.setConstraints(tempLabel,gbc);
			aclPanel.add(tempLabel);
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(accessRightsLabel,gbc);
			aclPanel.add(accessRightsLabel);
		}
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = 1;
			// column titles
		gbl.setConstraints(subjectDNLabel, gbc);
		gbl.setConstraints(valueLabel, gbc);
		if (isOwner) {
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(typeLabel, gbc);
		} else {
			gbl.setConstraints(typeLabel, gbc);
			gbl.setConstraints(addRightsLabel, gbc);
			gbl.setConstraints(deleteRightsLabel, gbc);
			gbl.setConstraints(browseRightsLabel, gbc);
			gbl.setConstraints(readRightsLabel, gbc);
			gbl.setConstraints(writeRightsLabel, gbc);
			gbl.setConstraints(searchRightsLabel, gbc);
		}
		aclPanel.add(subjectDNLabel);
		aclPanel.add(valueLabel);
		aclPanel.add(typeLabel);
		if (!isOwner) {
			aclPanel.add(addRightsLabel);
			aclPanel.add(deleteRightsLabel);
			aclPanel.add(browseRightsLabel);
			aclPanel.add(readRightsLabel);
			aclPanel.add(writeRightsLabel);
			aclPanel.add(searchRightsLabel);
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(compareRightsLabel, gbc);
			aclPanel.add(compareRightsLabel);
		}
		
		// A full-width rule under the column titles; another one follows each entry block.
		BlackLine bl = new BlackLine(this);
		gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = lineInsets;                                                        
		gbl.setConstraints(bl,gbc);
		aclPanel.add(bl);
			// get the collection of subjects to display
		Vector entries = dispInfo.getValues();
		// Values listed in getRemovedValues are drawn with their row remove checkbox already
		// ticked.
		for (int i=0; i<dispInfo.getValues().size(); i++) {
			// Row insets are restored on each pass because the separator after the previous block
			// set them to lineInsets.
			gbc.insets = rowInsets;
			String tempStr = new String((String) entries.elementAt(i));
			if ((dispInfo.getRemovedValues() == null) || 
					(!dispInfo.getRemovedValues().contains(tempStr))) {
				renderEntryPre32(new AclEntryInfo(tempStr), false, 
					cbListener, aclPanel, gbl, gbc, dispInfo.getAttributes());
			} else {
				renderEntryPre32(new AclEntryInfo(tempStr), true, 
					cbListener, aclPanel, gbl, gbc, dispInfo.getAttributes());
			}
			BlackLine bl2 = new BlackLine(this);
			gbc.insets = lineInsets;
			gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
			gbc.fill = GridBagConstraints.HORIZONTAL;                                                
			gbl.setConstraints(bl2,gbc);                                  
			aclPanel.add(bl2);        
		} 
		// A null entry makes renderEntryPre32 draw the input row with newDN, typeList and an Add
		// button, spaced 5 pixels top, bottom and right.
		gbc.insets = new Insets(5,0,5,5);
		renderEntryPre32(null, false, 
			cbListener, aclPanel, gbl, gbc, null);
		// The empty label with weighty 1 takes the spare height below the table.
		JLabel sep = new JLabel("");
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbl.setConstraints(sep, gbc);                               
		aclPanel.add(sep);   
	}	


	/**
	 * Disabling also clears the tick, so getCurrentInfo then reports no propagation.
	 */
	public void enablePropCB(boolean toEnable) {
		propagateCB.setEnabled(toEnable);
		if (!toEnable) {
			propagateCB.setSelected(false);
		}
	}

	/**
	 * Enables or disables the "not defined" choices, taking their labels from msgString(393). When
	 * disabling, a selected "not defined" button hands its selection to the matching deny button.
	 * Commands have the form DN:class:action:right; dropping the text up to the first colon leaves
	 * class:action:right.
	 */
	private void enableUnspecified(boolean toEnable) {
		AbstractButton cb = null;
		int componentCount = 0;
		Component comps[] = null;
		Vector unSelectedVect = new Vector();
		componentCount = rightsPanel.getComponentCount();
		comps = rightsPanel.getComponents();
		for (int i=0; i<componentCount; i++) {
			if (comps[i] instanceof JRadioButton) {
				cb = (JRadioButton) comps[i];
				// Object-permission buttons in rightsPanel carry the message text as their label,
				// so they are found by text.
				if (cb.getText().equalsIgnoreCase(MsgConsole.msgString(393))) {
					cb.setEnabled(toEnable);
					String ac = ((JRadioButton) cb).getActionCommand();
					ac = ac.substring(ac.indexOf(":") + 1);
					if ((!toEnable) && (cb.isSelected())) {
						// Stores class:action:right for each selected undefined button that is
						// being disabled, for example "C:not defined:a" for permission class C.
						unSelectedVect.addElement(ac);
					}
				}
			}
		}
		
		// With the example above, the deny button "C:deny:a" has name "C", perm "deny:a" and
		// rights "a"; the stored string starts with "C" and ends with "a", so that deny button is
		// selected.
		for (int i=0; i<componentCount; i++) {
			if (comps[i] instanceof JRadioButton) {
				cb = (JRadioButton) comps[i];
				String ac = ((JRadioButton) cb).getActionCommand();
				ac = ac.substring(ac.indexOf(":") + 1);
				String name = ac.substring(0, ac.indexOf(":"));
				String perm = ac.substring(ac.indexOf(":") + 1);
				String rights = perm.substring(perm.indexOf(":") + 1);
				Enumeration en = unSelectedVect.elements();
				while (en.hasMoreElements()) {
					String temp = (String) en.nextElement();
					if ((perm.startsWith("deny")) && (temp.startsWith(name)) 
							&& (temp.endsWith(rights))) {
						cb.setSelected(true);
					}
				}
			}
		}
		
		// For secClassPanel, the labels with the undefined text are enabled by text, and each
		// radio button is tested on the part of its command after the second colon of the
		// DN-stripped string. Names collected here join those from rightsPanel.
		componentCount = secClassPanel.getComponentCount();
		comps = secClassPanel.getComponents();
		for (int i=0; i<componentCount; i++) {
			if (comps[i] instanceof JRadioButton) {
				cb = (JRadioButton) comps[i];
				String ac = ((JRadioButton) cb).getActionCommand();
				ac = ac.substring(ac.indexOf(":") + 1);
				String name = ac;
				String perm = ac.substring(ac.indexOf(":") + 1);
				if (perm.substring(perm.indexOf(":") + 1).startsWith("not defined")) {
					cb.setEnabled(toEnable);
					if ((!toEnable) && (cb.isSelected())) {
						unSelectedVect.addElement(name);
					}
				}
			} if (comps[i] instanceof JLabel) {
				if (((JLabel)comps[i]).getText().equalsIgnoreCase(MsgConsole.msgString(393))) {
					comps[i].setEnabled(toEnable);
				}
			}
		}
	
		// Same deny-matching pass as for rightsPanel, now over the secClassPanel buttons and all
		// collected names.
		for (int i=0; i<componentCount; i++) {
			if (comps[i] instanceof JRadioButton) {
				cb = (JRadioButton) comps[i];
				String ac = ((JRadioButton) cb).getActionCommand();
				ac = ac.substring(ac.indexOf(":") + 1);
				String name = ac.substring(0, ac.indexOf(":"));
				String perm = ac.substring(ac.indexOf(":") + 1);
				String rights = perm.substring(perm.indexOf(":") + 1);
				Enumeration en = unSelectedVect.elements();
				while (en.hasMoreElements()) {
					String temp = (String) en.nextElement();
					if ((perm.startsWith("deny")) && (temp.startsWith(name)) 
							&& (temp.endsWith(rights))) {
						cb.setSelected(true);
					}
				}
			}
		}		
	}


	/**
	 * Drops the listener reference and the child components; any Throwable from the superclass
	 * finalizer is ignored.
	 */
	public void finalize() {
		cbListener = null;
		if (aclPanel != null) {
			aclPanel.removeAll();
			aclPanel = null;
		}
		removeAll();
		try {super.finalize();} catch (Throwable t) {}
	}


	/**
	 * Copies the option controls into dispInfo. setChanged is only ever set to true here, never
	 * reset.
	 */
	public void getCurrentInfo(AclDisplayInfo dispInfo) {
		if (propagateCB.isSelected()) {
			dispInfo.setPropagate(true);
		} else {
			dispInfo.setPropagate(false);
		}
			// check if this is a newDN added or an edit of an assigned DN
		if (createNewRB.isSelected()) {
			dispInfo.setChanged(true);
			dispInfo.setCreate(true);
		} else {
			dispInfo.setCreate(false);
		}
		if (removeCB.isSelected()) {
			dispInfo.setChanged(true);
			dispInfo.setRemove(true);
		} else {
			dispInfo.setRemove(false);
		}
	}


	/**
	 * Returns the picked attribute name, or null when the model has no selection.
	 */
	public String getNewAttrText() {
		String retStr = null;
		if (allAttrList != null) {
			retStr = (String) allAttrList.getSelectedItem();
		}
		return retStr;
	}

	
	/**
	 * In the drawAclPanel layout a DN typed into the editable combo becomes its selected item; the
	 * pre32 layout reads the plain text field instead.
	 */
	public String getNewDNText() {
		String returnString = "";
		if (LDAPUtilities.is32orLater) {
			returnString = (String) subjectDN.getSelectedItem();
		} else {
			returnString = newDN.getText();
		}
		return returnString;
	}

	public String getSubjectDNText() {
		return (String) subjectDN.getSelectedItem();
	}

	/**
	 * The drawAclPanel layout maps its radios to the tokens "access-id", "group" and "role", with
	 * role whenever neither of the first two is selected; the pre32 layout returns the
	 * StaticVariables display string chosen in typeList.
	 */
	public String getSubjectType() {
		String retStr = null;
		if (LDAPUtilities.is32orLater) {
			if (typeAccessID.isSelected()) {
				retStr = "access-id";
			} else if (typeGroup.isSelected()) {
				retStr = "group";
			} else {
				retStr = "role";
			}
		} else {
			retStr = (String) typeList.getSelectedItem();
		}
		return retStr;
	}


	/**
	 * Discards the current AclEntryInfo objects and parses new ones from dispInfo.getValues().
	 * selectedAclEntry keeps pointing at an old object until a caller looks it up again by DN.
	 */
	public void rebuildAclEntryInfoList(AclDisplayInfo dispInfo) {
		AclEntryInfo tempEntry = null;
		Vector entries = dispInfo.getValues();
		aclEntryInfoList.removeAllElements();
		for (int i=0; i<entries.size(); i++) {
			String tempStr = new String((String) entries.elementAt(i));
			tempEntry = new AclEntryInfo(tempStr);
			aclEntryInfoList.addElement(tempEntry);
		}
	}


	/**
	 * After the removal the first remaining subject is selected; if the combo is empty, nothing is
	 * selected.
	 */
	public void removeSubject(String subjectToRemove) {
		subjectDN.removeItem(subjectToRemove);
		if (subjectDN.getItemCount() != 0) {
			subjectDN.setSelectedIndex(0);
		}
	}


	/**
	 * Adds one pre32 entry's permission checkboxes to aclPanel: add and delete cells that, like
	 * the cells before them, span three rows, then a row each for normal, sensitive and critical
	 * with read, write, search and compare. Commands have the form DN:class:right.
	 */
	private void renderAclsEntryPre32(AclEntryInfo entry, boolean removeFlag, 
			ActionListener listener, JPanel aclPanel, GridBagLayout gbl, 
			GridBagConstraints gbc, Vector tempAttrs) {
		String acls = null;
		String acl2 = null;
		JCheckBox cb = null;
		String dn = new String(entry.getDN());
		cb = new JCheckBox();
		cb.setActionCommand(dn
			+ ":" + StaticVariables.OBJECTPERM + 
			":" + "a");
		cb.addActionListener(listener);
		cb.setOpaque(false);
		cb.getAccessibleContext().setAccessibleName(MsgConsole.msgString(351));
		JCheckBox dcb = new JCheckBox();
		dcb.setActionCommand(dn
			+ ":" + StaticVariables.OBJECTPERM + 
			":" + "d");
		dcb.addActionListener(listener);
		dcb.setOpaque(false);
		dcb.getAccessibleContext().setAccessibleName(MsgConsole.msgString(352));
		acl2 = entry.getObject();
		// Each letter found in the entry's object string ticks its checkbox, so "ad" ticks both.
		if (acl2 != null) {
			if (acl2.indexOf("a") != -1) {
				cb.setSelected(true);
			}
			if (acl2.indexOf("d") != -1) {
				dcb.setSelected(true);
			}
		} 
		// gridheight is still 3 from renderEntryPre32, so the add and delete cells span the three
		// class rows.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(cb, gbc);                               
		gbl.setConstraints(dcb, gbc);                               
		aclPanel.add(cb);   
		aclPanel.add(dcb);   
		// The class rows that follow are one grid row each and stack beside the three-row cells.
		gbc.gridheight = 1;

			// security class row labels
		JLabel normalLabel = new JLabel(MsgConsole.msgString(343));
		JLabel sensitiveLabel = new JLabel(MsgConsole.msgString(344));
		JLabel criticalLabel = new JLabel(MsgConsole.msgString(345));
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(normalLabel, gbc);
		gbl.setConstraints(sensitiveLabel, gbc);
		gbl.setConstraints(criticalLabel, gbc);
		JCheckBox ncb = new JCheckBox();
		ncb.setActionCommand(dn
			+ ":" + StaticVariables.NORMALPERM + 
			":" + "r");
		ncb.addActionListener(listener);
		ncb.setOpaque(false);
		ncb.getAccessibleContext().setAccessibleName(MsgConsole.msgString(354));
		JCheckBox ncb2 = new JCheckBox();
		ncb2.setActionCommand(dn
			+ ":" + StaticVariables.NORMALPERM + 
			":" + "w");
		ncb2.addActionListener(listener);
		ncb2.setOpaque(false);
		ncb2.getAccessibleContext().setAccessibleName(MsgConsole.msgString(356));
		JCheckBox ncb3 = new JCheckBox();
		ncb3.setActionCommand(dn
			+ ":" + StaticVariables.NORMALPERM + 
			":" + "s");
		ncb3.addActionListener(listener);
		ncb3.setOpaque(false);
		ncb3.getAccessibleContext().setAccessibleName(MsgConsole.msgString(358));
		JCheckBox ncb4 = new JCheckBox();
		ncb4.setActionCommand(dn
			+ ":" + StaticVariables.NORMALPERM + 
			":" + "c");
		ncb4.addActionListener(listener);
		ncb4.setOpaque(false);
		ncb4.getAccessibleContext().setAccessibleName(MsgConsole.msgString(360));
		// Ticks by letter; for example a normal string "rs" ticks read and search and leaves write
		// and compare clear.
		acls = entry.getNormal();
		if (acls != null) {
			if (acls.indexOf("r") != -1) {
				ncb.setSelected(true);
			}
			if (acls.indexOf("w") != -1) {
				ncb2.setSelected(true);
			}
			if (acls.indexOf("s") != -1) {
				ncb3.setSelected(true);
			}
			if (acls.indexOf("c") != -1) {
				ncb4.setSelected(true);
			}
		}
		JCheckBox scb = new JCheckBox();
		scb.setActionCommand(dn
			+ ":" + StaticVariables.SENSITIVEPERM + 
			":" + "r");
		scb.addActionListener(listener);
		scb.setOpaque(false);
		scb.getAccessibleContext().setAccessibleName(MsgConsole.msgString(354));
		JCheckBox scb2 = new JCheckBox();
		scb2.setActionCommand(dn
			+ ":" + StaticVariables.SENSITIVEPERM + 
			":" + "w");
		scb2.addActionListener(listener);
		scb2.setOpaque(false);
		scb2.getAccessibleContext().setAccessibleName(MsgConsole.msgString(356));
		JCheckBox scb3 = new JCheckBox();
		scb3.setActionCommand(dn
			+ ":" + StaticVariables.SENSITIVEPERM + 
			":" + "s");
		scb3.addActionListener(listener);
		scb3.setOpaque(false);
		scb3.getAccessibleContext().setAccessibleName(MsgConsole.msgString(358));
		JCheckBox scb4 = new JCheckBox();
		scb4.setActionCommand(dn
			+ ":" + StaticVariables.SENSITIVEPERM + 
			":" + "c");
		scb4.addActionListener(listener);
		scb4.setOpaque(false);
		scb4.getAccessibleContext().setAccessibleName(MsgConsole.msgString(360));
		acls = entry.getSensitive();
		if (acls != null) {
			if (acls.indexOf("r") != -1) {
				scb.setSelected(true);
			}
			if (acls.indexOf("w") != -1) {
				scb2.setSelected(true);
			}
			if (acls.indexOf("s") != -1) {
				scb3.setSelected(true);
			}
			if (acls.indexOf("c") != -1) {
				scb4.setSelected(true);
			}
		}
		JCheckBox ccb = new JCheckBox();
		ccb.setActionCommand(dn
			+ ":" + StaticVariables.CRITICALPERM + 
			":" + "r");
		ccb.addActionListener(listener);
		ccb.setOpaque(false);
		ccb.getAccessibleContext().setAccessibleName(MsgConsole.msgString(354));
		JCheckBox ccb2 = new JCheckBox();
		ccb2.setActionCommand(dn
			+ ":" + StaticVariables.CRITICALPERM + 
			":" + "w");
		ccb2.addActionListener(listener);
		ccb2.setOpaque(false);
		ccb2.getAccessibleContext().setAccessibleName(MsgConsole.msgString(356));
		JCheckBox ccb3 = new JCheckBox();
		ccb3.setActionCommand(dn
			+ ":" + StaticVariables.CRITICALPERM + 
			":" + "s");
		ccb3.addActionListener(listener);
		ccb3.setOpaque(false);
		ccb3.getAccessibleContext().setAccessibleName(MsgConsole.msgString(358));
		JCheckBox ccb4 = new JCheckBox();
		ccb4.setActionCommand(dn
			+ ":" + StaticVariables.CRITICALPERM + 
			":" + "c");
		ccb4.addActionListener(listener);
		ccb4.setOpaque(false);
		ccb4.getAccessibleContext().setAccessibleName(MsgConsole.msgString(360));
		acls = entry.getCritical();
		if (acls != null) {
			if (acls.indexOf("r") != -1) {
				ccb.setSelected(true);
			}
			if (acls.indexOf("w") != -1) {
				ccb2.setSelected(true);
			}
			if (acls.indexOf("s") != -1) {
				ccb3.setSelected(true);
			}
			if (acls.indexOf("c") != -1) {
				ccb4.setSelected(true);
			}
		}      
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(ncb, gbc);                               
		gbl.setConstraints(ncb2, gbc);                               
		gbl.setConstraints(ncb3, gbc);                               
		gbl.setConstraints(scb, gbc);                               
		gbl.setConstraints(scb2, gbc);                               
		gbl.setConstraints(scb3, gbc);                               
		gbl.setConstraints(ccb, gbc);                               
		gbl.setConstraints(ccb2, gbc);                               
		gbl.setConstraints(ccb3, gbc);                               
		// Compare is the last cell of each class row, so its three checkboxes end their rows; the
		// add order below then produces normal, sensitive and critical rows in that order.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(scb4, gbc);                               
		gbl.setConstraints(ncb4, gbc);                               
		gbl.setConstraints(ccb4, gbc);                               
		aclPanel.add(normalLabel);   
		aclPanel.add(ncb);   
		aclPanel.add(ncb2);   
		aclPanel.add(ncb3);   
		aclPanel.add(ncb4);   
		aclPanel.add(sensitiveLabel);   
		aclPanel.add(scb);   
		aclPanel.add(scb2);   
		aclPanel.add(scb3);   
		aclPanel.add(scb4);   
		aclPanel.add(criticalLabel);
		aclPanel.add(ccb);   
		aclPanel.add(ccb2);   
		aclPanel.add(ccb3);   
		aclPanel.add(ccb4);   
	}


	/**
	 * For non-owners, rebuilds the permission editor of selectedAclEntry inside aclDefPanel:
	 * object add/delete rows in rightsPanel, then normal, sensitive, critical and
	 * defined-attribute grids in a scrolling secClassPanel, then the attribute picker with its
	 * Define button. For owners it only empties the two panels. selectedAclEntry must be non-null.
	 */
	private void renderEntry(GridBagLayout gbl) {
		JLabel defLabel = new JLabel(MsgConsole.msgString(381));
		JLabel aLabel = new JLabel(MsgConsole.msgString(382));
		JLabel dLabel = new JLabel(MsgConsole.msgString(383));
		JComponent attrLabel = new JLabel(MsgConsole.msgString(384));
		JLabel normalLabel = new JLabel(MsgConsole.msgString(343));
		JLabel sensitiveLabel = new JLabel(MsgConsole.msgString(344));
		JLabel criticalLabel = new JLabel(MsgConsole.msgString(345));
		JLabel readLabel = new JLabel(MsgConsole.msgString(354));
		JLabel writeLabel = new JLabel(MsgConsole.msgString(356));
		JLabel searchLabel = new JLabel(MsgConsole.msgString(358));
		JLabel compareLabel = new JLabel(MsgConsole.msgString(360));
		JLabel sepLabel = new JLabel("");
		secClassPanel.removeAll();
		secClassPanel.setLayout(gbl);                                                
		secClassPanel.setBackground(Color.white);
		rightsPanel.removeAll();
		if (!isOwner) {
			Font defFont = defLabel.getFont();
			Font rowDelimFont = new Font(defFont.getName(), Font.BOLD, defFont.getSize()+1);
			Font rightsFont = new Font(defFont.getName(), Font.BOLD, defFont.getSize());
			LineBorder lBorder = new LineBorder(Color.black);
			defLabel.setFont(rowDelimFont);
			attrLabel.setFont(rowDelimFont);
			readLabel.setFont(rightsFont);
			writeLabel.setFont(rightsFont);
			searchLabel.setFont(rightsFont);
			compareLabel.setFont(rightsFont);
			// Each mnemonic is the first character of its message string.
			readLabel.setDisplayedMnemonic(MsgConsole.msgString(355).charAt(0));
			writeLabel.setDisplayedMnemonic(MsgConsole.msgString(357).charAt(0));
			searchLabel.setDisplayedMnemonic(MsgConsole.msgString(359).charAt(0));
			compareLabel.setDisplayedMnemonic(MsgConsole.msgString(361).charAt(0));
			aclDefPanel.setLayout(gbl);                                                
			aclDefPanel.setBackground(Color.white);
			aclDefPanel.setBorder(lBorder);
			rightsPanel.setLayout(gbl);                                                
			rightsPanel.setBackground(Color.white);
			gbc.gridwidth = GridBagConstraints.REMAINDER;                                  
			gbc.weightx = 1.0;                                                       
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = lineInsets;                                                        
			gbc.fill = GridBagConstraints.HORIZONTAL;                                                
			gbl.setConstraints(defLabel,gbc);                                  
			aclDefPanel.add(defLabel);        
			gbc.insets = indentInsets;
				// draw the radio buttons
			renderObjectAcls(selectedAclEntry, 
				selectedAclEntry.getObjectPermAction("a"),
				"a", aLabel, rightsPanel, cbListener, gbl, gbc);
			renderObjectAcls(selectedAclEntry, 
				selectedAclEntry.getObjectPermAction("d"),
				"d", dLabel, rightsPanel, cbListener, gbl, gbc);
			gbc.insets = lineInsets;
			gbl.setConstraints(rightsPanel,gbc);                               
			aclDefPanel.add(rightsPanel); 
	
				// heading row of the security class table
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// A spacer two columns wide covers the row-label and action-label columns of the grids
			// below, so read, write, search and compare sit over their six-cell rows.
			gbc.gridwidth = 2;
			gbl.setConstraints(sepLabel, gbc);
			secClassPanel.add(sepLabel);                               
			gbc.gridwidth = 1;
			gbl.setConstraints(readLabel,gbc);
			secClassPanel.add(readLabel);
			gbl.setConstraints(writeLabel,gbc);
			secClassPanel.add(writeLabel);
			gbl.setConstraints(searchLabel,gbc);
			secClassPanel.add(searchLabel);  
			gbc.gridwidth = GridBagConstraints.REMAINDER; 
			gbl.setConstraints(compareLabel,gbc);
			secClassPanel.add(compareLabel);  
			secClassPanel.setLayout(gbl);                                                
			secClassPanel.setBackground(Color.white);
			gbl.setConstraints(attrLabel,gbc);
			secClassPanel.add(attrLabel);  
			// Each class grid is built from the entry's permission string for that class.
			String entryDN = selectedAclEntry.getDN();
				// draw a normal row
			renderTargetAcls(entryDN, selectedAclEntry.getNormal(), normalLabel, "normal",
					secClassPanel, cbListener, gbl, gbc, true);
				// draw a sensitive row
			renderTargetAcls(entryDN, selectedAclEntry.getSensitive(), sensitiveLabel, "sensitive",
					secClassPanel, cbListener, gbl, gbc, true);
				// draw a critical row
			renderTargetAcls(entryDN, selectedAclEntry.getCritical(), criticalLabel, "critical", 
				secClassPanel, cbListener, gbl, gbc, true);
			updateDefinedAttrsPanel(gbl);
	
				// Now make the defined attributes scrolling panel and add it 
			attrScrollPane = new JScrollPane(secClassPanel);
			attrScrollPane.setBackground(Color.white);
			Dimension d = attrScrollPane.getPreferredSize();
			if (d.height > ((defLabel.getPreferredSize().height) * 18)) {
				attrScrollPane.setPreferredSize(new Dimension(d.width, (defLabel.getPreferredSize().height * 18)));
			}
			gbl.setConstraints(attrScrollPane, gbc);
			aclDefPanel.add(attrScrollPane);
	
				// Now add the label, list and Define button.
				// Make sure that the droplist is updated with entry attribute names
				// first.
			JLabel addLabel = new JLabel(MsgConsole.msgString(386));
			gbc.gridwidth = 1;
			gbl.setConstraints(addLabel, gbc);
			aclDefPanel.add(addLabel);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbl.setConstraints(allAttrList, gbc);
			aclDefPanel.add(allAttrList);
			// The model has to be chosen only after the picker is placed, following the current
			// propagate, remove and inherit state.
			updateAttrList();
			AbstractButton doneAction = new JButton(MsgConsole.msgString(387));
			// The Define button sends ATTRDEFINE to the listener.
			doneAction.setActionCommand(ATTRDEFINE); 
			doneAction.addActionListener(cbListener);
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.NONE;
			gbl.setConstraints(doneAction, gbc);                               
			aclDefPanel.add(doneAction);   
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;                    
			gbc.fill = GridBagConstraints.HORIZONTAL;                                                
			gbc.insets = gbInsets;
			gbl.setConstraints(aclDefPanel, gbc);                               
		}
	}


	/**
	 * Draws one pre32 table row. A null entry produces the input row for a new subject; otherwise
	 * it draws a remove checkbox, DN and type, plus, for non-owners, the permission checkboxes.
	 * Its removeCB and subjectDN are locals that shadow the fields.
	 */
	private void renderEntryPre32(AclEntryInfo entry, boolean removeFlag, 
			ActionListener listener, JPanel aclPanel, GridBagLayout gbl, 
			GridBagConstraints gbc, Vector tempAttrs) {
		Label blank = null;
		JCheckBox removeCB = null;
		JLabel subjectDN = null;
	
		gbc.gridwidth = 1;
		// Height 3 lets the leading cells span the three security-class rows that
		// renderAclsEntryPre32 adds.
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		if (entry == null) {
			blank = new Label("");
			gbl.setConstraints(blank, gbc);
			aclPanel.add(blank);
			// The shared text field is cleared on every redraw.
			newDN.setText("");
			newDN.getAccessibleContext().setAccessibleName(MsgConsole.msgString(346));
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			gbl.setConstraints(newDN, gbc);                               
			aclPanel.add(newDN);   
			gbl.setConstraints(typeList, gbc);                               
			aclPanel.add(typeList);   
			AbstractButton doneAction = new JButton(MsgConsole.msgString(342));
			doneAction.setActionCommand(MsgConsole.msgString(342)); 
			doneAction.addActionListener(listener);
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.NONE;
			gbl.setConstraints(doneAction, gbc);                               
			aclPanel.add(doneAction);   
		} else {
			String dn = new String(entry.getDN());
			removeCB = new JCheckBox();
			removeCB.setSelected(removeFlag);
			removeCB.setOpaque(false);
			removeCB.addActionListener(listener);
			// Commands of the form DN:remove tell the listener which subject's checkbox changed.
			removeCB.setActionCommand(dn
				+ ":" + REMOVE);
			removeCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(347) 
				+ " " + dn);
			gbl.setConstraints(removeCB, gbc);                               
			aclPanel.add(removeCB);   
			subjectDN = new JLabel(dn);
				// let the DN label fill horizontally
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			gbl.setConstraints(subjectDN, gbc);                               
			aclPanel.add(subjectDN);   
	
			JLabel subjectType = new JLabel(entry.getType());
			// Owners get no permission cells, so the type cell ends their row.
			if (isOwner) {
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbl.setConstraints(subjectType, gbc);                               
				aclPanel.add(subjectType);   
			} else {
				gbl.setConstraints(subjectType, gbc);                               
				aclPanel.add(subjectType);   
				renderAclsEntryPre32(entry, removeFlag, listener, aclPanel, gbl, 
					gbc, tempAttrs);
			}
		}
	}

		
	/**
	 * Adds one rights row with grant, deny and not-defined radio buttons to panel for object right
	 * type, with commands of the form DN:OBJECTPERM:action:type. It selects the button that
	 * matches defaultVal.
	 */
	private void renderObjectAcls(AclEntryInfo entry, String defaultVal, String type,
			JLabel label, JPanel panel, ActionListener listener, GridBagLayout gbl, 
			GridBagConstraints gbc) {
		JRadioButton grantCB, denyCB, nonCB;
		String dn = entry.getDN();
		gbc.gridwidth = 1;
		gbl.setConstraints(label, gbc);
		panel.add(label);
			// make the nondefined, grant and deny radio buttons 
		nonCB = new JRadioButton(MsgConsole.msgString(393));
		nonCB.setOpaque(false);
		nonCB.setActionCommand(dn 
			+ ":" + StaticVariables.OBJECTPERM
			+ ":" + "not defined" 
			+ ":" + type);
		nonCB.addActionListener(listener);
		nonCB.setMnemonic(MsgConsole.msgString(394).charAt(0));
		grantCB = new JRadioButton(MsgConsole.msgString(389));
		grantCB.setOpaque(false);
		grantCB.setActionCommand(dn 
				+ ":" + StaticVariables.OBJECTPERM
				+ ":" + "grant" 
				+ ":" + type);
		grantCB.addActionListener(listener);
		grantCB.setMnemonic(MsgConsole.msgString(390).charAt(0));
		denyCB = new JRadioButton(MsgConsole.msgString(391));
		denyCB.setOpaque(false);
		denyCB.setActionCommand(dn 
			+ ":" + StaticVariables.OBJECTPERM
			+ ":" + "deny" 
			+ ":" + type);
		denyCB.addActionListener(listener);
		denyCB.setMnemonic(MsgConsole.msgString(392).charAt(0));
		// The group makes the three choices for this right mutually exclusive.
		ButtonGroup bg = new ButtonGroup();
		bg.add(nonCB);
		bg.add(grantCB);
		bg.add(denyCB);
		gbl.setConstraints(grantCB, gbc);                               
		panel.add(grantCB);   
		gbl.setConstraints(denyCB, gbc);                               
		panel.add(denyCB);   
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(nonCB, gbc);                               
		panel.add(nonCB);   
			// highlight the correct button 
		if (defaultVal != null) {
			if (defaultVal.equalsIgnoreCase("grant")) {
				grantCB.setSelected(true);
			} else if (defaultVal.equalsIgnoreCase("deny")) {
				denyCB.setSelected(true);
			} else {
				nonCB.setSelected(true);
			}
		} else {
			nonCB.setSelected(true);
		}
	}


	/**
	 * Sets the subject type radios from the selected entry and rebuilds aclDefPanel for it with a
	 * fresh layout. It does nothing when nothing is selected.
	 */
	private void renderSelectedSubject() {
		GridBagLayout gbl = new GridBagLayout();
		if (selectedAclEntry != null) {
			// Any type other than "access-id" or "group" (case-insensitive) selects Role.
			if (selectedAclEntry.getType().equalsIgnoreCase("access-id")) {
				typeAccessID.setSelected(true);
			} else if (selectedAclEntry.getType().equalsIgnoreCase("group")) {
				typeGroup.setSelected(true);
			} else {
				typeRole.setSelected(true);
			}
			aclDefPanel.removeAll();
			gbl.setConstraints(secClassPanel,gbc);                               
			aclDefPanel.add(secClassPanel); 
			renderEntry(gbl);
		}
	}


	/**
	 * Adds a caption row, then grant, deny and undefined rows with read, write, search and compare
	 * radio buttons, each row starting with a spacer and an optional action label. Commands have
	 * the form DN:type:action:right, for example "cn=a,o=b:normal:grant:r".
	 */
	private void renderTargetAcls(String dn, String defaultVal, JLabel tempLabel, 
			String type, JPanel panel, ActionListener listener, GridBagLayout gbl, 
			GridBagConstraints gbc, boolean showLabels) {
		JLabel denyLabel = new JLabel(MsgConsole.msgString(391));
		denyLabel.setDisplayedMnemonic(MsgConsole.msgString(392).charAt(0));
		JLabel grantLabel = new JLabel(MsgConsole.msgString(389));
		grantLabel.setDisplayedMnemonic(MsgConsole.msgString(390).charAt(0));
		JLabel undefinedLabel = new JLabel(MsgConsole.msgString(393));
		undefinedLabel.setDisplayedMnemonic(MsgConsole.msgString(394).charAt(0));
		JLabel grantSpacer = new JLabel("");
		JLabel denySpacer = new JLabel("");
		JLabel undefSpacer = new JLabel("");
	
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbl.setConstraints(tempLabel,gbc);                               
		panel.add(tempLabel);  
		// The match is case-sensitive; renderEntry passes lowercase class names and
		// updateDefinedAttrsPanel passes attribute names, and these reach the commands unchanged.
		if (type.equals("Normal")) {
			type = StaticVariables.NORMALPERM;
		} else if (type.equals("Sensitive")) {
			type = StaticVariables.SENSITIVEPERM;
		} else if (type.equals("Critical")) {
			type = StaticVariables.CRITICALPERM;
		}
		JRadioButton rundefinedCB = new JRadioButton();
		rundefinedCB.setOpaque(false);
		rundefinedCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "not defined"
			+ ":" + "r");
		rundefinedCB.addActionListener(listener);
		rundefinedCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(354));
		JRadioButton rgrantCB = new JRadioButton();
		rgrantCB.setOpaque(false);
		rgrantCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "grant"
			+ ":" + "r");
		rgrantCB.addActionListener(listener);
		rgrantCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(354));
		JRadioButton rdenyCB = new JRadioButton();
		rdenyCB.setOpaque(false);
		rdenyCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "deny"
			+ ":" + "r");
		rdenyCB.addActionListener(listener);
		rdenyCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(354));
		// One group per right, across the three action rows, so each right has exactly one choice
		// selected.
		ButtonGroup bgr = new ButtonGroup();
		bgr.add(rundefinedCB);
		bgr.add(rgrantCB);
		bgr.add(rdenyCB);
		JRadioButton wundefinedCB = new JRadioButton();
		wundefinedCB.setOpaque(false);
		wundefinedCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "not defined"
			+ ":" + "w");
		wundefinedCB.addActionListener(listener);
		wundefinedCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(356));
		JRadioButton wgrantCB = new JRadioButton();
		wgrantCB.setOpaque(false);
		wgrantCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "grant"
			+ ":" + "w");
		wgrantCB.addActionListener(listener);
		wgrantCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(356));
		JRadioButton wdenyCB = new JRadioButton();
		wdenyCB.setOpaque(false);
		wdenyCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "deny"
			+ ":" + "w");
		wdenyCB.addActionListener(listener);
		wdenyCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(356));
		ButtonGroup bgw = new ButtonGroup();
		bgw.add(wundefinedCB);
		bgw.add(wgrantCB);
		bgw.add(wdenyCB);
		JRadioButton sundefinedCB = new JRadioButton();
		sundefinedCB.setOpaque(false);
		sundefinedCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "not defined"
			+ ":" + "s");
		sundefinedCB.addActionListener(listener);
		sundefinedCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(358));
		JRadioButton sgrantCB = new JRadioButton();
		sgrantCB.setOpaque(false);
		sgrantCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "grant"
			+ ":" + "s");
		sgrantCB.addActionListener(listener);
		sgrantCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(358));
		JRadioButton sdenyCB = new JRadioButton();
		sdenyCB.setOpaque(false);
		sdenyCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "deny"
			+ ":" + "s");
		sdenyCB.addActionListener(listener);
		sdenyCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(358));
		ButtonGroup bgs = new ButtonGroup();
		bgs.add(sundefinedCB);
		bgs.add(sgrantCB);
		bgs.add(sdenyCB);
		JRadioButton cundefinedCB = new JRadioButton();
		cundefinedCB.setOpaque(false);
		cundefinedCB.addActionListener(listener);
		cundefinedCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "not defined"
			+ ":" + "c");
		cundefinedCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(360));
		JRadioButton cgrantCB = new JRadioButton();
		cgrantCB.setOpaque(false);
		cgrantCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "grant"
			+ ":" + "c");
		cgrantCB.addActionListener(listener);
		cgrantCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(360));
		JRadioButton cdenyCB = new JRadioButton();
		cdenyCB.setOpaque(false);
		cdenyCB.setActionCommand(dn
			+ ":" + type
			+ ":" + "deny"
			+ ":" + "c");
		cdenyCB.addActionListener(listener);
		cdenyCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(360));
		ButtonGroup bgc = new ButtonGroup();
		bgc.add(cundefinedCB);
		bgc.add(cgrantCB);
		bgc.add(cdenyCB);
		// Each action row has six cells: spacer, label and the four rights, with the compare
		// button ending the row.
		gbc.gridwidth = 1;
		gbl.setConstraints(grantSpacer, gbc);
		panel.add(grantSpacer);
		if (showLabels) {
			gbl.setConstraints(grantLabel, gbc);
			panel.add(grantLabel);
		}
		gbl.setConstraints(rgrantCB, gbc);
		panel.add(rgrantCB);
		gbl.setConstraints(wgrantCB, gbc);
		panel.add(wgrantCB);
		gbl.setConstraints(sgrantCB, gbc);
		panel.add(sgrantCB);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(cgrantCB, gbc);                               
		panel.add(cgrantCB);   
		gbc.gridwidth = 1;
		gbl.setConstraints(denySpacer, gbc);
		panel.add(denySpacer);
		if (showLabels) {
			gbl.setConstraints(denyLabel, gbc);
			panel.add(denyLabel);
		}
		gbl.setConstraints(rdenyCB, gbc);
		panel.add(rdenyCB);
		gbl.setConstraints(wdenyCB, gbc);                               
		panel.add(wdenyCB);   
		gbl.setConstraints(sdenyCB, gbc);
		panel.add(sdenyCB);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(cdenyCB, gbc);                               
		panel.add(cdenyCB);   
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbl.setConstraints(undefSpacer, gbc);
		panel.add(undefSpacer);
		if (showLabels) {
			gbl.setConstraints(undefinedLabel, gbc);
			panel.add(undefinedLabel);
		}
		gbl.setConstraints(rundefinedCB, gbc);
		panel.add(rundefinedCB);
		gbl.setConstraints(wundefinedCB, gbc);                               
		panel.add(wundefinedCB);   
		gbl.setConstraints(sundefinedCB, gbc);
		panel.add(sundefinedCB);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(cundefinedCB, gbc);                               
		panel.add(cundefinedCB);   
			// select the buttons matching the current permissions
		String rvalue = null;
		String wvalue = null;
		String svalue = null;
		String cvalue = null;
		// getActionForPerm extracts the action for one right letter from the class string; a null
		// string or a missing action leaves that right undefined.
		if (defaultVal != null) {
			rvalue = AclEntryInfo.getActionForPerm(defaultVal, "r");
			wvalue = AclEntryInfo.getActionForPerm(defaultVal, "w");
			svalue = AclEntryInfo.getActionForPerm(defaultVal, "s");
			cvalue = AclEntryInfo.getActionForPerm(defaultVal, "c");
		}
		if (rvalue != null) {
			if (rvalue.equalsIgnoreCase("grant")) {
				rgrantCB.setSelected(true);
			} else if (rvalue.equalsIgnoreCase("deny")) {
				rdenyCB.setSelected(true);
			} else {
				rundefinedCB.setSelected(true);
			}
		} else {
			rundefinedCB.setSelected(true);
		}
		if (wvalue != null) {
			if (wvalue.equalsIgnoreCase("grant")) {
				wgrantCB.setSelected(true);
			} else if (wvalue.equalsIgnoreCase("deny")) {
				wdenyCB.setSelected(true);
			} else {
				wundefinedCB.setSelected(true);
			}
		} else {
			wundefinedCB.setSelected(true);
		}
		if (svalue != null) {
			if (svalue.equalsIgnoreCase("grant")) {
				sgrantCB.setSelected(true);
			} else if (svalue.equalsIgnoreCase("deny")) {
				sdenyCB.setSelected(true);
			} else {
				sundefinedCB.setSelected(true);
			}
		} else {
			sundefinedCB.setSelected(true);
		}
		if (cvalue != null) {
			if (cvalue.equalsIgnoreCase("grant")) {
				cgrantCB.setSelected(true);
			} else if (cvalue.equalsIgnoreCase("deny")) {
				cdenyCB.setSelected(true);
			} else {
				cundefinedCB.setSelected(true);
			}
		} else {
			cundefinedCB.setSelected(true);
		}
	}


	/**
	 * Set by the caller before update, addNewAttr or updateAclsForNewSubjectDN to change how those
	 * methods treat objAcls and the subject list.
	 */
	public void setIsReset(boolean resetVal) {
		isReset = resetVal;
	}


	/**
	 * Redraws aclPanel from dispInfo in the active layout, then restores the option controls that
	 * drawing does not set.
	 */
	public void update(AclDisplayInfo dispInfo) {
		aclPanel.removeAll();
		aclPanel.repaint(aclPanel.getBounds());
		if (LDAPUtilities.is32orLater) {
			// Only in a reset does new display info become the source for later list rebuilds.
			if (isReset) {objAcls = dispInfo;}
			drawAclPanel(dispInfo);
		} else {
			drawAclPanelPre32(dispInfo);
		}
		// Same rule as the draw methods, but it also selects edit-inherited when the info does not
		// ask for creation.
		if ((dispInfo.getSourceDN() == null)|| 
				(dispInfo.getSourceDN().equalsIgnoreCase("default"))) {
			createNewRB.setSelected(true);
		} else {
			if (dispInfo.isCreateNew()) {
				createNewRB.setSelected(true);
			} else {
				editInheritRB.setSelected(true);
			}
		}

		// A pending removal ticks removeCB and turns off propagation; this runs after drawing, so
		// it overrides the propagate state set from isPropagated.
		if (dispInfo.isRemove()) {
			removeCB.setSelected(true);
			enablePropCB(false);
		} else {
			removeCB.setSelected(false);
			enablePropCB(true);
		}
		aclPanel.repaint(aclPanel.getBounds());
		aclPanel.revalidate();
	}


	/**
	 * Selects the subject whose DN matches newSubjectDn (case-insensitive, last match wins) and
	 * redraws its grids. An unknown DN leaves the display and the selection as they are.
	 */
	public void updateAclsForNewSubjectDN(String newSubjectDn) {
		AclEntryInfo tempEntry = null;
		boolean isSelectable = false;
			// before anything else, resync aclEntryInfoList with the display info
		if (!isReset) {
			rebuildAclEntryInfoList(objAcls);
		}
		Enumeration e = aclEntryInfoList.elements();
		tempEntry = null;
		while (e.hasMoreElements()) {
			tempEntry = (AclEntryInfo) e.nextElement();
			if (tempEntry.getDN().equalsIgnoreCase(newSubjectDn)) {
				selectedAclEntry = tempEntry;
				isSelectable = true;
			}
		}	
		if (isSelectable) {
			renderSelectedSubject();
			aclPanel.repaint(aclPanel.getBounds());
			aclPanel.revalidate();
			// The combo is synchronized only after the redraw, and only when a match was found.
			subjectDN.setSelectedItem(newSubjectDn);
		} 
	}


	/**
	 * Chooses the attribute picker's list: all schema attributes when propagating; otherwise entry
	 * attributes when removeCB is shown, and when it is not, all attributes for edit-inherited or
	 * entry attributes for create-new. For example, with propagation off, an inherited ACL and
	 * edit-inherited selected, it uses allAttrsModel.
	 */
	public void updateAttrList() {
		DefaultComboBoxModel compModel = null;
		boolean cbFound = false;
		if (propagateCB.isSelected()) {
			compModel = allAttrsModel;
		} else {
			if (dnEntryPanel != null) {
				int componentCount = 0;
				Component comps[] = null;
				componentCount = dnEntryPanel.getComponentCount();
				comps = dnEntryPanel.getComponents();
				for (int i=0; i<componentCount; i++) {
					// Finding removeCB means the draw put it there because the entry DN equals the
					// source DN.
					if (comps[i] == removeCB) {
						compModel = entryAttrsModel;
						cbFound = true;
						break;		
					}
				}
			}
			if (!cbFound) {
				if (editInheritRB.isSelected()) {
					compModel = allAttrsModel;
				} else {
					compModel = entryAttrsModel;
				}
			}
		}
		// Owners have null models, so the picker keeps its current model.
		if (compModel != null) {
			allAttrList.setModel(compModel);
		}
		allAttrList.repaint(allAttrList.getBounds());
		allAttrList.revalidate();
	}
	

	/**
	 * Adds to secClassPanel a bold heading and a grant/deny/undefined grid for each defined
	 * attribute of the selected subject, in alphabetical order. Nothing is added when the entry
	 * has no list.
	 */
	private void updateDefinedAttrsPanel(GridBagLayout gbl) {
		JLabel defAttrsLabel = new JLabel(MsgConsole.msgString(385));
		Font defFont = defAttrsLabel.getFont();
		defAttrsLabel.setFont(new Font(defFont.getName(), Font.BOLD, 
				defFont.getSize() + 1));
		// This local String shadows the subjectDN combo field.
		String subjectDN = new String(selectedAclEntry.getDN());
			// draw the attributes groups that have already been defined
		Vector defAttrNames = selectedAclEntry.getDefinedAttrNames();
		if ((defAttrNames != null) && (defAttrNames.size() > 1)) {
			defAttrNames = LDAPUtilities.alphabetizeVector(defAttrNames);
		}
		if (defAttrNames != null) {
				// draw a row for the defined attributes label
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(defAttrsLabel, gbc);
			secClassPanel.add(defAttrsLabel);
				// now draw a row per each defined attribute group    
			Enumeration e = defAttrNames.elements();
			while (e.hasMoreElements()) {
				String tempAttrName = (String) e.nextElement();
				// The label shows the text after the first "."; for "x.cn" it shows "cn", and a
				// name without a dot is shown whole because indexOf returns -1.
				String tempAttrName2 = tempAttrName.substring(tempAttrName.indexOf(".") + 1);
				JLabel tempLabel = new JLabel(tempAttrName2);
				// The full name is used both to look up the permissions and as the type part of
				// the commands.
				renderTargetAcls(subjectDN, 
					selectedAclEntry.getPermsForAttr(tempAttrName), tempLabel, 
					tempAttrName, secClassPanel, cbListener, gbl, gbc, true);
			}
		}
	}
	

    /**
     * A component used as a horizontal rule between pre32 table blocks; it is stretched by
     * HORIZONTAL fill.
     */
    public static class BlackLine extends JComponent {
    	private final AclListPanel parentPanel;

    	public BlackLine(AclListPanel panel) {
    		parentPanel = panel;
    	}

    	public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// Draws across the full width at the top edge in the current graphics color.
			g.drawLine(0,0,getWidth(),0);
		} 
	}
}
