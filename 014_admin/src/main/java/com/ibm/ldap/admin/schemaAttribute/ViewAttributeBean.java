package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;

/**
 * Shows an attribute type of the schema and its IBM part, read-only.
 */
public class ViewAttributeBean extends SchemaAttributeBean {

  public ViewAttributeBean(ServerNode node, String attrName) {
    super(node, attrName);
  }

  public void populateValues() throws DMTException {
    connect(false);
    populateFrom(selectedAttribute());
    showForm();
  }

  public void save() {
  }

  public void copyAttrBeanDestroyContext() {
    closeContext();
  }
}
