import java.io.File;
import java.util.StringTokenizer;

/**
 * <code>SchemaEntry</code>
 * 
 */
abstract class SchemaEntry
{
    protected String sOID;
    protected File parentFile;

    /**
     * Creates a new SchemaEntry.
     */
    public SchemaEntry ()
    {
    }

    /**
     * <code>SchemaEntry</code>
     * 
     * Creates a new SchemaEntry.
     * @param sOID is the SchemaEntry OID.
     */
    public SchemaEntry (String sOID)
    {
        this.sOID = sOID;
    }

    /**
     * getOID
     *
     * @return the OID as a text string.
     */
    public String getOID()
    {
        return sOID;
    }

    /**
     * setOID
     *
     * @param sOID is the OID as a text string.
     */
    public void setOID (String sOID)
    {
        this.sOID = sOID;
    }

    /**
     * extractOID
     *
     * @param sDefinition is the SchemaEntry as a text string.
     * @return is the OID as a text string.
     */
    protected String extractOID (String sDefinition)
    {
        // Splits on spaces only: the nextToken(" ") calls replace the default whitespace
        // delimiters, so tabs stay inside tokens. "( 1.2.3 NAME 'cn' )" yields "1.2.3".
        StringTokenizer st = new StringTokenizer( sDefinition );
        st.nextToken( " " );
        return st.nextToken( " " );
    }

    protected File getParentFile()
    {
        return parentFile;
    }

    protected void setParentFile( File parentFile )
    {
        this.parentFile = parentFile;
    }

    /**
     * equals
     *
     * Compares this SchemaEntry to another for equality.
     *
     * @return <code>true</code> if the entry is equal to the compared one.
     */
    public abstract boolean equals(SchemaEntry entry);
    /**
     * Each subclass must define this and equals(SchemaEntry), which overloads rather than
     * overrides equals(Object).
     */
    public abstract String toString();
}
