/*
 * Turns the responses of one LDAP search into an enumeration of LDAPSearchResult and
 * LDAPSearchReference objects, read either live from a connection or from a cached vector. Live
 * reading is lazy: hasMore calls retrieveBatch, which pulls packets through ops.recv and
 * parseResult into the elements queue until a batch is full or the done packet arrives. A
 * reference at the head of the queue is followed through a nested enumeration built from the saved
 * search parameters. When the cache is being written, each result is also copied to savedResults
 * and stored once a successful done packet arrives.
 */
package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.ldap.ldapv3.PartialAttributeListSeq;
import com.ibm.ldap.ldapv3.SearchResultDone;
import com.ibm.ldap.ldapv3.SearchResultEntry;
import com.ibm.ldap.ldapv3.SearchResultReference;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/**
  * This class is a hybrid of <code>NamingEnumeration</code> with LDAP stuff.
  */
public class LDAPSearchEnumeration implements Enumeration {
        /**
         * Queue of decoded results not yet returned; next takes from the front and parseResult
         * appends at the back.
         */
        private Vector elements = null;
        /**
         * Copy of every result kept for the cache; it is non-null only while a cache write is
         * pending.
         */
        private Vector savedResults = null;
        /**
         * True until the done packet is parsed or close is called; while true, the server may
         * still send more.
         */
        private boolean receiveInProgress;
        /**
         * Message ID of the search whose responses recv collects and abandon cancels; it is set
         * through setPacketID.
         */
        private int pktID = 0;

        private LDAP ops;
        private LDAPConnection ioc = null;

        /**
         * Whether ttl attribute values are collected into minTTL; the value comes from the cache
         * control's honor-server-TTL flag.
         */
        private boolean checkTTL = false;
        private boolean ttlAdded = false;
        /**
         * Smallest ttl value seen so far, or -1 if none; it is passed to the cache along with the
         * saved results.
         */
        private int minTTL = -1;

        private LDAPCacheControl cacheControlRef = null;
        private LDAPCacheRequest cacheRequest = null;
        /**
         * The done packet of the search, kept so that hasMore can hand it to LDAP.parseResult once
         * everything has been returned.
         */
        private SearchResultDone srd = null;
        private boolean referral = false;

        /**
         * Nested enumeration over a followed reference; while it is set, hasMore and next serve
         * from it first.
         */
        private LDAPSearchEnumeration refEnum = null;
        /**
         * Scratch list handed to every recv call for this search.
         */
        Vector receivedMsgs = new Vector();

	private static final boolean DEBUG = false;

	/* memento */
	private String baseObject;
	/**
	 * These search parameters, together with baseObject, are passed again to ops.searchReference
	 * when a reference is followed.
	 */
	private int scope;
	private String filter;
	private String[] attributes;
	private int derefAliases;
	private long sizelimit;
	private int timelimit;
	private boolean typesOnly;


	/* if you change anything here - check the 2nd constructor too! */
        LDAPSearchEnumeration(LDAP ops, LDAPConnection ioc,
		LDAPCacheRequest cacheRequest, boolean ttlAdded,
                String baseObject, int scope, String filter,
                String[] attributes, int derefAliases, long sizelimit,
                int timelimit, boolean typesOnly, boolean referral) {
                // Live enumeration: nothing is read yet, and the first hasMore call starts
                // reading.
                this.receiveInProgress = true;
                this.elements = new Vector();
                this.ops = ops;
                this.ioc = ioc;
                this.ttlAdded = ttlAdded;

		this.baseObject = baseObject == null ? null : new String(baseObject);
                this.scope = scope;
		this.filter = filter == null ? null : new String(filter);
		// The array is copied so that later edits to the caller's array don't change a followed
		// referral search.
		this.attributes = attributes == null ? null : attributes.clone();
                this.derefAliases = derefAliases;
                this.sizelimit = sizelimit;
                this.timelimit = timelimit;
                this.typesOnly = typesOnly;
                this.referral = referral;

                // Cache control is used only when a cache request was given; with a null
                // cacheRequest, no results are saved.
                cacheControlRef = cacheRequest == null ? null 
			: ops.cacheControlRef;

                // if writing, add results to "savedResults" as we go
                // read them off of the server
                if (cacheControlRef != null && cacheControlRef.getWriteFlag()) {
                    // Only a writing cache gets savedResults; a read-only cache control leaves it
                    // null, so addResult and parseResult skip saving.
                    savedResults = new Vector();
                    checkTTL = cacheControlRef.getHonorServerTTL();
                    this.cacheRequest = cacheRequest;
                }
        }


