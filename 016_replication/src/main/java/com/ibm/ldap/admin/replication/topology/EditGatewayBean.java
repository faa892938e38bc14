/*
 * Lets a user sort the master servers of one subtree's default replica group into two lists, plain
 * masters and gateways, and writes the changes back to the directory. initBean needs the user
 * context, task manager and application parameters set first. It connects, searches the replica
 * subentries into two RDN vectors and keeps copies of them. The list getters turn those vectors
 * into UI descriptors, and actionPerformed moves a selected RDN from one vector to the other.
 * verifyChanges then compares the vectors with the saved copies and adds or removes gateway
 * entries through ReplicationAction.
 */
package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NameParser;
import javax.naming.ldap.LdapContext;

public class EditGatewayBean implements DataBean, TaskActionListener {

	    //Application member variables
        private UserContext b_uc;
        private UserTaskManager b_utm;
        private LdapContext dirctx;
        private IDSLDAPConnect ldapCon;
        private ReplicationAction repAction;
        private Locale locale;
        private UtResourceLoader resLoaderCommon;
        private IDSStatusManager statman;
        private IDSUserManagement userMgmt;
        private IDSServerInfo serverInfo;
        private IDSUser idsUser;
        private Hashtable myHashtable;
        private String strTaskName;
        private String strSubtree;
        private int port=0;
        private NameParser genericParser;
        /**
         * Working lists of replica subentry RDNs, filled by getServerInformation and changed by
         * actionPerformed; each move adds an RDN to one list and removes it from the other.
         */
        private Vector vecMasterServers;
        private Vector vecGatewayServers;
        /**
         * Snapshots taken in initBean right after the lists are filled; verifyChanges compares
         * against them, so they are separate Vector objects that list moves do not touch.
         */
        private Vector vecOrigMasterServers;
        private Vector vecOrigGatewayServers;
        /**
         * Set by actionPerformed when any event carries the CANCEL action command.
         */
        private boolean bCancelClicked = false;

        public EditGatewayBean(IDSLDAPConnect inLdapCon, String inSubtree){
            ldapCon = inLdapCon;
            strSubtree = inSubtree;
        }

        public void setUserContext(UserContext uc) {
            b_uc = uc;
        }

        public UserContext getUserContext() {
            return b_uc;
        }

        public void setUserTaskManager(UserTaskManager utm) {
            b_utm = utm;
        }

        public UserTaskManager getUserTaskManager() {
            return b_utm;
        }

        public void setApplicationParms(Hashtable inHashtable){
            myHashtable = inHashtable;
        }
        
        public boolean getCancelClicked() {
            return bCancelClicked;
        }

        //Beans variables
        //Master Server List
        private String m_slstMasterSrv;
        private ValueDescriptor[] m_vdlstMasterSrv;

        /**
         * Rebuilds the descriptor array from vecMasterServers on every call, so it reflects the
         * latest moves. The value is the full RDN and the title is the text after the first "=",
         * e.g. "cn=host1" gives the title "host1". If the vector is still null, it returns the
         * array from load or from an earlier call.
         */
        public ValueDescriptor[] getlstMasterSrvList() {
            ValueDescriptor vdMasterSrv = null;
            String strDN;
            String strServerName = null;
			if (vecMasterServers != null) {
				int size = vecMasterServers.size();
				m_vdlstMasterSrv= new ValueDescriptor[size];
				for (int i=0; i<size; i++) {
					strDN = (String)vecMasterServers.elementAt(i);
					// When there is no "=", indexOf gives -1, so substring(0) keeps the whole
					// string as the title.
					strServerName = strDN.substring(strDN.indexOf("=") + 1); //extract only servername from RDN
					vdMasterSrv = new ValueDescriptor(strDN, strServerName);
					m_vdlstMasterSrv[i] = vdMasterSrv;
				}
			}
			return m_vdlstMasterSrv;
        }

        public void setlstMasterSrv(String sSelectedMasterSrv)
                throws IllegalUserDataException {
            m_slstMasterSrv = sSelectedMasterSrv;
        }

        public String getlstMasterSrv() {
            return m_slstMasterSrv;
        }

        //Gateway Server List
        private String m_slstGatewaySrv;
        private ValueDescriptor[] m_vdlstGatewaySrv;

        /**
         * Works the same way as the master list getter, but over vecGatewayServers.
         */
        public ValueDescriptor[] getlstGatewaySrvList() {
            ValueDescriptor vdGatewaySrv = null;
            String strDN;
            String strServerName = null;
            if (vecGatewayServers != null) {
                int size = vecGatewayServers.size();
                m_vdlstGatewaySrv = new ValueDescriptor[size];
                for (int i=0; i<size; i++) {
                    strDN = (String)vecGatewayServers.elementAt(i);
                    strServerName = strDN.substring(strDN.indexOf("=") + 1); //extract only servername from RDN
                    vdGatewaySrv = new ValueDescriptor(strDN, strServerName);
                    m_vdlstGatewaySrv[i] = vdGatewaySrv;
                }
            }
            return m_vdlstGatewaySrv;
        }

