/*
 * Sends an array of LDAP modification items for one DN to the server node named by the inherited
 * srvNode, and returns that node's modify result.
 */
package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import javax.naming.directory.ModificationItem;

public class AclAction extends ObjectAction
{

  public int setAcl(String dn, ModificationItem [] item){
    return ServerMgr.getNode(srvNode.toString()).modify(item , dn);
  }
}
