/*
 * Runs one DSML batch from the command line against an LDAP server: a DsmlServer built from the
 * LDAP URL reads the request file, processes it with the given credentials, and
 * DsmlSchemaValidate.transform writes the result to the output file. main first takes username and
 * password as two positional arguments, then collects flag/value pairs into a table and lets each
 * known flag override a default. Trace and SSL must be initialized before any trace check or
 * processing. Failures are reported as localized messages on stdout and, if error tracing is on,
 * logged to the trace.
 */
package com.ibm.ldap.dsmlClient;

import com.ibm.ldap.dsml.DSMLMessages;
import com.ibm.ldap.dsml.DSMLSchemaLocation;
import com.ibm.ldap.dsml.DSMLTrace;
import com.ibm.ldap.dsml.DsmlException;
import com.ibm.ldap.dsml.DsmlSchemaValidate;
import com.ibm.ldap.dsml.DsmlServer;
import com.ibm.ldap.dsml.SSLInfo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

public class DsmlFileClient
{
	/**
	 * Class tag passed to every DSMLTrace call in this class.
	 */
	public static final String CLASS = "DsmlFileClient";
	
	// The content of this variable is used whenever there is a need to get localized 
	// messages from DSMLMessages class. 
	private static final Locale   m_locale = Locale.getDefault();
	
        /**
         * Prints the command usage of the DsmlFileClient.
         */
	public static void printUsage()
	{
		System.out.println();
                try
                {
                    System.out.println(DSMLMessages.getMessage("DSMLFILECLIENT_PRINTUSAGE", m_locale));
                }
                catch (DsmlException e)
                {
                    // Fixed fallback text, used when the usage message cannot be looked up for the
                    // default locale.
                    System.out.println(DSMLMessages.LOCALE_NOT_SUPPORTED);
                }
		System.out.println();
	}
	
