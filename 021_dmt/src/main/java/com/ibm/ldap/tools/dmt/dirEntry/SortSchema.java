package com.ibm.ldap.tools.dmt.dirEntry;

import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;

//------------------------------------------------------------

/** this class sorts out the schema nodes in a separate thread. This way we do not have to
 * block on the gui waiting for the thing to happen.
 * Note we call this synchronized on the schemaDnNode of the serverNode, so that other threads
 * synchronizing on it also block.
 */
public class SortSchema implements Runnable {
	SchemaDnNode schemaDnNode = null;
	ServerNode serverNode = null;

	/** we take a ref to the schema node so we know where to sort it.
	 */
	public SortSchema(SchemaDnNode sNode, ServerNode serverNode) {
		// Keeps both references so run can sort this server's schema node and then mark that same
		// server.
		super();
		schemaDnNode = sNode;
		this.serverNode = serverNode;
	}

	public void finalize() {
		schemaDnNode = null;
		serverNode = null;
		try {
			super.finalize();
		}
		catch (Throwable e) {
		}
	}

	/** for implementing runnable -- this does the thang
	 */
	public void run() {
		// Other threads that lock this same schemaDnNode wait for the sort; haveSchema becomes
		// true only after sorting, while the lock is still held.
		synchronized (schemaDnNode) {
			// now sort the schema nodes
			schemaDnNode.getStringAlphaObjectClassNodes();
			// tell server we have a schema now
			serverNode.setHaveSchema();
		} // synchronized

	} // run()

} // sortschema class
