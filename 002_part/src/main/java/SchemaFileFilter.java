import java.io.File;
import java.io.FileFilter;

/**
 * <code>SchemaFileFilter</code>
 *
 * Selects the schema files that Migrate reads and rewrites: the attribute type
 * files (*.at) and the object class files (*.oc). saveSchema truncates every
 * selected file, so nothing else (V3.ldapsyntaxes, V3.matchingrules, the
 * configuration files) may be selected.
 */
public class SchemaFileFilter implements FileFilter
{
    public boolean accept (File file)
    {
        String sName = file.getName();
        return file.isFile() && (sName.endsWith(".at") || sName.endsWith(".oc"));
    }
}
