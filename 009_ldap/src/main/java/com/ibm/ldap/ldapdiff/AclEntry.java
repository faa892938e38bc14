package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.utils.LDAPUtilities;
import com.ibm.ldap.utils.StaticVariables;
import com.sun.jndi.ldap.LdapName;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.naming.InvalidNameException;

/**
 * One parsed ACL entry: optional id type, DN, optional object filter, rights for each attribute
 * class, and per-attribute "at." rights. After parsing, every class that is not given gets its
 * default.
 */
class AclEntry {
	private String type = null;	  // Type of ACL entry can be group access-id or role
	private String DN = null;	  // DN for Access ID
	private String object = ""; // rights to the object
	private String normal = "";	  // rights to be granted to normal attr
	private String sensitive = "";	  // rights to be granted to sensitive attr
	private String critical = "";	  // rights to be granted to critical attr
	private String system = "";	  // rights to be granted to system attr
	private String restricted = "";	  // rights to be granted to restricted attr
	private Hashtable attrs = new Hashtable();
	private String objectfilter = "";	// filter for object

/* defaults of attribute types */
	private static final String DENY = "deny";
	private static final String GRANT = "grant";
	private static final String DEFAULT_NORMAL = "grant:rsc";
  	private static final String DEFAULT_SENSITIVE = "deny:rwsc";
  	private static final String DEFAULT_CRITICAL = "deny:rwsc";
  	private static final String DEFAULT_SYSTEM = "grant:rsc";
  	private static final String DEFAULT_RESTRICTED = "grant:rsc";
  	private static final String DEFAULT_OBJECT = "grant:ad";
	private static final String[] ATTR_RIGHTS = {"r", "w", "s", "c"};
	private static final String[] OBJECT_RIGHTS = {"a","d"};
/**
 * The input is lowercased with the ENGLISH locale, so all later matching is case-insensitive. It
 * must contain a ':', otherwise the first substring throws StringIndexOutOfBoundsException.
 */
AclEntry(String toParse) {
		int place = 0, placeAfterDN = 0;
		toParse = toParse.toLowerCase(Locale.ENGLISH);
		String prefix = null, rights = null, perm = null;
		String prior = null;

		// get acl id type if exists
		prefix = toParse.substring(0,toParse.indexOf(":"));
		// The prefix is consumed only when it is a known id type. Otherwise the string is parsed
		// from the DN and type stays null.
		if(prefix.equalsIgnoreCase("access-id") || prefix.equalsIgnoreCase("group") || prefix.equalsIgnoreCase("role")) {
			type = prefix;
			toParse = toParse.substring(toParse.indexOf(":")+1);
		}
		// end get acl id type

		// get DN and perm type
		placeAfterDN = indexAfterDN(toParse);
		// With no separator after the DN, the whole rest becomes the DN and the loop is skipped,
		// so every class ends up with its default.
		if(placeAfterDN!=-1) {
			DN = toParse.substring(0,placeAfterDN);
			toParse = toParse.substring(placeAfterDN+1);

			if (toParse.charAt(0) == '(') {
				// object filter
				int length = toParse.lastIndexOf(")");
				// The filter runs to the last ')', so nested parentheses stay inside it.
				objectfilter = toParse.substring(0,length+1);
				if (length < toParse.length() - 1) {
					// Skips the ')' and the ':' after it. When nothing follows the filter, parsing
					// stops.
					toParse = toParse.substring(length+2);
				} else {
					toParse = null;
					placeAfterDN = -1;
				}
			}

			if(toParse!=null) {
				perm = toParse.substring(0,toParse.indexOf(":"));
				toParse = toParse.substring(toParse.indexOf(":")+1);
			}
		}
		else {
			DN = toParse;
			placeAfterDN = -1;
		}
		// end get DN and perm type

		/* Need to loop through here until end of entry
		   we already have DN and perm type
		   Have to check if type is one were already parsed (therefore
		   should add to existing value) or new value.
		*/
		while (placeAfterDN!=-1 && toParse!=null) {
			// if toParse starts with grant or deny at this point then
			// get action
			if (toParse.startsWith(GRANT) || toParse.startsWith(DENY)) {
				// Action of the next action/rights pair. When it is missing, GRANT is assumed.
				prior = toParse.substring(0,toParse.indexOf(":"));
				toParse = toParse.substring(toParse.indexOf(":")+1);
			}
			else
				// defaults if access type not given
				prior = GRANT;
			// get rights
			place = toParse.indexOf(":");
			// The last rights group has no trailing ':', so it takes the rest of the string.
			if (place!=-1) {
				rights = toParse.substring(0,place);
				toParse = toParse.substring(place+1);
			}
			else
				rights = toParse;
			// put access rights with right type in proper place

			if (perm!= null)
			{
				if (perm.equalsIgnoreCase(StaticVariables.OBJECTPERM)){
					// Before 3.2 only bare rights are kept and the last one wins. From 3.2 on,
					// pairs are appended, so "grant:rw" then "deny:s" gives "grant:rw:deny:s".
					if (LDAPUtilities.is32orLater == false)
						object = rights;
					else if (object.length()==0)
						object = prior + ":" + rights;
					else
						object = object + ":" + prior + ":" + rights;
				}
				else if (perm.equalsIgnoreCase(StaticVariables.NORMALPERM)){
					if (LDAPUtilities.is32orLater == false)
						normal = rights;
					else if (normal.length()==0)
						normal = prior + ":" + rights;
					else
						normal = normal + ":" + prior + ":" + rights;
				}
				else if (perm.equalsIgnoreCase(StaticVariables.SENSITIVEPERM)){
					if (LDAPUtilities.is32orLater == false)
						sensitive = rights;
					else if (sensitive.length()==0)
						sensitive = prior + ":" + rights;
					else
						sensitive = sensitive + ":" + prior + ":" + rights;
				}
				else if (perm.equalsIgnoreCase(StaticVariables.CRITICALPERM)){
					if (LDAPUtilities.is32orLater == false)
						critical = rights;
					else if (critical.length()==0)
						critical = prior + ":" + rights;
					else
						critical = critical + ":" + prior + ":" + rights;
				}
				else if (perm.equalsIgnoreCase(StaticVariables.SYSTEMPERM)){
					if (LDAPUtilities.is32orLater == false)
						system = rights;
					else if (system.length()==0)
						system = prior + ":" + rights;
					else
						system = system + ":" + prior + ":" + rights;
				}
				else if (perm.equalsIgnoreCase(StaticVariables.RESTRICTPERM)){
					if (LDAPUtilities.is32orLater == false)
						restricted = rights;
					else if (restricted.length()==0)
						restricted = prior + ":" + rights;
					else
						restricted = restricted + ":" + prior + ":" + rights;
				}
				else if (LDAPUtilities.is32orLater == true && perm.startsWith("at.")) {
					String tempString = null;
					String value = null;
					// have to check if attr exists in hastable
					tempString = (String)attrs.get(perm);
					if (tempString != null)
						value = tempString + ":" + prior + ":" + rights;
					else {
						value = new String();
						value = prior + ":" + rights;
					}
					attrs.put(perm,value);
				}
			}
			// A further ':' means another permission class name follows. With none left, the loop
			// ends.
			placeAfterDN = toParse.indexOf(":");
			if (placeAfterDN!=-1) {
				perm = toParse.substring(0,toParse.indexOf(":"));
				toParse = toParse.substring(toParse.indexOf(":")+1);
			}
		}

		// need to check if empty strings for all types
		// if empty set defaults
		if (object.length()==0)
			object = DEFAULT_OBJECT;
		if (critical.length()==0)
			critical = DEFAULT_CRITICAL;
		if (normal.length()==0)
			normal = DEFAULT_NORMAL;
		if (restricted.length()==0)
			restricted = DEFAULT_RESTRICTED;
		if (system.length()==0)
			system = DEFAULT_SYSTEM;
		if (sensitive.length()==0)
			sensitive = DEFAULT_SENSITIVE;
	}

