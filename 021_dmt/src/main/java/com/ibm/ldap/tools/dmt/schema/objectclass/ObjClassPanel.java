/*
 * Builds a Swing panel for defining a new LDAP object class and turns the user's choices into a
 * schema definition string. The constructor stores the schema node and action, then runs init,
 * which loads every attribute and object-class name from the schema node into the available lists
 * and the superclass combo box. It also builds the Must and May tabs and gathers the inherited
 * attributes of the chosen superclass chain. Add and remove buttons move names between the
 * available vectors and the new vectors. Changing the superclass rebuilds the inherited vectors.
 * getNewObjClass reads the vectors, text fields and radio buttons to produce the definition. The
 * available, new and inherited vectors are shared state, and each vector is pushed back into its
 * JList after every change.
 */
package com.ibm.ldap.tools.dmt.schema.objectclass;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.schema.ObjectClassAction;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/*******************************************************************
    Object Class Creation Panel.  This allows the creation of a new
    object class.
 *******************************************************************/

public class ObjClassPanel extends JPanel
{
    /**
     * Each Vector is the backing data for the JList declared next to it; the JList only shows what
     * setListData last gave it, so each change to a vector is followed by a setListData call.
     */
    Vector availMustVec;
    JList availMustList;
    Vector availMayVec;
    JList availMayList;
    JList newMustAttrs;
    Vector newMustVec;
    JList newMayAttrs;
    Vector newMayVec;
    /**
     * Attributes collected from the superclass chain; rebuilt by collectSupAttributes and left out
     * of the definition produced by getNewObjClass.
     */
    JList inheritedMustAttrs;
    Vector inheritMustVec;
    JList inheritedMayAttrs;
    Vector inheritMayVec;
    JLabel typeLabel;
    ButtonGroup objClassChoice;
    JRadioButton struct;
    JRadioButton abs;
    JRadioButton aux;
    JComboBox supClass;
    /**
     * Full alphabetical attribute-name list from the schema node, set in init; clearMustMay clones
     * it to rebuild the available vectors, so it must not be null when that runs.
     */
    Vector alphaAttrs;
    JTextField desc;
    JTextField OID;
    /**
     * Supplies the default cancel listener, which addCancelListener later swaps out.
     */
    ObjectClassAction objAction;
    SchemaDnNode schemaNode;
    JTabbedPane tabPane;
    ButtonPanel buttons;


    public ObjClassPanel(SchemaDnNode dnNode, ObjectClassAction action)
    {
        super();

        availMustVec = new Vector();
        availMustList = new JList();
        availMayVec = new Vector();
        availMayList = new JList();
        newMustAttrs = new JList();
        newMustVec = new Vector();
        newMayAttrs = new JList();
        newMayVec = new Vector();
        inheritedMustAttrs = new JList();
        inheritMustVec = new Vector();
        inheritedMayAttrs = new JList();
        inheritMayVec = new Vector();
        typeLabel = new JLabel(MsgConsole.msgString(161));
        objClassChoice = new ButtonGroup();
        struct = new JRadioButton(MsgConsole.msgString(165), true);
        abs = new JRadioButton(MsgConsole.msgString(166), false);
        aux = new JRadioButton(MsgConsole.msgString(167), false);
        supClass = null;
        alphaAttrs = null;
        desc = new JTextField(20);
        OID = new JTextField(20);
        objAction = null;
        schemaNode = null;
        tabPane = new JTabbedPane();
        buttons = new ButtonPanel();

        // save the action object and dn node
        objAction = action;
        // The default cancel behaviour comes from the action until a caller replaces it through
        // addCancelListener.
        buttons.addCancelListener(action.getCancelListener());
        // schemaNode must be set before init, because init reads attribute and class names from
        // it.
        schemaNode = dnNode;
        // initialize the components and the listeners
        init();
        // Runs after init so the accessible names use the same message texts as the visible
        // labels.
        setAccessibility();

    	// now we layout the pane with the buttons
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(5, 5, 5, 5);
    	// REMAINDER puts each added component on its own row: the tab pane first, then the buttons
    	// below it.
    	gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The tab pane takes all extra height and width; the weights are reset below so the button
        // row keeps its preferred size.
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;

    	GridBagLayout gb = new GridBagLayout();
    	setLayout( gb );

    	// add the tab pane
    	gb.setConstraints( tabPane, gbc );

    	// add buttons
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gb.setConstraints (buttons, gbc);

	    // add the components
        this.setBackground(Color.white);
        // The tabPane added here is the one created inside init, not the one made at field setup,
        // because init reassigns the field.
        this.add( tabPane );
        this.add( buttons );
    }


