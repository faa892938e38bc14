package com.ibm.ldap;

import java.util.Vector;

/**
 * The LDAPCacheControl class defines behavior of caching information
 * per LDAP connection.  This is an input parameter that is used on every 
 * search to an LDAPServer.
 *
 * @see com.ibm.ldap.LDAPCache
 *
 */
public class LDAPCacheControl {
    /**
     * A constant (-1) for a time to live that never expires.
     */
    public final static int INFINITE_TTL = -1;

    /**
     * A constant (0) for a time to live that keeps results out of the cache.
     */
    public final static int REALTIME_TTL = 0;

    /**
     * A constant that defines the default time to live in seconds.
     */
    public final static int DEFAULT_TTL = 3600;  //3600 seconds = 1 hour


    private LDAPCache cacheRef;
    private int ttl;               // the requested time to live of the response in the cache 
    private boolean honorServerTTL;
    private boolean readFlag;
    private boolean writeFlag;

    /**
     * Build a cache control object. The default ttl is 3600 seconds
     * (1 hour), and honorServerTTL, readFlag and writeFlag are all
     * set to true. The ttl of this control is used when caching a
     * search result if there is no server ttl or honorServerTTL
     * is set to false.
     * <p>
     * @param cacheRef a reference to the LDAPCache object to use.
     * @exception LDAPCacheException if the cacheRef is null.
     * @see com.ibm.ldap.LDAPCache
     */  
    public LDAPCacheControl (LDAPCache cacheRef) throws LDAPCacheException {
        if (cacheRef == null) {
            // The message comes from LDAPException's description table.
            throw new LDAPCacheException (LDAPException.getDescription (107));
        }

        this.cacheRef = cacheRef;
        this.putTTL (DEFAULT_TTL);
        this.putHonorServerTTL (true);
        this.putReadFlag (true);
        this.putWriteFlag (true);        
    }

    /**
     * Asks the server for its ttl attribute only when its value could be used, i.e. when honoring
     * server ttl and writing. A null list means all attributes and is returned unchanged. Example:
     * {"cn"} becomes {"cn","ttl"}; {"cn","TTL"} is returned as is.
     */
    String[] addTTL (String[] attrs) {  
	if (attrs == null || honorServerTTL == false || writeFlag == false) return attrs;
        
        for (int i=0; i<attrs.length; i++) {
            if (attrs[i].equalsIgnoreCase ("ttl")) return attrs;
        }

	String[] newAttrs = new String [attrs.length+1];
	System.arraycopy (attrs, 0, newAttrs, 0, attrs.length);
	newAttrs[attrs.length] = "ttl";

	return newAttrs;
    }

    /**
     * Get the honorServerTTL toggle setting.
     *
     * @return the status of the honorServerTTL toggle.
     */
    public boolean getHonorServerTTL() {
	return this.honorServerTTL;
    }

    /**
     * Get the read toggle setting.
     *
     * @return the status of the readFlag toggle.
     */
    public boolean getReadFlag() {
	return this.readFlag;
    }

    Vector getSearchResult (LDAPCacheRequest cacheRequest) {
        Vector v = null;

        // With reading off this returns null, the same as a cache miss.
        if (this.readFlag) {
            v = this.cacheRef.getSearchResult (cacheRequest);
        }
        return v;        
    }

    /**
     * Get the time to live used when no server ttl is honored.
     * @return the current ttl. 
     */
    public int getTTL() {
        return this.ttl;
    }

    /**
     * Get the write flag setting.
     *
     * @return the status of the writeFlag toggle.
     */
    public boolean getWriteFlag()
    {
	return this.writeFlag;
    }

    /**
     * Update the honorServerTTL setting. If set to true, ttl is
     * added to the requested attributes of a search and a ttl
     * returned by the server is used when caching the result.
     * If set to false the control will use the value in ttl when
     * caching the search result.
     * <p> 
     * The default for this value will be true.
     * <p> 
     * @param honorServerTTL whether to use the ttl returned by the server.
     */
    public void putHonorServerTTL(boolean honorServerTTL) {
	this.honorServerTTL = honorServerTTL;
    }

    /**
     * Set the read toggle.
     *
     * @param readFlag the value to set readFlag.
     */
    public void putReadFlag(boolean readFlag) {
	this.readFlag = readFlag;
    }

    void putSearchResult (LDAPCacheRequest cacheRequest, Vector searchResult, 
                         int serverTTL) {
        
	int localTTL = this.ttl;

	// Nothing is cached with writing off, whatever the ttls.
	if (writeFlag == false) return;

	// A negative serverTTL means the server gave none; a server ttl of 0 is honored too and keeps
	// the result out of the cache.
	if (honorServerTTL && serverTTL>=0) {
            localTTL = serverTTL;
        }

	// REALTIME_TTL results are never stored; INFINITE_TTL passes through and yields an entry with
	// no expiry.
	if (localTTL != REALTIME_TTL) {
            this.cacheRef.putSearchResult (cacheRequest, searchResult, localTTL);
        }
    }
    /**
     * Update the time to live. 
     * This value is only used if not provided by the server
     * or honorServerTTL is set to false.
     *
     * @param ttl the new time to live in seconds. To cache 
     *        all response from the server, use LDAPCacheControl.INFINITE_TTL
     * @see com.ibm.ldap.LDAPCache
     */  
    public void putTTL (int ttl) {
        this.ttl = ttl;
    }

    /**
     * Set the write flag value. If writeFlag is true this control
     * will cache search results.  Otherwise it will not.
     *
     * @param writeFlag the value to set writeFlag.
     */
    public void putWriteFlag(boolean writeFlag) {
	this.writeFlag = writeFlag;
    }
}
