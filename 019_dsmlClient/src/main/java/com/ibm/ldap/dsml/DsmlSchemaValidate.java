package com.ibm.ldap.dsml;

import java.io.File;
import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses DSML request documents. The builder is namespace aware and validates against the DSMLv2
 * schema when DSMLSchemaLocation names one; without it a request only has to be well-formed. The
 * first error of a parse ends it (SAXException) and is kept as a DSML error response document.
 */
public class DsmlSchemaValidate
{
    private DocumentBuilder   m_builder;
    private SAXParseException m_error = null;

    public DsmlSchemaValidate() throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);

        String location = DSMLSchemaLocation.getLocation();
        if (location != null)
        {
            Source schema = new File(location).exists() ? new StreamSource(new File(location))
                                                        : new StreamSource(location);
            try
            {
                factory.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema));
            }
            catch (SAXException e)
            {
                ParserConfigurationException pce =
                    new ParserConfigurationException("The DSML schema " + location + " cannot be read: " + e.getMessage());
                pce.initCause(e);
                throw pce;
            }
        }

        m_builder = factory.newDocumentBuilder();
        m_builder.setErrorHandler(new ErrorHandler()
        {
            public void warning(SAXParseException e)
            {
            }

            public void error(SAXParseException e) throws SAXException
            {
                m_error = e;
                throw e;
            }

            public void fatalError(SAXParseException e) throws SAXException
            {
                m_error = e;
                throw e;
            }
        });
    }

    public DocumentBuilder getDocumentBuilder()
    {
        m_error = null;
        return m_builder;
    }

    /**
     * A batchResponse document holding a malformedRequest errorResponse for the error that ended
     * the last parse, or null when no parse failed.
     */
    public Document getErrorResponseDocument()
    {
        if (m_error == null)
            return null;

        SAXParseException where = new SAXParseException("line " + m_error.getLineNumber() + ", column "
                                                        + m_error.getColumnNumber() + ": " + m_error.getMessage(), null);
        DsmlResponse response = new DsmlResponse();
        response.setErrorResponse(new ErrorResponse(where, Locale.getDefault()));
        Document document = m_builder.newDocument();
        document.appendChild(response.toElement(document));
        return document;
    }

    /**
     * Writes document to file as indented XML.
     */
    public static void transform(Document document, String file) throws TransformerException
    {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        transformer.transform(new DOMSource(document), new StreamResult(new File(file)));
    }
}
