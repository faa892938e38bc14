package com.ibm.ldap.admin.replication.common;

import java.io.Serializable;

import javax.naming.Name;

/**
 * The replication weekly schedule: for each day of the week the daily schedule (its DN) that says
 * when replication runs on that day, or none. The entry (object class
 * ibm-replicationWeeklySchedule) is kept beside the daily schedules it names, in
 * cn=replication,cn=localhost, cn=replication,cn=IBMpolicies or the default replica group of a
 * subtree.
 */
public class WeeklySchedule implements Serializable
{
    /**
     * The weeklySchedule name is the cn of the weekly schedule entry.
     */
    private String strWeeklyScheduleName = "";

    /**
     * The weeklySchedule description is a description of the schedule.  The attribute is optional.
     */
    private String strWeeklyScheduleDescription = "";

    /*
     * The DN of the daily schedule of each day, null for a day without one.
     */
    private Name nScheduleSunday = null;
    private Name nScheduleMonday = null;
    private Name nScheduleTuesday = null;
    private Name nScheduleWednesday = null;
    private Name nScheduleThursday = null;
    private Name nScheduleFriday = null;
    private Name nScheduleSaturday = null;

    public WeeklySchedule()
    {
    }

    public String getWeeklyScheduleName()
    {
        return strWeeklyScheduleName;
    }

    public void setWeeklyScheduleName(String strWeeklyScheduleName)
    {
        this.strWeeklyScheduleName = strWeeklyScheduleName;
    }

    public String getWeeklyScheduleDescription()
    {
        return strWeeklyScheduleDescription;
    }

    public void setWeeklyScheduleDescription(String strWeeklyScheduleDescription)
    {
        this.strWeeklyScheduleDescription = strWeeklyScheduleDescription;
    }

    public Name getScheduleSunday()
    {
        return nScheduleSunday;
    }

    public void setScheduleSunday(Name nScheduleSunday)
    {
        this.nScheduleSunday = nScheduleSunday;
    }

    public Name getScheduleMonday()
    {
        return nScheduleMonday;
    }

    public void setScheduleMonday(Name nScheduleMonday)
    {
        this.nScheduleMonday = nScheduleMonday;
    }

    public Name getScheduleTuesday()
    {
        return nScheduleTuesday;
    }

    public void setScheduleTuesday(Name nScheduleTuesday)
    {
        this.nScheduleTuesday = nScheduleTuesday;
    }

    public Name getScheduleWednesday()
    {
        return nScheduleWednesday;
    }

    public void setScheduleWednesday(Name nScheduleWednesday)
    {
        this.nScheduleWednesday = nScheduleWednesday;
    }

    public Name getScheduleThursday()
    {
        return nScheduleThursday;
    }

    public void setScheduleThursday(Name nScheduleThursday)
    {
        this.nScheduleThursday = nScheduleThursday;
    }

    public Name getScheduleFriday()
    {
        return nScheduleFriday;
    }

    public void setScheduleFriday(Name nScheduleFriday)
    {
        this.nScheduleFriday = nScheduleFriday;
    }

    public Name getScheduleSaturday()
    {
        return nScheduleSaturday;
    }

    public void setScheduleSaturday(Name nScheduleSaturday)
    {
        this.nScheduleSaturday = nScheduleSaturday;
    }
}
