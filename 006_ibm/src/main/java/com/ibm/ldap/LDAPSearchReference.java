/*
 * Holds the referral URLs of one search reference as strings, decoding each raw value from UTF-8
 * when it is built. getElements enumerates the internal vector directly, while getVector hands out
 * a shallow copy. toString joins the URLs with single spaces, so two URLs a and b give "a b".
 */
package com.ibm.ldap;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
  * This class is a vector of strings that are referrals of the client.
  */
public class LDAPSearchReference implements Serializable {
        private Vector searchRef = null;

        /**
         * Each element must be a byte array; anything else fails the cast.
         */
        LDAPSearchReference(Enumeration inList) throws IOException{
                searchRef = new Vector();
		 while (inList.hasMoreElements()) {
			searchRef.addElement(new 
			String((byte[])inList.nextElement(),"UTF8"));
		}
        }
        public Enumeration getElements() {
                return searchRef.elements();
        }
        public Vector getVector() {
                return (Vector)searchRef.clone();
        }
        public String toString() {
		 StringBuffer tempStr = new StringBuffer();
                        for (int x=0; x < searchRef.size(); x++) {
                                if (x > 0)
					tempStr.append(" ");
                                tempStr.append(searchRef.elementAt(x));
                        }
                return tempStr.toString();
        }
}
