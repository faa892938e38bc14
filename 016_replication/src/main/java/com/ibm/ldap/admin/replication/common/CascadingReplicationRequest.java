package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 * This class implements a request to the directory for cascading replication extended operations.
 */

public class CascadingReplicationRequest implements ExtendedRequest {

   //
   // Class constants
   //
   public static final int QUIESCE = 0 ;
   public static final int UNQUIECSE = 1 ;
   public static final int REPLICATENOW = 2 ;
   public static final int WAITFORREPLICATION = 3 ;

   //
   // Instance variables
   //
   private int iAction ;
   private int iTimeout ;
   private String strSubtreeDN ;

   /**
    * This constructor takes the dn of the subtree to be operated on, the action to be performed, and the timeout 
	* of the requested operation. The values for the action are QUIESCE, UNQUIECSE, REPLICATENOW, and WAITFORREPLICATION.
    *
    * @param iAction Int action to be performed  -- QUIESCE, UNQUIECSE, REPLICATENOW, WAITFORREPLICATION.
    * @param iTimeout Int timeout of request.
    * @param strSubtreeDN String subtree to operate against.
    */
   public CascadingReplicationRequest(int iAction, int iTimeout, String strSubtreeDN)  {
      // The action and timeout are not range-checked here, so any int is encoded as given.
      this.iAction = iAction ;
      this.iTimeout = iTimeout ;
	  this.strSubtreeDN = strSubtreeDN ;
   } 

   /**
    * This method gets the object id of the request. This object id will be the cascading replication extended op.
	*
	* @return String OID that will be used for extended op.
    */
   public String getID()  {
      // All four actions share this one OID; the encoded action value tells them apart.
      return "1.3.18.0.2.12.15" ;
   } 

   /**
    * Get the encoded value for this extended request.
    *
    * @return byte[] BER encoded values in byte array.
    */
   public byte[] getEncodedValue()  {

      // Local variables
      BEREncoder enc = null ;
	  enc = new BEREncoder() ;
      byte[] bEncoded = null ;
      int iMessageSeq ;
           
      try {

		  // The sequence is positional: action, subtree DN, then timeout. Reordering these calls
		  // changes the encoded value.
		  iMessageSeq = enc.encodeSequence() ;
		  enc.encodeInteger(iAction) ;
		  // The DN is sent as UTF-8 bytes. A null subtree DN fails here and is reported through
		  // the IllegalStateException below.
		  enc.encodeOctetString(strSubtreeDN.getBytes("UTF8")) ;
		  enc.encodeInteger(iTimeout) ;
	      enc.endOf(iMessageSeq) ;
		  bEncoded = enc.toByteArray() ;
      } catch (Exception e) {

         // Every encoding failure, including a null DN, leaves as an IllegalStateException that
         // carries only the original exception's text.
         throw new IllegalStateException(e.toString()) ;
      }
      
      return bEncoded ;
   } 

   /**
    * Create the extended response object for this request.
    *
    * @param id Object identifier of the response.
    * @return ExtendedResponse The object implementing the ExtendedResponse interface.
    *
    * @exception NamingException If an error occurs while creating the object.
    */
   public ExtendedResponse createExtendedResponse(String id, byte[] berValue, int iOffset, int iLength) throws NamingException  {
      return new CascadingReplicationResponse(id, berValue, iOffset, iLength) ;
   } 

}
