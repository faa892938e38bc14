package com.ibm.ldap;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The LDAPCache class is used to define a cache that can be used by
 * the LDAPCacheControl class. The LDAPCache is used to limit access 
 * over the network by storing out previous requests. It is possible
 * to have two caches in a single application using the same instance 
 * of LDAPCacheControl, but they would not be synchronized.<p>
 * @see com.ibm.ldap.LDAPCacheControl
 *
 */
public class LDAPCache implements Serializable {
    /**
     * A constant (-1) that defines a cache whose size is only limited by the JVM.
     */
    public final static int INFINITE_SIZE = -1;

    /** 
     * The default maximum number of entries in a cache.
     */
    public final static int DEFAULT_SIZE = 1000;

    /**
     * A boolean used to print out debugging information.
     */
    public transient boolean DEBUG = false;

    /**
     * Limit on the total number of result entries held across all requests, or INFINITE_SIZE.
     */
    private int max_size;
    /**
     * Sum of getSize() over cached results, so it counts entries, not requests.
     */
    private int size;
    private boolean force_refresh = false; 
    private Hashtable cache = new Hashtable();
    /**
     * Keys in insertion order, oldest first; eviction takes from the front.
     */
    private Vector queue = new Vector();

    /**
     * Build a cache using DEFAULT_SIZE.
     */
    public LDAPCache () {
        this(DEFAULT_SIZE);
    }

    /**
     * Build a cache with a user defined max_size.
     *
     * @param max_size the maximum number of entries.
     */
    public LDAPCache (int max_size) {
        this.size = 0;
        // force_refresh is still false here, so the initial size is set without a resize pass; it
        // is turned on right after.
        this.putCacheSize (max_size);
        this.force_refresh = true;
    }

    /**
     * Get the size of the cache. This is normally the max_size, but can be in
     * a dynamic state right after putCacheSize is called.
     *
     * @return the size of the cache.
     */
    public long getCacheSize() {
        return this.max_size;
    }

    /**
     * Get a search result from the cache.
     *
     * @param cacheRequest The request used to identify the entry to retrieve.
     * @return the cached result of the search or null of the request was not found
     *         in this cache.
     */
    synchronized Vector getSearchResult (LDAPCacheRequest cacheRequest) { 
        LDAPCacheResult lcr = (LDAPCacheResult) this.cache.get (cacheRequest);
     
        if (lcr == null) {
            return null;
        } else if (DEBUG) {
            System.out.println ("CACHE: Found " + cacheRequest);
            System.out.println ("CACHE: Found Value " + lcr);
        }

        // Expired entries are dropped on lookup, so a stale hit reads as a miss.
        if (lcr.hasExpired()) {
            if (DEBUG) System.out.println ("CACHE: Item has expired");
            this.remove (cacheRequest);
            return null;
        } 

        return lcr.getResult();
    }

    /**
     * Dynamically resize the cache. This is normally used during 
     * connection time to reallocate the maximum bounds of the cache.
     *
     * @param max_size the new maximum number of entries in the cache.
     */ 
    public synchronized void putCacheSize (int max_size) {
        // Shrinking evicts oldest requests until size fits: with max 1000 and size 900, a new max
        // of 500 evicts until size is at most 500.
        this.max_size = max_size;

        // if this is not the initial allocation, try to resize it.
        if (this.force_refresh) {
            this.resize_cache (0);
        }
    }

    /**
     * Store the results of a search in the cache. 
     * The ttl is calculated by LDAPCacheControl.
     *
     * @param cacheRequest the key used to represent the cache object.
     * @param searchResult a Vector of search results.
     * @param ttl a ttl of the cache in seconds.
     */ 
    synchronized void putSearchResult (LDAPCacheRequest cacheRequest, Vector searchResult, int ttl) {
        if (DEBUG) 
            System.out.println ("CACHE: Adding (size=" + searchResult.size() + ", ttl=" + ttl + ") ");
        
        // make sure we have enough room in the cache to add the result object
        if (this.max_size != INFINITE_SIZE) {
            // A result larger than the whole cache is never stored. For example, 1200 entries
            // against max 1000 is skipped.
            if (searchResult.size() > max_size) {
                if (DEBUG) System.out.println ("CACHE: Too many entries in result set");
                return;
            } else if (size + searchResult.size() > max_size) {
                this.resize_cache (searchResult.size());
            }
        } else {
            // With no size limit, only expired entries are ever removed.
            this.refresh ();
        }

	LDAPCacheResult newlcr = new LDAPCacheResult (searchResult, ttl);

        // update the cacheRequest Key to add the ttl 
        cacheRequest.putExpireTime (newlcr);

        if (DEBUG) 
            System.out.println ("CACHE: Adding " + cacheRequest);

        this.remove (cacheRequest);
        this.size += searchResult.size();
        this.cache.put (cacheRequest,newlcr);
        this.queue.addElement (cacheRequest);
    }

    // removes all expired entries from the cache
    private void refresh () {
        if (DEBUG) System.out.println("CACHE: refreshing...");
        Enumeration e = this.cache.keys();
        while (e.hasMoreElements()) {
            LDAPCacheRequest lcr = (LDAPCacheRequest) e.nextElement();
            if (lcr.hasExpired()) this.remove (lcr);
        }
    }

    /**
     * Tolerates a key that is not in the table: size is only reduced when a result was found, but
     * the queue is still cleaned.
     */
    private void remove (LDAPCacheRequest cacheRequest) {
        LDAPCacheResult lcr = (LDAPCacheResult) this.cache.remove (cacheRequest);

        if (DEBUG)
            System.out.println ("CACHE: Removing (size=" + (lcr == null ? 0 : lcr.getSize()) + ") " + cacheRequest);
        
        if (lcr != null)
            this.size = this.size - lcr.getSize();

        this.queue.removeElement (cacheRequest);
    }

    //  need to insert the needed size hole into the cache
    private void resize_cache (int size_needed) {
        // Expired entries are removed first, so live entries are evicted only if that frees too
        // little room.
        this.refresh ();

        if (DEBUG) System.out.println ("CACHE: resizing (current size=" + this.size + ", need=" + size_needed + ")...");
        if (this.max_size == INFINITE_SIZE || this.size + size_needed <= this.max_size) return;

        // evict the oldest entries until the needed room is free
        while (this.size + size_needed > this.max_size) {
            // Stops when nothing is left to evict, even if the limit is still exceeded.
            if (this.queue.size () <= 0) return;
            this.remove ((LDAPCacheRequest) this.queue.firstElement());
        }
        if (DEBUG) System.out.println ("CACHE: resized to " + this.size);
    }

    /**
     * Get context information about the cache.
     * @return the state of the cache.
     */
    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append ("Cache:\n\tMaximum Size: " + this.max_size +
                   "\n\tCurrent Size: " + this.size +
                   "\n");

        if (this.queue.size() > 0) {
            sb.append ("\nQueue:\n");
            Enumeration e = this.queue.elements();
            while (e.hasMoreElements()) {
		LDAPCacheRequest lcr = (LDAPCacheRequest) e.nextElement();
	        sb.append ("\t" + lcr + "\n");
	    }
        } else {
            sb.append ("\nQueue: empty\n");
        }
        return sb.toString();
    }
}
