/*
 * Holds one attribute's name, label, syntax, length, cardinality, required flag and its string and
 * binary values, for use by the entry editor; AddBean builds these keyed by lowercase attribute
 * name. The copy constructor fills fresh vectors element by element, whereas setValues and
 * getValues share the caller's vector.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.ldap.tools.dmt.entry.display.BinaryValue;

import java.util.Vector;

import javax.swing.JComponent;

public class AttrDisplayInfo {

	String name = null;
	String description = null;
	String syntax = null;
	int length = 0;
	/**
	 * Attributes are multi-valued unless setMultiValued(false) is called.
	 */
	boolean multiValued = true;
	Vector values = new Vector();
	boolean must = false;
	/**
	 * Created lazily by getBinaryValues, so callers should read it through that method and not
	 * through the field.
	 */
	Vector binaryValues; //vector of BinaryValue objects
	/**
	 * Starts at -1 and is only stored and returned by this class.
	 */
	int prevBinaryProcess = -1;

	//Object of child class of JComponent
	public JComponent displayComponent = null;

	public void addValue(String value) {
		values.addElement(value);
	}
	
	/**
	 * Copies element references into new vectors, so the two instances share the same BinaryValue
	 * objects; calling getBinaryValues on the source also creates its empty vector if there is
	 * none.
	 */
	public AttrDisplayInfo(AttrDisplayInfo attrInfo) {
		this.name = attrInfo.getName();
		this.syntax = attrInfo.getSyntax();
		this.multiValued = attrInfo.isMultiValued();
		this.length = attrInfo.getLength();
		this.description = attrInfo.getAttributeDescription();
		this.must = attrInfo.isMust();
		int numValues = attrInfo.getValues().size();
		for(int i=0; i<numValues;i++)
			values.addElement((String)attrInfo.getValues().elementAt(i));
		numValues = attrInfo.getBinaryValues().size();
		for(int i=0; i<numValues;i++)
			getBinaryValues().addElement((BinaryValue)attrInfo.getBinaryValues().elementAt(i));
	}
	
	/**
	 * The description defaults to the name, and toString returns it as the display label.
	 */
	public AttrDisplayInfo(String name) {
		this.name = name;
		this.description = this.name;
	}
	
	public AttrDisplayInfo(String name, String description) {
		this.name = name;
		this.description = description;
	}
	
	public String getAttributeDescription() {
		return description;
	}
	
	public int getLength() {
		return length;
	}
	
	public String getName() {
		return name;
	}

	public int getPrevBinaryProcess() {
		return prevBinaryProcess;
	}
	
	public String getSyntax() {
		return syntax;
	}
	
	public Vector getValues() {
		return values;
	}
	
	public boolean isMultiValued() {
		return multiValued;
	}

	public boolean isMust() {
		return must;
	}

	public void removeAllValues() {
		values.removeAllElements();
	}

	public void setLength(int length) {
		this.length = length;
	}
	
	public void setMultiValued(boolean multiValued) {
		this.multiValued = multiValued;
	}
	
	public void setMustValue(boolean must) {
		this.must = must;
	}
	
	public void setSyntax(String syntax) {
		this.syntax = syntax;
	}
	
	public void setValues(Vector values) {
		this.values = values;
	}
	
	public void setPrevBinaryProcess(int prev) {
		prevBinaryProcess = prev;
	}
	
	public String toString() {
	    return description;
	}

	public Vector getBinaryValues() {
		if( binaryValues == null )
			binaryValues = new Vector();
		return binaryValues;
	}

}