	String getObjectFilter()
	{
		return objectfilter;
	}

	void setObjectFilter(String filter)
	{
		objectfilter = filter;
	}

	String getCritical()
	{
		return critical;
	}

	String getDN()
	{
		return DN;
	}

	String getNormal()
	{
		return normal;
	}

	String getObject()
	{
		return object;
	}
	String getSensitive()
	{
		return sensitive;
	}
	String getSystem()
	{
		return system;
	}
	String getRestricted()
	{
		return restricted;
	}

	/*
	  getPermAction takes two arguments:
	  - right is the ACL access right that can be r, w, s, c, d, or a
	  - perm string is the string that has the action and access rights
	*/
	String getPermAction(String right, String permString){
		String prefix = null, prefix2 = null;
		String access = null, access2 = null;
		String action = null, temp = null;
		String perm = permString;

		if (perm!=null && perm.indexOf(":")!=-1) {
			// get first prefix
			prefix = perm.substring(0,perm.indexOf(":"));
			temp = perm.substring(perm.indexOf(":")+1);
			// get first rights
			if (temp.indexOf(":")!=-1){
				access = temp.substring(0,temp.indexOf(":"));
				temp = temp.substring(temp.indexOf(":")+1);
				// get each later prefix and rights, a later matching pair wins
				while (temp.indexOf(":")!=-1){
					prefix2 = temp.substring(0,temp.indexOf(":"));
					temp = temp.substring(temp.indexOf(":")+1);
					if (temp.indexOf(":")!=-1){
						access2 = temp.substring(0,temp.indexOf(":"));
						temp = temp.substring(temp.indexOf(":")+1);
					}
					else {
						access2 = temp;
						temp = "";
					}
					if (access2.indexOf(right)!=-1){
						prefix = prefix2;
						access = access2;
					}
				}
			}
			else
				access = temp;
		}

		if (access!=null && access.indexOf(right)!=-1)
			action = prefix;
		if (access2!=null && access2.indexOf(right)!=-1)
			action = prefix2;
		return action;
	}