	/**
	 * initialize from cached data
	 * if you change anything here - check the 1st constructor too!
	*/
	LDAPSearchEnumeration(Vector searchResults, LDAP ops,
                String baseObject, int scope, String filter,
                String[] attributes, int derefAliases, long sizelimit,
                int timelimit, boolean typesOnly, boolean referral) {

                // Cached enumeration: receiving is off, so retrieveBatch never reads, and ioc
                // stays null because no packet is decoded here.
                this.receiveInProgress = false;
		// The cached vector is cloned so that consuming elements does not empty the cache's own
		// copy; the result objects themselves are shared.
		this.elements = (Vector)searchResults.clone();
                this.ops = ops;

 		this.baseObject = baseObject == null ? null : new String(baseObject);
                this.scope = scope;
		this.filter = filter == null ? null : new String(filter);
		this.attributes = attributes == null ? null : attributes.clone();
                this.derefAliases = derefAliases;
                this.sizelimit = sizelimit;
                this.timelimit = timelimit;
                this.typesOnly = typesOnly;
                this.referral = referral;
        }

       /**
        * Decodes bytes as modified UTF-8 by prefixing a two-byte big-endian length for
        * DataInputStream.readUTF; for 300 bytes the prefix is 0x01, 0x2C. Malformed input throws
        * UTFDataFormatException, an IOException that the callers catch.
        */
       private String UTFstring(byte data[]) throws IOException {
                byte b[] = new byte[data.length + 2];

                b[0] = (byte) ((data.length & 0xFF00)>>8);
                b[1] = (byte) (data.length & 0x00FF);
                System.arraycopy(data, 0, b, 2, data.length);

                ByteArrayInputStream fSIn = new ByteArrayInputStream(b);
                DataInputStream fDIn = new DataInputStream(fSIn);

                return fDIn.readUTF();
        }

        private void addResult(SearchResultEntry result) throws IOException {
		String dn;
		Attributes attrSet;

		try {
                	// The DN is tried first as modified UTF-8.
                	dn = UTFstring(result.objectName);
		} catch (IOException ioe) {
			// On failure, every byte with the high bit set is overwritten in place with
			// ops.utfChar, which changes result.objectName itself, and the result is decoded as
			// standard UTF-8.
			replaceChars(result.objectName);
	     		byte[] var = result.objectName;
                	dn = new String(var,"UTF8");

		}

                attrSet = getAttributeSet(result);

		// Host and port in the result's URL come from the connection this enumeration reads.
		LDAPSearchResult newResult = 
			new LDAPSearchResult(
		    		dn, attrSet,referral, ioc.getHost(), ioc.getPort());

		elements.addElement(newResult);
		if(savedResults != null)
			savedResults.addElement(newResult);
        }
        /**
         * References are queued in arrival order along with entries, so hasMore meets them in the
         * order the server sent them.
         */
        private void addResult(
                SearchResultReference result) throws IOException {
		LDAPSearchReference lsr = new 
				LDAPSearchReference(result.elements());
                elements.addElement(lsr);
		if(savedResults != null)
			savedResults.addElement(lsr);
        }

        /**
         * Abandon is sent only while the search is still receiving; afterwards all references are
         * dropped and queued results are discarded.
         */
        public void close() throws ASN1Exception, IOException{

                if (receiveInProgress) {
                        // LDAP can't do abandon for us if we're chasing
                        // referrals because it doesn't have a handle for
                        // the referral connection.
                        if (refEnum != null) {
                                refEnum.close();
                        }
                        ops.abandon(ioc, pktID);
                }
                receiveInProgress = false;
                cacheRequest = null;
                cacheControlRef = null;
                savedResults = null;
                ops = null;
                receivedMsgs = null;
                refEnum = null;

		if(elements != null)
			elements.removeAllElements();
        }


