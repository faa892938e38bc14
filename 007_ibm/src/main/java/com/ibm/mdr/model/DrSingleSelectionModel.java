/*
 * Single-selection model that also holds a choice creator and a component, so any code given the
 * model can reach both. The setters and getters only store and return these fields, with no
 * checks.
 */
package com.ibm.mdr.model;

import com.ibm.mdr.wcl.DrChoiceCreator;
import com.ibm.ps.wcl.core.WComponent;

import javax.swing.DefaultSingleSelectionModel;

/**
 * This class encapsulates the support required for <model:simpleChoice> support.
 * 
 */
public class DrSingleSelectionModel extends DefaultSingleSelectionModel {
	
	private static final String CLAS = "DrSingleSelectionModel";
    public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";
    /**
     * Both fields stay null until their setters run, so the getters return null before then.
     */
    private DrChoiceCreator associatedCreator = null;
    private WComponent associatedComponent = null;

    public void setCreator (DrChoiceCreator f) {
	associatedCreator = f;
    }

    public void setComponent (WComponent wc) {
	associatedComponent = wc;
    }

    public DrChoiceCreator getCreator () {
	return associatedCreator;
    }

    public WComponent getComponent () {
	return associatedComponent;
    }
}
