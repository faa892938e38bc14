package com.ibm.ldap.dsml;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * A DSMLv2 errorResponse made from an exception: a request that is not DSMLv2 or not well-formed
 * (or not valid) is a "malformedRequest", anything else "other". The message is the localized text
 * of the exception's message key, when it has one, followed by the exception's own message.
 */
public class ErrorResponse
{
    private String m_type;
    private String m_message;

    public ErrorResponse(Exception ex, Locale locale)
    {
        m_type = (ex instanceof DsmlIllegalArgumentException || ex instanceof SAXException)
                     ? "malformedRequest" : "other";
        m_message = ex.getMessage();
        if (ex instanceof DsmlIllegalArgumentException)
        {
            try
            {
                m_message = DSMLMessages.getMessage(((DsmlIllegalArgumentException) ex).getMsgKey(), locale)
                            + m_message;
            }
            catch (DsmlException e)
            {
                // the exception's own message stays
            }
        }
    }

    Element toElement(Document document)
    {
        Element error = document.createElementNS(DsmlRequest.DSML_NS, "errorResponse");
        error.setAttribute("type", m_type);
        if (m_message != null)
        {
            Element message = document.createElementNS(DsmlRequest.DSML_NS, "message");
            message.appendChild(document.createTextNode(m_message));
            error.appendChild(message);
        }
        return error;
    }
}
