package com.ibm.ldap.tools.dmt.dirSchema;

/**
 * Label node for a MUST or MAY list; it allows children so that attribute nodes can hang under it.
 */
public class MustMaySchemaNode extends SchemaNode 
{
	public MustMaySchemaNode(String value) {
		super(value);
		setAllowsChildren(true);
		// the node's value is its name
		this.value = name;
	}

	public void expandlevel() {
		expandVector(attrs, false);
	}
}
