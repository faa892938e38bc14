/*
 * Shared constants for the renderer layer: logging levels and toggles, action codes and their
 * string prefixes, submit modes, alignment and date-format names, client OS codes, device and
 * markup keys, refresh intervals, and request and attribute names. Classes implement the
 * interface, as DrListModel does, so they can use these names without qualification. The trace
 * flags are read once, when the interface is initialized, so they keep whatever the trace settings
 * were at that moment.
 */
package com.ibm.mdr;

import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnUser;

import java.util.Locale;

public interface IDrDefines {
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

        // LOGGING TOGGLES
        public final static boolean LOG = true;                 // log or not

        /**
         * The numbers do not follow the order of the names: info 1, diagnostic 2, warning 4,
         * verbose 5, moderate 6, high 7, error 8. DrLargeTableModel, for example, logs failures at
         * LWARN and moderate diagnostics at LDIAGM.
         */
        public final static int LINFO = 1;                      // level to log info messages
        public final static int LDIAG = 2;                      // level to log diagnostic messages
        public final static int LDIAGH = 7;                      // level to log high diagnostic messages
        public final static int LDIAGM = 6;                      // level to log moderate diagnostic messages
        public final static int LVERBOSE = 5;                      // level to log verbose diagnostic messages
        public final static int LWARN = 4;                      // level to log warnings
        public final static int LERR = 8;                   // level to log error messages

        /**
         * ISDIAGHON, ISDIAGMON and ISDIAGVERBOSEON all read the same diagnostic-trace setting, so
         * they are always equal. Callers test a flag before building a message, as
         * DrLargeTableModel does with ISDIAGMON, so no string is concatenated while tracing is
         * off.
         */
        public final static boolean ISDIAGHON = UtTrace.isDiagnosticTraceEnabled();
        public final static boolean ISDIAGMON = UtTrace.isDiagnosticTraceEnabled();   
        public final static boolean ISDIAGVERBOSEON = UtTrace.isDiagnosticTraceEnabled();
        public final static boolean ISWARNON = UtTrace.isWarningTraceEnabled();   
        public final static boolean ISERRON = UtTrace.isErrorTraceEnabled();   
        
	// DR log toggles
	public final static boolean LOG_SAX = true;
	/**
	 * Each toggle is a compile-time constant, so its value is inlined into the classes that test
	 * it, and a change takes effect only after those classes are recompiled.
	 */
	public final static boolean LOG_SERVLET = true;
	public final static boolean LOG_PORTLET = true;
	public final static boolean LOG_TM = true;
	public final static boolean LOG_USER = true;
	public final static boolean LOG_STATE_MGR = true;
	public final static boolean LOG_BEANS = true;
	public final static boolean LOG_IMAGE_SERVLET = true;
	public final static boolean LOG_AUDIO_SERVLET = true;
	public final static boolean LOG_UI = true;
	public final static boolean LOG_RENDERER = true;
	public final static boolean LOG_WEB_CONSOLE = true;
	public final static boolean LOG_HTML = true;
	public final static boolean LOG_GUI_BUILDER = true;
	public final static boolean LOG_HELP_SERVLET = true;
	public final static boolean LOG_ERROR_SERVLET = true;
	public final static boolean LOG_PS = true;
	public final static boolean LOG_MED = true;
	public final static boolean LOG_CRE = true;
	public final static boolean LOG_LAY = true;
	public final static boolean LOG_UPD = true;
	public final static boolean LOG_MDR = true;
	public final static boolean LOG_TABLE = true;

	// General constants
	public final static String NIL = "";
	public final static String SPACER = "";
	/**
	 * The string holds only the body of the declaration, without the surrounding markup
	 * delimiters.
	 */
	public final static String DOCTYPE = "HTML PUBLIC \"-//W3C//DTD HTML 3.2 Final//EN\"";
	public final static String TRUE = "TRUE";
	public final static String FALSE = "FALSE";
	public final static boolean TOP_CAPTIONS = true;
	public final static int DEFAULT_MAXLENGTH = 10;
	public final static int COMBO_CUTOFF = 4;
	public final static int TABSIZE = 16;
	public final static int DEFAULT_INPUT_SIZE = 20;

	// Action types
	public final static int NO_ACTION = 0;
	/**
	 * The action codes run from 0 to 8. String prefixes follow for codes 0 through 6 only;
	 * save-only and client-refresh have none.
	 */
	public final static int NAV_ACTION = 1;
	public final static int SUBMIT_ACTION = 2;
	public final static int CANCEL_ACTION = 3;
	public final static int ACTION_ACTION = 4;
	public final static int OPEN_ACTION = 5;
	public final static int HELP_ACTION = 6;
	public final static int SAVE_ONLY_ACTION = 7;
	public final static int CLIENT_REFRESH_ACTION = 8;


	public final static String NO_ACTION_STR = "no_";
	public final static String NAV_ACTION_STR = "nav_";
	public final static String SUBMIT_ACTION_STR = "sub_";
	public final static String CANCEL_ACTION_STR = "can_";
	public final static String ACTION_ACTION_STR = "act_";
	public final static String OPEN_ACTION_STR = "opn_";
	public final static String HELP_ACTION_STR = "hlp_";

	// sync types
	public final static int SYNC = 10;
	public final static int FIRE_EVENT = 20;

	// Other WN constants
	public final static String WN_REMOVEABLE_INPUT = "WnRemoveableInput";
	public final static String USER_GENERATED_EVENT = "WnUGE";
	public final static String WN_RENDERER = "WnRenderer";
	public final static String WN_RENDERER_CONTAINER = "WnRendererContainer";
	public final static String WN_PROXY = "WnProxy";
	public final static String WN_TRANSACTION = "WnTransaction";
	public final static String WN_SPAWN = "WnSpawn";
	public final static String INFINITE_SPAWN = "infinite";
	public final static String WN_REFRESH = "WnRefresh";
        public final static String WN_NOEVENT = "WnNoEvent";

