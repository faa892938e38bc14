package com.ibm.ldap.utils;

/**
 * String constants used by the LDAP utilities.
 */
public class StaticVariables {
	//Syntax descriptions:
	/**
	 * A DirectoryString.
	 */
	public static String caseInsensitiveString = "Directory String syntax";
	/**
	 * An IA5 (7 bit US ASCII) string.
	 */
	public static String caseIgnoreMatchString = "IA5 String syntax";
	/**
	 * A binary object.
	 */
	public static String binaryString = "Binary  - octet string";
	/**
	 * A distinguished name.
	 */
	public static String dnString = "DN - distinguished name";
	/**
	 * A telephone number.
	 */
	public static String telephoneString = "Telephone Number syntax";
	/**
	 * An integer.
	 */
	public static String integerString = "Integer syntax - integral number";
	/**
	 * Boolean syntax OID.
	 */
	public static String booleanOID = "1.3.6.1.4.1.1466.115.121.1.7";
	/**
	 * Directory String syntax OID.
	 */
	public static String directoryStringOID = "1.3.6.1.4.1.1466.115.121.1.15";
	/**
	 * Binary string OID.
	 */
	public static String binaryOID = "1.3.6.1.4.1.1466.115.121.1.5";

	/** ACL propagate property */
	public static String ACLPROP = "aclpropagate";
	/** Owner propagate property */
	public static String OWNPROP = "ownerpropagate";
	/** ACL source */
	public static String ACLSRC = "aclsource";
	/**  Owner source */
	public static String OWNSRC = "ownersource";
	/** ACL entry */
	public static String ACLENTRY = "aclentry";
	/** Entry owner */
	public static String ENTRYOWN = "entryOwner";
	/** Filter ACL entry */
	public static String FILTERACLENTRY = "ibm-filterAclEntry";
	/** Filter ACLs inherited (accumulated) */
	public static String FILTERACLINHERIT = "ibm-filterAclInherit";
	/** The ACL entries in effect for an entry, as the server computes them */
	public static String EFFECTIVEACL = "ibm-effectiveAcl";
	/** Object level control permission */
	public static String OBJECTPERM = "object";
	/** Normal attribute level control permission */
	public static String NORMALPERM = "normal";
	/** Senstive attribute level control permission */
	public static String SENSITIVEPERM = "sensitive";
	/** Critical attribute level control permission */
	public static String CRITICALPERM = "critical";
	/** Restricted attribute level control permission */
	public static String RESTRICTPERM = "restricted";
	/** System attribute level control permission */
	public static String SYSTEMPERM = "system";
	/** Access id */
	public static String ACCESSIDSTR = "access-id";
	/** Group - users and groups */
	public static String GROUPSTR = "group";
	/** Role */
	public static String ROLESTR = "role";

  /**
   * An abstract user object class.
   */
  public static String userObjectClass = "ePerson";
  /**
   * A structural user object class.
   */
  public static String structuralUserObjectClass = "inetOrgPerson";

  /**
   * DN at which encryption information is stored.
   */
  public static String encryptionBase = "cn=crypto,cn=localhost";
  /**
   * DN at which configuration entries are stored.
   */
  public static String configurationBase = "cn=Configuration";
  /**
   * The DN of the password policy object
   */
  public static String PWD_POLICY_DN = "cn=pwdpolicy";
  /**
   * The name of the password policy attribute
   */
  public static String PWD_POLICY_ATTRIBUTE = "ibm-pwdpolicy";
  /**
   * OID of the enhanced entry checksum extended operation.
   */
  public final static String LDAP_ENHANCED_ENTRY_CHECKSUM_OP_OID =
      "1.3.18.0.2.32.56";

	/**
	 * Does nothing.
	 */
	public static void init() {
	}
}
