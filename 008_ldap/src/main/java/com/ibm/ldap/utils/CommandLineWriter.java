/*
 * Routes console text either to standard output and error or, after switchToFileIO succeeds, to
 * one shared file. When the class loads, the static block calls CheckCodePage850, which decides
 * once whether console text is encoded as Cp850. stdout and stderr then choose between the file,
 * Cp850 and plain printing, in that order of precedence. The ln variants append the platform line
 * separator and delegate to them. isCodePage850 exposes the same flag to readers elsewhere.
 */
package com.ibm.ldap.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Locale;

public class CommandLineWriter
{
    private static String nl = System.getProperty("line.separator");

    /**
     * Shared by stdout and stderr, so once file mode is on, both streams land in the same file; it
     * stays null until a switch succeeds.
     */
    private static FileWriter fileWriter = null;
    private static boolean writeToFile = false;
    protected static boolean isSingleByteOnNT = false;

    public CommandLineWriter()
    {
    }

    /**
     * Returns 0 on success, 6050 if the path is a directory, 6056 if a missing file cannot be
     * created, 6055 if the file is not writable, and -1 on any exception. The new writer is opened
     * with append false, so an existing file is truncated. The old writer is closed only after the
     * new one opens, so a failed switch leaves the earlier file in use.
     */
    public static int switchToFileIO(String srtOutputFile) 
    {
		int rc = 0;

		File aFile = null;
		try
        {
		    aFile = new File(srtOutputFile);
            if (aFile.isDirectory())
            {
                rc = 6050;
            }
            else if (!aFile.exists() && !aFile.createNewFile())
            {
                rc = 6056;
            }
            else if (!aFile.canWrite())
            {
                rc = 6055;
            }
            else {
                FileWriter previous = fileWriter;
                fileWriter = new FileWriter(srtOutputFile, false);
                if (previous != null) {
                    try { previous.close(); } catch (IOException e) { }
                }
            }
		} catch (IOException e) {
			rc = -1;
		} catch (Exception e) {
			rc = -1;
		}
		if (rc == 0) {
			// Set only on success and never cleared, so output cannot return to the console once a
			// file is in use.
			writeToFile = true;
		} 
		return rc ;
	}
    
    protected static void CheckCodePage850()
    {
        if (OSQuery.isWindows())
        {
            String language = Locale.getDefault().getLanguage();
            // Only the language part of the default locale is compared, so de_DE and de_CH both
            // enable Cp850 when running on Windows.
            if (language.equals("es") || language.equals("de") || language.equals("it") || language.equals("fr") || language.equals("pt"))
            {
                isSingleByteOnNT = true;
            }
        }
    }

    public static void stdout(String text)
    {
        try
        {
            if (writeToFile) {
				fileWriter.write(text);
				fileWriter.flush();

			} else if (isSingleByteOnNT)
            {
                PrintStream out = System.out;
                // Flushed but not closed, because closing the wrapper would also close System.out.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "Cp850"));
                writer.write(text);
                writer.flush();
            }else
            {
                System.out.print(text);
            }
        }
        catch(Exception ex)
        {
            // On any failure, the text is still printed unencoded to the console after a notice,
            // even if file mode was on.
            System.out.println("EXCEPTION - While writing to buffered CP850 output stream or File:");
            System.out.print(text);
        }
    }

    public static void stdoutln(String text)
    {
        // With a Windows line separator, stdoutln("done") passes "done\r\n" to stdout.
        stdout((new StringBuffer()).append(text).append(nl).toString());
    }

    public static void stderr(String text)
    {
        try
        {
			if (writeToFile) {
				fileWriter.write(text);
				fileWriter.flush();

			} else if (isSingleByteOnNT) 
            {
                PrintStream err = System.err;
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(err, "Cp850"));
                writer.write(text);
                writer.flush();
            }else 
            {
                System.err.print(text);
            }
        }
        catch(Exception ex)
        {
            System.err.println("EXCEPTION - While writing to buffered CP850 output stream or File:");
            System.err.print(text);
        }
    }

    public static void stderrln(String text)
    {
        stderr((new StringBuffer()).append(text).append(nl).toString());
    }

    public static boolean isCodePage850()
    {
        return isSingleByteOnNT;
    }

    public static void main(String args[])
    {
        stdoutln((new StringBuffer()).append("isSingleByteOnNT = ").append(isSingleByteOnNT).toString());
        stdout("CommandLineWriter.stdout(\"Hello\\n\") = Hello\n");
        stdoutln("CommandLineWriter.stdoutln(\"Howdy\") = Howdy");
        stderr("CommandLineWriter.stderr(\"Hi\\n\") = Hi\n");
        stderrln("CommandLineWriter.stderr(\"Aloha\") = Aloha");
    }

    /**
     * Runs once when the class loads, so the encoding flag is fixed before any output method can
     * be called.
     */
    static 
    {
        CheckCodePage850();
    }
}
