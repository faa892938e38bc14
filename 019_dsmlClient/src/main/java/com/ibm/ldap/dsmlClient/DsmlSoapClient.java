/*
 * Sends a DSML batch request to a DSML SOAP endpoint over HTTP instead of straight to LDAP.
 * Arguments follow the same positional-plus-flag scheme: "-S" gives the endpoint URL and "-s"
 * names the DSML server behind it. The request file is parsed by the document builder that
 * DsmlSchemaValidate supplies and wrapped in a DsmlRequest. A DsmlSOAPServer sends it with the
 * credentials, and the returned DsmlResponse is written to the output file. Parse failures and
 * argument errors still write an error-response document to that file, while other failures only
 * print messages.
 */
package com.ibm.ldap.dsmlClient;

import com.ibm.ldap.dsml.DSMLMessages;
import com.ibm.ldap.dsml.DSMLSchemaLocation;
import com.ibm.ldap.dsml.DSMLTrace;
import com.ibm.ldap.dsml.DsmlException;
import com.ibm.ldap.dsml.DsmlIllegalArgumentException;
import com.ibm.ldap.dsml.DsmlRequest;
import com.ibm.ldap.dsml.DsmlResponse;
import com.ibm.ldap.dsml.DsmlSOAPServer;
import com.ibm.ldap.dsml.DsmlSchemaValidate;
import com.ibm.ldap.dsml.ErrorResponse;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.soap.SOAPException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class DsmlSoapClient
{
    /**
     * Class tag passed to every DSMLTrace call in this class.
     */
    public static final String CLASS = "DsmlSoapClient";

    // The content of this variable is used whenever there is a need to get localized 
    // messages from DSMLMessages class. 
    private static final Locale   m_locale = Locale.getDefault();

    /**
     * Prints the command usage of the DsmlSoapClient.
     */
    public static void printUsage()
    {
        System.out.println();
        try
        {
            System.out.println(DSMLMessages.getMessage("DSMLSOAPCLIENT_PRINTUSAGE", m_locale));
        }
        catch (DsmlException e)
        {
            // Fixed fallback text, used when the usage message cannot be looked up for the default
            // locale.
            System.out.println(DSMLMessages.LOCALE_NOT_SUPPORTED);
        }
        System.out.println();
    }

    /**
     * Exceptions outside the caught types, including those from DSMLMessages.getMessage, leave
     * main through its throws clause.
     */
    public static void main(String[] args) throws Exception 
    {	
        String infile                   = "DsmlRequest.xml";
        String outfile                  = "DsmlResponse.xml";
        String serverURL                = "http://localhost:9080/soap/servlet/messagerouter";
        String username                 = null;
        String password                 = null;
        // A relative name, so the log lands in the working directory unless "-l" is given.
        String logFilename              = "DsmlLog.txt";
        // Stays null unless "-s" is given; null is shown as the server default.
        String selectedDsmlServer       = null;
        Hashtable params                = new Hashtable();
        int traceLevel                  = 3;
        int numArgsRequired             = 2;

        String value = null;

        if (args.length >= numArgsRequired)
        {
            username = args[0];
            password= args[1];
            // Two increments per flag: one here and one in the body. For {u, p, -i, a.xml, -s,
            // srv}, the flags are read at i=2 and i=4.
            for (int i = numArgsRequired; i < args.length; ++i)
            {
                args[i] = args[i].trim();
                if (args[i].startsWith ("-"))
                {
                    String key = args[i].substring(1);
                    // A flag needs a value that does not start with "-". A repeated flag keeps its
                    // last value.
                    if (i + 1 < args.length  &&  ! args[i+1].startsWith ("-"))
                    {
                        params.put (key, args[i+1]);
                        ++i; // skip 'val' in next iteration
                    }
                    else
                    {
                        printUsage();
                        System.out.println (DSMLMessages.getMessage("DSMLCLIENT_SPEC_PARAM", m_locale)
                                              + key +
                                            DSMLMessages.getMessage("DSMLCLIENT_NO_CORRESP_VALUE", m_locale) );
                        return;
                    }
                }
                else
                {
                    printUsage();
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_INVALID_INPUT", m_locale));
                    return;
                }
            }

            value = (String) params.get ("?");
            if (value != null)
            {
                printUsage();
                return;
            }

            value = (String) params.get ("i");
            if (value != null)
                infile = value;

            value = (String) params.get ("o");
            if (value != null)
                outfile = value;

            // Keys are case-sensitive: "-S" sets the endpoint URL, while "-s" is read later as the
            // DSML server name.
            value = (String) params.get ("S");
            if (value != null)
            {
                serverURL = value;
            }

            value = (String) params.get ("x");
            if (value != null)
                DSMLSchemaLocation.setLocation(value);

            value = (String) params.get ("d");
            if (value != null)
            {
                try
                {
                    // A non-numeric level is ignored and the default 3 stays.
                    traceLevel = Integer.parseInt (value);
                }
                catch (Exception e) {}
            }

            value = (String) params.get ("l");
            if (value != null)
            {
                logFilename = value;
            }

            // Read with no check; null means no DSML server was selected.
            selectedDsmlServer = (String) params.get ("s");
        }
        else
        {
            // Fewer than two arguments means no credentials, so only usage is shown.
            printUsage();
            return;
        }
        
        // Initialize/Open the trace
        DSMLTrace.AssertInitialized (logFilename, traceLevel);

        if (DSMLTrace.isDiagnosticTraceEnabled())
            DSMLTrace.logDiagnostic (DSMLTrace.ENTER, CLASS, "main(String[])");
        
        System.out.println();
        System.out.println (DSMLMessages.getMessage("DSMLSOAPCLIENT_DUMP_PARAMS_1", m_locale));
        System.out.println (DSMLMessages.getMessage("DSMLSOAPCLIENT_DUMP_PARAMS_2", m_locale) + infile);
        System.out.println (DSMLMessages.getMessage("DSMLSOAPCLIENT_DUMP_PARAMS_3", m_locale) + outfile);
        System.out.println (DSMLMessages.getMessage("DSMLSOAPCLIENT_DUMP_PARAMS_4", m_locale) + serverURL);
        System.out.println (DSMLMessages.getMessage("DSMLSOAPCLIENT_DUMP_PARAMS_5", m_locale) + 
                                      (selectedDsmlServer == null ? "DSML server default" : selectedDsmlServer));

        // Declared outside the try so the catch blocks can use them: the validator for its error
        // document, and the builder to create an error document.
        DsmlSchemaValidate schemaValidate = null;
        DocumentBuilder xerxesEnabledDocumentBuilder = null;

        try
        {
            // A malformed endpoint throws MalformedURLException, an IOException, before anything
            // is parsed, so the IOException handler reports it.
            URL serverURL2 = new URL(serverURL);

            schemaValidate = new DsmlSchemaValidate();

            xerxesEnabledDocumentBuilder = schemaValidate.getDocumentBuilder();
            // Any SAXException from parsing goes to the handler below, which writes the
            // validator's error document to outfile.
            Document document = xerxesEnabledDocumentBuilder.parse(infile);
            
            DsmlRequest dsmlRequest = new DsmlRequest (document.getDocumentElement());
            // The selected server name and credentials travel with the request; a null response is
            // handled by the else branch.
            DsmlResponse response = new DsmlSOAPServer (serverURL2).
                                        processDsmlRequest (dsmlRequest, selectedDsmlServer, username, password);

            if (response != null)
            {
                DsmlSchemaValidate.transform(response.toDocument(), outfile);

                System.out.println();                
                System.out.println (DSMLMessages.getMessage("DSMLCLIENT_FINISH_BATCHREQ", m_locale));
                System.out.println (DSMLMessages.getMessage("DSMLCLIENT_RESULT_LOC", m_locale) + outfile);

                if (DSMLTrace.isInformationTraceEnabled())
                    DSMLTrace.logInformation (DSMLTrace.EXIT, CLASS, "main(String[])");
                    
                // Returning here skips the diagnostic exit at the end; success traces its exit at
                // information level instead.
                return;
            }
            else
            {
                // Nothing is written to outfile when there is no response.
                System.out.println();
                System.out.println (DSMLMessages.getMessage("DSML_SOAP_CLIENT_NO_RESP", m_locale));
            }
        }
        catch(ParserConfigurationException ex)
        {
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_XMLPARSER_CONFIG_TROUBLE", m_locale));
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) +  ex.getMessage());
            
            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
        } 
        catch(TransformerConfigurationException ex)
        {
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_XMLTRANSFORMER_CONFIG_TROUBLE", m_locale));
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) +  ex.getMessage());

            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
        }
        catch(IOException ex)
        {
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_IO_PROBLEM", m_locale));
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) +  ex.getMessage());

            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
        }
        catch(SAXException ex)
        {
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_PROCESSING_REQ", m_locale));
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) +  ex.getMessage());

            // The validator's error document replaces the response in outfile; the result location
            // is printed only if that document is non-null.
            Document document = schemaValidate.getErrorResponseDocument();
            try
            {
                DsmlSchemaValidate.transform(document, outfile);

                if (document != null)
                {
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_RESULT_LOC", m_locale)+ outfile);
                }
            }
            catch(TransformerException e)
            {
                System.out.println (DSMLMessages.getMessage("DSMLCLIENT_DOMSOURCE_2FILE_PROBLEM", m_locale) + outfile);
                System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) +  e.getMessage());

                // Both the original parse failure and the write failure are logged before leaving.
                if (DSMLTrace.isErrorTraceEnabled())
                    DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", ex);

                if (DSMLTrace.isErrorTraceEnabled())
                    DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", e);

                return;
            }
        }
        catch(DsmlIllegalArgumentException ex)
        {
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_PROCESSING_REQ", m_locale));
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) + "\n" + 
                                          DSMLMessages.getMessage(ex.getMsgKey(), m_locale) + ex.getMessage());

            // Builds a fresh document whose root is a DSML response holding an ErrorResponse made
            // from the exception and locale.
            Document document = xerxesEnabledDocumentBuilder.newDocument();
            DsmlResponse errorResponse = new DsmlResponse();
            errorResponse.setErrorResponse(new ErrorResponse(ex, m_locale));
            document.appendChild(errorResponse.toElement(document));

            try
            {
                DsmlSchemaValidate.transform(document, outfile);

                if (document != null)
                {
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_RESULT_LOC", m_locale)+ outfile);
                }
            }
            catch (TransformerException e)
            {
                System.out.println(DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) + e.getMessage());
                System.out.println (DSMLMessages.getMessage("DSMLCLIENT_FINISH_BATCHREQ", m_locale));
                System.out.println(DSMLMessages.getMessage("DSMLCLIENT_RESULT_LOC", m_locale)+outfile);

                if (DSMLTrace.isErrorTraceEnabled())
                    DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", ex);
                if (DSMLTrace.isErrorTraceEnabled())
                    DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", e);
                return;
            }

            // Logged only after the error document was written; control then reaches the final
            // diagnostic exit.
            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
        }
        catch(TransformerException ex)
        {
            // This catch must stay after TransformerConfigurationException, which extends
            // TransformerException.
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_DOMSOURCE_2FILE_PROBLEM", m_locale) + outfile);
            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) +  ex.getMessage());

            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
        }
        catch(SOAPException ex)
        {
            // SOAP failures print only a stack trace, with no localized message, and skip the
            // final diagnostic exit.
            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
            ex.printStackTrace();
            return;
        }

        // Reached after a null response or after any handler that does not return.
        if (DSMLTrace.isDiagnosticTraceEnabled())
            DSMLTrace.logDiagnostic (DSMLTrace.EXIT, CLASS, "main(String[])");
    }
}
