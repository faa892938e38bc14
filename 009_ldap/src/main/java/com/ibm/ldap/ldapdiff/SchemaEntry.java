/*
 * Holds one schema definition on its way to LDIF output: its name, its OID, an operation code, and
 * a vector of definition strings. setAttributeHash files that vector under a name in a hashtable.
 * The hashtable stores the same vector object, so values inserted afterwards also show up under
 * that name.
 */
package com.ibm.ldap.ldapdiff;

import java.util.Hashtable;
import java.util.Vector;

public class SchemaEntry
{
  int ADD = 0;
  int DELETE = 1;
  int MODIFY = 2;

  String schemaObjName = null;
  String schemaObjOid = null;
  /**
   * Starts at 3, which matches none of ADD, DELETE or MODIFY until setOperation is called.
   */
  int operation = 3;

  /**
   * Package-private and only read through ifAttr here; when it is false, WriteLdifFile writes the
   * entry as an object class.
   */
  boolean isAttr = false;
  Vector  values = null;
  Hashtable attributeHash = null;
  
  public SchemaEntry()
  { 
    values = new Vector();
    attributeHash = new Hashtable();
  }

  public String getSchemaName() 
  { 
    return schemaObjName; 
  }

  public void setSchemaName(String str)
  { 
    this.schemaObjName = str; 
  }
  
  public String getSchemaOid()
  {
    return this.schemaObjOid; 
  }

  public void setSchemaOid(String str)
  { 
    this.schemaObjOid = str; 
  }
  
  public int getOperation()
  {
    return operation; 
  }

  public void setOperation(int operation)
  { 
    this.operation = operation;
  }
  
  public void insertValues(Object val)
  {
    values.add(val); 
  }
  
  public Vector getValues()
  {
    return values; 
  }
  
  public Hashtable getAttributeHash()
  {
    return attributeHash; 
  } 

  public void setAttributeHash(String attrName)
  {
    attributeHash.put(attrName,values); 
  }
  
  public boolean ifAttr()
  {
    return isAttr; 
  }
  
}
