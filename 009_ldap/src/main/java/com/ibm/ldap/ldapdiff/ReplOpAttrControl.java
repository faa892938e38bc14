/*
 * Builds the BER-encoded value of an LDAP request control that carries four operational attributes
 * of an entry: creatorsName, createTimeStamp, modifiersName and modifyTimeStamp. Callers set the
 * operation, then pass an Attributes set to setAttributes, which copies the first value of each
 * attribute into a string field. getEncodedValue then wraps one change sequence per attribute,
 * built by makeSequence, inside an outer sequence. The object identifier and criticality come
 * through the Control interface, so a caller can write them beside the encoded bytes.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.asn1.BEREncoder;
import com.ibm.ldap.debug.MsgConsole;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.Control;

public class ReplOpAttrControl implements Control
{
	private String id = "1.3.18.0.2.10.19";	
	private Attributes attrsObject;
	private String strEntryDN="";
	private boolean critical = false;
	private String strOperation = "add";
	private BEREncoder berEnc = new BEREncoder();
	/**
	 * Handles of the sequences and set the encoder has open; endOf closes each by handle, so
	 * nested ones are closed innermost first.
	 */
	int seqOutmost, seqSecond, seqThird, setOne;
	final String LDAP_CREATORS_NAME = "creatorsName";
	final String LDAP_CREATE_TIMESTAMP = "createTimeStamp";
	final String LDAP_MODIFIERS_NAME = "modifiersName";
	final String LDAP_MODIFY_TIMESTAMP = "modifyTimeStamp";		

	/**
	 * These start empty, so an attribute that setAttributes does not find stays the empty string.
	 */
	String strCreaterNameValue = "";
	String strCreateTimeValue = "";
	String strModifierNameValue = "";
	String strModifyTimeValue = "";
	/**
	 * Written as the ENUMERATED change type at the head of each change sequence.
	 */
	final int ADD = 0;
	final int REPLACE = 2;	

	ReplOpAttrControl(boolean critical)
	{
		this.critical = critical; 
	}

	/**
	 * When the operation is "add" (any case), all four attributes are encoded, even empty ones.
	 * Any other operation uses REPLACE and skips values that isNull reports blank. If an exception
	 * occurs, it is reported and the method returns null instead of bytes.
	 */
	public byte[] getEncodedValue()
	{	
		byte[] encoded = null; 
		try 
		{			
			seqOutmost = berEnc.encodeSequence();			
			if (strOperation.equalsIgnoreCase("add"))
			{
				makeSequence(LDAP_CREATORS_NAME, strCreaterNameValue, ADD);
				makeSequence(LDAP_CREATE_TIMESTAMP, strCreateTimeValue, ADD);
				makeSequence(LDAP_MODIFIERS_NAME, strModifierNameValue, ADD);
				makeSequence(LDAP_MODIFY_TIMESTAMP, strModifyTimeValue, ADD);
			}
			else
			{
				if (!isNull(strCreaterNameValue))
					makeSequence(LDAP_CREATORS_NAME, strCreaterNameValue, REPLACE);
				if (!isNull(strCreateTimeValue))
					makeSequence(LDAP_CREATE_TIMESTAMP, strCreateTimeValue, REPLACE);
				if (!isNull(strModifierNameValue))
					makeSequence(LDAP_MODIFIERS_NAME, strModifierNameValue, REPLACE);				
				if (!isNull(strModifyTimeValue))
					makeSequence(LDAP_MODIFY_TIMESTAMP, strModifyTimeValue, REPLACE);				
			}				
			berEnc.endOf(seqOutmost);
			encoded = berEnc.toByteArray();
		}catch(Exception ex)
		{
			MsgConsole.showMessage("exception", ex);
		}		
		
		return encoded;		
	}

	public String getID()
	{
		return this.id;
	}

	public boolean isCritical()
	{
		return this.critical;
	}	

	/**
	 * Appends SEQUENCE { ENUMERATED type, SEQUENCE { OCTET STRING name, SET { OCTET STRING value }
	 * } }, with name and value as UTF-8 bytes. Errors are reported and swallowed, so the caller
	 * goes on to the next attribute.
	 */
	public void makeSequence(String attrName, String attrValue, int type)
	{		
		try 
		{
			seqSecond = berEnc.encodeSequence();
			berEnc.encodeEnumeration(type);
			seqThird = berEnc.encodeSequence();
			berEnc.encodeOctetString(attrName.getBytes("UTF8"));
			setOne = berEnc.encodeSet();
			berEnc.encodeOctetString(attrValue.getBytes("UTF8"));
			berEnc.endOf(setOne);
			berEnc.endOf(seqThird);
			berEnc.endOf(seqSecond);
		}catch(Exception ex)
		{
			MsgConsole.showMessage("exception", ex);
		}

	}

	public void setAttributes(Attributes attrsObject)
	{		
		this.attrsObject = attrsObject;
		try 
		{
			Attribute objAtt;   	
			objAtt = this.attrsObject.get(LDAP_CREATORS_NAME);
			if (objAtt != null)
			{
				// Only the first value is kept, and it must be a String. Otherwise the cast throws
				// and the remaining attributes are not read.
				strCreaterNameValue = (String)objAtt.get(0);
			}
			objAtt = this.attrsObject.get(LDAP_CREATE_TIMESTAMP);
			if(objAtt != null)
			{
				strCreateTimeValue = (String)objAtt.get(0);
			}		
			objAtt = this.attrsObject.get(LDAP_MODIFIERS_NAME);
			if(objAtt != null)
			{
				strModifierNameValue = (String)objAtt.get(0);
			}		
			objAtt = this.attrsObject.get(LDAP_MODIFY_TIMESTAMP);
			if(objAtt != null)
			{
				strModifyTimeValue = (String)objAtt.get(0);
			}									
		}catch(Exception ex)
		{
			MsgConsole.showMessage("exception", ex);
		}		

	}

	public void setEntryDN(String strEntryDN)
	{
		this.strEntryDN = strEntryDN;
	}

	public void setOperation(String strOperation)
	{
		this.strOperation = strOperation;
	}

	/**
	 * True for null and for text that is empty once trimmed, such as a run of spaces.
	 */
	public boolean isNull(String str){
		if ((str == null)  || (str.trim().equalsIgnoreCase("")))
			return true;
		else
			return false;
	}

}
