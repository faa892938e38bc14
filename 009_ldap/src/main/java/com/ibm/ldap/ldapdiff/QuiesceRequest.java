package com.ibm.ldap.ldapdiff;

import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 * An LDAP extended request that carries a boolean quiesce flag and a base DN.
 */
class QuiesceRequest implements ExtendedRequest {

    String baseDn = null;
    boolean quiesce = false;

    public QuiesceRequest(String baseDn, boolean quiesce) {
        this.baseDn = baseDn;
        this.quiesce = quiesce;
    }
    
 	/**
	* Get the OID associated with the extended operation request.
	* @return The non-null string representing an OID.
	*/
    public String getID() {
        return "1.3.18.0.2.12.19";
    }
    
		
    /**
 	 *  Get the ASN.1 BER encoding of the extended operation request to be sent to the LDAP server.
     *
	 * @return An extended operation request.
	 */
    public byte[] getEncodedValue() {
	
	   byte[] temp = null;
	   BEREncoder coder = new BEREncoder();
        try {
        // The encoded value is SEQUENCE { BOOLEAN quiesce, OCTET STRING baseDn }. endOf(x) closes
        // the sequence opened at x.
        int x = coder.encodeSequence(); // Start sequence
        coder.encodeBoolean(quiesce);
			// Object name should be UTF-8 encoded. 
            coder.encodeOctetString((baseDn.getBytes("UTF8")));
			coder.endOf(x);  //end sequence
            temp = coder.toByteArray();
        } catch (Exception e) { 
            // On any encoding failure, including a null baseDn, the error is printed and null is
            // returned.
            MessageLog.consolePrint(MessageLog.ERROR, "Problem while encoding in quiesceRequest.java"+e); }
      
        return temp;
    }

 	/**
 	 * Create the response of a request. The response carries a return code.
     *
	 * @param id - The non-null OID of the extended operation
	 * @param berValue - An optional BER-encoded response value. null means no value has been set by server.
	 * @param offset - Position in berValue of where to start parsing; 0 if no value.
	 * @param length - Number of bytes of berValue to parse; 0 if no value.
	 * @return An extended operation response.
	 */
	public ExtendedResponse createExtendedResponse(String id,
		byte[] berValue, int offset, int length) throws NamingException{
        // The server's reply is decoded by QuiesceResponse.
        return (new QuiesceResponse(id, berValue, offset, length));
    }
 }
