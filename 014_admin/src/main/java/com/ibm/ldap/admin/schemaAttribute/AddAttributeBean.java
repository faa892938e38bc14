package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.utils.StaticVariables;

import java.util.Vector;

/**
 * Adds an attribute type (with its IBM part) to the schema. Started from a listed attribute, the
 * new one has that attribute as its superior and takes its syntax and matching rules.
 */
public class AddAttributeBean extends SchemaAttributeBean {

  public AddAttributeBean(ServerNode node, String attrName) {
    super(node, attrName);
  }

  /**
   * Reads the schema; the syntax is Directory String unless a superior gives another.
   */
  public void populateValues() throws DMTException {
    connect(true);
    Vector syntaxes = schDnNode.getAlphaSyntaxes();
    m_sSyntax = StaticVariables.caseInsensitiveString;
    // a server that lists no such syntax: its first one
    if (syntaxOID(m_sSyntax).equals(m_sSyntax) && !syntaxes.isEmpty())
      m_sSyntax = syntaxes.elementAt(0).toString();
    if (strAttrName != null)
      inheritFrom(selectedAttribute());
    showForm();
  }

  public void save() {
    writeDefinition(false);
  }

  public void addAttrBeanDestroyContext() {
    closeContext();
  }
}
