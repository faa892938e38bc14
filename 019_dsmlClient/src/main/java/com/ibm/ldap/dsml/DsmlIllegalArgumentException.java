package com.ibm.ldap.dsml;

/**
 * A request that is not a DSMLv2 request. The message key names the text of DSMLMessages that tells
 * what is wrong; the exception's own message adds the detail (what was found instead).
 */
public class DsmlIllegalArgumentException extends Exception
{
    private String m_msgKey;

    public DsmlIllegalArgumentException(String msgKey, String detail)
    {
        super(detail);
        m_msgKey = msgKey;
    }

    /**
     * The key of the message text in DSMLMessages.
     */
    public String getMsgKey()
    {
        return m_msgKey;
    }
}
