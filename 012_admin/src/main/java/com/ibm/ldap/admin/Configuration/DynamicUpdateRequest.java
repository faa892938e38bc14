package com.ibm.ldap.admin.Configuration;

import com.ibm.asn1.BEREncoder;
import com.ibm.ldap.utils.IDSTrace;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 * Extended request for the dynamic update operation, carrying a scope, an entry DN and an
 * attribute name.
 *
 */
class DynamicUpdateRequest implements ExtendedRequest {
  int option;
  int scope;
  String EntryDN;
  String AttributeName;

  /**
   * Constructs an new instance of DynamicUpdateRequest for one attribute of the DN, with scope 1.
   *
   * @param name_dn The DN that is to be used to update the values
   * @param name_attr The attribute name to be updated
   */
  public DynamicUpdateRequest(String name_dn, String name_attr) {
    EntryDN = name_dn;
    AttributeName = name_attr;
    scope = 1;
  }

  /**
   * Scope comes from the caller, and the attribute is sent as an empty string.
   */
  public DynamicUpdateRequest(String name_dn, int n) {
    EntryDN = name_dn;
    scope = n;
    AttributeName = "";
  }

  /**
   * @return The object ID for dynamic updation extended operation
   */
  public String getID() {
    return "1.3.18.0.2.12.28";
  }

  /**
   * Uses the BEREncoder class to encode all the information in a PduAarray
   *
   * @returns A byte array with all the information of the dynamic updation, or null if encoding
   *          failed
   *
   */
  public byte[] getEncodedValue() {
    int mes;
    byte[] PduAarray = null;
    BEREncoder encode = new BEREncoder();
    try {

      // The value is encoded as SEQUENCE { INTEGER scope, OCTET STRING dn, OCTET STRING attribute
      // }, with endOf closing the sequence opened at mes. For example, scope 1 encodes as 02 01
      // 01, and an empty attribute encodes as 04 00.
      mes = encode.encodeSequence();
      encode.encodeInteger(scope);
      // The DN and attribute are sent as UTF-8 bytes. A null EntryDN throws here and is handled by
      // the catch below.
      encode.encodeOctetString(EntryDN.getBytes("UTF8"));
      encode.encodeOctetString(AttributeName.getBytes("UTF8"));
      encode.endOf(mes);
      PduAarray = encode.toByteArray();
    } catch (Exception Ex) {
      IDSTrace.logError("DynamicUpdateRequest: Problem while encoding.");
    }

    return PduAarray;

  }

  /**
   * Will create an extended response object after the extended operation is carried out at the
   * server end
   *
   * @param id The object Id number
   * @param berArray The barray which is used for the class constructor
   * @param offnum Indicates from which point to cosider in the barray, inclusive
   * @param leng The length of the barray used
   *
   * @returns A Extended Response to open, decode and view the Extended Result
   */
  public ExtendedResponse createExtendedResponse(String id, byte[] berArray, int offnum, int leng)
    throws NamingException {
    return new DynamicUpdateResponse(id, berArray, offnum, leng);
  }
}
