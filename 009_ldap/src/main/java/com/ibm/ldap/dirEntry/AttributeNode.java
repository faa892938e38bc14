package com.ibm.ldap.dirEntry;

/** 
 Class Description:
    Tries to find a name/value pair delimited by a colon, and splits the string accordingly.
    The whole string is displayed like: "name:value".
**/
public class AttributeNode extends DirectoryNode {
    public String value = null;
    public String id = null;
    public AttributeNode(String newVal) {
        
        super(newVal);
        int index=0;
        // 58 is the code of ':'. The split is at the first colon only: "NAME : a:b" gives id "NAME
        // " and value " a:b". Without a colon, value stays null. Both are trimmed only when read.
        index = newVal.indexOf(58);
        if (index != -1)
        {    
          id = newVal.substring(0,index);
          value = newVal.substring(index+1);
        } 
        else
          id = newVal;
    
    }

    public void finalize() {
        value = null;
        id = null;
        super.finalize();
    }

    public String get() {
	if (value != null)
	    return value.trim();
        else
	    return null;
    }

    public String getID() {
	    return id.trim();
    }

    public void setNewVal(String newVal) {
        value = newVal;
    	name = new StringBuffer().append(id)
    								.append(": ")
			    					.append(newVal)
			    					.toString();
    }

    /**
     * Unlike setNewVal, this leaves name, and so toString, unchanged.
     */
    public void setVal(String newVal) {
        value = newVal;
    }
}