        public void setlstGatewaySrv(String sSelectedGatewaySrv)
                throws IllegalUserDataException {
            m_slstGatewaySrv = sSelectedGatewaySrv;
        }

        public String getlstGatewaySrv() {
            return m_slstGatewaySrv;
        }

    public Capabilities getCapabilities() {
        return null;
    }

    /**
     * Resets both selections to empty and both descriptor arrays to zero length, so getIndex finds
     * nothing until the list getters have run.
     */
    public void load() {
        m_slstMasterSrv = "";
        m_vdlstMasterSrv= new ValueDescriptor[0];
        m_slstGatewaySrv = "";
        m_vdlstGatewaySrv = new ValueDescriptor[0];
    }

    public void save() {
    }

    /**
     * Every master RDN missing from the original master snapshot was moved there from the gateway
     * list, so its gateway entry is removed; every gateway RDN missing from the original gateway
     * snapshot gets a gateway entry added. Calls made before a failure stay applied. With null
     * vectors, which happens when initBean stopped early, nothing is written and only a trace is
     * logged.
     */
    public void verifyChanges() throws IllegalUserDataException {

        String strServerDN;
        if ( ( vecMasterServers != null ) && ( vecGatewayServers != null) ) {
            try {
                //check for removed entries from master server list
                int size = vecMasterServers.size();
                if (size > 0) {
                    for (int i=0; i<size; i++) {
                        strServerDN = (String)vecMasterServers.elementAt(i);
                        // The entry DN is built from the RDN, e.g. "cn=host1" under subtree
                        // "o=sample" becomes "cn=host1, ibm-replicaGroup=default, o=sample".
                        if (! vecOrigMasterServers.contains(strServerDN) ) {
                           //this is new entry, therefore remove the gateway from the entry
                            repAction.removeReplicaGateway(strServerDN + ", ibm-replicaGroup=default, " + strSubtree);
                        }
                    }
                } else {
                    if (vecOrigMasterServers.size() > 0) { //trying to remove all masters, thus make all servers gateways
                        for (int i=0; i<size; i++) {
                            strServerDN = (String)vecOrigMasterServers.elementAt(i);
                            repAction.addReplicaGateway(strServerDN, "ibm-replicaGroup=default", strSubtree);
                        }
                    }
                }

                //check for removed entries from gateway server list
                size = vecGatewayServers.size();
                if (size > 0) {
                    for (int i=0; i<size; i++) {
                        strServerDN = (String)vecGatewayServers.elementAt(i);
                        if (! vecOrigGatewayServers.contains(strServerDN) ) {
                           //this is new gateway, therefore add the gateway to the entry
                            repAction.addReplicaGateway(strServerDN, "ibm-replicaGroup=default", strSubtree);
                        }
                    }
                } else {
                    if (vecOrigGatewayServers.size() > 0) { //trying to remove all gateways, thus make all servers as master
                        for (int i=0; i<size; i++) {
                            strServerDN = (String)vecOrigGatewayServers.elementAt(i);
                            repAction.removeReplicaGateway(strServerDN + ", ibm-replicaGroup=default, " + strSubtree);
                        }
                    }
                }

                
            } catch (Exception ex) {
                //Error setting/removing the replica gateway
                IDSTrace.logError("EditGatewayBean : Error in verifyChanges" + ex);
                    // Status is reported only when initBean got far enough to set the status
                    // manager and the resources; the error is logged and rethrown either way.
                    if ( (statman != null) && (resLoaderCommon !=null) ) {
                       statman.putErrorCompletion(strTaskName, resLoaderCommon.format("ERROR_SETTING_GATEWAY"));
                    }
                throw new  ReplicationException();
            }
        } else {
            IDSTrace.logError("EditGatewayBean : verifyChanges we got null vectors");
        }
     }

