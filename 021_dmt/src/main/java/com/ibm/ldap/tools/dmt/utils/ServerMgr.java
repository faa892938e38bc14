package com.ibm.ldap.tools.dmt.utils;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.directory.DirContext;

/**
 *    This class manages all of the LDAP servers.
 */

public class ServerMgr {

 /**
  * Stays null until init() runs, and every method here depends on it. The parameters named wthURL
  * or wthDN are in fact the registration keys passed to addLDAPServer.
  */
 public static Hashtable servers = null;
 public static String defaultServer = null;

  /**
   * Add an LDAP server to the list of servers
   * @param wthURL   the name of the LDAP server to use.
   * @param wthDN    the DN with which to bind to the server
   * @param wthKey   the key under which the server is registered
   */
  public static int addLDAPServer(String wthURL, String wthDN, String wthKey) {

    // Returns 1 and registers nothing when no directory context could be obtained; otherwise
    // returns 0. The first server registered becomes the default, and put replaces any node
    // already under the same key.
    LDAPServer theNode = new LDAPServer(wthURL, wthDN, wthKey);
    if (theNode.getDirCtx() == null)
      return 1;

    if (defaultServer == null) defaultServer = wthKey;

    LDAPServer oldNode = (LDAPServer) servers.put(wthKey, theNode);
    if (oldNode != null) oldNode.close();
    return 0;
  }

  /**
   * Add an LDAP server to the list of servers
   * @param wthURL   the name of the LDAP server to use.
   * @param wthDN    the DN with which to bind to the server
   * @param wthKey   the key under which the server is registered
   */
  public static int addLDAPServer(String wthURL, String wthDN, String wthKey,
  int iSSL, String keyRingPath, String keyRingPW, String sAuthString) {
    // Same contract as the other overload: 1 with nothing registered if no context was obtained, 0
    // once stored.
    LDAPServer theNode = new LDAPServer(wthURL, wthDN, wthKey, iSSL,
      keyRingPath, keyRingPW, sAuthString);
    if (theNode.getDirCtx() == null)
      return 1;

    if (defaultServer == null) defaultServer = wthKey;

    LDAPServer oldNode = (LDAPServer) servers.put(wthKey, theNode);
    if (oldNode != null) oldNode.close();

    return 0;
  }

  /**
   * Does the specified server exist?
   * @param wthURL  the name of the server.
   */
  public static boolean contains(String wthURL) {
    LDAPServer theNode = null;

    try {
      // A null key makes Hashtable throw, and that is reported as not present.
      theNode = (LDAPServer) servers.get(wthURL);
    }
    catch (Exception e) {
      return false;
    }

    if (theNode == null)
      return false;
    else
      return true;
  }

  /**
   * Delete the reference to the specified server.
   * @param wthURL  the name of the server.
   */
  public static void delServer(String wthURL) {
    LDAPServer theNode = getNode(wthURL);
    if (theNode == null)  return;
    // Closes the node before dropping it, so its connection is released. An unknown key does
    // nothing.
    theNode.close();
    servers.remove(wthURL);
    if (wthURL.equals(defaultServer))
      defaultServer = servers.isEmpty() ? null : (String) servers.keys().nextElement();
  }

  /**
   * Get the DN with which your identity is bound to the specified server.
   * @param wthURL  the name of the server.
   */
  public static String getBindDn(String wthURL) {
    LDAPServer theNode = null;
    theNode = getNode(wthURL);
    if (theNode == null)  return null;
    return theNode.getBindDn();
  }

  /**
   * Get the default server.
  */
  public static String getDefaultSever() {
    return defaultServer;
  }

  /**
   * Get the DirContext for the specified server.
   * @param wthURL  the name of the server.
   */
  public static DirContext getDirCtx(String wthURL) {
    LDAPServer theNode = getNode(wthURL);
    if (theNode == null)  return null;
    return theNode.getDirCtx();
  }

  /**
   * Get the environment for the specified server.
   * @param wthURL  the name of the server.
   */
  public static Properties getEnv(String wthURL) {
    LDAPServer theNode = null;
    theNode = getNode(wthURL);
    if (theNode == null)  return null;
    return theNode.getEnv();
  }

