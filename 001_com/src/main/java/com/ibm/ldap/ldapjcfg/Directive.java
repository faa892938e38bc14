package com.ibm.ldap.ldapjcfg;

/**
 * Base for one configuration line with a type, name and value. Subclasses define which characters
 * separate tokens.
 */
public abstract class Directive
{
	private	int		HDType;
	private String	HDName;
	private String	HDValue;
	private boolean HDDeleted;

	/**
	 * Constants
	 */
	protected static final int HDNil	= 0;	/**  no value */
	public	 final int HDComment		= 1;

	//***********************************************************************
	protected abstract boolean isDelimiter(char ch);

	//***********************************************************************
	protected String getToken( String aString, int nTokenPostion )	
	{
		// Returns the token at a 1-based position; positions of 0 or below, and positions past the
		// last token, give "". The result keeps any delimiters before the token. For example, with
		// space as delimiter, "Listen  80" at position 2 gives "  80".
		if (nTokenPostion <= 0) 
			return "";
        
		int nTMPTokenPositions = 0;
		// Converted to 0-based to match nTMPTokenPositions.
		if ( nTokenPostion > 0 ) --nTokenPostion;

		// remove trailing and leadign spaces
		String String = aString.trim();
		int nLength = String.length( );

		boolean loop = false;

		// first token .. we need this token
		boolean passDeliminators = true;
		boolean passWhiteSpace = false;
		boolean passNotDeliminators = true;
        
		int nTokenPointer = 0;
		int nStartTokenLocation = 0;
		int nEndTokenLocation = 0;
				
		do
		{
			// if the first token is the token we want, we can stop looking
			if (nTMPTokenPositions == nTokenPostion) 
				nStartTokenLocation = nTokenPointer;
			if (nTMPTokenPositions == (nTokenPostion+1) ) 
			{
				nEndTokenLocation = nTokenPointer;
				loop = true;
			}

			nTMPTokenPositions += 1;

			// first token .. we need this one .. STEP 1  .. pass deliminator
			passDeliminators = true;
			while (passDeliminators && (nTokenPointer < nLength) ) 
			{
				if (isDelimiter(String.charAt(nTokenPointer))) 
				{
					nTokenPointer += 1;
				}
				else 
				{
					passDeliminators = false;
				}
			}
			
			//===============
			// STEP 2  .. keep moving to the next deliminator
			passNotDeliminators = true;
			while (passNotDeliminators	&& (nTokenPointer < nLength)) 
			{
				if (isDelimiter(String.charAt(nTokenPointer)) == false ) 
				{
					nTokenPointer += 1;
				}
				else 
				{
					// reached the last not deliminator
					passNotDeliminators = false;
				}
			}

			//================      
			// STEP 3  .. keep moving to the next deliminator

			passWhiteSpace = true;
			while (passWhiteSpace && (nTokenPointer < nLength)) 
			{
				if (isDelimiter(String.charAt(nTokenPointer)) == false ) 
				{
					nTokenPointer += 1;
				}
				else 
				{
					// reached the last not deliminator
					passWhiteSpace = false;
				}
			}

		} while (!loop);
		
		// parse all the tokens in our location we want.. return a specific token
        
		if (nStartTokenLocation == nEndTokenLocation)
			return "";
		
		String cString = String.substring(nStartTokenLocation, nEndTokenLocation);

		return cString;
	};

	/**
	 * Deletion only sets a flag, and the data stays. unDelete always returns false.
	 */
	public boolean isDeleted() { return HDDeleted; };
	public boolean unDelete()  { HDDeleted = false; return HDDeleted; };
	public void delete() { HDDeleted = true; };

	public String getValue() 
	{ 
		// An HDNil directive reports an empty name and value whatever is stored.
		if (getType() == HDNil) return ""; 
    
		return HDValue; 
	};

	public void setValue(String string) { HDValue = string; };
	public String getName() 
	{ 
		if (getType() == HDNil) return ""; 
		
		return HDName; 
	}
	
	public void setName(String string) { HDName = string; };

	public int getType() { return HDType; };
	public void setType(int type) { HDType = type; };

	public void print()
	{
	
		CommandLineWriter.stdoutln("-------------------------------------");
		CommandLineWriter.stdoutln(" Type = '" + getType() + "'" );
		CommandLineWriter.stdoutln(" Name = '" + getName() + "'" );
		CommandLineWriter.stdoutln(" Value = '" + getValue() + "'" );
		CommandLineWriter.stdoutln(" Line = '" + getName() + " " +  getValue() + "'" );
	}
}
