package com.ibm.ldap.admin.usrAdmin;

import com.ibm.ldap.IDSSecurity.IDSUserSecurity;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.sun.jndi.ldap.ctl.PagedResultsControl;
import com.sun.jndi.ldap.ctl.PagedResultsResponseControl;
import com.sun.jndi.ldap.ctl.SortControl;
import com.sun.jndi.ldap.ctl.SortKey;

import java.io.IOException;
import java.util.ArrayList;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

/**
 * This class notifies you of entries returned by a directory search given
 * a Context, base name, search constraints and filters. It can use the
 * Paged Results and Server Side Sort controls if the target server supports those
 * controls. If the server does not support them, it falls back 
 * to a regular search.
 * 
 */

public class BasicPagedSearch
{

    /**
     * Page size sent with every paged results request, so each request to the server returns at
     * most 200 entries.
     */
    public static final int MAX_ENTRIES_PER_PAGE = 200;
    /**
     * Count limit used when paging is off, unless setSizeLimit replaces it.
     */
    private static final int DEFAULT_ENTRIES_COUNT = 2000;
    private static final String PAGED_RESULTS_CONTROL_OID = 
            "1.2.840.113556.1.4.319";
    private static final String SORT_BY_DN_CAPABILTIY_OID = 
            "1.3.18.0.2.32.6";
    private LdapContext ldapCtx = null;
    private ServerNode serverNode = null;
    private LDAPServer ldapServer;
    private Name baseDN = null;
    private SearchControls constraints = null;
    private String filter = null;
    private byte[] pagingCookie = null;
    private boolean canSupportPaging = false;
    private boolean endOfResults = false;
    private boolean searchInProgress = false;
    private ArrayList sortKeyList = null;
    private boolean sortByDN = false;
    private NamingEnumeration resultsEnum;
    /**
     * Default scope is one level below baseDN. setScope updates this field and constraints
     * together.
     */
    private int scope = SearchControls.ONELEVEL_SCOPE;
    //paging is only used once enabled through setPaging
    private boolean shouldSupportPaging;
    
    //number of entries to return if paging is not supported
    private int sizeLimit = DEFAULT_ENTRIES_COUNT;
    

    /**
     * This constructor defines the context to be used for search based on
     * a specified server.
     * 
     * @param serverNode the server node on which the search is done
     * @param baseDN The DN of the container to search on.
     * @param filter The filter for the search
     */
      
    public BasicPagedSearch(ServerNode serverNode, Name baseDN, String filter)
    {
        this.serverNode = serverNode;
        //clone from that node
        ldapServer = (LDAPServer)this.serverNode.getLDAPServer().clone();
        init (ldapServer.getDirCtx(), baseDN, filter);
    }

   /**
     * This constructor defines the context to be used for search based on
     * a specified LdapContext.
     * 
     * @param ldapCtx The LdapContext to use for the search.
     * @param baseDN The DN of the container to search on.
     * @param filter The filter for the search
     */

    
    public BasicPagedSearch(LdapContext ldapCtx, Name baseDN, String filter)
    {
        init (ldapCtx, baseDN, filter);
    }   
  
  
    private void init(LdapContext ldapCtx, Name baseDN, String filter)
    {
        this.ldapCtx = ldapCtx;
        this.baseDN = baseDN;
        this.filter = filter;
        this.constraints = new SearchControls();
        this.constraints.setSearchScope (scope);
        // An empty cookie asks the server for the first page. parseResponseControls also turns a
        // null cookie back into an empty one.
        this.pagingCookie = new byte[0];
        // ldapCtx must already be set, because initProperties reads the rootDSE through it.
        initProperties();
    }
    

    /*
     * Fetches important server properties by querying the rootDSE.
     */
    