	// alignment
	public final static String ALIGN_TOP = "top";
	public final static String ALIGN_MIDDLE = "middle";
	public final static String ALIGN_BOTTOM = "bottom";

	public final static String ALIGN_LEFT = "left";
	public final static String ALIGN_RIGHT = "right";
	/**
	 * ALIGN_NONE is null, so calling a method on it throws NullPointerException; test for it with
	 * a null check rather than equals.
	 */
	public final static String ALIGN_NONE = null;

	// date strings
	public final static String FORMAT_SHORT = "short";
	public final static String FORMAT_MEDIUM = "medium";
	public final static String FORMAT_LONG = "long";
	public final static String FORMAT_FULL = "full";

	// static, single user ID
	public final static WnUser wnStaticUser = new WnUser(Locale.getDefault(), "GenericStaticServletUser");

	// type of client OS
	public final static int UNKNOWN = 0;
    /**
     * The client OS codes run from 0 for unknown to 9, with no gaps.
     */
    public final static int WIN95 = 1;
    public final static int WIN98 = 2;
    public final static int WINME = 3;
    public final static int WINNT = 4;
    public final static int WIN2K = 5;
    public final static int OS2 = 6;
    public final static int AIX = 7;
    public final static int SOLARIS = 8;
    public final static int LINUX = 9;

    // defaults for host & port
    public final static String DEFAULT_HOSTADDRESS = "127.0.0.1";
    /**
     * The port is kept as a string, not an int, so it must be parsed before any numeric use.
     */
    public final static String DEFAULT_HOSTPORT = "8080";

    public final static String INVOKE_WNSERVLET_FILENAME = "invokeWnServlet.html";

    public final static String FONT_BOLD = "BOLD";

    // client side refresh
    public final static String REFRESH_INTERVAL = "REFRESHINTERVAL";
    public final static String WN_CLIENT_REFRESH = "WnCliRefresh";
    /**
     * The default of 30000 is above the minimum of 5000. The disable value of -1 lies below the
     * minimum, so it cannot be mistaken for a real interval.
     */
    public final static long DEFAULT_REFRESHINTERVAL = 30000L;
    public final static long MIN_REFRESHINTERVAL = 5000L;
    public final static long DISABLE_REFRESHINTERVAL = -1L;

    // device handling
    public final static String DESKTOP_DEVICE = "Dt";
    public final static String PPC_DEVICE = "Ppc";
    public final static String DR_DEVICE = "DrDevice";

    // markup constants
    public final static String HTML40_MARKUP = "H4";
    public final static String WAP20_MARKUP = "Wap2";

    // renderer keys
    public final static String RENDERER_EXCLUDE_KEY = "EXCLUDEKEY";

    // internal submit values
    public final static int SUBMIT_UNKNOWN = -1;
    /**
     * These are the values passed to the renderer's submit type; DrLargeTableModel sets SUBMIT_ALL
     * before it queues a table data event.
     */
    public final static int SUBMIT_PARTIAL = 0;
    public final static int SUBMIT_ALL = 1;
    public final static int SUBMIT_NONE = 2;
    public final static int SUBMIT_CLEAR = 3;

    // different ways of submitting various elements
    public final static int SUBMIT_TREE_SPECIFIC = 0;

    // different ways of submitting various elements
    public final static int SUBMIT_TABLE_SPECIFIC = 0;
    /**
     * The tree, table and progress-bar codes form their own sets of values and reuse 0, so their
     * meaning depends on the element being submitted.
     */
    public final static int SUBMIT_LARGE_TABLE = 1;

    public final static int SUBMIT_PROGRESSBAR = 0;

    // button submit situations
    public final static int SUBMIT_BUTTON_ACTION = 0;
    public final static int SUBMIT_BUTTON_CANCEL = 3;
    /**
     * COMPLETE and NEXT share the value 1, so a receiver cannot tell them apart by the number
     * alone.
     */
    public final static int SUBMIT_BUTTON_COMPLETE = 1;
    public final static int SUBMIT_BUTTON_NEXT = 1;
    public final static int SUBMIT_BUTTON_PREVIOUS = 2;

    /**
     * The tab and page-switcher values overlap the button values, so the element type decides what
     * each number means.
     */
    public final static int SUBMIT_TAB_SELECTED = 1;

    public final static int SUBMIT_PAGE_SWITCHER = 2;

    // html attribute names for help and info
    public final static String WN_HELPSET_NAME = "WnHelpSetName";
    public final static String WN_HELPID_NAME = "WnHelpIdName";
    public final static String WN_HTML_NAME = "WnHtmlName";
    public final static String WN_LOCALE_NAME = "WnLocaleName";
    
    // button names
    public final static String WN_OK_BUTTON_NAME = "WnOkButton";
    public final static String WN_CANCEL_BUTTON_NAME = "WnCancelButton";
    
    //auiml.inline.dtd
    public final static String INLINE_DTD_PROPERTY = "auiml.inline.dtd";
    
    /**
     * Short id strings for an element's image, audio, action, caption, error, value and example
     * parts.
     */
    public final static String ID_IMAGE = "image";
    public final static String ID_AUDIO = "audio";
    public final static String ID_ACTION = "action";
    public final static String ID_CAPTION = "caption";
    public final static String ID_ERROR = "error";
    public final static String ID_VALUE = "value";
    public final static String ID_EXAMPLE = "example";
    
}
