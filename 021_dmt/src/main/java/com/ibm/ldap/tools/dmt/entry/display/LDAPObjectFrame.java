/*
 * Builds the window for creating or editing a generic LDAP entry from a table of attribute
 * descriptors. The constructor makes a new descriptor from each input element. It renders
 * objectClass and a synthesized dn field directly above one attribute tab, which lists required
 * attributes followed by optional ones. When an existing entry is edited, a second tab shows every
 * attribute that already has values, and the intro text, button panel and title switch to their
 * edit variants.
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

public class LDAPObjectFrame extends LDAPFrame {
  /**
   * Creates a panel for editing LDAP entries.
   *
   *@param on ObjectNode representing the selected entry
   *@param newNode is this a new entry
   */
  public LDAPObjectFrame(ObjectNode on, String newDN,
                                      Hashtable origAttrs,
                                      ActionListener listener,
                                      boolean newNode) {
    super(listener, on, newNode);
    // Optional attributes, sorted on their own and then appended after the required ones in
    // otherAttrs.
    Vector optionalAttrs = new Vector(50);
    Vector currentOptionalAttrs = new Vector(50);
    this.origAttrs = origAttrs;
    this.newDN = newDN;

    JPanel cp = new JPanel();
    IntroTextArea ta = new IntroTextArea(MsgConsole.msgString(42));
    ta.setRows(2);
    ta.setColumns(50);
    AttrDisplayInfo info = null;

    GridBagLayout g = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    cp.setLayout(g);

    // Shared constraints with REMAINDER width, so each added component takes its own row in order
    // of addition.
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridheight = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.insets = new Insets(5, 5, 0, 5);
    gc.gridwidth = GridBagConstraints.REMAINDER;

    g.setConstraints(ta, gc);
    cp.add(ta);

    Vector otherAttrs = new Vector(75);
    Enumeration e = null;
    for (e = origAttrs.elements(); e.hasMoreElements();) {
      // The new descriptor goes into attrHash under its name before it is classified; the tab list
      // shares this object, while currentAttrs gets a second one.
      info = new AttrDisplayInfo(((AttrDisplayInfo) e.nextElement()));
      attrHash.put(info.getName(), info);
      // objectClass is rendered on cp above the dn row rather than into the tab, and its component
      // becomes focusField.
      if (info.getName().equalsIgnoreCase("objectClass")) {
        focusField = AttributeListPanel.renderAttribute(info, this, this,
                   cp, g, gc, false, cLayout);
      }
      else {
        if (info.isMust()) otherAttrs.addElement(info);
        else optionalAttrs.addElement(info);
      }
      // Only attributes with at least one value reach the current-values list; if every attribute
      // is empty, that tab is empty.
      if (info.getValues().size() > 0) {
        AttrDisplayInfo newInfo = new AttrDisplayInfo(info);
        if (info.isMust()) currentAttrs.addElement(newInfo);
        else currentOptionalAttrs.addElement(newInfo);
      }
    }

    // Hashtable order is undefined, so these calls set the display order. The optional list is
    // appended after them, so required cn and optional description give cn then description
    // whatever the enumeration order.
    otherAttrs = LDAPUtilities.alphabetizeVector(otherAttrs);
    optionalAttrs = LDAPUtilities.alphabetizeVector(optionalAttrs);
    currentAttrs = LDAPUtilities.alphabetizeVector(currentAttrs);
    currentOptionalAttrs = LDAPUtilities.alphabetizeVector(currentOptionalAttrs);

    for (e = optionalAttrs.elements(); e.hasMoreElements();) {
      otherAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }
    for (e = currentOptionalAttrs.elements(); e.hasMoreElements();) {
      currentAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }

    // Edit mode changes the intro text and swaps in the edit button panel before buttons is laid
    // out.
    if (!newNode) {
      ta.setText(MsgConsole.msgString(45));
      buttons = editButtonPanel;
    }
    // The dn row is built from newDN, not origAttrs, as a single-valued CIS-syntax field watched
    // by nameFocusListener; it is never put in attrHash.
    info = new AttrDisplayInfo("dn");
    info.addValue(newDN);
    info.setSyntax(AttributeListPanel.SYNTAX_CIS);
    info.setMultiValued(false);
    AttributeListPanel.renderAttribute(info, nameFocusListener, this,
      cp, g, gc, true, cLayout);
    // Resets fill and width on the shared gc, which renderAttribute also receives, before the tab
    // pane row.
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    AttributeListPanel generalAttrsPanel = new AttributeListPanel(otherAttrs, true, this, this, cLayout);
    // The single attribute tab is index 0 and selected; the current-values tab is index 1 and is
    // added only when editing.
    tabPane.addTab(MsgConsole.msgString(25), generalAttrsPanel);
    tabPane.setSelectedIndex(0);
    currentAttrsPanel = new AttributeListPanel(currentAttrs, false, this, this, cLayout);
    if (!newNode) tabPane.addTab(MsgConsole.msgString(33), currentAttrsPanel);

    // The tab pane absorbs all extra space; the weights are cleared so the centred button row
    // keeps its natural size.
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

    // Help HTML is attached only in edit mode.
    if (!newNode) {
      this.setTitle(MsgConsole.msgString(38));
      buttons.setHelpHTML(StaticVariables.HELPMODENTRY);
    } else {
      this.setTitle(MsgConsole.msgString(35));
    }

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      }
    });

    getContentPane().add("Center", cp);
    pack();
  }

}