	// wrappers that call getPermAction for each attribute class
	String getNormalPermAction(String right){
		return getPermAction(right, normal);
	}
	String getObjectPermAction(String right){
		return getPermAction(right, object);
	}
	String getSensitivePermAction(String right){
		return getPermAction(right, sensitive);
	}
	String getCriticalPermAction(String right){
		return getPermAction(right, critical);
	}
	String getSystemPermAction(String right){
		return getPermAction(right, system);
	}
	String getRestrictedPermAction(String right){
		return getPermAction(right, restricted);
	}

	String getType()
	{
		return type;
	}

	/*
	  Return attribute specific permissions.
	  Example return "grant:wc:deny:s"
	*/
	String getPermsForAttr(String attr)
	{
		return (String)attrs.get(attr);
	}

	/*
	  Can be used to check the access rights to the specific attributes.
	*/
	String getPermActionForAttr(String attr,String action) {
		String acl = null;
		if ((acl = (String)attrs.get(attr)) != null) {
			return getPermAction(action, acl);
		}
		return null;
	}

	/**
	 * Returns null, not an empty Vector, when no attribute rights were parsed.
	 */
	Vector getDefinedAttrNames() {
		Vector vec = null;
		if (attrs.isEmpty() == false) {
			vec = new Vector();
			for(Enumeration e = attrs.keys();e.hasMoreElements();) {
				vec.addElement((String)(e.nextElement()));
			}
		}
		return vec;
	}

	/**
	 * Walks every pair, and the first pair whose rights contain the action wins, unlike
	 * getPermAction where the later pair wins. A string without ':' or without the action gives
	 * null.
	 */
	static String getActionForPerm(String perm,String action) {
		String prefix = null, acl = perm;
		int place = 0;
		boolean found = false;
		String access = null;

		// walk through the permission string one action/rights pair at a time
		// until the requested right is found

		while ((place = acl.indexOf(":"))!=-1 && found == false) {

			// gettting first prefix and access
			if (acl.startsWith(GRANT) || acl.startsWith(DENY)) {
				prefix = acl.substring(0,place);
				acl = acl.substring(place+1);
			}
			else
				// Note: default
				prefix = GRANT;

			place = acl.indexOf(":");
			if (place!=-1) {
				access = acl.substring(0,place);
				acl = acl.substring(place+1);
				place = acl.indexOf(":");
			}
			else
				access = acl;
			if (access.indexOf(action)!=-1)
				found = true;
		}
		if (found == false)
			prefix = null;
		return prefix;
	}

	/**
	 * For a quoted DN, returns the index just after the first quote not preceded by '\\'. For
	 * "\"cn=a\":normal:r" that is 6, the ':' position. Returns -1 if the quote ends the string.
	 * For an unquoted DN, returns the first ':'.
	 */
	static int indexAfterDN(String acl) {
		int placetoReturn = 0;
		if (acl.startsWith("\"")) {
			int place = 0, place2 = 1, closing = 0;
			do {
				place = acl.indexOf("\"",place2);
				if (place!=-1)
				{
					if (acl.charAt(place-1)!='\\') {
						closing = place;
						break;
					}
					else
						place2 = place+1;
				}
			} while(place!=-1);
			placetoReturn = closing+1;
			if (placetoReturn >= acl.length())
				placetoReturn = -1;
		}
		else
			placetoReturn = acl.indexOf(":");

		return placetoReturn;
	}
	/**
	 * Type is compared ignoring case. DNs are compared as LdapName, so spacing and case
	 * differences between equal names do not matter, and an unparsable DN makes the entries
	 * unequal.
	 */
	public boolean equals(Object s)
	{
		AclEntry aclEntry = null;
		boolean is_equal = false;
		if (s instanceof AclEntry)
		{
			aclEntry = (AclEntry)s;
			is_equal = aclEntry.getType() == null ? this.getType() == null : aclEntry.getType().equalsIgnoreCase(this.getType());
			if (is_equal == true)
			{
				try {
					LdapName dn1 = new LdapName(this.getDN());
					LdapName dn2 = new LdapName(aclEntry.getDN());
					is_equal = dn1.equals(dn2);
				} catch (InvalidNameException e) {
					is_equal = false;
				}
				if (is_equal == true)
				{
					is_equal = this.getObjectFilter().equalsIgnoreCase(aclEntry.getObjectFilter());
					if (is_equal)
						is_equal = arePermissionsEqual(aclEntry);
				}
			}
		}
		return is_equal;
	}

