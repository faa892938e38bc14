/*
 * Parses one line of an Apache configuration file into a Directive. Blank lines become deleted
 * entries of type 0, lines starting with # become type 1 comments holding the whole line, and all
 * other lines are split into a name and the text that follows it.
 */
package com.ibm.ldap.ldapjcfg;

public class ApacheSRMDirective extends Directive
{
	/**
	 * Character code of '#', compared with the first non-blank character.
	 */
	public final static int HDCommentChar = 35;

	public final static String HDCommentName = "#";

	public final static int HDLBracket = 123;

	public final static int HDRBracket = 125;

	public final int HDBasic = 2;

	public ApacheSRMDirective(String Text)
	{
		// Empty or blank text gives a deleted directive of type 0.
		if (Text.trim().length() == 0)
		{
			this.delete();
			this.setType(0);
			return;
		}
		this.unDelete();
		String trimmedText = Text.trim();
		if (trimmedText.charAt(0) == HDCommentChar)
		{
			this.setType(1);
			String theComment = new String(trimmedText);
			this.setValue(theComment);
		} else
		{
			this.setType(HDBasic);
			this.setName(HDCommentName);
			// Example: "Alias /ldap /usr/ldap/web " is trimmed, takes the name "Alias" and keeps "
			// /ldap /usr/ldap/web" as its value, leading space included.
			String theName = new String(this.getToken(trimmedText, 1).trim());
			String theValue = new String(trimmedText.substring(
					theName.length(), trimmedText.length()));
			this.setName(theName.trim());
			this.setValue(theValue);
		}
	}
	
	protected boolean isDelimiter(char Ch)
	{
	    return Ch == ' '
	        || Ch == '\t'
	        || Ch == '#'
	        || Ch == '\n';
	};

	public static void main(String args[])
	{
		String s1 = new String("Alias /ldap /usr/ldap/web ");
		ApacheSRMDirective apache_directive = new ApacheSRMDirective(s1);
		apache_directive.print();

		s1 = new String("# This is a comment.");
		apache_directive = new ApacheSRMDirective(s1);
		apache_directive.print();
	}
};
