package com.ibm.webnav.servlet;

import com.ibm.mdr.DrHttpRequestDecoder;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.ua.web.UaHelp;
import com.ibm.ps.ua.web.UaHelpView;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WPage;
import com.ibm.ps.wcl.core.frame.WFrame;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WFramesetLayout;
import com.ibm.ps.wcl.core.markup.WHyperlink;
import com.ibm.ps.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.ps.wcl.core.renderer.IRendererInfo;
import com.ibm.ps.wcl.core.renderer.RendererException;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.renderer.output.IDocumentOutput;
import com.ibm.ps.wcl.core.renderer.output.IOutput;
import com.ibm.ps.wcl.core.resource.ResourceLoader;
import com.ibm.ps.wcl.core.skin.DefaultSkinManager;
import com.ibm.ps.wcl.core.trigger.FrameReloadManager;
import com.ibm.ps.wcl.core.trigger.IResult;
import com.ibm.ps.wcl.core.trigger.RequestNotHandledException;
import com.ibm.ps.wcl.core.trigger.TriggerException;
import com.ibm.ps.wcl.core.trigger.TriggerManager;
import com.ibm.webnav.ui.WnHelpURLEncoder;
import com.ibm.webnav.ui.WnMriKeys;
import com.ibm.webnav.ui.WnUser;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.help.HelpSet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This servlet class uses the JavaHelp API to bring up a JavaHelp window and display it
 * in a browser or a listener.
 *
 */
public class DrUaHelpServlet extends HttpServlet implements IDrDefines, WnMriKeys
{

	/**
	 * Prefix for every log message written by this class.
	 */
	private static final String CLAS = "DrUaHelpServlet";
	
	/**
	 * These fields live on the one servlet instance, so every request and every session shares
	 * them.
	 */
	private ServletContext servletContext = null;
	/**
	 * Stays null if building the factory fails in init; the failure is only logged.
	 */
	private DefaultRendererFactory rendererFactory = null;
	private ResourceLoader resourceLoader = null;	 
	private DefaultSkinManager skinManager = null;
	private FrameReloadManager frameReloadManager = null;
	private TriggerManager triggerManager = null;
	
	/**
	 * The same markup name is used for the factory hint in init and for the per-request renderer
	 * info.
	 */
	private String markup = "html";
	/**
	 * Set from the first request that finds no trigger manager, and kept for the life of the
	 * servlet.
	 */
	private String originalUrl = null;
	private String urlBase = null;
	/**
	 * Set with the trigger manager on the first request; doGet works on its own local copy, which
	 * the HTML branch points at the context root instead of /help/.
	 */
	private String helpUrl = null;
	
	/**
	 * initialization required for the servlet in order to properly 
	 * and complete access to the main servlet context.
	 */

	public void init(ServletConfig config)
		{
		// The renderer factory is built before super.init, and each step fails on its own: a
		// failure is logged and init carries on.
		try
			{
				// put together the IRendererInfo
				IRendererInfo [] hints = new IRendererInfo[1];
				// A single hint that names only the markup; the other renderer details come per
				// request in doGet.
				hints[0] = new RendererInfo( markup, null, null, null, null );
				rendererFactory = new DefaultRendererFactory(hints, true);
			}
		catch(RendererException re)
			{
				DrLog.log(
					LERR,
					null,
					CLAS + "when initializing renderer info",
					re);
				re.printStackTrace();
			}

		try
			{
				// A failure here is logged and swallowed, which leaves servletContext null for
				// later requests.
				super.init(config);
				servletContext = config.getServletContext();
			}
		catch (Exception e)
			{
				DrLog.log(
					LERR,
					null,
					CLAS + "when calling super.init",
					e);
				e.printStackTrace();
			}
		}
		
