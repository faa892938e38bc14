/*
 * Reads, creates and updates one proxy backend server entry in an LDAP directory through a JNDI
 * DirContext, with the entry placed under a fixed configuration container. load() fetches the
 * stored attributes, pushes them into the ServerInfoBean and keeps a snapshot in the curr fields.
 * add() builds a complete attribute set from the bean and binds a new entry. edit() copies the
 * bean into the new fields, diffs them against the snapshot, and sends only the changed
 * attributes. load() must therefore run before edit(), because the diff reads the curr fields.
 */
package com.ibm.ldap.admin.proxy;

import java.util.ArrayList;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/** ServerInfo is an object which loads proxy server information from
 *  the LDAP server. It then makes the info. available to the ServerInfoBean.
 * 
 * @see ServerInfoBean 
 * @see ProxyConfigBean 
 */
  
class ServerInfo
{
  public static final String BIND_METHOD_SIMPLE           = "Simple" ;
  public static final String BIND_METHOD_KERBEROS         = "Kerberos" ;
  /**
   * Only a bean-side choice: before anything is written it becomes "Simple", and SSL is carried by
   * the ldaps URL scheme instead.
   */
  public static final String BIND_METHOD_SIMPLE_SSL       = "Simple bind with SSL" ;
  public static final String SERVER_ENTRY_OBJCLASS        = "ibm-slapdProxyBackendServer" ;
  public static final String CONFIG_ENTRY_OBJCLASS        = "ibm-slapdConfigEntry";
  public static String ATTR_BIND_METHOD                   = "ibm-slapdProxyBindMethod" ;
  public static String ATTR_SERVER_URL                    = "ibm-slapdProxyTargetURL" ;
  public static String ATTR_CONNPOOL_SIZE                 = "ibm-slapdProxyConnectionPoolSize" ;
  public static String ATTR_REFERRAL                      = "ibm-slapdReferral" ;
  public static String ATTR_SUFFIX                        = "ibm-slapdSuffix" ;
  public static String ATTR_SIMPLE_DN                     = "ibm-slapdProxyDN" ;
  public static String ATTR_SIMPLE_PW                     = "ibm-slapdProxyPW" ;
  public static String ATTR_SSL_KEYFILE                   = "ibm-slapdSslKeyDatabase";
  public static String ATTR_SSL_KEYFILEPW                 = "ibm-slapdSSLKeyDatabasePW";
  public static String ATTR_SSL_KEYLABEL                  = "ibm-slapdSslCertificate";
  /**
   * Every entry DN is an RDN or "cn=" + CN, then a comma, then this container.
   */
  private static final String BACKEND_SERVER_INFO_CONTAINER =  
    "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration"; 
  
  /**
   * Each of these three lists drives its own getAttributes read in load(), and their array
   * positions are used as attribute names throughout the file.
   */
  private static String[] serverAttrs = new String[] { ATTR_SERVER_URL, ATTR_BIND_METHOD, 
    ATTR_CONNPOOL_SIZE, ATTR_SUFFIX, ATTR_REFERRAL } ;
  private static String[] simpleCredentialsAttrs = new String[] { ATTR_SIMPLE_DN, ATTR_SIMPLE_PW } ;
  private static String[] sslAttrs = new String[] { ATTR_SSL_KEYFILE, ATTR_SSL_KEYFILEPW, ATTR_SSL_KEYLABEL} ;
  
  /**
   * The curr fields are the baseline that getServerModItems compares against, so they must reflect
   * what is stored in the directory.
   */
  private String currServerURL;  //set only in load()
  private String currBindMethod; //set only in load()
  /**
   * Starts at 1 so that an entry with no pool-size attribute compares as the default.
   */
  private int currConnPoolSize = 1;       //set only in load()
  private String currSimpleBindDN; // set only in load()
  private String currSimpleBindPW; // set only in load()
  private boolean currIsSSL; // set only in load()
  private String currKeyFile; // set only in load()
  private String currKeyFilePW; // set only in load()
  private String currKeyLabel; // set only in load()