    private void initProperties ()
    {
        try
        {
            // sortByDN comes from the capabilities and canSupportPaging from the supported
            // controls. Both stay false if the rootDSE lookup throws.
            Attributes attrs = IDSUserSecurity.getRootDSE(this.ldapCtx);
            Attribute everyAttr = attrs.get("ibm-supportedCapabilities");
            if (everyAttr != null)
            {
                for(NamingEnumeration allVals = everyAttr.getAll(); 
                        allVals.hasMoreElements();)
                {
                    String val = allVals.nextElement().toString();
                    if(val.equalsIgnoreCase(SORT_BY_DN_CAPABILTIY_OID))
                    {
                        sortByDN = true;
                        break;
                    }
                }
            }
            everyAttr = attrs.get("supportedcontrol");
            if (everyAttr == null)
            {   
                return;
            }
            NamingEnumeration allVals = everyAttr.getAll();
            // The LdapContext constructor never sets serverNode, so objects built that way never
            // get canSupportPaging, and setPaging does nothing on them.
            if (serverNode == null || serverNode.isCompatibleLevel("5.1") == false)
            {
                /*
                 * The paging control check is skipped when there is no server
                 * node or the server is below level 5.1.
                 */
                this.canSupportPaging = false;
                return;
            }
            while(allVals.hasMoreElements())
            {
                String val = allVals.nextElement().toString();
                if(val.equalsIgnoreCase(PAGED_RESULTS_CONTROL_OID))
                {
                    this.canSupportPaging = true;
                    break;
                }
            }
        }
        catch (NamingException e)
        {
            //For some reason we could not find out if paging is supported. 
            //So assume it is not.
        } 
    }
    
  
  
     /**
      *  Set the search scope.
      *  
      * @param scope One of <TT> SearchControls.OBJECT_SCOPE, <TT>
      * SearchControls.ONELEVEL_SCOPE </TT> or <TT>
      * SearchControls.SUBTREE_SCOPE </TT>
      * 
      * @see SearchControls
      */

     public void setScope(int scope)
     {
         this.scope = scope;
         this.constraints.setSearchScope(scope);
     }
    
    /**
    * Returns the scope of search.
    * 
    */

     public int getScope()
     {
         return this.scope;
     }
    
    
    /**
     * Gets the Server Node which is used for this BasicPagedSearch object.
     * 
     * @return The Server node object which is used for the seach.
     */
    public ServerNode getServerNode ()
    {
        return this.serverNode;
    }
          
    /**
     * Gets the baseDN which is used for this BasicPagedSearch object.
     * 
     * @return The baseDN for the search.
     */
    public Name getbaseDN ()
    {
        return this.baseDN;
    }
          
    /**
      * Gets the Filter used for the search
      *
      * @return Filter used for this search.
      */
          
    public String getFilter ()
    {
        return this.filter;
    }
      
     
    /**
     * Allow extraction of a particular response control
     * @param objControls Controls array from provider.
     */
    
    private void parseResponseControls(Control[] objControls)
    {
        if(objControls != null)
        {
            for(int i = 0; i < objControls.length; i++)
            {
                // The direct type check comes first. A control of another class whose name
                // contains PagedResultsResponseControl is read through its getCookie method by
                // reflection.
                if(objControls[i] instanceof PagedResultsResponseControl)
                {
                    PagedResultsResponseControl objPagedResponseControl = 
                        (PagedResultsResponseControl)objControls[i];
                    this.pagingCookie = objPagedResponseControl.getCookie();
                    break;
                }
                /*
                 * If we couldnt get the object, we try to do it via reflections
                 */
                else if(objControls[i].getClass().getName().indexOf
                        ("PagedResultsResponseControl") != -1)
                {
                    try
                    {
                        Class pagedResultsResponseControlClass =
                                objControls[i].getClass();
                        this.pagingCookie = 
                                (byte[])pagedResultsResponseControlClass.
                                getMethod("getCookie", null).
                                invoke(objControls[i],null);
                        break;
                    }
                    catch(Exception ee)
                    {
                        // Failing to read the cookie turns off canSupportPaging, which makes
                        // scrapCurrentPages return early. shouldSupportPaging is left as it was.
                        this.canSupportPaging = false;
                    }
                }
            }
        
            // A null cookie becomes empty, so callers can test for more pages by length alone.
            if (pagingCookie == null)
            {
                this.pagingCookie = new byte[0];
            }
        }
    }

    
    
