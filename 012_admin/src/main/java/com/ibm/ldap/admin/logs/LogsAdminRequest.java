/*
 * Builds the LDAP extended request for log administration. The operation code picks the request
 * OID. The encoded value is a BER sequence naming the file, with a first and last line added only
 * for operation 2. createExtendedResponse wraps the server's reply in a LogsAdminResponse.
 */
package com.ibm.ldap.admin.logs;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BEREncoder;
import com.ibm.ldap.utils.IDSTrace;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/*
 * 
 * ExtendedRequest class for the log administration operations
 */
class LogsAdminRequest	implements ExtendedRequest
{

	int		iFile;		//file to be read
	int		iOp;	//operation to perform
	int		iFirst;
	int		iLast;

	/**
	 * Leaves every field at zero, so getID returns the fallback ID.
	 */
	public LogsAdminRequest()
	{
	}

	public LogsAdminRequest(int iFile, int c, int first, int last)
	{	this.iFile = iFile;
		this.iOp = c;
		this.iFirst = first;
		this.iLast = last;
	}

	public String getID()
	{
		switch(iOp){
		case	1:	return "1.3.18.0.2.12.24";
		case	2:return "1.3.18.0.2.12.22";
		case	3:return "1.3.18.0.2.12.20";
		// Any operation code other than 1, 2 or 3 gets this fallback ID.
		default:	return "0.0.0.0.0.0.0.0";
		}
	}

	public byte[] getEncodedValue()
	{
		byte [] requestData = null;
		BEREncoder encOut = new BEREncoder();
		String retVals = " ";	
		try {
			int seqStart = encOut.encodeSequence();
			encOut.encodeEnumeration(iFile);
			//the line range is only sent for operation 2
			if(iOp == 2) {
				encOut.encodeInteger(iFirst);
				encOut.encodeInteger(iLast);
			}
			encOut.endOf(seqStart);
			requestData = encOut.toByteArray();
		}
		catch (ASN1Exception e){
			IDSTrace.logError("Problem while encoding. ASN1Exception :"+e);
		}
		catch (Exception e){
			IDSTrace.logError("Exception :"+e);
		}
		// Null when encoding failed, since the error is only logged.
		return requestData;
	}

	public ExtendedResponse createExtendedResponse(String id,
												 byte [] berValue,
                                                 int offset,
                                                   int length) throws NamingException{
		return new LogsAdminResponse(id, berValue, offset, length);
	}
}
