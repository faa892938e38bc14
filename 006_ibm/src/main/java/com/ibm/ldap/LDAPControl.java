package com.ibm.ldap;

/**
 * This class defines a protocol element of an LDAPV3 control. Controls send states
 * between the LDAP client and the LDAPserver. LDAP controls can extend the
 * operations LDAP can perform.
 * Does not apply to LDAP v2.
 */
public class LDAPControl implements Cloneable
{
	/**
	  * The type of LDAP control.
	  */
	private String controlType;

	/**
	  * The criticality of the control.
	  */
	private boolean criticality;

	/**
	  * The control value in byte format suitable for BER and ASN
	  */
	private byte[] controlValue;

	/**
	  * The precomputed hash code of this control.
	  */
	private int hash;

	/**
	 * Contructor of the class
	 *
	 * @param controlType Type of control.
	 * @param criticality Criticality of control.
	 * @param controlValue The control value in byte format suitable for BER and ASN.
	 */
	public LDAPControl(String controlType, boolean criticality, byte[] controlValue)
	{
		this.controlType = new String(controlType);
		this.criticality = criticality;
		// The value is copied in and copied out by getValue, so the bytes the hash was built from
		// cannot change afterwards.
		this.controlValue = (controlValue==null)?null:controlValue.clone();
		// XOR of type hash, criticality bit and each byte. For example, a value {1,1} cancels to
		// the same hash as no value; equals still separates them.
		hash = this.controlType.hashCode() ^ (this.criticality?1:0);
		if(this.controlValue != null)
		{
			int i;
			for(i = 0; i < this.controlValue.length; i++)
				hash ^= this.controlValue[i];
		}
	}

	public Object clone()
	{
		// Goes through the constructor, so the clone gets its own value array and a recomputed
		// hash.
		return new LDAPControl(controlType, criticality, controlValue);
	}

	/**
	 * Compares the specified Object with this LDAPControl for equality. Returns true
	 * if and only if the specified object is also an LDAPControl and its criticality,
	 * control type and control value are the same as the LDAPControl on which this
	 * method is being called. Otherwise it returns false.
	 */
	public boolean equals(Object object)
	{
		if(this == object)
			return true;
		if(!(object instanceof LDAPControl))
			return false;
		LDAPControl c = (LDAPControl)object;
		if(!controlType.equals(c.getType()))
			return false;
		if(criticality != c.isCritical())
			return false;
		byte[] cVal = c.getValue();
		if(controlValue == null)
		{
			if(cVal != null)
				return false;
		}
		else
		{
			if(cVal == null || cVal.length != controlValue.length)
				return false;
			int i;
			for(i = 0; i < controlValue.length; i++)
				if(controlValue[i] != cVal[i])
					return false;
		}
		return true;
	}

	/**
	 * Retrieves the type of control.
	 */
	public String getType()
	{
		return new String(controlType);
	}

	/**
	 * Retrieves the control value. Will return null if there is no value.
	 */
	public byte[] getValue()
	{
		return controlValue==null?null:controlValue.clone();
	}

	/**
	 * Returns a hashcode value for this object. Uniqueness is not guaranteed.
	 */
	public int hashCode()
	{
		return hash;
	}

	/**
	 * Retrieves the criticality of the control.
	 */
	public boolean isCritical()
	{
		return criticality;
	}
}
