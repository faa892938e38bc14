/*
 * Fills one caller-supplied IDSMgmtComponent from a component descriptor read by SAX: its name,
 * resource file, display key, role interface, role names, and tasks. startElement handles elements
 * whose data sits in attributes, and endElement stores the trimmed text gathered by characters.
 * The shared roles field points to whichever set role names are currently added to. After
 * mgmt-component that is a new component set, after task-provider the new task's set, and after
 * task the set of the provider that the task names. A task-provider must appear before any task
 * that references it.
 */
package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponentTask;
import com.ibm.ldap.IDSMgmtComponent.IDSSecurityRoles;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Content handler for application-specific information.
 * See the ContentHandler interface for method descriptions.
 */

public class IDSMgmtComponentContentHandler implements ContentHandler
{
   // Currently processed item and accumulated character data.

   private Locator locator;
   /**
    * Given to the constructor and filled in place. The handler never replaces it.
    */
   private IDSMgmtComponent mgmtComponent;
   /**
    * Text gathered since the last end tag. It is reset at every end tag, so text between sibling
    * elements becomes part of the next element's value before trimming.
    */
   private String currentData;
   /**
    * The set that role-name and role-link end tags add to. It is switched by
    * initializeMgmtComponent, initializeTask and reinitializeTask.
    */
   private IDSSecurityRoles roles;
   private IDSMgmtComponentTask currentTask;

   // Constant strings for XML document elements.

   private static final String mgmtComponentElement = "mgmt-component";
   private static final String mgmtComponentNameAttr = "component-name";
   /**
    * "uri" and "key" are element names whose text content is read, not attributes.
    */
   private static final String mgmtComponentNLSURI = "uri";
   private static final String mgmtComponentDisplayKey = "key";
   private static final String mgmtComponentRoleName = "role-name";
   private static final String taskRoleRefName = "role-link";
   private static final String taskProviderName = "task-provider";
   private static final String taskElement = "task";
   private static final String mgmtComponentImplName = "role-interface";
   private static final String taskDisplayKey = "task-display-name";
   private static final String taskClassImpl = "manager-class";


   public IDSMgmtComponentContentHandler( IDSMgmtComponent mgmtComponent )
   {
     this.mgmtComponent  = mgmtComponent;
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
    * Set the accumulated character data to empty.
    */

   public void startDocument() throws SAXException
   {
     currentData = "";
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
    * Throws if the handler was built with a null component. The component-level role set created
    * here is attached to the component only when role-interface starts, so that element must come
    * before any task-provider, which repoints roles.
    */
   public void initializeMgmtComponent(Attributes attributes) throws SAXException
   {
      if( mgmtComponent == null )
      {
          throw new SAXException( "Error - IDSMgmtComponent sent through is null." );
      }

      int i = attributes.getIndex(mgmtComponentNameAttr);
      if(i != -1)
      {
         String s = attributes.getValue(i);
         mgmtComponent.setComponentName( s.toLowerCase() );
      }

      roles = new IDSSecurityRoles();

   }

   public void initializeTask(Attributes  a_Attrs) throws SAXException
   {
       // Takes the task name from the first attribute, whatever that attribute is called, and
       // lower-cases it. A task-provider with no attributes gives null from getValue(0) and then a
       // NullPointerException.
       currentTask = new IDSMgmtComponentTask( a_Attrs.getValue(0).toLowerCase() );

       roles = new IDSSecurityRoles();
       currentTask.setSecurityRoles( roles );
   }

   // Replace the task provider registered earlier with the named task.
   public void reinitializeTask( Attributes  attrs ) throws SAXException
   {
       String taskName = "";
       String taskProviderRef = "";

       // A missing name or task-provider-ref leaves "" in its place.
       int i = attrs.getIndex("name");

       if ( i != -1)
       {
          taskName = attrs.getValue( i ).toLowerCase();
       }

       i = attrs.getIndex("task-provider-ref");

       if ( i != -1)
       {
          taskProviderRef = attrs.getValue( i ).toLowerCase();
       }

       // Looked up lower-cased, matching the lower-casing in initializeTask. For example, a
       // task-provider name "UserMgr" is stored as "usermgr", and a task whose task-provider-ref
       // is "UserMgr" finds it. The provider is removed here and added back at the task's end tag
       // under the new name.
       currentTask  = mgmtComponent.removeTask( taskProviderRef );

       if ( currentTask == null )
       {
          throw new SAXException( "Error - task " + "\"" + taskName + "\" has no corresponding task provider." );
       }

       currentTask.setTaskName( taskName );

       // Reuses the provider's role set, so role-link names inside the task are added to the roles
       // the provider already had.
       roles = currentTask.getSecurityRoles();

   }

   public void startElement( String uri, String localName, String qName, Attributes attrs ) throws SAXException
   {
       if( qName.equals( mgmtComponentElement ) )
       {
          initializeMgmtComponent(attrs);
       }
       else if ( qName.equals( mgmtComponentImplName ) )
       {
          // Takes the first attribute, whatever its name, and does not lower-case it.
          mgmtComponent.setRoleInterface( attrs.getValue(0) );
          mgmtComponent.setSecurityRoles( roles );

       }
       else if ( qName.equals( taskProviderName ) )
       {
          initializeTask(attrs);
       }
       else if ( qName.equals( taskDisplayKey ) )
       {
          // Needs a task-provider or task start tag earlier, or currentTask is null.
          currentTask.setDisplayNameKey( attrs.getValue(0) );
       }
       else if ( qName.equals( taskClassImpl ) )
       {
          currentTask.setImplClassName( attrs.getValue(0) );
       }
       else if ( qName.equals( taskElement ) )
       {
          reinitializeTask( attrs );
       }
   }


   public void endElement(String uri, String localName, String qName) throws SAXException
   {
      currentData = currentData.trim();

      // What to do depends on element name.

      if(qName.equals(mgmtComponentNLSURI))
      {
         // Set the Management Component resource file.
         mgmtComponent.setResourceFile(currentData);
      }
      else if(qName.equals(mgmtComponentDisplayKey))
      {
         // Set the Management Component display name key.
         mgmtComponent.setDisplayNameKey(currentData);
      }
      else if (qName.equals(mgmtComponentRoleName) ||
               qName.equals(taskRoleRefName))
      {
         // Role names are stored lower-cased.
         roles.addSecurityRole( currentData.toLowerCase() );
      }
      else if (qName.equals(taskProviderName) ||
               qName.equals(taskElement))
      {
         // Runs at the end of both task-provider and task. For a task it puts back the task that
         // reinitializeTask removed, now renamed.
         mgmtComponent.addTask( currentTask );
      }

      currentData = "";
  }


   public void characters(char buffer[], int start, int len)
   {
      String s = new String(buffer, start, len);
      // SAX may deliver one element's text in several chunks, so the chunks are joined here until
      // the end tag.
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
