/*
 * Runs LDAP searches in pages using the paged results and server-side sort request controls,
 * keeping the server's cookie between calls. The first constructor serves getSearchResults, which
 * searches a single base. The second serves onSearch and getData, which walk a list of bases one
 * after another through the count index. Each response cookie decides hasMore, and an empty cookie
 * moves getData on to the next base. Request controls are set on the shared context just before
 * each search, and getSearchResults, onSearch and close clear them afterwards.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.admin.debug.MsgConsole;
import com.ibm.ldap.utils.IDSTrace;
import com.sun.jndi.ldap.ctl.PagedResultsControl;
import com.sun.jndi.ldap.ctl.SortControl;
import com.sun.jndi.ldap.ctl.SortKey;

import java.io.IOException;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.TimeLimitExceededException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;
// the JDK's LDAP provider decodes the paged results response control into this class itself,
// before it asks any control factory
import javax.naming.ldap.PagedResultsResponseControl;

class PagedSearchResults {
   Name nameBase = null;
   /**
    * An empty cookie asks the server for the first page. After each search it holds the cookie
    * from the response, which parseControls returns as an empty array rather than null when none
    * comes back.
    */
   byte[] cookie = new byte[0];

	LdapContext ldapCtx = null;
	Name searchBase = null;
	String strFilter = null;
	int pageSize = 0;
	SearchControls constraints = new SearchControls();
    int iSearchSet = 0;

    boolean hasMore = false;
    /**
     * Bases searched by getData in order, with count indexing the one in use.
     */
    Vector vecBase;
    NameParser ldapParser;

    Vector vecResults = new Vector();
    /**
     * Stays null until the fill loop in onSearch first runs; after that, onSearch starts each page
     * from it instead of calling getData.
     */
    Vector vecBuffer = null;
    Vector vecFinal = new Vector();

    /**
     * Index into vecBase of the base getData searches; it advances only when a base's cookie comes
     * back empty and more bases remain.
     */
    int count = 0;
    String sortId = null;
    boolean sortOrder = false;
	IDSStatusManager statman;
	String strTaskName;
    MsgConsole msgConsole;
    /**
     * When false, no paged or sort controls are set, so no cookie comes back and each search
     * returns everything in one go.
     */
    boolean isPageSortSupported = true;

	PagedSearchResults(LdapContext ldapCtx,  Name searchBase, String strFilter, int pageSize)	{

		this.ldapCtx = ldapCtx;
		this.searchBase = searchBase;
		this.strFilter = strFilter;
	  this.pageSize = pageSize;

		// This constructor always searches one level below searchBase, while the second takes the
		// caller's constraints.
		constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		cookie = new byte[0];
	}

	PagedSearchResults(LdapContext ldapCtx, Vector vecBase, String strFilter,
			       SearchControls constraints, int pageSize)	{

		this.ldapCtx = ldapCtx;
        try {
            // getData uses this parser to turn result names into DNs; if getting the parser fails,
            // it stays null.
            ldapParser = this.ldapCtx.getNameParser("");
        } catch (NamingException e) {
        }
		this.vecBase = vecBase;
		this.strFilter = strFilter;
	    this.pageSize = pageSize;
		this.constraints = constraints;

		cookie = new byte[0];
	}

   public void setSortAttrs(String sortAttr, boolean sortOrder) {
    this.sortId = sortAttr;
    this.sortOrder = sortOrder;
   }

	public Vector getSearchResults(int igSearchSet)
	{
		Vector vector = new Vector();
        NamingEnumeration ne = null;

        if (isPageSortSupported) {
            if (pageSize > 0 ) {
                Control[] reqCtls = new Control[2];

                // With no sort attribute set, entries are sorted on ibm-slapdDN with sortOrder
                // true. The choice is kept in the fields, so sortId is non-null from here on.
                if (sortId == null)
                {
                   sortId = "ibm-slapdDN";
                   sortOrder = true;
                }

                try {
                    // The cookie from the last response continues from where that page ended. Both
                    // controls are marked non-critical, so a server may ignore them.
                    reqCtls[0] = new PagedResultsControl(pageSize, cookie, false);

                    if (sortId != null) {
                        SortKey key = new SortKey(sortId, sortOrder, null);

                        reqCtls[1] = new SortControl(new SortKey[]{key}, false);
                    }
                    // set the request controls on the context
                    ldapCtx.setRequestControls(reqCtls);
                } catch (IOException e) {
                	IDSTrace.logError("Error1 in PagedSearchResults.getSearchResults " + e);
                } catch (NamingException e){
                	IDSTrace.logError("Error2 in PagedSearchResults.getSearchResults " + e);
                }
            } else {
                Control[] reqCtls = new Control[1];

                if (sortId == null)
                {
                   sortId = "ibm-slapdDN";
                   sortOrder = true;
                }

                if (sortId != null) {
                   SortKey key = new SortKey(sortId, sortOrder, null);
                   try {
                    reqCtls[0] = new SortControl(new SortKey[]{key}, false);
                    } catch (IOException e) {
                	   IDSTrace.logError("Error3 in PagedSearchResults.getSearchResults " + e);
                  }
                }
                try {
                    ldapCtx.setRequestControls(reqCtls);
                } catch (NamingException e){
                	IDSTrace.logError("Error4 in PagedSearchResults.getSearchResults " + e);
                }
            }
        }

        try {
            ne = (NamingEnumeration)ldapCtx.search(
                searchBase, strFilter, constraints);
        } catch (NamingException e) {
            // if the search with controls failed, retry without them
        	IDSTrace.logError("Error5 in PagedSearchResults.getSearchResults " + e);
            try {
            // With the controls cleared, the retry gets no paged response control back, so
            // parseControls yields an empty cookie and hasMore ends up false for this call.
            ldapCtx.setRequestControls(null);
            ne = (NamingEnumeration)ldapCtx.search(
    			searchBase, strFilter, constraints);
            } catch (NamingException newE) {
            	IDSTrace.logError("Error6 in PagedSearchResults.getSearchResults " + newE);
            }
        }

        try {
          while ((ne != null) && ne.hasMore()) {
				vector.add(((SearchResult) ne.next()).getName());
                iSearchSet++;
		  }

          // Response controls are read only after the enumeration is drained, because the paged
          // results response arrives with the search's final result.
          cookie = parseControls(ldapCtx.getResponseControls());
        } catch (NamingException e) {
        	IDSTrace.logError("Error7 in PagedSearchResults.getSearchResults " + e);
        }

			// A non-empty cookie means the server holds more pages for a later call with the same
			// base and filter.
			if ( (cookie == null) || (cookie.length == 0) ) {
				setHasMore(false);
			}
			else {
				setHasMore(true);
			}

			try	{
				// The controls are cleared so that later operations on the shared context do not
				// carry paging or sorting.
				ldapCtx.setRequestControls(null);
			} catch (NamingException e){
				IDSTrace.logError("Error8 in PagedSearchResults.getSearchResults " + e);
			}

		return vector;
	}


    /**
     * Builds one page of at most pageSize names, topping it up from getData and carrying any
     * overflow in vecBuffer. For example, with pageSize 10, 4 entries held and a fetched chunk of
     * 8, end = min(12, 10) = 10, so 6 entries are copied and the remaining 2 go to vecBuffer.
     */
    public Vector onSearch(int igSearchSet) {

    	if (vecBuffer == null) {
            vecFinal = getData();
        } else {
            // The buffer is cloned before it is cleared because vecFinal is handed to the caller
            // while the buffer is refilled later.
            vecFinal = (Vector)this.vecBuffer.clone();
            this.vecBuffer.clear();
        }

        // With pageSize 0 the loop never runs, and the page is just the first getData result.
        while (vecFinal.size() < pageSize &&
            (hasMore())) {

            Vector newPortialVector = getData();
            int newPointer = 0;
            int end = 0;

            // A chunk at least a page long fills up to pageSize; for example, 4 entries held and a
            // chunk of 10 copy 6 and buffer 4.
            if (newPortialVector.size() >= pageSize ) {
            	end = pageSize;
            } else {
            	end = Math.min(newPortialVector.size() + vecFinal.size(), pageSize);
            }

            for (int i = vecFinal.size(); i < end; i++) {

            	vecFinal.addElement(newPortialVector.elementAt(newPointer));
                newPointer++;
            }

            // keep the rest for the next page
            vecBuffer = new Vector();

            // Replacing the buffer on each pass loses nothing, because a pass that leaves
            // leftovers has filled the page and ends the loop.
            for (int j = newPointer; j < newPortialVector.size(); j++) {
            	vecBuffer.addElement(newPortialVector.elementAt(j));
            }

        }

        if (pageSize > 0 ) {
           try	{
	  	    ldapCtx.setRequestControls(null);
           } catch (NamingException e) {
           }
        }

        return vecFinal;
	}

  /**
   * Returns the cookie of the last paged results response control among the given controls. If
   * there is no such control or its cookie is null, it returns an empty array, so callers only
   * need to test the length.
   */
  static byte[] parseControls(Control[] controls) throws NamingException {

    byte[] cookie = null;

    if (controls != null) {
     for (int i = 0; i < controls.length; i++) {
        if (controls[i] instanceof PagedResultsResponseControl) {
          cookie =
          ((PagedResultsResponseControl)controls[i]).getCookie();
        }
      }
    }

    return (cookie == null) ? new byte[0] : cookie;
  }

  public void close(){
		// close search operation on server.

		try {

			try {
				// Under RFC 2696, a paged request with size 0 and the current cookie tells the
				// server to discard the rest of that result set. The search below carries this
				// request, and its enumeration is closed at once.
				ldapCtx.setRequestControls(new Control[] {
					new PagedResultsControl(0, cookie, false)
					});
			} catch (IOException e) {
				IDSTrace.logError("Error in PagedSearchResults.parseControls " + e);
			} catch (NamingException e) {
				IDSTrace.logError("Error in PagedSearchResults.parseControls " + e);
			}

			// the search of the second constructor pages below nameBase (getData)
			ldapCtx.search(searchBase != null ? searchBase : nameBase, strFilter, constraints).close();
		}
		catch (javax.naming.NamingException e) {
			IDSTrace.logError("Error in PagedSearchResults.parseControls " + e);
		}

		try {
			ldapCtx.setRequestControls(null);
		} catch (NamingException e) {
			IDSTrace.logError("Error in PagedSearchResults.close " + e);
		}
	}

	public boolean hasMore(){
		return hasMore;
	}

	public void setHasMore(boolean newVal){
		hasMore = newVal;
	}

	/**
	 * Searches the current base with the same controls as getSearchResults and turns each result
	 * into a full Name. The cookie and the list of bases then decide hasMore.
	 */
	public Vector getData(){

        vecResults = new Vector();
        NamingEnumeration ne = null;
        String strAttrName = null;
        // Throws if count is past the end of vecBase, so a first call needs at least one base and
        // later calls must only follow a true hasMore.
        nameBase = (Name) vecBase.elementAt(count);
        Name root = nameBase;


        if (isPageSortSupported) {
            if (pageSize > 0 ) {
                Control[] reqCtls = new Control[2];

                if (sortId == null)
                {
                  sortId = "ibm-slapdDN";
                  sortOrder = true;
                }

                try {
                    reqCtls[0] = new PagedResultsControl(pageSize, cookie, false);
                    if (sortId != null) {
                      SortKey key = new SortKey(sortId, sortOrder, null);
                      reqCtls[1] = new SortControl(new SortKey[]{key}, false);
                    }
                    // set the request controls on the context
                    ldapCtx.setRequestControls(reqCtls);
                } catch (IOException e) {
                	IDSTrace.logError("Error in PagedSearchResults.getSearchResults " + e);
                } catch (NamingException e){
                	IDSTrace.logError("Error in PagedSearchResults.getSearchResults " + e);
                }
            } else {
                Control[] reqCtls = new Control[1];
                if (sortId == null) {
                    sortId = "ibm-slapdDN";
                    sortOrder = true;
                }
                if (sortId != null) {
                   SortKey key = new SortKey(sortId, sortOrder, null);
                   try {
                    reqCtls[0] = new SortControl(new SortKey[]{key}, false);
                    } catch (IOException e) {
                	   IDSTrace.logError("Error3 in PagedSearchResults.getSearchResults " + e);
                  }
                }
                try {
                    ldapCtx.setRequestControls(reqCtls);
                } catch (NamingException e){
                	IDSTrace.logError("Error4 in PagedSearchResults.getSearchResults " + e);
                }
            }
        }

        try {
            ne = (NamingEnumeration)ldapCtx.search(
                nameBase, strFilter, constraints);
        } catch (NamingException e) {
            // if the search with controls failed, retry without them
        	IDSTrace.logError("Error in PagedSearchResults.getSearchResults " + e);
            try {
                ldapCtx.setRequestControls(null);
                ne = (NamingEnumeration)ldapCtx.search(
                nameBase, strFilter, constraints);
            } catch (NamingException newE) {
            	IDSTrace.logError("Error in PagedSearchResults.getSearchResults " + newE);
            }
        }


        try {
            NameClassPair tmp;

            while (ne.hasMore()){
				// Each result starts from a fresh clone because addAll changes the Name it is
				// called on.
				root = (Name) nameBase.clone();
                tmp = (SearchResult) ne.next();
                strAttrName = tmp.getName().trim();
				Name name = new CompositeName(strAttrName);

				if (!name.isEmpty()) {
                        // A relative name is appended to the base to give the entry's full DN.
                        // Otherwise the name is a URL whose slash-separated parts are the scheme,
                        // an empty part between the two slashes, the host and then the DN.
                        if (tmp.isRelative()) {
                            vecResults.addElement(
                                root.addAll(ldapParser.parse(name.get(0))));
                        } else {
                            // URL form: the DN is the fourth component
                            vecResults.addElement(
                                ldapParser.parse(name.get(3)));
                        }
                } else {
                        // An empty name stands for the base entry itself.
                        vecResults.addElement(root);
                }
            }
            cookie = parseControls(ldapCtx.getResponseControls());

        } catch (SizeLimitExceededException exp) {
            // Size and time limits are reported as warning completions of the task, which needs
            // setParam to have been called first. Entries read before the limit was hit are still
            // returned.
            String strErrMsg = msgConsole.msgString("BROWSESRCHERROR",
                exp.toString(), "");

            statman.putWarningCompletion(strTaskName, strErrMsg);
        }
        catch (TimeLimitExceededException exp)	{
            String strErrMsg = msgConsole.msgString("BROWSESRCHERROR",
                exp.toString(), "");

            statman.putWarningCompletion(strTaskName, strErrMsg);
        }
        catch (Exception e) {
        	IDSTrace.logError("Error in PagedSearchResults.getData " + e);
        }


		// An empty cookie ends this base. If more bases remain, count moves on and hasMore stays
		// true, so the next getData searches the next base starting with the empty cookie. For
		// example, three bases at count 0 give count 1, while at count 2 hasMore becomes false.
		if ( (cookie == null) || (cookie.length == 0) ) {
			setHasMore(false);
            if (count < (vecBase.size() - 1)) {
               // search next base;
               count++;
               setHasMore(true);
            }
		}
		else {
			setHasMore(true);
		}

		return vecResults;
	}

    /**
     * Supplies the status manager, task name and message console that getData uses to report size
     * and time limits.
     */
    public void setParam(IDSStatusManager statman, String strTask, MsgConsole msgConsole) {
        this.statman = statman;
        this.strTaskName =strTask;
        this.msgConsole = msgConsole;
    }

    /**
     * Passing false makes later searches run without paged and sort controls.
     */
    public void setExtOp(boolean isPageSortSupported) {
        this.isPageSortSupported = isPageSortSupported;
    }

}
