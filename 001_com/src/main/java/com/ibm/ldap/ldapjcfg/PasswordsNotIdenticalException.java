package com.ibm.ldap.ldapjcfg;

/** Warns the user that the passwords they entered were not identical */
class PasswordsNotIdenticalException extends Exception
{
    /**
     * It is thrown only after both passwords pass the blank check.
     */
    public PasswordsNotIdenticalException() 
    { 
        super( NLSResourceLoader.loadString("PasswordException"));
    }
}