        /**
         * Finalization only drops references; unlike close, it sends no abandon to the server.
         */
        protected void finalize() throws IOException, ASN1Exception {
                ops = null;
                receiveInProgress = false;
                cacheRequest = null;
                cacheControlRef = null;
                savedResults = null;
                refEnum = null;
                receivedMsgs = null;
		elements = null;
        }

        /**
         * Builds a case-insensitive attribute set with BasicAttributes(true), so IDs that differ
         * only in case name one attribute.
         */
        private Attributes getAttributeSet(SearchResultEntry result) 
			throws IOException {
                Attributes attrSet = new BasicAttributes(true);
                Enumeration e = result.attributes.elements();
                Object temp = null;
                String temp2 = null;
		int TTL = -1;
                while (e.hasMoreElements()) {
                        PartialAttributeListSeq pal = (PartialAttributeListSeq)e.nextElement();
			String id;

			try {
                        id = UTFstring(pal.type);
			} catch (IOException ioe) {
				// This is the same fallback as for the DN, but the cleaned type is decoded again
				// with UTFstring, so a second failure propagates as an IOException.
				replaceChars(pal.type);
                        	id = UTFstring(pal.type);
				
			}

                        BasicAttribute a = new BasicAttribute(id);
			Enumeration e2 = pal.vals.elements();
                        while (e2.hasMoreElements()) {
				// With outputConversion off, every value stays a byte array.
				if(ops.outputConversion) {
					// Values stay raw bytes for a version 3 ID ending in ;binary, or for an ID
					// listed, lower-cased, in ops.binaryAttrs.
					if (ops.version == 3 && 
						id.endsWith(";binary")) {
						a.add((byte[])e2.nextElement());
					} else if(ops.binaryAttrs.containsKey(
						    id.toLowerCase())) {
						a.add((byte[])e2.nextElement());
					} else {
						try {
							// we try to do a UTF convertion
							temp = (byte[])e2.nextElement();
							// Other values are tried as UTF-8 strings; if decoding fails, the raw
							// byte array is added instead.
							temp2 = UTFstring((byte[])temp);
							a.add(temp2);
						} catch (IOException ex2) {
							a.add(temp);
						}
					}	
				} else
					a.add((byte[])e2.nextElement());
				    
                        }
			// temp2 holds the last value decoded as a string, so a single-valued ttl of "300"
			// gives TTL 300; minTTL keeps the lowest, so 300 followed by 120 leaves 120.
			if( checkTTL && id.equalsIgnoreCase("ttl")) {
				TTL = Integer.parseInt(temp2);
				if(minTTL < 0 || TTL < minTTL)
					minTTL = TTL;

				// add it to the attributes only if we ordered
				// it as an attribute.  Otherwise, just use
				// it to benchmark for the cache.
				if(!ttlAdded) {
					// The ttl attribute joins the set only when ttlAdded is false; either way, its
					// value has already fed minTTL.
					attrSet.put(a);
				}
			} else {
                        	attrSet.put(a);
			}
                }
                return attrSet;
        }

	SearchResultDone getSearchResultDone() {
		return(srd);
	}

        /**
         * Serves from a followed reference's nested enumeration until it runs dry, then resumes
         * this search.
         */
        public boolean hasMore() throws IOException, ASN1Exception, NamingException, LDAPException {
                if (refEnum != null) {
                        if(refEnum.hasMore()) {
                                return(true);
			}

                        refEnum = null;
                }

                // This call may block on the server when the queue is empty and the search is
                // still running.
                retrieveBatch(); // fetch the next round, if needed

                if (elements.size() != 0) {
                	Object o = elements.firstElement();
			if (!(o instanceof LDAPSearchResult)) {
                        	// this is a search reference and we're following so
                        	// make an enumeration out of it and try to retrieve
                       		// our data this way.
				try {
                        		// A reference at the head is replaced by a nested search built
                        		// from it and the saved parameters; the recursive call then
                        		// reports on that search.
                        		refEnum = ops.searchReference(
                                	(LDAPSearchReference)o,
                                	baseObject, scope, filter, attributes,
                                	derefAliases, sizelimit, timelimit, typesOnly);
						elements.removeElementAt(0);

                        		return(hasMore());
				} catch (LDAPReferralException e) {
					// The failing reference is removed before rethrowing, so the next call moves
					// past it rather than failing on it again.
					elements.removeElementAt(0);
					throw e;
				}
                	}
                }

                // if we have no more to return and we're still receiving, 
                // there's more to the results after we handle this batch.

                if (receiveInProgress == true) {
                        // Still receiving means either retrieveBatch queued at least one element
                        // or more packets are due.
                        return true;
                }

                if (elements.size() > 0) {
                        return true;
                }

		// This is reached only when everything has been returned, and the done packet goes to
		// LDAP.parseResult; for a cached enumeration, srd is null.
		LDAP.parseResult(srd);
                return(false);
        }


