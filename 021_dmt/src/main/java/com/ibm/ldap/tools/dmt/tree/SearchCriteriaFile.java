/*
 * Stores the saved searches on disk as one serialized Vector of SearchCriteria, in a file whose
 * location depends on the platform. The constructor first resolves the path into the static
 * SEARCHFILE and then loads the file. Lookups scan the in-memory Vector. removeSearchCriteria and
 * saveSearchCriteria change that Vector and then call writeFile. readFile sets readFailed, and
 * writeFile checks it before writing anything.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.utils.DMTNTSys;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds every saved search in memory as one Vector. Each instance rereads the file, and every
 * change rewrites the whole file, unless the file could not be read.
 */
public class SearchCriteriaFile
{
  public native String GetLDAPHome();
  private String FILENAME = "dmtSearch.obj";
  /**
   * This field is static and every constructor reassigns it, so all instances use the path
   * resolved most recently.
   */
  public static String SEARCHFILE = "dmtSearch.obj";
  Vector criteriaVector = new Vector();
  /** Set when the file exists but could not be read, so that it is not written over. */
  boolean readFailed = false;
  public SearchCriteriaFile()
  {
     String ldaphome;
     DMTNTSys dmtSys = new DMTNTSys();
     ldaphome = dmtSys.getHomeDir();
    // On Windows the file goes in the etc folder under the home directory, using backslashes. AIX
    // and Solaris use "/etc/", so a home of "/opt/ldap" gives "/opt/ldap/etc/dmtSearch.obj". On
    // other platforms it is the bare name, relative to the working directory.
    if(LDAPUtilities.isWinnt)
    {
      SEARCHFILE = new StringBuffer(String.valueOf(ldaphome))
                         .append("\\etc\\")
                         .append(FILENAME)
                         .toString();
         
    }
    else if(LDAPUtilities.isAix)
    {
      SEARCHFILE = new StringBuffer(String.valueOf(ldaphome))
                         .append("/etc/")
                         .append(FILENAME)
                         .toString();
    }
    else if(LDAPUtilities.isSolaris)
    {
      SEARCHFILE = new StringBuffer(String.valueOf(ldaphome))
                         .append("/etc/")
                         .append(FILENAME)
                         .toString();
    }
    else
    {
      SEARCHFILE = FILENAME;
    }
    // Each instance holds a snapshot taken when it was built. A change written through another
    // instance shows up only in instances created after it.
    readFile();
  }
  public Vector getAllCriteria()
  {
     return criteriaVector;
  }
  public Vector getCurrentServerCriteria()
  {
    // The returned Vector is new, but its elements are the same SearchCriteria objects as in
    // criteriaVector.
    Vector returnVec = new Vector();
    SearchCriteria currCriteria = null;

    for (Enumeration e=criteriaVector.elements();
         e.hasMoreElements(); )
    {
      currCriteria = (SearchCriteria)e.nextElement();
      if (currCriteria.onActiveServer())
        returnVec.addElement(currCriteria);
    }
    return returnVec;
  }
  public SearchCriteria getSearchCriteria(String searchName)
  {
    SearchCriteria crit = null;
    for (Enumeration e=criteriaVector.elements();
         e.hasMoreElements(); )
    {
      crit = (SearchCriteria)e.nextElement();
      // Returns the first entry whose name is exactly equal, or null if none is.
      if (crit.searchName.equals(searchName))
         return crit;
    }
    return null;
  }
  public void readFile()
  {
    // Clearing first means every early return leaves an empty list, not stale entries.
    criteriaVector.removeAllElements();
    readFailed = false;
    FileInputStream iStream = null;
    try
    {
      iStream = new FileInputStream(SEARCHFILE);
      ObjectInputStream oStream = new ObjectInputStream(iStream);
      // The cast requires the file to hold a serialized Vector.
      criteriaVector = (Vector)oStream.readObject();
    }
    catch (FileNotFoundException e)
    {
       // A missing file gives an empty list with writes still allowed, so the first save creates
       // the file.
       return;   // Not an error
    }
    catch (StreamCorruptedException e)
    {
       // A corrupted stream header is handled the same way, so the next write replaces the file.
       return;   // Not an error
    }
    catch (java.lang.Exception e)
    {
      System.out.println(new StringBuffer("Exception reading search file:")
                 .append(e.toString())
                 .append(":")
                 .append(e.getMessage())
                 .toString());
      // Any other exception, such as a class that cannot be loaded or a failed cast, leaves the
      // list empty and blocks writeFile.
      readFailed = true;
    }
    finally
    {
      if (iStream != null)
      {
        try
        {
          iStream.close();
        }
        catch (java.io.IOException e)
        {
        }
      }
    }
    return;
  }
  public int removeSearchCriteria(String searchName)
  {
    SearchCriteria crit = null;
    for (Enumeration e=criteriaVector.elements();
         e.hasMoreElements(); )
    {
      crit = (SearchCriteria)e.nextElement();
      // Only the first matching entry is removed. The break stops the enumeration right after the
      // Vector is changed.
      if (crit.searchName.equals(searchName))
      {
        criteriaVector.removeElement(crit);
        break;
      }
    }
    // The file is rewritten even when no name matched. Returns 0 on success, 1 on write failure
    // or when the file could not be read.
    return writeFile();
  }
  public int saveSearchCriteria(SearchCriteria criteria)
  {
    // No duplicate check is made here. Callers must remove an existing entry with the same name
    // first.
    criteriaVector.addElement(criteria);
    return writeFile();
  }
  public int writeFile()
  {
    int rc = 0;
    if (readFailed)
      return 1;
    try
    {
      // Opening the FileOutputStream truncates the file, so the whole Vector is written again each
      // time.
      FileOutputStream oStream = new FileOutputStream(SEARCHFILE);
      ObjectOutputStream os = new ObjectOutputStream(oStream );
      os.writeObject(criteriaVector);
      os.flush();
      oStream.close();
    }
    catch (java.lang.Exception e)
    {
      System.out.println(new StringBuffer("Exception writing search file:")
                 .append(e.toString())
                 .append(":")
                 .append(e.getMessage())
                 .toString());
      // After a failed write the in-memory Vector still holds the change, but the file may not.
      rc = 1;
    }
    return rc;
  }
}
