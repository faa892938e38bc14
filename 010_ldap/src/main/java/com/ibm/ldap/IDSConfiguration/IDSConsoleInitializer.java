package com.ibm.ldap.IDSConfiguration;

import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponents;
import com.ibm.ldap.XMLParser.IDSApplicationContentHandler;
import com.ibm.ldap.XMLParser.IDSMgmtComponentContentHandler;
import com.ibm.ldap.XMLParser.IDSServersInfoContentHandler;
import com.ibm.ldap.utils.IDSFileLocator;
import com.ibm.ldap.utils.IDSTrace;

import java.io.File;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Loads the console files into the servlet context when the web application starts, under the
 * names the login and the tasks read them by: IDSFileLocator (the console folder), IDSWebAppInfo
 * (context parameters IDSAppVersion and IDSSSLPackage), IDSServersInfo (IDSServersInfo.xml),
 * IDSMgmtComponents (IDSAppReg.xml and each component's file) and IDSSessionMgmt
 * (IDSSessionMgmt.xml).
 *
 * The console folder is the context parameter IDSConsoleDir (a path in the web application), or
 * the system property ids.console.dir when it is set. The console writes its changes back there
 * (servers list, console_passwd).
 */
public class IDSConsoleInitializer implements ServletContextListener
{
   public void contextInitialized(ServletContextEvent event)
   {
      ServletContext context = event.getServletContext();
      String consoleDir = System.getProperty("ids.console.dir");
      if (consoleDir == null)
      {
         String path = context.getInitParameter("IDSConsoleDir");
         consoleDir = context.getRealPath(path.startsWith("/") ? path : "/" + path);
      }
      consoleDir = new File(consoleDir).getAbsolutePath() + File.separator;

      try
      {
         IDSFileLocator fileLocator = new IDSFileLocator(consoleDir);

         IDSWebAppInfo appInfo = new IDSWebAppInfo();
         appInfo.setAppVersion(Double.parseDouble(context.getInitParameter("IDSAppVersion")));
         appInfo.setSSLPackage(Boolean.valueOf(context.getInitParameter("IDSSSLPackage")).booleanValue());

         IDSServersInfo serversInfo = new IDSServersInfo();
         parse(fileLocator.getServersInfoFilePath() + "IDSServersInfo.xml", new IDSServersInfoContentHandler(serversInfo));

         // The registry names the components; each component's own file holds its tasks and roles.
         IDSApplicationContentHandler registry = new IDSApplicationContentHandler();
         parse(consoleDir + "IDSAppReg.xml", registry);
         IDSMgmtComponents components = new IDSMgmtComponents();
         Vector list = registry.getIDSMgmtComponents();
         for (int i = 0; i < list.size(); i++)
         {
            IDSMgmtComponent component = (IDSMgmtComponent) list.elementAt(i);
            parse(consoleDir + component.getComponentFile(), new IDSMgmtComponentContentHandler(component));
            components.addComponent(component);
         }

         context.setAttribute("IDSFileLocator", fileLocator);
         context.setAttribute("IDSWebAppInfo", appInfo);
         context.setAttribute("IDSServersInfo", serversInfo);
         context.setAttribute("IDSMgmtComponents", components);
         context.setAttribute("IDSSessionMgmt", readSessionMgmt(consoleDir + "IDSSessionMgmt.xml"));
      }
      catch (Exception e)
      {
         IDSTrace.logError("The console files in " + consoleDir + " could not be loaded.", e);
         throw new IllegalStateException("The console files in " + consoleDir + " could not be loaded: " + e, e);
      }
   }

   public void contextDestroyed(ServletContextEvent event)
   {
   }

   /**
    * Parses a console file with one of the console's SAX handlers. The file's URL is the system id,
    * so its DOCTYPE finds the DTD beside it.
    */
   private static void parse(String file, ContentHandler handler) throws Exception
   {
      XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
      reader.setContentHandler(handler);
      reader.parse(new InputSource(new File(file).toURI().toString()));
   }

   /** The IDSTimeoutConf document, as IDSSessionMgmtXMLGen writes it. */
   private static IDSSessionMgmt readSessionMgmt(String file) throws Exception
   {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file));
      IDSSessionMgmt sessionMgmt = new IDSSessionMgmt();
      sessionMgmt.setSessionTimeout(Integer.parseInt(
         doc.getElementsByTagName("session-timeout-value").item(0).getTextContent().trim()));
      sessionMgmt.setReauthChances(Integer.parseInt(
         doc.getElementsByTagName("session-reauth-failures").item(0).getTextContent().trim()));
      Element invalidate = (Element) doc.getElementsByTagName("session-timeout-invalidate").item(0);
      sessionMgmt.setInvalidateSession(invalidate.getAttribute("enabled").equals("ON"));
      return sessionMgmt;
   }
}
