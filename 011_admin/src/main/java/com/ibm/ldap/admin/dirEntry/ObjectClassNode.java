package com.ibm.ldap.admin.dirEntry;

import java.util.Hashtable;

/**
* ObjectClassNode is the object class of directory entries.
* It contains the may and must attributes for the object class. 
*/
public class ObjectClassNode extends SchemaNode
{

    //must and may attribute nodes including attribute nodes
    MustMaySchemaNode mustNode = null;
    MustMaySchemaNode mayNode = null;
    int objType=0;


    /**
     * perform garbage collection, release all memory locks
     */
    public void finalize() {
        mustNode = null;
        mayNode = null;
        super.finalize();
    }

    /**
     * Constructor.
     * Parses the OID and the object class fields of the definition.
     *
     * @param         node is the object class definition
     */
    public ObjectClassNode(String node) {
        // The fields are parsed only after the OID, because the name falls back to the OID when
        // the definition has no NAME part.
        super(node);
        parseOID();
        parseObjectClassFields();
    }
    
    /**
     * Overridable factory for the must/may attribute nodes
     */
    public MustMaySchemaNode createSchemaAttributeNode(String key) {
        // This is called from the constructor, so an override runs before the subclass's own field
        // initializers have been applied.
        return new MustMaySchemaNode(key);
    }
    
    /**
     * get hashtable of may attributes for this object class.
     *
     * @return        a Hashtable containing attribtues
     */
    public Hashtable getMayAttributes() {
        //get the may attributes
        if (mayNode!=null)
            return mayNode.getAttributeHashtable();
        // Null when the definition had no MAY part, so callers must check before use.
        return null;
    }

    /**
     * get hashtable of must attributes for this object class.
     *
     * @return        a Hashtable containing attribtues
     */
    public Hashtable getMustAttributes() {
        //get the must attributes ex. mustAttr
        if (mustNode!=null)
            return mustNode.getAttributeHashtable();
        // Null when the definition had no MUST part.
        return null;
    }


    /**
     * Returns the objects class type.
     *
     * @return
     */
    public int getObjectClassType() {
        // Stays 0 when no AUXILIARY, STRUCTURAL or ABSTRACT keyword was found.
        return objType;
    }
    
    /**
     * Returns the objects superior class.
     *
     * @return
     */
    public String getSup() {
      AttributeNode supAttrNode=(AttributeNode)attrs.get(SchemaStrings.supStr);
      if(supAttrNode==null)
        return null;
      String result=supAttrNode.get();
      // A quoted value loses its first and last characters, e.g. 'alias' becomes alias; an
      // unquoted value is returned as stored.
      if(result.charAt(0)=='\'')
        result=result.substring(1, result.length()-1);
      return result;
    }
    
    /**
     * Parses the object class definition and adds the
     * may/must attributes to the given node
     *
     * @param node is an SchemaNode object that is used to store it
     * @param schemaDefFields is a snip of the objectclass
     * {MUST ( accessClass$state$description$localityName$name $objectclass
     * $organizationName $owner ) MAY ( businessCategory$displayName .......
     */
    public void parseObjectClassDefFields(SchemaNode node, String schemaDefFields) {
        String mySchemaDefFields=schemaDefFields;
        int pos=-1;
        //trim parens
        mySchemaDefFields=trimParen(mySchemaDefFields);
        mySchemaDefFields=trimParen(mySchemaDefFields);
        while(mySchemaDefFields!=null) {
            //store must attributes ex. accessClass until $
    	    pos=mySchemaDefFields.lastIndexOf("$");
    	    // With no '$' left, the whole remainder is the first-listed attribute, and setting it
    	    // to null ends the loop.
    	    if (pos==-1) {
    	        //no more '$'
    	        String lastChar=mySchemaDefFields.substring((mySchemaDefFields.length()-1));
    	        AttributeNode child=new AttributeNode(mySchemaDefFields);
    	        node.addAttributeNode(child);
    	        mySchemaDefFields=null;
    	    }
    	    else {
    	        AttributeNode child=new AttributeNode(mySchemaDefFields.substring(pos+1));
    	        node.addAttributeNode(child);
    	        // This cuts off the '$' and trims the rest, e.g. "mail $ cn" adds "
    	        // cn" and leaves "mail".
    	        mySchemaDefFields=mySchemaDefFields.substring(0, pos).trim();
            }
        }
    }
    