	/**
	 * Three outcomes: requests missing a help parameter go to the trigger manager, a help set that
	 * loads is shown through UaHelpView, and otherwise the HTML file is framed for Ppc devices or
	 * redirected to.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
		{
			if(ISDIAGHON)
				{
					DrLog.log(
					LDIAGH,
					null,
					CLAS + ".doGet()");
				}
				
			// debugging help set variable
			boolean isThereHelp = false;
			boolean isHelpSet = false;
			boolean isHtml = false;
			WPage helpPage = null;
			WFramesetLayout mainFrameset_ = null;
			WFrame bannerFrame_ = null;
			WFrame workAreaFrame_ = null;
			WFramesetLayout workAreaFrameset_ = null;
			
			// get the session object for this user
			HttpSession session = request.getSession(true);

			// check if the triggerManager is set
			if(triggerManager == null)
				{
					// The trigger manager, resource loader, skin and reload managers are made
					// once, from the URI of the first request, and reused for all later ones.
					originalUrl = request.getRequestURI();
					helpUrl = ((ServletRequest)request).getScheme() + "://" +
						((ServletRequest)request).getServerName() + ":" +
						((ServletRequest)request).getServerPort() +
						request.getContextPath() +"/help/";
					triggerManager = new TriggerManager(originalUrl);
					resourceLoader = new ResourceLoader(triggerManager);
					skinManager = new DefaultSkinManager();
					frameReloadManager = new FrameReloadManager();
				}
			
			// get the entire url for the help
			String helpUrl = ((ServletRequest)request).getScheme() + "://" +
				((ServletRequest)request).getServerName() + ":" +
				((ServletRequest)request).getServerPort() +
				request.getContextPath() +"/help/";
			
			// debugging statements
			if (ISDIAGMON)
				{
					DrLog.log(LDIAGM,
						null,
						CLAS + ".doGet() the helpUrl is " + helpUrl);
				}
				
			DrHttpRequestDecoder decoder = new DrHttpRequestDecoder( request, true );
			
			// read in all the key's parameters
			Hashtable hash = decoder.getKeyValues();
			Enumeration enumeration = hash.keys();

			// The key enumeration is only walked for diagnostics and is not used again.
			if(ISDIAGMON)
				{
					String sKey = null;
					// loop through all the keys
					while(enumeration.hasMoreElements())
						{
							sKey = (String) enumeration.nextElement();
							DrLog.log(
								LDIAGM,
								null,
								CLAS + ".doGet()"
									+ "  "
									+ sKey
									+ ":"
									+ hash.get(sKey));					
						}
				}
				
			// A help request is complete only when help set, help id and HTML name are all
			// present.
			String helpSetName = (String) hash.get("WnHelpSetName");
			String helpid = (String) hash.get("WnHelpIdName");
			String htmlName = (String) hash.get("WnHtmlName");
			String localeName = (String) hash.get("WnLocaleName");
			String rendererNumber = (String) hash.get("WnRenderer");
			String rendererType = (String) hash.get("DrDevice");
			
			// The user context of the session; its factory creator picks the renderer info. A new or
			// expired session has none: a dummy user of the request's locale, as in WnHelpServlet.
			WnUser user = (WnUser)session.getAttribute("WnUserContext");
			if(user == null)
				user = new WnUser("dummy", request.getLocale(), null);
			
			RenderingContext rc =
					new RenderingContext(
						request,
						response,
						rendererFactory,
						triggerManager,
						skinManager,
						resourceLoader,
						frameReloadManager,
						null,
						servletContext);
			if(user.getFactoryCreatorName().equals("com.ibm.mdr.DrHtml40PPCFactoryCreator"))
				{
					// this is the case only for the iPAQ
					rc.setRendererInfo(new RendererInfo( markup, "0", "?", "0", "ppc" ) );
				}
			else
				{
					// all other cases but the iPAQ
					rc.setRendererInfo(new RendererInfo( markup, "0", "?", "0", "?" ) );				
				}

			TriggerContext tc =
					new TriggerContext(
						request,
						triggerManager,
						frameReloadManager,
						null,
						servletContext);
			
			// localeName is read as language_country: "en_US" gives Locale("en", "us"), and Locale
			// upper-cases the country, so getCountry() returns "US".
			Locale locale = null;
			if(localeName != null)
				{
					// get the country and locale
					StringTokenizer st = new StringTokenizer(localeName, "_");

					// the order is in en_US format; "en_" (a locale without a country) gives no country
					String sLang = st.nextToken().toLowerCase();
					String sCountry = st.hasMoreTokens() ? st.nextToken().toLowerCase() : "";

					// set up the locale object
					locale = new Locale(sLang, sCountry);
					
					if( ISDIAGMON )
						{
							DrLog.log(
								LDIAGM,
								null,
								CLAS + ".doGet()"
									+ " the locale lang is "
									+ sLang
									+ " the locale country is "
									+ sCountry);
						}
				}
				
				
			// For example, a later request from components on an already rendered help page, which
			// carries none of these names.
			if( helpSetName == null || helpid == null || htmlName == null)
				{
					// not a complete help request, so let the trigger manager handle it
					try
						{
								IResult result =
									triggerManager.handleRequest(tc, rc);
							
								// A null result means nothing is written to the response.
								if (result != null)
									{
										try
											{
												IOutput output = result.getOutput(rc);
												if (output instanceof IDocumentOutput)
													{
														response.setContentType("text/html");
														java.io.Writer respOut =
															response.getWriter();
														((IDocumentOutput) output).serializeDocument(respOut);
													}
											}
										catch (IOException ex)
											{
												DrLog.log(
													LERR,
													null,
													CLAS + ".doGet() an IOException when trigger manager handles the request",
													ex);
												ex.printStackTrace();
												// Only I/O failures reach the container; other
												// rendering errors are logged and leave the response
												// empty.
												throw (ex);
											}
										catch (Exception ex)
											{
												DrLog.log(
													LERR,
													null,
													CLAS + ".doGet() an Exception when trigger manager handles the request",
													ex);
												ex.printStackTrace();
											}
									}
						}
					catch (TriggerException te)
						{
							DrLog.log(
								LERR,
								null,
								CLAS + ".doGet() a TriggerException when trigger manager handles the request",
								te);
							te.printStackTrace();
							throw new ServletException(te.getMessage(), te);
						}
					catch (RequestNotHandledException rnhe)
						{
							DrLog.log(
							LERR,
							null,
							CLAS + ".doGet() a RequestNotHandledException when trigger manager handles the request",
							rnhe);
							rnhe.printStackTrace();
							throw new ServletException(rnhe.getMessage(), rnhe);
						}
				}
			else
				{
					// fix the helpsetname for usage directly within the JavaHelp
					if( helpSetName!= null )
						{
							// replace the '_' with '/' and drop the extension
							helpSetName = helpSetName.replace('_', '/');
							int index = helpSetName.indexOf(".");
							helpSetName = helpSetName.substring(0, index);

							if( ISDIAGMON )
								{
									DrLog.log(
										LDIAGM,
										null,
										CLAS + ".doGet()"
											+ " the name of my help set w/out .hs is "
											+ helpSetName);
								}

							// make a url for the help set
							String helpSetNameToSearch = null;
							HelpSet helpset = null;
							String helpSetUrl = null;
							URL uri = null;
							// first try the file name plus locale language plus locale country
							// then the locale language
							// then no locale info at all
							for(int i = 0; i < 3; i++)
								{
									try
										{
											// build the name to search for the help set
											if(i == 0)
												helpSetNameToSearch = helpSetName + "_" + locale.getLanguage() + "_" + locale.getCountry() + ".hs";									
											if(i == 1)
												helpSetNameToSearch = helpSetName + "_" + locale.getLanguage() + ".hs";
											if(i == 2)
												helpSetNameToSearch = helpSetName + ".hs";

											// the help set has to stay below the help folder
											if(!isInsideHelpFolder(helpSetNameToSearch))
												continue;
										
											if( ISDIAGVERBOSEON )
												{
													DrLog.log(
														LDIAG,
														null,
														CLAS + ".doGet()"
															+ " trying this name "
															+ helpSetNameToSearch);
												}

											// Help sets are read through the servlet context from
											// the /help/ folder of this web application.
											helpSetUrl = helpUrl + helpSetNameToSearch;

											if( ISDIAGVERBOSEON )
												{
													DrLog.log(
														LDIAG,
														null,
														CLAS + ".doGet()"
															+ " trying this is the url for the helpset "
															+ helpSetUrl);
												}

											uri = servletContext.getResource("/help/" + helpSetNameToSearch);
											if(uri == null)
												continue;

											if( ISDIAGVERBOSEON )
												{
													DrLog.log(
														LDIAG,
														null,
														CLAS + ".doGet()"
															+ " this is the url object going to be passed in "
															+ uri);
												}

											// JavaHelp throws when the help set cannot be read;
											// the catch below logs it and the loop moves on to the
											// next name.
											helpset = new HelpSet(null, uri);

											// if the helpset if null update the counter
											// and try again
											if(helpset == null)
												continue;
											
											// exit out since the help has been found
											break;
										}
									catch(Exception e)
										{
											if (ISDIAGHON)
												{
													DrLog.log(
														LDIAGH,
														null,
														CLAS + ".doGet()"
															+ " an exception while trying to create the help set wthi the the following name "
															+ helpSetNameToSearch,
														e);
												}
										}
								}
							if( ISDIAGMON )
								{
									DrLog.log(
										LDIAGM,
										null,
										CLAS + ".doGet()"
											+ " the helpset found is "
											+ helpset );
								}
								
							// If all three names fail, helpset stays null and the HTML file is
							// used instead.
							if(helpset != null)
								{
									if( ISDIAGMON )
										{
											DrLog.log(
												LDIAGM,
												null,
												CLAS + ".doGet()"
													+ " trying to load the folowing helpset is "
													+ helpset.getHelpSetURL());
										}

									// Made again whenever the request finds a different help set
									// than the one stored in the session; otherwise the stored
									// object is reused.
									UaHelp uaHelp = (UaHelp) session.getAttribute("UaHelp");
									boolean newHelpSet = !helpSetNameToSearch.equals(session.getAttribute("UaHelpSetName"));
									if (null == uaHelp || newHelpSet)
										{

											uaHelp = new UaHelp(helpset);
											session.setAttribute("UaHelp", uaHelp);
											session.setAttribute("UaHelpSetName", helpSetNameToSearch);
										}

									if( ISDIAGMON )
										{
											DrLog.log(
												LDIAGM,
												null,
												CLAS
													+ ".doGet()"
													+ " the url of the help contents is "
													+ uaHelp.getCurrentHelpUrl());
										}

									UaHelpView helpview = (UaHelpView) session.getAttribute("UaHelpView");
									if (null == helpview || newHelpSet)
										{
											// Registered with the shared reload manager only when
											// the view is created for the session's help set.
											helpview = new UaHelpView(uaHelp, frameReloadManager);
											frameReloadManager.registerFrameReloadable(helpview);
											session.setAttribute("UaHelpView", helpview);
										}
		
									// ADD the helpview to the page
									// put together the page from scratch here
									if( rendererType.equals("Ppc") )
										{
											helpPage = new WPage("Help Window");
											// Two rows: a 20-pixel banner, then the rest for the
											// work area.
											mainFrameset_ = new WFramesetLayout(new String[] {"20", "*"}, new String[0]);
											mainFrameset_.setFrameBorder("0");
											helpPage.add(mainFrameset_);
						
											// set up the URL
											String returnURL = ((ServletRequest)request).getScheme() + "://" +
												((ServletRequest)request).getServerName() + ":" +
												((ServletRequest)request).getServerPort() +
												request.getContextPath() +
												"/WnServlet?WnNoEvent=true&WnRefresh=true&WnRenderer=" +
												rendererNumber;
						
											// make up a WPage for the banner with a simple layout
											WPage bannerPage = new WPage();
						
											// create the horizontal layout for the banner
											WBoxLayout box = new WBoxLayout();
											box.setGap(1);
											box.setOrientation("horizontal");

											// setup the hyper link
											WHyperlink backup = new WHyperlink();
											backup.setURL(returnURL);
											backup.setTarget( "_top" );
											// get the go back message
											String message = user.getString("com.ibm.webnav.ui.WnNewMRI", "079");
											backup.setText( message );
							
											// add the hyper link to the layout
											box.add(backup);
											box.setAlignment(backup, "right");
						
											// add the layout to the banner page
											bannerPage.add(box);
						
											// set up the banner frame with no borders
											bannerFrame_ = new WFrame(bannerPage);
											bannerFrame_.setBorderShown(false);
											mainFrameset_.add(bannerFrame_);

											// initially put up a WFrameset layout and set its vals to 100% and 0%
											workAreaFrameset_ = new WFramesetLayout(new String[] {}, new String[] {"100%", "0"});
											workAreaFrameset_.setFrameBorder( "0" );

											// add it to the main frame set
											WPage workAreaPage = new WPage();
											workAreaPage.add(workAreaFrameset_);

											// wrap the work area page in a frame
											workAreaFrame_ = new WFrame(workAreaPage);
											// Registering the frame under this ID lets the reload
											// manager refresh the work area on its own.
											workAreaFrame_.setID("samplesWorkAreaFrame");
											frameReloadManager.registerFrameReloadable(workAreaFrame_);
											mainFrameset_.add(workAreaFrame_);

											workAreaFrameset_.add(helpview);
											
											mainFrameset_.setVisible(true);								
										}										
									else
										{
											//If HelpView then always want the 'full width' or the same as what a user
											//sees in the work area without the banner frame.
											helpPage = new WPage("Help Window");
											WFramesetLayout frameset = new WFramesetLayout();
											frameset.setColumns( new String[] { "100%", "0" } );
											
											// add in the help and show it
											frameset.add(helpview);
											helpPage.add(frameset);
											helpview.setVisible(true);
										}
										
									isThereHelp = true;
									isHelpSet = true;
								}
							else
								{
									// there is no help set in this case
									isThereHelp = false;
									isHelpSet = false;
								}
						}
					else
						{
							isThereHelp = false;
							isHelpSet = false;
						}

					////////////////////////////////////////////////////////////////
					// check to see if a helpset was not found
					if( isHelpSet == false)
						{
							// there is no help set so we use the old method of a bunch of html files
							if( ISDIAGMON )
								{
									DrLog.log(
										LDIAGM,
										null,
										CLAS + ".doGet()"
											+ " no helpset so trying to find the html file is "
											+ htmlName);
								}
								
							if( htmlName != null )
								{
									// replace the '_' with '/'
									htmlName = htmlName.replace('_', '/');

									// use the help url encoder to build the url of the html file
									String sURL = null;
									isThereHelp = true;
									isHtml = true;
				
										WnHelpURLEncoder encoder = new WnHelpURLEncoder();
										encoder.setType("RAW_DATA");
										encoder.setData(htmlName);	

										sURL = encoder.encode( "WnHelpServlet" );

									// build the url from the context path
										helpUrl = ((ServletRequest)request).getScheme() + "://" +
										((ServletRequest)request).getServerName() + ":" +
										((ServletRequest)request).getServerPort() +
										request.getContextPath() +"/";
									sURL = helpUrl + sURL;
								
									// Ppc devices get a framed page that wraps the HTML URL; all
									// other devices are redirected and no page body is written.
									if( rendererType.equals("Ppc") )
										{
										// put together the page from scratch here
										helpPage = new WPage("Help Window");
										mainFrameset_ = new WFramesetLayout(new String[] {"20", "*"}, new String[0]);
										mainFrameset_.setFrameBorder("0");
										helpPage.add(mainFrameset_);
					
										// set up the URL
										String returnURL = ((ServletRequest)request).getScheme() + "://" +
											((ServletRequest)request).getServerName() + ":" +
											((ServletRequest)request).getServerPort() +
											request.getContextPath() +
											"/WnServlet?WnNoEvent=true&WnRefresh=true&WnRenderer=" +
											rendererNumber;
					
										// make up a WPage for the banner
										WPage bannerPage = new WPage();

										// setup the hyper link
										WHyperlink backup = new WHyperlink();
										backup.setURL(returnURL);
										backup.setTarget( "_top" );
										// get the go back message
										String message = user.getString("com.ibm.webnav.ui.WnNewMRI", "079");
										backup.setText( message );
							
										// add the hyper link to the banner page
										bannerPage.add(backup);
					
										// set up the banner frame
										bannerFrame_ = new WFrame(bannerPage);
										mainFrameset_.add(bannerFrame_);

										// once the html help is found everything should work
										workAreaFrame_ = new WFrame(sURL);
										workAreaFrame_.setID("samplesWorkAreaFrame");
										frameReloadManager.registerFrameReloadable(workAreaFrame_);
										mainFrameset_.add(workAreaFrame_);
									
										mainFrameset_.setVisible(true);										
										
										}
									else
										{
										if( ISDIAGMON )
											{
												DrLog.log(
													LDIAGM,
													null,
													CLAS + ".doGet()"
													+ " redirecting help to this url "
													+ sURL);
											}
					
										// redirect to the html help
										response.sendRedirect(sURL);										
										}
									
									// From here on isHelpSet means a page was built and must be
									// written; it stays false after a redirect, so nothing is
									// written after sendRedirect.
									if( rendererType.equals("Ppc") )
										{
										isHelpSet = true;
										}
									
								}
							else
								{
									isThereHelp = false;
									isHtml = false;
								}

						}

					if(isHelpSet)
						{
							try
								{
									IOutput output = helpPage.getOutput(rc);
									if (output instanceof IDocumentOutput)
										{
											response.setContentType("text/html");
											java.io.Writer respOut =
												response.getWriter();
											((IDocumentOutput) output).serializeDocument(respOut);
										}
								}
							catch (IOException ex)
								{
									DrLog.log(
										LERR,
										null,
										CLAS + ".doGet() an IOException while trying out hte helpset",
										ex);
									ex.printStackTrace();
									// As in the trigger path, only I/O failures are rethrown.
									throw (ex);
								}
							catch (Exception ex)
								{
									DrLog.log(
										LERR,
										null,
										CLAS + ".doGet() an Exception while trying out hte helpset",
										ex);
									ex.printStackTrace();
								}	
						}
				}

		}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
		{
			// Both methods read parameters the same way through the request decoder.
			doGet(request, response);
		}

	/**
	 * Rejects any name with a ".." segment in either its raw or its URL-decoded form. Backslashes
	 * count as separators and segments are trimmed, so "a/%2e%2e/b.hs" and "a\ .. \b.hs" are both
	 * rejected. A name that fails to decode is rejected too.
	 */
	private static boolean isInsideHelpFolder(String name)
		{
			String decoded;
			try
				{
					decoded = URLDecoder.decode(name, "UTF-8");
				}
			catch (Exception e)
				{
					return false;
				}
			String[] paths = new String[] { name, decoded };
			for (int p = 0; p < paths.length; p++)
				{
					String[] segments = paths[p].replace('\\', '/').split("/");
					for (int s = 0; s < segments.length; s++)
						{
							if (segments[s].trim().equals(".."))
								return false;
						}
				}
			return true;
		}
}
