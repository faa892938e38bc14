package com.ibm.ldap.admin.replication.common;

import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Reads the replication schedules: daily and weekly schedule entries into DailySchedule and
 * WeeklySchedule objects, the day slots of a weekly schedule, the times of a daily schedule in
 * time order, and the locations that can hold schedules.
 */
public class CommonSchedule
{
    private DirContext dirctx;
    private UtResourceLoader resLoaderCommon;
    private ReplicationAction repAction;

    public CommonSchedule(DirContext ctx, Locale locale)
    {
        dirctx = ctx;
        resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);
        repAction = new ReplicationAction(ctx);
    }

    /**
     * The locations that hold schedules: cn=replication, cn=localhost, cn=replication,
     * cn=ibmpolicies (when the server supports it) and every replicated subtree (an entry with
     * the ibm-replicationContext class) of the user suffixes.
     */
    public Vector getReplicationSubtree()
    {
        Vector vecSubtree = new Vector();
        vecSubtree.addElement("cn=replication, cn=localhost");
        if (repAction.specificSearch("", "(objectclass=*)", "base", "ibm-supportedcapabilities").contains("1.3.18.0.2.32.18"))
            vecSubtree.addElement("cn=replication, cn=ibmpolicies");
        Enumeration suffixes = repAction.getSuffixes().elements();
        while (suffixes.hasMoreElements())
        {
            String strSuffix = (String) suffixes.nextElement();
            if (strSuffix.equalsIgnoreCase("cn=schema") || strSuffix.equalsIgnoreCase("cn=localhost")
                || strSuffix.equalsIgnoreCase("cn=configuration") || strSuffix.equalsIgnoreCase("cn=pwdpolicy")
                || strSuffix.equalsIgnoreCase("cn=changelog"))
                continue;
            vecSubtree.addAll(repAction.customSearch(strSuffix, "(objectclass=ibm-replicationContext)", "sub", true));
        }
        return vecSubtree;
    }

    /**
     * Reads the daily schedule entry.
     */
    public DailySchedule getDailySchedule(Name dn)
    {
        Attributes attrs = read(dn);
        DailySchedule schedule = new DailySchedule();
        schedule.setDailyScheduleName(value(attrs, ReplicationAction.CN));
        schedule.setDailyScheduleDescription(value(attrs, ReplicationAction.DESCRIPTION));
        schedule.setReplicationTimesUTC(value(attrs, ReplicationAction.TIMES_UTC).equalsIgnoreCase("TRUE"));
        schedule.getBatchStart().addAll(values(attrs, ReplicationAction.BATCH_START));
        schedule.getImmediateStart().addAll(values(attrs, ReplicationAction.IMMEDIATE_START));
        return schedule;
    }

    /**
     * Reads the weekly schedule entry; a day names its daily schedule by DN.
     */
    public WeeklySchedule getWeeklySchedule(Name dn)
    {
        Attributes attrs = read(dn);
        WeeklySchedule schedule = new WeeklySchedule();
        schedule.setWeeklyScheduleName(value(attrs, ReplicationAction.CN));
        schedule.setWeeklyScheduleDescription(value(attrs, ReplicationAction.DESCRIPTION));
        for (int day = 1; day <= 7; day++)
        {
            String strDaily = value(attrs, ReplicationAction.SCHEDULE_DAYS[day - 1]);
            if (strDaily.length() > 0)
                setDailyScheduleForDay(schedule, repAction.checkDN(strDaily), day);
        }
        return schedule;
    }

    /**
     * The weekly schedule (ibm-replicaScheduleDN) of the agreement; null when the agreement names
     * none, so that it replicates every change at once.
     */
    public WeeklySchedule getConsumerSchedule(Name agreementDN)
    {
        String strSchedule = value(read(agreementDN), ReplicationAction.SCHEDULE_DN);
        return strSchedule.length() == 0 ? null : getWeeklySchedule(repAction.checkDN(strSchedule));
    }

    /**
     * The daily schedule of a day, 1 (Sunday) to 7 (Saturday); null for none.
     */
    public Name getDailyScheduleForDay(WeeklySchedule schedule, int day)
    {
        switch (day)
        {
            case 1: return schedule.getScheduleSunday();
            case 2: return schedule.getScheduleMonday();
            case 3: return schedule.getScheduleTuesday();
            case 4: return schedule.getScheduleWednesday();
            case 5: return schedule.getScheduleThursday();
            case 6: return schedule.getScheduleFriday();
            case 7: return schedule.getScheduleSaturday();
            default: return null;
        }
    }

    /**
     * Sets the daily schedule of a day, 1 (Sunday) to 7 (Saturday); null clears the day.
     */
    public void setDailyScheduleForDay(WeeklySchedule schedule, Name daily, int day)
    {
        switch (day)
        {
            case 1: schedule.setScheduleSunday(daily); break;
            case 2: schedule.setScheduleMonday(daily); break;
            case 3: schedule.setScheduleTuesday(daily); break;
            case 4: schedule.setScheduleWednesday(daily); break;
            case 5: schedule.setScheduleThursday(daily); break;
            case 6: schedule.setScheduleFriday(daily); break;
            case 7: schedule.setScheduleSaturday(daily); break;
        }
    }

    /**
     * The name of a day, 1 (Sunday) to 7 (Saturday).
     */
    public String getDayFromNumber(int day)
    {
        String[] keys = { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" };
        return resLoaderCommon.format(keys[day - 1]);
    }

    /**
     * The start times of the daily schedule in time order (today's date), each mapped to its kind:
     * STR_IMMEDIATE for an immediate start, STR_ONCE for a batch start. The stored times have
     * the form THHMMSS, in UTC when the schedule says so, else in local time.
     */
    public TreeMap getSortedDailySchedules(DailySchedule schedule)
    {
        TreeMap tm = new TreeMap();
        TimeZone zone = schedule.isReplicationTimesUTC() ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
        for (Enumeration e = schedule.getImmediateStart().elements(); e.hasMoreElements();)
            tm.put(time((String) e.nextElement(), zone), resLoaderCommon.format("STR_IMMEDIATE"));
        for (Enumeration e = schedule.getBatchStart().elements(); e.hasMoreElements();)
            tm.put(time((String) e.nextElement(), zone), resLoaderCommon.format("STR_ONCE"));
        return tm;
    }

    public boolean isScheduleExists(Name dn)
    {
        return exists(dn.toString());
    }

    public boolean checkContainerExists(String strDN)
    {
        return exists(strDN);
    }

    /**
     * The cn value of a DN: "cn=Nightly, cn=replication, cn=localhost" gives "Nightly".
     */
    public String passDNGetName(Name dn)
    {
        StringTokenizer st = new StringTokenizer(dn.toString().substring(3), ",", false);
        return st.hasMoreTokens() ? st.nextToken() : "";
    }

    private Date time(String strTime, TimeZone zone)
    {
        Calendar cal = new GregorianCalendar(zone);
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTime.substring(1, 3)));
        cal.set(Calendar.MINUTE, Integer.parseInt(strTime.substring(3, 5)));
        cal.set(Calendar.SECOND, Integer.parseInt(strTime.substring(5, 7)));
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private boolean exists(String strDN)
    {
        try
        {
            dirctx.getAttributes(strDN, new String[] { ReplicationAction.CN });
            return true;
        }
        catch (NamingException ex)
        {
            return false;
        }
    }

    private Attributes read(Name dn)
    {
        try
        {
            return dirctx.getAttributes(dn.toString());
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("CommonSchedule : unable to read " + dn, ex);
            throw new ReplicationException(ex);
        }
    }

    private static String value(Attributes attrs, String strAttr)
    {
        Vector vecValues = values(attrs, strAttr);
        return vecValues.isEmpty() ? "" : (String) vecValues.elementAt(0);
    }

    private static Vector values(Attributes attrs, String strAttr)
    {
        Vector vecValues = new Vector();
        Attribute attr = attrs.get(strAttr);
        try
        {
            if (attr != null)
                for (NamingEnumeration e = attr.getAll(); e.hasMore();)
                    vecValues.addElement(String.valueOf(e.next()));
        }
        catch (NamingException ex)
        {
            throw new ReplicationException(ex);
        }
        return vecValues;
    }
}
