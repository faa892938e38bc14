/*
 * Appends error lines to migrate.errors in a given directory; each new instance becomes the one
 * getLog returns, and getLog returns null before any is built.
 */
import java.io.File;

/**
 * <code>ErrorLog</code>
 * 
 */
public class ErrorLog
{
    private static ErrorLog errorLog;
    private static final String FILE_NAME = "migrate.errors";
    private LogFile logFile;
        
    public ErrorLog ( String sLogPath )
    {  
        logFile = new LogFile( sLogPath + File.separator + FILE_NAME );
        errorLog = this;
    }

    public void println( String s )
    {
        logFile.println( s );
    }

    public static ErrorLog getLog()
    {
        return errorLog;
    }
}