  /**
   * The new fields hold the bean's values at the time of add() or edit(), already normalised the
   * way they are stored.
   */
  private String newServerURL; //set only in add() and edit()
  private String newBindMethod; //set only in add() and edit()
  private int newConnPoolSize = 1;       //set only in add() and edit()
  private String newSimpleBindDN; //set only in add() and edit()
  private String newSimpleBindPW; //set only in add() and edit()
  private String newKerberosDN; //set only in add() and edit()
  private String newKerberosPW; //set only in add() and edit()
  private boolean newIsSSL; //set only in add() and edit()
  private String newKeyFile; //set only in add() and edit()
  private String newKeyFilePW; //set only in add() and edit()
  private String newKeyLabel; //set only in add() and edit()
   
  private DirContext dirCtx;
  private ServerInfoBean siBean ;

  ServerInfo(ServerInfoBean siBean, DirContext dirCtx)
  {
    this.siBean = siBean ;
    this.dirCtx = dirCtx ;
  } 

  /* ************************************************************
  * Loads the server attributes for the configuration DN specified  
  * by the ServerInfoBean. 
  * This must be called before changes are made to the ServerInfoBean.  
  **************************************************************/  
  public void load() throws NamingException
  {
    // Only the URL, bind method, pool size, suffix and referral attributes are requested here;
    // credentials and SSL attributes are fetched by later reads only when needed.
    Attributes attrs = dirCtx.getAttributes( siBean.getServerRDN()+ "," + BACKEND_SERVER_INFO_CONTAINER,
      serverAttrs) ; 

    /* populate serverURL related fields*/
    Attribute attr = null;
    // The entry must carry a URL; Attributes.get returns null for an absent attribute, so a
    // missing URL fails here.
    String url = (String) (attrs.get(serverAttrs[0]).get());
    attr = null;
    currServerURL = url;
    siBean.setSSL(isSSL(url));
    currIsSSL = isSSL(url);
    siBean.setHostName(ProxyConfigBean.getHostNameFromURL(url));
    // A non-numeric port string makes parseInt throw NumberFormatException.
    siBean.setPort(Integer.parseInt(ProxyConfigBean.getPortFromURL(url)));
    
    /* populate bind method*/
    String bindMethod = (String) (attrs.get(serverAttrs[1]).get()); 
    // Normalises case so later equals checks match the constants, e.g. stored "SIMPLE" becomes
    // "Simple"; any other value is kept exactly as stored.
    if (bindMethod.equalsIgnoreCase(BIND_METHOD_SIMPLE)) 
      bindMethod = BIND_METHOD_SIMPLE;
    else if (bindMethod.equalsIgnoreCase(BIND_METHOD_KERBEROS)) 
      bindMethod = BIND_METHOD_KERBEROS;
    // The bean receives the display form, while currBindMethod keeps the stored form used in the
    // diff.
    siBean.setBindMethod(siBean.getDispBindMethod(bindMethod));
    currBindMethod = bindMethod;

    // The pool-size attribute is optional; when absent, neither the bean nor currConnPoolSize is
    // touched, so the field keeps its initial 1.
    int connPoolSize = 1; //the default is 1
    attr = attrs.get(serverAttrs[2]);
    if (attr != null) 
    {
      connPoolSize = new Integer((String) (attr.get())).intValue();
      siBean.setConnPoolSize(connPoolSize);
      currConnPoolSize = connPoolSize;
    }  
    
    /* populate simple bind credentials fields*/ 
    if (bindMethod.equals(BIND_METHOD_SIMPLE)) 
    {
      // For simple bind, both the DN and the password attributes are expected to exist, because
      // attr is dereferenced without a null check.
      attrs = dirCtx.getAttributes( siBean.getServerRDN()+ "," + BACKEND_SERVER_INFO_CONTAINER,
        simpleCredentialsAttrs) ; 
      attr = attrs.get(simpleCredentialsAttrs[0]);
      siBean.setSimpleBindDN((String) (attr.get()));
      currSimpleBindDN = (String) attr.get();
      attr = attrs.get(simpleCredentialsAttrs[1]);
      siBean.setSimpleBindPassword((String) (attr.get()));
      // The confirm-password field is seeded with the stored password, so an unchanged form passes
      // any match check.
      siBean.setSimpleConfPassword((String) (attr.get()));
      currSimpleBindPW = (String) attr.get();
    }
    
    /* populate SSL fields*/ 
    if (currIsSSL) {
      attrs = dirCtx.getAttributes( siBean.getServerRDN()+ "," + BACKEND_SERVER_INFO_CONTAINER,
        sslAttrs) ; 
      attr = attrs.get(sslAttrs[0]);
      if (attr != null) {
        siBean.setKeyFile((String) (attr.get()));
        currKeyFile = (String) attr.get();
      }  
      attr = attrs.get(sslAttrs[1]);
      if (attr != null) {
        siBean.setKeyFilePW((String) (attr.get()));
        siBean.setConfKeyFilePW((String) (attr.get()));
        currKeyFilePW = (String) attr.get();
      }  
      attr = attrs.get(sslAttrs[2]);
      if (attr != null) {
        siBean.setKeyLabel((String) (attr.get()));
        currKeyLabel = (String) attr.get();
      }  
    }  
  }  