    public void addCancelListener(ActionListener listener)
    {
	    // The action's listener is removed first so that only the caller's listener fires on
	    // cancel.
	    buttons.removeCancelListener(objAction.getCancelListener());
        buttons.addCancelListener(listener);
    }


    public void attributeAdd()
    {
        // The tab title decides the target. Titles come from messages 168 and 169 in init, so any
        // tab not titled 168 is treated as the May tab.
        int index = tabPane.getSelectedIndex();
        String text = tabPane.getTitleAt(index);
        Object[] sel = null;
        JList mayList = null;
        Vector mayVec = null;
        if (text.equals(MsgConsole.msgString(168)))
        {
            sel = availMustList.getSelectedValues();
            mayList = newMustAttrs;
            mayVec = newMustVec;
        }
        else
        {
            sel = availMayList.getSelectedValues();
            mayList = newMayAttrs;
            mayVec = newMayVec;
        }
        String str = null;
        for (int i=0; i<sel.length; i++)
        {
            str = (String)sel[i];
            // For example, with the Must tab showing and "cn" selected, "cn" goes into newMustVec
            // and is dropped from both available vectors, so it cannot also be added as a May
            // attribute.
            LDAPUtilities.insertAlphaObject(mayVec, str);
            availMayVec.removeElement(str);
            availMustVec.removeElement(str);
        }
        // The three lists are refreshed once after the loop, not once per item.
        mayList.setListData(mayVec);
        availMustList.setListData(availMustVec);
        availMayList.setListData(availMayVec);
    }

    public void attributeRemove()
    {
        int index = tabPane.getSelectedIndex();
        String text = tabPane.getTitleAt(index);
        JList mayList = null;
        Vector mayVec = null;
        Object[] vals = null;
        if (text.equals(MsgConsole.msgString(168)))
        {
            vals = newMustAttrs.getSelectedValues();
            mayList = newMustAttrs;
            mayVec = newMustVec;
        }
        else
        {
            vals = newMayAttrs.getSelectedValues();
            mayList = newMayAttrs;
            mayVec = newMayVec;
        }
        String str = null;
        for (int i=0; i<vals.length; i++)
        {
            str = (String)vals[i];
            // Each removed name goes back into availMayVec, and availMustVec is then replaced by a
            // copy of it, so both available lists show the same contents afterwards.
            mayVec.removeElement( str );
            LDAPUtilities.insertAlphaObject(availMayVec, str);
            availMustVec = (Vector)availMayVec.clone();
        }
        mayList.setListData(mayVec);
        availMustList.setListData(availMustVec);
        availMayList.setListData(availMayVec);
    }


    /**
     * Resets the form to its defaults and then rebuilds the available lists while keeping the
     * inherited attributes.
     */
    public void clear()
    {
        desc.setText("");
        OID.setText("");
        // If an item listener from initGeneralTab is attached and the selection actually changes,
        // this also triggers collectSupAttributes.
        supClass.setSelectedItem("top");
        struct.setSelected(true);

        availMustList.clearSelection();
        availMayList.clearSelection();

        clearMustMay(false);
        tabPane.setSelectedIndex(0);
    }


