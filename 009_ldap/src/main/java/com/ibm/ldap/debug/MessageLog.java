/*
 * Filters debug lines by category bit: DebugPrint prints to standard out only when its mask shares
 * at least one bit with the mask stored by setMask.
 */
package com.ibm.ldap.debug;

public class MessageLog {

	public static final int ERROR			=	1;
	public static final int WARNING		=	2;
	public static final int INFO			=	4;
	
	public static final int SCHEMAOBJECT	=	16;
	public static final int SCHEMAATTR		=	32;
	public static final int SCHEMAMISC		=	64;

	public static final int DIT			=	128;
	public static final int DITSEARCH		=	256;
	public static final int DITACL			=	512;

	public static final int WEBADMIN		=	1024;
	
   /**
    * All bits are set, so every category prints until setMask is called.
    */
   static int iLogMask = -1;

   public static  void  setMask(final int aMask)
   {
	iLogMask = aMask;
   }
  
   public static void DebugPrint(final int aMask, final String aStr)
   {
	if ((iLogMask & aMask) != 0)
   		System.out.println(aStr);
   }


}
