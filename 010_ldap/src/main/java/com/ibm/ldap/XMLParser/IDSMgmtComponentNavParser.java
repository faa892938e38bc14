package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSContainer.IDSFolderContainer;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;
import com.ibm.ldap.IDSMgmtComponent.IDSSecurityRoles;

import java.io.File;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads a component's navigation XML into its folder tree and keeps only the tasks the user's
 * roles may see.
 */
public class IDSMgmtComponentNavParser
{
   /**
    * @return the component's folder tree for these roles, or null if none of its tasks is left
    */
   public IDSFolderContainer parseIDSMgmtComponentNav(String file, IDSMgmtComponent component, Locale locale,
         IDSSecurityRoles roles) throws SAXException
   {
      IDSMgmtComponentNavContentHandler handler = new IDSMgmtComponentNavContentHandler(component, locale);
      try
      {
         XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
         reader.setContentHandler(handler);
         // The system id lets a DOCTYPE name its DTD relative to the file.
         reader.parse(new InputSource(new File(file).toURI().toString()));
      }
      catch (SAXException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         throw new SAXException("Error - cannot read the navigation file " + file, e);
      }
      handler.updateByRoles(roles);
      return handler.getIDSFolderContainer();
   }
}
