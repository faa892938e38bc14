package com.ibm.ldap.admin.replication.common;

import com.ibm.ui.framework.NodeDescriptor;

import java.util.Vector;

import javax.naming.Name;

public class ReplicationAgreement
{
    /**
	 * The agreementName specifies the name of this replication agreement.
	 */
    private String strAgreementName = "";
    
    /**
	 * The replicaConsumerID specifies the name of this replication agreement.
	 */
    private String strReplicaConsumerId = "";

    /**
	 * The replicaURL contains the URL, host, or id of the Consumer
	 * that is the target of this replication agreement.
	 */
    private String strReplicaURL = "";

    /**
	 * The agreementDescription specifies one or more descriptions for the
	 * replication agreement.
	 */
    private Vector vecAgreementDescription = null;

    /**
	 * The replicationOnHold specifies whether changes in replication are
	 * implemented at intervals specified in the replicaSchedule attribute.
	 * True specifies that this instance of the slapd server should never
	 * initiate any change replication with the target consumer.
	 */
    private boolean bReplicationOnHold = true;

    /**
	 * The replicaCredentialsDN specifies the distinguished name (DN) of
	 * the Credentials object used to authenticate to the Consumer.  This
	 * value is required for all Consumers except when using external
	 * authentication.  If not specified, the Consumer is considered to be
	 * externally authenticated.
	 */
    private Name nReplicaCredentialsDN = null;

    /**
	 * The replicaSchedule specifies the DN of a container that contains
	 * one or two more schedules for this replication agreement.  If not
	 * specified, replication occurs whenever a change is detected.
	 */
    private Name nReplicaScheduleDN = null;

    /**
     * A Name object containing the replicaDNName attribute value.  This attribute specifies the
     * distinguished name (DN) of a subtree whose contents are replicated by this agreement.
     */
    private Name nReplicationSearchDN = null;

    /**
	 * Is used in the creation of a replica and holds the capabilities
	 * which have been selected by the client for exclusion.
	 */
    private Vector vecExcludedCapability = null;

    /**
	 * The ibm-replicationLastChangeId specifies the value in a change log
	 * for which replication processing was last initiated.
	 */
    private int iReplicationLastChangeId = 0;

    /**
	 * The ibm-replicationState specifies the result of replication processing for the
	 * most recently processed batch of changes.
	 *
	 * success	Replication processing was completed, at least partially,
     *          successfully.  The successfully processed changes are
     *          contained in the log file.  Multiple changes are processed until
     *          the log is empty.  It is possible for multiple changes to be
     *          reported with this indicator in the log.
     * inProcess Log processing in progress. Attribute changes after this processing have no affect upon the processing in progress.
     * failed   Replication processing failed, which prevents the batch of
     *          changes from being applied.  All changes in the batch are assumed to have failed.
     * fatalFailed This code is the same as the value code except no further
     *             log entries are processed.  When the LDAP consumer detects
     *             an error which prohibits the continuation of the replication change processing,
     *             this code is stored in the change log.  The error code is
     *             assigned to the change, however no further log entries are processed. In the case
     *             of a fatal failure, the replica agreement is automatically
     *             is turned off/disabled/on hold.
     * new      The log contains changes that have not begun to be processed.
     *          Note: In the event of a stop of the LDAP slapd process,
     *          the value "new" changes to "inprocess" during an initialization.
     */
    private String strReplicationState = "";

    /**
	 * The ibm-replicationLastResult specifies the most recently encountered
     * replication processing result code.  Present when the ibm-replicationState
     * attribute is present.  Retrieved from the LDAP consuming agent processing
     * the agreement.
	 */
    private String strReplicationLastResult = "";

    /**
	 * The ibm-replicationLastResultAdditional specifies the most recently
     * encountered replication processing result string.  Present when the
     * ibm-replicationState attribute is present.  Retrieved from the LDAP
     * consuming agent processing the agreement.
	 */
    private String strReplicationLastResultAdditional = "";

    /**
	 * The ibm-replicationChangeLDIF specifies that portion of the change log
     * to be applied to the consumer.  This attribute is stored as an array of
     * bytes.  Access to this attribute is restricted.
	 */
    private byte[] barrReplicationChangeLDIF = null;

    /**
	 * The ibm-replicationChangeLDIF specifies that portion of the change log
     * to be applied to the consumer.  This attribute is stored as a String object
     * converted from the array of bytes.
	 */
    private String strReplicationChangeLdif = "";

    /**
	 * The ibm-replicationLastActivationTime specifies the most recent time
     * when the log was started. Present when multiple logs need to be processed.
	 */
    private String strReplicationLastActivationTime = "";

    /**
	 * The ibm-replicationFinishTime specifies the most recent time when the
     * log processing was finished or was failed. Present with the
     * ibm-replicationState attribute.
	 */
    private String strReplicationLastFinishTime = "";

    /**
	 * The ibm-replicationNextTime specifies the next scheduled time change
     * log processing is to start/triggered.  Present with the
     * ibm-replicationState attribute.
	 */
    private String strReplicationNextTime = "";

