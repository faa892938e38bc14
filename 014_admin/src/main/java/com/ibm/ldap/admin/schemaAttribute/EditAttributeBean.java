package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;

/**
 * Changes an attribute type of the schema and its IBM part; its names and OID stay.
 */
public class EditAttributeBean extends SchemaAttributeBean {

  public EditAttributeBean(ServerNode node, String attrName) {
    super(node, attrName);
  }

  public void populateValues() throws DMTException {
    connect(true);
    populateFrom(selectedAttribute());
    showForm();
  }

  public void save() {
    writeDefinition(true);
  }

  public void editAttrBeanDestroyContext() {
    closeContext();
  }
}
