package com.ibm.ldap.ldapjcfg;

/** This is just a marker class, so that a pair of password fields can be
    told apart from other pairs by its class.  */
class PasswordFieldPair extends Pair
{
    /**
     * This class adds no state; saveLDAPOptionsData matches it by exact class.
     */
    public PasswordFieldPair( Object first, Object last )
    {
        super( first, last );
    }
}