    /**
	 * The ibm-replicationPendingChanges specifies the distinguished names
	 * (DN) of pending changes, and the type of change (add or delete only).
	 */
    private Vector vecReplicationPendingChanges = null;

    /**
	 * The ibm-replicationPendingChangesCount specifies the number of pending
	 * changes made to a consumer that require processing before shutdown.
	 */
    private int iReplicationPendingChangeCount = 0;

    /**
     * A String object containing the replicaDNName attribute value.  This attribute specifies the
     * distinguished name (DN) of an entry whose contents are replicated by this agreement.
     */
    private String strSearchDN = "";

    private String FQAN = "";

    private NodeDescriptor currentND = null;

    private NodeDescriptor parentND = null;

    private String treeDisplay = "";

    private boolean bOKClicked = false;

    /**
     * The ibm-replicaMethod: 1 single-threaded, 2 multi-threaded replication; 0 when unset.
     */
    private int iReplicationMethod = 0;

    /**
     * The ibm-replicaConsumerConnections: the connections a multi-threaded agreement opens to the
     * consumer.
     */
    private int iNumberOfConsumerConnections = 0;

    /**
	 * Default Constructor
	 */
    public ReplicationAgreement()
    {

    }

    /**
     * String fields default to "". The Vector, Name and byte[] fields default to null, so their
     * getters need null checks before the result is used.
     */
    public String getAgreementName()
    {
        return strAgreementName;
    }

    public void setAgreementName(String strAgreementName)
    {
        this.strAgreementName = strAgreementName;
    }

    public String getReplicaConsumerId()
    {
        return strReplicaConsumerId;
    }

    public void setReplicaConsumerId(String strReplicaConsumerId)
    {
        this.strReplicaConsumerId = strReplicaConsumerId;
    }

    public String getReplicaURL()
    {
        return strReplicaURL;
    }

    public void setReplicaURL(String strReplicaURL)
    {
        this.strReplicaURL = strReplicaURL;
    }

    /**
     * Returns the stored Vector itself, so changes made through it alter this agreement. It is
     * null until set.
     */
    public Vector getAgreementDescription()
    {
        return vecAgreementDescription;
    }

    public void setAgreementDescription(Vector vecAgreementDescription)
    {
        this.vecAgreementDescription = vecAgreementDescription;
    }

    /**
     * This defaults to true, so a new agreement stays on hold until setReplicationOnHold(false) is
     * called.
     */
    public boolean isReplicationOnHold()
    {
        return bReplicationOnHold;
    }

    public void setReplicationOnHold(boolean bReplicationOnHold)
    {
        this.bReplicationOnHold = bReplicationOnHold;
    }

    public Name getReplicaCredentialsDN()
    {
        return nReplicaCredentialsDN;
    }

    /**
     * Null is an accepted value. The field comment reads it as external authentication, and
     * nothing in this class rejects it.
     */
    public void setReplicaCredentialsDN(Name nReplicaCredentialsDN)
    {
        this.nReplicaCredentialsDN = nReplicaCredentialsDN;
    }

    public Name getReplicaScheduleDN()
    {
        return nReplicaScheduleDN;
    }

    /**
     * Null is also accepted here. Per the field comment, it means replication happens on every
     * change.
     */
    public void setReplicaScheduleDN(Name nReplicaScheduleDN)
    {
        this.nReplicaScheduleDN = nReplicaScheduleDN;
    }

    public int getReplicationLastChangeId()
    {
        return iReplicationLastChangeId;
    }

    /**
     * No range check is made. The value is 0 until set.
     */
    public void setReplicationLastChangeId(int iReplicationLastChangeId)
    {
        this.iReplicationLastChangeId = iReplicationLastChangeId;
    }

    public String getReplicationState()
    {
        return strReplicationState;
    }

    /**
     * The state is free text. It is not checked against the values listed on the field.
     */
    public void setReplicationState(String strReplicationState)
    {
        this.strReplicationState = strReplicationState;
    }

    public String getReplicationLastResult()
    {
        return strReplicationLastResult;
    }

    public void setReplicationLastResult(String strReplicationLastResult)
    {
        this.strReplicationLastResult = strReplicationLastResult;
    }

    public String getReplicationLastResultAdditional()
    {
        return strReplicationLastResultAdditional;
    }

    public void setReplicationLastResultAdditional(String strReplicationLastResultAdditional)
    {
        this.strReplicationLastResultAdditional = strReplicationLastResultAdditional;
    }

    public byte[] getReplicationChangeLDIFByteArray()
    {
        return barrReplicationChangeLDIF;
    }

    /**
     * The array is stored and returned by reference, not copied. It is separate from the String
     * form below, and setting one never updates the other.
     */
    public void setReplicationChangeLDIFByteArray(byte[] barrReplicationChangeLDIF)
    {
        this.barrReplicationChangeLDIF = barrReplicationChangeLDIF;
    }

    public String getReplicationChangeLDIF()
    {
        return strReplicationChangeLdif;
    }

    /**
     * This is kept apart from the byte[] form. Callers that convert between the two must set both.
     */
    public void setReplicationChangeLDIF(String strReplicationChangeLdif)
    {
        this.strReplicationChangeLdif = strReplicationChangeLdif;
    }

