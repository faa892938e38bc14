/*
 * Holds one search entry: its DN, its attribute set, a referral flag and a URL formed from the
 * server's host and port. The attributes are cloned on read, so callers can't change the stored
 * set.
 */
package com.ibm.ldap;

import java.io.Serializable;

import javax.naming.directory.Attributes;

public class LDAPSearchResult implements Serializable {
	private String dn = null;
	private Attributes attributes = null;
	private String url = null;
	private boolean referral = false;

        LDAPSearchResult(String dn, Attributes attributes, boolean referral, String host, int port) {
		this.dn = dn;
		this.attributes = attributes;
		this.referral = referral;

		url= new StringBuffer("ldap://").append(host).
			append(":").append(port).append("/").append(dn).toString();
	}
        public Attributes getAttributes() {
		return(attributes == null ? null : (Attributes)attributes.clone());
	}
        public String getDN() {
		return(dn == null ? null : new String(dn));
	}

        public String getURL() {
		return(url == null ? null : new String(url));
	}
        public boolean isReferral() {
		return(referral);
	}
        public String toString(){
		return(new StringBuffer("").append(dn).append("; attributes:").
			append(attributes).append("; referral:").append(referral).
			append("; url:").append(url).append("\n").toString());
	}
}
