package com.ibm.ldap.cfg;

/**
 * Native password rule checks. Each returns whether pwd meets the given limit, and
 * verifyMinDiffChars also compares pwd with oldPwd. The limits have matching getters in
 * LibInstUtils, such as getPwdMinAlphaChars.
 */
public class LibPwdUtils
{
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
    public static boolean verifyMinAlphaChars(
            String pwd,
            int    minAC) {
        // letters
        int count = 0;
        for (int i = 0; pwd != null && i < pwd.length(); i++) {
            if (Character.isLetter(pwd.charAt(i))) {
                count++;
            }
        }
        return pwd != null && count >= minAC;
    }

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
    public static boolean verifyMinOtherChars(
            String pwd,
            int    minOC ) {
        // characters that are not letters: digits, punctuation, ...
        int count = 0;
        for (int i = 0; pwd != null && i < pwd.length(); i++) {
            if (!Character.isLetter(pwd.charAt(i))) {
                count++;
            }
        }
        return pwd != null && count >= minOC;
    }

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
    public static boolean verifyMaxRepeatedChars(
            String pwd,
            int    maxRC ) {
        // No character may occur more than maxRC times, wherever it stands (0: no limit).
        if (pwd == null) {
            return false;
        }
        for (int i = 0; maxRC > 0 && i < pwd.length(); i++) {
            int count = 0;
            for (int j = 0; j < pwd.length(); j++) {
                if (pwd.charAt(j) == pwd.charAt(i)) {
                    count++;
                }
            }
            if (count > maxRC) {
                return false;
            }
        }
        return true;
    }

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
    public static boolean verifyMinDiffChars(
            String pwd,
            String oldPwd,
            int    minDC ) {
        // The characters of pwd that the old password does not have: each character of the old
        // password matches one occurrence in pwd ("abcd" after "abc" has 1 different).
        if (pwd == null) {
            return false;
        }
        StringBuffer old = new StringBuffer(oldPwd == null ? "" : oldPwd);
        int count = 0;
        for (int i = 0; i < pwd.length(); i++) {
            int j = old.toString().indexOf(pwd.charAt(i));
            if (j >= 0) {
                old.deleteCharAt(j);
            } else {
                count++;
            }
        }
        return count >= minDC;
    }
}