    public String getReplicationLastActivationTime()
    {
        return strReplicationLastActivationTime;
    }

    public void setReplicationLastActivationTime(String strReplicationLastActivationTime)
    {
        this.strReplicationLastActivationTime = strReplicationLastActivationTime;
    }

    public String getReplicationLastFinishTime()
    {
        return strReplicationLastFinishTime;
    }

    public void setReplicationLastFinishTime(String strReplicationLastFinishTime)
    {
        this.strReplicationLastFinishTime = strReplicationLastFinishTime;
    }

    public String getReplicationNextTime()
    {
        return strReplicationNextTime;
    }

    public void setReplicationNextTime(String strReplicationNextTime)
    {
        this.strReplicationNextTime = strReplicationNextTime;
    }

    public Vector getReplicationPendingChanges()
    {
        return vecReplicationPendingChanges;
    }

    /**
     * The vector is shared, not copied.
     */
    public void setReplicationPendingChanges(Vector vecReplicationPendingChanges)
    {
        this.vecReplicationPendingChanges = vecReplicationPendingChanges;
    }

    public int getReplicationPendingChangeCount()
    {
        return iReplicationPendingChangeCount;
    }

    /**
     * The count does not follow the size of the pending-changes vector. Neither setter updates the
     * other.
     */
    public void setReplicationPendingChangeCount(int iReplicationPendingChangeCount)
    {
        this.iReplicationPendingChangeCount = iReplicationPendingChangeCount;
    }

    public String getSearchDN()
    {
        return strSearchDN;
    }

    /**
     * The search DN exists in two forms, this String and the Name from getSearchDNName. They are
     * stored separately and never kept in step.
     */
    public void setSearchDN(String strSearchDN)
    {
        this.strSearchDN = strSearchDN;
    }

     /**
    * Returns the search Distinguished Name as a Name object.
    */
    public Name getSearchDNName()
    {
        return nReplicationSearchDN;
    }

    /**
     * Null is accepted. This does not change the String returned by getSearchDN.
     */
    public void setSearchDNName(Name nReplicationSearchDN)
    {
        this.nReplicationSearchDN = nReplicationSearchDN;
    }

    public void setFQAN(String fqan)
    {
        this.FQAN = fqan;
    }

    public String getFQAN()
    {
        return FQAN;
    }

    /**
     * The node descriptors are stored as given. This class does not relate currentND to parentND.
     */
    public void setCurrentND(NodeDescriptor currentND)
    {
        this.currentND = currentND;
    }

    public NodeDescriptor getCurrentND()
    {
        return currentND;
    }

    public void setParentND(NodeDescriptor parentND)
    {
        this.parentND = parentND;
    }

    public NodeDescriptor getParentND()
    {
        return parentND;
    }

    public void setTreeDisplay(String treeDisplay)
    {
        this.treeDisplay = treeDisplay;
    }

    public String getTreeDisplay()
    {
        return treeDisplay;
    }

    /**
     * Defaults to false and holds only what callers set.
     */
    public void setOKClicked(boolean bOKClicked)
    {
        this.bOKClicked = bOKClicked;
    }

    public boolean getOKClicked()
    {
        return bOKClicked;
    }

    /**
     * Null until set, like the other Vector fields. The vector is shared, not copied.
     */
    public void setExcludedCapability(Vector vecExcludedCapability)
    {
        this.vecExcludedCapability = vecExcludedCapability;
    }

    public Vector getExcludedCapability()
    {
        return vecExcludedCapability;
    }

    public int getReplicationMethod()
    {
        return iReplicationMethod;
    }

    public void setReplicationMethod(int iReplicationMethod)
    {
        this.iReplicationMethod = iReplicationMethod;
    }

    public int getNumberOfConsumerConnections()
    {
        return iNumberOfConsumerConnections;
    }

    public void setNumberOfConsumerConnections(int iNumberOfConsumerConnections)
    {
        this.iNumberOfConsumerConnections = iNumberOfConsumerConnections;
    }

    /**
     * Copies the settings of this agreement's entry into agr: name, consumer ID and URL (callers
     * replace them for an agreement with another consumer), description, hold, credentials,
     * schedule, search DN, excluded capabilities and the replication method. FQAN, state and tree
     * nodes, which belong to one agreement entry, are not copied.
     */
    public void copyAGR(ReplicationAgreement agr)
    {
        agr.setAgreementName(strAgreementName);
        agr.setReplicaConsumerId(strReplicaConsumerId);
        agr.setReplicaURL(strReplicaURL);
        agr.setAgreementDescription(vecAgreementDescription);
        agr.setReplicationOnHold(bReplicationOnHold);
        agr.setReplicaCredentialsDN(nReplicaCredentialsDN);
        agr.setReplicaScheduleDN(nReplicaScheduleDN);
        agr.setSearchDN(strSearchDN);
        agr.setSearchDNName(nReplicationSearchDN);
        agr.setExcludedCapability(vecExcludedCapability);
        agr.setReplicationMethod(iReplicationMethod);
        agr.setNumberOfConsumerConnections(iNumberOfConsumerConnections);
    }
}
