package com.ibm.ldap;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;

/**
 * The LDAPDNUtils class escapes and unescapes the fields of an LDAP URL (RFC 2255): a character
 * that may not stand in the field as it is becomes "%" and the two hexadecimal digits of each of
 * its UTF-8 bytes.
 */
public class LDAPDNUtils
{
	private static final String HEX = "0123456789ABCDEF";

	/**
	 * Escapes a field of an LDAP URL.  The characters of mustEscape, "%", spaces, control
	 * characters and every character outside US-ASCII are escaped.  For example "o=a b" gives
	 * "o=a%20b", and "cn=é" gives "cn=%C3%A9".
	 *
	 * @param str the characters of the field.
	 * @param mustEscape the characters that must be escaped in this field.
	 * @return the escaped field.
	 */
	public String escapeStr( char[] str, String mustEscape )
	{
		StringBuffer buf = new StringBuffer( str.length );
		int i;

		for( i = 0; i < str.length; i++ )
		{
			char c = str[i];
			if( c > ' ' && c < 0x7F && c != '%' && mustEscape.indexOf( c ) < 0 )
			{
				buf.append( c );
				continue;
			}
			// A surrogate pair is one character in UTF-8.
			int len = ( Character.isHighSurrogate( c ) && i + 1 < str.length
				&& Character.isLowSurrogate( str[i + 1] ) ) ? 2 : 1;
			byte[] b = new String( str, i, len ).getBytes( StandardCharsets.UTF_8 );
			for( int j = 0; j < b.length; j++ )
			{
				buf.append( '%' );
				buf.append( HEX.charAt( ( b[j] >> 4 ) & 0x0F ) );
				buf.append( HEX.charAt( b[j] & 0x0F ) );
			}
			i += len - 1;
		}
		return( buf.toString() );
	}

	/**
	 * Unescapes a field of an LDAP URL: each "%" with two hexadecimal digits gives back its byte,
	 * and the bytes are read as UTF-8.  Any character may come escaped, so every escape is
	 * decoded, not only those of the characters that must be escaped.
	 *
	 * @param str the field as it stands in the URL.
	 * @param mustEscape the characters that must be escaped in this field.
	 * @return the unescaped field.
	 * @exception MalformedURLException if a "%" is not followed by two hexadecimal digits.
	 */
	public String unescape( String str, String mustEscape ) throws MalformedURLException
	{
		if( str.indexOf( '%' ) < 0 )
			return( str );

		ByteArrayOutputStream out = new ByteArrayOutputStream( str.length() );
		StringBuffer plain = new StringBuffer();
		int i;

		for( i = 0; i < str.length(); i++ )
		{
			char c = str.charAt( i );
			if( c != '%' )
			{
				plain.append( c );
				continue;
			}
			int hi = i + 2 < str.length() ? Character.digit( str.charAt( i + 1 ), 16 ) : -1;
			int lo = hi < 0 ? -1 : Character.digit( str.charAt( i + 2 ), 16 );
			if( lo < 0 )
				throw new MalformedURLException( str );
			// the characters before the escape go in as their UTF-8 bytes
			out.writeBytes( plain.toString().getBytes( StandardCharsets.UTF_8 ) );
			plain.setLength( 0 );
			out.write( ( hi << 4 ) | lo );
			i += 2;
		}
		out.writeBytes( plain.toString().getBytes( StandardCharsets.UTF_8 ) );
		return( new String( out.toByteArray(), StandardCharsets.UTF_8 ) );
	}
}
