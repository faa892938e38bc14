/*
 * Supplies the Spanish (Spain) text for the LDAP configuration wizard: its window title, buttons,
 * panel directions, help text, warnings and summary lines. The text sits in one static key/value
 * table. The inherited ListResourceBundle lookup reads that table through getContents. The string
 * method wraps getString so that a missing key gives a placeholder instead of an exception. Some
 * values hold <b> markup or a %s placeholder, which the calling code has to render or fill in.
 * Others end in a space or a colon so that they can be joined with another value.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * LDAPGuideResourceBundle_es_ES - Spanish resource bundle for the LDAP Configuration Guide.
 *  <br>Contains all plug-in specific strings.
 */
public class LDAPGuideResourceBundle_es_ES extends ListResourceBundle
{
	/**
	 * Hands the ListResourceBundle base class the shared static table, not a copy. The base class
	 * uses it to build its key lookup. Each inner array is one pair: the key comes first and the
	 * Spanish text second. Every key is a String and every value in the table is a String, so
	 * getString can cast any entry without failing. The method is public here, which is wider than
	 * the protected access declared in ListResourceBundle, so other code can also read the whole
	 * table directly.
	 */
	public Object[][] getContents()
	{
		// The same array object is returned on every call. Editing an entry through it edits the
		// table itself, because nothing is copied.
		return contents;
	}
	
	/**
	 * string - returns the string for the specified string key
	 * @param key - the string key
	 * @return the string
	 */
	public String string(String key) {
	    // Only MissingResourceException is caught. A null key still makes getString throw
	    // NullPointerException, which goes up to the caller. A value that is not a String would
	    // throw ClassCastException, but every value in this table is a String.
	    try {
	      // getString searches this bundle's table first, then any parent bundle the resource
	      // loader linked to it. It throws MissingResourceException only when no bundle in that
	      // chain has the key. For example, string("OkButton") returns "Aceptar" and
	      // string("CancelButton") returns "Cancelar". The match is exact and case-sensitive, so
	      // "okbutton" does not find the "OkButton" entry.
	      return getString(key); 
	    } 
	    catch(MissingResourceException e) {
	      // The message puts the requested key in quotes, so it names the exact key that has no
	      // entry. Looking up a key absent from this table and every parent reports that key
	      // through CommandLineWriter.stderrln before the placeholder is returned.
	      CommandLineWriter.stderrln("*** ERROR LOADING NLS STRING WITH KEY \"" + key + "\".");
	      // The wizard keeps running and the screen shows this marker where the text would have
	      // gone, so a missing translation is visible rather than fatal. Callers get a non-null
	      // String either way. Code that compares the result against real text will see the
	      // marker, not an empty value.
	      return "<missing string>";
	    }
	}
	
