/*
 * Serves the schema's matching rules to a read-only table: read returns them sorted ascending by
 * name, and the two table methods count and describe the rows of the inherited list, each row
 * giving a rule's name, OID and syntax.
 */
package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.ldap.admin.dirEntry.SchSort;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.dirEntry.MatchingRulesNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.Vector;

/**
 * The matching rules of the schema, read-only (table MatchingRuleTable): name, OID and the
 * syntax each applies to, sorted by name.
 */
public class MRuleBean extends SchemaListBean {
  public MRuleBean(ServerNode node) {
    super(node);
  }

  Vector read(SchemaDnNode schDnNode) {
    return SchSort.sort("ascending", schDnNode.getAlphaMatchingRules(), "Matching Rule", "Matching Rule");
  }

  public int getMatchingRuleTableRowCount() {
    return list.size();
  }

  public ItemDescriptor[] getMatchingRuleTableRowAt(int row) {
    MatchingRulesNode rule = (MatchingRulesNode) list.elementAt(row);
    // Each cell name carries the row index, so row 2 yields Name2, OID2 and Syntax2.
    return new ItemDescriptor[] {
      new ItemDescriptor("Name" + row, rule.toString()),
      new ItemDescriptor("OID" + row, rule.getOID()),
      new ItemDescriptor("Syntax" + row, rule.getSyntax()) };
  }
}