    /**
     * Empties either the new vectors or the inherited vectors, not both. Both available lists are
     * rebuilt from the full alphabetical attribute list, less the attributes still held in the
     * vectors that are kept.
     */
    public void clearMustMay(boolean isInherited)
    {
        if (!isInherited)
        {
            newMayVec.removeAllElements();
            newMustVec.removeAllElements();
        }
        else
        {
            inheritMayVec.removeAllElements();
            inheritMustVec.removeAllElements();
        }

        // Worked case: alphaAttrs [a,b,c,d], newMustVec [a], inheritMayVec [c]. clearMustMay(true)
        // empties the inherited vectors and keeps [a], so both available vectors become [b,c,d].
        availMustVec = (Vector)alphaAttrs.clone();
        availMayVec = (Vector)alphaAttrs.clone();
        Vector kept = new Vector(isInherited ? newMustVec : inheritMustVec);
        kept.addAll(isInherited ? newMayVec : inheritMayVec);
        availMustVec.removeAll(kept);
        availMayVec.removeAll(kept);

        availMayList.setListData(availMayVec);
        availMustList.setListData( availMustVec );
    }


    /**
     * Moves every MUST and MAY attribute of one object class out of both available vectors and
     * into the inherited or new vectors, chosen by isInherited. A null node leaves everything
     * unchanged.
     */
    public void collectAttributes(ObjectClassNode node, boolean isInherited)
    {
        if (node == null)
            return;

        Hashtable hashtab = node.getMustAttributes();
        AttributeNode attr = null;
        String objectID = null;
        if (hashtab != null)
        {
            // Hashtable enumeration order is unspecified, so the order of names in the target
            // vectors depends on LDAPUtilities.insertAlphaObject, not on the table.
            for (Enumeration e = hashtab.elements(); e.hasMoreElements(); )
            {
                attr = (AttributeNode)e.nextElement();
                objectID = attr.getID();
                // Removal goes from both available vectors, so an attribute a class holds cannot
                // be picked again on either tab.
                availMayVec.removeElement(objectID);
                availMustVec.removeElement(objectID);
                if (isInherited)
                    LDAPUtilities.insertAlphaObject(inheritMustVec, objectID);
                else
                    LDAPUtilities.insertAlphaObject(newMustVec, objectID);
            }
        }

        hashtab = node.getMayAttributes();
        if (hashtab != null)
        {
            for (Enumeration e = hashtab.elements(); e.hasMoreElements(); )
            {
                attr = (AttributeNode)e.nextElement();
                objectID = attr.getID();
                availMayVec.removeElement(objectID);
                availMustVec.removeElement(objectID);
                if (isInherited)
                    LDAPUtilities.insertAlphaObject(inheritMayVec, objectID);
                else
                    LDAPUtilities.insertAlphaObject(newMayVec, objectID);
            }
        }

        // we can set the lists...
        if (isInherited)
        {
            inheritedMayAttrs.setListData(inheritMayVec);
            inheritedMustAttrs.setListData(inheritMustVec);
        }
        else
        {
            newMustAttrs.setListData( newMustVec );
            newMayAttrs.setListData( newMayVec );
        }
        availMustList.setListData(availMustVec);
        availMayList.setListData(availMayVec);
    }


    /**
     * Recomputes the inherited attributes for the currently selected superclass and every ancestor
     * above it.
     */
    public void collectSupAttributes()
    {
        // clear up...
        clearMustMay(true);

        // walk up the superclass chain
        String supStr = (String)supClass.getSelectedItem();
        ObjectClassNode supNode = null;
        // The walk stops when a class reports no superclass (getSup returns null) or when the
        // schema node does not know the named class.
        while(supStr != null)
        {
            supNode = schemaNode.getObjectClassNode(supStr);
            if (supNode != null)
            {
                collectAttributes(supNode, true);
                supStr = supNode.getSup();
            }
            else
            {
                supStr = null;
            }
        }
    }


