package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.OSQuery;

/**
 * Native password rule checks. Each returns whether pwd meets the given limit, and
 * verifyMinDiffChars also compares pwd with oldPwd. The limits have matching getters in
 * LibInstUtils, such as getPwdMinAlphaChars.
 */
public class LibPwdUtils
{
    static {
        if(OSQuery.isWindows()) {
            System.loadLibrary("libcfgadminjni");
        } else {
            System.loadLibrary("cfgadminjni");
        }
    }

    //--------------------------------------------------------------------
    //    NATIVE METHODS
    //--------------------------------------------------------------------

    /**
     * This function verifies the minimal number of alpha characters for password.
     *
     * @param   pwd   [IN]      user password
     * @param   minAC [in]      minimal number of alpha characters
     *
     * @return  boolean
     *
     * @see
     */
    public static native boolean verifyMinAlphaChars(
            String pwd,
            int    minAC);

    /**
     * This function verifies the minimal number of other characters for password.
     *
     * @param   pwd   [IN]      user password
     * @param   minOC [in]      minimal number of other characters
     *
     * @return  boolean
     *
     * @see
     */
    public static native boolean verifyMinOtherChars(
            String pwd,
            int    minOC );

    /**
     * This function verifies the max repeated characters for password.
     *
     * @param   pwd   [IN]      user password
     * @param   maxRC [in]      maximal number of repeated characters
     *
     * @return  boolean
     *
     * @see
     */
    public static native boolean verifyMaxRepeatedChars(
            String pwd,
            int    maxRC );

    /**
     * This function verifies the min different characters for password.
     *
     * @param   pwd    [IN]      user password
     * @param   oldPwd [IN]      previous password
     * @param   minDC  [in]      minimal number of different characters
     *
     * @return  boolean
     *
     * @see
     */
    public static native boolean verifyMinDiffChars(
            String pwd,
            String oldPwd,
            int    minDC );
}
