/*
 * Builds the text of a component-registration XML document from a Vector of IDSMgmtComponent
 * objects. The document has an XML declaration and DOCTYPE, an IDSComponents root, and for each
 * component a comment, a mgmt-component element carrying its name and an ON/OFF enabled flag, and
 * uri and nav-uri children. Placeholders in the string templates are filled through the inherited
 * stmtFormatter, and lines are indented from the inherited iL table. IDSApplicationContentHandler
 * reads these same element and attribute names back.
 */
package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;

import java.util.Enumeration;
import java.util.Vector;

public class IDSAppRegXMLGen extends IDSXMLGen
{
   /**
    * IDSApplicationContentHandler treats only the exact value "ON" as enabled, so anything else
    * reads back as disabled.
    */
   private static String               ENABLED_ON = "ON";
   private static String               ENABLED_OFF = "OFF";

   // Data items
   private static String[]             componentHeader =
   {
      "<?xml version=\"1.0\"?>",
      nl,
      nl,
      "<!DOCTYPE IDSComponents SYSTEM \"DTD/IDSAppReg.dtd\">",
      nl
   };

   // Templates of statements for the component registration document
   private static String templateComponentsOpen   = "<IDSComponents>";
   private static String templateComponentsClose  = "</IDSComponents>";

   /**
    * {0} and {1} are filled in array order from the String[] given to stmtFormatter.
    */
   private static String templateMgmtComponentComment   = "<!-- Register the {0} Component -->";
   private static String templateMgmtComponentOpen      = "<mgmt-component component-name-ref=\"{0}\" enabled=\"{1}\">";
   private static String templateMgmtComponentClose     = "</mgmt-component>";
   private static String templateMgmtComponentUri       = "<mgmt-component-uri>{0}</mgmt-component-uri>";
   private static String templateMgmtComponentNavUri    = "<mgmt-component-nav-uri>{0}</mgmt-component-nav-uri>";

   /**
    * Must be set before asXML. The no-argument constructor leaves it null, in which case asXML
    * throws NullPointerException on elements().
    */
   private Vector      mgmtComponents = null;

   public IDSAppRegXMLGen()
   {
      super();
   }

   public IDSAppRegXMLGen(Vector  a_MgmtComponentVector)
   {
      super();

      mgmtComponents = a_MgmtComponentVector;
   }

   /**
    * An empty Vector still yields the header and an empty IDSComponents element. Each component's
    * block starts on a new line inside the root.
    */
   public String asXML()
   {
      StringBuffer buffer = new StringBuffer();

      buffer.append(arrayToString(componentHeader));
      buffer.append(nl);
      buffer.append(templateComponentsOpen);

      Enumeration elements = mgmtComponents.elements();
      while(elements.hasMoreElements())
      {
         buffer.append(nl);
         // Each element must be an IDSMgmtComponent, or the cast throws ClassCastException.
         buffer.append(fmtMgmtComponent((IDSMgmtComponent)elements.nextElement(), 1));
      }

      buffer.append(nl);

      buffer.append(nl).append(templateComponentsClose);

      return buffer.toString();
   }

   /**
    * The nest level picks the indentation. With level 1, the comment and the open and close tags
    * use iL[1], and the two URI children use iL[2].
    */
   private String fmtMgmtComponent(IDSMgmtComponent a_aMgmtComponent, int a_NestLevel)
   {
      StringBuffer    buffer = new StringBuffer();
      String          stmtPrefix;

      // Each statement begins on a new line, followed by that level's indent.
      stmtPrefix = nl + iL[a_NestLevel];

      buffer.append(stmtPrefix);
      buffer.append(stmtFormatter(templateMgmtComponentComment, new String[] {a_aMgmtComponent.getDisplayNameKey()}));
      buffer.append(stmtPrefix);
      buffer.append(stmtFormatter(templateMgmtComponentOpen, new String[] {a_aMgmtComponent.getComponentName(),
                                                                          (a_aMgmtComponent.isEnabled()) ? ENABLED_ON : ENABLED_OFF}));

      stmtPrefix = nl + iL[(a_NestLevel + 1)];

      buffer.append(stmtPrefix);
      buffer.append(stmtFormatter(templateMgmtComponentUri, new String[] {a_aMgmtComponent.getComponentFile()}));
      buffer.append(stmtPrefix);
      buffer.append(stmtFormatter(templateMgmtComponentNavUri, new String[] {a_aMgmtComponent.getNavigationFile()}));

      stmtPrefix = nl + iL[a_NestLevel];

      buffer.append(stmtPrefix);
      buffer.append(stmtFormatter(templateMgmtComponentClose, new String[] {a_aMgmtComponent.getComponentName()}));

      return buffer.toString();
   }

   // Set methods for member variables.

   public void setMgmtComponents(Vector  a_Vector)
   {
      mgmtComponents = a_Vector;
   }
}
