/*
 * Holds the fields of one worker table row as strings for the details panel. The constructor keeps
 * the row's value vector, load copies its positions into the nine fields, and the getter and
 * setter pairs expose them to the UI framework. verifyChanges and save do nothing, so edits made
 * through the setters stay in this bean.
 */
package com.ibm.ldap.admin.CurrentState;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;

import java.util.Vector;

/**
 * This bean gets data from worker table and loads onto the panel.
 */
public class WorkerDetailsBean implements DataBean{
	
	private String m_sThreadIDvalue;
	private String m_sLDAPrequestValue;
	private String m_sLDAPversionvalue;
	private String m_sBindDNvalue;
	private String m_sClientIPvalue;
	private String m_sClientportvalue;
	private String m_sConnectionIDvalue;
	private String m_sReceivedatvalue;
	private String m_sReqparamsvalue;
	
	/**
	 * Positional row values; load reads indexes 0 through 8, so it needs at least nine String
	 * elements.
	 */
	private Vector m_vecWorkerParams ;
	
	/**
	 * Stores only the vector reference; values are read when load runs, so changes made to the
	 * vector before then show up.
	 */
	public WorkerDetailsBean(Vector vecParams) {
		m_vecWorkerParams = vecParams;
	}
	
	/**
	 * Returns null, so this bean declares no capabilities to the framework.
	 */
	public Capabilities getCapabilities() {
		return null;
	}
	
	/**
	 * Setters store the value as given with no checking, even though they declare
	 * IllegalUserDataException.
	 */
	public void setThreadIDvalue(String threadIDvalue) throws IllegalUserDataException {
		m_sThreadIDvalue = threadIDvalue;
	}
	
	public String getThreadIDvalue() {
		return m_sThreadIDvalue;
	}
	
	public void setLDAPrequestValue(String LDAPrequestValue) throws IllegalUserDataException {
		m_sLDAPrequestValue = LDAPrequestValue;
	}
	
	public String getLDAPrequestValue() {
		return m_sLDAPrequestValue;
	}
	
	public void setLDAPversionvalue(String ldapVersionValue) throws IllegalUserDataException {
		m_sLDAPversionvalue = ldapVersionValue;
	}
	
	public String getLDAPversionvalue() {
		return m_sLDAPversionvalue;
	}
	
	public void setBindDNvalue(String bindDNValue) throws IllegalUserDataException {
		m_sBindDNvalue = bindDNValue;
	}
	
	public String getBindDNvalue() {
		return m_sBindDNvalue;
	}
	
	public void setClientIPvalue(String clientIPValue) throws IllegalUserDataException {
		m_sClientIPvalue = clientIPValue;
		
	}
	
	public String getClientIPvalue() {
		return m_sClientIPvalue;
	}
	
	public void setClientportvalue(String clientPortValue) throws IllegalUserDataException {
		m_sClientportvalue = clientPortValue;
	}
	
	public String getClientportvalue() {
		return m_sClientportvalue;
	}
	
	public void setConnectionIDvalue(String connectIDValue) throws IllegalUserDataException {
		m_sConnectionIDvalue = connectIDValue;
	}
	
	public String getConnectionIDvalue() {
		return m_sConnectionIDvalue;
	}
	
	public void setReceivedatvalue(String receivedatvalue) throws IllegalUserDataException {
		m_sReceivedatvalue = receivedatvalue;
	}	
	
	public String getReceivedatvalue() {
		return m_sReceivedatvalue;
	}
	
	public void setReqparamsvalue(String reqparamsvalue) throws IllegalUserDataException {
		m_sReqparamsvalue = reqparamsvalue;
	}	
	
	public String getReqparamsvalue() {
		return m_sReqparamsvalue;
	}

	public void verifyChanges() throws IllegalUserDataException {
		//no op
	}
	
	/**
	 * Vector positions do not follow field order: for example, index 2 is the bind DN, 3 the
	 * client IP and 4 the LDAP version. A shorter vector throws ArrayIndexOutOfBoundsException and
	 * a non-String element throws ClassCastException.
	 */
	public void load(){	
		
		m_sThreadIDvalue = (String) m_vecWorkerParams.get(0);
		m_sLDAPrequestValue = (String) m_vecWorkerParams.get(1);
		m_sLDAPversionvalue = (String) m_vecWorkerParams.get(4);
		m_sBindDNvalue = (String) m_vecWorkerParams.get(2);
		m_sClientIPvalue = (String) m_vecWorkerParams.get(3);
		m_sClientportvalue = (String) m_vecWorkerParams.get(5);
		m_sConnectionIDvalue = (String) m_vecWorkerParams.get(6);
		m_sReceivedatvalue = (String) m_vecWorkerParams.get(7);
		m_sReqparamsvalue = (String) m_vecWorkerParams.get(8);
		
	}
	
	public void save(){
		
	}
}