	/**
	 * The contents.
	 */
	static final Object[][] contents =
	{
		/*
		 *  Frame title and general errors
		 */
		{ "LDAPFrameTitle", "Configuración de IBM Directory Server" },
		{ "NLSLookUpException", "EXCEPCIÓN - Mientras se cargaba la siguiente cadena NLSResourceLoader" },
		{ "ConfigurationMissing", "ERROR - El elemento de configuración siguiente no existe:" },
		{ "ImageMissing", "Error - No se ha podido cargar la imagen siguiente:" },
		
		/*
		 *  General Buttons
		 */
		{ "HelpButton", "Ayuda" },
		{ "StartOverButton", "Volver a empezar" },
		{ "BackButton", "Anterior" },
		{ "NextButton", "Siguiente" },
		{ "ConfigureButton", "Configurar" },
		{ "CancelButton", "Cancelar" },
		{ "OkButton", "Aceptar" },
		{ "ExitButton", "Salir" },
				
		/*
		 *  General Warning Dialogs
		 */
		{ "PasswordError1", "Las contraseñas no coinciden. " },
		{ "PasswordError2", "La contraseña de confirmación debe ser idéntica a la primera contraseña." },
		{ "PasswordException", "Los dos campos de contraseña no son idénticos o están en blanco." },
				
		/*
		 *  WelcomePanel
		 */
		{ "WelcomeTitle", "Bienvenido al programa de utilidad de configuración de IBM Directory Server" },
		{ "WelcomeMessage", "Este asistente le ayudará a configurar IBM Directory Server para el sistema principal" },
		{ "SelectConfigureMessage", "Seleccione los componentes que desea configurar:" },
		{ "SlapdCheckBoxLabel", "Establecer el nombre del administrador del directorio y la contraseña" },
		{ "WelcomeSlapdHelp", "Esta opción le permitirá definir o restablecer el Nombre distinguido (DN) y la contraseña para el administrador de directorios." },
		{ "DB2CheckBoxLabel", "Crear la base de datos de directorios DB2" },
		{ "WelcomeDB2Help", "La selección de esta opción le permite configurar la base de datos de directorios o volver a configurar la base de datos de directorios si el programa de utilidad de configuración ha detectado una." },
		{"WebServerCheckBoxLabel", "Configurar un servidor web para la administración del servidor de directorio" },
		{"WelcomeWebServerHelp", "La selección de esta opción le permite modificar un servidor web existente para dar soporte al administrador de IBM Directory Server." },	
				
		/*
		 *  Welcome Help
		 */
		{ "WelcomeHelpComponentsHeading", "Componentes" },
		{ "WelcomeHelpComponents", "Las selecciones de esta pantalla determinan qué opciones de configuración se utilizarán. Todos los componentes están seleccionados inicialmente. Si no desea configurar un componente, pulse el recuadro de selección para deseleccionar ese componente. Se debe seleccionar un mínimo de un componente. " },
		
		/*
		 *  AdminDNPanel
		 */
		{ "AdminDNTitle", "Configuración del administrador" },
		{ "AdminDNLabel", "DN de administrador:" },
		{ "GenericHelpLabel", "Ayuda para" },
		{ "AdminDNDirections1", "Entre un nuevo Nombre distinguido para el administrador de directorios y contraseña para el sistema principal" },
		{ "AdminDNDirections2", "Todos los campos son necesarios. " },
		{ "AdminDNPasswordLabel1", "Contraseña de administrador: " },
		{ "AdminDNPasswordLabel2", "Confirmar contraseña:" },
		{ "AdminDNHelp1", "El Nombre distinguido de administrador (DN) se cumplimenta de forma previa en el campo. Si no se ha definido el DN de administrador, el valor por omisión de 'cn=root' se cumplimenta por omisión. Entre la contraseña dos veces." },
		{ "AdminDNHelp2", "Se puede especificar un nuevo DN de administrador de directorios, pero debería conocer el concepto y el formato de los Nombres distinguidos antes de entrar datos en este campo." },
		{ "AdminDNHelp3", "Ejemplo: " },
		{ "AdminDNHelp4", "La contraseña debe ser una cadena de caracteres alfanuméricos y no se visualizará cuando la entre" },
		{ "AdminDNHelp5", "La contraseña de confirmación debe ser idéntica a la primera, respetando mayúsculas y minúsculas. 'ABC' NO coincide con 'abc'. " },
		{ "AdminDNHelp6", "Todos los campos son necesarios. " },
				
		/*
		 *  DB2ConfigChoicePanel
		 */
		{ "DB2ConfigChoiceTitle", "Configuración de la base de datos: Base de datos nueva o existente" },
		{ "DB2ConfigChoiceDirections1", "Los datos del directorio se almacenan en una base de datos DB2. Puede utilizar la base de datos DB2 de LDAP por omisión para el servidor de directorios o configurar el servidor de directorios para poder utilizar una base de datos existente de su propiedad." },
		{ "DB2ConfigChoiceDirections2", "Si ya hay una base de datos configurada, no se podrá acceder a los datos ya existentes después de volver a configurarla. Si desea guardar cualquier dato existente utilice el programa de utilidad db2ldif para exportar las entradas de la base de datos a un archivo LDIF." },
		{ "DB2ConfigChoiceConfiged", "Actualmente hay una base de datos configurada. " },
		{ "DB2ConfigChoiceNotConfiged", " Actualmente no hay ninguna base de datos configurada." },
		{ "DB2ConfigChoiceRadioLabel1", "Crear una base de datos LDAPDB2 por omisión" },
		{ "DB2ConfigChoiceRadioLabel2", "Utilizar mi propia base de datos DB2" },
		{ "DB2ConfigChoiceHelp1", "Puede optar por crear una nueva base de datos LDAPDB2 por omisión o utilizar su base de datos DB2 existente." },
		{ "DB2ConfigChoiceHelp2", "Si decide utilizar una base de datos existente, se pueden guardar los datos existentes mediante el mandato db2ldif" },
		{ "DB2ConfigChoiceHelp3", "<b>db2ldif -o</b> archivo_salida <b>[-s</b> subárbol<b>]</b>" },
		{ "DB2ConfigChoiceHelp4", "Si desea obtener más información sobre este mandato, consulte la ayuda en línea de <b>administración del servidor</b>: bajo <b>Programas de utilidad de línea de mandatos</b>." },
				
		/*
		 *  DB2CreateChoicePanel
		 */
		{ "DB2CreateChoiceTitle", "Configuración de la base de datos: Elegir juego de caracteres" },
		{ "DB2CreateChoiceDirections", "La base de datos DB2 por omisión se puede crear en el código de página local o en un juego de caracteres universal (UTF-8). Si piensa almacenar datos procedentes de varios conjuntos de caracteres en el directorio, puede utilizar la opción UTF-8. Consulte la guía de instalación y configuración para obtener información adicional." },
		{ "DB2CreateChoiceRadioLabel1", "Crear una base de datos DB2 Universal (UTF-8)" },
		{ "DB2CreateChoiceRadioLabel2", "Crear una base de datos DB2 con página de códigos local" },
		{ "DB2CreateChoiceCheckBoxLabel", "Crear una base de datos para el soporte al registro de cambios" },
		{ "DB2CreateChoiceHelp1", "Si selecciona <b>Crear una base de datos DB2 Universal (UTF-8)</b> podrá almacenar cualquier dato de caracteres UTF-8 en el directorio. Los clientes LDAP que se ejecutan en cualquier lugar del mundo (en cualquier idioma soportado por UTF-8) pueden acceder y realizar búsquedas en el directorio. Sin embargo, puede limitarse en muchos casos la visualización correcta por el cliente de los resultados recuperados del directorio en un idioma o juego de caracteres en particular. Si desea obtener más información, consulte la ayuda en línea de <b>administración del servidor</b>." },
		{ "DB2CreateChoiceHelp2", "Si selecciona <b>Crear una base de datos DB2 con página de códigos local</b>, se creará una base de datos con página de códigos local. Esto permitirá a los usuarios y las aplicaciones LDAP la obtención de resultados de búsquedas correctamente en su idioma nativo." },
		{ "DB2CreateChoiceHelp3", "Si selecciona <b>Crear una base de datos para el soporte al registro de cambios</b>, se configurará una segunda base de datos (denominada Registro de cambios). El directorio utilizará esta base de datos para registrar los cambios realizados en la base de datos principal de Directory." },
				
		/*
		 *  DB2SpecifyPanel
		 */
		{ "DB2SpecifyTitle", "Configuración de la base de datos: Especificar base de datos existente" },
		{ "DB2SpecifyDirections", "Especifique la base de datos DB2 existente que el servidor de directorios va a utilizar. El servidor de directorios también necesita permiso de administrador del sistema para la base de datos DB2. Especifique también el ID y contraseña del administrador del sistema. " },
		{ "DB2SpecifyInstanceLabel", "Instancia de base de datos" },
		{ "DB2SpecifyNameLabel", "Nombre de base de datos" },
		{ "DB2SpecifyAdminLabel", "Administrador de base de datos" },
		{ "DB2SpecifyPasswordLabel", "Contraseña de administrador de base de datos" },
		{ "DB2SpecifyHelp", "Ha optado por utilizar una base de datos DB2 existente. Será necesario proporcionar la información de cada uno de los campos en esta pantalla. Consulte la documentación de DB2 si desea obtener información sobre cómo crear bases de datos DB2." },
				
		/*
		 *  DB2LocalPanel
		 */
		{ "DB2LocationDirectionsTitle", "Configuración de la base de datos: Especificar ubicación de la base de datos" },
		{ "DB2LocationDirections1", "La base de datos de IBM Directory Server se creará en la ubicación que haya especificado. Para que se cree la base de datos satisfactoriamente, debe haber como mínimo 80 megabytes de espacio libre disponible." },
		{ "DB2LocationDirections2", "También debe tener espacio de disco adicional para acomodar el crecimiento de la base de datos conforme se vayan añadiendo entradas." },
		{ "DB2LocationBrowseButtonLabel", "Examinar..." },
		{ "DB2LocationLabel", "Ubicación de DB2:" },
		{ "DB2LocationHelp", "Seleccione la unidad donde desea ubicar la base de datos. Recuerde que debe tener como mínimo 80 megabytes de espacio disponible para la base de datos inicial y espacio adicional para cuando crezca. Asimismo, necesitará más espacio de disco duro adicional si ha seleccionado la configuración de una base de datos del registro de cambios." },
		{ "badDBlocNT", "La unidad no es válida." },
		{ "badDBlocUNIX", "El directorio no está disponible o no se ha podido crear." },
		{ "BadLocationTitle", "Ubicación DB2 no válida" },
		
		/*
		 *  WebServerChoicePanel
		 */
		{ "WebServerChoiceTitle", "Configuración de servidor web: Especificar servidor web" },
		{ "WebServerChoiceDirections1", "Seleccione el servidor web que va a configurar para la administración del servidor de directorio. Este servidor web ya debe estar instalado. " },
		{ "WebServerChoiceDirections2", "Servidor web:" },	
		{ "WebServerChoiceHelp1", "Seleccione el servidor web a configurar para la administración del servidor de directorio. Se da soporte a los siguientes servidores web:" },
		{ "WebServerChoiceHelp2", "Para los servidores Lotus, iPlanet (Netscape), Apache e IBM HTTP, se debe proporcionar el nombre completo de la vía de acceso del archivo de configuración del servidor web." },
		
		/*
		 *  WebServerConfigPanel
		 */
		{ "WebServerFileTitle", "Configuración del servidor web: Especificar el archivo de configuración" },
		{ "IBMHTTPWebServerLabel", "IBM HTTP " },
		{ "NetscapeWebServerLabel", "iPlanet (Netscape)" },
		{ "DominoWebServerLabel", "Lotus Domino " },
		{ "ApacheWebServerLabel", "Apache " },
		{ "MicrosoftIISWebServerLabel", "Microsoft Internet Information Server" },
		{ "WebServerConfigDirections", "Entre el nombre de vía de acceso completo del archivo de configuración del servidor web. Este archivo se configurará para la administración del directorio. " },
		{ "WebServerConfigHelp1", "Entre el archivo de configuración del servidor web que se tiene que actualizar con la información del directorio." },
		{ "WebServerConfigHelp2", "Pulse el botón 'Siguiente' para aceptar el valor por omisión. Pulse el botón 'Examinar' para seleccionar un archivo diferente o entre el nombre completo de la vía de acceso del archivo en el campo de entrada." },
		{ "WebServerConfigHelp3", "Este archivo ya debe existir. " },
		{ "ApacheTextFieldLabel", "Archivo de configuración del servidor web Apache:" },
		{ "DominoTextFieldLabel", "Archivo de configuración de Lotus Domino:" },
		{ "IBMHTTPTextFieldLabel", "Archivo de configuración del servidor web IBM HTTP:" },
		{ "NetscapeTextFieldLabel", "Archivo de configuración del servidor web iPlanet (Netscape):" },
		{ "defaulthostname", "nombre de sistema principal completamente cualificado" },
				
		/*
		 *  ConfigurationSummaryPanel
		 */
		{ "ConfigurationSummaryTitle", "Resumen de la configuración" },
		{ "ConfigurationSummaryHeading", "Resumen de la configuración de IBM Directory Server" },
		{ "ConfigurationSummaryDirections1", "Pulse 'Configurar' para iniciar la configuración. " },
		{ "ConfigurationSummaryDirections2", "Pulse 'Anterior' para volver atrás y cambiar valores. " },
				
		/*
		 *  ConfigurationSummaryHelp
		 */
		{ "ConfigSummaryHelp1", "En esta pantalla se presentan las selecciones actuales para su verificación. Éste es el último paso antes de que se inicie la configuración. " },
		{ "ConfigSummaryHelp2", "Pulse uno de los botones siguientes de esta pantalla:" },
		{ "StartOverButtonHelp", "Pulse 'Volver a empezar' para revisar las selecciones por orden empezando por la pantalla inicial de configuración del directorio. Puede efectuar cambios en cualesquiera de las selecciones a medida que se avanza a través de las pantallas del programa de utilidad de configuración." },
		{ "BackButtonHelp", "Pulse el botón 'Anterior' para volver a pantallas anteriores y cambiar selecciones. " },
		{ "ConfigButtonHelp", "Si las selecciones que se visualizan son correctas, pulse el botón 'Configurar' para iniciar el proceso de configuración." },
		{ "CancelButtonHelp", "Pulse 'Cancelar' para descartar todos los cambios y salir del programa de configuración del directorio. " },
				
				
		/*
		 *  ConfigurationSummary Strings 
		 */
		{ "LDAPConfigTrueSummary", "El directorio se configurará para el DN de administrador:" },
		{ "LDAPConfigFalseSummary", "La configuración del DN del administrador del directorio y la contraseña no se ha solicitado." },
		{ "DB2ConfigFalseSummary", "La configuración de DB2 no se ha solicitado. " },
		{ "DB2UTF8Summary", "Configuración de DB2 (UTF-8) solicitada para: "},
		{ "DB2LocalSummary", "Configuración de DB2 (omisión) solicitada para: "},
		{ "DB2ExistingSummary", "Configuración de DB2 (existente) solicitada para: "},
		{ "DB2DriveSummary", "Unidad local: " },
		{ "DB2InstanceSummary", "Instancia de DB2: " },
		{ "DB2NameSummary", "Base de datos DB2: " },
		{ "DB2AdminSummary", "ID de administrador de DB2: "},
		{ "DB2ChangeLogTrueSummary", "Se creará la base de datos del registro de cambios." },
		{ "DB2ChangeLogFalseSummary", "No se creará la base de datos del registro de cambios." },
		{ "WebServerConfigFalseSummary", "La configuración del servidor web no se ha solicitado. " },
		{ "WebServerTypeSummary", "Servidor web que va a configurar: "},
		{ "WebServerFilePathSummary", "Archivo de configuración que va a actualizar: " },
		{ "WebServerFileUnknownStatus", "Error: El archivo de configuración del servidor web no existe o no es legible o no se puede escribir en él." },
		{ "WebServerFileHalfConfigStatus", "Nota: Actualmente este servidor web tiene una configuración LDAP parcial." },
		{ "WebServerFileFullConfigStatus", "Nota: Actualmente este servidor web tiene una configuración LDAP completa." },
		{ "WebServerFileNoConfigStatus", "Nota: Actualmente este servidor web no tiene elementos de configuración LDAP." },
		
		/*
		 *  ConfigurationProgressPanel
		 */
		{ "ConfigurationProgressBar", "Configurando IBM Directory Server..." },
		
		/*
		 *  FinalPanel
		 */
		{ "FinalPanelTitle", "Resultados de configuración de IBM Directory Server" },
        { "FinalPanelErrorHeading", "La configuración de Directory se ha completado con errores." },
        { "FinalPanelSuccessHeading", "La configuración de Directory se ha completado sin errores." },  
		{ "FinalPanelDirections1", "Se debe reiniciar el servidor web para que los cambios surtan efecto. Utilice el siguiente URL para acceder a la administración del servidor:" },
		{ "FinalPanelDirections2", "NOTA: no se ha solicitado la configuración del servidor web de LDAP. Se debe completar la configuración del servidor web LDAP para acceder a la administración del servidor." },
		{ "FinalPanelAdminLine", "Actualización de DN de administración:" },
		{ "FinalPanelDB2Line", "Configuración de DB2:" },
		{ "FinalPanelChangeLogLine", "Configuración del registro de cambios:" },
		{ "FinalPanelWebServerLine", "Actualización de servidor web:" },
		{ "FinalPanelNotSelected", "No seleccionado" },  
		{ "FinalPanelError", "Error. El código de resultado es" },
		{ "FinalPanelSuccess", "Satisfactorio" },

		
		/*
		 *  FinalPanelHelp
		 */
		{ "FinalPanelHelp1", "Esta pantalla resume los resultados del proceso de configuración. " },
		{ "FinalPanelHelp2", "Pulse el botón 'Volver a empezar' para revisar las selecciones por orden empezando por la pantalla inicial de configuración LDAP. Puede efectuar correcciones en cualesquiera de las selecciones a medida que se avanza a través de las pantallas del programa de utilidad de configuración." },
				
		/*
		 *  ExitPanelHelp
		 */
		{ "ExitPanelDirections1", "Esta acción hará que se salga del programa de configuración de IBM Directory Server sin realizar ningún cambio. Se perderán todas las selecciones. " },
		{ "ExitPanelDirections2", "Pulse 'Anterior' para volver al panel anterior. " },
		{ "ExitPanelDirections3", "Pulse 'Salir' para cancelar la configuración. " },
				
		/*
		 *  Warnings for Buttons
		 */
		{ "DB2SpecifyWarning1", "Se ha dejado una entrada de campo en blanco." },
		{ "DB2SpecifyWarning2", "Se deben completar todos los campos antes de continuar." },
		{ "WebServerWarning1", "No se ha podido encontrar el archivo especificado. " },
		{ "WebServerWarning2", "Nombre de archivo: " },
		{ "WebServerWarning3", "Entre el nombre de un archivo existente. " },
		{ "WebServerWarning4", "Utilice el botón 'Examinar' para localizar el archivo correcto. " },
		{ "ProgressWarning", "El botón de 'Cancelar' sólo cierra esta ventana." },
                { "NoConfigWarningTitle", "No se ha seleccionado ningún componente"},
                { "NoConfigWarning1", "No se ha seleccionado ningún componente para la configuración. "},
                { "NoConfigWarning2", "Elija como mínimo un componente para configurar o cancele la configuración."},

		/*
		 *  Unexpected Error Message
		 */
		{"UnexpectedError", "Error inesperado en el programa" },	

		{ "NotEnoughSpaceDB2", " El sistema de archivos específico \'%s\' no tiene 80 MB de espacio libre." },
		{ "CantDropDB", " No se ha podido desactivar la base de datos de directorios DB2." }
		
	};
}