  /**
   * Get the LDAPServer node that manages the specified server, or null if
   * there is none.
   * @param wthURL  the name of the server.
  */
  public static LDAPServer getNode(String wthURL) {
    LDAPServer theNode = null;
    // A null key returns null without touching the table. A lookup failure, such as init() not
    // having run, is logged and also gives null.
    if (wthURL != null) {
      try {
        theNode = (LDAPServer) servers.get(wthURL);
      } catch (Exception e) {
        MsgConsole.writeMsg(MsgConsole.msgString(421,
        wthURL, e));
      }
    }

    return theNode;
  }

  /**
   * Get a list of LDAP server names.
   */
  public static Vector getServerList() {
    // Returns each node's own name, in the Hashtable's undefined enumeration order.
    Vector srvList = new Vector();
    Enumeration srvs = servers.elements();
    LDAPServer theNode = null;

    while (srvs.hasMoreElements()) {
      theNode = (LDAPServer) srvs.nextElement();
      srvList.addElement(theNode.getName());
    }
    return srvList;
  }

  /**
   * Get the node information for the specified LDAP server.
   */
  public static ServerNode getServerNode(String wthDN) {
    // Requires a registered key; an unknown key throws NullPointerException here.
    return getNode(wthDN).getSrvNode();
  }


  /**
   * Initialize the instance.
  */
  public static void init() {
    servers = new Hashtable();
  }

  /**
   * Initialize the Dir context for the server.
   * @param wthDn The DN of the server for which to intialize the context.
   */
  public static int initDirCtx(String wthDn) {

      LDAPServer currentNode = getNode(wthDn);
      // Returns 1 for an unknown server key; otherwise returns the node's own result.
      if (currentNode == null)  return 1;
      return currentNode.initCtx();
  }

  public static boolean isCompatibleLevel(String wthDn,
    String level) {
    boolean compatible = false;
    // The null check covers a registered server that has no node information yet.
    ServerNode sNode = getServerNode(wthDn);
    if (sNode != null) {
      compatible = sNode.isCompatibleLevel(level);
    }
    return compatible;
  }

  public static boolean isIBMServer(String wthDn) {
    boolean compatible = false;
    ServerNode sNode = getServerNode(wthDn);
    if (sNode != null) {
      compatible = sNode.isIBMServer();
    }
    return compatible;
  }

    /**
     * Bind an LDAP server to a new DN.
     * @param wthDN  the new DN with which to bind to the server
     * @param pw     the password for the new DN
     * @param wthURL   the name of the LDAP server to use.
     */
  public static int rebind(String wthDN, String pw, String wthURL) {
    // Returns 1 for an unknown server key; otherwise returns the node's own result.
    LDAPServer theNode = getNode(wthURL);
    if (theNode == null)  return 1;

    return theNode.rebind(wthDN, pw);
  }

  /**
   * Delete this LDAP server
   * @param wthURL   the name of the LDAP server to use.
   */
  public static void remove(String wthURL) {
    LDAPServer theNode = null;

    try {
      theNode = (LDAPServer) servers.get(wthURL);
    } catch (Exception e) {
      MsgConsole.writeMsg(e.getMessage());
    }

    if (theNode == null)  return;

    theNode.close();
    servers.remove(wthURL);
    if (wthURL.equals(defaultServer))
      defaultServer = servers.isEmpty() ? null : (String) servers.keys().nextElement();

  }

  /**
   * Set the Admin URL for the specified LDAP server.
   * @param wthDN    the name of the LDAP server to use.
   * @param URL      the URL
   * @param isSSL    true if the URL is secure.
   */
  public static void setServerAdminUrl(String wthDN, String URL, boolean isSSL) {
    LDAPServer theNode = getNode(wthDN);
    if (theNode != null)
      theNode.setAdminUrl(URL, isSSL);
  }


  /**
   * Set the node information for the specified LDAP server.
   * @param wthDN    the name of the LDAP server to use.
   * @param theNode  the new ServerNode
   */
  public static void setServerNode(String wthDN, ServerNode theNode) {
    // Requires a registered key; an unknown key throws NullPointerException.
    getNode(wthDN).setSrvNode(theNode);
  }

}
