/*
 * A Swing form that collects the parts of an LDAP attribute type definition and turns them into
 * schema definition strings. The constructor calls initFields to load syntaxes and matching rules
 * from the SchemaDnNode into combo boxes and lookup tables, builds the server-specific tab, and
 * stacks the tab pane above a button row. Picking a superior attribute in supClass fires
 * selectSup, which copies that attribute's syntax and matching rules into the form.
 * getNewAttribute builds the standard attribute description and getNewIBMAttribute builds the
 * server extension; both read the live widget state, and clear resets that state so the form can
 * be reused.
 */
package com.ibm.ldap.tools.dmt.schema.attribute;

import com.ibm.ldap.ldapdiff.NameToOid;
import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaStrings;
import com.ibm.ldap.tools.dmt.dirSchema.SyntaxNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.schema.AttributeAction;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SchemaAttributePanel extends JPanel {

	/**
	 * Lists syntax display names in load order; syntaxOIDs turns the selected name back into an
	 * OID. clear selects index 0 here, so at least one syntax must have been loaded.
	 */
	JComboBox syntaxField = new JComboBox();
	/**
	 * Starts with the three message strings added by initFields; getNewIBMAttribute maps those to
	 * keywords and passes any other entry through as displayed.
	 */
	JComboBox secClass = new JComboBox();
	/**
	 * Each rule combo starts with " ", which every builder treats as "no rule".
	 */
	JComboBox eqMRule = new JComboBox();
	JComboBox ordMRule = new JComboBox();
	JComboBox subMRule = new JComboBox();
	JTextArea desc = new JTextArea(3,20);
	JTextField OID = new JTextField(20);
	JTextField tblName = new JTextField(20);
	JTextField colName = new JTextField(20);
	JTextField syntaxLenField = new JTextField(20);
	/**
	 * Filled by createIndexPanel in the order eq, or, approx, sub, rsub; getNewIBMAttribute walks
	 * it in that order, so index keywords appear in that order.
	 */
	Vector indexBoxes = new Vector();

	JCheckBox eq = new JCheckBox(MsgConsole.msgString(175));
	JCheckBox sub = new JCheckBox(MsgConsole.msgString(177));		
	JCheckBox or = new JCheckBox(MsgConsole.msgString(176));
	JCheckBox rsub = new JCheckBox(MsgConsole.msgString(178));
	JCheckBox approx = new JCheckBox(MsgConsole.msgString(179));

	JComboBox supClass = null;
        /**
         * A copy of the schema's attribute names with " " at index 0 as the "no superior" entry;
         * clear refills this same vector instead of giving supClass a new model.
         */
        Vector attributeVec = null;


	/**
	 * Display name to NameToOid, for syntaxes.
	 */
	Hashtable syntaxOIDs = new Hashtable();
	/**
	 * Display name to NameToOid, for matching rules, used when writing rule OIDs.
	 */
	Hashtable mRuleOIDs = new Hashtable();
	/**
	 * Reverse map from rule OID to NameToOid, used by selectSup to show a superior's rule by its
	 * display name.
	 */
	Hashtable mRuleName = new Hashtable();


	/**
	 * Supplies the default cancel listener; addCancelListener swaps that listener out.
	 */
	AttributeAction attrAction = null;

	JCheckBox singleVal = new JCheckBox(MsgConsole.msgString(180));

	SchemaDnNode schemaNode = null;
	JTabbedPane tabPane = new JTabbedPane();
        ButtonPanel buttons = new ButtonPanel();
	DirGridLayoutPanel mainPanel = null;

	
	public SchemaAttributePanel(SchemaDnNode snode,
				    AttributeAction act) {
		schemaNode = snode;
                
                // Cloned so inserting " " at index 0 does not change the vector held by the schema
                // node.
                attributeVec = (Vector)schemaNode.getStringAlphaAttrNodes().clone();
                attributeVec.insertElementAt(" ",0);//$NON-NLS-1$

                supClass = new JComboBox(attributeVec);
                ItemListener attrTypeListener = new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        selectSup(); 
                    }
                };

                supClass.addItemListener(attrTypeListener);

                supClass.setMaximumRowCount(6);
        
                // " " means no superior; selectSup returns at once for it, so this initial
                // selection leaves the other fields untouched.
                supClass.setSelectedItem(" ");//$NON-NLS-1$

		// Must run before either builder, since the builders look selections up in the tables
		// filled here.
		initFields(schemaNode);
                
				
		// The tab and its widgets are always built, but shown only for the matching server type;
		// getNewIBMAttribute still reads them either way.
		JPanel mPanel = initIBMTab();
		if (ServerMgr.isIBMServer(DirMgrFrame.getSelectedServer()))
			tabPane.addTab(MsgConsole.msgString(170),
									new JScrollPane(mPanel));							
		// Assigned before the next line, which needs it for the cancel listener.
		attrAction = act;
                buttons.addCancelListener(attrAction.getCancelListener());
                GridBagConstraints c = new GridBagConstraints();

		c.gridx = GridBagConstraints.RELATIVE;
		c.anchor = GridBagConstraints.NORTHWEST;		
		c.insets = new Insets(5,5,5,5);
		// REMAINDER puts each component on its own row, so the tab pane sits above the buttons;
		// weights and BOTH let the tab pane take all spare space.
		c.gridwidth = GridBagConstraints.REMAINDER;
                c.weighty = 1.0f;
                c.weightx = 1.0f;
                c.fill = GridBagConstraints.BOTH;
		GridBagLayout gridbag = new GridBagLayout();

		setLayout(gridbag);
		gridbag.setConstraints(tabPane,c);
               
                // Zero weight and NONE keep the button row at its natural size, centred below the
                // tabs.
                c.weighty = 0f;
                c.anchor = GridBagConstraints.CENTER;
                c.fill = GridBagConstraints.NONE;
                gridbag.setConstraints(buttons, c);
		setBackground(Color.white);
		add(tabPane);
		add(buttons);
		setAccessibility();
	}

	public void addCancelListener(ActionListener act) {
		// Replaces the default listener instead of adding a second one, so cancel runs only the
		// caller's action; attrAction must still be set.
		buttons.removeCancelListener(attrAction.getCancelListener());
		buttons.addCancelListener(act);
	}

	public void clear() {
		desc.setText("");//$NON-NLS-1$
		OID.setText("");//$NON-NLS-1$
		syntaxField.setSelectedIndex(0);
		syntaxLenField.setText("");//$NON-NLS-1$
		// Matches the default set in initGeneralTab.
		singleVal.setSelected(true);
		eqMRule.setSelectedIndex(0);
		ordMRule.setSelectedIndex(0);
		subMRule.setSelectedIndex(0);
		tblName.setText("");//$NON-NLS-1$
		colName.setText("");//$NON-NLS-1$

		// Removing these two entries and re-enabling the box returns it to the three choices from
		// initFields; removeItem does nothing when an entry is absent.
		secClass.setEnabled(true);
		secClass.removeItem(StaticVariables.RESTRICTPERM);
  		secClass.removeItem(StaticVariables.SYSTEMPERM);
		secClass.setSelectedIndex(0);

		eq.setSelected(false);
		sub.setSelected(false);		
		or.setSelected(false);
		rsub.setSelected(false);
		approx.setSelected(false);

		tabPane.setSelectedIndex(0);

		// Rebuilt from the schema node so names added since construction show up, with " " put
		// back at index 0 so the selection below means "no superior".
		if (attributeVec != null) {
			attributeVec.removeAllElements();

                	Vector attrNames = schemaNode.getStringAlphaAttrNodes();
        
                        Enumeration accessEnum = attrNames.elements();
        
                        while (accessEnum.hasMoreElements())
                        	attributeVec.addElement(accessEnum.nextElement());
        
                        attributeVec.insertElementAt(" ",0);//$NON-NLS-1$
		}
				
		supClass.setSelectedIndex(0);
	}

	/**
	 * Each call appends the five boxes to indexBoxes again, so calling it more than once would
	 * repeat index keywords.
	 */
	public JPanel createIndexPanel() {
		JPanel basePanel = new JPanel(new GridLayout(1,5));
		basePanel.setOpaque(false);
		eq.setOpaque(false);
		sub.setOpaque(false);
		or.setOpaque(false);
		rsub.setOpaque(false);
		approx.setOpaque(false);

		indexBoxes.addElement(eq);
		indexBoxes.addElement(or);
		indexBoxes.addElement(approx);
		indexBoxes.addElement(sub);
        	indexBoxes.addElement(rsub);

		basePanel.add(eq);
		basePanel.add(or);
		basePanel.add(approx);
		basePanel.add(sub);
		basePanel.add(rsub);

		return basePanel;
		
	}

	/**
	 * Drops every reference and removes child components; after this, any other method would fail
	 * on the nulled fields. Errors from the superclass finalizer are swallowed.
	 */
	public void finalize() {

		syntaxField = null;
		secClass = null;
		eqMRule = null;
		ordMRule = null;
		subMRule = null;		
		desc = null;
		OID = null;

		tblName = null;
		colName = null;
		syntaxLenField = null;		
		if (indexBoxes != null) {
			indexBoxes.removeAllElements();
			indexBoxes = null;
		}


		eq = null;
		sub = null;
		or = null;
		rsub = null;
		approx = null;
			
		supClass = null;

		if (attributeVec != null) {
			attributeVec.removeAllElements();
			attributeVec = null;
		}

		if (syntaxOIDs != null) {
			syntaxOIDs.clear();
			syntaxOIDs = null;
		}

		if (mRuleOIDs != null) {
			mRuleOIDs.clear();
			mRuleOIDs = null;
		}	

		if (mRuleName != null) {
			mRuleName.clear();
			mRuleName = null;
		}

		attrAction = null;
		singleVal = null;
		schemaNode = null;
		tabPane = null;
 		buttons = null;
		mainPanel = null;
		this.removeAll();
		try {
			super.finalize();
 		}
		catch (Throwable t) {}
	}


	/**
	 * Builds "( oid NAME name [DESC] [SUP] [EQUALITY] [ORDERING] [SUBSTR] [SYNTAX] ... )" from the
	 * form, returning null if name is null. name is inserted as given, wrapped in parentheses only
	 * on the server-type branch, so the caller supplies any quoting.
	 */
	public String getNewAttribute(String name) {
		if ((OID.getText() == null) || (name == null)) 
			return null;

		String fixed = null;		

		if (ServerMgr.isIBMServer(DirMgrFrame.getSelectedServer()))
			fixed = (new StringBuffer("( ")).append(OID.getText()).append(" NAME (").append(name).append(")").toString();//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		else
			fixed = (new StringBuffer("( ")).append(OID.getText()).append(" NAME ").append(name).toString();//$NON-NLS-1$//$NON-NLS-2$

		// strip surrounding quotes from the description
		String descS = desc.getText();
		// Strips at most one quote from each end before re-wrapping, so a description "'A b'"
		// comes out as DESC 'A b' and not with doubled quotes.
		if (descS.startsWith("'")) {//$NON-NLS-1$
			descS = descS.substring(1);
		}

		if (descS.endsWith("'")) {//$NON-NLS-1$
			int j = descS.length();
			descS = descS.substring(0, j-1);
		}
		if (!descS.equals(""))//$NON-NLS-1$
			fixed = new StringBuffer(String.valueOf(fixed)).append(" DESC '").append(descS).append("'").toString();//$NON-NLS-1$//$NON-NLS-2$

		String supVal = (String)supClass.getSelectedItem();
		AttributeDefNode sNode = null;
		// With a superior chosen, SUP is written as its OID when its definition has one, else as
		// the displayed name; sNode is kept for the rule and syntax comparisons below.
		if (!supVal.equals(" ")) {//$NON-NLS-1$
			sNode = schemaNode.getAttributeDefNode(supVal);
			AttributeNode fromHashtable = sNode.getFromHashtable(SchemaStrings.oidStr);
			if (fromHashtable != null)
				fixed = new StringBuffer(String.valueOf(fixed)).append(" SUP ").append(fromHashtable.get()).toString();//$NON-NLS-1$
			else
				fixed = new StringBuffer(String.valueOf(fixed)).append(" SUP ").append(supVal).toString();//$NON-NLS-1$
		}

		// matching rules are only written when they differ from the superior's
		String eqM = (String)eqMRule.getSelectedItem();		
		// A rule is written when there is no superior, when the superior has no rule of this kind,
		// or when the superior's stored value equals neither the selected display name nor its
		// OID; a rule the superior already has is left to be inherited.
		if (!eqM.equals(" ")) {//$NON-NLS-1$
			NameToOid itemF = (NameToOid)mRuleOIDs.get(eqM);
			if (sNode == null)
				fixed = new StringBuffer(String.valueOf(fixed)).append(" EQUALITY ").append(itemF.getOID()).append(" ").toString();//$NON-NLS-1$//$NON-NLS-2$
			else {
				String eqSup = sNode.getEqMRule();
				if ((eqSup == null) ||
				    ((!eqSup.equals(eqM)) && 
				    (!eqSup.equals(itemF.getOID())))) 
					fixed = new StringBuffer(String.valueOf(fixed)).append(" EQUALITY ").append(itemF.getOID()).append(" ").toString();//$NON-NLS-1$//$NON-NLS-2$
			}
		}



		// Same inheritance test as the equality rule, against the superior's ordering rule.
		String ordM = (String)ordMRule.getSelectedItem();		
		if (!ordM.equals(" ")) {//$NON-NLS-1$
			NameToOid itemF = (NameToOid)mRuleOIDs.get(ordM);
			if (sNode == null)
				fixed = new StringBuffer(String.valueOf(fixed)).append(" ORDERING ").append(itemF.getOID()).append(" ").toString();//$NON-NLS-1$//$NON-NLS-2$
			else {
				String eqSup = sNode.getOrdMRule();
				if ((eqSup == null) ||
				    ((!eqSup.equals(ordM)) && 
				    (!eqSup.equals(itemF.getOID())))) 
					fixed = new StringBuffer(String.valueOf(fixed)).append(" ORDERING ").append(itemF.getOID()).append(" ").toString();//$NON-NLS-1$//$NON-NLS-2$
			}
		}

		// Same inheritance test, against the superior's substring rule.
		String subM = (String)subMRule.getSelectedItem();		
		if (!subM.equals(" ")) {//$NON-NLS-1$
			NameToOid itemF = (NameToOid)mRuleOIDs.get(subM);
			if (sNode == null)
				fixed = new StringBuffer(String.valueOf(fixed)).append(" SUBSTR ").append(itemF.getOID()).append(" ").toString();//$NON-NLS-1$//$NON-NLS-2$
			else {
				String eqSup = sNode.getSubStrMRule();
				if ((eqSup == null) ||
				    ((!eqSup.equals(subM)) && 
				    (!eqSup.equals(itemF.getOID())))) 
					fixed = new StringBuffer(String.valueOf(fixed)).append(" SUBSTR ").append(itemF.getOID()).append(" ").toString();//$NON-NLS-1$//$NON-NLS-2$
			}
		}



		String syn = (String)syntaxField.getSelectedItem();
		String synLen = syntaxLenField.getText();


		// SYNTAX is left out only when both name and length equal the superior's; for example
		// superior length "64" and form length "128" writes SYNTAX oid{128}.
		boolean addSyntax = true;
		if (sNode != null) {
			String supSyn = sNode.getSyntax();
			String supLen = sNode.getSyntaxLen();

			if ((supSyn.equals(syn)) &&
			    (supLen.equals(synLen)))
				addSyntax = false;
		}

		if (addSyntax) {
			// Syntax items only come from initFields, so the selected name has an entry here.
			NameToOid itemF = (NameToOid)syntaxOIDs.get(syn);
			fixed = new StringBuffer(String.valueOf(fixed)).append(" SYNTAX ").append(itemF.getOID()).toString();//$NON-NLS-1$
			if (synLen.length () > 0)
				fixed = new StringBuffer(String.valueOf(fixed)).append("{").append(synLen).append("} ").toString();//$NON-NLS-1$//$NON-NLS-2$
		}

		if (!singleVal.isSelected())
			fixed = new StringBuffer(String.valueOf(fixed)).append(" SINGLE-VALUE").toString();//$NON-NLS-1$
		// NO-USER-MODIFICATION and USAGE have no widgets; they are copied from any existing
		// definition with this name so an edit keeps them.
		AttributeDefNode adef = schemaNode.getAttributeDefNode(name);
		if (adef != null) {
			if (adef.getUserMod())
				fixed = new StringBuffer(String.valueOf(fixed)).append(SchemaStrings.noUserModifyStr).toString();
			String sUsage = adef.getUsage();
			if (sUsage != null)
				fixed = new StringBuffer(String.valueOf(fixed)).append(" USAGE ").append(sUsage).toString();//$NON-NLS-1$
		}	

		fixed = new StringBuffer(String.valueOf(fixed)).append(" )").toString();//$NON-NLS-1$

		return fixed;
	}

	/**
	 * Builds the server extension string from the extra tab. If the OID field is empty it is set
	 * to name plus "-OID" (name "foo" gives "foo-OID"), and that value stays in the field for
	 * later calls. With nothing else set and no existing definition the result is "( foo-OID
	 * ACCESS-CLASS normal )".
	 */
	public String getNewIBMAttribute(String name) {
		String sub = null;
		if (OID.getText().length() == 0) {
			sub = new StringBuffer(String.valueOf(name)).append("-OID").toString();//$NON-NLS-1$
			OID.setText(sub);
		}

		String tn = tblName.getText();
		String cn = colName.getText();

		String fixed = (new StringBuffer("( ")).append(OID.getText()).toString();//$NON-NLS-1$

		// DBNAME is written only when both table and column names are given.
		if ((tn.length() > 0) &&
		    (cn.length() > 0))
			fixed = new StringBuffer(String.valueOf(fixed)).append(" DBNAME ( '").append(tn).append("' '").append(cn).append("' )").toString();//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

		// map the displayed security class to its schema keyword
		String sec = (String)secClass.getSelectedItem();
		// Maps the three displayed security classes to schema keywords; any other entry is written
		// exactly as shown.
		if (sec.equals(MsgConsole.msgString(193)))
			sec = "normal";//$NON-NLS-1$
		else if (sec.equals(MsgConsole.msgString(194)))
			sec = "sensitive";//$NON-NLS-1$
		else if (sec.equals(MsgConsole.msgString(195)))
			sec = "critical";//$NON-NLS-1$

		fixed = new StringBuffer(String.valueOf(fixed)).append(" ACCESS-CLASS ").append(sec).toString();//$NON-NLS-1$


		// LENGTH has no widget and is carried over from any existing definition with this name.
		AttributeDefNode adef = schemaNode.getAttributeDefNode(name);
		if (adef != null) {
			String attrLen = adef.getIBMAttrLength();
			if (attrLen != null)
				fixed = new StringBuffer(String.valueOf(fixed)).append(" LENGTH ").append(attrLen).toString();//$NON-NLS-1$
		}	
		Enumeration enumIndex = indexBoxes.elements();

		JCheckBox current = null;
		while (enumIndex.hasMoreElements()) {
			current = (JCheckBox)enumIndex.nextElement();
			if (current.isSelected()) {
				// The checkbox label text itself is written as the index keyword.
				fixed = new StringBuffer(String.valueOf(fixed)).append(" ").append(current.getText()).append(" ").toString();//$NON-NLS-1$//$NON-NLS-2$
			}
		}


		fixed = new StringBuffer(String.valueOf(fixed)).append(" )").toString();//$NON-NLS-1$

		// The finished string is logged to the message console before being returned.
		MsgConsole.writeMsg(MsgConsole.msgString(479, fixed));
		return fixed;
	}

	public void hardCodeSyntaxes() {
	}

	/**
	 * Keys every table by the node's toString; a repeated name overwrites the map entry while the
	 * combo gets a second item. Calling this twice would duplicate every combo item.
	 */
	public void initFields(SchemaDnNode node) {
		Vector alphaSyntaxes = node.getAlphaSyntaxes();
		Vector alphaMatchingRules = node.getAlphaMatchingRules();

		NameToOid itemF = null;


		if (alphaSyntaxes != null) {
			Enumeration syntaxEnum = alphaSyntaxes.elements();

			while(syntaxEnum.hasMoreElements()) {
				SyntaxNode snode = (SyntaxNode)syntaxEnum.nextElement();
				itemF = new NameToOid(snode.toString(), snode.getOID());
				syntaxOIDs.put(snode.toString(), itemF);
				syntaxField.addItem(snode.toString());
			}
		}

		secClass.addItem(MsgConsole.msgString(193));
		secClass.addItem(MsgConsole.msgString(194));
		secClass.addItem(MsgConsole.msgString(195));

		// " " goes in first so index 0 of each rule combo is "no rule", which clear relies on.
		eqMRule.addItem(" ");//$NON-NLS-1$
		subMRule.addItem(" ");//$NON-NLS-1$
		ordMRule.addItem(" ");//$NON-NLS-1$

		eqMRule.setMaximumRowCount(6);
		subMRule.setMaximumRowCount(6);
		ordMRule.setMaximumRowCount(6);

		if (alphaMatchingRules != null) {
                	Enumeration ruleEnum = alphaMatchingRules.elements();
                	while (ruleEnum.hasMoreElements()) {
				MatchingRulesNode mRNode = (MatchingRulesNode)ruleEnum.nextElement();
				NameToOid aOid = new NameToOid(mRNode.toString(), mRNode.getOID());
				mRuleOIDs.put(mRNode.toString(), aOid);
				// Keyed by OID so selectSup can turn a superior's stored rule OID back into a
				// display name.
				mRuleName.put(mRNode.getOID(), aOid);
				eqMRule.addItem(mRNode.toString());
				subMRule.addItem(mRNode.toString());
				ordMRule.addItem(mRNode.toString());				
                	}
                }
	}


	/**
	 * Builds the general tab around the caller's name component and returns it without adding it
	 * to tabPane.
	 */
	public JPanel initGeneralTab(Component panel) {
		JLabel nameL = new JLabel(MsgConsole.msgString(155));
		JLabel descL = new JLabel(MsgConsole.msgString(157));
		JLabel oidL = new JLabel(MsgConsole.msgString(158));
		JLabel syntaxL = new JLabel(MsgConsole.msgString(159));
		JLabel matchL = new JLabel(MsgConsole.msgString(162));
		JLabel eqL = new JLabel("     " + MsgConsole.msgString(175));
		JLabel orL = new JLabel("     " + MsgConsole.msgString(176));
		JLabel subL = new JLabel("     " + MsgConsole.msgString(177));		
		JLabel syntaxLenL = new JLabel(MsgConsole.msgString(183));
		JLabel supL = new JLabel(MsgConsole.msgString(184));

		singleVal.setSelected(true);
		singleVal.setOpaque(false);

		nameL.setFont(new Font(nameL.getFont().getName(), Font.BOLD, nameL.getFont().getSize()));
		// Marks the name label with "* " when LDAPUtilities.getUseLine is on.
		if (LDAPUtilities.getUseLine()) {
			String msg = nameL.getText();
			nameL.setText(new StringBuffer("* ").append(msg).toString());//$NON-NLS-1$
		}
		DirGridLayoutPanel holdPanel = new DirGridLayoutPanel();

		holdPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 7));

		holdPanel.setRow(nameL, panel);

		desc.setLineWrap(true);
		// Long descriptions always wrap; word-boundary wrapping follows the LDAPUtilities setting.
		if (LDAPUtilities.getWordWrap())
			desc.setWrapStyleWord(true);
		holdPanel.setRow(descL, new JScrollPane(desc));
		holdPanel.setRow(oidL, OID);

		holdPanel.setRow(supL, supClass);

		holdPanel.setRow(syntaxL, syntaxField);
		holdPanel.setRow(syntaxLenL, syntaxLenField);
		holdPanel.setRow(singleVal);
		holdPanel.setRow(matchL);

		holdPanel.setRow(eqL, eqMRule);
		holdPanel.setRow(orL, ordMRule);
		holdPanel.setRow(subL, subMRule);
		holdPanel.finished();

		return holdPanel;
	}

	/**
	 * Builds the table, column, security class and index rows; it calls createIndexPanel, which
	 * fills indexBoxes.
	 */
	public JPanel initIBMTab() {
		JLabel tNameL = new JLabel(MsgConsole.msgString(171));
		JLabel cNameL = new JLabel(MsgConsole.msgString(172));
		JLabel sPermL = new JLabel(MsgConsole.msgString(173));		
		JLabel indexL = new JLabel(MsgConsole.msgString(174));

		DirGridLayoutPanel holdPanel = new DirGridLayoutPanel();
		holdPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 7));
		holdPanel.setRow(tNameL, tblName);
		holdPanel.setRow(cNameL, colName);
		holdPanel.setRow(sPermL, secClass);

		JPanel indexPanel = createIndexPanel();
		holdPanel.setRow(indexL);
		holdPanel.setRow(indexPanel);
		holdPanel.finished();

		return holdPanel;

	}


        // copies syntax and matching rules from the selected superior attribute
        private void selectSup() {

                String supVal = (String)supClass.getSelectedItem();
		// sNode is null when the name is not in the schema, and the next check returns early for
		// that and for " ".
		AttributeDefNode sNode = schemaNode.getAttributeDefNode(supVal);

		if ((supVal.equals(" ")) || (sNode == null))//$NON-NLS-1$
			return;


		// Syntax is selected by name and the length copied as text; a non-editable combo ignores a
		// value it does not list and keeps its selection.
		syntaxField.setSelectedItem(sNode.getSyntax());
		syntaxLenField.setText(sNode.getSyntaxLen());

		String ords = sNode.getOrdMRule();

		if (ords != null) {
			// A known OID is shown by display name; otherwise the stored value is tried as a
			// display name. A superior with no rule resets the combo to " ".
			NameToOid aItem = (NameToOid)mRuleName.get(ords);
			if (aItem != null) {
				ordMRule.setSelectedItem(aItem.getName());
			}
			else {
				ordMRule.setSelectedItem(ords);
			}		
		}
		else {
			ordMRule.setSelectedItem(" ");//$NON-NLS-1$
		}

		String eqs = sNode.getEqMRule();

		if (eqs != null) {
			NameToOid aItem = (NameToOid)mRuleName.get(eqs);
			if (aItem != null) {
				eqMRule.setSelectedItem(aItem.getName());
			}
			else {
				eqMRule.setSelectedItem(eqs);
			}		
		}
		else {
			eqMRule.setSelectedItem(" ");//$NON-NLS-1$
		}

		
		String subs = sNode.getSubStrMRule();

		
		if (subs != null) {
			NameToOid aItem = (NameToOid)mRuleName.get(subs);
			if (aItem != null) {
				subMRule.setSelectedItem(aItem.getName());
			}
			else {
				subMRule.setSelectedItem(subs);
			}		
		}
		else {
			subMRule.setSelectedItem(" ");//$NON-NLS-1$
		}	
         }

	 /**
	  * Each rule combo and index box gets its group prefix joined to its own label, so screen
	  * readers can tell apart controls with matching labels.
	  */
	 private void setAccessibility() {
		desc.getAccessibleContext().setAccessibleName(MsgConsole.msgString(157));
		desc.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(157));
		eqMRule.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(162))).append(MsgConsole.msgString(175)).toString());
		ordMRule.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(162))).append(MsgConsole.msgString(176)).toString());
		subMRule.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(162))).append(MsgConsole.msgString(177)).toString());
		eq.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(174))).append(MsgConsole.msgString(175)).toString());
		sub.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(174))).append(MsgConsole.msgString(177)).toString());
		or.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(174))).append(MsgConsole.msgString(176)).toString());
		rsub.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(174))).append(MsgConsole.msgString(178)).toString());
		approx.getAccessibleContext().setAccessibleName(new StringBuffer(String.valueOf(MsgConsole.msgString(174))).append(MsgConsole.msgString(179)).toString());
	
	}

	/**
	 * A changed selection fires selectSup, so this also overwrites syntax and matching rules with
	 * the superior's values.
	 */
	public void setSup(String sup) {
        	supClass.setSelectedItem(sup);
	}

	/**
	 * Selects by display name; a name not in the list leaves the selection unchanged.
	 */
	public void setSyntax(String syn) {
       	syntaxField.setSelectedItem(syn);
	}



}
