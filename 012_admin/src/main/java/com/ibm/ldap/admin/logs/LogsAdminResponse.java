package com.ibm.ldap.admin.logs;

import com.ibm.asn1.BERDecoder;

import javax.naming.ldap.ExtendedResponse;

/**
 * The server's answer to a LogsAdminRequest (line count, lines, clear): SEQUENCE { INTEGER rc,
 * INTEGER number of lines of the log, OCTET STRING text }. The text holds the lines asked for
 * (one per line, separated by "\n") and is empty for the line count and the clear. The bean reads
 * the number of lines from tmp and the text from reg.
 */
public class LogsAdminResponse implements ExtendedResponse
{
	private String oid = null;
	private byte[] berVal = null;
	private int rc = 0;
	public Integer tmp = Integer.valueOf(0);
	public String reg = "";

	public LogsAdminResponse(String id, byte[] berValue, int offset, int length)
	{
		this.oid = id;
		this.berVal = berValue;
		if (this.berVal != null && this.berVal.length > 0)
		{
			try
			{
				BERDecoder b = new BERDecoder(berValue);
				b.decodeSequence();
				this.rc = b.decodeInteger().intValue();
				this.tmp = Integer.valueOf(b.decodeInteger().intValue());
				this.reg = new String(b.decodeOctetString(), "UTF8");
			}
			catch (Exception Ex)
			{
				throw new IllegalStateException(Ex.toString());
			}
		}
	}

	public int getRC()
	{
		return this.rc;
	}

	public byte[] getEncodedValue()
	{
		return this.berVal;
	}

	public String getID()
	{
		return this.oid;
	}
}