    /**
     * Builds one attribute tab. The available list is on the left, the add and remove buttons are
     * in the middle, and the new list above the inherited list is on the right. aboveMust picks
     * the label for the new list: message 168 for Must, 169 for May.
     */
    public JPanel createAttrTab(JList must, JList inheritedMust, JList avail, boolean aboveMust)
    {
        // first pane with three attribute-lists
        GridBagLayout gb = new GridBagLayout();
        JPanel p = new JPanel( gb );
        p.setBackground(Color.white);
        p.setBorder( BorderFactory.createLineBorder(Color.lightGray, 7) );

        JButton addButton = new JButton(MsgConsole.msgString(314) + " >>");
        JButton removeButton = new JButton("<< " + MsgConsole.msgString(315));
        JPanel buttonPanel = new JPanel(new GridLayout(2,1,0,20));
        buttonPanel.setBackground(Color.white);
        buttonPanel.add(addButton);
        buttonPanel.add(removeButton);

        // new attributes
        JScrollPane attrPane1 = new JScrollPane( must );

        // inherited attributes
        JScrollPane attrPane2 = new JScrollPane( inheritedMust );

        // available attributes
        JScrollPane attrPane3 = new JScrollPane( avail );

        //LABELS
        JLabel availLabel = new JLabel(MsgConsole.msgString(181));
        JLabel newLabel = null;
        if (aboveMust)
            newLabel = new JLabel(MsgConsole.msgString(168));
        else
            newLabel = new JLabel(MsgConsole.msgString(169));
        JLabel supLabel = new JLabel(MsgConsole.msgString(182));

        // set focus order
        avail.setNextFocusableComponent(addButton);
        addButton.setNextFocusableComponent(must);
        must.setNextFocusableComponent(removeButton);
        removeButton.setNextFocusableComponent(inheritedMust);
	   inheritedMust.setNextFocusableComponent(buttons);

        DirGridLayoutPanel leftPanel = new DirGridLayoutPanel();
        leftPanel.setRow( availLabel );
        leftPanel.setRow( attrPane3, GridBagConstraints.NORTHWEST, 1 );

        DirGridLayoutPanel rightPanel = new DirGridLayoutPanel();
        rightPanel.setRow( newLabel );
        rightPanel.setRow( attrPane1, GridBagConstraints.NORTHWEST, 1 );
        rightPanel.setRow( supLabel );
        rightPanel.setRow( attrPane2, GridBagConstraints.NORTHWEST, 1 );

        // set the layout
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(1, 2, 1, 2);
    	gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;

    	// Both side panels get equal weight so they share the extra space; the button column below
    	// has zero weight and stays at its preferred size.
    	gb.setConstraints(leftPanel, gbc );
    	gb.setConstraints(rightPanel, gbc );

        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        // The large top inset pushes the add and remove buttons down so they line up beside the
        // lists instead of the labels.
        gbc.insets = new Insets(50, 5, 5, 5);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTH;
        gb.setConstraints(buttonPanel, gbc );

    	p.add( leftPanel );
    	p.add( buttonPanel );
        p.add( rightPanel );


        // add listeners to the buttons
        ActionListener add = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                attributeAdd();
            }
        };

        ActionListener remove = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                attributeRemove();
            }
        };

        addButton.addActionListener(add);
        removeButton.addActionListener (remove);

        return p;
    }


    /**
     * Puts the three type radio buttons into objClassChoice. Until this runs they are not grouped,
     * so setClassType would not deselect the others and getNewObjClass would find no buttons and
     * fall back to STRUCTURAL.
     */
    public JPanel createObjectClassTypePanel()
    {
        JPanel typePanel = new JPanel();
        typePanel.setOpaque(false);

        struct.setSelected(true);
        abs.setSelected(false);
        aux.setSelected(false);

        struct.setOpaque(false);
        abs.setOpaque(false);
        aux.setOpaque(false);

    	objClassChoice.add(struct);
    	objClassChoice.add(abs);
    	objClassChoice.add(aux);

    	// now add this to a JPanel
        typePanel.add(struct);
        typePanel.add(abs);
        typePanel.add(aux);
        return typePanel;
    }


    public void finalize()
    {
        // Drops references and empties the vectors so the lists and schema data are not held by
        // this panel after collection.
        availMustList = null;
        if (availMustVec != null)
        {
            availMustVec.removeAllElements();
            availMustVec = null;
        }

        availMayList = null;
        if (availMayVec != null)
        {
            availMayVec.removeAllElements();
            availMayVec = null;
        }

        newMustAttrs = null;
        if (newMustVec != null)
        {
            newMustVec.removeAllElements();
            newMustVec = null;
        }

        newMayAttrs = null;
        if (newMayVec != null)
        {
            newMayVec.removeAllElements();
            newMayVec = null;
        }

        inheritedMustAttrs = null;
        if (inheritMustVec != null)
        {
            inheritMustVec.removeAllElements();
            inheritMustVec  = null;
        }

        inheritedMayAttrs = null;
        if (inheritMayVec != null)
        {
            inheritMayVec.removeAllElements();
            inheritMayVec = null;
        }

        objClassChoice = null;
        struct = null;
        abs = null;
        aux = null;
        supClass = null;
        alphaAttrs = null;
        desc = null;
        OID = null;
        objAction = null;
        schemaNode = null;
        if (tabPane != null)
        {
            tabPane.removeAll();
            tabPane = null;
        }
        buttons = null;
        removeAll();
        // Any Throwable from the superclass finalizer is swallowed, so the cleanup above never
        // raises an error.
        try
        {
            super.finalize();
        }
        catch (Throwable e)
        {
        }
    }


    /**
     * Returns null when the OID text or name is null. The null check is the only check on the OID,
     * so an empty OID is used as it is.
     */
    public String getNewObjClass(String name)
    {
        if (OID.getText() == null)
            return null;

        if (name == null)
            return null;

        // create the cmd
        String schemaStr = "( " + OID.getText() + " NAME '" + name + "' ";

        // [<descr>]
        String textDesc = desc.getText();
        // At most one leading and one trailing quote are stripped, so the DESC clause does not get
        // doubled quotes; inner quotes are left untouched.
        if (textDesc.startsWith("'"))
        {
            textDesc = textDesc.substring(1);
        }
        if (textDesc.endsWith("'"))
        {
            textDesc = textDesc.substring(0, (textDesc.length()-1));
        }
        if (!textDesc.equals(""))
            schemaStr += (" DESC '" + textDesc + "' ");

        //<SUP>
        schemaStr += ( " SUP " + (String)supClass.getSelectedItem() );

        // <STRUCTURAL> [add'l flags]
        String flags = "STRUCTURAL";
        // The selected button is matched by its label text against messages 166 and 167; any other
        // selection, or none at all, gives STRUCTURAL.
        Enumeration choices = objClassChoice.getElements();
        while (choices.hasMoreElements())
        {
            JRadioButton but = (JRadioButton)choices.nextElement();
            if (but.isSelected())
            {
                if (but.getText().equals(MsgConsole.msgString(166)))
                {
                    flags = "ABSTRACT";
                }
                else if(but.getText().equals(MsgConsole.msgString(167)))
                {
                    flags = "AUXILIARY";
                }
                else
                {
                    flags = "STRUCTURAL";
                }

                break;
            }
        }
        schemaStr += (" " + flags + " ");

        // [MUST]
        boolean flag = false;
        boolean one = false;
        // Names are joined with " $ "; the opening "MUST (" is written only before the first
        // element, and the closing ")" only if at least one was written. An empty vector leaves
        // the clause out entirely.
        for (int i=0; i < newMustVec.size(); i++)
        {
            flag = true;
            if (one == true)
            {
                schemaStr += " $ ";
            }
            else
            {
                schemaStr += " MUST ( ";
                one = true;
            }
            schemaStr += newMustVec.elementAt(i);
        }
        if (flag == true)
            schemaStr += " ) ";

        // [MAY]
        flag = false;
        one = false;
        for (int i=0; i < newMayVec.size(); i++)
        {
            flag = true;
            if (one == true)
            {
                schemaStr += " $ ";
            }
            else
            {
                schemaStr += " MAY ( ";
                one = true;
            }
            schemaStr += newMayVec.elementAt(i);
        }
        if (flag == true)
            schemaStr += " ) ";

        // DONE!!
        schemaStr += " )";

        return schemaStr;
    }


    /**
     * Must run after schemaNode is set. It fills alphaAttrs, which clearMustMay needs later, and
     * it creates supClass before collectSupAttributes reads its selection.
     */
    public void init()
    {
        OID.setText("");
        desc.setText("");

        alphaAttrs = schemaNode.getStringAlphaAttrNodes();
        // The available vectors are separate clones, so removing a name from one leaves alphaAttrs
        // and the other vector intact.
        availMustVec = (Vector)alphaAttrs.clone();
        availMayVec = (Vector)alphaAttrs.clone();
        availMustList.setListData(alphaAttrs);
        availMayList.setListData(alphaAttrs);

        supClass = new JComboBox( schemaNode.getStringAlphaObjectClassNodes() );
        supClass.setSelectedItem("top");

        newMustAttrs.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        newMayAttrs.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );

        // now we create the tabbed pane
        tabPane = new JTabbedPane();
        // The tab titles set here are the strings attributeAdd and attributeRemove compare against
        // to decide between Must and May.
        tabPane.addTab(MsgConsole.msgString(168), new JScrollPane(createAttrTab(newMustAttrs, inheritedMustAttrs, availMustList, true)) );
        tabPane.addTab(MsgConsole.msgString(169), new JScrollPane(createAttrTab(newMayAttrs, inheritedMayAttrs, availMayList, false)) );
        // Runs with "top" selected, so the inherited lists start with the attributes of top's
        // chain.
        collectSupAttributes();
    }


    /**
     * Builds the general-properties grid around the caller's name component. Each call attaches
     * another item listener to supClass.
     */
    public JPanel initGeneralTab(Component nPanel)
    {
        // create label assets
        JLabel name = new JLabel(MsgConsole.msgString(156));
        JLabel descLabel = new JLabel(MsgConsole.msgString(157));
        JLabel OIDLabel = new JLabel(MsgConsole.msgString(158));
        JLabel supLabel = new JLabel(MsgConsole.msgString(160));

        name.setFont(new Font(name.getFont().getName(), Font.BOLD, name.getFont().getSize()));
        // Set the mandatory fields if required
        if(LDAPUtilities.getUseLine())
        {
            String str = name.getText();
            str = "* " + str;
            name.setText(str);
        }

        // we want to get the sup attrs
        ItemListener superlistener = new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // Only SELECTED events count; a combo box change also fires DESELECTED for the old
                // item, and reacting to both would rebuild the inherited lists twice.
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    collectSupAttributes();
                }
            }
        };
        supClass.addItemListener( superlistener );

        // now we want to add these guys to the dir panel
        DirGridLayoutPanel gp = new DirGridLayoutPanel();
        gp.setBorder( BorderFactory.createLineBorder(Color.lightGray, 7) );

        gp.setRow(name, nPanel);
        gp.setRow(descLabel, desc);
        gp.setRow(OIDLabel, OID);
        gp.setRow(supLabel, supClass );

        // type panel
        JPanel typePanel = createObjectClassTypePanel();
        gp.setRow(typeLabel, typePanel );
        gp.finished();
        return gp;
    }


    private void setAccessibility()
    {
        // Each button's accessible name is the type label followed by its own label, so a screen
        // reader announces the group with the choice.
        struct.getAccessibleContext().setAccessibleName(typeLabel.getText() + MsgConsole.msgString(165));
        abs.getAccessibleContext().setAccessibleName(typeLabel.getText() + MsgConsole.msgString(166));
        aux.getAccessibleContext().setAccessibleName(typeLabel.getText() + MsgConsole.msgString(167));
        availMustList.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(181));
        availMayList.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(181));
        newMustAttrs.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(168));
        newMayAttrs.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(169));
        inheritedMustAttrs.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(182));
        inheritedMayAttrs.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(182));
    }


    /**
     * The type is matched against the localized button labels; any other value, including an
     * unmatched one, selects Structural.
     */
    public void setClassType(String type)
    {
        if (type.equals( MsgConsole.msgString(166) ) )
        {
            abs.setSelected(true);
        }
        else if (type.equals( MsgConsole.msgString(167) ) )
        {
            aux.setSelected(true);
        }
        else
        {
            struct.setSelected(true);
        }
    }


    public void setSupClass(String supStr)
    {
        // JComboBox fires item events only when the selection really changes. A name that is not
        // in the list leaves the current selection and the inherited attributes as they were.
        supClass.setSelectedItem(supStr);
    }
}
