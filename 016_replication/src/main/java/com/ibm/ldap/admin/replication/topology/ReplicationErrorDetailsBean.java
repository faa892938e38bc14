package com.ibm.ldap.admin.replication.topology;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;

import java.util.HashMap;

/**
 * This is the bean class of the replication error details panel: it shows,
 * read-only, one failed replication change of an agreement, as the error
 * management panel parsed it, and the details the server gave for it.
 */
public class ReplicationErrorDetailsBean implements DataBean
{
	private String m_stxtSubtree;
	private String m_stxtSupplier;
	private String m_stxtConsumer;
	private String m_stxtChangeId;
	private String m_stxtTimeStamp;
	private String m_stxtOperation;
	private String m_stxtEntryDN;
	private String m_stxtResultCode;
	private String m_stxtNumOfAttempts;
	private String m_stxtErrorDetails;

	/**
	 * errMap holds the fields of ReplicationErrorManagementBean.parseValue (changeId, timeStamp,
	 * opType, updateDN, resultCode, numOfAttempts).
	 */
	public ReplicationErrorDetailsBean(String strSubtree, String strSupplier,
		String strConsumer, String strErrorDetails, HashMap errMap)
	{
		m_stxtSubtree = strSubtree;
		m_stxtSupplier = strSupplier;
		m_stxtConsumer = strConsumer;
		m_stxtErrorDetails = strErrorDetails;
		if (errMap != null)
		{
			m_stxtChangeId = (String)errMap.get("changeId");
			m_stxtTimeStamp = (String)errMap.get("timeStamp");
			m_stxtOperation = (String)errMap.get("opType");
			m_stxtEntryDN = (String)errMap.get("updateDN");
			m_stxtResultCode = (String)errMap.get("resultCode");
			m_stxtNumOfAttempts = (String)errMap.get("numOfAttempts");
		}
	}

	public String gettxtSubtree()
	{
		return m_stxtSubtree;
	}

	public String gettxtSupplier()
	{
		return m_stxtSupplier;
	}

	public String gettxtConsumer()
	{
		return m_stxtConsumer;
	}

	public String gettxtChangeId()
	{
		return m_stxtChangeId;
	}

	public String gettxtTimeStamp()
	{
		return m_stxtTimeStamp;
	}

	public String gettxtOperation()
	{
		return m_stxtOperation;
	}

	public String gettxtEntryDN()
	{
		return m_stxtEntryDN;
	}

	public String gettxtResultCode()
	{
		return m_stxtResultCode;
	}

	public String gettxtNumOfAttempts()
	{
		return m_stxtNumOfAttempts;
	}

	public String gettxtErrorDetails()
	{
		return m_stxtErrorDetails;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}

	public void load()
	{
	}

	public void save()
	{
	}
}
