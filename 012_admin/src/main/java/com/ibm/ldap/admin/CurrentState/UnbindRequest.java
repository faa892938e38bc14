/*
 * Builds the BER value of an LDAP extended request that asks the server to unbind connections
 * chosen by bind DN, by client IP, or by both. The two type codes set at construction decide which
 * target strings getEncodedValue writes, and createExtendedResponse hands the server's reply to
 * UnbindResponse.
 */
package com.ibm.ldap.admin.CurrentState;

import com.ibm.asn1.BEREncoder;
import com.ibm.ldap.utils.IDSTrace;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**

  * This extended operation performs an unbind from a Directory server

  */
class UnbindRequest  implements ExtendedRequest
{
/**
 * Type codes: 1 marks a DN target, 2 an IP target, and 0 leaves that target out.
 */
int iDNType ;
int iIPType ;
String sDN ;
String sIP ;
/**
 * Leaves both codes at 0, so getEncodedValue returns null.
 */
public UnbindRequest( )
{

}

public UnbindRequest(int iDNType, String sDN, int iIPType, String sIP )
{
    this.iDNType = iDNType ;
    this.iIPType = iIPType ;
    this.sDN     = sDN ;
    this.sIP     = sIP ;
}

/**

 * Retrieves ExtendedRequest object id.

 */
public String getID()
{
    return "1.3.18.0.2.12.35";
}

 /**

 * Retrieve ExtendedRequest object ASN.1 encoded value.

 */

public byte[] getEncodedValue()
{
    byte[] dest = null;
    BEREncoder impl = new BEREncoder();

    try
    {
        // Each chosen target becomes an inner sequence holding its code as an enumeration and then
        // its UTF-8 string, all inside one outer sequence. For (1,2) the DN sequence is closed
        // before the IP one opens, so the two are siblings. Pairs such as (0,0) or (2,1) match no
        // branch and leave dest null.
        if( iDNType == 1 && iIPType == 0 )
        {
        int con1 = impl.encodeSequence();
        int con2 = impl.encodeSequence();
        impl.encodeEnumeration( iDNType );
        impl.encodeOctetString( sDN.getBytes("UTF8") );
        impl.endOf( con2 );
        impl.endOf( con1 );
        dest = impl.toByteArray();

        }
        else if( iDNType == 0 && iIPType == 2 )
        {
        int con1 = impl.encodeSequence();
        int con2 = impl.encodeSequence();
        impl.encodeEnumeration( iIPType );
        impl.encodeOctetString( sIP.getBytes("UTF8") );
        impl.endOf( con2 );
        impl.endOf( con1 );
        dest = impl.toByteArray();
        }
        else if( iDNType == 1 && iIPType == 2 )
        {
        int con1 = impl.encodeSequence();
        int con2 =  impl.encodeSequence();
        impl.encodeEnumeration( iDNType );
        impl.encodeOctetString( sDN.getBytes("UTF8") );
        impl.endOf(con2);
        int con3 = impl.encodeSequence();
        impl.encodeEnumeration( iIPType );
        impl.encodeOctetString( sIP.getBytes("UTF8") );
        impl.endOf( con3 );
        impl.endOf( con1 );
        dest = impl.toByteArray();
        }
        else if( iDNType == 0 && iIPType == 0 )
        {

        }


    }
    catch(Exception ex)
    {
         // An encoding failure, such as a null target string, is logged here and null is returned.
         IDSTrace.logError("Exception :" + ex );
    }
    return dest;
}
public ExtendedResponse createExtendedResponse(String id, byte[] berValue, int offset, int length) throws NamingException
{
    return new UnbindResponse(  id,  berValue,  offset,  length);
}
}
