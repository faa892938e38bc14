/*
 * Runs replication administration for one directory subtree by sending LDAP extended operations
 * over a shared LdapContext: quiesce, unquiesce, replicate now, wait for replication, replicate
 * topology, and per-agreement control requests. Each response goes to an analyze method, which
 * returns when the result code is 0 and otherwise throws IllegalUserDataException with a localized
 * message from the StatusMessage bundle. The wait loop sends short wait requests and, between
 * attempts, inspects the agreements under this server's replica subentry. It resumes queues that
 * are on hold, forces queues whose pending count does not drop, and asks the user whether to
 * retry. isCurrentReplicationInProgress writes the isPendingChanges field, which the wait loop
 * reads right after that call. The control setters replace the shared context's request controls,
 * so a control stays on every later operation until the matching remove call clears it.
 */
package com.ibm.ldap.admin.replication.common;

import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

/**
 * An instance is bound to one context, one subtree suffix and one task manager, which owns the
 * retry and confirmation prompts.
 */
public class CommmonExtendedOperations {
	/**
	 * Attribute read from each agreement entry by checkQueueState to decide whether the queue can
	 * make progress.
	 */
	private final String REPLICATION_STATE ="ibm-replicationState";
	/**
	 * Queue states are compared case-insensitively. "on hold" triggers a resume, "retrying" and
	 * "error log full" fail the check, and any other value passes.
	 */
	private final String QUEUE_SUSPENDED ="on hold";
	private final String QUEUE_ACTIVE ="active";
	private final String QUEUE_WAITING ="waiting";
	private final String QUEUE_READY ="ready";
	private final String QUEUE_RETRYING ="retrying";
	private final String QUEUE_LOGFULL ="error log full";
	/**
	 * Every extended operation, attribute read and control change goes through this one context,
	 * so request controls set here also apply to the queue reads.
	 */
	private LdapContext  dirctx;
	private String  strSubtree;
	private Locale locale;
	private UtResourceLoader resLoaderCommon;
	/**
	 * Set to 300 in the constructor and passed to the quiesce, unquiesce, replicate and topology
	 * requests; the wait loop uses its own shorter value.
	 */
	private int iTimeOut;
	/**
	 * Written only by isCurrentReplicationInProgress, which resets it to false first; it is true
	 * when, after sampling, any agreement still reports a non-zero pending count.
	 */
	private boolean isPendingChanges = false;
	/**
	 * Used for the subentry and agreement searches and for the yes/no confirmation in the wait
	 * loop.
	 */
	private ReplicationAction repAction = null;
	private UserTaskManager b_utm;


