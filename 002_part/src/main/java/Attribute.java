import java.io.File;

/**
 * <code>Attribute</code>
 *
 */
public class Attribute extends SchemaEntry
{
    //***********************************************************************
    //                       Field Definitions
    //***********************************************************************
    private String sAttributetype;
    /**
     * Optional second line; null means the attribute has none, and toString then leaves it out;
     * equals then needs the other attribute to have none as well.
     */
    private String sIBMAttributetype;

    //***********************************************************************
    //                       Constructors
    //***********************************************************************
    /**
     *
     * Creates a new Attribute.
     */
    public Attribute ()
    {
    }

    /**
     *
     * <code>Attribute</code>
     *
     * Creates a new Attribute object.
     * @param sAttributeDefinition is the Attribute definition.
     */
    public Attribute (String sAttributeDefinition)
    {
        // The OID is the second space-delimited token; a definition with fewer than two tokens
        // throws.
        sOID = extractOID(sAttributeDefinition);
        sAttributetype = sAttributeDefinition;
    }

    /**
     * <code>Attribute</code>
     *
     * Creates a new Attribute object.
     *
     * @param sAttributeDefinition is the Attribute definition.
     * @param parentFile is the File object for the parent file
     */
    public Attribute (String sAttributeDefinition, File parentFile)
    {
        sOID = extractOID(sAttributeDefinition);
        sAttributetype = sAttributeDefinition;
        this.parentFile = parentFile;
    }

    //***********************************************************************
    //                       Methods
    //***********************************************************************
    /**
     * getAttributetype
     *
     * @return the Attributetype.
     */
    public String getAttributetype()
    {
        return sAttributetype;
    }

    public String getIBMAttributetype()
    {
        return sIBMAttributetype;
    }

    public void setAttributetype (String sAttributetype)
    {
        this.sAttributetype = sAttributetype;
    }

    public void setIBMAttributetype (String sIBMAttributetype)
    {
        this.sIBMAttributetype = sIBMAttributetype;
    }

    /**
     * toString
     *
     * @return the attribute as a text string.
     */
    public String toString()
    {
        String sEntry = sAttributetype;

        // The IBM part goes on its own line, using the platform line separator.
        if( sIBMAttributetype != null )
            sEntry += (System.getProperty("line.separator") + sIBMAttributetype);
        return sEntry;
    }

    /**
     * equals
     *
     * Compares this attribute to another for equality.
     *
     * @return <code>true</code> if the attribute is equal to the compared one.
     */
    public boolean equals( SchemaEntry entry )
    {
        // Overloads equals(Object); only calls with a SchemaEntry-typed argument reach this
        // method.
        if( this == entry )
            return true;

        // An entry of another kind is not equal; the comparison ignores case.
        if( !(entry instanceof Attribute) )
            return false;
        boolean bAttributetypeEquals = sAttributetype.equalsIgnoreCase(((Attribute) entry).getAttributetype());
        boolean bIBMAttributetypeEquals = true;
        // When this entry has no IBM part, the other side must have none either.
        if( sIBMAttributetype != null )
            bIBMAttributetypeEquals = sIBMAttributetype.equalsIgnoreCase(((Attribute) entry).getIBMAttributetype());
        else
            bIBMAttributetypeEquals = (((Attribute) entry).getIBMAttributetype() == null);
        return (bAttributetypeEquals && bIBMAttributetypeEquals);
    }

}