  /* ************************************************************
  * Adds the DN specified by the ServerInfoBean to the LDAP server.  
  **************************************************************/  
  public void add() throws NamingException
  {
    try
    {
      copyAttributesFromBean();

      // The new DN is built from the bean's new CN, while edit() addresses the entry by
      // getServerRDN().
      dirCtx.bind("cn=" + siBean.getNewServerCN() + "," + BACKEND_SERVER_INFO_CONTAINER, 
        null, getServerAttributesForAdd());
    } catch (NamingException nex)
    {
      throw nex;
    }    
  } 

  /* ************************************************************
  * Modifies the DN specified by the ServerInfoBean on the LDAP server.  
  **************************************************************/  
  public void edit() throws NamingException
  {
    ModificationItem[] modItemsArr = new ModificationItem[0];
    
    copyAttributesFromBean();
  
    ModificationItem[] serverModItems = getServerModItems();

    // Skips the call when nothing differs, so no empty modify request is sent.
    if (serverModItems.length > 0)
    dirCtx.modifyAttributes(siBean.getServerRDN() + "," + BACKEND_SERVER_INFO_CONTAINER, 
      serverModItems);
  }

  /**
   * Builds the full entry for add(), reading the bean directly rather than the new fields.
   */
  private Attributes getServerAttributesForAdd()
  {
    BasicAttributes attrs = new BasicAttributes(); 
    String bindMethod =  siBean.getActualBindMethod(); 

    if (bindMethod.equals(BIND_METHOD_SIMPLE_SSL))
      bindMethod = BIND_METHOD_SIMPLE;
    Attribute attr = null ;

    int connPoolSize = (int) siBean.getConnPoolSize() ;
    String connPoolSizeStr ;

    // The cn value repeats the naming value used in the bind DN.
    attr = new BasicAttribute("cn", siBean.getNewServerCN());
    attrs.put(attr);
    attrs.put(new BasicAttribute(serverAttrs[0], getServerURL()));
    attrs.put(new BasicAttribute(serverAttrs[1], bindMethod));
    
    attr = new BasicAttribute("objectClass") ;
    attr.add("top");
    attr.add(SERVER_ENTRY_OBJCLASS) ;
    attr.add(CONFIG_ENTRY_OBJCLASS) ;
    attrs.put(attr);
    
    // A size of 1 is left out because load() treats an absent attribute as 1, e.g. 5 is written as
    // "5".
    if (connPoolSize != 1) 
    {
      connPoolSizeStr = "" + connPoolSize;
      attrs.put(new BasicAttribute(serverAttrs[2], connPoolSizeStr));
    }  
    
    // Credentials are stored only for simple bind; the Kerberos values in the bean are not
    // written.
    if (bindMethod.equals(BIND_METHOD_SIMPLE)) 
    {
      attrs.put(new BasicAttribute(simpleCredentialsAttrs[0], siBean.getSimpleBindDN()));
      attrs.put(new BasicAttribute(simpleCredentialsAttrs[1], siBean.getSimpleBindPassword()));
    }  
    
    if (siBean.isSSL()) 
    {
      String keyFile = siBean.getKeyFile(); 
      String keyFilePW = siBean.getKeyFilePW();
      String keyLabel = siBean.getKeyLabel();
      // Null or blank-after-trim values are skipped, but a non-blank value is stored untrimmed.
      if (keyFile != null && keyFile.trim().length() > 0)
        attrs.put(new BasicAttribute(sslAttrs[0], keyFile));
      if (keyFilePW != null && keyFilePW.trim().length() > 0)
        attrs.put(new BasicAttribute(sslAttrs[1], keyFilePW));
      if (keyLabel != null && keyLabel.trim().length() > 0)
        attrs.put(new BasicAttribute(sslAttrs[2], keyLabel));
    }  
    
    return  attrs ;
  }  
    
