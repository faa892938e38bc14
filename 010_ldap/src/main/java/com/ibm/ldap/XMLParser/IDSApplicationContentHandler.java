package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Content handler for application-specific information.
 * See the ContentHandler interface for method descriptions.
 */

public class IDSApplicationContentHandler implements ContentHandler
{
   // Currently processed item and accumulated character data.

   private Locator locator;
   private IDSMgmtComponent currentComponent;
   /**
    * The text is built up across characters calls, because a parser may split one text node. It is
    * only cleared at the end of an element that is not a mgmt-component.
    */
   private String currentData;

   // List of IDSMgmtComponent objects.

   private Vector mgmtComponents;

   // Constant strings for XML document elements.

   private static final String mgmtComponentElement = "mgmt-component";
   private static final String mgmtComponentURIElement = "mgmt-component-uri";
   private static final String mgmtComponentNavURIElement = "mgmt-component-nav-uri";

   // Constant String for element attribute.

   private static final String mgmtComponentName = "component-name-ref";
   private static final String mgmtComponentEnabledFlag = "enabled";


   /**
    * Return list of IDSMgmtComponent objects read from document.
    *
    * @return List of management components.
    */

   public Vector getIDSMgmtComponents()
   {
     // Returns null before startDocument.
     return (mgmtComponents);
   }

   /**
    * Store the document locator object.
    *
    * @param locator Document locator object.
    */

   public void setDocumentLocator(Locator locator)
   {
     this.locator = locator;
   }

   /**
    * Initialize mgmt component list, and set strings to empty.
    */

   public void startDocument() throws SAXException
   {
     // A new list per document, so the handler can be reused. A list returned for an earlier
     // document is left as it was.
     mgmtComponents = new Vector();
     currentData = "";
     currentComponent = null;
   }

   /**
    * No action.
    */

   public void endDocument() throws SAXException
   {
   }

   /**
    * No action.
    */

   public void processingInstruction(String target, String data) throws SAXException
   {
   }

   /**
    * No action.
    */

   public void startPrefixMapping(String prefix, String uri)
   {
   }

   /**
    * No action.
    */

   public void endPrefixMapping(String prefix)
   {
   }

   /**
    * Create a new management component from the element attributes.
    *
    * @param attributes Element attributes.
    *
    * @exception SAXException
    *  There was a parsing error.
    */

   public void initializeMgmtComponent(Attributes attributes) throws SAXException
   {
      // The component name is set only when component-name-ref is present. Otherwise the empty
      // string given here is kept.
      currentComponent = new IDSMgmtComponent("");

      int i = attributes.getIndex(mgmtComponentName);
      if(i != -1)
      {
         String s = attributes.getValue(i);
         // Names are lowercased. IDSMgmtComponentContentHandler lowercases component-name the same
         // way.
         currentComponent.setComponentName(s.toLowerCase());
      }

      i = attributes.getIndex(mgmtComponentEnabledFlag);
      if(i != -1)
      {
         String s = attributes.getValue(i);

         // Only the exact string "ON" enables. "on" or "true" give false. If the attribute is
         // missing, the component's own default stays.
         boolean enabled = s.equals("ON");
         currentComponent.setEnabled(enabled);
      }
   }

   /**
    * Store the accumulated character data in the current management
    * component.
    *
    * @param elementName Element name (from XML document).
    *
    * @exception SAXException
    *  There was a parsing error.
    */

   public void updateMgmtComponent(String elementName) throws SAXException
   {
      // Whitespace between tags is accumulated too, so trimming is what leaves only the element's
      // own text.
      currentData = currentData.trim();

      // What to do depends on element name.

      if(elementName.equals(mgmtComponentNavURIElement))
      {
         // Set the Management Component navigation uri element.
         currentComponent.setNavigationFile(currentData);
      }
      else if(elementName.equals(mgmtComponentURIElement))
      {
         // Set the Management Component uri element.
         currentComponent.setComponentFile(currentData);
      }
   }

   /**
    * Process element start tag.
    *
    * @param uri Namespace URI of element.
    * @param localName Local name of element.
    * @param qName Qualified name of element.
    * @param attributes Element attributes.
    *
    * @exception SAXException
    *  There was a parsing error.
    */

   public void startElement(String uri,
                            String localName,
                            String qName,
                            Attributes attributes) throws SAXException
   {
      // Initialize Management component if appropriate element.

      if(qName.equals(mgmtComponentElement)) initializeMgmtComponent(attributes);
   }

   /**
    * Process element end tag.
    *
    * @param uri Namespace URI of element.
    * @param localName Local name of element.
    * @param qName Qualified name of element.
    *
    * @exception SAXException
    *  There was a parsing error.
    */

   public void endElement(String uri,
                          String localName,
                          String qName) throws SAXException
   {
      // The end of mgmt-component stores the component. currentData is not cleared here, but the
      // trim in updateMgmtComponent drops the leftover whitespace.
      if(qName.equals(mgmtComponentElement))
      {
         mgmtComponents.addElement(currentComponent);
      }
      else
      {
         // Every other end tag, including IDSComponents, comes through here. Only the two uri
         // elements are stored, then the text is cleared for the next element.
         updateMgmtComponent(qName);

         currentData = "";
      }
   }

   /**
    * Add new characters to a running string.
    *
    * @param buffer Receives read characters.
    * @param start Start index within array.
    * @param len Number of characters to process.
    */

   public void characters(char buffer[], int start, int len)
   {
      // Called any number of times per text node, so the pieces are appended.
      String s = new String(buffer, start, len);
      currentData = currentData + s;
   }

   /**
    * No action.
    */

   public void ignorableWhitespace(char ch[], int start, int length)
   {
   }

   /**
    * No action.
    */

   public void skippedEntity(String name) throws SAXException
   {
   }
}
