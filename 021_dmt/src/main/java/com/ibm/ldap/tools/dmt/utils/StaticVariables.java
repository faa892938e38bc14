/*
 * Holds shared, mutable constants and two lookup tables for the rest of the tool. The two tables
 * start empty and are filled only by init(), so code that reads them before init() runs finds no
 * entries. Every field is public, static and non-final, so any class can read or reassign it.
 */
package com.ibm.ldap.tools.dmt.utils;

import java.util.Hashtable;

public class StaticVariables
{

    /**
     * Maps an attribute name to an Integer code. Hashtable String keys match case exactly, so
     * "givenName" is found but "givenname" is not.
     */
    public static Hashtable attrDescriptions = new Hashtable(40);
    /**
     * Maps a server property name to an Integer code. Every key is lowercase, and one ("bind dn")
     * contains a space, so lookups must use that exact form. Its 18 entries exceed the initial
     * capacity of 13, and Hashtable grows its capacity as entries are added.
     */
    public static Hashtable serverProperties = new Hashtable(13);

    /**
     * Human-readable labels for attribute syntaxes. Some contain doubled spaces, which are kept as
     * written.
     */
    public static String caseInsensitiveString = "Directory String syntax";
    public static String caseIgnoreMatchString = "IA5 String syntax";
    public static String booleanString = "Boolean - TRUE/FALSE";
    public static String binaryString = "Binary  - octet string";
    public static String dnString = "DN - distinguished name";
    public static String telephoneString = "Telephone Number syntax";
    public static String integerString = "Integer syntax - integral number";
    /**
     * Attribute names for access-control and ownership data. ENTRYOWN is mixed case while the
     * others are lowercase.
     */
    public static String ACLPROP = "aclpropagate";
    public static String OWNPROP = "ownerpropagate";
    public static String ACLSRC = "aclsource";
    public static String OWNSRC = "ownersource";
    public static String ACLENTRY = "aclentry";
    public static String ENTRYOWN = "entryOwner";

    /**
     * Permission class names, followed by the three kinds of access subject: access-id, group and
     * role.
     */
    public static String OBJECTPERM = "object";
    public static String NORMALPERM = "normal";
    public static String SENSITIVEPERM = "sensitive";
    public static String CRITICALPERM = "critical";
    public static String RESTRICTPERM = "restricted";
    public static String SYSTEMPERM = "system";
    public static String ACCESSIDSTR = "access-id";
    public static String GROUPSTR = "group";
    public static String ROLESTR = "role";

    /**
     * Object class names used for user entries, with a separate structural class.
     */
    public static String userObjectClass = "ePerson";
    public static String structuralUserObjectClass = "inetOrgPerson";

    /**
     * Help page file names. Several constants share a page: dparent.htm is used three times and
     * search1.htm four times, so these screens open the same help.
     */
    public static String HELPMAIN = "dparent.htm";
    public static String HELPADDSERVER = "hlpaddsv.htm";
    public static String HELPDELSERVER = "hlpdelsv.htm";
    public static String HELPREBIND = "hlpprbnd.htm";

    public static String HELPADDOBJCL = "hlpaddob.htm";
    public static String HELPMODOBJCL = "hlpmodob.htm";
    public static String HELPDELOBJCL = "hlpdelob.htm";

    public static String HELPADDATTR = "hlpaddat.htm";
    public static String HELPMODATTR = "hlpmodat.htm";
    public static String HELPDELATTR = "hlpdelat.htm";

    public static String HELPSIMPSRCH = "hlpsplsr.htm";
    public static String HELPFULLSRCH = "hlpfllsr.htm";
    public static String HELPDELSEARCH = "search1.htm";

    public static String HELPADDENTRY = "hlpadden.htm";
    public static String HELPMODENTRY = "hlpmoden.htm";
    public static String HELPENTRY = "hlpentry.htm";
    public static String HELPDNDELENTRY = "dparent.htm";
    public static String HELPMODRDN = "hlpmodrn.htm";
    public static String HELPDNACLS = "dparent.htm";
    public static String HELPACLS = "hlpacl.htm";
    public static String HELPADDAUXCLASS = "hlpauxcl.htm";
    public static String HELPCHGMEMB = "uchmem.htm";
    public static String HELPLAUNCHWEB = "slaunch.htm";
    public static String HELPEDITSEARCH = "search1.htm";
    public static String HELPACLSPRE32 = "hlpacl31.htm";
    public static String HELPACLLISTALL = "hlplist.htm";
    public static String HELPSRCHRSLTS = "search1.htm";

    /**
     * Fills both tables with fixed name-to-code pairs. Hashtable.put replaces the value for an
     * existing key, so calling this again leaves each table the same size with the same values.
     */
    public static void init()
    {

        // Codes run consecutively from 1 ("objectClass") to 20 ("mobile"), one per attribute, with
        // no gaps.
        attrDescriptions.put("objectClass", new Integer(1));
        attrDescriptions.put("cn", new Integer(2));
        attrDescriptions.put("dn", new Integer(3));
        attrDescriptions.put("sn", new Integer(4));
        attrDescriptions.put("givenName", new Integer(5));
        attrDescriptions.put("initials", new Integer(6));
        attrDescriptions.put("member", new Integer(7));
        attrDescriptions.put("departmentNumber", new Integer(8));
        attrDescriptions.put("employeeNumber", new Integer(9));
        attrDescriptions.put("employeeType", new Integer(10));
        attrDescriptions.put("mail", new Integer(11));
        attrDescriptions.put("manager", new Integer(12));
        attrDescriptions.put("pager", new Integer(13));
        attrDescriptions.put("roomNumber", new Integer(14));
        attrDescriptions.put("secretary", new Integer(15));
        attrDescriptions.put("telephoneNumber", new Integer(16));
        attrDescriptions.put("title", new Integer(17));
        attrDescriptions.put("homePhone", new Integer(18));
        attrDescriptions.put("homePostalAddress", new Integer(19));
        attrDescriptions.put("mobile", new Integer(20));



        // Codes run consecutively from 528 ("namingcontexts") to 545 ("lastchangenumber"), one per
        // property in the order listed.
        serverProperties.put("namingcontexts", new Integer(528));
        serverProperties.put("port", new Integer(529));
        serverProperties.put("supportedcontrol", new Integer(530));
        serverProperties.put("ibm-supportedacimechanisms", new Integer(531));
        serverProperties.put("ibm-adminid", new Integer(532));
        serverProperties.put("bind dn", new Integer(533));
        serverProperties.put("supportedldapversion", new Integer(534));
        serverProperties.put("security", new Integer(535));
        serverProperties.put("ibm-ldapservicename", new Integer(536));
        serverProperties.put("supportedsaslmechanisms", new Integer(537));
        serverProperties.put("subschemasubentry", new Integer(538));
        serverProperties.put("ibm-servertype", new Integer(539));
        serverProperties.put("ibmdirectoryversion", new Integer(540));
        serverProperties.put("altserver", new Integer(541));
        serverProperties.put("supportedextension", new Integer(542));
        serverProperties.put("changelog", new Integer(543));
        serverProperties.put("firstchangenumber", new Integer(544));
        serverProperties.put("lastchangenumber", new Integer(545));
    }

}
