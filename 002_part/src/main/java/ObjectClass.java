import java.io.File;

/**
 * <code>ObjectClass</code>
 *
 */
public class ObjectClass extends SchemaEntry
{
    private String sObjectClass;

    /**
     * Creates a new ObjectClass.
     */
    public ObjectClass ()
    {
    }

    /**
     * <code>ObjectClass</code>
     *
     * Creates a new ObjectClass.
     * @param sObjectClassDefinition is the ObjectClass definition.
     */
    public ObjectClass (String sObjectClassDefinition)
    {
        // The OID is the second space-delimited token; fewer than two tokens throws
        // NoSuchElementException.
        sOID = extractOID(sObjectClassDefinition);
        sObjectClass = sObjectClassDefinition;
    }

    /**
     * <code>ObjectClass</code>
     *
     * Creates a new ObjectClass object.
     *
     * @param sObjectClassDefinition is the ObjectClass definition.
     * @param parentFile is the File object for the parent file
     */
    public ObjectClass (String sObjectClassDefinition, File parentFile)
    {
        sOID = extractOID(sObjectClassDefinition);
        sObjectClass = sObjectClassDefinition;
        this.parentFile = parentFile;
    }

    /**
     * getObjectClass
     *
     * @return the ObjectClass definition.
     */
    public String getObjectClass()
    {
        return sObjectClass;
    }

    /**
     * setObjectClass
     *
     * @param sObjectClass is the ObjectClass definition.
     */
    public void setObjectClass (String sObjectClass)
    {
        this.sObjectClass = sObjectClass;
    }

    /**
     * toString
     *
     * @return the ObjectClass definition as a text string.
     */
    public String toString()
    {
        // Null when built with the no-argument constructor and never set.
        return sObjectClass;
    }

    /**
     * equals
     *
     * Compares this ObjectClass to another for equality.
     *
     * @return <code>true</code> if the ObjectClass is equal to the compared one.
     */
    public boolean equals( SchemaEntry entry )
    {
        // Unless both references are the same object, a null sObjectClass here throws
        // NullPointerException.
        if( this == entry )
            return true;
        // Compares the whole definition ignoring case, not just the OID; an entry of another
        // kind is not equal.
        return entry instanceof ObjectClass
            && sObjectClass.equalsIgnoreCase(((ObjectClass) entry).getObjectClass());
    }
}
