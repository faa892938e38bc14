/*
 * Looks up message templates in a resource bundle for the default locale and fills numbered
 * placeholders such as &1 and &2 with caller text. An exception argument supplies its message, or
 * its toString when the message is null. showMessage prints the finished text through
 * CommandLineWriter, so it follows any switch to file output.
 */
package com.ibm.ldap.debug;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used for handling messages for display and storage in the message bundle.  
 *
 */
public class MsgConsole{

	static ResourceBundle resBundle;
	static Locale locale;

	static{
		try{ 	
	  		// A failed load is only logged under the ERROR category, and resBundle then stays
	  		// null.
	  		resBundle = ResourceBundle.getBundle("com.ibm.ldap.debug.MessagesBundle", Locale.getDefault());
		}catch(Exception e){
			MsgConsole.DebugPrint(MessageLog.ERROR, "Error initing messages  "+e.getMessage());
		}
	}
	
	/**Looks up a value in the message bundle specific to this installation
	 */
	static String getValue( final String key ){
		// ResourceBundle.getString throws MissingResourceException when the key is absent.
		return resBundle.getString(key);
	}	

	static void DebugPrint(final int aMask, final String aStr )
	{
		MessageLog.DebugPrint(aMask , aStr );
	}

	public static String msgString( String theString ){
		return getValue( theString );
	}

	public static String msgString( String theString, Exception e ){
		String theValue = getValue( theString );
	    String str=e.getMessage();
		if (str==null){
			str=e.toString();		
		}
		
		// Only the first occurrence of &1 in the template is replaced.
		theValue = replace( theValue, 1, str );	
		return theValue;

	}
	
	public static String msgString( String theString, String one ){
		String theValue = getValue( theString );

		theValue = replace( theValue, 1, one );	
		return theValue;

	}

	public static String msgString( String theString, String one, Exception e ){
		String theValue = getValue( theString );
		
		String str=e.getMessage();
		if (str==null){
			str=e.toString();		
		}

		// Filling &2 before &1 means text inserted for &1 is never scanned for &2.
		theValue = replace( theValue, 2, str );	
		theValue = replace( theValue, 1, one );			
		return theValue;

	}

	
	
	public static String msgString( String theString, String one, String two ){
		String theValue = getValue( theString );

		theValue = replace( theValue, 2, two );	
	    
		theValue = replace( theValue, 1, one );	
		return theValue;

	}

	
	public static String msgString( String theString, String strAdd[] )
	{
		String theValue = getValue( theString );
		for(int i = 0; i < strAdd.length; i++ )		{
			// Placeholders are filled in ascending order, &1 first, each replacing only the first
			// match found in the current text.
			theValue = replace( theValue, i+1, strAdd[i] );	
		}
		
		return theValue;

	}

	
	/**Replaces replaceWith for replaceID in theBase
	 */
	private static String replace( final String theBase, final int replaceID, final String replaceWith ){

		// A null template yields an empty string rather than null.
		if( theBase == null )
		{
			return "";
		}
			
		
	    StringBuffer theNewStr = new StringBuffer();
	    int     oldPosition, newPosition;

	    oldPosition = 0;
	    newPosition = theBase.indexOf( "&"+replaceID	);		//Find the placeholder
	    // A missing marker, or a null or empty replaceWith, returns the template unchanged with
	    // its marker still in place.
	    if( (newPosition != -1) && 
	        (replaceWith != null) && 
	        (replaceWith.length() > 0) )
	    {
	        theNewStr.append( theBase.substring(oldPosition, newPosition) );
	        theNewStr.append( replaceWith );
	        // Skips the '&' and all digits of the ID: "Hi &1!" with "Bob" gives "Hi Bob!".
	        theNewStr.append( theBase.substring((newPosition + ("&"+replaceID).length())) );
	    }
	    else
	    {
	       theNewStr.append( theBase );
	    }
	    return theNewStr.toString();
	}



	public static void showMessage( String theString ){
		CommandLineWriter.stdoutln(msgString( theString ));
		
	}
	
	public static void showMessage( String theString, Exception e ){
		CommandLineWriter.stdoutln(msgString( theString, e ));
		
	}


	public static void showMessage( String theString, String one ){
		CommandLineWriter.stdoutln(msgString( theString, one ));		
	}
	

	public static void showMessage( String theString, String one, Exception e ){
		CommandLineWriter.stdoutln(msgString( theString, one, e ));
		
	}


	public static void showMessage( String theString, String strAdd[] ){
		CommandLineWriter.stdoutln(msgString( theString, strAdd ));
		
	}


	
}