		public CommmonExtendedOperations(LdapContext ctx, Locale loc, UserTaskManager utm, String strSuffix){
			strSubtree = strSuffix;
			dirctx = ctx;
			locale = loc;
			b_utm = utm;
			// 5*60 gives 300.
			iTimeOut = 5*60;
			// Messages are formatted in this locale, and so is the error code in the analyze
			// methods through NumberFormat.getInstance(locale).
			resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);
			//create replication action object
			repAction = new ReplicationAction(dirctx);
		}


		public void doQuiesceSubtree(){
			CascadingReplicationRequest oQuiesceSubtree;

			/***  Quiesce subtree ***/
			try {
				// Request code 0 is the one this class sends to quiesce. A non-zero result makes
				// analyzeResponseCasc throw, and the catch below also handles that exception.
				oQuiesceSubtree = new CascadingReplicationRequest(0, iTimeOut, strSubtree);
				analyzeResponseCasc((CascadingReplicationResponse)dirctx.extendedOperation(oQuiesceSubtree));

			}catch(Exception namEx){
				// The analyzer's IllegalUserDataException lands here too, so its text is rewrapped
				// behind the CASC_REPL_EXOP_FAILED prefix instead of passing through unchanged.
				IDSTrace.logError( "Quiesce subtree extended operation failed "  + namEx.getMessage());
				throw new IllegalUserDataException(resLoaderCommon.format("CASC_REPL_EXOP_FAILED")+ ": " + namEx.getMessage());
			}
		}

		public void doReplicateSubtree(){
			CascadingReplicationRequest oReplicateSubtree;
			// invoke replicate subtree.
			try {
				// Request code 2 asks for an immediate replication of the subtree; errors are
				// handled the same way as in quiesce.
				oReplicateSubtree = new CascadingReplicationRequest(2, iTimeOut, strSubtree);
				analyzeResponseCasc((CascadingReplicationResponse)dirctx.extendedOperation(oReplicateSubtree));

			}catch(Exception namEx){
				IDSTrace.logError( "Replicate now extended operation failed "  + namEx.getMessage());
				throw new IllegalUserDataException(resLoaderCommon.format("CASC_REPL_EXOP_FAILED")+ ": " + namEx.getMessage());
			}
		}

		/**
		 * Returns true once one wait request comes back with result code 0, and false when the
		 * user cancels or an unexpected error occurs. Passes repeat until one of those happens.
		 */
		public boolean doWaitForReplication(){
			CascadingReplicationRequest oWaitForReplication;
			CascadingReplicationResponse oResponse = null;
			boolean done = false;
			// Each wait request is short, so control returns often enough to re-check queue states
			// and prompt the user between attempts.
			int TIME_OUT_FOR_REPLCATION_WAIT = 10;  // seconds
			boolean prompt_allowed = true;
			// Counts passes. It is used only to let the first quiet RC 85 failure retry without
			// asking.
			int count = 0;

			//wait until replication completes in the entire subtree.
			while(!done){
				count++;

				// checkQueueStates may send resume requests to on-hold queues before reporting, so
				// this check can change server state.
				if(!checkQueueStates()){
					// the first button (retry) answers 0
					TaskMessage oMsg = new TaskMessage(b_utm, resLoaderCommon.format("QUEUE_BLOCKED"), 1, new String[] {resLoaderCommon.format("STRING_RETRY"),resLoaderCommon.format("String_Cancel")}, resLoaderCommon.format("STRING_RETRY"));
					int rc = oMsg.invoke();
					// Any answer other than 0 (the retry button) ends the wait with false;
					// answering 0 falls through and sends the wait request.
					if(!(rc == 0)){
						return false;
					}
				}

				try{
					oWaitForReplication = new CascadingReplicationRequest(3, TIME_OUT_FOR_REPLCATION_WAIT, strSubtree);
					// Cleared on every pass so that a response left over from an earlier pass is
					// never examined in the catch block below.
					oResponse = null;
					oResponse = (CascadingReplicationResponse)dirctx.extendedOperation(oWaitForReplication);
					analyzeResponseCasc(oResponse);
					// Reached only when analyzeResponseCasc returned, which means the result code
					// was 0.
					done = true;
				}catch(Exception namEx){
					IDSTrace.logError( "Wait for replication extended operation failed "  + namEx.getMessage());
					// oResponse is non-null only when the server answered and analyzeResponseCasc
					// then threw. If extendedOperation itself threw, this branch is skipped and
					// the error dialog is shown.
					if((oResponse != null) && (oResponse.getRC() == 85)){
						// This call may sleep about two seconds per busy agreement and may force
						// stalled queues. It also refreshes isPendingChanges, which the next line
						// reads.
						if(!isCurrentReplicationInProgress()){
							//If there were some pending changes, we give user an option to retry
							if(isPendingChanges){
								TaskMessage oMsg = new TaskMessage(b_utm, resLoaderCommon.format("QUEUE_BLOCKED"), 1, new String[] {resLoaderCommon.format("STRING_RETRY"),resLoaderCommon.format("String_Cancel")}, resLoaderCommon.format("STRING_RETRY"));
								int rc = oMsg.invoke();
								if(!(rc == 0)){
									return false;
								}

							}else{
								/* No changes were there to replicate. The first attempt is retried
								* silently; after that the user gets an option to retry.
								*/
								if (count > 1){

									TaskMessage oMsg = new TaskMessage(b_utm, resLoaderCommon.format("QUEUE_BLOCKED"), 1, new String[] {resLoaderCommon.format("STRING_RETRY"),resLoaderCommon.format("String_Cancel")}, resLoaderCommon.format("STRING_RETRY"));
									int rc = oMsg.invoke();
									if(!(rc == 0)){
										return false;
									}

								}else{
									// First pass (count is 1) with nothing pending: loop again
									// without a prompt. From the second such pass on, the user is
									// asked.
									continue;
								}

							}
						}else{
							//This is to prompt user only once
							if(prompt_allowed){
								String strConfirmMsg = resLoaderCommon.format("REPLICATION_IN_PROGRESS");
								boolean cancel_op = false;
								// A true result here means the user chose to keep going, as the
								// branch below shows.
								cancel_op = repAction.getConfirmation(resLoaderCommon.format("String_OK"),resLoaderCommon.format("String_Cancel"), strConfirmMsg,b_utm);
								if(cancel_op){
									// After one approval, later "replication in progress" passes
									// loop silently; the user is never asked again in this call.
									prompt_allowed = false;
									continue;	// since the user has given choice to keep going
								}else{
									IDSTrace.logError("User has canceled the operation");
									return false;
								}
							}else{
								continue;
							}
						}
					}else{
						// report any other error.
						TaskMessage oMsg = new TaskMessage(b_utm, new StringBuffer().append(resLoaderCommon.format("CASC_REPL_EXOP_FAILED")).append(": ").append(namEx.getMessage()).toString(), 1);
						oMsg.invoke();
						return false;
					}
				}
			}

			return true;
		}


		public void doUnquiesceSubtree(){
			CascadingReplicationRequest oUnquiesceSubtree;
			/*** UnQuiesce subtree  ***/
			try {
				oUnquiesceSubtree = new CascadingReplicationRequest(1, iTimeOut, strSubtree);
				analyzeResponseCasc((CascadingReplicationResponse)dirctx.extendedOperation(oUnquiesceSubtree));
			}catch(Exception namEx){
				IDSTrace.logError( "Unuiesce subtree extended operation failed "  + namEx.getMessage());
				throw new IllegalUserDataException(resLoaderCommon.format("CASC_REPL_EXOP_FAILED")+ ": " + namEx.getMessage());
			}

		}

		/**
		 * Returns the agreement entries found under this server's replica subentry, or null if any
		 * lookup fails. An empty Vector means none were found. Callers cast each element to a
		 * String DN.
		 */
		private Vector getQueues(){
			Attributes attrs = null;
			Attribute oAttribute = null;
			String strValue = null;
			Vector vAgreements = null;
			Vector vSubentries = null;
			String strFilter= null;
			// Read the server ID from the root DSE.

			try{
				// The empty name reads the root DSE. If several attributes match ibm-serverid, the
				// last one wins.
				attrs = dirctx.getAttributes("");
				for (Enumeration ae=attrs.getAll();ae.hasMoreElements();) {
					oAttribute = (Attribute)ae.nextElement();

					if (oAttribute.getID().equalsIgnoreCase("ibm-serverid")){
						strValue = (String)oAttribute.get();
					}
				}
			} catch (NamingException namEx) {
				IDSTrace.logError("Error doing root DSE search");
				return null;
			}
			// Search all the queues.
			strFilter = new String("(&(objectclass=ibm-replicasubentry)(ibm-replicaserverid=" + strValue+"))");
			try{
				vSubentries = repAction.customSearch(strSubtree, strFilter, "sub",true);
			}
			catch (Exception ex){
				IDSTrace.logError("Error searching subentry");
				return null;
			}
			strFilter = new String("(objectclass=ibm-replicationAgreement)");

			try{
				// Only the first matching subentry is searched. A null or empty subentry result
				// throws here, and the catch returns null.
				vAgreements = repAction.customSearch((String)vSubentries.elementAt(0),strFilter,"sub",true);
			}
			catch (Exception ex){
				IDSTrace.logError("Error searching agreements");

				return null;
			}
			// A null search result is turned into an empty Vector, so callers treat "none found"
			// and "lookup failed" separately.
			if (vAgreements==null){
				vAgreements = new Vector();
			}

			return vAgreements;
		}

		/**
		 * Decides, from pending change counts, whether any agreement is still draining. Stalled
		 * queues are forced along the way. Each busy agreement can cost up to four seconds of
		 * sleeping.
		 */
		private boolean isCurrentReplicationInProgress()
		{
			Vector vAgmts = null;
			String agmtDn = null;
			int nQOld = 0;
			int nQNew = 0;

			vAgmts = getQueues();

			// Reset before sampling so that a value from an earlier call never reaches the wait
			// loop.
			isPendingChanges = false;

			if(vAgmts == null || vAgmts.size() == 0)
			{
				// nothing to compare so just return false
				return false;
			}

			try
			{
				for(int i = 0; i < vAgmts.size(); i ++)
				{
					 agmtDn = (String) vAgmts.elementAt(i);
					 // Example: a count of 10 that is still 10 two seconds later is forced. A
					 // count of 10 that drops to 7 returns true at once. A drop to 0, or a growth,
					 // takes neither branch.
					 nQOld = getQueueSize(agmtDn);
					 if(nQOld != 0){
						 // wait for 2 sec, get the queue size again.
						 Thread.sleep(2000);
						 nQNew = getQueueSize(agmtDn);
						 if((nQNew != 0) && (nQOld == nQNew)){
							 // no progress, force replication.
							 statusChange("force",agmtDn);
							 // Gives the forced queue time to act before its count is read again
							 // below.
							 Thread.sleep(2000);
						 }else if((nQNew != 0) && (nQOld > nQNew)){
							 // some progress noticed return as replication is in progress.
							 return true;
						 }
					 }

					 // A fresh read after any force; a queue that still holds changes marks the
					 // subtree as having pending work.
					 if(getQueueSize(agmtDn) != 0)
					 {
						 isPendingChanges = true;
					 }
				}
				// replication not in progress if control reaches here.
				return false;
			}
			catch(Exception ex)
			{
				IDSTrace.logError( "Error in isCurrentReplicationInProgress()");
				// getQueueSize and statusChange catch their own errors, so this mainly covers an
				// interrupted sleep or a non-String element. isPendingChanges keeps whatever was
				// set before the failure.
				return false;

			}
		}


		/**
		 * Returns the pending change count of one agreement. It returns 0 when the attribute is
		 * missing or not numeric, so an unreadable count looks like an empty queue.
		 */
		private int getQueueSize(String strAgmtDn)
		{
			Attributes attrs = null;
			int nQueueSize = 0;

			//get number of pending changes in the queue.
			String[] ATTR_REQUESTED;
			Attribute oAttrPending = null;

			ATTR_REQUESTED= new String[]{"ibm-replicationPendingChangeCount"};
			try{
				////////////////////////////////////////////////////////////////////
				// get number of pending changes
				/////////////////////////////////////////////////////////////////////
				attrs = dirctx.getAttributes(strAgmtDn, ATTR_REQUESTED );
				oAttrPending = attrs.get("ibm-replicationPendingChangeCount");
				// The value is trimmed before parsing, so " 12 " gives 12.
				nQueueSize=Integer.parseInt((((String)oAttrPending.get()).trim()));
			}
			catch(Exception ex)
			{
				IDSTrace.logError( "Error getting queue size" + ex.getMessage());
			}
			return nQueueSize;

		}

		/**
		 * True when every agreement passes checkQueueState; returns false at the first one that
		 * fails, without checking the rest.
		 */
		private boolean checkQueueStates(){
			Vector vAgmts = null;

			vAgmts = getQueues();
			// A failed lookup (null) is treated the same as having no agreements, so the wait loop
			// goes ahead.
			if(vAgmts == null || vAgmts.size() == 0){
				// no queues so just return true.
				return true;
			}

			boolean bStatus = false;
			String agmtDn = null;

			for(int i = 0; i < vAgmts.size(); i ++)
			{
				 agmtDn = (String) vAgmts.elementAt(i);
				 bStatus = checkQueueState(agmtDn,0);
				 if(bStatus == false){
					 // return false if we have been told that queue is retrying or queue log is full.
					 return bStatus;
				 }

			}
			// we check the state of all the queues and all of them seem to be good to go.
			return true;
		}

		/**
		 * Checks one agreement's state, resuming it when it is on hold and then checking again.
		 * intCount is the recursion depth, and callers start it at 0.
		 */
		public boolean checkQueueState(String strAgmtDn, int intCount){
			Attributes attrs = null;
			boolean bSuspend = true;
			String strState;
			Attribute oAttrState = null;
			String[] ATTR_REQUESTED;

			//do recursive checking for 5 times only.
			if (intCount>=5) {
				// Starting from 0, an agreement that stays on hold is read five times (depths 0 to
				// 4) and resumed each time. The sixth call stops here with false.
				return false;
			}

			ATTR_REQUESTED= new String[]{REPLICATION_STATE};
			try{
				attrs = dirctx.getAttributes(strAgmtDn, ATTR_REQUESTED );
				oAttrState = attrs.get(REPLICATION_STATE);

				strState = (String)oAttrState.get();
				if (strState.equalsIgnoreCase(QUEUE_SUSPENDED)){
					// If the resume request fails, the queue is reported as not ready without
					// being read again.
					bSuspend = statusChange("resume",strAgmtDn);
					if(bSuspend == false)
					{
						return false;
					}
					else
					{
						// we have woken up the queue so check for the queue status again.
						if (checkQueueState(strAgmtDn,intCount + 1)){
							return true;
						}
						// it could be the case that the queue is retrying or the change log is full , else block takes care of it.
						else{
							return false;
						}
					}
				}
				else if ((strState.equalsIgnoreCase(QUEUE_RETRYING)) || strState.equalsIgnoreCase(QUEUE_LOGFULL))
				{
					// These two states fail at once, with no attempt to change them.
					return false;
				}
				else
				{
					//Queue status is active, waiting or ready
					return true;
				}
			}
			catch(Exception ex)
			{
				IDSTrace.logError( "Error in checkReplicationState()"+ ex.getMessage());
				// A missing state attribute makes oAttrState null; the resulting exception also
				// ends here as false.
				return false;
			}
		}


		/**
		 * Sends one control request for an agreement and reports success as a boolean instead of
		 * throwing.
		 */
		public boolean statusChange(String status, String strAgmtDn){

			// 0 = suspend, 1 = resume, 2 = force
			int nAgmtStatus = 0;
			ControlReplicationRequest oControlReplication;

			// determine appropriate operation.
			try{
				if (status.compareToIgnoreCase("suspend") == 0){
					nAgmtStatus = 0;
				}else if(status.compareToIgnoreCase("resume") == 0){
					nAgmtStatus = 1;
				}else if(status.compareToIgnoreCase("force") == 0){
					// Any other status string leaves the code at 0, the same code as "suspend"; a
					// null status throws and returns false.
					nAgmtStatus = 2;
				}

				//Do control replication for the agreement.
				oControlReplication = new ControlReplicationRequest(nAgmtStatus,0,strAgmtDn);
				// A non-zero result makes analyzeResponseControl throw. The catch below turns that
				// into false, and the localized message is not logged.
				analyzeResponseControl((ControlReplicationResponse)dirctx.extendedOperation(oControlReplication));
			}
			catch(Exception namEx){
				IDSTrace.logError("Control replication ex-op failed");
				return false;
			}

			return true;
		}


		/**
		 * setRequestControls replaces the context's whole control list, so this also drops the
		 * do-not-replicate control if it was set.
		 */
		public void setServerAdminControl(){
			ServerAdminControl oAdminControl;
			Control[] requestControls = null;


			oAdminControl = new ServerAdminControl();
			requestControls = new Control[] {oAdminControl};

			try{
				dirctx.setRequestControls(requestControls);
			}catch (Exception ex){
				IDSTrace.logError(ex.toString());
				IDSTrace.logError( "Error setting server admin control" + ex.getMessage());
				throw new IllegalUserDataException(ex.toString());
			}
		}

		public void removeServerAdminControl(){
			Control[] requestControls = null;

			requestControls = null;

			try{
				// Setting null clears every request control on the context, including one added by
				// setDoNotReplicate.
				dirctx.setRequestControls(requestControls);
			}catch (Exception ex){
				IDSTrace.logError(ex.toString());
				IDSTrace.logError( "Error removing server admin control" + ex.getMessage());
				throw new IllegalUserDataException(ex.toString());
			}
		}

		public void setDoNotReplicate(){
			DoNotReplicateControl oDoNotReplicateControl;
			Control[] requestControls = null;


			oDoNotReplicateControl = new DoNotReplicateControl();
			requestControls = new Control[] {oDoNotReplicateControl};

			try{
				// This replaces any server admin control already on the context, so the two
				// controls are never active together through these methods.
				dirctx.setRequestControls(requestControls);
			}catch (Exception ex){
				IDSTrace.logError( "Error setting do not replicate control" + ex.getMessage());
				throw new IllegalUserDataException(ex.toString());
			}
		}

		public void removeDoNotReplicate(){
			Control[] requestControls = null;

			requestControls = null;

			try{
				// Clears all request controls, not only this one.
				dirctx.setRequestControls(requestControls);
			}catch (Exception ex){
				IDSTrace.logError( "Error removing do not replicate control" + ex.getMessage());
				throw new IllegalUserDataException(ex.toString());
			}
		}
		/**
		 * Returns false on any failure instead of throwing, so the analyzer's message only reaches
		 * the trace log.
		 */
		public boolean doReplicateTopology(){
			ReplicationTopologyRequest oReplicateTopology;
			ReplicationTopologyResponse oReplicateTopologyResponse;
			String strDoNotReplicate = null;

			try{
				// The third argument is always null here.
				oReplicateTopology = new ReplicationTopologyRequest(strSubtree, iTimeOut, strDoNotReplicate);
				oReplicateTopologyResponse = (ReplicationTopologyResponse) dirctx.extendedOperation(oReplicateTopology);
				analyzeResponseTopology(oReplicateTopologyResponse);
			}catch(Exception namEx){
				IDSTrace.logError( "ReplicationTopology ex-op failed "+ namEx.getMessage());
				return false;
			}
			return true;
		}

		/**
		 * Maps a topology response to an exception. It chooses the message by which host names are
		 * present, then by result code: 50 means insufficient access, and 257 is reported with the
		 * LDAP_TIMEOUT message.
		 */
		private void analyzeResponseTopology(ReplicationTopologyResponse oResponseTop){
			// successful operation.
			if (oResponseTop.getRC() == 0)
			{
				return;
			}
			// problem between a supplier and a consumer
			else if ((oResponseTop.getSupplier() != null &&
					!oResponseTop.getSupplier().equalsIgnoreCase("")) &&
					(oResponseTop.getConsumer() != null &&
					!oResponseTop.getConsumer().equalsIgnoreCase(""))){
				// Both supplier and consumer are non-empty, so both names fill the message
				// placeholders. A response that names only a consumer falls through to the last
				// branch, which names no host.
				String[] nums = new String[2];
				nums[0] = oResponseTop.getSupplier();
				nums[1] = oResponseTop.getConsumer();

				if (oResponseTop.getRC() == 50)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
				}
				else
				if (oResponseTop.getRC() == 257)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_TIMEOUT"));
				}
				else{
					//For other errors
					String strCode = NumberFormat.getInstance(locale).format(oResponseTop.getRC());
					String[] parms = new String[1];
					parms[0] = strCode;
					// The server's error text is appended only when it is non-empty; otherwise
					// only the code is shown.
					if(oResponseTop.getErrorMessage() != null &&
									!oResponseTop.getErrorMessage().equalsIgnoreCase("")){
						String[] other_nums = new String[1];
						other_nums[0] = oResponseTop.getErrorMessage();
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms) + " " + resLoaderCommon.format("LDAP_OTHERS_ERROR",other_nums));
					}
					else{
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms));
					}
				}
			}
			// problem reported by a supplier only
			else if ((oResponseTop.getSupplier() != null) && (!oResponseTop.getSupplier().equalsIgnoreCase(""))){

				String[] nums = new String[1];
				nums[0] = oResponseTop.getSupplier();

				if (oResponseTop.getRC() == 50)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
				}
				else if (oResponseTop.getRC() == 257)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_TIMEOUT"));
				}
				else{
					//For other errors excluding LDAP_INSUFFICIENT_ACCESS
					String strCode = NumberFormat.getInstance(locale).format(oResponseTop.getRC());
					String[] parms = new String[1];
					parms[0] = strCode;

					if(oResponseTop.getErrorMessage() != null &&
							!oResponseTop.getErrorMessage().equalsIgnoreCase("")){
						String[] other_nums = new String[1];
						other_nums[0] = oResponseTop.getErrorMessage();
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms) + " " + resLoaderCommon.format("LDAP_OTHERS_ERROR",other_nums));
					}
					else{
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms));
					}
				}
			}
			else{
				// Neither host is usable, including the consumer-only case, so the message carries
				// only the error and no host name.
				if (oResponseTop.getRC() == 50)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
				}
				else if (oResponseTop.getRC() == 257)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_TIMEOUT"));
				}
				else{
					//For other errors excluding LDAP_INSUFFICIENT_ACCESS
					String strCode = NumberFormat.getInstance(locale).format(oResponseTop.getRC());
					String[] parms = new String[1];
					parms[0] = strCode;
					if(oResponseTop.getErrorMessage() != null &&
							!oResponseTop.getErrorMessage().equalsIgnoreCase("")){
						String[] other_nums = new String[1];
						other_nums[0] = oResponseTop.getErrorMessage();
						throw new IllegalUserDataException( resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms) + " " + resLoaderCommon.format("LDAP_OTHERS_ERROR",other_nums));
					}
					else{
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms));
					}
				}
			}
		}



		/**
		 * Uses the same rules as analyzeResponseTopology, but for quiesce, unquiesce, replicate
		 * and wait responses. The wait loop relies on it throwing when the result code is
		 * non-zero.
		 */
		private void analyzeResponseCasc(CascadingReplicationResponse oResponseCasc){
			// successful operation.
			if (oResponseCasc.getRC() == 0)
			{
				return;
			}
			// some problem with the intermediate hub
			else if ((oResponseCasc.getSupplier() != null &&
					!oResponseCasc.getSupplier().equalsIgnoreCase("")) &&
					(oResponseCasc.getConsumer() != null &&
					!oResponseCasc.getConsumer().equalsIgnoreCase(""))){
				String[] nums = new String[2];
				nums[0] = oResponseCasc.getSupplier();
				nums[1] = oResponseCasc.getConsumer();

				if (oResponseCasc.getRC() == 50)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
				}
				else
				if (oResponseCasc.getRC() == 257)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_TIMEOUT"));
				}
				else{
					//For other errors
					String strCode = NumberFormat.getInstance(locale).format(oResponseCasc.getRC());
					String[] parms = new String[1];
					parms[0] = strCode;
					if(oResponseCasc.getErrorMessage() != null &&
									!oResponseCasc.getErrorMessage().equalsIgnoreCase("")){
						parms[0] = strCode;
						String[] other_nums = new String[1];
						other_nums[0] = oResponseCasc.getErrorMessage();
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms) + " " + resLoaderCommon.format("LDAP_OTHERS_ERROR",other_nums));
					}
					else{
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms));
					}
				}
			}// problem reported by a supplier only
			else if ((oResponseCasc.getSupplier() != null) && (!oResponseCasc.getSupplier().equalsIgnoreCase(""))){

				String[] nums = new String[1];
				nums[0] = oResponseCasc.getSupplier();

				if (oResponseCasc.getRC() == 50)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
				}
				else if (oResponseCasc.getRC() == 257)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_TIMEOUT"));
				}
				else{
					//For other errors excluding LDAP_INSUFFICIENT_ACCESS
					String strCode = NumberFormat.getInstance(locale).format(oResponseCasc.getRC());
					String[] parms = new String[1];
					parms[0] = strCode;

					if(oResponseCasc.getErrorMessage() != null &&
							!oResponseCasc.getErrorMessage().equalsIgnoreCase("")){
						parms[0] = strCode;
						String[] other_nums = new String[1];
						other_nums[0] = oResponseCasc.getErrorMessage();
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms) + " " + resLoaderCommon.format("LDAP_OTHERS_ERROR",other_nums));
					}
					else{
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms));
					}
				}
			}
			else{
				if (oResponseCasc.getRC() == 50)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
				}
				else if (oResponseCasc.getRC() == 257)
				{
				 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_TIMEOUT"));
				}
				else{
					//For other errors excluding LDAP_INSUFFICIENT_ACCESS
					String strCode = NumberFormat.getInstance(locale).format(oResponseCasc.getRC());
					String[] parms = new String[1];
					parms[0] = strCode;
					if(oResponseCasc.getErrorMessage() != null &&
							!oResponseCasc.getErrorMessage().equalsIgnoreCase("")){
						parms[0] = strCode;
						String[] other_nums = new String[1];
						other_nums[0] = oResponseCasc.getErrorMessage();
						throw new IllegalUserDataException( resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms) + " " + resLoaderCommon.format("LDAP_OTHERS_ERROR",other_nums));
					}
					else{
						throw new IllegalUserDataException(resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",parms));
					}
				}
			}
		}

		/**
		 * The checks run in a fixed order. 0 returns, 50 reports insufficient access, and any
		 * other code is shown with the server's error text if present, otherwise with the consumer
		 * name if present.
		 */
		private void analyzeResponseControl(ControlReplicationResponse oControlResponse){

			// successful op
			if (oControlResponse.getRC() == 0){
				return;
			}
			else if (oControlResponse.getRC() == 50){
				throw new IllegalUserDataException(resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
			}else{
				// all other error codes
				String strCode = NumberFormat.getInstance(locale).format(oControlResponse.getRC());
				String[] nums = new String[1];
				nums[0] = strCode;

				// When an error text is present, the consumer name is not reported, even if the
				// response has one.
				if(oControlResponse.getErrorMessage() != null &&
						!oControlResponse.getErrorMessage().equalsIgnoreCase("")){
					String[] other_nums = new String[1];
					other_nums[0] = oControlResponse.getErrorMessage();
					 throw new IllegalUserDataException(resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",nums)+ " " + resLoaderCommon.format("LDAP_OTHERS_ERROR",other_nums));

				}
				else if ((oControlResponse.getConsumer() != null) && (!(oControlResponse.getConsumer().equalsIgnoreCase("")))){
					// Some error occurred with consumer
					String[] nums_consumer = new String[1];
					nums_consumer[0] = oControlResponse.getConsumer();
					throw new IllegalUserDataException(resLoaderCommon.format("LDAP_ERROR_OCCURRED_WITH_CONSUMER",nums_consumer)+ " " + resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",nums));
				}
				else{
					throw new IllegalUserDataException(resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",nums));
				}
			 }
		}
}
