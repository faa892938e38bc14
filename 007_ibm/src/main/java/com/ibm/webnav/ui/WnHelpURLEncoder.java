package com.ibm.webnav.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * The path info of a help servlet URL. A help page's path info is either plain (RAW_DATA: the
 * class-path name of the page, "/com/ibm/x/page.html") or encoded: "/_rel_/path/file" (REL_DATA:
 * a page met through a relative link of another help page; data = "path/file"), "/_abs_=text"
 * (ABS_DATA: text to show as it is, URL-encoded) or "/_err_=text" (ERROR_DATA; one path segment,
 * so that the error page's relative URL "html/..." lies beside the servlet). encode gives the
 * URL of the type, data and file under a servlet URL: the help servlet sets REL_DATA with the
 * page's folder as data and its file name as BASE of a page, so that the page's relative links
 * come back to it as REL_DATA requests for files of the same folder.
 */
public class WnHelpURLEncoder
{
    private static final String[][] MARKERS = {
        {"REL_DATA", "_rel_"}, {"ABS_DATA", "_abs_"}, {"ERROR_DATA", "_err_"}};

    private String type = "RAW_DATA";
    private String data = "";
    private String file;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setFile(String file)
    {
        this.file = file;
    }

    /** Reads type and data from a path info ("/..."); null or "" is a RAW_DATA request for nothing. */
    public void decode(String pathInfo)
    {
        type = "RAW_DATA";
        data = pathInfo == null ? "" : pathInfo;
        String path = data.startsWith("/") ? data.substring(1) : data;
        for (int i = 0; i < MARKERS.length; i++)
        {
            if (path.startsWith(MARKERS[i][1] + (i == 0 ? "/" : "=")))
            {
                type = MARKERS[i][0];
                data = path.substring(MARKERS[i][1].length() + 1);
                if (!type.equals("REL_DATA"))
                {
                    try
                    {
                        data = URLDecoder.decode(data, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                    }
                }
                return;
            }
        }
    }

    /** The URL of this type, data and file under the given servlet URL. */
    public String encode(String servletPath)
    {
        StringBuffer url = new StringBuffer(servletPath);
        if (!servletPath.endsWith("/"))
            url.append('/');
        String marker = null;
        for (int i = 0; i < MARKERS.length; i++)
            if (MARKERS[i][0].equals(type))
                marker = MARKERS[i][1];
        String text = data == null ? "" : data.startsWith("/") ? data.substring(1) : data;
        if (marker == null || marker.equals("_rel_"))
        {
            if (marker != null)
                url.append(marker).append('/');
            url.append(text);
            if (file != null)
                url.append(text.length() == 0 || text.endsWith("/") ? "" : "/").append(file);
        }
        else
        {
            try
            {
                url.append(marker).append('=').append(URLEncoder.encode(text, "UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }
        return url.toString();
    }
}
