package com.ibm.mdr;

import com.ibm.aui.Renderer;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererException;

import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

/**
 * The DrPreviewRendererFactory class is derived from DrRendererFactory and creates preview renderers.
 * @see com.ibm.aui.RendererFactory
 */
public class DrPreviewRendererFactory extends DrRendererFactory
{
	private DrRendererManager rendererManager = null;
	private static String CLAS = "DrPreviewRendererFactory";
	private static final boolean DEBUG = false;
        /**
         * This is the default creator class name passed to createRendererPreview. Subclasses may
         * change the protected factoryCreator.
         */
        private static final String FACTORY_CREATOR = "com.ibm.mdr.DrHtml40DskFactoryCreator";
        protected String factoryCreator = FACTORY_CREATOR;


	/**
	 * - APD markup & device constructor
	 *
	 * @param  type_markup [In]   - string containing the markup type
	 * @param  type_device [In]   - string containing the device type
	 */
	public DrPreviewRendererFactory(String type_markup, String type_device)
	{
		super(type_markup, type_device);
	}

	/**
	 * Unlike the other constructor, this passes no markup or device type to the superclass.
	 */
	public DrPreviewRendererFactory(){}

	/**
	 * Create a preview renderer
	 * @param dataDef [In] - Reader object used for reading the data definition
         * @param presDef [In | NULL] - Reader object used for reading the presentation definition file
         * @param dataGroupName [In | NULL] - name of the current container displayed data group
         * @param locale [In | NULL] - a reference to the locale object for the current user
         * @param rendererContainer [In | NULL] - a reference to the renderer container owner
         * @param applicationParms [In | NULL] - name/value pairs passed in by user
         * @return [Renderer] - the created renderer
         * @exception RendererException  - process request was not handled properly
	 */
        public Renderer createRenderer (Reader dataDef, Reader presDef, String dataGroupName, Locale locale,
                                        RendererContainer rendererContainer, Properties applicationParms)
                                        throws RendererException
        {

                // Every renderer is built on the preview path, using the factoryCreator value
                // current at call time.
                return super.createRendererPreview(dataDef, presDef, dataGroupName, locale, rendererContainer, applicationParms, factoryCreator);
        }


} // End of com.ibm.mdr.DrPreviewRendererFactory
