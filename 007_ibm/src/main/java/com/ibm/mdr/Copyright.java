package com.ibm.mdr;

/**
 * This class holds the copyright information for IBM MDR.
 * <br>To access the copyright notice, use: Copyright.copyright
 */
public  class  Copyright
{

    /** The copyright notice */
    public static final String copyright = 
        "(C) Copyright IBM Corp. 2000-2002";
}
