/*
 * Drives the schedules task through its dialogs and checks the schedule entries under o=sample's
 * default replica group after each step. start opens the task with o=sample's daily schedules
 * listed, and time fills and adds one row of the daily details dialog. The daily test adds a
 * schedule, edits it, copies it and deletes the copy. The weekly test first writes two daily
 * schedules over LDAP, then builds a weekly schedule naming one of them per day, and edits, copies
 * and deletes it. The inherited helpers (run, panel, choose, captions, entry, values) carry out
 * the UI steps and the directory reads.
 */
package com.ibm.ldap.admin.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.ldap.admin.replication.schedule.SchedulesPanel;
import com.unboundid.ldap.sdk.Entry;

import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * A replication task: the weekly and daily schedules of a replicated subtree, added,
 * edited, copied and deleted in the schedules task as the console runs it; the schedule entries
 * under the subtree's default replica group are what changes.
 */
public class SchedulesTest extends ReplicationWorld
{
    /**
     * Every schedule entry is looked up as "cn=<name>," followed by this DN, so all the entry
     * assertions depend on it.
     */
    private static final String GROUP = "ibm-replicaGroup=default,o=sample";

    /**
     * Picks the daily tab and the subtree before pressing the show button, so the table lists
     * o=sample's schedules; the weekly test calls this too and then switches to its own tab and
     * list.
     */
    private static JDialog start() throws Exception
    {
        run(new SchedulesPanel(), "manageschedules");
        JDialog main = panel("ManageSchedules");
        tab(main, "Daily schedules");
        choose(main, "DailySchedules.lstSubtreesDaily", "o=sample");
        click(main, "DailySchedules.btnShowSchedules");
        return main;
    }

    /** Adds a time in the daily schedule dialog. */
    private static void time(JDialog daily, String type, String hour, String minute, String ampm) throws Exception
    {
        // All four combo boxes are set before btnAdd, which adds a row from their current values;
        // Once, 11, 00, PM is later saved as the batch start T230000.
        choose(daily, "cboReplicationType", type);
        choose(daily, "cboHour", hour);
        choose(daily, "cboMinute", minute);
        choose(daily, "cboAMPM", ampm);
        click(daily, "btnAdd");
    }

