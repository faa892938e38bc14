/*
 * Holds the IBM-specific part of an attribute type definition and splits its raw text into
 * labelled child nodes stored in the inherited attrs map. parseAttributeFields drives the parse.
 * It cuts the string at the last ')' and lets parseIndexes peel the index keywords off the right
 * end. It then peels off the length, the access class and the DB2 table and column in turn, and
 * the remainder becomes the OID. Each step searches only the text left by the previous one, so the
 * keywords are expected in that right-to-left order. The getters and has-index checks read back
 * the entries the parse stored.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;

public class IbmAttributeDefNode extends AttributeDefNode
{
	/**
	 * Passes false to the parent constructor and replaces the display name with a fixed label.
	 */
	public IbmAttributeDefNode(String value) {
		super(value, false);
		name = "ibm attribute fields";
	}

	public void expandlevel() {
		expandVector(attrs, false);
	}

	/**
	 * Returns the value of the access-class entry, or null when attrs is null or has no such
	 * entry; after parseAttributeFields the entry is always present, because the else branch
	 * stores normal.
	 */
	public String getAccessClass() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.accessClassStr);
			if (n != null)
				return n.get();
		}
		return null;
	}

	/**
	 * Uses the same lookup as getAccessClass, but the column, length and table entries exist only
	 * when parseAttributeFields found the DB2 name or length keywords.
	 */
	public String getColName() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.db2ColStr);
			if (n != null)
				return n.get();
		}
		return null;
	}

	public String getIBMAttrLength() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.lengthStr);
			if (n != null)
				return n.get();
		}
		return null;
	}

	public String getTableName() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.db2TableStr);
			if (n != null)
				return n.get();
		}
		return null;
	}

	/**
	 * Each index check tests only that parseIndexes stored the keyword's key; any length stored
	 * for that index sits under a separate key and is not consulted.
	 */
	public boolean hasApproxIndex() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.approxString);
			if (n != null)
				return true;
		}
		return false;
	}

	public boolean hasEqualityIndex() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.equalityString);
			if (n != null)
				return true;
		}
		return false;
	}

	public boolean hasOrderingIndex() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.orderingString);
			if (n != null)
				return true;
		}
		return false;
	}

	public boolean hasReverseIndex() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.reverseString);
			if (n != null)
				return true;
		}
		return false;
	}

	public boolean hasSubstringIndex() {
		if (attrs != null) {
			AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.substrString);
			if (n != null)
				return true;
		}
		return false;
	}

	/**
	 * Requires attrs to be non-null and value to contain ')'; with no ')' the cut gets an end of
	 * -1 and substring throws.
	 */
	public void parseAttributeFields() {
		String tableName = null;
		String colName = null;
		String indexes = null;
		String temp = value;
		String oidStr = null;
		// Drops the last ')' and everything after it before any keyword search.
		temp = value.substring(0, value.lastIndexOf(')'));
		//
		// Look for indexes
		indexes = parseIndexes(temp);
		//
		// Look for IBMAttribute Length
		int lenIndex = indexes.lastIndexOf(SchemaStrings.lengthStr);
		// A keyword found at position 0 counts as absent because the test is > 0. The text after
		// the keyword becomes the length, and the string is cut before the keyword so later
		// searches ignore it.
		if (lenIndex > 0) {
			String len = indexes.substring(lenIndex + SchemaStrings.lengthStr.length());
			AttributeNode lenNode = new AttributeNode(SchemaStrings.lengthStr + " :" + len);
			attrs.put(SchemaStrings.lengthStr, lenNode);
			indexes = indexes.substring(0, lenIndex);
		}
		//
		// Look for Access class
		int accessClassIndex = indexes.lastIndexOf(SchemaStrings.accessClassStr);
		if (accessClassIndex > 0) {
			String accessVal = indexes.substring(accessClassIndex + SchemaStrings.accessClassStr.length());
			AttributeNode accessNode = new AttributeNode(SchemaStrings.accessClassStr + " :" + accessVal);
			attrs.put(SchemaStrings.accessClassStr, accessNode);
			indexes = indexes.substring(0, accessClassIndex);
		} else {
			// default is normal
			AttributeNode accessNode = new AttributeNode(SchemaStrings.accessClassStr + ": normal");
			attrs.put(SchemaStrings.accessClassStr, accessNode);
		}
		//
		// look for DB2 name
		int dbNameIndex = indexes.lastIndexOf(SchemaStrings.dbNameStr);
		// Example: if trimParen leaves 'TAB' 'COL', dropping through the first quote and from the
		// last quote leaves TAB' 'COL. The inner quote at 3 then splits it into table TAB and
		// column COL. At least one quote is needed; otherwise the last-quote cut ends at -1 and
		// substring throws.
		if (dbNameIndex > 0) {
			String nameStr = indexes.substring(dbNameIndex + SchemaStrings.dbNameStr.length());
			indexes = indexes.substring(0, dbNameIndex);
			// get table and col names from nastyStr
			String nastyStr = trimParen(nameStr);
			// drop everything up to and including the first quote
			String nastyStr1 = nastyStr.substring(nastyStr.indexOf("'") + 1);
			// drop everything from the last quote on
			String nastyStr2 = nastyStr1.substring(0, nastyStr1.lastIndexOf("'"));
			// TABLENAME' 'COLNAME -- delicate parse needed
			int tableColIndex = nastyStr2.indexOf("'");
			// A quote at position 0, or no inner quote at all, falls to the else branch, which
			// stores the whole middle text as the table name and adds no column entry.
			if (tableColIndex > 0) {
				tableName = nastyStr2.substring(0, tableColIndex);
				AttributeNode tableNode = new AttributeNode(SchemaStrings.db2TableStr + " :" + tableName);
				attrs.put(SchemaStrings.db2TableStr, tableNode);
				colName = nastyStr2.substring(nastyStr2.lastIndexOf("'") + 1);
				AttributeNode colNode = new AttributeNode(SchemaStrings.db2ColStr + " :" + colName);
				attrs.put(SchemaStrings.db2ColStr, colNode);
			} else {
				// No colname, only the table name
				tableName = nastyStr2;
				AttributeNode tableNode = new AttributeNode(SchemaStrings.db2TableStr + " :" + tableName);
				attrs.put(SchemaStrings.db2TableStr, tableNode);
			}
		}
		//
		// oid gets what's left over
		temp = trimParen(indexes);
		oidStr = temp.trim();
		oid = oidStr;
	}
	/**
	 * define indexes SO:
	 *	reverse index set = ( 2 6 8 )
	 *	approximate index set length 50
	 *	substring index set
	 *	ordering index set
	 *	equality index set
	 */
	public String parseIndexes(String temp) {
		// Keywords are removed from the right in the fixed order reverse, approximate, substring,
		// ordering, equality. Each keyword found is recorded, any trailing text after it is stored
		// as that index's length, and the string is cut at the keyword. The text left of all of
		// them is returned.
		String indexLengthStr = null;
		// REVERSE first
		int reverseIndex = temp.lastIndexOf(SchemaStrings.reverseString);
		if (reverseIndex > 0) {
			AttributeNode indexNode = new AttributeNode("Index : " + SchemaStrings.reverseString);
			attrs.put(SchemaStrings.reverseString, indexNode);
			// Skips a fixed count of characters from the keyword's start; whatever follows,
			// trimmed, is stored whole under RLENGTH, and nothing is stored when it is empty.
			indexLengthStr =  temp.substring(reverseIndex + 8).trim();
			if ((indexLengthStr.length() > 0) && !indexLengthStr.equals(" ")) {
				AttributeNode lengthNode = new AttributeNode("Reverse Index Length:" + indexLengthStr);
				attrs.put("RLENGTH", lengthNode);
			}
			temp = temp.substring(0, reverseIndex);
		}
		// APPROX next
		int approxIndex = temp.lastIndexOf(SchemaStrings.approxString);
		if (approxIndex > 0) {
			AttributeNode indexNode = new AttributeNode("Index : " + SchemaStrings.approxString);
			attrs.put(SchemaStrings.approxString, indexNode);
			indexLengthStr =  temp.substring(approxIndex + 7).trim();
			if ((indexLengthStr.length() > 0) && !indexLengthStr.equals(" ")) {
				AttributeNode lengthNode = new AttributeNode("Approx IndexLength:" + indexLengthStr);
				attrs.put("APPROXLENGTH", lengthNode);
			}
			temp = temp.substring(0, approxIndex);
		}
		// look for SUBSTRING index
		int substrIndex = temp.lastIndexOf(SchemaStrings.substrString);
		if (substrIndex > 0) {
			AttributeNode indexNode = new AttributeNode("Index : " + SchemaStrings.substrString);
			attrs.put(SchemaStrings.substrString, indexNode);
			indexLengthStr =  temp.substring(substrIndex + 7).trim();
			if ((indexLengthStr.length() > 0) && !indexLengthStr.equals(" ")) {
				AttributeNode lengthNode = new AttributeNode("Substring IndexLength:" + indexLengthStr);
				attrs.put("SUBLENGTH", lengthNode);
			}
			temp = temp.substring(0, substrIndex);
		}
		// look for ORDERING index
		int orderingIndex = temp.lastIndexOf(SchemaStrings.orderingString);
		if (orderingIndex > 0) {
			AttributeNode indexNode = new AttributeNode("Index : " + SchemaStrings.orderingString);
			attrs.put(SchemaStrings.orderingString, indexNode);
			indexLengthStr =  temp.substring(orderingIndex + 9).trim();
			if ((indexLengthStr.length() > 0) && !indexLengthStr.equals(" ")) {
				AttributeNode lengthNode = new AttributeNode("Ordering IndexLength:" + indexLengthStr);
				attrs.put("ORDLENGTH", lengthNode);
			}
			temp = temp.substring(0, orderingIndex);
		}
		// look for EQUALITY index
		int equalIndex = temp.lastIndexOf(SchemaStrings.equalityString);
		// Equality gets no length entry; only its presence is recorded.
		if (equalIndex > 0) {
			AttributeNode indexNode = new AttributeNode("Index : " + SchemaStrings.equalityString);
			attrs.put(SchemaStrings.equalityString, indexNode);
			temp = temp.substring(0, equalIndex);
		}
		return temp;
	}
}
