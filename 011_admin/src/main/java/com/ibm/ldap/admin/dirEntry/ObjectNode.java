package com.ibm.ldap.admin.dirEntry;

import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.StaticVariables;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Enumeration;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;

/**
 * The ObjectNode class is a class to apply operations
 * to directory entries, such as delete.
 *
 * ObjectNode is extended from the DirectoryNode class
 *
 */
public class ObjectNode extends DirectoryNode
{
    /**
     * Integer variable to store the level of the searching on the children
     */
    int searchLevel=1; //keeps track of the level for searching on dir tree

    /**
     * Integer variable to determine if the check of the existance of
     * children of the TreeNode has not change. If the children exist
     * then the check value should be 1 if not 0. If childCOunt changed
     * then childrenCheck should have value -1
     */
    int childCheck=-1;
    
    /**
     * Kept as a Name so JNDI calls get the parsed name rather than its string form.
     */
    Name compName=null;
    
    /**
     * perform garbage collection, release all memory locks
     */
    public void finalize() {
        super.finalize();
    }

    /**
     * Constructor.
     * Calls DirectoryNode with the string form of the name
     *
     * @param         name is the entry name
     */
    public ObjectNode(Name name) {
        super(name.toString());
        compName=name;
    }

    /**
     * Constructor.
     * Calls DirectoryNode with the string form of the name and the server
     *
     * @param         name is the entry name
     * @param         server is the LDAPServer of the node
     */
    public ObjectNode(Name name, LDAPServer server) {
        super(name.toString(), server);
        compName=name;
    }
    
    public Name getName()
    {
      return compName;
    }
    
    /**
     * Deletes the entry.
     *
     * @param         taskManager is the task manager of the caller
     * @return        the result of the server's delete
     */
    public int deleteSelf(UserTaskManager taskManager)
    {
      return myServer.deleteNode(compName, taskManager);
    }
    
    /**
     * gets all attributes for directory ref entry
     *
     * @return        null if doesn't have can't get server or dircontext
     */
    public Attributes getObjectAttributes(int type) {
        // Null means the attributes are unavailable: there is no server name, or any exception was
        // raised by the context lookup or read.
        Attributes result=null;

        //if no server return null
        if (serverName==null)
            return result;
        
        try {
          DirContext dirCtx=myServer.getDirCtx();
          result=dirCtx.getAttributes(compName);
        } catch (Exception ex) {
          // Do nothing
        }

        return result;
    }

    /**
     * Sets the search level and reads the entry's attributes,
     * scanning the values of its objectclass attribute
     */
    public void init(int adminType, int type) {
        // The level is stored first, because hasChildren uses it for its search scope.
        setlevelSearch(type);
        Attributes tmp=getObjectAttributes(0);
        // Nothing is read when the attributes could not be fetched.
        if (tmp==null) {
	      return;
        }
        NamingEnumeration values=tmp.getAll();
        Attribute attr=null;
        // Any failure while walking the attributes ends the scan without raising.
        try {
            //look through the values of the objectclass attribute
            while(values.hasMore()) {
                attr=(Attribute)values.next();
                if(attr.getID().equalsIgnoreCase("objectclass")) {
                    NamingEnumeration objectClasses=attr.getAll();
                    while (objectClasses.hasMore()) {
                        String objectclass=(String)objectClasses.next();
                        if(objectclass.equalsIgnoreCase("accessGroup"))
                            break;
                        if(objectclass.equalsIgnoreCase("accessRole"))
                            break;
                        if(objectclass.equalsIgnoreCase("groupOfNames")) {
                            break;
                        }
                        if(objectclass.equalsIgnoreCase("groupOfUniqueNames")) {
                            break;
                        }
                        if(objectclass.equalsIgnoreCase(StaticVariables.userObjectClass) || objectclass.equalsIgnoreCase(StaticVariables.structuralUserObjectClass)) {
                            break;
                        }
                        if(objectclass.equalsIgnoreCase("organization")) {
                            break;
                        }
                        if(objectclass.equalsIgnoreCase("organizationalUnit")) {
                            break;
                        }
			if(objectclass.equalsIgnoreCase("country")) {
			    break;
			}
                    }
                }
            }
        }
        catch(Exception ex) {
	     //if won't work, just return rather than throw...
        }
    }

    public boolean hasChildren() {
        boolean result=false;

        // 1 and 0 are cached answers; -1 means unknown, so the server is queried.
        if(childCheck==1)
            return true;
        else if(childCheck==0)
            return false;

        Enumeration results=null;
        SearchControls cons=new SearchControls();
        // One result is enough to prove a child exists. When the limit is exceeded, the
        // SizeLimitExceededException is itself taken as proof of children.
        cons.setCountLimit(1);
        setDepthConstraint(cons);
	
        DirContext dirCtx=myServer.getDirCtx();
	// Returns false without caching, so the next call asks the server again.
	if(dirCtx==null)
	  return result;
	
	try {
          results=dirCtx.search(compName, "objectclass=*", cons);
        }
        catch(SizeLimitExceededException e) {
          result=true;
        }
	catch(Exception ex) {
	    //returns false without caching, so the next call asks the server again
	    return result;
	}

	if(results!=null) {
	  if(results.hasMoreElements()) {
            result=true;
	  }
	  try {
	    ((NamingEnumeration)results).close();
	  }
	  catch(Exception ex) {
	    //the answer is already known, so a failed close is ignored
	  }
        }
	// The answer is cached until childCountChanged resets it.
	if(result)
	  childCheck=1;
	else
	  childCheck=0;
        return result;
    }

    /**
     * Call this after adding or removing children, so the next hasChildren queries the server.
     */
    public void childCountChanged() {
        childCheck=-1;
    }

    /**
     * Sets the depth constraint searching for children
     *
     * @param		cons is the search control for this sreach
     */
    private void setDepthConstraint(SearchControls cons) {
        // Levels 0, 1 and 2 map to object, one-level and subtree scope. Any other value keeps
        // SearchControls' default one-level scope.
        if (searchLevel==0)
            cons.setSearchScope(SearchControls.OBJECT_SCOPE);
        if (searchLevel==1)
            cons.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        else if (searchLevel==2)
            cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
    }

    /**
     * Sets the search level of further search on the children
     * of the DirectoryNode.
     *
     * @param		int searchL is the level of search
     */
    public void setlevelSearch(int searchL) {
        // Takes effect on the next uncached hasChildren call.
        searchLevel=searchL;
    }
}
