/*
 * Holds two untyped objects in the public fields first and last, set by the constructor.
 */
package com.ibm.ldap.ldapjcfg;

class Pair
{
	public Object first;
	public Object last;

	public Pair(Object o1, Object o2)
	{
		first = o1;
		last  = o2;
	}
}