    @Test
    public void dailySchedulesAreAddedEditedCopiedAndDeleted() throws Exception
    {
        JDialog main = start();
        // The add item opens the details dialog empty, under the title checked next.
        click(main, "DailySchedules.DailySchTable.itemAdd");
        JDialog add = panel("DailyScheduleDetails");
        assertEquals("Add daily schedule", add.getTitle());
        type(add, "txtScheduleName", "Nightly");
        time(add, "Once", "11", "00", "PM");
        time(add, "Immediate", "2", "30", "AM");
        // The wait makes sure both rows are in before the duplicate is tried, so the refusal is
        // checked against a two-row table.
        waitFor("two times", () -> rows(add, "tblDailyDetails").size() == 2);
        // the same time twice is refused
        time(add, "Once", "2", "30", "AM");
        // The type differs (Once) but 2:30 AM is already taken by Immediate, so the check goes by
        // time alone; the table keeps its two rows, listed Immediate before Once.
        assertEquals("Replication is already scheduled at this time.", answer("OK"));
        assertEquals(List.of("Immediate", "Once"), rows(add, "tblDailyDetails"));
        click(add, "OK");
        closed("DailyScheduleDetails");
        // Each replication type has its own attribute, with times as T plus 24-hour HHMMSS:
        // Immediate 2:30 AM gives T023000 and Once 11:00 PM gives T230000.
        Entry nightly = entry("cn=Nightly," + GROUP);
        assertEquals(Set.of("T023000"), values(nightly, "ibm-replicationImmediateStart"));
        assertEquals(Set.of("T230000"), values(nightly, "ibm-replicationBatchStart"));
        // The main table shows the schedule's cn and then one caption per time, as type, 12-hour
        // time and AM/PM.
        waitFor("the new schedule and its times", () -> captions(main, "DailySchedules.tblDailySchedule")
            .containsAll(List.of("cn=Nightly", "Immediate 2:30 AM", "Once 11:00 PM")));

        // edit: the name stays, a time is removed and one added
        select(main, "DailySchedules.tblDailySchedule", "cn=Nightly");
        click(main, "DailySchedules.DailySchTable.itemEdit");
        JDialog edit = panel("DailyScheduleDetails");
        assertEquals("Edit daily schedule", edit.getTitle());
        // When editing, the name cannot be changed; a schedule gets a new name only through a
        // copy.
        assertFalse(component(edit, "txtScheduleName", JTextComponent.class).isEditable());
        // Row 1 is Once 11:00 PM, given the Immediate-then-Once order asserted above, so after the
        // remove and the new Once 1:15 PM the batch start becomes T131500 while the immediate
        // start stays T023000.
        selectRow(edit, "tblDailyDetails", 1);
        click(edit, "btnRemove");
        waitFor("one time left", () -> rows(edit, "tblDailyDetails").size() == 1);
        time(edit, "Once", "1", "15", "PM");
        click(edit, "OK");
        closed("DailyScheduleDetails");
        nightly = entry("cn=Nightly," + GROUP);
        assertEquals(Set.of("T023000"), values(nightly, "ibm-replicationImmediateStart"));
        assertEquals(Set.of("T131500"), values(nightly, "ibm-replicationBatchStart"));

        // copy under another name
        select(main, "DailySchedules.tblDailySchedule", "cn=Nightly");
        // The copy dialog starts from the selected schedule's times; only a new name is typed, yet
        // the Weekend entry carries Nightly's batch start T131500.
        click(main, "DailySchedules.DailySchTable.itemCopy");
        JDialog copy = panel("DailyScheduleDetails");
        type(copy, "txtScheduleName", "Weekend");
        click(copy, "OK");
        closed("DailyScheduleDetails");
        Entry weekend = entry("cn=Weekend," + GROUP);
        assertEquals(Set.of("T131500"), values(weekend, "ibm-replicationBatchStart"));
        waitFor("the copy", () -> captions(main, "DailySchedules.tblDailySchedule").contains("cn=Weekend"));

        // delete asks first
        select(main, "DailySchedules.tblDailySchedule", "cn=Weekend");
        // The first delete is answered No and the entry must still exist; only the second,
        // answered Yes, removes it.
        click(main, "DailySchedules.DailySchTable.itemDelete");
        answer("No");
        assertTrue(entry("cn=Weekend," + GROUP) != null);
        click(main, "DailySchedules.DailySchTable.itemDelete");
        answer("Yes");
        waitFor("the deleted schedule to go", () -> !captions(main, "DailySchedules.tblDailySchedule").contains("cn=Weekend"));
        // Only the selected schedule is removed; Nightly is still there.
        assertNull(entry("cn=Weekend," + GROUP));
        assertTrue(entry("cn=Nightly," + GROUP) != null);
    }

