/*
 * Builds the window for creating or editing an LDAP person entry from a table of attribute
 * descriptors. The constructor makes a new descriptor from each input element and routes it by
 * name. objectClass and the naming attributes sn, cn, initials and givenname are rendered directly
 * on the panel, around a synthesized dn field. The rest go to business, personal and other tabs,
 * each listing required attributes before optional ones. When an existing entry is edited, two
 * more tabs appear: one with every attribute that already has values, and a MembershipListPanel
 * built from the entry's dn and serverNode; the intro text, button panel and title also switch to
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

public class LDAPPersonFrame extends LDAPFrame {
  /**
   * Naming attributes shown as rows above the tabs. Unlike the tab lists, they are not split by
   * required/optional or passed through alphabetizeVector, so they keep origAttrs enumeration
   * order.
   */
  private Vector specialAttrs = new Vector(10);
  private Vector businessAttrs = new Vector(20);
  private Vector personalAttrs = new Vector(10);
  private Vector otherAttrs = new Vector(50);

  private Vector specialNamesVector = new Vector(10);
  private Vector busNamesVector = new Vector(20);
  private Vector persNamesVector = new Vector(10);
  /**
   * Overwritten by the constructor argument and passed with newDN to MembershipListPanel when
   * editing.
   */
  private String serverNode = new String();

  // constants
  private final int numSpecialNames = 4;

  /**
   * Each count bounds the loop that copies its array into a lookup vector. A count above the array
   * length throws ArrayIndexOutOfBoundsException, and a smaller one silently leaves trailing names
   * out of the match.
   */
  private final String [] specialNames = {"sn","cn","initials","givenname"};

  // constants
  private final int numBusNames = 11;

  /**
   * Names routed to the business tab.
   */
  private final String [] busNames = {"departmentNumber", "employeeNumber",
    "employeeType", "mail", "manager", "pager",
    "roomNumber", "secretary", "telephoneNumber", "userPassword", "title"};

  // constants
  private final int numPersNames = 3;

  /**
   * Names routed to the personal tab.
   */
  private final String [] persNames = {"homePhone","homePostalAddress", "mobile"};

  /**
   * Creates a panel for editing LDAP entries.
   *
   *@param on ObjectNode representing the selected entry
   *@param newNode is this a new entry
   */
  public LDAPPersonFrame(ObjectNode on, String newDN,
                                      Hashtable origAttrs,
                                      ActionListener listener,
                                      boolean newNode,
                                      String serverNode) {
    super(listener, on, newNode);

    this.origAttrs = origAttrs;

    // Optional attributes per tab, sorted separately and appended after the required lists so
    // required ones always come first.
    Vector busOptionalAttrs = new Vector(20);
    Vector persOptionalAttrs = new Vector(10);
    Vector otherOptionalAttrs = new Vector(50);
    Vector currentOptionalAttrs = new Vector(50);

    this.newDN = newDN;
    this.serverNode = serverNode;

    JPanel cp = new JPanel();
    IntroTextArea ta = new IntroTextArea(MsgConsole.msgString(41));
    ta.setRows(2);
    ta.setColumns(50);
    AttrDisplayInfo info = null;

    // Builds the lookup vectors that attrInNameVector checks during classification.
    for (int i=0; i<numSpecialNames; i++) specialNamesVector.addElement(specialNames[i]);
    for (int i=0; i<numBusNames; i++) busNamesVector.addElement(busNames[i]);
    for (int i=0; i<numPersNames; i++) persNamesVector.addElement(persNames[i]);

    GridBagLayout g = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    cp.setLayout(g);

    // One constraints object is reused throughout; REMAINDER width puts each added component on
    // its own row, in order of addition.
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridheight = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.insets = new Insets(5, 5, 0, 5);
    gc.gridwidth = GridBagConstraints.REMAINDER;

    g.setConstraints(ta, gc);
    cp.add(ta);

    Enumeration e = null;
    for (e = origAttrs.elements(); e.hasMoreElements();) {
      // Each pass works on a new descriptor built from the origAttrs element, so no tab list holds
      // origAttrs's own objects.
      info = new AttrDisplayInfo(((AttrDisplayInfo) e.nextElement()));
      // objectClass is rendered during the loop, so it lands above the dn and naming rows; its
      // component becomes focusField, and it still reaches attrHash and, if valued, currentAttrs.
      if (info.getName().equalsIgnoreCase("objectClass")) {
        focusField = AttributeListPanel.renderAttribute(info, this, this,
                   cp, g, gc, false, cLayout);
      }
      else {
        // The name checks run in the order special, business, personal, so a name in several lists
        // goes to the first match. Example: required title goes to businessAttrs, optional mobile
        // to persOptionalAttrs, optional description to otherOptionalAttrs.
        if (attrInNameVector(info, specialNamesVector)) specialAttrs.addElement(info);
        else if (attrInNameVector(info, busNamesVector)) {
          if (info.isMust()) businessAttrs.addElement(info);
          else busOptionalAttrs.addElement(info);
        }
        else if (attrInNameVector(info, persNamesVector)) {
          if (info.isMust()) personalAttrs.addElement(info);
          else persOptionalAttrs.addElement(info);
        }
        else if (info.isMust()) otherAttrs.addElement(info);
        else otherOptionalAttrs.addElement(info);
      }

      // Any attribute with values also gets a second, separate descriptor for the current-values
      // list, split into required and optional.
      if (info.getValues().size() > 0) {
        AttrDisplayInfo newInfo = new AttrDisplayInfo(info);
        if (info.isMust()) currentAttrs.addElement(newInfo);
        else currentOptionalAttrs.addElement(newInfo);
      }
      // attrHash holds the same descriptor object placed in the routed list, keyed by the name as
      // given.
      attrHash.put(info.getName(), info);
    }

    // Hashtable enumeration order is undefined, so these calls set the display order of each list
    // before the optional ones are appended.
    businessAttrs = LDAPUtilities.alphabetizeVector(businessAttrs);
    busOptionalAttrs = LDAPUtilities.alphabetizeVector(busOptionalAttrs);
    personalAttrs = LDAPUtilities.alphabetizeVector(personalAttrs);
    persOptionalAttrs = LDAPUtilities.alphabetizeVector(persOptionalAttrs);
    otherAttrs = LDAPUtilities.alphabetizeVector(otherAttrs);
    otherOptionalAttrs = LDAPUtilities.alphabetizeVector(otherOptionalAttrs);
    currentAttrs = LDAPUtilities.alphabetizeVector(currentAttrs);
    currentOptionalAttrs = LDAPUtilities.alphabetizeVector(currentOptionalAttrs);

    // Recombine vectors
    for (e = busOptionalAttrs.elements(); e.hasMoreElements();) {
      businessAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }
    for (e = persOptionalAttrs.elements(); e.hasMoreElements();) {
      personalAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }
    for (e = otherOptionalAttrs.elements(); e.hasMoreElements();) {
      otherAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }
    for (e = currentOptionalAttrs.elements(); e.hasMoreElements();) {
      currentAttrs.addElement((AttrDisplayInfo)e.nextElement());
    }
    // Edit mode changes the intro text and swaps in the edit button panel before buttons is laid
    // out at the bottom.
    if (!newNode) {
      ta.setText(MsgConsole.msgString(44));
      buttons = editButtonPanel;
    }
    // The dn row is built from this.newDN, not origAttrs, as a single-valued CIS-syntax field
    // watched by nameFocusListener; it is not put in attrHash.
    info = new AttrDisplayInfo("dn");
    info.addValue(this.newDN);
    info.setSyntax(AttributeListPanel.SYNTAX_CIS);
    info.setMultiValued(false);
    AttributeListPanel.renderAttribute(info, nameFocusListener, this,
      cp, g, gc, true, cLayout);

    // Naming attributes are rendered after the dn row and before the tab pane, with this rather
    // than nameFocusListener as their listener.
    int size = specialAttrs.size();
    for (int i=0; i<size; i++) {
      AttributeListPanel.renderAttribute((AttrDisplayInfo)specialAttrs.elementAt(i), this,
        this, cp, g, gc, true, cLayout);
    }

    // Tab order is business 0, personal 1, other 2; when editing, current values follow at 3 and
    // membership at 4.
    AttributeListPanel businessAttrsPanel = new AttributeListPanel(businessAttrs, true, this, this, cLayout);
    tabPane.addTab(MsgConsole.msgString(24), businessAttrsPanel);
    AttributeListPanel personalAttrsPanel = new AttributeListPanel(personalAttrs, true, this, this, cLayout);
    tabPane.addTab(MsgConsole.msgString(23), personalAttrsPanel);
    AttributeListPanel otherAttrsPanel = new AttributeListPanel(otherAttrs, true, this, this, cLayout);
    tabPane.addTab(MsgConsole.msgString(22), otherAttrsPanel);

    // Built even for a new entry, but only added as a tab when editing.
    currentAttrsPanel = new AttributeListPanel(currentAttrs, false, this, this, cLayout);
    if (!newNode) {
      tabPane.addTab(MsgConsole.msgString(33), currentAttrsPanel);
      // The membership panel is created from the entry's dn and serverNode only when an existing
      // entry is edited.
      MembershipListPanel membersPanel = new MembershipListPanel(this.newDN, this.serverNode);
      tabPane.addTab(MsgConsole.msgString(26), membersPanel);
    }

    tabPane.setSelectedIndex(0);
    // The tab pane takes all extra space; the weights are reset so the centred button row stays at
    // its natural size.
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

    // Help HTML is set on the edit button panel only.
    if (!newNode) {
      this.setTitle(MsgConsole.msgString(37));
      buttons.setHelpHTML(StaticVariables.HELPMODENTRY);
    }
    else {
      this.setTitle(MsgConsole.msgString(34));
    }

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        AttrDisplayInfo info = null;
        for (Enumeration e1 = modAttrs.elements(); e1.hasMoreElements();) {
          info = (AttrDisplayInfo) e1.nextElement();
        }
        for (Enumeration e1 = newAttrs.elements(); e1.hasMoreElements();) {
          info = (AttrDisplayInfo) e1.nextElement();
        }
        for (Enumeration e1 = delAttrs.elements(); e1.hasMoreElements();) {
          info = (AttrDisplayInfo) e1.nextElement();
        }
      }
    });

    getContentPane().add("Center", cp);
    pack();
  }
}
