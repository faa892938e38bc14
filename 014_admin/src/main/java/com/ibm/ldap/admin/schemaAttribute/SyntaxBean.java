/*
 * Supplies the syntax table's rows: the base class's populate fills the shared list through read,
 * which sorts the schema's syntaxes ascending, and the row methods index that list, so they see an
 * empty list until populate runs.
 */
package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.ldap.admin.dirEntry.SchSort;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.dirEntry.SyntaxNode;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.Vector;

/**
 * The syntaxes of the schema, read-only (table SyntaxTable): description and OID, sorted by
 * description.
 */
public class SyntaxBean extends SchemaListBean {
  public SyntaxBean(ServerNode node) {
    super(node);
  }

  Vector read(SchemaDnNode schDnNode) {
    return SchSort.sort("ascending", schDnNode.getAlphaSyntaxes(), "Syntax", "Syntax");
  }

  public int getSyntaxTableRowCount() {
    return list.size();
  }

  public ItemDescriptor[] getSyntaxTableRowAt(int row) {
    SyntaxNode syntax = (SyntaxNode) list.elementAt(row);
    // Item names carry the row index so that each row's cells are distinct: row 3 gives "Name3"
    // and "OID3".
    return new ItemDescriptor[] {
      new ItemDescriptor("Name" + row, syntax.toString()),
      new ItemDescriptor("OID" + row, syntax.getOID()) };
  }
}
