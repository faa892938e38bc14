/*
 * Opens a file for appending and creates any missing parent directories. Each entry is written as
 * one line and flushed at once. The last instance built is kept for getLogFile, and a failure to
 * open ends the program with status 2.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * <code>LogFile</code>
 *
 */
public class LogFile
{
    private static LogFile LogFile;
    private String sFileSpec;
    private BufferedWriter writer;

    /**
     * LogFile
     *
     * @param sFileSpec specifies the full path and file name for the log file.
     */
    public LogFile( String sFileSpec )
    {
    	try
        {
        	this.sFileSpec = sFileSpec;
        	File log = new File( sFileSpec );
            // For a bare file name getParent is null, so this throws NullPointerException, which
            // the second catch turns into exit status 2.
            File logPath = new File(log.getParent());
        	if (!logPath.exists())
                logPath.mkdirs();
        	// Passing true appends to an existing log instead of replacing it.
        	writer = new BufferedWriter( new FileWriter( this.sFileSpec, true ) );
        	LogFile = this;
        }
        catch( IOException e )
        {
            System.out.println( "Failure creating log file: " + this.sFileSpec );
            System.out.println( e.getMessage() );
            System.exit( 2 );
        }
        catch( NullPointerException e )
        {
            System.out.println( "Failure creating log file: " + this.sFileSpec );
            System.out.println( e.getMessage() );
            System.exit( 2 );
        }
    }

    public void println( String sEntry )
    {
        try
        {
            writer.write(sEntry);
            writer.newLine();
            // Flushing each entry keeps the file current even if the program exits right after.
            writer.flush();
        }
        catch( IOException e )
        {
            System.out.println("Error writing to " + sFileSpec);
            System.out.println(e.getMessage());
        }
    }

    public static LogFile getLogFile()
    {
        return LogFile;
    }

    public String getFileSpec()
    {
        return sFileSpec;
    }
}
