package com.ibm.ldap.tools.dmt.dirEntry;

/**
	Object to represent an LDAP attribute in "id:value" form

*/

public class AttributeNode extends DirectoryNode
{
	public String		value = null;
	public String		id = null;

/**
	Create an attribute node object

	@param name	the attribute text, either "id" or "id:value"
*/

	public AttributeNode(String name)
		{
		super (name);

		// Splits at the first colon only, so later colons stay in the value: "cn:a:b" gives id
		// "cn" and value "a:b". Without a colon the value stays null. Parts are trimmed on read,
		// not here.
		int colon = name.indexOf(':');

		if (colon != -1)
			{
			id = name.substring(0,colon);
			value = name.substring(colon+1);
			}
		else
			id = name;
		}

	public void finalize()
		{
		value = null;
		id = null;
		super.finalize();
		}

/**
	Get the value of the attribute

	@return value of the attribute
*/
	public String get()
		{
		if (value != null)
			return (value.trim());
		return (null);
		}


/**
	Get the ID of the attribute

	@return id of the attribute
*/
	public String getID()
		{
		return (id.trim());
		}

/**
	set the value of the attribute

	@param newVal	the new value to use
*/
	public void setNewVal(String newVal)
		{
		value = newVal;
		// Rebuilds the display name as "id: value". setVal leaves the name, and therefore
		// toString, as it was.
		name = id + ": " + value;
		}

/**
	set the value of the attribute - internal routine

*/
	public void setVal(String newVal)
		{
		value = newVal;
		}


}