    /**
     * Parses the schema definition "schemaDef" and
     * resolves the must, may description (desc), name, parent (sup)
     * of the schema object
     *
     * @schemaDef is a String of the following
     * u-ad-object-classes 2.16.840.1.113730.3.2.7 NAME 'iplanetAdObject'
     * DESC 'iplanet defined view of the enterprisePerson object class'
     * SUP 'alias' ABSTRACT MUST ( accessClass$state$description$localityName$name
     * $objectclass$organizationName$owner ) MAY ( businessCategory$displayName
     * $facsimileTelephoneNumber$fileSet$iaUID$iaUIDVerify$jobTitle$l
     * $organizationUnitName$postalAddress$preferredLanguage$seeAlso$telephoneNumber
     * $userCertificate ) X-ORIGIN 'iPlanet Directory Server' )
     *
     * @return
     */
    public void parseObjectClassFields() {
        //get the value of the node ex. value=u-ad-object-classes 2.16.840... dn u-a...
        String value=this.value;
        String parentName=null;
        int pos=0;

        //match for desc and must and may.
        //deal with these  "DESC 'organization for the o= attribute (RFC-2256)'"
        pos=value.indexOf(SchemaStrings.descSpaceStr);
        // DESC is removed first, so that keywords inside the description text cannot be matched by
        // the later lastIndexOf searches for MAY, MUST or SUP.
        if (pos!=-1) {
            int pos1=SchemaStrings.descSpaceStr.length();
            int pos2=value.substring(pos).indexOf("'");
            int pos3=value.substring(pos+pos2+1).indexOf("'");
            // pos2 is the offset of the opening quote from DESC, and pos3 is the offset of the
            // closing quote after it. For example, with DESC at 2, pos2=5 and pos3=2, the closing
            // quote is at 10 and the end index is 11, so the quotes are kept.
            String desc=value.substring(pos+pos1, pos+pos2+pos3+2);
            AttributeNode child=new AttributeNode(new StringBuffer().append(SchemaStrings.descStr).append(" :").append(desc).toString());
            attrs.put(SchemaStrings.descStr, child);
            // Cuts from DESC through the closing quote out of the value.
            value=value.substring(0,pos)+value.substring(pos+pos2+pos3+2);
        }

        //get may attributes ex. up to mayStr
        pos=value.lastIndexOf(SchemaStrings.mayStr);
        // MAY is cut before MUST because it follows MUST in a definition; afterwards the text from
        // MUST onward holds only the MUST list.
        if(pos!=-1) {
	        int pos1=SchemaStrings.mayStr.length();
            //store may attributes
            //create a MustMaySchemaNode object named mayStr
            mayNode=createSchemaAttributeNode(SchemaStrings.mayStr);
            //parse up to attribute (mayAttr)
            parseObjectClassDefFields(mayNode, value.substring(pos+pos1));
            //trim from mayStr onwards
            value=value.substring(0,pos);
        }

        //get must attributes ex. up to mustStr
        pos=value.lastIndexOf(SchemaStrings.mustStr);
        // The MAY part is already gone here, so this substring is just the MUST list.
        if(pos!=-1) {
	        int pos1=SchemaStrings.mustStr.length();
            //store must attributes
            //create a MustMaySchemaNode object named mustStr (ex. mustAttr)
            mustNode=createSchemaAttributeNode(SchemaStrings.mustStr);
            //parse up to attribute (mustAttr)
            parseObjectClassDefFields(mustNode, value.substring(pos+pos1));
            //trim from mustStr (mustAttr) onwards
            value=value.substring(0,pos);
        }

        //now value looks like "u-ad-object-classes 2.16.840.1.113730.3.2.7
        //NAME 'iplanetAdObject' DESC 'iplanet defined view of the enterprisePerson
        // object class' SUP 'alias' ABSTRACT "
        //trim parens from value

        value=trimParen(value);

        //get objtype(auxiliary, structural, abstract)
        //e.g. iPlanetPreferences 1.3.6.1.4.1.1466.101.120.111 NAME
        //'iPlanetPreferences' SUP top AUXILIARY MAY mail $ preferredMailHost $
        //authorizedService $ insetOrgPerson
        String objField=SchemaStrings.objectClassType;
        // Keywords are matched on an upper-cased copy, so case does not matter. Each match cuts
        // the value from the keyword onward, and if several keywords are present, the last one
        // checked (ABSTRACT) sets objType.
        pos=value.toUpperCase().lastIndexOf(SchemaStrings.auxiliaryString);
        if(pos!=-1) {
            AttributeNode child=new AttributeNode(new StringBuffer().append(objField).append(":").append(value.substring(pos)).toString());
            attrs.put(objField, child);
            value=value.substring(0, pos);
            objType=SchemaStrings.auxiliaryInt;
        }
        pos=value.toUpperCase().lastIndexOf(SchemaStrings.structuralString);
        if(pos!=-1) {
            AttributeNode child=new AttributeNode(new StringBuffer().append(objField).append(":").append(value.substring(pos)).toString());
            attrs.put(objField, child);
            value=value.substring(0, pos);
            objType=SchemaStrings.structuralInt;
        }
        pos=value.toUpperCase().lastIndexOf(SchemaStrings.abstractString);
        if(pos!=-1) {
            AttributeNode child=new AttributeNode(new StringBuffer().append(objField).append(":").append(value.substring(pos)).toString());
            attrs.put(objField, child);
            value=value.substring(0, pos);
            objType=SchemaStrings.abstractInt;
        }

        //get parentName ex. SUP"iplanetAdObject"
        pos=value.lastIndexOf(SchemaStrings.supStr);
        //now value looks like "u-ad-object-classes 2.16.840.1.113730"
        if(pos!=-1) {
            // SUP is handled after the type keywords have been cut away, so a trailing keyword
            // such as ABSTRACT does not end up in the parent name.
            int pos1=SchemaStrings.supStr.length();
            //get the string after "SUP"
            parentName=value.substring(pos+pos1);
            parentName=trimParen(parentName);
            AttributeNode child=new AttributeNode(new StringBuffer().append(SchemaStrings.supStr).append(":").append(parentName).toString());
            attrs.put(SchemaStrings.supStr, child);
            //value should be ex. value="u-ad-object-classes 2.16.840.1.113730"
            value=value.substring(0, pos);
        }

        //now value should be "u-ad-object-classes 2.16.840...1"
        //get NAME ex. u-ad-object-classes
        pos=value.lastIndexOf(SchemaStrings.nameSpaceStr);
        // Everything before NAME is left as the OID part.
        if(pos!=-1) {
            int pos1=SchemaStrings.nameSpaceStr.length();
            String name=value.substring(pos+pos1);
            this.name=singleVal(name);
            AttributeNode child=new AttributeNode(new StringBuffer().append(SchemaStrings.nameStr).append(":").append(name).toString());
            attrs.put(SchemaStrings.nameStr, child);
            //now value should be oid ex. value="2.16.840...1"
            value=value.substring(0, pos);
        }
        else {
            // Without NAME, the OID from parseOID serves as the name.
            this.name=oid;
            AttributeNode child=new AttributeNode(new StringBuffer().append(SchemaStrings.nameStr).append(":").append(oid).toString());
            attrs.put(SchemaStrings.nameStr, child);
        }

    }
    
    public String stripQuotes(String name) 
    {
        // Returns the text between the first and last single quote, e.g. 'abc' gives abc; with no
        // quote at all, the whole string is returned.
        int colonIndex=name.indexOf('\'')+1;
        int lastQuote=name.lastIndexOf('\'');
        if(lastQuote<0)
        	return name.substring(colonIndex);
        else
        	return name.substring(colonIndex, lastQuote);
    }
}