	/**
	 * Exceptions not caught below, such as a DsmlException from DSMLMessages.getMessage, leave
	 * main through its throws clause.
	 */
	public static void main(String[] args) throws Exception
	{
                String separator = System.getProperty("file.separator");
		String infile 	 		= "DsmlRequest.xml";
		String outfile 	 		= "DsmlResponse.xml";
                String serverURL                = "ldap://localhost:389/";
		String username  		= null;
		String password  		= null;
		// Default log goes to the working directory; "-l" replaces the whole path.
		String logFilename 		= System.getProperty("user.dir") + separator + "DSMLFileClientLog.txt";
                Hashtable params                = new Hashtable();
                // Default trace level; "-d" overrides it only when its value parses as an int.
                int traceLevel                  = 3;
                int numArgsRequired             = 2;

		
		// Need to check to see if there are command line parms
		//  First 2 parms are not preceded by a flag and are mandatory.
		//  Any parms after the first 2 must be preceded by a flag.
		//
		// Check number of args to make sure there are enough to proceed
		if (args.length >= numArgsRequired)
		{
                    username = args[0];
                    password= args[1];

		    // The index is advanced inside the body because each step consumes a flag and its
		    // value. For example, {u, p, -i, req.xml, -d, 5} stores i=req.xml at i=2, d=5 at i=4,
		    // and ends at i=6.
		    for (int i = numArgsRequired; i < args.length;)
		    {	
			args[i] = args[i].trim();
                        if (args[i].startsWith ("-"))
                        {
                            String key = args[i].substring(1);
                            
                            // A value must follow and must not start with "-", so "-o -x" is
                            // rejected and no value can begin with "-". A repeated flag keeps its
                            // last value because put overwrites.
                            if (i + 1 < args.length  &&  ! args[i+1].startsWith ("-"))
                            {
				String val=args[i+1];
                                params.put (key, val);
                                i += 2; // skip 'val' in next iteration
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
                            // Any bare token after the two positional arguments stops the run.
                            printUsage();
                            System.out.println (DSMLMessages.getMessage("DSMLCLIENT_INVALID_INPUT", m_locale));
                            return;
                        }
		    }
		    
                    String value = null;
                    
                    // "-?" needs a value like every other flag: "-? x" prints usage, but a lone
                    // "-?" fails as a flag with no value.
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
		    
                    value = (String) params.get ("s");
                    if (value != null)
                        serverURL = value;
                    
                    value = (String) params.get ("l");
                    if (value != null)
                        logFilename = value;
                    
                    // Sets the schema location through a static setter, so it must happen before
                    // the request is processed.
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
		}
		else
		{
                    // Fewer than two arguments means no credentials, so only usage is shown.
                    printUsage();
                    return;
		}

                
                // Initialize/Open the trace
                try
                {
		    // IOException from trace or SSL setup prints the error and ends main before any
		    // request is read.
		    DSMLTrace.AssertInitialized (logFilename, traceLevel);

                    // Initialize the SSL
                    SSLInfo.InitSSLInfo();
                }
                catch (IOException e)
                {
                    System.out.println (e.toString());
                    return;
                }
                
                if (DSMLTrace.isDiagnosticTraceEnabled())
                    DSMLTrace.logDiagnostic (DSMLTrace.ENTER, CLASS, "main(String[])");
		
                // Output parms to stdout
		System.out.println ();
                System.out.println (DSMLMessages.getMessage("DSMLFILECLIENT_DUMP_PARAMS_1", m_locale));
                System.out.println (DSMLMessages.getMessage("DSMLFILECLIENT_DUMP_PARAMS_2", m_locale)   + infile);
		System.out.println (DSMLMessages.getMessage("DSMLFILECLIENT_DUMP_PARAMS_3", m_locale)  + outfile);
		System.out.println (DSMLMessages.getMessage("DSMLFILECLIENT_DUMP_PARAMS_4", m_locale) + serverURL);
                System.out.println ();
		    
                
                // Process the request
		try
		{
                    DsmlServer server = new DsmlServer (serverURL);
		    // The processed result goes straight into transform, so outfile is written only if
		    // processing and transformation both succeed.
		    DsmlSchemaValidate.transform (server.processDsmlRequest (infile, username, password, m_locale), outfile);
                  

			System.out.println();
			System.out.println(DSMLMessages.getMessage("DSMLCLIENT_FINISH_BATCHREQ", m_locale));
			System.out.println(DSMLMessages.getMessage("DSMLCLIENT_RESULT_LOC", m_locale)+outfile);
			// The exit is traced, at information level, only on this success path.
			if (DSMLTrace.isInformationTraceEnabled())
                    		DSMLTrace.logInformation (DSMLTrace.EXIT, CLASS, "main(String[])");
		} 
		catch(ParserConfigurationException ex)
		{
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_XMLPARSER_CONFIG_TROUBLE", m_locale));
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) + ex.getMessage());
                    
                    if (DSMLTrace.isErrorTraceEnabled())
			DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
                        
		} 
		catch(TransformerConfigurationException ex)
		{
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_XMLTRANSFORMER_CONFIG_TROUBLE", m_locale));
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) + ex.getMessage());
		
                    if (DSMLTrace.isErrorTraceEnabled())
			DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
		}
		catch(IOException ex)
		{
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_IO_PROBLEM", m_locale));
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) + ex.getMessage());
                    
                    if (DSMLTrace.isErrorTraceEnabled())
			DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
		}
		catch(TransformerException ex)
		{
                    // This catch must stay after the TransformerConfigurationException one because
                    // that class extends TransformerException.
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_DOMSOURCE_2FILE_PROBLEM", m_locale) + outfile);
                    System.out.println (DSMLMessages.getMessage("DSMLCLIENT_ERROR_MSG", m_locale) + ex.getMessage());
                    
                    if (DSMLTrace.isErrorTraceEnabled())
			DSMLTrace.logError (DSMLTrace.EXIT, CLASS, "main(String[])", "Exception", ex);
		}
	}
}