    /**
     * Handles the two transfer buttons. For either button, the UI selection is first stored into
     * the bean through its setter, then the selected title is resolved to an RDN with getIndex.
     * The RDN moves to the other list, and the button that moves items back is enabled when the
     * target list goes from empty to one entry. The source button is disabled once its list is
     * empty. The target list is then sorted and both lists are refreshed.
     */
    public void actionPerformed(TaskActionEvent event) {
        String action;

        if (event == null) {
            IDSTrace.logError("EditGatewayBean : We got null TaskActionEvent");
            return;
        }

        if (event.getElementName().equalsIgnoreCase("btnMakeMaster")) {

            // Clears any earlier status message for the task before a new move.
            statman.putReady(strTaskName, "");

            //store the current selection before the transfer
            b_utm.storeElement("lstGatewaySrv");

            // Get the RDN (value descriptor name equivalent to SelectedGatewaySrv name )
            String strDN = getIndex(m_vdlstGatewaySrv, m_slstGatewaySrv);

            // An RDN already in the master list is not added again; instead the user sees the
            // ENTRY_EXISTS message. A null RDN, meaning no selection matched, changes neither
            // list.
            if (strDN != null && ! vecMasterServers.contains(strDN) ) {
                if (vecMasterServers.size() == 0) { //list is empty so enable the button
                   b_utm.setEnabled("btnMakeGateway", true);
                }

                vecMasterServers.addElement(strDN);
                vecGatewayServers.removeElement(strDN);
                if (vecGatewayServers.size() == 0) {
                    b_utm.setEnabled("btnMakeMaster", false);
                }

                //make sure that no changes are pending
                m_slstGatewaySrv = null;

            } else if (strDN != null) {
                TaskMessage taskMessage = new TaskMessage(b_utm, resLoaderCommon.format("ENTRY_EXISTS"), 2);
                taskMessage.invoke();
            }
            // Only the destination list is sorted, in natural String order; removing an element
            // keeps the order of the source list.
            Collections.sort(vecMasterServers); 
            //refresh both the list
            b_utm.refreshElement("lstGatewaySrv");
            b_utm.refreshElement("lstMasterSrv");
            // Gives the gateway list the selection again after the refresh.
            b_utm.setSelected("lstGatewaySrv", true);
        } else if (event.getElementName().equalsIgnoreCase("btnMakeGateway")) {

            statman.putReady(strTaskName, "");

            b_utm.storeElement("lstMasterSrv");

            // Get the RDN (value descriptor name equivalent to SelectedMasterSrv name )
            String strDN = getIndex(m_vdlstMasterSrv, m_slstMasterSrv);

            if (strDN != null && ! vecGatewayServers.contains(strDN) ) {
                if (vecGatewayServers.size() == 0) { //list is empty so enable the button
                   b_utm.setEnabled("btnMakeMaster", true);
                }
                vecGatewayServers.addElement(strDN);
                vecMasterServers.removeElement(strDN);
                if (vecMasterServers.size() == 0) {
                    b_utm.setEnabled("btnMakeGateway", false);
                }

                //make sure that no changes are pending
                m_slstMasterSrv = null;

            } else if (strDN != null) {
                TaskMessage taskMessage = new TaskMessage(b_utm, resLoaderCommon.format("ENTRY_EXISTS"), 2);
            	taskMessage.invoke();
            }
            Collections.sort(vecGatewayServers);
            
            //refresh both the list
            b_utm.refreshElement("lstMasterSrv");
            b_utm.refreshElement("lstGatewaySrv");
        }
        
        action = event.getActionCommand();
       // This check runs for every event, including the button events handled above.
       if (action.equalsIgnoreCase("CANCEL")) {
            bCancelClicked = true;
        }
        
    }


            /**
             * Gets the locale, status resources, status manager, user and server info from the
             * user management object attached to the context. If the user context is null, it
             * returns with both lists left null, so verifyChanges later writes nothing. If
             * getDirCtx throws, the exception is only logged and dirctx stays null, which leads to
             * the connection error status and a ReplicationException. A name parser failure
             * returns before the lists are filled.
             */
            public void initBean() throws ReplicationException {

            if (b_uc  == null)
            {
                IDSTrace.logError("EditGatewayBean : initBean() We got null user context");
                return;
            }

            locale = b_uc.getLocale();
            resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);
            
            userMgmt = (IDSUserManagement)
            b_uc.getUserObject();

            statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
            idsUser = (IDSUser)userMgmt.getObject("IDSUser");

            IDSServersInfo servers = (IDSServersInfo)userMgmt.getObject("IDSServersInfo");
            serverInfo = servers.getServer(idsUser.getServerName());
            //Get Port
            port = serverInfo.getPort();

            // Needs setApplicationParms to have supplied a table holding the "task-name" key;
            // every status call in this bean uses this name.
            strTaskName = (String)myHashtable.get("task-name");
			try {                
				dirctx = ldapCon.getDirCtx();
			}
            catch(Exception nex) {
				IDSTrace.logError("NamingException :" + nex);
			}
			if ( dirctx != null ) {
                //We have connected so update the task status to ready
                statman.putReady(strTaskName, "");
                repAction = new ReplicationAction(dirctx);

                try {
                    genericParser = dirctx.getNameParser("");
                } catch (Exception exp){
                    IDSTrace.logError("Error in getting the name Parser" + exp.getMessage());
                    return;
                }
                
                //fill the master and gateway server lists
                getServerInformation();

                //keep the original lists to compare against when committing
                vecOrigMasterServers = copyVector(vecMasterServers);
                vecOrigGatewayServers = copyVector(vecGatewayServers);

          } else { //Server is not responding
            statman.putErrorCompletion(strTaskName, resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
            throw new ReplicationException();
           }
    }

