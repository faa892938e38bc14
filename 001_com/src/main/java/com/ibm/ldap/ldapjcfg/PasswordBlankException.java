package com.ibm.ldap.ldapjcfg;

/** Warns the user that their password is blank */
class PasswordBlankException extends Exception
{
    /**
     * The message comes from the same key that PasswordsNotIdenticalException uses.
     */
    public PasswordBlankException() 
    { 
        super( NLSResourceLoader.loadString("PasswordException") );
    }
}
