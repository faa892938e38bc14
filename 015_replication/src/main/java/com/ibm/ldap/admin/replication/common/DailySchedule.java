package com.ibm.ldap.admin.replication.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * The replication schedule class refers to the replication batch and immediate
 * schedule attributes stored on the replica database, under an entry of
 * object class 'container' placed directly under the index naming context in
 * the "cn=configuration" tree.
 */
public class DailySchedule implements Serializable
{

    /**
     * The dailySchedule name is the local name of the replica daily schedule attributes stored on a
     * consumer within the database.
     */
    private String strDailyScheduleName = "";

    /**
     * The dailySchedule description is a description of the daily schedule attributes stored on a
     * consumer within the database.  The attribute is optional.
     */
    private String strDailyScheduleDescription = "";

    /**
	 * The replication time is local (boolean false) or UTC (boolean true).
	 */
    private boolean bReplicationTimesUTC = false;

    /*
     * The vector used to contain a list of Strings retrieved from the ibm-slapdReplicaSchedule.
     */
    private Vector vecBatchStart = new Vector();

    /*
     * The vector used to contain a list of Strings retrieved from the ibm-slapdReplicaImmediate.
     */
    private Vector vecImmediateStart = new Vector();

    public String getDailyScheduleName()
    {
        return strDailyScheduleName;
    }

    public void setDailyScheduleName(String strDailyScheduleName)
    {
        this.strDailyScheduleName = strDailyScheduleName;
    }

    public String getDailyScheduleDescription()
    {
        return strDailyScheduleDescription;
    }

    public void setDailyScheduleDescription(String strDailyScheduleDescription)
    {
        this.strDailyScheduleDescription = strDailyScheduleDescription;
    }

    public boolean isReplicationTimesUTC()
    {
        return bReplicationTimesUTC;
    }

    /**
     * Nothing else in this class reads the flag. It only records how the stored time strings are
     * to be taken.
     */
    public void setReplicationTimesUTC(boolean bReplicationTimesUTC)
    {
    	this.bReplicationTimesUTC = bReplicationTimesUTC;
    }

    /**
     * Returns the live vector, not a copy, and it is never null. There is no setter, so callers
     * fill the schedule by adding to this vector. Its elements must be Serializable for the whole
     * object to serialize.
     */
    public Vector getBatchStart()
    {
        return vecBatchStart;
    }

    /**
     * Same as getBatchStart: this is the shared, never-null list of immediate start strings.
     */
    public Vector getImmediateStart()
    {
        return vecImmediateStart;
    }
}
