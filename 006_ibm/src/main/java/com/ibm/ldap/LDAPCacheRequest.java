/*
 * Holds the identity of one cached search: the server, bind DN, base DN, filter, scope, deref
 * setting, attribute list and controls. The constructor copies these inputs and computes the hash
 * once through rehash. The base DN becomes a case-insensitive CompoundName, and equals and
 * hashCode use only these search fields. The expireTime field, set later by putExpireTime and read
 * by hasExpired, is left out of both, so setting it never changes where the key sits in a
 * Hashtable.
 */
package com.ibm.ldap;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NamingException;

/**
 * An LDAPCacheRequest object uniquely identifies a search 
 * result object being stored in the LDAPCache.
 * The LDAPCacheRequest is made up of the server, the bind DN and the search parameters.
 */
public class LDAPCacheRequest implements Serializable {
    private String host;
    private int port;
    private String bindDN;
    private Name dn;	
    private String filter;    
    private int scope;
    private int derefAliases;
    private String[] attributes;
    private LDAPControl[] controls;
    /**
     * Cached result of rehash. It stays correct only because no identity field changes after the
     * constructor.
     */
    private int hash;
    private Calendar expireTime = null;

    /**
     * Each String argument except dn is copied with new String, so a null host, bindDN or filter
     * throws NullPointerException. attributes and controls may be null and then stay null.
     */
    LDAPCacheRequest (String host, int port, String bindDN, String dn, 
		      String filter, int scope, int derefAliases, 
		      String[] attributes, LDAPControl[] controls) 
	throws NamingException
    {
	this.host	= new String (host);
	this.port	= port;
	this.bindDN	= new String (bindDN);
	this.dn		= this.createDNName(dn);
        this.filter	= new String (filter);
	this.scope	= scope;
	this.derefAliases	= derefAliases;

	if (attributes != null) {
            this.attributes = new String [attributes.length];
            for (int i=0; i<attributes.length; i++) {
                this.attributes[i] = new String (attributes[i]);
	    }
        }

	if (controls != null) {
            this.controls = new LDAPControl[controls.length];
	    for (int i=0; i<controls.length; i++) {
                // Controls are cloned so that a caller reusing its own array cannot alter a stored
                // key.
                this.controls[i] = (LDAPControl) controls[i].clone();
	    }
        } 

        this.rehash();
    }

    private CompoundName createDNName (String name) 
	throws NamingException
    {
        Properties p = new Properties();
      
        // These DN parse rules read comma-separated components right to left, ignore case and trim
        // blanks, so "CN=a, o=b" and "cn=a,o=b" give equal names.
        p.put ("jndi.syntax.direction", "right_to_left");
        p.put ("jndi.syntax.separator", ",");
        p.put ("jndi.syntax.ignorecase", "true");
        p.put ("jndi.syntax.beginquote", "\"");
        p.put ("jndi.syntax.separator.ava", "+");
        p.put ("jndi.syntax.separator.typeval", "=");
        p.put ("jndi.syntax.escape", "\\");
        p.put ("jndi.syntax.trimblanks", "true");

        return new CompoundName (name, p);
    }

    /**
     * Determine if another LDAPCacheRequest has the same value.
     * 
     * @return a boolean value to dictate if object is identical to this CacheRequest.
     */
    public boolean equals(Object o) {
	if (this == o) return true;

	if (! (o instanceof LDAPCacheRequest) ) {
	    return false;
	} 

	LDAPCacheRequest obj = (LDAPCacheRequest) o;

	if (! this.dn.equals (obj.dn)) return false;
	if (! this.filter.equals (obj.filter)) return false;
	if (! this.bindDN.equals (obj.bindDN)) return false;
	if (! this.host.equals (obj.host)) return false;
	if (this.port != obj.port) return false;
	if (this.scope != obj.scope) return false;
	if (this.derefAliases != obj.derefAliases) return false;

	// Attributes, and then controls, must match element by element in order. [cn,sn] and [sn,cn]
	// are therefore different keys, even though rehash gives them the same hash.
	if (this.attributes != null) {
	    if (obj.attributes == null) return false;	
    	    if(this.attributes.length != obj.attributes.length) return false;
    	    for (int i=0; i<this.attributes.length; i++) {
	        if(!this.attributes[i].equals(obj.attributes[i]))
		    return false;
	    }
        } else if (obj.attributes != null) return false;
	
	if (this.controls != null) {
	    if (obj.controls == null) return false;	
    	    if(this.controls.length != obj.controls.length) return false;
    	    for (int i=0; i<this.controls.length; i++) {
	        if(!this.controls[i].equals(obj.controls[i]))
		    return false;
	    }
        }  else if (obj.controls != null) return false;

	return true;
    }

    boolean hasExpired() {
	// A null expireTime, which a result with an infinite ttl leaves unset, means the key never
	// expires. Otherwise the key expires once its stored time is strictly before now.
	if (this.expireTime == null) return false;
	
	Calendar currentTime = Calendar.getInstance();
	return this.expireTime.before (currentTime);
    }

    /**
     * Get the hashcode value of this object.
     * 
     * @return the hashcode value of this object.
     */
    public int hashCode() {
        return this.hash;
    }
    
    void putExpireTime (LDAPCacheResult value) {
	// Keeps a reference to the result's own Calendar.
	this.expireTime = value.getExpireTime ();
    }

    private void rehash() {
	// Because XOR ignores order and cancels repeats, [cn,cn] hashes the same as a null attribute
	// list; equals still tells those two apart.
	this.hash = this.host.hashCode() ^
                    this.port ^
                    this.bindDN.hashCode() ^
                    this.dn.hashCode() ^
                    this.filter.hashCode() ^
                    this.scope ^
                    this.derefAliases;

	if (this.attributes != null) {
            for (int i=0; i<this.attributes.length; i++) {
                this.hash ^= this.attributes[i].hashCode();
	    }
        }

	if (this.controls != null) {
            for (int i=0; i<this.controls.length; i++) {
                this.hash ^= this.controls[i].hashCode();
	    }
        }
    }

    /**
     * Return a String representation of this CacheRequest object.
     * 
     * @return a String representation of this CacheRequest object.
     */
    public String toString () {
        StringBuffer sb = new StringBuffer ();
	    // The output looks like an LDAP URL, host:port (bindDN)/dn?attrs?scope?filter?, followed
	    // by a braced block with deref, whether controls exist, the expiry and the hash.
	    sb.append (host+":"+port+" ("+bindDN+")"+"/"+dn.toString()+"?");

	if (this.attributes != null){
	    for (int i=0; i<this.attributes.length; i++) {
		if (i > 0) sb.append (",");
	        sb.append (this.attributes[i]);
	    }
        }

	sb.append ("?"+scope+"?"+filter+"?");
	sb.append ("{deref:"+derefAliases);
	sb.append (";controls:"+ (this.controls==null?"no":"yes"));
	sb.append (";expireTime:"+ (this.expireTime==null?"none":this.expireTime.getTime().toString()));
	sb.append (";hash:"+hash+"}");

	return sb.toString();
    }
}