  private void copyAttributesFromBean()
  {
    newIsSSL = siBean.isSSL();
    newBindMethod = siBean.getActualBindMethod();  
    if (BIND_METHOD_SIMPLE_SSL.equals(newBindMethod))
      newBindMethod = BIND_METHOD_SIMPLE;
    newConnPoolSize = (int) siBean.getConnPoolSize() ;
    newSimpleBindDN = siBean.getSimpleBindDN();
    newSimpleBindPW = siBean.getSimpleBindPassword();
    newKerberosDN  = siBean.getKerberosAdminDN();
    newKerberosPW  = siBean.getKerberosPassword();
    newServerURL = getServerURL();
    // When SSL is off, the key fields are left as they were (null unless an earlier call set
    // them), which the SSL diff then treats as removal.
    if (newIsSSL) {
      newKeyFile = siBean.getKeyFile();
      newKeyFilePW = siBean.getKeyFilePW();
      newKeyLabel = siBean.getKeyLabel();
    }  
  }  
    
  private String getServerURL() 
  {
    StringBuffer url = new StringBuffer("");  
    
    if (siBean.isSSL()) 
      url.append("ldaps");
    else  
      url.append("ldap");
    url.append("://").append(siBean.getHostName()).append(":" + (int) siBean.getPort());
    
    return url.toString() ;
  }      

  private boolean isSSL(String url) {
    return url.startsWith("ldaps://");
  }  
  
  /**
   * Turns the differences between the curr and new fields into add, replace and remove items, so
   * only changed attributes are sent.
   */
  private ModificationItem[] getServerModItems()
  {
    ArrayList list = new ArrayList(); 
    Object[] modItemsArr =  new Object[0];
    Object modItem = null;
    ModificationItem[] modItemsArr2 = new ModificationItem[0];
    
    //Build bind method and simple credentials related mod items.

    if (!currBindMethod.equals(newBindMethod))
    {
      //"Simple bind with SSL" is stored as "Simple".
      String newBindMethodMod = newBindMethod;
      if (newBindMethod.equals(BIND_METHOD_SIMPLE_SSL)) {
        newBindMethodMod = BIND_METHOD_SIMPLE;
      }  

      // Example: going from Kerberos to Simple yields REPLACE bind method, ADD DN and ADD PW;
      // going from Simple to Kerberos yields REPLACE, REMOVE DN and REMOVE PW.
      list.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
        new BasicAttribute(ATTR_BIND_METHOD, newBindMethodMod)));
  
