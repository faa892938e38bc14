package com.ibm.ldap;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

/**
 * An LDAPCacheResult object uniquely identifies a search 
 * result object being stored in the LDAPCache with a LDAPCacheRequest object.
 */
public class LDAPCacheResult implements Serializable {
    private int ttl;               // the requested time to live of the response in the cache 
    private Calendar expireTime = null;	    // expiration time of cache entry
    private Vector results;

    LDAPCacheResult (Vector results, int ttl) {
	this.ttl = ttl;
	// INFINITE_TTL leaves expireTime null, so the entry never expires. Example: ttl 3600 expires
	// one hour after construction.
	if (ttl != LDAPCacheControl.INFINITE_TTL) {
	    expireTime = Calendar.getInstance();
	    expireTime.add (Calendar.SECOND, ttl);
	} 

	// The vector is stored by reference, not copied.
	this.results = results;
    }

    Calendar getExpireTime () {
	return this.expireTime; 	
    }
  
    Vector getResult () {
        return this.results;
    }

    int getSize () {
	return this.results.size ();
    }

    boolean hasExpired() {
	if (this.expireTime == null) return false;
	
	Calendar currentTime = Calendar.getInstance();
	// Expired only once the expiry instant is strictly in the past.
	return this.expireTime.before (currentTime);
    }

    /**
     * Return a String representation of this CacheResult object.
     * 
     * @return a String representation of this CacheResult object.
     */
    public String toString () {
        StringBuffer sb = new StringBuffer ();
	sb.append ("ttl=" + this.ttl);
	sb.append ("; expireTime=" + 
            (this.expireTime==null?"none":this.expireTime.getTime().toString()));
	sb.append ("; size=" + this.results.size());

	return sb.toString();
    }
}
