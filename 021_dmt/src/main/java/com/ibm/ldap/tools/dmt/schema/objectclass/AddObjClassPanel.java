/*
 * Provides the form for defining a new object class: it takes the shared tabs and Enter/Cancel
 * buttons from ObjClassPanel and places a General tab, built around a free-text class name field,
 * in front of them. While the user edits the name, the OID field is kept equal to the name plus
 * "-OID". On Enter the form fields are turned into one object class string by getNewObjClass, kept
 * in last, and handed to the ObjectClassAction for adding.
 */
package com.ibm.ldap.tools.dmt.schema.objectclass;

import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.schema.ObjectClassAction;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JScrollPane;
import javax.swing.JTextField;

//=============================================================================
/**
 * Extends ObjClassPanel and adds General Panel tab
 * @see ObjClassPanel
 *
 */
public class AddObjClassPanel extends ObjClassPanel {
  JTextField className = new JTextField(20);
  String last = null;
  /**
   * Extends ObjClassPanel and adds General Panel tab
   * @param tree SchemaDnNode to get data from
   * @param objAction ObjectClassAction to bind buttons to
   */
  public AddObjClassPanel(SchemaDnNode tree, ObjectClassAction objAction) {
    super(tree, objAction);

    className.setText("");
    // Index 0 puts the General tab ahead of any tabs the superclass constructor already added, so
    // it is the first one shown.
    tabPane.insertTab(MsgConsole.msgString(21),
                      null,
                      new JScrollPane(initGeneralTab(className)),null,0);
    initGeneralTabListeners();

    buttons.setHelpHTML(StaticVariables.HELPADDOBJCL);
  }


  /**
   * Clear text fields
   */
  public void clear() {
    className.setText("");
    super.clear();
  }


  public void finalize() {
    className = null;
    last = null;
    super.finalize();
  }


  /**
   * Get new ObjectClassNode String
   */
  public String getNewObjClass() {
    // Trimming stops spaces typed around the name from reaching the definition string, so "
    // myClass " is sent as "myClass".
    return getNewObjClass(className.getText().trim());
  }


  /**
   * Initialize General Tab listeners
   */
  public void initGeneralTabListeners() {
    // Pressing Enter in the name field, gaining focus and losing focus all overwrite OID with the
    // current name plus "-OID", so an OID typed by hand is replaced whenever the name field is
    // used again.
    ActionListener classNameAction = new ActionListener() {
                         public void actionPerformed(ActionEvent e) {
                           OID.setText(className.getText()+"-OID");
                         }
                       };
    FocusListener classNameFocus = new FocusListener() {
                        public void focusGained(FocusEvent e) {
                            OID.setText(className.getText()+"-OID");
                        }

                        public void focusLost(FocusEvent e) {
                            OID.setText(className.getText()+"-OID");
                        }
                       };

    className.addFocusListener(classNameFocus);
    className.addActionListener( classNameAction );

    ActionListener enterAction = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
          // An OID of exactly "-OID" was derived while the name was still empty. For example,
          // typing "myClass" and pressing Enter without leaving the field gives "myClass-OID" here
          // before the string is built.
          if(OID.getText().equals("-OID")) OID.setText(className.getText()+"-OID");
           String objClass = getNewObjClass();
           last = objClass;
           objAction.addObjectClass(objClass);
         }
       };
    buttons.addEnterListener(enterAction);
  }
}
