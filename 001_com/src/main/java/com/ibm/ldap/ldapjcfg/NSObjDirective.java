package com.ibm.ldap.ldapjcfg;

/**
* A Netscape Object (Nsobj) directive.
*/


public class NSObjDirective extends Directive
{
	// constants for the type of nsobj directive
	// types
	public final int HDBasic   = 2; // iVal for basic directive
	/**
	 * Type codes 0 (blank) and 1 (comment) are set as literals in the constructor; these fields
	 * cover 2 to 5.
	 */
	public final int HDInit    = 3; // iVal for init directive
	public final int HDBObject = 4; // iVal for Object BEGIN tag
	public final int HDEObject = 5; // iVal for Object END tag

	// Tokens
	public static final int HDCommentChar = (int)'#';
	public static final String HDCommentName = "#";
	public static final int HDLBracket = (int)'{';
	public static final int HDRBracket = (int)'}';
	public static final int HDLAngle = (int)'<';
	public static final int HDRAngle = (int)'>';

	public static final String HDInitToken = "Init";
	public static final String HDBObjectToken = "<Object";
	public static final String HDEObjectToken = "</Object>";

	// Object name tokens
	public static final String HDNameTransToken = "NameTrans";
	public static final String HDPathCheckToken = "PathCheck";
	public static final String HDObjectTypeToken = "ObjectType";
	public static final String HDServiceToken = "Service";
	public static final String HDAddLogToken = "AddLog";

	public NSObjDirective(String dText)
	{
		//Check for blank line
		if (dText.trim().length() == 0)   //Empty line
		{
			delete();
			setType(0); // blank line
			return;
		}
		unDelete();


		// The first token on the line is either a comment character or the directive name.
		String tmp = dText.trim();  // strip leading and trailing blanks
		if (tmp.charAt(0) == HDCommentChar)
		{
			// Comment lines get no name and keep the '#' in their value.
			setType(1); // comment line
			setValue(new String(tmp));
		}
		else
		{
			String token = new String(getToken(tmp, 1).trim());
			setName(token.trim());

			// The value is the rest of the trimmed line after the name, leading blanks included.
			setValue(new String(tmp.substring(token.length(), tmp.length())));


			// Names match ignoring case; tag tokens carry their angle brackets, such as "<Object"
			// and "</Object>", since isDelimiter treats only space, tab and newline as separators.
			if (token.equalsIgnoreCase(HDInitToken))
				setType(HDInit);
			else if (token.equalsIgnoreCase(HDBObjectToken))
				setType(HDBObject);
			else if (token.equalsIgnoreCase(HDEObjectToken))
				setType(HDEObject);
			else
				setType(HDBasic);
		}
	}


	protected boolean isDelimiter(char m)
	{
		return ((m == ' ') || (m == '\t') || (m == '\n'));
	}


/**
* main() method testing constructor, only.
*/
	public static void main(String[] args)
	{
		// Directive testing
		String dText = new String("<Object name=default> ");
		NSObjDirective d =  new NSObjDirective(dText);
		d.print();

		dText = new String("format.access=\"%Ses->client.ip% - %Req->vars.auth-user% [%SYSDATE%] \\\"%Req->reqpb.clf-request%\\\"  %Req->srvhdrs.clf-status% %Req->srvhdrs.content-length%\"");
		d =  new NSObjDirective(dText);
		d.print();

		dText = new String("Service method=(GET|HEAD) type=magnus-internal/imagemap fn=imagemap");
		d =  new NSObjDirective(dText);
		d.print();

		dText = new String("</Object>");
		d =  new NSObjDirective(dText);
		d.print();

		dText = new String("# This is a comment.");
		d =  new NSObjDirective(dText);
		d.print();
	}

}
