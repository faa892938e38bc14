package com.ibm.ldap;

/**
    * Callback interface for receipt of unsolicited notifications from the
    * LDAP Server.
    * <P>
    * Implement this interface if you expect to receive unsolicited
    * notifications from the Server.
    *
    */
public interface UnsolicitedNotificationCallback {

    /**
       * Method called when an unsolicited notification has been received.
       *
       * @param unsolNotification An unsolicited notification received
       * from the server.
       */
    public void unsolicitedNotification(LDAPExtendedOperation unsolNotification);

}
