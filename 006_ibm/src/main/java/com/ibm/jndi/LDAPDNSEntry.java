package com.ibm.jndi;

public class LDAPDNSEntry
{
static public final int SERVER_TYPE_UNKNOWN  = 0;
static public final int SERVER_TYPE_MASTER   = 1;
static public final int SERVER_TYPE_REPLICA  = 2;
static public final int SECURITY_TYPE_UNKNOWN= 0;
static public final int SECURITY_TYPE_NONE   = 1;
static public final int SECURITY_TYPE_SSL    = 2;

String domain;
String queryKey;
String host;
int    port         = 0;
String suffix;
int    securityType = SECURITY_TYPE_UNKNOWN;
int    serverType   = SERVER_TYPE_UNKNOWN;
int    priority;
int    weight;
String vendor;
String info;

/**
 * Creates an empty <code>LDAPDNSEntry</code>.
 */
public LDAPDNSEntry()
    {
    }

/**
 * Creates a <code>LDAPDNSEntry</code>.
 */
public LDAPDNSEntry
    (
    String queryKey,
    String domain,
    String host,
    int    port,
    int    serverType,
    int    securityType,
    int    priority,
    int    weight,
    String suffix,
    String vendor,
    String info
    )
    {
    setQueryKey   (queryKey);
    setDNSDomain  (domain);
    setHost       (host);
    setPort       (port);
    setServerType (serverType);
    setSecurityType(securityType);
    setPriority   (priority);
    setWeight     (weight);
    setSuffix     (suffix);
    setVendor     (vendor);
    setInfo       (info);
    }

/**
 * Returns the DNS domain name.
 */
public String getDNSDomain()
    {
    return (domain == null ? "" : new String(domain));
    }

/**
 * Returns the directory host name.
 */
public String getHost()
    {
    return (host == null ? "" : new String(host));
    }

/**
 * Returns the additional information, or <code>null</code> if none.
 */
public String getInfo()
    {
    return (info == null ? null : new String(info));
    }

/**
 * Returns the directory port.
 */
public int getPort()
    {
    return port;
    }

/**
 * Returns the priority.
 */
public int getPriority()
    {
    return priority;
    }

/**
 * Returns the query key.
 */
public String getQueryKey()
    {
    return (queryKey == null ? "" : new String(queryKey));
    }

/**
 * Returns the security type.
 */
public int getSecurityType()
    {
    return securityType;
    }

/**
 * Returns the server type.
 */
public int getServerType()
    {
    return serverType;
    }

/**
 * Returns the directory suffix (root DN).
 */
public String getSuffix()
    {
    return (suffix == null ? "" : new String(suffix));
    }

/**
 * Constructs a URL for the entry.
 */
public String getURL(boolean suffix)
    {
    String url = (securityType == SECURITY_TYPE_SSL ? "ldaps://" : "ldap://");

    url += getHost() + ":" + getPort();
    if (suffix)
        {
        String suf = getSuffix();
        if (suf.length() > 0)
            url += "/" + suf;
        }

    return url;
    }

/**
 * Returns the vendor string, or <code>null</code> if none.
 */
public String getVendor()
    {
    return (vendor == null ? null : new String(vendor));
    }

/**
 * Returns the weight.
 */
public int getWeight()
    {
    return weight;
    }

/**
 * Sets the DNS domain name.
 */
public void setDNSDomain(String domain)
    {
    if (domain == null || domain.trim().length() == 0)
        throw new IllegalArgumentException("dnsDomain");
    this.domain = new String(domain.trim());
    }

/**
 * Sets the directory host name.
 */
public void setHost(String host)
    {
    if (host == null || host.trim().length() == 0)
        throw new IllegalArgumentException("hostName");
    this.host = new String(host.trim());
    }

/**
 * Sets the information string.
 */
public void setInfo(String info)
    {
    this.info = (info == null ? null : new String(info));
    }

/**
 * Sets the directory port number.
 */
public void setPort(int port)
    {
    if (port < 0)
        throw new IllegalArgumentException("port");
    this.port = port;
    }

/**
 * Sets the priority.
 */
public void setPriority(int priority)
    {
    this.priority = priority;
    }

/**
 * Sets the query key.
 */
public void setQueryKey(String key)
    {
    if (key == null || key.trim().length() == 0)
        throw new IllegalArgumentException("key");
    queryKey = new String(key.trim());
    }

/**
 * Sets the security type.
 */
public void setSecurityType(int type)
    {
    if (type != SECURITY_TYPE_NONE && type != SECURITY_TYPE_SSL &&
        type != SECURITY_TYPE_UNKNOWN)
        throw new IllegalArgumentException("type");
    securityType = type;
    }

/**
 * Sets the server type.
 */
public void setServerType(int type)
    {
    if (type != SERVER_TYPE_MASTER && type != SERVER_TYPE_REPLICA &&
        type != SERVER_TYPE_UNKNOWN)
        throw new IllegalArgumentException("type");
    serverType = type;
    }

/**
 * Sets the directory suffix (root DN).
 */
public void setSuffix(String suffix)
    {
    this.suffix = (suffix == null ? null : new String(suffix.trim()));
    }

/**
 * Sets the vendor string.
 */
public void setVendor(String vendor)
    {
    this.vendor = (vendor == null ? null : new String(vendor));
    }

/**
 * Sets the weight.
 */
public void setWeight(int weight)
    {
    this.weight = weight;
    }

public String toString()
    {
    StringBuffer buf = new StringBuffer();

    buf.append
        (
        "Domain: "             +domain+"\n"+
        "Query Key: "          +queryKey+"\n"+
        "Host: "               +host+"\n"+
        "Port: "               +port+"\n"+
        "Suffix: "             +suffix+"\n"+
        "Security: "           +securityType+"\n"+
        "Type: "               +serverType+"\n"+
        "Priority: "           +priority+"\n"+
        "Weight: "             +weight+"\n"+
        "Vendor: "             +vendor+"\n"+
        "Additional Info: "    +info+"\n"+
        "URL: "                +getURL(true)+"\n"
        );

    return buf.toString();
    }
}
