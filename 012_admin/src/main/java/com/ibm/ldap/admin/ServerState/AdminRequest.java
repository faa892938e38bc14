package com.ibm.ldap.admin.ServerState;

import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 * The extended request sent to the admin daemon (on the admin port) to start, stop or restart the
 * directory server, or to ask for its state. The value is SEQUENCE { INTEGER operation,
 * BOOLEAN configMode }; the admin daemon answers with an AdminResponse.
 */
public class AdminRequest implements ExtendedRequest
{
    /**
     * The object identifier of the request and of its response. The admin daemon's handler reads
     * it from here.
     */
    public static final String OID = "1.3.6.1.4.1.32473.1.3.1";

    /**
     * The operations: start the server, stop it, restart it, report its state.
     */
    public static final int START = 0, STOP = 1, RESTART = 2, STATUS = 3;

    /**
     * The states the daemon reports for STATUS: started, starting, stopped.
     */
    public static final int STATE_STARTED = 0, STATE_STARTING = 1, STATE_STOPPED = 2;

    int iOperation = STATUS;
    boolean bConfigMode = false;

    /**
     * The server is started (or restarted) in configuration only mode when bConfigMode is true.
     */
    public AdminRequest(int iOperation, boolean bConfigMode)
    {
        this.iOperation = iOperation;
        this.bConfigMode = bConfigMode;
    }

    public AdminRequest(int iOperation)
    {
        this(iOperation, false);
    }

    /**
     * Retrieves the ASN.1 BER encoded value of the LDAP extended request.
     */
    public byte[] getEncodedValue()
    {
        BEREncoder b = new BEREncoder();
        try
        {
            int i = b.encodeSequence();
            b.encodeInteger(iOperation);
            b.encodeBoolean(bConfigMode);
            b.endOf(i);
            return b.toByteArray();
        }
        catch (Exception Ex)
        {
            throw new IllegalStateException(Ex.toString());
        }
    }

    /**
     * Retrieves the object identifier of the LDAP extended request.
     */
    public String getID()
    {
        return OID;
    }

    /**
     * Creates the extended response.
     */
    public ExtendedResponse createExtendedResponse(String id, byte[] berValue, int offset, int length) throws NamingException
    {
        return new AdminResponse(id, berValue, offset, length);
    }
}
