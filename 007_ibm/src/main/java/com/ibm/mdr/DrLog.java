package com.ibm.mdr;

import com.ibm.ui.util.UtTrace;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * A class for all of the logging and other tracing or admin.
 * Messages are routed to UtTrace according to their level and
 * only when tracing is on.
 */
public class DrLog implements IDrDefines
{
	/**
	 * Java copyright notice.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";
	private static final boolean DEBUG = false;


	/**
	 * Function for routing logging messages.
	 *
	 * @param int aLevel indicates the level (1 info, 2/5/6/7 diagnostic, 4 warning, 8 error)
	 * @param Object aContext provides context for the logging operation.
	 * @param String the message that explains what has occurred, when anything has occurred.
	 */
	public static final void log(int aLevel, Object aContext, String aString)
	{	
		// With tracing off nothing is logged at any level, errors included.
		if ( ! UtTrace.isTraceOn())
		{
			return;
		}
		switch(aLevel)
		{
			case 1 :
			{
				if (UtTrace.isWarningTraceEnabled())
				{
					// Level 1 is gated by the warning flag, not by a separate info flag.
					UtTrace.logInformation(aContext + " \t " + aString + ".   Note - unexpected use of info hook in toolkit");
				}
				break;
			}
			case 8 :
			{
				if (UtTrace.isErrorTraceEnabled())
				{
					UtTrace.logError(aContext + " \t " + aString);
				}
				break;
			}
			case 4 :
			{
				if (UtTrace.isWarningTraceEnabled())
				{
					UtTrace.logWarning(aContext + " \t " + aString);
				}
				break;
			}
			case 2 :
			case 5 :
			case 6 :
		    case 7 :
			{
				// Levels 2, 5, 6 and 7 are logged whenever tracing is on, with no further flag
				// check.
				UtTrace.logDiagnostic(aContext + " \t " + aString);
				break;
			}
			default :
			{
				if (UtTrace.isErrorTraceEnabled())
				{
					// Any other level, such as 0 or 3, is logged as an error with the level number
					// in front.
					UtTrace.logError("Log Level " + aLevel + " - " + aContext + " \t " + aString);
				}
				break;
			}
		}

	}

	/**
	 * Function for routing logging messages.
	 *
	 * @param int aLevel indicates the level (4 warning, 8 error)
	 * @param Object aContext provides context for the logging operation.
	 * @param String the message that explains what has occurred, when anything has occurred.
	 * @param Throwable the Throwable (Exception) that may be logged via UtTrace functions if appropriate at run-time 
	 */
	public static final void log(int aLevel, Object aContext, String aString, Throwable aThrowable)
	{
		if ( ! UtTrace.isTraceOn())
		{
			return;
		}
		if (4 == aLevel && UtTrace.isWarningTraceEnabled())
		{
			// The context and the message are joined with no separator, and a null context is
			// dropped.
			UtTrace.logWarning(( null != aContext ? aContext + aString : aString ), aThrowable);
		}
		else if (8 == aLevel && UtTrace.isErrorTraceEnabled())
		{
			UtTrace.logError(( null != aContext ? aContext + aString : aString ), aThrowable);
		}
		else 
		{
			// This branch also catches a 4 with warnings disabled and an 8 with errors disabled,
			// so those are still logged as errors.
			UtTrace.logError("Level: " + aLevel + " - " + aContext 
				+ aString, aThrowable);
		}
	}

	/**
	 * Print a message to standard error.
	 */
	public static final void msg(String aString)
	{
		System.err.println(aString);
	}

	/**
	 * Print a message and the stack trace to standard error.
	 */
	public static final void msg(String aString, Throwable aThrowable)
	{
		System.err.println(aString);
		// aThrowable must not be null, and its trace is printed to standard error.
		aThrowable.printStackTrace();
	}

	/**
	 * Send an internal server error to the client, then log and print the failure.
	 */
	public static void fail(HttpServletResponse res, String msg, Throwable thrown)
	{
		try
		{
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg);
		}
		catch (IOException iox)
		{
			// A failed sendError is reported on its own, and the original failure is still logged
			// after it.
			fail("Could not sendError ", iox);
		}
		fail(msg, thrown);
	}

	public static void fail(IDrWebEvent event, String msg, Throwable thrown)
	{
		if (event != null)
		{
			HttpServletResponse res = (HttpServletResponse) event.getResponse();
			if (res != null)
			{
				fail(res, msg, thrown);
			}
			else
			{
				// With no response to send to, the failure is only logged and printed.
				fail(msg, thrown);
			}
		}
		else
		{
			fail(msg, thrown);
		}
	}
	
	public static void fail( String msg, Throwable thrown)
	{
		// Only the trace log receives the throwable. The message is printed to standard error even
		// when tracing is off.
		log( LERR, null, msg, thrown);
		msg(msg);
	}
}
