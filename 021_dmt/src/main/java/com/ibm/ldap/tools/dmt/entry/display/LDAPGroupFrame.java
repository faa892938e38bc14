/*
 * Builds the window for creating or editing an LDAP group entry from a table of attribute
 * descriptors. The constructor works on a new descriptor made from each input element. It renders
 * objectClass and a synthesized dn field directly above the tabs. It sorts the remaining
 * attributes into a general tab for cn, description and member and an other tab, each listing
 * required attributes before optional ones. When an existing entry is edited, a third tab lists
 * every attribute that already has values, and the intro text, button panel and title switch to
 * their edit variants.
 */
package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.intro.IntroTextArea;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class LDAPGroupFrame extends LDAPFrame {
  /**
   * Starts with only the required general attributes; after the optional ones are appended, it is
   * the full list handed to the general tab's panel.
   */
  private Vector generalAttrs = new Vector(10);
  private Vector otherAttrs = new Vector(10);
  /**
   * Filled from generalNames in the constructor and checked against each attribute by
   * attrInNameVector.
   */
  private Vector generalNamesVector = new Vector(10);

  // constants
  private final int numGeneralNames = 3;

  /**
   * The copy loop takes only the first numGeneralNames entries, so the count and this array must
   * stay in step; a count above the array length throws ArrayIndexOutOfBoundsException.
   */
  private final String[] generalNames = {"cn","description","member"};

  /**
   * Creates a frame for editing LDAP group entries.
   *
   *@param newNode indicates whether this is a new entry
   */
  public LDAPGroupFrame(ObjectNode on, String newDN,
                                      Hashtable origAttrs,
                                      ActionListener listener,
                                      boolean newNode) {
    super(listener, on, newNode);
    // Optional attributes are collected apart so each group is sorted on its own and then appended
    // after the required ones.
    Vector generalOptionalAttrs = new Vector(25);
    Vector otherOptionalAttrs = new Vector(25);
    Vector currentOptionalAttrs = new Vector(25);

    this.origAttrs = origAttrs;
    this.newDN = newDN;

    JPanel cp = new JPanel();
    IntroTextArea ta = new IntroTextArea(MsgConsole.msgString(43));
    ta.setRows(2);
    ta.setColumns(50);
    AttrDisplayInfo info = null;

    for (int i=0; i<numGeneralNames; i++) generalNamesVector.addElement(generalNames[i]);

    GridBagLayout g = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    cp.setLayout(g);

    // One constraints object is reused for every component, and REMAINDER width ends each row, so
    // components stack vertically in the order they are added.
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridheight = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.insets = new Insets(5, 5, 0, 5);
    gc.gridwidth = GridBagConstraints.REMAINDER;

    g.setConstraints(ta, gc);
    cp.add(ta);

    Enumeration e = null;
    // Hashtable enumeration order is not defined, so these vectors get their display order only
    // from the alphabetizeVector calls after the loop.
    for (e = origAttrs.elements(); e.hasMoreElements();) {
      // Each pass builds a new descriptor from the origAttrs element, so the tab vectors, attrHash
      // and currentAttrs never hold origAttrs's own objects.
      info = new AttrDisplayInfo(((AttrDisplayInfo) e.nextElement()));
      if (info.getName().equalsIgnoreCase("objectClass")) {
        // objectClass goes into no tab: it is rendered straight onto cp during the loop, above the
        // later dn row, and its component becomes focusField; it still reaches attrHash and, if
        // valued, currentAttrs.
        focusField = AttributeListPanel.renderAttribute(info, this, this,
                   cp, g, gc, false, cLayout);
      }
      else {
        if (attrInNameVector(info, generalNamesVector)) {
          if (info.isMust()) generalAttrs.addElement(info);
          else generalOptionalAttrs.addElement(info);
        }
        else if (info.isMust()) otherAttrs.addElement(info);
        else otherOptionalAttrs.addElement(info);
      }

      // Attributes that already have values get a second, separate descriptor for the
      // current-values list, split the same way. Example: cn and member required and valued,
      // description optional and empty, owner optional and valued give general = cn, member,
      // description; other = owner; current = cn, member, owner.
      if (info.getValues().size() > 0) {
        AttrDisplayInfo newInfo = new AttrDisplayInfo(info);
        if (info.isMust()) currentAttrs.addElement(newInfo);
        else currentOptionalAttrs.addElement(newInfo);
      }
      // Keyed by the name as given, holding the same descriptor object that was put in the tab
      // vector.
      attrHash.put(info.getName(), info);
    }

    generalAttrs = LDAPUtilities.alphabetizeVector(generalAttrs);
    generalOptionalAttrs = LDAPUtilities.alphabetizeVector(generalOptionalAttrs);
    otherAttrs = LDAPUtilities.alphabetizeVector(otherAttrs);
    otherOptionalAttrs = LDAPUtilities.alphabetizeVector(otherOptionalAttrs);
    currentAttrs = LDAPUtilities.alphabetizeVector(currentAttrs);
    currentOptionalAttrs = LDAPUtilities.alphabetizeVector(currentOptionalAttrs);

    // Recombine vectors
    for (e = generalOptionalAttrs.elements(); e.hasMoreElements();) {
      generalAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }
    for (e = otherOptionalAttrs.elements(); e.hasMoreElements();) {
      otherAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }
    for (e = currentOptionalAttrs.elements(); e.hasMoreElements();) {
      currentAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }

    // In edit mode the intro text changes and the edit button panel is swapped in; this must
    // happen before buttons is laid out below.
    if (!newNode) {
      ta.setText(MsgConsole.msgString(46));
      buttons = editButtonPanel;
    }
    // The dn row is built from newDN rather than origAttrs, as a single-valued CIS-syntax field
    // watched by nameFocusListener, and is not put in attrHash.
    info = new AttrDisplayInfo("dn");
    info.addValue(newDN);
    info.setSyntax(AttributeListPanel.SYNTAX_CIS);
    info.setMultiValued(false);
    AttributeListPanel.renderAttribute(info, nameFocusListener, this,
      cp, g, gc, true, cLayout);

    AttributeListPanel generalAttrsPanel = new AttributeListPanel(generalAttrs, true, this, this, cLayout);
    // Tab order is fixed: general at index 0, other at 1, and current values at 2 only when
    // editing.
    tabPane.addTab(MsgConsole.msgString(21), generalAttrsPanel);
    AttributeListPanel otherAttrsPanel = new AttributeListPanel(otherAttrs, true, this, this, cLayout);
    tabPane.addTab(MsgConsole.msgString(22), otherAttrsPanel);

    // currentAttrsPanel is built for new entries too but is shown as a tab only when editing.
    currentAttrsPanel = new AttributeListPanel(currentAttrs, false, this, this, cLayout);
    if (!newNode) tabPane.addTab(MsgConsole.msgString(33), currentAttrsPanel);

    tabPane.setSelectedIndex(0);
    // Weights of 1.0 let the tab pane take all extra space; they go back to 0 so the button row
    // keeps its natural size, centred.
    gc.weighty = 1.0;
    gc.weightx = 1.0;
    gc.fill = GridBagConstraints.BOTH;
    g.setConstraints(tabPane, gc);
    cp.add(tabPane);

    gc.fill = GridBagConstraints.NONE;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gc.anchor = GridBagConstraints.CENTER;
    g.setConstraints(buttons, gc);
    cp.add(buttons);

    cp.setBackground(Color.white);

    // Help HTML is set only when editing, on the edit button panel.
    if (!newNode) {
      this.setTitle(MsgConsole.msgString(39));
      buttons.setHelpHTML(StaticVariables.HELPMODENTRY);
    } else {
      this.setTitle(MsgConsole.msgString(36));
    }

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      }
    });

    getContentPane().add("Center", cp);
    pack();
  }
}