    /**
     * Runs three search levels. A one-level search under the subtree finds the default replica
     * group, a one-level search under each group finds its subentries, and a base search of each
     * subentry reads its master flag. Each master's server ID is then checked with isServerGateway
     * to choose its list. Buttons with an empty source list are disabled, so b_utm must already be
     * set.
     */
    private void getServerInformation() {
        Vector vecGroupList = null;
        Vector vecSubentryList = null;

        vecMasterServers = new Vector();
        vecGatewayServers = new Vector();

        vecGroupList = this.repAction.customSearch(strSubtree, "(&(objectclass=ibm-replicaGroup)(ibm-replicaGroup=default))", "one", false);

        for (Enumeration e = vecGroupList.elements(); e.hasMoreElements() ;) {
            String strGroupDN = (String)e.nextElement();

            vecSubentryList = this.repAction.customSearch(strGroupDN + "," + strSubtree, "(objectclass=ibm-replicaSubentry)", "one", false);

            for (Enumeration e1 = vecSubentryList.elements(); e1.hasMoreElements() ;) {
                 String strSubentrySubtree = (String)e1.nextElement();

                Vector vsrcServer = this.repAction.specificSearch( strSubentrySubtree + "," + strGroupDN + "," + strSubtree, "(objectclass=ibm-replicaSubentry)", "base", "ibm-replicationServerIsMaster");
				// Only the first value is read. An empty result is treated as not a master.
				String strServerId = vsrcServer.isEmpty() ? "" : (String)vsrcServer.elementAt(0);
				// The test ignores case, so "true" also counts; any other value, including an
				// empty result, leaves the subentry out of both lists.
				if ( strServerId.equalsIgnoreCase("TRUE")  ){
					//Server is master  
		            //Check for gateway, if so then add to gateway server list else master;
		                                    
		            Vector vID = this.repAction.specificSearch( strSubentrySubtree + "," + strGroupDN + "," + strSubtree, "(objectclass=ibm-replicaSubentry)", "base", "ibm-replicaServerId");
					strServerId = (String)vID.elementAt(0);
					
					if ( isServerGateway( strServerId) ) {
						// RDNs are trimmed so the exact String comparisons done by contains and
						// removeElement in actionPerformed and verifyChanges match.
						vecGatewayServers.add(strSubentrySubtree.trim());
					} else {
						vecMasterServers.add(strSubentrySubtree.trim());
					}

				}
            }
        }
        //Let's disable the left over button
        if (vecMasterServers.size() == 0) { //list is empty so disable the button
           b_utm.setEnabled("btnMakeGateway", false);
        }
        if (vecGatewayServers.size() == 0) {
            b_utm.setEnabled("btnMakeMaster", false);
        }
    }

    /**
     * Builds a new Vector holding a new String per element, so later moves in the working list do
     * not change the snapshot; contains still matches by content through equals.
     */
    private Vector copyVector(Vector vecOld) {
        Vector vecNew = null;
        vecNew = new Vector();

        for (int i = 0; i < vecOld.size(); i++) {
            vecNew.addElement(new String( (String) vecOld.elementAt(i)));
        }
        return vecNew;
    }


    /**
     * Runs a subtree search for gateway entries whose ibm-replicaServerid equals the escaped ID;
     * any hit marks the server as a gateway.
     */
    private boolean isServerGateway(String strServerName)
    {
        Vector vGategay = this.repAction.customSearch(strSubtree, "(&(objectclass=ibm-replicaGateway)(ibm-replicaServerid="+ escapeFilterValue(strServerName) + "))", "sub", false);
        return ( vGategay.isEmpty() ) ? false : true;
    }

    //escape the special characters of an LDAP search filter value
    private static String escapeFilterValue(String value) {
        if (value == null) {
            return null;
        }
        // Uses the hex escapes of the LDAP filter syntax, e.g. "a*(b)" becomes "a\2a\28b\29", so
        // the ID cannot change the filter's structure. A null input returns null, which the
        // caller's concatenation turns into the text "null".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\0': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Scans the array for a title equal to the selection, matching case, and returns that
     * descriptor's name, which is the full RDN. If two RDNs share a title, the first one wins. It
     * returns null for a null or unmatched selection, and actionPerformed then only sorts and
     * refreshes.
     */
    private String getIndex(ValueDescriptor[] descriptors, String id) {
        for (int i = 0 ; i < descriptors.length ; i++) {
            ValueDescriptor vd = descriptors[i];
            if (vd.getTitle().equals(id)) {
                return vd.getName();
            }
        }
        return null;
    }

}
