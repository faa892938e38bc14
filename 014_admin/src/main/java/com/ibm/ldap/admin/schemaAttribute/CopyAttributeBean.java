package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;

/**
 * Adds a new attribute type made from a listed one: everything but its name and OID (and what
 * the form does not offer) is taken from that attribute.
 */
public class CopyAttributeBean extends SchemaAttributeBean {

  public CopyAttributeBean(ServerNode node, String attrName) {
    super(node, attrName);
  }

  public void populateValues() throws DMTException {
    connect(true);
    populateFrom(selectedAttribute());
    strFullName = null;
    m_sName = "";
    m_sOID = "";
    bNoUserMod = false;
    strUsage = null;
    strIbmLength = null;
    showForm();
  }

  public void save() {
    writeDefinition(false);
  }

  public void copyAttrBeanDestroyContext() {
    closeContext();
  }
}