	private boolean arePermissionsEqual(AclEntry aclEntry)
	{
		boolean is_equal = false;

		is_equal = areObjectPermissionsEqual(this.getObject(),aclEntry.getObject());
		if (is_equal)
		{
			// Both entries must define rights for exactly the same attribute names.
			if (attrs.size() == aclEntry.attrs.size())
			{
				is_equal = true;
				for(Iterator it = attrs.keySet().iterator(); is_equal && it.hasNext();)
				{
					String key = (String)it.next();
					String value2 = (String)aclEntry.attrs.get(key);
					if (value2 != null)
					{
						is_equal = arePermissionsEqual((String)attrs.get(key), value2);
					}
					else
					{
						is_equal = false;
					}
				}
			}
			else
				is_equal = false;
			if (is_equal)
			{
				is_equal = arePermissionsEqual(this.getNormal(),aclEntry.getNormal());
				if (is_equal)
				{
					String value1 = this.getCritical();
					String value2 = aclEntry.getCritical();

					is_equal = arePermissionsEqual(value1, value2);
					if (is_equal)
					{
						is_equal = arePermissionsEqual(this.getSensitive(),aclEntry.getSensitive());
						if (is_equal)
						{
							is_equal = arePermissionsEqual(this.getRestricted(), aclEntry.getRestricted());
							if (is_equal)
							{
								is_equal = arePermissionsEqual(this.getSystem(), aclEntry.getSystem());
							}
						}
					}
				}
			}
		}

		return is_equal;
	}

	/**
	 * Identical strings, ignoring case, are equal. Otherwise each of a and d must map to the same
	 * action in both, and a right missing from both counts as unequal.
	 */
	private boolean areObjectPermissionsEqual(String string1, String string2)
	{
		boolean flag = true;
		if (!string1.equalsIgnoreCase(string2))
		{
			for(int i = 0; flag && i < OBJECT_RIGHTS.length; i++)
			{
				String value1 = getPermAction(OBJECT_RIGHTS[i], string1);
				String value2 = getPermAction(OBJECT_RIGHTS[i], string2);
				flag = (value1 != null && value2 != null) && value1.equals(value2);
			}

		}
		return flag;
	}


	/**
	 * Same rule over r, w, s and c, so "grant:rwsc" and "grant:rw:grant:sc" are equal.
	 */
	private boolean arePermissionsEqual(String string1, String string2)
	{
		boolean is_equal = true;
		if (!string1.equalsIgnoreCase(string2))
		{
			for(int i = 0; is_equal && i < ATTR_RIGHTS.length; i++)
			{
				String value1 = getPermAction(ATTR_RIGHTS[i], string1);
				String value2 = getPermAction(ATTR_RIGHTS[i], string2);
				is_equal = (value1 != null && value2 != null) && value1.equals(value2);
			}
		}
		return is_equal;
	}

	/**
	 * Sets the 3.2 flag so that action/rights pairs are kept while parsing.
	 */
	static void main(String arg[]) {
		LDAPUtilities.is32orLater = true;
		AclEntry test = new AclEntry("group:CN=SECURITYGROUP,SECAUTHORITY=DEFAULT:object:ad:normal:grant:rwsc:sensitive:rwsc:critical:rwsc");
		System.out.println(test.getDN());
		AclEntry test2 = new AclEntry("group:CN=SECURITYGROUP,SECAUTHORITY=DEFAULT:object:ad:sensitive:rwsc:critical:rwsc:normal:rwsc");
		AclEntry test3 = new AclEntry("group:CN=ANYBODY:normal:rsc:system:rsc:restricted:rsc:critical:deny:rwsc:at.person2:deny:rwsc");
		AclEntry test4 = new AclEntry("group:CN=ANYBODY:normal:rsc:system:rsc:restricted:rsc:at.person:deny:rws");
		System.out.println(test3.equals(test4));
}
}
