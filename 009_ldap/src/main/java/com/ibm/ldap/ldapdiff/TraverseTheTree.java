/*
 * Compares a directory subtree on two LDAP servers entry by entry, then prints, fixes or writes as
 * LDIF each entry that differs, is missing on the second server or exists only there.
 * startTraverseOperations stores the two contexts and options in fields. traverseAlgorithm then
 * checks that the base exists on both servers, compares encryption and password-policy settings
 * and opens the LDIF file. It runs traverse with server A first and, unless doNotCheckConsumer is
 * set, again with the contexts swapped. For each entry, traverse reads checksums into shared
 * fields through the two base-search methods, compares attribute groups only when the checksums
 * differ, collects differences in a DnEntry and recurses into children found by paged one-level
 * searches. finalCount and userCount cap the reported entries across both passes.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.debug.MsgConsole;
import com.ibm.ldap.utils.StaticVariables;
import com.sun.jndi.ldap.ctl.PagedResultsControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.CommunicationException;
import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;
// the JDK's LDAP provider decodes the paged results response control into this class itself,
// before it asks any control factory
import javax.naming.ldap.PagedResultsResponseControl;

public class TraverseTheTree {

    /**
     * Matches the text that toString gives for the byte[] class, so binary attribute values can be
     * told apart from string values when tables are filled and compared.
     */
    String BYTE_ARRAY = "class [B";

    /**
     * Set by startTraverseOperations. Every FixOperations call is handed dcServerB, whichever pass
     * is running, so fixes are always applied to the second server.
     */
    LdapContext dcServerA, dcServerB;
    ConnectToServer serverA, serverB;
    NamingEnumeration neServerA, neServerB;
    SearchResult srServerA, srServerB;
    SearchControls scServerA, scServerB;

    MessageLog ml = new MessageLog();
    /**
     * LDIF writer. traverseAlgorithm opens it only when a file name is given and closes it after
     * both passes.
     */
    WriteLdifFile w = new WriteLdifFile();
    /**
     * Read from the first context for each entry during a full base search. The two checksums let
     * traverse skip comparing entries whose checksums agree, and hasSubordinates decides whether
     * children are searched.
     */
    String attributeList[] = new String[] {"ibm-entryCheckSumop",
                                           "hasSubordinates",
                                           "ibm-entryCheckSum"};
    /**
     * ACL and owner attributes, compared by compareOperationalAttributes. The two source
     * attributes decide whether the entry's own values are compared at all.
     */
    String aclOperationalAttrList[] = new String[] {"aclEntry",
                                                    "aclPropagate",
                                                    "aclSource",
                                                    "entryOwner",
                                                    "ownerPropagate",
                                                    "ownerSource"};

    /**
     * Operational attributes compared like ordinary ones by compareAttributes.
     */
    String normalOperationalAttrList[] = new String[] {"ibm-entryUuid"};
    /**
     * Used in place of normalOperationalAttrList only when bothSupportFilterAcl is TRUE.
     */
    String normalOperationalAttrListInclFilterAcls[] = new String[] {"ibm-entryUuid",
                                                                     "ibm-filterAclEntry",
                                                                     "ibm-filterAclInherit"};
    /**
     * Compared only after isPwdPolicyOnForBothServers has set bool_PwdPolicyON.
     */
    String pwdOperationalAttrList[] = new String[] {"pwdChangedTime",
                                                    "pwdReset",
                                                    "ibm-pwdAccountLocked"};


    /**
     * The order matters: compareReplOpAttributes pairs index 0 with 1 and index 2 with 3 by
     * position.
     */
    String replOperationalAttrList[] = new String[] {"creatorsName",
                                                     "createTimeStamp",
                                                     "modifiersName",
                                                     "modifyTimeStamp"};

    /**
     * The union of the five lists above (6 ACL, 3 normal with filter ACLs, 3 password and 4
     * replication names, 16 in all). It is fetched in one read per side, and getAttributes splits
     * the result into the groups.
     */
    String allOperationalAttrList[] = new String[] {"aclEntry",
                                           "aclPropagate",
                                           "aclSource",
                                           "entryOwner",
                                           "ownerPropagate",
                                           "ownerSource",
                                           "ibm-entryUuid",
                                           "ibm-filterAclEntry",
                                           "ibm-filterAclInherit",
                                           "pwdChangedTime",
                                           "pwdReset",
                                           "ibm-pwdAccountLocked",
                                           "creatorsName",
                                           "createTimeStamp",
                                           "modifiersName",
                                           "modifyTimeStamp"
                                          };


    /**
     * Checksums of the entry most recently read by performBaseSearchServerA and
     * performBaseSearchServerB. traverse reads them right after both searches for the same entry.
     */
    String ibmCheckSumServerA = null, ibmCheckSumServerB = null;

    /**
     * hasSubordinatesServerA comes from whichever context is passed as the first one, so in the
     * reverse pass it holds server B's value.
     */
    String ibmCheckSumOpServerA = null, ibmCheckSumOpServerB = null,
                                                hasSubordinatesServerA =null;


    //Boolean variables
    int ldifFile = 0;
    /**
     * 1 makes traverse build a FixOperations against dcServerB for each reported entry.
     */
    int fixOption = 0;
    int compareSchema = 0;
    /**
     * Starts at 1 and grows by one per reported entry in either pass. validateCount stops
     * reporting once it passes userCount.
     */
    int finalCount = 1;
    /**
     * -1 means no limit. 0 skips traversal entirely and only count_met is shown.
     */
    int userCount = 0;
    int exitTraverse = 0;
    /**
     * These flags are ints compared against FALSE (0) and TRUE (1), not booleans.
     */
    int FALSE = 0;
    int TRUE = 1;
    int verbose = 0;
    /**
     * Passed unchanged to FixOperations and to the LDIF writer.
     */
    int adminControl = 0;
    int replControl = 0;
    boolean displayDNsOnly = false; // used for checking only DNs
    /**
     * Visits since the last progress message, reset each time it reaches ENTRYCOUNT.
     * currentGiveStatus holds the running total that is printed.
     */
    int giveStatus = 0;
    int currentGiveStatus = 0;
    int ENTRYCOUNT = 100;
    int binaryFlag = 0;
    /**
     * Set from startTraverseOperations. TRUE adds the filter ACL attributes to the normal
     * operational group.
     */
    int bothSupportFilterAcl = 0;
    //Boolean to represent and perform the comparisons for OpEnhancement value
    boolean isCheckSumOpEnhancementEnabled = false;


    // When set, the reverse traversal (server B against server A) is skipped
    boolean doNotCheckConsumer = false;


    /**
     * Only used by traverse to read objectclass when the replication attributes are the only
     * difference.
     */
    Attributes attrsObjectClass = null;
    Attribute attrObjectClass = null;
    /**
     * Set to true only by isPwdPolicyOnForBothServers, when both servers report true. Nothing in
     * this class clears it.
     */
    boolean bool_PwdPolicyON = false;

    // A method that sets the replControl flag that is passed on
    // to the fixes and when writing the LDIF file
    public void setReplControl(int ntrlRC) {
        replControl = ntrlRC;
    }

    public void setDisplayDNsOnly(boolean b) {
        displayDNsOnly = b;
    }

    // A method that sets the doNotCheckConsumer flag that indicates that
    // the consumer is not traversed against the supplier
    public void setDoNotCheckConsumer(boolean ntrlCC) {
        doNotCheckConsumer = ntrlCC;
    }

    // A method used to get the value of an attribute.
    static String getAttrValue(LdapContext ctx, String searchDN, String attrName) {
        // Returns null when the read fails, the attribute is absent or any exception occurs. Every
        // failure is shown on the console and not thrown.
        String rVal = null;
        try {
            String[] attrs = new String[] {attrName};
            Attributes obtainedAttributes = null;
            obtainedAttributes = ctx.getAttributes(searchDN, attrs);

            if (obtainedAttributes != null) {
                try {
                    // This lookup would be case insensitive for attrName, since
                    // the attribute exists in the attrs array
                    Attribute tempAttrValue = obtainedAttributes.get(attrName);
                    // Only the first value is returned. If the attribute is absent, get(attrName)
                    // gives null, and the NullPointerException that follows is caught by the outer
                    // catch.
                    rVal = tempAttrValue.get(0).toString();
                } catch (NamingException namEx) {
                    MsgConsole.showMessage("exception", namEx);
                }
            } else {
                MsgConsole.showMessage("no_attributes", searchDN);
            }
        } catch (Exception tempException) {
            MsgConsole.showMessage("exception", tempException);
        }
        return rVal;
    }

    // Returns 1 if the server is the master for baseDN, otherwise 0
    public int getServerType(Name baseDN, LdapContext ctx) {
        // Reads the attribute on baseDN itself. A missing attribute, any value other than true
        // (ignoring case) or a failed read all give 0.
        String[] attrs = new String[] {"ibm-replicationThisServerIsMaster"};

        try {
            Attributes attrValue = ctx.getAttributes(baseDN, attrs);
            Attribute tempAttribute = attrValue.get(attrs[0]);

            if (tempAttribute == null) {
                return 0;
            } else if (((String) tempAttribute.get(0)).equalsIgnoreCase("true")) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception attrEx) {
            MsgConsole.showMessage("server_type_error");
            MsgConsole.showMessage("exception", attrEx);
            return 0;
        }
    }

    public void quitTool() {
        // Only prints the error. Each caller returns right after it, which is what ends the run.
        MsgConsole.showMessage("starting_error");
    }

    public boolean isCheckSumOpEnhancementCapabilityEnabled() {
        // True only when both servers' empty-name entries list the same capability OID in
        // ibm-enabledcapabilities. A missing attribute or any exception on either server gives
        // false.
        String[] attrs = new String[] {"ibm-enabledcapabilities"};
        try {
            Attributes attrValuesA = dcServerA.getAttributes("", attrs);
            Attributes attrValuesB = dcServerB.getAttributes("", attrs);
            if (attrValuesA != null && attrValuesB != null) {
                try {
                    Attribute attrA = attrValuesA.get("ibm-enabledcapabilities");
                    Attribute attrB = attrValuesB.get("ibm-enabledcapabilities");
                    if (attrA != null && attrB != null && attrA.contains("1.3.18.0.2.32.56") && attrB.contains("1.3.18.0.2.32.56")) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception attrEx) {
                    //Do Nothing
                }
            }
        } catch (Exception srchEx) {
            // do nothing
        }
        return false;
    }

    /**
     * Returns true only when the two servers disagree, one true and the other false. When both are
     * true it sets bool_PwdPolicyON and returns false. traverseAlgorithm uses a true result to
     * warn of a mismatch. Any other value, or a null from a failed read, returns false and leaves
     * the flag alone.
     */
    public boolean isPwdPolicyOnForBothServers() {
        String pwdPolicyA = null;
        String pwdPolicyB = null;
        pwdPolicyA = getAttrValue(dcServerA, StaticVariables.PWD_POLICY_DN, StaticVariables.PWD_POLICY_ATTRIBUTE);
        pwdPolicyB = getAttrValue(dcServerB, StaticVariables.PWD_POLICY_DN, StaticVariables.PWD_POLICY_ATTRIBUTE);
        if (pwdPolicyA != null && pwdPolicyB != null) {
            if ((pwdPolicyA.equalsIgnoreCase("true") && pwdPolicyB.equalsIgnoreCase("false")) ||
                    (pwdPolicyA.equalsIgnoreCase("false") && pwdPolicyB.equalsIgnoreCase("true"))) {
                return true;
            } else if (pwdPolicyA.equalsIgnoreCase("true") && (pwdPolicyB.equalsIgnoreCase("true"))) {
                bool_PwdPolicyON = true;
            }
        }
        return false;
    }

    /**
     * @return boolean
     *
     * Check the encryption settings to see if they match. If the values
     * of <code>ibm-slapdPwEncryption</code> do not match, or both servers use AES
     * and <code>ibm-slapdCryptoSync</code> and <code>ibm-slapdCryptoSalt</code>
     * do not match, a warning is shown that the performance may suffer.
     * Returns false if the encryption settings could not be read.
     */
    boolean checkEncryptionSettings() {
        String encrSetA = null;
        String encrSetB = null;
        String encrSyncA = null;
        String encrSyncB = null;
        String encrSaltA = null;
        String encrSaltB = null;
        encrSetA = getAttrValue(dcServerA, StaticVariables.configurationBase,
                "ibm-slapdPwEncryption");
        encrSetB = getAttrValue(dcServerB, StaticVariables.configurationBase,
                "ibm-slapdPwEncryption");

        // A false return makes traverseAlgorithm stop before any traversal, so both
        // ibm-slapdPwEncryption values must be readable for a run to start.
        if (encrSetA != null && encrSetB != null) {
            if (!encrSetA.equalsIgnoreCase(encrSetB)) {
                MsgConsole.showMessage("slow_performance");
            } else {
                // The crypto settings are only compared if both servers
                // support AES encryption.
                if (isAESSupported(dcServerA) && isAESSupported(dcServerB)) {
                    // Now, check that the ibm-slapdCryptoSync and
                    // ibm-slapdCryptoSalt are the same
                    encrSyncA = getAttrValue(dcServerA, StaticVariables.encryptionBase,
                            "ibm-slapdCryptoSync");
                    encrSyncB = getAttrValue(dcServerB, StaticVariables.encryptionBase,
                            "ibm-slapdCryptoSync");
                    encrSaltA = getAttrValue(dcServerA, StaticVariables.encryptionBase,
                            "ibm-slapdCryptoSalt");
                    encrSaltB = getAttrValue(dcServerB, StaticVariables.encryptionBase,
                            "ibm-slapdCryptoSalt");
                    // The sync and salt comparison also needs both encryption names to start with
                    // aes, ignoring case. For example, AES256 on both servers reaches it. AES256
                    // against SHA has already failed the equality test above and shows only the
                    // general warning.
                    if (encrSetA.toLowerCase().startsWith("aes") &&
                        encrSetB.toLowerCase().startsWith("aes")) {

                        // The AES warning is shown when either the sync or the salt values
                        // differ.
                        if (!encrSyncA.equals(encrSyncB) || !encrSaltA.equals(encrSaltB)) {
                            MsgConsole.showMessage("slow_performance_aes");
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }

    }
    public boolean isAESSupported(LdapContext tempCtx) {
        // Looks for a capability OID in ibm-supportedcapabilities of the server's empty-name
        // entry. An absent attribute gives false. A failed read is shown and also gives false.
        String[] attrs = new String[] {"ibm-supportedcapabilities"};

        try {
            Attributes attrValue = tempCtx.getAttributes("", attrs);
            Attribute tempAttribute = null;
            if (attrValue != null) {
                tempAttribute = attrValue.get(attrs[0]);
            }
            if (tempAttribute != null && tempAttribute.contains("1.3.18.0.2.32.39")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception attrEx) {
            MsgConsole.showMessage("exception", attrEx);
            return false;
        }
    }
    /**
     * Runs one comparison: base checks on both servers, the setting checks, one or two traversal
     * passes, then closing the LDIF file. Every early stop shows a message and then calls
     * quitTool.
     */
    public void traverseAlgorithm(Name baseDN, String fileName) {
        int response = 0;

        Name startDN = baseDN;
        Name startDNB = null;

        if (fileName == null) {
            ldifFile = FALSE;
        } else {
            ldifFile = TRUE;
        }

        // With reqdValues false only hasSubordinates is read. A null result means the read threw,
        // which is taken to mean the base is absent on the first server.
        Name startDNA = performBaseSearchServerA(dcServerA, startDN, false);

        if (startDNA != null) {
            // A is the supplier server
            startDNB = performBaseSearchServerB(dcServerB, startDN, false);
            if (startDNB == null) {
                // base DN does not exist on the consumer
                MsgConsole.showMessage("basedn_notfound_consumer");
                quitTool();
                return;
            } else {
                // before starting, check for encryption settings match
                if (!checkEncryptionSettings()) {
                    quitTool();
                    return;
                }
                if (isPwdPolicyOnForBothServers()) {
                    MsgConsole.showMessage("pwd_policy_setting_mismatch");
                }

                MsgConsole.showMessage("tree_traversing");

                // If openFile returns FALSE the run carries on without LDIF output instead of
                // stopping.
                if (ldifFile == TRUE) {
                    response = w.openFile(fileName);
                    if (response == FALSE) {
                        ldifFile = FALSE;
                    }
                }

                // Read once per run, so traverse can ignore the operational checksums unless both
                // servers list the capability.
                isCheckSumOpEnhancementEnabled = isCheckSumOpEnhancementCapabilityEnabled();

                if (userCount > 0 || userCount == -1) {
                    // The first pass uses order 0, which compares entries and reports those
                    // missing on server B.
                    traverse(dcServerA, dcServerB, 0, baseDN);
                    if (!doNotCheckConsumer) {
                        // The reverse pass uses order 1. traverse then only reports entries found
                        // on server B but not on server A.
                        traverse(dcServerB, dcServerA, 1, baseDN);
                    }

                    // finalCount starts at 1, so it exceeds userCount only once userCount entries
                    // have been reported. For example, with userCount 2, after two reports
                    // finalCount is 3 and count_met is shown.
                    if (finalCount > userCount && userCount > 0) {
                        MsgConsole.showMessage("count_met");
                    }
                } else {
                    MsgConsole.showMessage("count_met");
                }

                if (ldifFile == TRUE) {
                    w.closeFile();
                }

                // Print final message
                MsgConsole.showMessage("finished_tree_traversing");
            }
        } else {
            // base DN does not exist on the supplier
            MsgConsole.showMessage("basedn_notfound_supplier");
            quitTool();
            return;
        }
        return;
    }

    // method to populate MyAttribute from Attributes and ignores case
    public void populateHashtableIgnoreCase(Hashtable hTable, Attributes attr) {
        // Keys are attribute ids in lower case, so tables built from the two servers match by key
        // even when the servers return ids in different case. An id that lowers to an existing key
        // replaces the earlier entry.
        try {
            NamingEnumeration ne = attr.getAll();
            while (ne.hasMore()) {
                MyAttribute myAttr = new MyAttribute();
                Attribute a = (Attribute) ne.next();
                myAttr.setName(a.getID().toLowerCase());

                NamingEnumeration attrValuesEnum = a.getAll();
                while (attrValuesEnum.hasMore()) {
                    java.lang.Object attrValue = attrValuesEnum.next();
                    // Binary values are passed to insertValues with their byte[] type, and all
                    // other values are passed as Object.
                    if ((attrValue.getClass().toString()).equalsIgnoreCase(BYTE_ARRAY)) {
                        myAttr.insertValues((byte[]) attrValue);
                    } else {
                        myAttr.insertValues(attrValue);
                    }
                }
                hTable.put(myAttr.getName(), myAttr);
            }
        } catch (NamingException namEx) {
            MsgConsole.showMessage("basedn_attributes_error", namEx);
        }
    }

    // method to populate MyAttribute from Attributes
    public void populateHashtable(Hashtable hTable, Attributes attr) {
        // Same as populateHashtableIgnoreCase, but keeps each id's case, so keys match only when
        // the case is exact.
        try {
            NamingEnumeration ne = attr.getAll();
            while (ne.hasMore()) {
                MyAttribute myAttr = new MyAttribute();
                Attribute a = (Attribute) ne.next();
                myAttr.setName(a.getID());

                NamingEnumeration attrValuesEnum = a.getAll();
                while (attrValuesEnum.hasMore()) {
                    java.lang.Object attrValue = attrValuesEnum.next();
                    if ((attrValue.getClass().toString()).equalsIgnoreCase(BYTE_ARRAY)) {
                        myAttr.insertValues((byte[]) attrValue);
                    } else {
                        myAttr.insertValues(attrValue);
                    }
                }
                hTable.put(myAttr.getName(), myAttr);
            }
        } catch (NamingException namEx) {
            MsgConsole.showMessage("basedn_attributes_error", namEx);
        }
    }

    // Returns 1 if the source DN held in operHashB for this attribute is the entry itself
    public int checkOperationalEquality(MyAttribute myAttr, Hashtable operHashB,
                LdapContext tempCtx, DnEntry dnEntry) {
        // Takes the first value of B's attribute with the same name, parses it with B's name
        // parser and compares it with the entry's DN. The value default, a missing attribute in B
        // or a different DN all give 0.
        int retc = 0;
        String dnEntryAttrValue;
        if (operHashB.containsKey(myAttr.getName())) {
            dnEntryAttrValue = (String) ((MyAttribute) operHashB.get(myAttr.
                    getName())).getValues().elementAt(0);
            Name dnEntryAttrValueName;
            if (!dnEntryAttrValue.equals("default")) {
                // If parsing fails, convertToName returns null, and the equals test below then
                // gives 0.
                dnEntryAttrValueName = convertToName(tempCtx, dnEntryAttrValue);
            } else {
                return retc;
            }
            if (dnEntry.getDnName().equals(dnEntryAttrValueName)) {
                return 1;
            }
        }
        return retc;
    }

    /**
     * @return intValue
     *
     * Used to check if the entries in the <code>Hashtable operHashB</code> and the attributes
     * are equal.
     * <p>If the value of <myAttr> is unequal, a 0 is returned.</p>
     * <p>If the value of <myAttr> is equal, -1 is returned.</p>
     * <p>If the attribute, <myAttr> is not present in <code>Hashtable operHashB</code>,
     * a 1 is returned</p>
     */

    public int checkForEquality(MyAttribute myAttr, Hashtable operHashB,
                                DnEntry dnEntry, AttributeValues attrValues) {
        Vector myAttrVector = myAttr.getValues();
        Vector myAttrVectorReverse;
        int retc = 0;

        if (operHashB.containsKey(myAttr.getName())) {
            MyAttribute hashAttr = (MyAttribute) operHashB.get(myAttr.getName());
            Vector hashAttrVector = hashAttr.getValues();
            int cnt = 0;

            // For binary values only the first value on each side is compared, byte by byte, so
            // both sides must hold at least one value. If only one side's first value is binary,
            // the code falls through to the set comparison below.
            if ((myAttrVector.elementAt(cnt).getClass().toString()).equalsIgnoreCase(BYTE_ARRAY)
                        && (hashAttrVector.elementAt(cnt).getClass().toString()).equalsIgnoreCase(BYTE_ARRAY)) {
                if (Arrays.equals((byte[])myAttrVector.elementAt(0), (byte[])hashAttrVector.elementAt(0))) {
                    retc = -1;
                } else {
                    // On a mismatch, B's values are kept as the old values, so the caller can
                    // record both sides.
                    attrValues.setOldAttributeValues(hashAttr.getValues());
                }
            } else {
                // String values are compared as sets in both directions with equals, so value case
                // matters but order and repeats do not. For example, {a,b} and {b,a,a} match,
                // while {a} against {a,b} fails in the second loop.
                boolean bMatchValues = true;
                myAttrVectorReverse = hashAttr.getValues();

                for (cnt = 0; cnt < myAttrVector.size(); cnt++) {
                    if (!myAttrVectorReverse.contains(myAttrVector.elementAt(cnt))) {
                        bMatchValues = false;
                        break;
                    }
                }
                for (cnt = 0; cnt < myAttrVectorReverse.size(); cnt++) {
                    if (!myAttrVector.contains(myAttrVectorReverse.elementAt(cnt))) {
                        bMatchValues = false;
                        break;
                    }
                }

                if (bMatchValues) {
                    retc = -1;
                } else {
                    // Setting the values of server B to the attributeValues class.
                    attrValues.setOldAttributeValues(hashAttr.getValues());
                }
            }
            return retc;
        }

        // 1 tells the caller that the attribute exists on A only.
        return 1;
    }

    /**
     * Same return codes as checkForEquality, but each value is parsed into an AclEntry and the two
     * lists are matched with AclEntry's equals. Values must be Strings, or the cast in
     * convertToAclList throws.
     */
    private int checkForEqualityACL(MyAttribute myAttr, Hashtable operHashB,
                                    DnEntry dnEntry, AttributeValues attrValues) {
        Vector myAttrVector = myAttr.getValues();
        int retc = 0;

        if (operHashB.containsKey(myAttr.getName())) {
            MyAttribute hashAttr = (MyAttribute) operHashB.get(myAttr.getName());
            Vector hashAttrVector = hashAttr.getValues();

            List myList = convertToAclList(myAttrVector);
            List hashList = convertToAclList(hashAttrVector);
            boolean bMatchValues = false;
            // The lists must be the same size and A's list must contain every entry of B's. With
            // repeats, A [x,x,y] against B [x,y,y] still passes both tests and counts as a match.
            if (myList.size() == hashList.size()) {
                bMatchValues = myList.containsAll(hashList);
            }
            if(bMatchValues) {
               retc = -1;
            }
            else {
                  attrValues.setOldAttributeValues(hashAttr.getValues());
           }
            return retc;
        }
        return 1;
    }
    /** @return List
     *
     *  Converts a list of Strings to a list of AclEntry objects
     */
    private List convertToAclList(List aclList) {
        // Builds a new list and leaves the given one untouched. An empty input gives an empty
        // list.
        List value = new ArrayList();
        Iterator itr = aclList.iterator();
        while(itr.hasNext()) {
          value.add(new AclEntry((String)itr.next()));
        }
        return value;
    }


    /**
     * Returns 1 when any difference was recorded in dnEntry, otherwise 0. Attributes whose values
     * differ become MODIFY with B's values as old values, attributes only on A become ADD, and
     * attributes only on B become DELETE. Both inputs must be non-null, since they are enumerated
     * directly.
     */
    public int compareAttributes(Attributes attrA, Attributes attrB, DnEntry dnEntry) {
        int retc = 0;

        Hashtable attrFromAHashtable = new Hashtable();
        Hashtable attrFromBHashtable = new Hashtable();

        int changes = 0;   // set to 1 if there are changes in attributes

        new PrintOutput();
        populateHashtableIgnoreCase(attrFromAHashtable, attrA);
        populateHashtableIgnoreCase(attrFromBHashtable, attrB);
        // A's attributes are walked first, then B's, so each name is recorded at most once per
        // call.
        Enumeration tempEnum = attrFromAHashtable.elements();
        while (tempEnum.hasMoreElements()) {
            AttributeValues attrValues = new AttributeValues();
            MyAttribute myAttr = (MyAttribute) tempEnum.nextElement();
            retc = checkForEquality(myAttr, attrFromBHashtable, dnEntry, attrValues);

            if (retc == 0) {
                changes = 1;
                attrValues.setAttributeValues(myAttr.getValues());
                attrValues.setOperation(attrValues.MODIFY);
                dnEntry.setAttributes(myAttr.getName(), attrValues);
            } else if (retc == 1) {
                changes = 1;
                attrValues.setAttributeValues(myAttr.getValues());
                attrValues.setOperation(attrValues.ADD);
                dnEntry.setAttributes(myAttr.getName(), attrValues);
            }
        }
        tempEnum = attrFromBHashtable.elements();
        while (tempEnum.hasMoreElements()) {
            AttributeValues attrValues = new AttributeValues();
            MyAttribute myAttr = (MyAttribute) tempEnum.nextElement();

            if (!attrFromAHashtable.containsKey(myAttr.getName())) {
                // ibm-entryUuid found only on B is not recorded as a deletion.
                if (!myAttr.getName().equalsIgnoreCase("ibm-entryUuid")) {
                    changes = 1;
                    attrValues.setAttributeValues(myAttr.getValues());
                    attrValues.setOperation(attrValues.DELETE);
                    dnEntry.setAttributes(myAttr.getName(), attrValues);
                }
            }
        }

        return changes;
    }

    /**
     * Parses with the context's own name parser. On failure the error is shown and null is
     * returned, and callers compare or pass on that null.
     */
    public Name convertToName(LdapContext tempCtx, String baseDNStr) {
        Name baseDN = null;

        try {
            baseDN = tempCtx.getNameParser("").parse(baseDNStr);
        } catch (Exception namingEx) {
            MsgConsole.showMessage("convert_to_name", namingEx);
        }
        return baseDN;
    }

    //  Method to rearrange the vector
    public Vector reverseTheVector(Vector newAttributeValues) {
        // Returns a new Vector with the elements in reverse order. For example, [a,b,c] gives
        // [c,b,a], and an empty input gives an empty Vector. newCounter always equals the current
        // size, so each add appends at the end.
        int vSize = newAttributeValues.size();

        int counter = 0;
        int newCounter = 0;
        int i = 0;
        Vector reversedVector = new Vector();
        i = (vSize - 1); // counter starts

        for (counter = i, newCounter = 0; counter >= 0;) {
            reversedVector.add(newCounter, newAttributeValues.get(
                    counter));
            counter--;
            newCounter++;
        }
        return reversedVector;
    }

    /**
     * Compares the first value of each replication attribute, trimmed and ignoring case, and
     * returns 1 on any difference. A difference in either half of a name and time pair puts the
     * whole pair into the new and old sets. dnEntry gets both sets only when something differed,
     * otherwise both are set to null.
     */
    public int compareReplOpAttributes(Attributes attrsA, Attributes attrsB,
                                       DnEntry dnEntry) {

        BasicAttributes replOpAttr = null;
        BasicAttributes replOpOldAttributes = null;
        String replVal1 = "";
        String replVal2 = "";
        Attribute attrs1 = null;
        Attribute attrs2 = null;
        // creatorsName/modifiersName of the previous iteration, paired with its time stamp
        Attribute prevAttrs1 = null;
        Attribute prevAttrs2 = null;

        int retc = 0; // return code
        int i = 0; // used as loop counter

        // true makes both sets ignore the case of attribute ids.
        replOpAttr = new BasicAttributes(true);
        replOpOldAttributes = new BasicAttributes(true);

        int createChangeCount=0;
        int modifyChangeCount=0;

        // A missing attribute or a null set on either side throws a NullPointerException here. The
        // general catch below handles it, which ends the loop with whatever pairs were collected
        // so far.
        try {
            for (i = 0; i < replOperationalAttrList.length; i++) {
                attrs1 = attrsA.get(replOperationalAttrList[i]);
                attrs2 = attrsB.get(replOperationalAttrList[i]);
                replVal1 = (String) attrs1.get(0);
                replVal2 = (String) attrs2.get(0);
                if (!replVal1.trim().equalsIgnoreCase(replVal2.trim())) {
                    retc = 1;
                    // Indexes 0 and 1 form the create pair, and indexes 2 and 3 form the modify
                    // pair.
                    if (i == 0 || i == 1) {
                        createChangeCount++;
                    }
                    if (i == 2 || i == 3) {
                        modifyChangeCount++;
                    }

                }

                // here we are trying to bind both attribute pair
                // if either creatorsName/createTimeStamp or
                // modifiersName/modifyTimeStamp are different
                if (i == 1 && createChangeCount > 0) {
                    replOpAttr.put(prevAttrs1);
                    replOpAttr.put(attrs1);
                    replOpOldAttributes.put(prevAttrs2);
                    replOpOldAttributes.put(attrs2);
                }

                // At index 3 a create difference also adds the modify pair. For example, if only
                // createTimeStamp differs, the create pair is added at i == 1 and the modify pair
                // at i == 3.
                if (i == 3 && modifyChangeCount > 0 ||
                    i == 3 && createChangeCount > 0) {
                    replOpAttr.put(prevAttrs1);
                    replOpAttr.put(attrs1);
                    replOpOldAttributes.put(prevAttrs2);
                    replOpOldAttributes.put(attrs2);
                }
               // The first attribute of each pair is kept so it can be put together with its
               // partner at the next index.
               if (i == 0 || i == 2) {
                    prevAttrs1 = attrs1;
                    prevAttrs2 = attrs2;
                }

            }

        } catch (CommunicationException commEx) {
            // A lost connection ends the whole program with exit status 0.
            MsgConsole.showMessage("exception",commEx);
            System.exit(0);
        } catch (Exception attrEx) {
            MsgConsole.showMessage("server_attribute_error", attrEx);
        }
        if (retc == 1) {
            dnEntry.setReplOpAttributes(replOpAttr);
            dnEntry.setReplOpOldAttributes(replOpOldAttributes);
        } else {
            dnEntry.setReplOpAttributes(null);
            dnEntry.setReplOpOldAttributes(null);
        }
        return retc;
    }

    /**
     * Compares ACL and owner attributes through their source attributes. aclsource governs
     * aclentry and aclpropagate, and ownersource governs entryowner and ownerpropagate. Returns 1
     * if any change was recorded in dnEntry.
     */
    public int compareOperationalAttributes(Attributes attrA, Attributes attrB,
                                            DnEntry dnEntry, LdapContext ctxA, LdapContext ctxB) {
        int itemp = 0;

        Hashtable attrFromAHashtable = new Hashtable();
        Hashtable attrFromBHashtable = new Hashtable();

        new PrintOutput();
        int changes = 0;

        populateHashtableIgnoreCase(attrFromAHashtable, attrA);
        populateHashtableIgnoreCase(attrFromBHashtable, attrB);

        Enumeration tempEnum = attrFromAHashtable.elements();

        // aclentry and aclpropagate are checked through aclsource,
        // entryowner and ownerpropagate through ownersource

        while (tempEnum.hasMoreElements()) {
            AttributeValues attrValues = new AttributeValues();
            MyAttribute myAttr = (MyAttribute) tempEnum.nextElement();
            // Keys are lower case because the tables come from populateHashtableIgnoreCase.
            if (myAttr.getName().equals("aclsource")) {
                String dnEntryAttrValue = (String) myAttr.getValues().elementAt(0);
                Name dnEntryAttrValueName = null;
                // The value default is not parsed as a DN, and it sends the attribute to the else
                // branch below.
                if (!dnEntryAttrValue.equals("default")) {
                    dnEntryAttrValueName = convertToName(ctxA, dnEntryAttrValue);
                }
                if (!dnEntryAttrValue.equals("default") &&
                    dnEntry.getDnName().equals(dnEntryAttrValueName)) {
                    // A names this entry as its own source. itemp 1 means B names it too, so the
                    // values are compared. itemp 0 means B's source is elsewhere, default or
                    // missing, so A's values are recorded as MODIFY without comparing.
                    itemp = checkOperationalEquality(myAttr,
                                                     attrFromBHashtable, ctxB,
                                                     dnEntry);
                    if (itemp == 1) {
                        MyAttribute myAttrAclentryTemp;
                        myAttrAclentryTemp = (MyAttribute) attrFromAHashtable.get("aclentry");
                        if (myAttrAclentryTemp != null) {
                            itemp = checkForEqualityACL(myAttrAclentryTemp, attrFromBHashtable, dnEntry, attrValues);
                            if (itemp == 0) {
                                changes = 1;
                                // aclentry values are reversed before being stored, while
                                // aclpropagate values are stored in their read order.
                                attrValues.setAttributeValues(reverseTheVector(myAttrAclentryTemp.getValues()));
                                attrValues.setOperation(attrValues.MODIFY);
                                dnEntry.setAttributes(myAttrAclentryTemp.getName(), attrValues);
                            }
                        }
                        myAttrAclentryTemp = new MyAttribute();
                        attrValues = new AttributeValues();

                        myAttrAclentryTemp = (MyAttribute) attrFromAHashtable.get("aclpropagate");
                        if (myAttrAclentryTemp != null) {
                            itemp = checkForEquality(myAttrAclentryTemp, attrFromBHashtable, dnEntry, attrValues);
                            if (itemp == 0) {
                                changes = 1;
                                attrValues.setAttributeValues(myAttrAclentryTemp.getValues());
                                attrValues.setOperation(attrValues.MODIFY);
                                dnEntry.setAttributes(myAttrAclentryTemp.getName(), attrValues);
                            }
                        }
                    } else if (itemp == 0) {
                        MyAttribute myAttrAclentryTemp = new MyAttribute();
                        AttributeValues attrValuesAclentryTemp = new
                                AttributeValues();
                        myAttrAclentryTemp = (MyAttribute) attrFromAHashtable.get("aclentry");
                        if (myAttrAclentryTemp != null) {
                            changes = 1;
                            attrValuesAclentryTemp.setAttributeValues(reverseTheVector(myAttrAclentryTemp.
                                    getValues()));
                            attrValuesAclentryTemp.setOperation(attrValuesAclentryTemp
                                                                .MODIFY);
                            dnEntry.setAttributes(myAttrAclentryTemp.getName(),
                                                  attrValuesAclentryTemp);
                        }
                        myAttrAclentryTemp = new MyAttribute();
                        attrValues = new AttributeValues();
                        myAttrAclentryTemp = (MyAttribute) attrFromAHashtable.get("aclpropagate");
                        if (myAttrAclentryTemp != null) {
                            changes = 1;
                            attrValues.setAttributeValues(myAttrAclentryTemp.getValues());
                            attrValues.setOperation(attrValues.MODIFY);
                            dnEntry.setAttributes(myAttrAclentryTemp.getName(), attrValues);
                        }
                    }
                } else {
                    if (myAttr != null) {
                        // A's source is default or another entry. If B's source names this entry,
                        // B's own aclentry is recorded as DELETE.
                        itemp = checkOperationalEquality(myAttr, attrFromBHashtable, ctxB, dnEntry);
                    }
                    if (itemp == 1) {
                        MyAttribute myAttrAclentryTemp = new MyAttribute();
                        myAttrAclentryTemp = (MyAttribute) attrFromBHashtable.get("aclentry");
                        if (myAttrAclentryTemp != null) {
                            changes = 1;
                            attrValues.setAttributeValues(myAttrAclentryTemp.getValues());
                            attrValues.setOperation(attrValues.DELETE);
                            dnEntry.setAttributes(myAttrAclentryTemp.getName(), attrValues);
                        }

                    }
                }
            }
            if (myAttr != null) {
                // ownersource follows the same three cases as aclsource. entryowner, unlike
                // aclentry, is neither reversed nor compared as AclEntry objects.
                if (myAttr.getName().equals("ownersource")) {
                    String dnEntryAttrValue = (String) myAttr.getValues().
                                              elementAt(0);
                    Name dnEntryAttrValueName = null;
                    if (!dnEntryAttrValue.equals("default")) {
                        dnEntryAttrValueName = convertToName(ctxA, dnEntryAttrValue);
                    }
                    if (!dnEntryAttrValue.equals("default") && dnEntry.getDnName().equals(dnEntryAttrValueName)) {
                        if (myAttr != null) {
                            itemp = checkOperationalEquality(myAttr, attrFromBHashtable, ctxB, dnEntry);
                        }
                        if (itemp == 1) {
                            MyAttribute myAttrOwnerTemp = new MyAttribute();
                            myAttrOwnerTemp = (MyAttribute) attrFromAHashtable.get("entryowner");
                            if (myAttrOwnerTemp != null) {
                                itemp = checkForEquality(myAttrOwnerTemp, attrFromBHashtable, dnEntry, attrValues);
                                if (itemp == 0) {
                                    changes = 1;
                                    attrValues.setAttributeValues(myAttrOwnerTemp.getValues());
                                    attrValues.setOperation(attrValues.MODIFY);
                                    dnEntry.setAttributes(myAttrOwnerTemp.getName(), attrValues);
                                }
                            }
                            AttributeValues attrValuesOwner = new AttributeValues();
                            myAttrOwnerTemp = new MyAttribute();
                            myAttrOwnerTemp = (MyAttribute) attrFromAHashtable.get("ownerpropagate");
                            if (myAttrOwnerTemp != null) {
                                itemp = checkForEquality(myAttrOwnerTemp, attrFromBHashtable, dnEntry, attrValuesOwner);
                                if (itemp == 0) {
                                    changes = 1;
                                    attrValuesOwner.setAttributeValues(myAttrOwnerTemp.getValues());
                                    attrValuesOwner.setOperation(attrValuesOwner.MODIFY);
                                    dnEntry.setAttributes(myAttrOwnerTemp.getName(), attrValuesOwner);
                                }
                            }
                        } else if (itemp == 0) {
                            MyAttribute myAttrOwnerTemp = new MyAttribute();
                            AttributeValues attrValuesAclentryTemp = new
                                    AttributeValues();
                            myAttrOwnerTemp = (MyAttribute) attrFromAHashtable.get("entryowner");
                            if (myAttrOwnerTemp != null) {
                                changes = 1;
                                attrValuesAclentryTemp.setAttributeValues(myAttrOwnerTemp.getValues());
                                attrValuesAclentryTemp.setOperation(attrValuesAclentryTemp.MODIFY);
                                dnEntry.setAttributes(myAttrOwnerTemp.getName(), attrValuesAclentryTemp);
                            }

                            myAttrOwnerTemp = new MyAttribute();
                            attrValuesAclentryTemp = new AttributeValues();
                            myAttrOwnerTemp = (MyAttribute) attrFromAHashtable.get("ownerpropagate");
                            if (myAttrOwnerTemp != null) {
                                changes = 1;
                                attrValuesAclentryTemp.setAttributeValues(myAttrOwnerTemp.getValues());
                                attrValuesAclentryTemp.setOperation(attrValuesAclentryTemp.MODIFY);
                                dnEntry.setAttributes(myAttrOwnerTemp.getName(), attrValuesAclentryTemp);
                            }
                        }
                    } else {
                        if (myAttr != null) {
                            itemp = checkOperationalEquality(myAttr, attrFromBHashtable, ctxB, dnEntry);
                        }
                        if (itemp == 1) {
                            MyAttribute myAttrOwnerTemp = new MyAttribute();
                            myAttrOwnerTemp = (MyAttribute) attrFromBHashtable.get("entryowner");
                            if (myAttrOwnerTemp != null) {
                                changes = 1;
                                attrValues.setAttributeValues(myAttrOwnerTemp.getValues());
                                attrValues.setOperation(attrValues.DELETE);
                                dnEntry.setAttributes(myAttrOwnerTemp.getName(), attrValues);
                            }
                        }
                    }
                }
            }
        }
        return changes;
    }

    // Adds every attribute of the hashtable to the entry as an ADD operation
    public void populateDnEntry(Hashtable attrFromAHashtable, DnEntry dnEntry) {
        Enumeration tempEnum = attrFromAHashtable.elements();
        while (tempEnum.hasMoreElements()) {
            MyAttribute myAttr = (MyAttribute) tempEnum.nextElement();
            AttributeValues attrValues = new AttributeValues();
            attrValues.setOperation(attrValues.ADD);
            attrValues.setAttributeValues(myAttr.getValues());
            dnEntry.setAttributes(myAttr.getName(), attrValues);
        }
    }

    // Traverse the DN; curCtxOrder 0 compares A against B,
    // 1 looks for entries that only exist on the first context
    public void traverse(LdapContext noDescentCtxA, LdapContext noDescentCtxB,
                         int curCtxOrder, Name baseNameFromControl) {

        int curEnum = 0;

        Name baseNameToTraverse;

        Name baseDNB = null;

        Attributes attrsStateAB = null;

        boolean failExit = false;
        PrintOutput printOutExtra = new PrintOutput();

        //fix
        AttributeValues attrValues = new AttributeValues();

        // Each flag becomes 1 when its group of attributes differs. Any one of them leads to the
        // entry being checked for reporting.
        int normalAttributesChanged = 0;
        int aclAttributesChanged = 0;
        int normalOperationalAttributesChanged = 0;
        int pwdAttrChanged = 0;
        int replOpAttributesChanged = 0;
        int operationalAttributesChanged = 0;
        int normalAttributesChangedMismatch = 0;

        curEnum = curCtxOrder;
        baseNameToTraverse = baseNameFromControl;

        DnEntry dnEntry = new DnEntry();
        dnEntry.setDnName(baseNameToTraverse);

        // Progress is counted across both passes. For example, the 101st visit prints 100 and the
        // 201st prints 200.
        if (giveStatus == ENTRYCOUNT) {
            currentGiveStatus = currentGiveStatus + giveStatus;
            MsgConsole.showMessage("finished_comp_entries", currentGiveStatus + "");
            giveStatus = 0;
        }
        ++giveStatus;
        // Order 0 also reads both checksums and hasSubordinates for this entry. Order 1 reads only
        // dn from the second context and hasSubordinates from the first.
        if (curCtxOrder == 0) {
            baseDNB = performBaseSearchServerB(noDescentCtxB,
                                               baseNameToTraverse, true);
            performBaseSearchServerA(noDescentCtxA,
                        baseNameToTraverse, true);

        } else {
            baseDNB = performBaseSearchServerB(noDescentCtxB,
                                               baseNameToTraverse, false);
            performBaseSearchServerA(noDescentCtxA,
                        baseNameToTraverse, false);

        }

        // A null result means the entry could not be read on the second context, which is taken to
        // mean it is missing there.
        if (baseDNB != null) {
            // This entry exists on both servers.
            // Now, check if the values do not match.
            if (curEnum == 0) {

                try {

                    // Ordinary attributes are read and compared only when either checksum is
                    // missing or the two differ, ignoring case. Equal checksums skip the full
                    // read.
                    if (((ibmCheckSumServerA == null) || (ibmCheckSumServerB == null))
                        || (!((ibmCheckSumServerA).equalsIgnoreCase(ibmCheckSumServerB)))) {
                        if (!displayDNsOnly) {
                            normalAttributesChanged = compareAttributes(noDescentCtxA.getAttributes(baseNameToTraverse),
                                    noDescentCtxB.getAttributes(baseNameToTraverse),
                                    dnEntry);
                        } else {
                            // we just need to display the DN as having an error
                            normalAttributesChangedMismatch = 1;
                        }
                    }

                    //all the operational attributes are compared together
                    if((!isCheckSumOpEnhancementEnabled) || ibmCheckSumOpServerA == null || ibmCheckSumOpServerB == null
                               || !((ibmCheckSumOpServerA).equalsIgnoreCase(ibmCheckSumOpServerB)))
                    {
                        // Reached unless the capability was found on both servers and both
                        // operational checksums are present and equal.
                        if (!displayDNsOnly) {
                            // One read per side fetches every listed operational attribute.
                            // getAttributes then splits each read into the ACL, normal, password
                            // and replication groups.
                            attrsStateAB = noDescentCtxA.getAttributes(baseNameToTraverse, allOperationalAttrList);
                            Attributes attrs1 = noDescentCtxB.getAttributes(baseNameToTraverse, allOperationalAttrList);
                            Attributes aclOpA = getAttributes(attrsStateAB, aclOperationalAttrList);
                            Attributes aclOpB = getAttributes(attrs1, aclOperationalAttrList);
                            aclAttributesChanged = compareOperationalAttributes(aclOpA, aclOpB, dnEntry, noDescentCtxA, noDescentCtxB);

                            Attributes normalOpA;
                            Attributes normalOpB;

                            if(bothSupportFilterAcl == TRUE) {
                                    normalOpA = getAttributes(attrsStateAB, normalOperationalAttrListInclFilterAcls);
                                    normalOpB = getAttributes(attrs1, normalOperationalAttrListInclFilterAcls);
                            } else {
                                    normalOpA = getAttributes(attrsStateAB, normalOperationalAttrList);
                                    normalOpB = getAttributes(attrs1, normalOperationalAttrList);
                            }
                            normalOperationalAttributesChanged = compareAttributes(normalOpA, normalOpB, dnEntry);

                            // The password group is compared only when both servers reported the
                            // password policy as on.
                            if (bool_PwdPolicyON) {
                                Attributes pwdOpA = getAttributes(attrsStateAB, pwdOperationalAttrList);
                                Attributes pwdOpB = getAttributes(attrs1, pwdOperationalAttrList);
                                pwdAttrChanged = compareAttributes(pwdOpA, pwdOpB, dnEntry);
                            }
                            replOpAttributesChanged = compareReplOpAttributes(getAttributes(attrsStateAB, replOperationalAttrList),
                                    getAttributes(attrs1, replOperationalAttrList), dnEntry);
                        } else {
                            // we just need to display the DN as having an error
                            operationalAttributesChanged = 1;
                        }
                    }
                    // In display-only mode no attributes are read, so only the two mismatch flags
                    // can be set.
                    if ((aclAttributesChanged == 1
                        || normalAttributesChanged == 1
                        || normalOperationalAttributesChanged == 1
                        || pwdAttrChanged == 1
                        || replOpAttributesChanged == 1)
                        || operationalAttributesChanged == 1
                        || normalAttributesChangedMismatch == 1) {

                        // The normal-attribute message takes precedence when both mismatch flags
                        // are set.
                        if (normalAttributesChangedMismatch == 1) {
                            MsgConsole.showMessage("normal_attributes_different");
                        } else if (operationalAttributesChanged == 1) {
                            MsgConsole.showMessage("operational_attributes_different");
                        }

                        if (aclAttributesChanged != 1) {
                            if (normalAttributesChanged != 1) {
                                if (normalOperationalAttributesChanged != 1) {
                                    if (pwdAttrChanged != 1) {
                                        if (replOpAttributesChanged == 1) {
                                            // Reached only when the replication attributes are the
                                            // sole difference. objectclass is added as a MODIFY
                                            // whose old and new values are the same, so dnEntry
                                            // gets an attribute name and can pass the check that
                                            // follows. objectclass is read from the first context
                                            // for this.
                                            attrsObjectClass = noDescentCtxA.getAttributes(baseNameToTraverse,
                                                                   new String[] {"objectclass"});
                                            attrObjectClass = attrsObjectClass.
                                                    get("objectclass");
                                            Vector objectClassValues = new Vector();
                                            if (attrObjectClass != null) {
                                                for (int count = 0;
                                                             count <
                                                             attrObjectClass.size();
                                                             count++) {
                                                    objectClassValues.
                                                            addElement((String)
                                                            attrObjectClass.
                                                            get(count));
                                                }
                                                attrValues.setOldAttributeValues(objectClassValues);
                                                attrValues.setAttributeValues(objectClassValues);
                                                attrValues.setOperation(attrValues.
                                                        MODIFY);
                                                dnEntry.setAttributes(attrObjectClass.getID(),
                                                                      attrValues);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // An entry is reported only if some attribute name was recorded. In
                        // display-only mode nothing is recorded, so nothing is printed, fixed or
                        // written here beyond the messages above.
                        if (dnEntry.getAllAttributeNames().hasMoreElements()) {
                            // The limit is checked before finalCount grows, so the report that
                            // would pass userCount is skipped, and the return also skips this
                            // entry's children.
                            if(validateCount(finalCount) == FALSE) {
                               return;
                            }
                            finalCount++;
                            printOutExtra.print(dnEntry, w.MISMATCH);
                            // FixOperations gets mode 1 for a mismatch. Mode 0 is used below for
                            // an entry missing on B, and mode 2 for an entry found only on the
                            // first context in the reverse pass.
                            if (fixOption == 1) {
                                new FixOperations(dnEntry,
                                        dcServerB, 1,
                                        adminControl, replControl);
                            }
                            if (ldifFile == 1) {
                                w.writeToLdifFile(dnEntry, w.MISMATCH, 0, adminControl, replControl);
                            }
                        }
                    }
                }
                catch (CommunicationException commEx) {
                    MsgConsole.showMessage("exception", commEx);
                    System.exit(0);
                }
                catch (NamingException attrEx) {
                    MsgConsole.showMessage("server_attribute_error",attrEx);
                }
            }
       } else {
            // The entry is missing on the second context. In pass 0 all of A's values are recorded
            // as ADD. In pass 1 failExit marks the entry for the extra-entry check after the child
            // walk.
            if (curEnum == 0) {
              try {
                    Attributes vng = null;
                    // A read with no list returns user attributes only, since LDAP returns
                    // operational attributes only when they are named. That is why a second read
                    // follows.
                    vng = noDescentCtxA.getAttributes(baseNameToTraverse);

                    Hashtable attrHashTable = new Hashtable();
                    populateHashtableIgnoreCase(attrHashTable, vng);
                    populateDnEntry(attrHashTable, dnEntry);

                    // Now checking for operational attributes

                    vng = null;
                    vng = noDescentCtxA.getAttributes(baseNameToTraverse,
                            allOperationalAttrList);

                    Attributes vngNormal;
                    if (bothSupportFilterAcl == TRUE) {
                        vngNormal = getAttributes(vng, normalOperationalAttrListInclFilterAcls);
                    } else {
                        vngNormal = getAttributes(vng, normalOperationalAttrList);
                    }

                    Hashtable operAttrHashTable = new Hashtable();
                    populateHashtableIgnoreCase(operAttrHashTable, vngNormal);
                    populateDnEntry(operAttrHashTable, dnEntry);

                    // for ACL
                    Attributes vngOperATTR_ACL = getAttributes(vng, aclOperationalAttrList);
                    Hashtable aclOperHashTable = new Hashtable();
                    populateHashtableIgnoreCase(aclOperHashTable, vngOperATTR_ACL);

                    AttributeValues operAttrValues = new AttributeValues();
                    MyAttribute operAttr = new MyAttribute();
                    MyAttribute operAttrEntry;

                    // As in compareOperationalAttributes, aclentry and aclpropagate are copied
                    // only when aclsource names this entry itself. Here both are reversed before
                    // being recorded as ADD.
                    operAttr = (MyAttribute) aclOperHashTable.get("aclsource");
                    String dnEntryAttrValue = (String) operAttr.getValues().elementAt(0);
                    Name dnEntryAttrValueName;
                    if (!dnEntryAttrValue.equals("default")) {
                        dnEntryAttrValueName = convertToName(noDescentCtxA,dnEntryAttrValue);
                        if (dnEntry.getDnName().equals(dnEntryAttrValueName)) {
                            operAttrValues = new AttributeValues();
                            operAttr = new MyAttribute();
                            operAttrEntry = (MyAttribute) aclOperHashTable.get("aclentry");
                            operAttrValues.setAttributeValues(reverseTheVector(operAttrEntry.getValues()));
                            operAttrValues.setOperation(operAttrValues.ADD);
                            dnEntry.setAttributes(operAttrEntry.getName(), operAttrValues);

                            operAttrValues = new AttributeValues();
                            operAttr = new MyAttribute();
                            operAttrEntry = (MyAttribute) aclOperHashTable.get("aclpropagate");
                            operAttrValues.setAttributeValues(reverseTheVector(operAttrEntry.getValues()));
                            operAttrValues.setOperation(operAttrValues.ADD);
                            dnEntry.setAttributes(operAttrEntry.getName(), operAttrValues);
                        }
                    }
                    // ownersource governs entryowner and ownerpropagate in the same way, and both
                    // are also reversed.
                    operAttr = (MyAttribute) aclOperHashTable.get("ownersource");
                    dnEntryAttrValue = (String) operAttr.getValues().elementAt(0);
                    if (!dnEntryAttrValue.equals("default")) {
                        dnEntryAttrValueName = convertToName(noDescentCtxA,dnEntryAttrValue);
                        if (dnEntry.getDnName().equals(dnEntryAttrValueName)) {
                            operAttrValues = new AttributeValues();
                            operAttr = new MyAttribute();
                            operAttrEntry = (MyAttribute) aclOperHashTable.get("entryowner");
                            operAttrValues.setAttributeValues(reverseTheVector(operAttrEntry.getValues()));
                            operAttrValues.setOperation(operAttrValues.ADD);
                            dnEntry.setAttributes(operAttrEntry.getName(), operAttrValues);

                            operAttrValues = new AttributeValues();
                            operAttr = new MyAttribute();
                            operAttrEntry = (MyAttribute) aclOperHashTable.get("ownerpropagate");
                            operAttrValues.setAttributeValues(reverseTheVector(operAttrEntry.getValues()));
                            operAttrValues.setOperation(operAttrValues.ADD);
                            dnEntry.setAttributes(operAttrEntry.getName(), operAttrValues);
                        }
                    }

                    // password policy attributes
                    Hashtable pwdOperHashTable;

                    // Password attributes are added only when both servers reported the policy as
                    // on.
                    if (bool_PwdPolicyON) {
                        Attributes vngPwd = getAttributes(vng, pwdOperationalAttrList);
                        pwdOperHashTable = new Hashtable();
                        populateHashtableIgnoreCase(pwdOperHashTable, vngPwd);
                        populateDnEntry(pwdOperHashTable,dnEntry);
                    }

                    BasicAttributes replOpAttrVal = null;
                    // The result is already a BasicAttributes, so it is stored directly. It is
                    // null only when the operational read came back empty.
                    replOpAttrVal = getAttributes(vng, replOperationalAttrList);

                    if (replOpAttrVal != null) {
                        dnEntry.setReplOpAttributes(replOpAttrVal);
                    }

                    // Same limit check as for mismatches. Reaching the limit returns before this
                    // entry's children are walked.
                    if(validateCount(finalCount) == FALSE) {
                      return;
                    }
                    finalCount++;
                    printOutExtra.print(dnEntry, printOutExtra.ADD);

                    if (fixOption == 1) {
                        new FixOperations(dnEntry, dcServerB, 0, adminControl, replControl);
                    }
                    if (ldifFile == 1) {
                        w.writeToLdifFile(dnEntry, w.MISSING, 0, adminControl, replControl);
                    }

                }
                catch (CommunicationException commEx) {
                    MsgConsole.showMessage("exception", commEx);
                    System.exit(0);
                }
                catch (NamingException attrEx) {
                    MsgConsole.showMessage("server_attribute_error", attrEx);
                }
            } else {
                // Marks an entry found on the first context only during the reverse pass. It is
                // reported after its children.
                failExit = true;
            }
        }
        try {

            // Now, traverse the children of the current node
            // only if has subordinates is there
            if(hasSubordinatesServerA != null && hasSubordinatesServerA.equals("TRUE")) {

                SearchControls searchCtls = new SearchControls();
                searchCtls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
                // the DN is enough, so no attrs are returned
                searchCtls.setReturningAttributes(new String[] { "dn" });

                // we have to run the returning of the child entries
                // within a loop, as we need to support PagedResults

                byte[] Cookie = new byte[0];
                boolean done = false;

                while (!done) {
                    // Each page is read fully into v before any child is visited. Each recursive
                    // call runs its own searches and sets and clears request controls on this same
                    // context.
                    Vector v = new Vector();

                    noDescentCtxA.setRequestControls(
                        new Control[] {new
                        PagedResultsControl(100, Cookie, false)});

                    NamingEnumeration children_pol = noDescentCtxA.search(
                            baseNameToTraverse, "objectclass=*",
                            searchCtls);
                    while (children_pol != null && children_pol.hasMore()) {
                        v.addElement(((SearchResult) children_pol.next()).getName());
                    }

                    // The cookie must be taken from this search's response before the recursion
                    // below sends further requests on the context.
                    Cookie = parseControls(noDescentCtxA.getResponseControls());

                    if (Cookie == null || Cookie.length == 0) {
                        done = true;
                    } else {
                        done = false;
                    }

                    // Clearing the controls keeps the paging control off the reads made for each
                    // child. It is set again at the top of the loop for the next page.
                    noDescentCtxA.setRequestControls(null);

                    try {
                        for (int i = 0; i < v.size(); i++) {
                            /* Need to append the string to the Name to go down the
                            * hierarchy, while traversing */
                            CompositeName childName = new CompositeName(
                                    (String) v.elementAt(i));
                            traverse(noDescentCtxA, noDescentCtxB, curCtxOrder,
                                     ((Name) baseNameToTraverse.clone()).addAll(
                                             childName));

                            // Once the limit is reached, the rest of this page and any later pages
                            // are skipped. Each parent makes the same check and returns in turn.
                            if (validateCount(finalCount) == FALSE) {
                              return;
                            }
                        } // end for loop
                    } // end try
                    catch ( Exception e) {
                         // Any error while visiting a child ends the walk of this entry's
                         // remaining children and pages.
                         MsgConsole.showMessage("exception" , e);
                         return ;
                    }
                    v.clear();
                }
            } // end of hasSubordinates check
            // test for extra entries
            if (curCtxOrder == 1 && failExit) {
               if( validateCount(finalCount) == FALSE ) { return ;}
               finalCount++;
               printOutExtra.print(dnEntry, printOutExtra.EXTRA);

               if (fixOption == 1) {

                  new FixOperations(dnEntry, dcServerB, 2, adminControl, replControl);
               }
               if (ldifFile == 1) {
                  w.writeToLdifFile(dnEntry, w.EXTRA, 0, adminControl, replControl);
               }
            }
        }
        catch (Exception ex) {
            MsgConsole.showMessage("traverse_error", ex);
        }
    }

    /**
     * Copies the listed attributes that exist in attrX into a new set, skipping absent names. The
     * set ignores the case of names, as LDAP does. Returns null, not an empty set, for a null or
     * empty attrX.
     */
    public BasicAttributes getAttributes(Attributes attrX, String attrList[]) {
        // The new set ignores name case whatever attrX does.
        BasicAttributes frAttx = new BasicAttributes(true);
        Attribute attrOp = null;
        String curAttr;
        int oL = attrList.length;

        if ((attrX == null) || (attrX.size() < 1)) {
            return null;
        }
        // Names missing from attrX are skipped, so the result can be empty but non-null. For
        // example, an entry without password attributes gives a set of size 0 for the password
        // list.
        for (int i = 0; i < oL; i++) {
            curAttr = attrList[i];

            attrOp = attrX.get(curAttr);
            if (attrOp != null) {
                frAttx.put(attrOp);
                attrOp = null;
            }
        }
        return frAttx;
    }

    /**
     * Returns the given name on success and null on any exception, so the result only signals that
     * the read worked. With reqdValues it reads attributeList and sets both checksums and
     * hasSubordinates. Without it, only hasSubordinates is read.
     */
    public Name performBaseSearchServerA(LdapContext ctxA, Name baseDNA,
                                         boolean reqdValues) {
        Attributes attrs;
        Name retVal = null;
        retVal = baseDNA;

        try {
            if (reqdValues) {
                attrs = ctxA.getAttributes(baseDNA,
                                               attributeList);
            } else {
                String attr[] = new String[] {"hassubordinates"};
                attrs = ctxA.getAttributes(baseDNA, attr);
            }

            NamingEnumeration tempEnum = attrs.getAll();

            while (tempEnum.hasMore()) {
                // Only the first value of each attribute is kept.
                Attribute tempAttr = (Attribute) tempEnum.nextElement();
                NamingEnumeration tempAttrEnum = tempAttr.getAll();
                String tempAttrID = tempAttr.getID();

                if (reqdValues) {
                    if (tempAttrID.equalsIgnoreCase("ibm-entryCheckSum")) {
                        ibmCheckSumServerA  = (String) tempAttrEnum.nextElement();

                    }
                    if (tempAttrID.equalsIgnoreCase("ibm-entryCheckSumop")) {
                        ibmCheckSumOpServerA  =(String) tempAttrEnum.nextElement();
                    }

                }
                if (tempAttrID.equalsIgnoreCase("hassubordinates")) {
                    hasSubordinatesServerA  = (String) tempAttrEnum.nextElement();
                }
            }

            return retVal;
        } catch (Exception tempException) {
            return null;
        }
    }

    /**
     * Mirrors performBaseSearchServerA for the second context. With reqdValues it stores both of
     * B's checksums. Otherwise it reads dn only to test that the entry can be read. Returns the
     * name on success and null on any exception.
     */
    public Name performBaseSearchServerB(LdapContext ctxB, Name baseDNB,
                                         boolean reqdValues) {
        Attributes attrs;
        Name retVal = null;
        retVal = baseDNB;

        try {

            if (reqdValues) {
                String reqdAttrsList[] = new String[] {"ibm-entryCheckSum", "ibm-entryCheckSumop"};
                attrs = ctxB.getAttributes(baseDNB,
                                               reqdAttrsList);
                NamingEnumeration tempEnum = attrs.getAll();
                while (tempEnum.hasMore()) {
                    Attribute tempAttr = (Attribute) tempEnum.nextElement();
                    NamingEnumeration tempAttrEnum = tempAttr.getAll();
                    if (tempAttr.getID().equalsIgnoreCase("ibm-entryCheckSum")) {
                        ibmCheckSumServerB  = (String) tempAttrEnum.nextElement();
                    }
                    if (tempAttr.getID().equalsIgnoreCase("ibm-entryCheckSumop")) {
                        ibmCheckSumOpServerB  =(String) tempAttrEnum.nextElement();
                    }
                }
            } else {
                String reqdAttrsList[] = new String[] {"dn"};
                attrs = ctxB.getAttributes(baseDNB,
                                               reqdAttrsList);
            }
            return retVal;
        } catch (Exception tempException) {
            return null;
        }

    }

    /**
     * Returns 1 while reporting may go on: always when userCount is -1, otherwise while finalCount
     * is at most userCount. For example, with userCount 5, counts 1 to 5 pass and 6 stops. The
     * parameter shadows the field of the same name.
     */
    public int validateCount(int finalCount) {
        int retc = 0;

        if (userCount == -1) {
            retc = 1;
        } else {
            if (finalCount > userCount) {
                retc = 0;
            } else {
                retc = 1;
            }
        }
        return retc;
    }

    /**
     * Entry point. Stores the contexts and options in the fields every other method reads, then
     * parses baseDN with the first context's parser and runs traverseAlgorithm. A parse failure
     * passes null on as the base name.
     */
    public void startTraverseOperations(String baseDN, String ldifFileName,
                                        int fixFlag, LdapContext ctxA,
                                        LdapContext ctxB, int userCount_t,
                                        int verbose_t, int adminCon_t, int bothSupportFilterAcl_t) {
        dcServerA = ctxA;
        dcServerB = ctxB;

        userCount = userCount_t;
        verbose = verbose_t;
        adminControl = adminCon_t;
        bothSupportFilterAcl = bothSupportFilterAcl_t;
        fixOption = fixFlag;

        traverseAlgorithm(convertToName(ctxA, baseDN), ldifFileName);

        return;
    }

    /**
     * Takes the cookie from a paged results response control among the response controls, and the
     * last such control wins. A null array, no such control or a null cookie all give an empty
     * array, which ends the paging loop in traverse.
     */
    static byte[] parseControls(Control[] controls) throws NamingException {
        byte[] cookie = null;
        if (controls != null) {
            for (int i = 0; i < controls.length; i++) {
                if (controls[i] instanceof PagedResultsResponseControl) {
                    PagedResultsResponseControl pRRC = (PagedResultsResponseControl)
                           controls[i];
                    cookie = pRRC.getCookie();
                }
            }
        }
        return (cookie == null) ? new byte[0] : cookie;
    }
}
