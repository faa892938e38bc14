/*
 * Holds the editable ACL state of one directory entry. It keeps the entry DN and a source DN,
 * flags for propagation, filter-ACL accumulation, creation, removal and change, the current and
 * removed ACL value strings, and the attribute lists tied to each DN. The getters hand out the
 * live Vectors rather than copies, so a caller that modifies one changes this object too. The copy
 * constructor builds a new value list but shares both attribute Vectors with its source.
 */
package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;

import java.util.Vector;

public class AclDisplayInfo {

  String entryDN = null;
  String sourceDN = null;
  boolean propagate = false;
  boolean accumulate = false;   // filter ACLs: ibm-filterAclInherit
  boolean createNew = false;
  boolean remove = false;
  boolean changed = false;
  Vector  values  = new Vector();
  Vector  removedValues  = new Vector();
  Vector  attributes = new Vector();   // vector of attributes that the DN is related to
  Vector  sourceAttrs = new Vector();  // vector of attributes that the source DN is related to
  private SchemaDnNode schemaNode = null;

  public AclDisplayInfo(String entryDN) {
    this.entryDN = entryDN;
  }

  /**
   * Copies entryDN, sourceDN, the propagate and accumulate flags and the schema node. attributes
   * and sourceAttrs become the very same Vector objects as in ldapACL, so adding to one shows in
   * both. values gets a fresh Vector filled element by element, each element cast to String.
   * createNew, remove and changed are not copied and stay false, and removedValues starts empty.
   */
  public AclDisplayInfo(AclDisplayInfo ldapACL) {
    entryDN = ldapACL.getEntryDN();
    sourceDN = ldapACL.getSourceDN();
    propagate = ldapACL.isPropagated();
    accumulate = ldapACL.getAccumulate();
    attributes = ldapACL.getAttributes();
    sourceAttrs = ldapACL.getSourceAttrs();
    setSchemaNode(ldapACL.getSchemaNode());
    int size = ldapACL.getValues().size();
    for (int i=0; i < size; i++) {
      values.addElement((String)ldapACL.getValues().elementAt(i));
    }
    removedValues.removeAllElements();
  }

  public void addAttribute(String attribute) {
    attributes.addElement(attribute);
  }

  public void addRemovedValue(String value) {
    removedValues.addElement(value);
  }

  public void addToSourceAttrs(String attrs) {
    sourceAttrs.addElement(attrs);
  }

  public void addValue(String value) {
    values.addElement(value);
  }

  public Vector getAttributes() {
    return attributes;
  }

  public String getEntryDN() {
    return this.entryDN;
  }

  public Vector getRemovedValues() {
    return removedValues;
  }

  public SchemaDnNode getSchemaNode() {
    return this.schemaNode;
  }

  public Vector getSourceAttrs() {
    return this.sourceAttrs;
  }

  public String getSourceDN() {
    return this.sourceDN;
  }

  public Vector getValues() {
    return this.values;
  }

  public boolean getAccumulate() {
    return accumulate;
  }

  public boolean isChanged() {
    return changed;
  }

  public boolean isCreateNew() {
    return createNew;
  }

  public boolean isPropagated() {
    return propagate;
  }

  public boolean isRemove() {
    return remove;
  }

  public void removeAllValues() {
    values.removeAllElements();
  }

  public void setAccumulate(boolean accumulate) {
    this.accumulate = accumulate;
  }

  public void setChanged(boolean changed) {
    this.changed = changed;
  }

  public void setCreate(boolean create) {
    createNew = create;
  }

  public void setPropagate(boolean propagate) {
    this.propagate = propagate;
  }

  public void setRemove(boolean remove) {
    this.remove = remove;
  }

  public void setSchemaNode(SchemaDnNode schemaNode) {
    this.schemaNode = schemaNode;
  }
  
  public void setSourceDN(String sourceDN) {
    this.sourceDN = sourceDN;
  }

  /**
   * Keeps the given Vector itself, so later changes the caller makes to it show up in values.
   */
  public void setValues(Vector values) {
    this.values = values;
  }

}