    /**
     * Adds a sort criterion for the results. This has impact only if the target 
     * server supports the Sort control. This method must be called before
     * the first call to getNextEntry().
     * <p>
     * 
     * @param attributeID The attribute which needs to be sorted by. If this is 
     * "ibm-slapdDN", the sort by DN criteria is assumed. The server must
     * support ibm-slapdDN specific sort keords.
     * 
     * @param ascending true if results have to be in ascending order.
     */
      
    public void addSortCriteria (String attributeID, boolean ascending)
    {
        // ibm-slapdDN keys are dropped silently unless the rootDSE advertised the sort-by-DN
        // capability. All other attributes are always added.
        if (attributeID.equalsIgnoreCase("ibm-slapdDN") && sortByDN == false)
        { 
            return;
        }
        
        // A null matching rule leaves the ordering rule to the server. Keys are read in
        // fireSearch, so with paging, keys added after the first page apply only to later page
        // requests.
        SortKey sortKey = new SortKey(attributeID, ascending, null);
        if (sortKeyList == null)
        {
            sortKeyList = new ArrayList();
        }
        sortKeyList.add(sortKey);
    }
      
 
    
     /**
     * Returns the next entry in the search results.
     *
     */
    
    public SearchResult getNextEntry() throws NamingException
    {
        // The first call, and each call after a page is used up, sends a request. With paging, the
        // next page is fetched once the current enumeration is exhausted. Without paging, an
        // exhausted enumeration ends the results and null is returned.
        SearchResult obj = null;
        try
        {
            // getPagedResultEntry clears searchInProgress between pages, so this sends one request
            // per page.
            if (searchInProgress == false && endOfResults == false)
            {
                fireSearch();
            }
            
            if(resultsEnum != null && resultsEnum.hasMore())
            {
                obj = (SearchResult)resultsEnum.next();
            }
            else if (shouldSupportPaging)
            { 
                obj = getPagedResultEntry();
            }
            else
            {
              // From here on hasMore is false and later calls return null without searching.
              endOfResults = true;
            }
            return obj;
        }
        catch(NamingException e)
        {
            // A failed search marks the results as ended, so hasMore turns false and later calls
            // send no new search.
            endOfResults = true;
            searchInProgress = false;
            throw e;
        } 
        catch(Exception e)
        {
        }
        // Other exceptions, such as IOException from fireSearch, end in a null return and leave
        // endOfResults unchanged.
        return null;
    }
    
    private void fireSearch() throws IOException, NamingException
    {
        ArrayList list = new ArrayList();
        if (this.sortKeyList != null && this.sortKeyList.size() > 0)
        {
        
            SortKey[] keys = new SortKey[this.sortKeyList.size()];
            for (int i = 0; i < this.sortKeyList.size(); i++)
            {
                keys[i] = (SortKey)this.sortKeyList.get(i);
            }
            /* 
             * We never want the server to throw us an exception if it doesnt
             * support this control.
             */
            Control sortControl = new SortControl (keys, false);
            list.add(sortControl);
        }
        if (this.shouldSupportPaging)
        {
            // Each page request carries the cookie from the previous response. The first request
            // carries the empty cookie.
            PagedResultsControl pagingControl = new PagedResultsControl
                    (MAX_ENTRIES_PER_PAGE, this.pagingCookie, false);
            list.add(pagingControl);
        }
        else
        {
            // The count limit applies only without paging. With paging, the page size bounds each
            // request instead.
            this.constraints.setCountLimit(sizeLimit);
        }
        if(list.isEmpty() == false)
        {
            Control[] additionalControls = new Control[list.size()];
            for (int i = 0; i < list.size(); i++)
            {
                additionalControls[i] = (Control)list.get(i);
            }
            ldapCtx.setRequestControls(null);
            ldapCtx.setRequestControls(additionalControls);
        }
        this.resultsEnum = 
            this.ldapCtx.search(this.baseDN, this.filter, this.constraints);
        // Controls are cleared right after the search, so later operations on this context carry
        // no sort or paging control. Response controls are read later through getResponseControls.
        this.ldapCtx.setRequestControls(null);
        this.searchInProgress = true;
    }
    
