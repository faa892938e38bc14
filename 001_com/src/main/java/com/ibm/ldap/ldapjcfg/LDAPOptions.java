/*
 * Holds configuration options in one static map shared by every caller, keyed by option name and
 * holding String, Boolean or char[] values. Callers store values with the set overloads and read
 * them with get, casting the returned Object themselves; getValues renders the whole map as text
 * and clear empties it.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is based on static hashmap
 */
class LDAPOptions 
{
	private static HashMap m_mapper = new HashMap();

	// =========================================================
	// Public get
	// =========================================================
	public static Object get(String type)                       
	{
		return m_mapper.get(type);
	}

	// =========================================================
	// Public set
	// =========================================================
	public static void set(String type, String value)
	{
		m_mapper.put(type, value);                                         
	}

	// =========================================================
	// Public set
	// =========================================================
	public static void set(String type, boolean value)
	{
		// Wraps the flag in a Boolean, so get returns a Boolean object for this key.
		m_mapper.put(type, new Boolean(value));                                         
	}

	// =========================================================
	// Public remove
	// =========================================================
	public static void remove(String type)
	{
		m_mapper.remove(type);                                         
	}

	// =========================================================
	// Public set
	// =========================================================
	public static void set(String type, char[] value)
	{
		// The array reference itself is stored, so later changes the caller makes to the array
		// show through get.
		m_mapper.put(type, value);                                         
	}

	// =========================================================
	// Public getValues to return all of the attribute,value pairs in the hashmap for printing
	// =========================================================
	public static String getValues()                       
	{
		// Both iterators walk the same unchanged map, so they stay in step and only the key
		// iterator's hasNext is checked; the key it returns is discarded.
		Iterator iter_key = m_mapper.keySet().iterator();
		Iterator iter_entry = m_mapper.entrySet().iterator();

		String result = "";
		while (iter_key.hasNext())
		{
			iter_key.next();
			Object value = iter_entry.next();

			// An entry's toString gives key=value, so an entry with key a and value b adds
			// "a=b\n"; an empty map yields an empty string.
			result = result + value.toString();
			result = result + "\n";
		}   
   
		return result;
	}

	// =========================================================
	// Public clear to reset the map
	// =========================================================
	public static void clear()
	{
		m_mapper.clear();
	}
}
