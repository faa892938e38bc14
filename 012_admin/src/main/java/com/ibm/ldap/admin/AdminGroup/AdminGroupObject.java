package com.ibm.ldap.admin.AdminGroup;

/**
 * One member of the administrator group: the DN of its entry under cn=AdminGroup, cn=Configuration
 * and the values read from it (ibm-slapdAdminDN, ibm-slapdAdminPW, ibm-slapdKrbAdminDN,
 * ibm-slapdDigestAdminUser). A Kerberos or DIGEST-MD5 ID the entry lacks is "", as the edit
 * panel compares the IDs typed with these.
 */
public class AdminGroupObject
{
	private String strEntryDN = null;
	private String strAdminDN = null;
	private String strAdminPW = null;
	private String strAdminKerberosID = "";
	private String strDigestMD5ID = "";

	public String getEntryDN()
	{
		return strEntryDN;
	}

	public void setEntryDN(String strEntryDN)
	{
		this.strEntryDN = strEntryDN;
	}

	public String getAdminDN()
	{
		return strAdminDN;
	}

	public void setAdminDN(String strAdminDN)
	{
		this.strAdminDN = strAdminDN;
	}

	public void setAdminPW(String strAdminPW)
	{
		this.strAdminPW = strAdminPW;
	}

	public String getAdminKerberosID()
	{
		return strAdminKerberosID;
	}

	public void setAdminKerberosID(String strAdminKerberosID)
	{
		this.strAdminKerberosID = strAdminKerberosID;
	}

	public String getDigestMD5ID()
	{
		return strDigestMD5ID;
	}

	public void setDigestMD5ID(String strDigestMD5ID)
	{
		this.strDigestMD5ID = strDigestMD5ID;
	}
}
