package com.ibm.ldap.tools.dmt.schema.objectclass;

import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaStrings;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.schema.ObjectClassAction;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

/**
 * Edits an existing object class chosen by name. The superclass and OID are shown but cannot be
 * edited.
 */
public class ModifyObjClassPanel extends ObjClassPanel {
  JComboBox className = null;


  String last = null;
 /**
  * Extends ObjClassPanel and adds General Panel tab with a class name selector
  * @param tree SchemaDnNode to get data from
  * @param objAction ObjectClassAction to bind buttons to
  */
  public ModifyObjClassPanel(SchemaDnNode tree, ObjectClassAction objAction) {
    super(tree, objAction);

    // Names are listed alphabetically. An empty list makes setSelectedIndex(0) below throw.
    className = new JComboBox(schemaNode.getStringAlphaObjectClassNodes());


    tabPane.insertTab(MsgConsole.msgString(21),
                      null,
                      new JScrollPane(initGeneralTab(className)),null,0);
    initGeneralTabListeners();
    className.setSelectedIndex(0);

    // The combo box already selects its first item when it is built, so setSelectedIndex(0) fires
    // no change. The fields must therefore be filled explicitly here.
    selectObjClass();
    supClass.setEnabled(false);
    OID.setEnabled(false);
    buttons.setHelpHTML(StaticVariables.HELPMODOBJCL);
  }


  /**
   * Enable/disable the class name field
   */
  public void enableClassName(boolean enable) {
    className.setEnabled(enable);
  }


  public void finalize() {
    className = null;
    last = null;
    super.finalize();
  }


  /**
   * Initializes General Panel listeners
   */
  public void initGeneralTabListeners() {
    ItemListener stateListener = new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
           // Only SELECTED events repopulate the panel, so the DESELECTED event for the previous
           // item does not fill it a second time.
           if (e.getStateChange()==ItemEvent.SELECTED) {
             selectObjClass();
           }
         }
       };
    className.addItemListener( stateListener );
    ActionListener enterAction = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
           String objClass = getObjClass();
           // Keeps the definition most recently sent for modification.
           last = objClass;
           objAction.modifyObjectClass(objClass);
         }
       };
    buttons.addEnterListener(enterAction);
  }


  /**
   * Return ObjectClassNode String
   */
  public String getObjClass() {
    return getNewObjClass((String)className.getSelectedItem());
  }


  /**
   * Resets panel items
   */
  public void reset() {
    // A selection event fires only if a class other than the first was selected, so the fields
    // are refilled explicitly.
    className.setSelectedIndex(0);
    selectObjClass();
    tabPane.setSelectedIndex(0);
  }


  /**
   * Populates panel from ObjectClassNode data
   */
  public void selectObjClass() {
    String strID = (String)className.getSelectedItem();
    // The selected name must resolve to a node. A null node fails at getOID.
    ObjectClassNode node = schemaNode.getObjectClassNode(strID);

    OID.setText(node.getOID());
    desc.setText(node.getDesc());
    setObjType(node);
    supClass.setSelectedItem(node.getSup());
    // The old must/may entries are cleared first so the previous class's attributes do not remain.
    clearMustMay(false);
    collectAttributes(node,false);
  }


  /**
   * Sets objType radio buttons for selected object class
   * @param node ObjectClassNode to get data from
   */
  public void setObjType(ObjectClassNode node) {
    // A null node leaves all three radio buttons as they are.
    if (node==null)
      return;
    // At most one button ends up selected. A type other than abstract, structural or auxiliary
    // clears all three.
    int objType = node.getObjectClassType();

    if (objType == SchemaStrings.abstractInt)
      abs.setSelected(true);
    else
      abs.setSelected(false);

    if (objType != SchemaStrings.structuralInt)
      struct.setSelected(false);
    else
      struct.setSelected(true);

    if (objType == SchemaStrings.auxiliaryInt)
      aux.setSelected(true);
    else
      aux.setSelected(false);
  }


  /**
   * Set selected objectclass and populate panel
   * @param objclass Object class to select
   */
  public void setSelectedObjClass(String objclass) {
    // A name not in the list leaves the selection unchanged. The explicit refill covers both that
    // case and reselecting the current item.
    className.setSelectedItem(objclass);
    selectObjClass();
    tabPane.setSelectedIndex(0);
  }


}