    @Test
    public void weeklySchedulesNameADailyScheduleForEachDay() throws Exception
    {
        // Written before the task opens, so that the weekly dialog's day cells can offer both
        // daily schedules.
        addDaily("Workday", "T060000");
        addDaily("Sunday", "T120000");
        JDialog main = start();
        // Weekly schedules have a tab, subtree list and show button of their own; the daily ones
        // chosen in start do not carry over.
        tab(main, "Weekly schedules");
        choose(main, "WeeklySchedules.lstSubtreesWeekly", "o=sample");
        click(main, "WeeklySchedules.btnShowSchedules");
        click(main, "WeeklySchedules.WeeklySchTable.itemAdd");
        JDialog add = panel("WeeklyScheduleDetails");
        type(add, "txtScheduleName", "Standard");
        JTable days = component(add, "tblWeeklyDetails", JTable.class);
        // Index 0 is Sunday and index 5 Friday, as the assertions on ibm-scheduleSunday and
        // ibm-scheduleFriday show, so Monday to Friday follow Workday and Saturday (index 6)
        // follows none.
        String[] chosen = { "Sunday", "Workday", "Workday", "Workday", "Workday", "Workday", "None" };
        for (int day = 0; day < 7; day++)
            cell(days, day, chosen[day]);
        click(add, "OK");
        closed("WeeklyScheduleDetails");
        Entry standard = entry("cn=Standard," + GROUP);
        // Each day attribute holds a daily schedule's DN, compared after dn() drops the space
        // after each comma; a day set to None gets no attribute at all.
        assertEquals("cn=Sunday," + GROUP, dn(standard, "ibm-scheduleSunday"));
        assertEquals("cn=Workday," + GROUP, dn(standard, "ibm-scheduleFriday"));
        assertNull(standard.getAttributeValue("ibm-scheduleSaturday"));
        waitFor("the new weekly schedule and its days", () -> captions(main, "WeeklySchedules.tblWeeklySchedule")
            .containsAll(List.of("cn=Standard", "Monday(cn=Workday)", "Saturday(No daily schedule)")));

        // edit: Friday follows no daily schedule any more
        select(main, "WeeklySchedules.tblWeeklySchedule", "cn=Standard");
        click(main, "WeeklySchedules.WeeklySchTable.itemEdit");
        JDialog edit = panel("WeeklyScheduleDetails");
        JTable editDays = component(edit, "tblWeeklyDetails", JTable.class);
        // Cell 5 is Friday; setting it to None removes ibm-scheduleFriday while Monday keeps
        // Workday.
        assertEquals("Workday", cellText(editDays, 5));
        cell(editDays, 5, "None");
        click(edit, "OK");
        closed("WeeklyScheduleDetails");
        standard = entry("cn=Standard," + GROUP);
        assertNull(standard.getAttributeValue("ibm-scheduleFriday"));
        assertEquals("cn=Workday," + GROUP, dn(standard, "ibm-scheduleMonday"));

        // copy under another name in the same subtree
        select(main, "WeeklySchedules.tblWeeklySchedule", "cn=Standard");
        click(main, "WeeklySchedules.WeeklySchTable.itemCopy");
        JDialog copy = panel("WeeklyScheduleDetails");
        type(copy, "txtScheduleName", "Holiday");
        // Unlike the daily copy, the weekly copy dialog has its own subtree list; here it is set
        // to the same subtree.
        choose(copy, "lstSubtreesWeekly", "o=sample");
        click(copy, "OK");
        closed("WeeklyScheduleDetails");
        assertEquals("cn=Sunday," + GROUP, dn(entry("cn=Holiday," + GROUP), "ibm-scheduleSunday"));

        // delete
        waitFor("the copy", () -> captions(main, "WeeklySchedules.tblWeeklySchedule").contains("cn=Holiday"));
        // The wait comes first, since the copy's row must be in the table before it can be
        // selected.
        select(main, "WeeklySchedules.tblWeeklySchedule", "cn=Holiday");
        click(main, "WeeklySchedules.WeeklySchTable.itemDelete");
        answer("Yes");
        waitFor("the deleted schedule to go", () -> !captions(main, "WeeklySchedules.tblWeeklySchedule").contains("cn=Holiday"));
        assertNull(entry("cn=Holiday," + GROUP));
        assertTrue(entry("cn=Standard," + GROUP) != null);
    }

    /** A daily schedule entry written straight into the directory, as another console left it. */
    private static void addDaily(String name, String batch) throws Exception
    {
        // The entry uses local time (ibm-replicationTimesUTC FALSE) and has only a batch start,
        // passed in the T HHMMSS form; T060000 is 6:00 AM.
        ldap().add("dn: cn=" + name + "," + GROUP, "objectclass: top", "objectclass: ibm-replicationDailySchedule",
            "cn: " + name, "ibm-replicationTimesUTC: FALSE", "ibm-replicationBatchStart: " + batch);
    }

    /**
     * Returns the attribute's value with every ", " turned into ",", or null when it is absent;
     * "cn=Workday, ibm-replicaGroup=default, o=sample" becomes the compact form built from GROUP.
     */
    private static String dn(Entry e, String attribute)
    {
        String v = e.getAttributeValue(attribute);
        return v == null ? null : v.replace(", ", ",");
    }
}