      // Old credentials are removed when leaving simple bind, so a stale DN and password do not
      // stay on the entry.
      if (currBindMethod.equals(BIND_METHOD_SIMPLE))
      {
        list.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(ATTR_SIMPLE_DN)));
        list.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(ATTR_SIMPLE_PW)));
      }  
      
      if (newBindMethod.equals(BIND_METHOD_SIMPLE))
      {
        list.add(new ModificationItem(DirContext.ADD_ATTRIBUTE,
          new BasicAttribute(ATTR_SIMPLE_DN, newSimpleBindDN)));
        list.add(new ModificationItem(DirContext.ADD_ATTRIBUTE,
          new BasicAttribute(ATTR_SIMPLE_PW, newSimpleBindPW)));
      }  
    } 
    else 
    { //bind method doesn't change
      // With an unchanged simple bind, each credential is replaced only if it differs; this relies
      // on load() having filled both curr values.
      if (currBindMethod.equals(BIND_METHOD_SIMPLE))
      {
        if (!currSimpleBindDN.equals(newSimpleBindDN)) {
          list.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
            new BasicAttribute(ATTR_SIMPLE_DN, newSimpleBindDN)));
        }  
        if (!currSimpleBindPW.equals(newSimpleBindPW)) {
          list.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
            new BasicAttribute(ATTR_SIMPLE_PW, newSimpleBindPW)));
        }  
      }  
    }  

    //Build SSL related mod items.
    if (currIsSSL || newIsSSL) {
      modItem = null;
      modItem = getSSLModItem(ATTR_SSL_KEYFILE, currKeyFile, newKeyFile);
      if (modItem != null)
        list.add(modItem);
        
      modItem = null;
      modItem = getSSLModItem(ATTR_SSL_KEYFILEPW, currKeyFilePW, newKeyFilePW);
      if (modItem != null)
        list.add(modItem);

      modItem = null;
      modItem = getSSLModItem(ATTR_SSL_KEYLABEL, currKeyLabel, newKeyLabel);
      if (modItem != null)
        list.add(modItem);
    }  
    //Build connection pool mod item.
    if (!(newConnPoolSize == currConnPoolSize))
    {
      if (!(newConnPoolSize == 1)) {
        list.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
          new BasicAttribute(ATTR_CONNPOOL_SIZE, "" + newConnPoolSize))); 
      } else {
        list.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE,
          new BasicAttribute(ATTR_CONNPOOL_SIZE))); 
      }
    }  
      
    //Build server URL mod item.
    if (!newServerURL.equals(currServerURL))
      list.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
      new BasicAttribute(ATTR_SERVER_URL, newServerURL)));
      
    // The raw ArrayList yields Object[], so items are cast one by one into the typed array that
    // modifyAttributes takes.
    modItemsArr = list.toArray(); 
    modItemsArr2 = new ModificationItem[modItemsArr.length];
    for (int i = 0; i < modItemsArr.length; i++) 
      modItemsArr2[i] = (ModificationItem) modItemsArr[i];
    
    return modItemsArr2;
  }  
  
  /**
   * Decides one SSL attribute's change from its stored and requested values, treating a null or
   * empty new value as "absent". For example, null and "k.kdb" gives ADD, "a" and "" gives REMOVE,
   * "a" and "a" gives null, and "a" and "b" gives REPLACE. Whitespace is not trimmed here, so "  "
   * counts as a value.
   */
  private ModificationItem getSSLModItem(String attrName, String currVal, String newVal) {
    ModificationItem modItem = null;
    if (currVal == null && (newVal == null || newVal.length() == 0)) {
      //nothing to do
      modItem = null;
    } else if (currVal == null && (newVal != null && newVal.length() > 0)) {
      //add new attribute
      modItem = new ModificationItem(DirContext.ADD_ATTRIBUTE,
        new BasicAttribute(attrName, newVal));
    } else if (currVal != null && (newVal == null || newVal.length() == 0)) {
      //remove attribute
      modItem = new ModificationItem(DirContext.REMOVE_ATTRIBUTE,
        new BasicAttribute(attrName));
    } else if (currVal.equals(newVal)) {
      //no change
      modItem = null;
    } else {
      //replaced attribute value
      modItem = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
        new BasicAttribute(attrName, newVal));
    }
    return modItem;
  }
  
}