    /*
     * Parses the response controls, setting the endOfResults...etc.
     */
      
    private SearchResult getPagedResultEntry() throws NamingException
    {
        SearchResult obj = null;
        // Response controls are read only after the current enumeration is exhausted, when the
        // page has been fully received.
        parseResponseControls(this.ldapCtx.getResponseControls());
        this.ldapCtx.setRequestControls(null);
        // A non-empty cookie means the server holds more pages. Resetting the flags makes the
        // recursive getNextEntry send the next page request. Recursion ends when a page yields an
        // entry or the cookie comes back empty.
        if (this.pagingCookie != null && this.pagingCookie.length > 0)
        {
            this.endOfResults = false;
            this.searchInProgress = false;
            obj = getNextEntry();
        }
        else
        {
            this.searchInProgress = false;
            this.endOfResults = true;
        }
        return obj;
    }
      
      
    /**
     * Determines if all the entries have been returned without triggering
     * an entry fetch.
     * 
     */
    
    public boolean hasMore()
    {
        // This reports only endOfResults. It is true before the first fetch, and it can be true
        // when the next getNextEntry still returns null, as when the last page ends exactly.
        if (endOfResults == true)
        {
            return false;
        }
        return true;
    }
    
    
     
    /**
     * A helper method which must be used to finish the search when it is determined 
     * that no more entries are needed. This internally scraps the remaining pages 
     * in the search results if paging is supported.
     *@throws NamingException
     *@throws IOException
     */
    
     public void scrapCurrentPages () throws NamingException, IOException
     {
         if (canSupportPaging == false)
         {
             //We are only required to do this if we support paging.
             return;
         }
         
         if (resultsEnum != null)
         {
             // The rest of the current page is drained first, so the response controls holding the
             // latest cookie can be read.
             while (resultsEnum.hasMore())
             {
                 resultsEnum.nextElement();
             }
         }
         
         parseResponseControls(ldapCtx.getResponseControls());
         // A page size of 0 with the current cookie asks the server to abandon the paged search.
         PagedResultsControl scrapControl = 
                 new PagedResultsControl(0, this.pagingCookie, false);
         ldapCtx.setRequestControls(new Control[] {scrapControl});
         ldapCtx.search(baseDN, filter, constraints).close();
     }
     

     /**
     * Turns the server paging feature on or off. Paging is off until it is
     * turned on here. If the server does not support paging, 
     * this method has no effect.
     *
     *@param shouldSupportPaging When set to true, the program will
     * use paging. Otherwise, it will not use paging even if it is 
     * available.
     */
    
    
     public void setPaging(boolean shouldSupportPaging)
     {
         // The call is ignored when the server lacks paging support, and that includes
         // setPaging(false).
         if (canSupportPaging)
         {
             this.shouldSupportPaging = shouldSupportPaging;
         }
     }
     
  
     
    /**
     * Sets the number of entries to return if paging is not used for the 
     * search.
     * 
     * @param numberOfEntries the number of resulting entries to return if paging
     * is not used
     */
    
    
    public void setSizeLimit(int numberOfEntries)
    {
       // Read only in fireSearch when paging is off. SearchControls treats 0 as no limit.
       sizeLimit = numberOfEntries;
    }
   

}