        /**
         * Enumeration form of hasMore: any exception is swallowed and reported as no more
         * elements.
         */
        public boolean hasMoreElements() {
		try {
			return(hasMore());
		} catch (Exception e) {
                }
                return false;
        }

        public Object next() throws IOException, ASN1Exception, NamingException, LDAPException {
                // hasMore also fetches the next batch and opens any reference at the head, so it
                // must run before the queue is read.
                if (!hasMore()) {
                        throw new NoSuchElementException();
                }

                if (refEnum != null) {
                        // After hasMore returns true, a non-null refEnum holds the next element.
                        return refEnum.next();
                }
                 // should always be at least one element in the list.
                Object retObject = elements.firstElement();
                elements.removeElementAt(0);
                return retObject;
        }

        /**
         * Wraps any checked failure of next in a NoSuchElementException that keeps the original
         * message.
         */
        public Object nextElement() {
                try {
                        return next();
                } catch (Exception e) {
                        throw new NoSuchElementException(e.toString());
                }
        }

        /**
         * Routes one received packet: entries and references are queued, and the done packet ends
         * receiving.
         */
        private void parseResult(Object ob) throws ASN1Exception, IOException {
                if (ob instanceof SearchResultEntry) {
			addResult((SearchResultEntry)ob);
                } else if (ob instanceof SearchResultReference) {
                        addResult((SearchResultReference)ob);
                } else if (ob instanceof SearchResultDone) {
			srd = (SearchResultDone)ob;
                        if (savedResults != null) {
				// Saved results go to the cache, with minTTL, only on result code 0, so a failed
				// search is not cached.
				if(srd.resultCode == 0 )
                                	cacheControlRef.putSearchResult(
						cacheRequest, savedResults, minTTL);
                        }
                        // Receiving stops and the cache state is dropped here, so close sends no
                        // abandon and later packets aren't saved.
                        receiveInProgress = false;
			cacheRequest = null;
			cacheControlRef = null;
			savedResults = null;
			// ops stays: a reference read along with the done packet
			// is still followed on it in hasMore.
			receivedMsgs = null;
                }
        }

	/**
	 * Overwrites every byte from 0x80 up, which is negative as a Java byte, with ops.utfChar, so
	 * the array becomes single-byte text.
	 */
	private void replaceChars(byte[] data) {
		for(int x=0; x<data.length; x++) {
                	if(data[x] < 0) {
				data[x] = (byte)ops.utfChar;
			}
		}
	}

	/**
	 * Does nothing while queued results remain or after the done packet, so each call reads at
	 * most one batch.
	 */
	void retrieveBatch() throws ASN1Exception, IOException {
		 if(!receiveInProgress || elements.size() > 0)
			return;

                // Reads until the queue holds ops.batchSize elements or the done packet arrives,
                // and a batchSize of 0 reads the whole search. With batchSize 10, eleven entries
                // arrive as a batch of 10 and then, once those are drained, a second read of one
                // entry plus the done packet.
                while (receiveInProgress && 
			(elements.size() < ops.batchSize || ops.batchSize == 0)) {
			Object o = null;
                   	o = ops.recv(ioc, pktID, receivedMsgs);

                	parseResult(o);
                }
        }
	/**
	 * recv and abandon both use this ID, so it should be set before the first hasMore call.
	 */
	void setPacketID(int id) {
		pktID = id;
	}
}
