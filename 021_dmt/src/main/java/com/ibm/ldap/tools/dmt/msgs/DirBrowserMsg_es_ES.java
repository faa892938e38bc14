/*
 * Supplies the Spanish (Spain) texts of a directory browsing and administration tool: window
 * titles, menu entries, field labels, single-letter mnemonics, error and status messages. They sit
 * in one instance array of strings, and the constructor hands that array to the superclass. No
 * method here reads the array back; all lookup behaviour comes from DirResourceBundle. The array
 * holds only values, with each key name written as a trailing comment, so nothing inside the array
 * names an entry. The only link between a text and the name in its comment is the text's place in
 * the array, so inserting, dropping or reordering one entry moves every later text to a different
 * slot.
 */
package com.ibm.ldap.tools.dmt.msgs;

/**
 * Adds nothing to DirResourceBundle but this array and a constructor that passes it on; every
 * other behaviour of an instance is inherited.
 */
public class DirBrowserMsg_es_ES extends DirResourceBundle {
  /**
   * Instance field, so each object builds its own array, filled only after the superclass
   * constructor has returned. Every element is a String literal typed as Object. Literals joined
   * with + are compile-time constants and form a single element: ADD_GROUP_TEXT spans three source
   * lines but takes one slot. Entries without a trailing comment still take a slot, such as the
   * product description lines and the text after ALTERNATE_SERVER. Repeated values such as the
   * several Añadir texts are separate slots, so merging them would shift later entries. Trailing
   * spaces, as in "DN ", are part of the stored value.
   */
  Object[] contents =
  {
// BEGIN RES BUNDLE CONTENTS

  "Herramienta de gesti\u00f3n SecureWay Directory",    // APP_TITLE
  "Clase de objeto",                        // OBJ_CLASS
  "Nombre com\u00FAn",                          // CN
  "DN ",                              // DN
  "Primer apellido",                            // SN
  "Nombre",                            // GIVEN_NAME
  "Iniciales",                              // INITIALS
  "Miembros de grupo",                         // MEMBER
  "Departamento",                         // OU
  "N\u00famero de empleado",                      // EMP_NUMBER
  "Tipo de empleado",                        // EMP_TYPE
  "E-mail",                                 // EMAIL
  "Jefe de departamento",                          // MANAGER
  "N\u00famero de busca",                         // PAGER
  "N\u00famero de oficina",                         // OFFICE
  "Secretaria",                           // ASSISTANT
  "Tel\u00E9fono de la oficina",                         // WORK_PHONE
  "T\u00EDtulo",                                  // TITLE
  "Tel\u00E9fono particular",                         // HOME_PHONE
  "Direcci\u00F3n particular",                      // HOME_ADDRESS
  "Tel\u00E9fono m\u00F3vil",                    // CELL_PHONE
  "General",                                // GENERAL
  "Otros",                                // MISC
  "Personal",                               // PERSONAL
  "Empresa",                                // BUSINESS
  "Atributos",                                // ATTRIBUTES
  "Miembros",                                // MEMBERS
  "Verdadero",                                // TRUE
  "Falso",                                // FALSE
  "No especificado",                               // UNSPECIFIED
  "Aceptar",                                    // OK
  "A\u00F1adir",                                   // ADD
  "Cancelar",                                // CANCEL
  "Resumen",                                // SUMMARY

  "A\u00F1adir un usuario LDAP",                              // ADD_USER
  "A\u00F1adir una entrada LDAP ",                              // ADD_ENTRY
  "A\u00F1adir un grupo LDAP",                              // ADD_GROUP
  "Editar un usuario LDAP",                             // EDIT_USER
  "Editar una entrada LDAP",                                   // EDIT_ENTRY
  "Editar un grupo LDAP",                                 // EDIT_GROUP
  "Editar atributo con varios valores",                         // EDIT_MULTAT

  "Para a\u00F1adir un nuevo usuario, escriba el nombre, el primer apellido y"+
  " otros datos del usuario y, a continuaci\u00F3n, pulse A\u00F1adir.", // ADD_USER_TEXT
  "Para a\u00F1adir una nueva entrada, escriba valor"+
  "es para los atributos y pulse A\u00F1adir.",               // ADD_ENTRY_TEXT
  "Para a\u00F1adir un nuevo grupo, escriba el nombre co"+
  "m\u00FAn, la descripci\u00F3n y los miembros que de"+
  "sea a\u00F1adir al grupo y, a continuaci\u00F3n, pulse A\u00F1adir.", // ADD_GROUP_TEXT
  "Para editar un usuario, modifique los valores de l"+
  "os atributos y pulse Aceptar.",              // EDIT_USER_TEXT
  "Para editar una entrada, modifique los valores de l"+
  "os atributos y pulse Aceptar.",                   // EDIT_ENTRY_TEXT
  "Para editar un grupo, modifique los valores de los a"+
  "tributos y pulse Aceptar.",                  // EDIT_GROUP_TEXT
  "Escriba un valor de atributo por l\u00EDnea.",              // EDIT_MULTAT_TEXT

  "Miembros actuales",                         // CURRENT_MEMBERS
  "Cambiar pertenencias para: &1",                    // CHANGE_MEMB_FOR
  "Grupos disponibles",                        // AVAIL_GROUPS
  "Miembro de grupos",                        // MEMBER_OF_GROUPS
  "Cambiar...",                                // CHANGE
  "Sintaxis de atributo \"&1\" no est\u00E1 soportada en esta herramienta.",                  // BT_ERROR_UNSUPPORTED_SYNTAX
  "Error interno: No se encuentra el atributo \"&1\" en la lista de atributos.",                        // EM_ATTR_NOT_FOUND
  "No se han encontrado miembros para esta entrada.",             // NO_MEMBERS

  "DN padre",                                  // PARENT_DN
  "RDN de entrada",                                  // ENTRY_RDN
  "Tipo de entrada",                                 // ENTRY_TYPE
  "Usuario",                                // USER
  "Grupo",                                // GROUP
  "Grupo de acceso",                                // APP_GROUP
  "Funci\u00F3n de acceso",                               // ROLE
  "Pa\u00EDs",                                // COUNTRY
  "Localidad",                                // LOCALITY
  "Organizaci\u00F3n",                            // ORGANIZATION
  "Unidad organizativa",                        // ORG_UNIT
  "Dominio",                                 // DOMAIN

  "Definici\u00F3n de entrada actual",                   // CURRENT_ENTRY_DEFINITION
  "Clase de objeto",                              // OBJECTCLASS
  "Definici\u00F3n actual",                              // CURRENT_SO
  "Clase de objeto estructural",                     // STRUCTURAL_OBJECTCLASS
  "Clases de objeto auxiliares",                      // AUXILIARY_OBJECTCLASSES
  "Clases de objeto",                                // OBJECTCLASSES

  "Entrar DN para editar",                          // ENTER_DN_FOR_EDIT
  "Entrar DN para suprimir",                        // ENTER_DN_FOR_DELETE
  "Escriba el nuevo RDN y pulse Aceptar.",                        // ENTER_DN_FOR_RENAME
  "Nuevo RDN : ",                            // NEW_RDN_LABEL
  "Siguiente ",                                   // NEXT

  "Seleccione clases de objetos auxiliares para a\u00F1adirla"+
  "s a la definici\u00F3n de esta entrada y, a continuaci\u00F3n, pulse Aceptar.",  // MOVE_DLG_MESSAGE_1
  "Seleccione un tipo de entrada, escriba el DN padre, modif"+
  "ique el RDN de entrada y pulse Aceptar.",                 // MOVE_DLG_MESSAGE_2
  "Especifique el nombre del nuevo RDN padre para esta entrada.",                 // MOVE_DLG_MESSAGE_2A
  "Nuevo RDN padre:",                            // MOVE_DLG_NEW_PARENT_RDN_LABEL
  "DN actual:",                    // NEW_MOVE_DLG_CURRENT_DN_LABEL



  "Propiedades del servidor",                            // SERVER_DLG_TITLE
  "Atributos de servidor",                            // SERVER_DLG_ATTR_LABEL
  "Valores de servidor",                         // SERVER_DLG_VALUE_LABEL

  "Estado del servidor",                             // SERVER_STATUS_LABEL
  "Versi\u00F3n :",                                  // VERSION_LABEL
  "Total de conexiones :",                 // TOTAL_CONNECTIONS_LABEL
  "N\u00FAmero de conexiones :",                 // CURRENT_CONNECTIONS_LABEL
  "M\u00E1ximo de conexiones :",                    // MAX_CONNECTIONS
  "Total de hebras bloqueadas en escritura :",         // BLOCKED_WRITE_THREADS
  "Total de hebras bloqueadas en lectura :",          // BLOCKED_READ_THREADS
  "Total de hebras :",                       // TOTAL_THREADS

  "N\u00FAmero de entradas enviadas :",                        // ENTRIES_SENT
  "Hora actual :",                         // CURRENT_TIME
  "Hora de inicio ",                       // START_TIME
  "N\u00FAmero de operaciones iniciadas :",                    // OP_INITIATED
  "N\u00FAmero de operaciones completadas :",                  // OP_COMPLETED

  "Conexiones actuales",                        // CONNECTIONS  Chart
  "Operaciones iniciadas",                             // op initiated chart
  "Operaciones completadas",                           // op completed chart

  "Protocolo del servidor web :",                   // WEBSERVER_PROTOCOL_LABEL
  "Nombre del servidor web :",                  // WEBSERVER_NAME_LABEL
  "Puerto del servidor web :",                  // WEBSERVER_PORT_LABEL
  "Seleccione el protocolo del servidor web y especifique el nombre"+
  " y, opcionalmente el n\u00FAmero de puerto del servidor web.", // WEBSERVER_SELECT_TEXT
  "Inicio de un navegador web y conexi\u00F3n al siguiente servidor:", // WEBSERVER_LAUNCH_TEXT
  "URL real :",                               // WEBSERVER_REAL_URL_LABEL


  "IBM SecureWay Directory es un directorio de Lightweight Directory Access "+
  "Protocol (LDAP) que se ejecuta como daemon aut\u00F3nomo.",
  "Utiliza un modelo cliente/servidor para proporcionar a los clientes de "+
  "LDAP acceso al servidor de LDAP.",
  "Esta interfaz basada en cliente de Java "+
  "permite al administrador mantener directorios LDAP en varios servidores "+
  "LDAP.",
  "Esta interfaz da soporte a las siguientes funciones:",
  "Visualizaci\u00F3n de propiedades de servidor y volver a vincular al servidor ",
  "Listado, adici\u00F3n, edici\u00F3n y supresi\u00F3n de atributos de esquema y de clases de"+
  " objetos",
  "Listado, adici\u00F3n, edici\u00F3n y supresi\u00F3n de entradas del directorio",
  "Modificaci\u00F3n de las ACL de entrada del directorio",
  "B\u00FAsquedas en el \u00E1rbol de directorios",

  "&1 visualiza las propiedades de servidor y le permite cambiar el DN de v\u00EDn"+
  "culo para el servidor.",                    // IBMMSGS_SPH_ABOUT
  "El Esquema de SecureWay Directory es un conjunto de clases de objetos y atribut"+
  "os.",                       // IBMMSGS_SCH_ABOUT
  "&1 lista todas las clases de objetos y proporciona la capacidad de a\u00F1"+
  "adir, editar y suprimir definiciones de clase de objetos.",                           // IBMMSGS_SCHO_ABOUT
  "&1 lista todos los atributos y proporciona la capacidad de a\u00F1adir, edita"+
  "r y suprimir definiciones de atributos.",                        // IBMMSGS_SCHA_ABOUT
  "&1 proporciona la posibilidad de visualizar el \u00E1rbol de directorios. Puede "+
  "efectuar muchas de las funciones de entrada a trav\u00E9s del \u00E1rbol.",               // IBMMSGS_TREE_ABOUT
  "&1 proporciona la posibilidad de efectuar b\u00FAsquedas en el \u00E1rbol de di"+
  "rectorios. Puede efectuar b\u00FAsquedas con diversos criterios y es"+
  "pecificar asimismo el conjunto de retorno.",                           // IBMMSGS_SEARCH_ABOUT
  "&1 proporciona la posibilidad de a\u00F1adir, editar y suprimir entradas de "+
  "directorio. Tambien puede editar la lista ACL.",                   // IBMMSGS_ENTRY_ABOUT
  "En cualquier momento, puede seleccionar", // IBMMSG_STARTUP_HELP1
  "en la esquina superior derecha para el acceso a la ayuda",       // IBMMSG_STARTUP_HELP3
  "&1 proporciona la posibilidad de visualizar y borrar el archivo de registro.",                 // IBMMSG_LOG_FILE_ABOUT


  "Propiedades",                              // MB_SPH
  "Volver a vincular",                                // MB_REBIND
  "A\u00F1adir servidor",                        // MB_ADD_SERVER
  "Suprimir servidor",                     // MB_DELETE_SERVER
  "Estado",                                  // MB_SERVER_STATUS
  "Administraci\u00F3n",                               // MB_ADMINISTRATION

  "Examinar \u00E1rbol",                           // MB_SHOW_TREE
  "Renovar \u00E1rbol",                               // MB_REFRESH_TREE
  "A\u00F1adir entrada",                            // MB_ADD_ENTRY
  "Suprimir entrada",                                // MB_DELETE_ENTRY
  "Editar entrada",                                 // MB_EDIT_ENTRY
  "Editar entrada RDN",                            // MB_EDIT_ENTRY_RDN
  "B\u00FAsqueda avanzada",                                // MB_ADV_SEARCH
  "Trabajar con control de acceso",                                 // MB_WORK_WITH_ACCESS_CONTROL
  "B\u00FAsqueda sencilla",                               // MB_SIMPLE_SEARCH
  "Listar entradas",                                 // MB_LIST_ENTRIES

  "Examinar esquema de servidor",                             // MB_SERVER_SCHEMA
  "Visualizar clases de objetos",                            // MB_SHOW_OCLASSES
  "A\u00F1adir clase de objeto",                          // MB_ADD_OC_LABEL
  "Suprimir clases de objeto",                         // MB_DELETE_OC_LABEL
  "Editar clase de objeto",                           // MB_EDIT_OC_LABEL

  "Visualizar atributos",                              // MB_SHOW_ATTRS
  "A\u00F1adir atributo",                             // MB_ADD_ATTR_LABEL
  "Suprimir atributos",                            // MB_DELETE_ATTR_LABEL
  "Editar atributo",                              // MB_EDIT_ATTR_LABEL

  "Normas de comparaci\u00F3n",                         // MB_COMPARISON_RULES
  "Sintaxis",                                    // MB_SYNTAX

  "Nombre de atributo : ",                              // ATTR_NAME_LABEL
  "Nombre de clase de objeto : ",                           // OC_NAME_LABEL
  "Descripci\u00F3n : ",                                   // DESCRIPTION_LABEL
  "OID : ",                                              // OID_LABEL
  "Sintaxis : ",                                          // SYNTAX_LABEL
  "Clase de objeto superior : ",                             // SUPERIOR_OC_LABEL
  "Tipo de clase de objeto : ",                               // OC_TYPE
  "Normas de comparaci\u00F3n : ",                          // COMPARISON_RULE_LABEL
  "Seleccionar atributos a suprimir",                          // SELECT_ATTRS_TO_DELETE
  "Seleccionar clases de objeto a suprimir",                            // SELECT_OCS_TO_DELETE
  "Estructural",                             // OC_STRUCTURAL
  "Abstracto",                    // OC_ABSTRACT
  "Auxiliar",                     // OC_AUXILIARY

  "Atributos necesarios",                     // OC_REQUIRED_ATTRS
  "Atributos opcionales",                     // OC_OPTIONAL_ATTRS

  "Extensiones IBM",                    // EXTENSIONS
  "Nombre de tabla DB2 : ",                           // DB2_NAME_LABEL
  "Nombre de columna DB2 : ",                          // DB2_COLUMN_LABEL
  "Clase de seguridad : ",                         // SECURITY_CLASS_LABEL
  "\u00CDndices : ",                                     // DB2_INDEXES_LABEL
  "EQUALITY",                             // EQUALITY
  "ORDERING",                             // ORDERING
  "SUBSTR",                             // SUBSTR
  "REVERSE",                             // REVERSE
  "APPROX",                             // APPROX
  "Permitir varios valores",                         // ALLOW_MULTIPLE_VALUES_LABEL

  "Atributos disponibles",                         // AVAILABLE_ATTRS
  "Atributos heredados",                        // INHERITED_ATTRS

  "Longitud de sintaxis :",       // SYNTAX_LENGTH_LABEL
  "Atributo superior :",              // SUPERIOR_ATTR_LABEL

  "Ordenar por:",                    // ORDER_BY_LABEL
  "Nombre",                               // ORDER_BY_NAME
  "Herencia",                           // ORDER_BY_INHERITANCE
  "Tipo",                               // ORDER_BY_TYPE
  "Sintaxis",                             // ORDER_BY_SYNTAX
  "Asociaci\u00F3n",                          // USAGE

  "Buscar objeto de esquema",                          // FIND_SCHEMA_OBJECT_TITLE
  "Buscar",                                // FIND_SCHEMA_OBJECT_BUTTON
  "Normal",                                 // NORMAL
  "Sensible",                                // CRITICAL
  "Cr\u00EDtica",                                // TRACE


  "Introducci\u00F3n",                                  // MB_INTRODUCTION
  "Servidor",                                        // MB_SERVER
  "Propiedades",                                 // MB_SPH2

  "Volver a vincular",                                // MB_REBIND2
  "Administraci\u00F3n",                               // MB_ADMINISTRATION2
  "Estado",                                  // MB_SERVER_STATUS2
  "Esquema ",                               // MB_SCHEMA
  "Examinar esquema",                              // MB_SERVER_SCHEMA2
  "Renovar esquema",                               // MB_REFRESH_SCHEMA
  "Normas de comparaci\u00F3n",                         // MB_COMPARISON_RULES2
  "Sintaxis",                                    // MB_SYNTAX2
  "Clases de objeto",                                    // MB_OCS
  "Visualizar clases de objetos",                            // MB_SHOW_OCS2
  "Editar clase de objeto",                           // MB_EDIT_OC_2
  "Suprimir clases de objeto",                         // MB_DELETE_OCS2
  "A\u00F1adir clase de objeto",                          // MB_ADD_OC

  "Atributos",                                  // MB_ATTRS
  "Visualizar atributos",                              // MB_SHOW_ATTRS2
  "Editar atributo",                              // MB_EDIT_ATTR_2
  "Suprimir atributos",                            // MB_DELETE_ATTRS2
  "A\u00F1adir atributo",                             // MB_ADD_ATTR

  "\u00C1rbol de directorios",                              // MB_TREE
  "A\u00F1adir entrada",                            // MB_ADD_ENTRY2
  "Suprimir entrada",                                // MB_DELETE_ENTRY2
  "Examinar \u00E1rbol",                           // MB_SHOW_TREE2
  "Renovar \u00E1rbol",                               // MB_REFRESH_TREE2

  "Editar entrada",                                 // MB_EDIT_ENTRY2
  "Editar entrada RDN",                            // MB_EDIT_ENTRY_RDN2
  "Buscar en \u00E1rbol",                                 // MB_SEARCH_TREE
  "ACL",                               // MB_ACL
  "Listar entradas",                                 // MB_LIST_ENTRIES2

  "Entradas",                                     // MB_ENTRIES
  "B\u00FAsqueda sencilla",                               // MB_SIMPLE_SEARCH2
  "B\u00FAsqueda avanzada",                                // MB_ADV_SEARCH2
  "Suprimir b\u00FAsqueda",                              // MB_DELETE_SEARCH
  "Mover entrada",                                 // MB_MOVE_ENTRY

  "Archivo de registro",                                  // MB_LOG_FILE
  "Ver archivo de registro",                                 // MB_VIEW_LOG_FILE
  "Borrar archivo de registro",                               // MB_DELETE_LOG_FILE


  "Editar b\u00FAsqueda",                               //EDIT_BUTTON
  "A\u00F1adir",                               //ADD_BUTTON
  "Suprimir",                                //SRCOL_LABEL
  "Buscar ",                               //DELETE_BUTTON


  "Editar",                               //RU_EDIT_MI
  "Editar RDN",                                //RU_EDIT_RDN_MI
  "Expandir",                                //RU_EXPAND_MI
  "ACL",                              //RU_ACL_MI
  "Duplicar",                              //RU_DUPLICATE_MI
  "Mover",                                //RU_MOVE_MI
  "A\u00F1adir clase auxiliar",                   //RU_ADD_AUX_OBJ_MI
  "A\u00F1adir clase de objeto",                      //RU_ADD_OBJ_MI
  "A\u00F1adir atributo",                     //RU_ADD_ATTRIBUTE_MI
  "Editar clase de objeto",                       //RU_EDIT_OBJ_MI
  "Editar atributo",                      //RU_EDIT_ATTRIBUTE_MI
  "Suprimir clase de objeto",                    //RU_DELETE_OBJ_MI
  "Suprimir atributo",                   //RU_DELETE_ATTRIBUTE_MI


  "An\u00F3nimo",                            //SPH_ANON_LABEL
  "Autentificado",                              //SPH_AUTH_LABEL
  "DN de usuario : ",                       //SPH_USER_LABEL
  "Contrase\u00F1a de usuario : ",                        //SPH_PW_LABEL
  "Entrar una nueva contrase\u00F1a y DN de v\u00EDn"+               //SPH_MESSAGE_LABEL
  "culo para el servidor ",
  "Perseguir referencias",                        //SPH_AUTOREF_LABEL

  "Servidores conectados : ",                       //SPH_CONN_SERVERS_LABEL

  "Conectar al servidor de directorios",               // MB_CONNECT_TO_SERVER
  "Nombre de servidor : ",                            // SERVER_NAME_LABEL
  "Puerto : ",                                        // SERVER_PORT_LABEL
  "Utilizar SSL :",                             // USE_SSL_LABEL
  "Nombre de archivo de clase clave : ",           // CLASS_FILE_LABEL
  "Contrase\u00F1a de archivo de clase clave : ",              // CLASS_PASSWORD_LABEL
  "Tipo de autentificaci\u00F3n : ",                    // AUTHENTICATION_TYPE_LABEL
  "Autentificaci\u00F3n de clientes : ",               // CLIENT_AUTHENTICATION_LABEL
  "Nombre de certificado : ",                        // CERTIFICATE_NAME_LABEL
  "Ninguna",                              // AUTHENTICATION_NONE
  "Sencilla",                            // AUTHENTICATION_SIMPLE
  "SASL externa",                             // AUTHENTICATION_SASL_EXTERNAL
  "CRAM MD5",                          // AUTHENTICATION_SASL_CRAMMD5
  "Kerberos ",                         // AUTHENTICATION_SASL_GSSAPI


  "Objeto",                           // LDAP_SCOPE_BASE
  "Nivel \u00FAnico",                         // LDAP_SCOPE_ONE
  "Sub\u00E1rbol",                         // LDAP_SCOPE_SUB

  "Buscar restricciones",                           //CONSTRAINTS_LABEL
  "Filtro de busqueda",                                    //FILTER_LABEL
  "Buscar conjunto de retorno",                             //ATTRLIST_LABEL
  "L\u00EDmite del tama\u00F1o de la b\u00FAsqueda:",                            //SIZE_LIM_LABEL
  "L\u00EDmite de tiempo de b\u00FAsqueda:",                             //TIME_LIM_LABEL
  "N\u00FAmero de entradas",                                     //ENTRIES_LABEL
  "Buscar DN b\u00E1sico :",                                    //BASE_LABEL
  "\u00C1mbito de busqueda :",                                    //SCOPE_LABEL
  "segundos",                                        //SECONDS_LABEL

  "Entrada completa",                                  //COMPLETE_ENTRY_LABEL
  "Atributos seleccionados",                             //SPECIFIC_ATTRS_LABEL

  "Especificar los atributos que deben devolverse",                         //SPECIFY_ATTRS_TO_RETURN_LABEL
  "Buscar en :",                                        //SEARCH_ON_LABEL
  "Buscar :",                                         //SEARCH_FOR_LABEL
  "Mostrar todos",                                         //DISPLAY_ALL
  "Seleccionar un tipo de entrada",                                     //SELECT_AN_ENTRY_TYPE_LABEL
  "Seleccionar las entradas del directorio a incluir en los resultados",                             //SELECT_DIR_ENTRY_LABEL
  "Todos los sufijos",                                      //SEARCH_ALL_SUFFIXES_LABEL
  "Y",                                              //AND_LABEL
  "O",                                               //OR_LABEL
  "Atributo:",                                          //ATTR_LABEL
  "Comparaci\u00F3n:",                                     //OP_LABEL
  "Valor:",                                      //VALUE_LABEL
  "Deshacer referencia a alias :",         //DEREFERENCE_ALIASES_LABEL
  "nunca",                                //NEVER_DEREFERENCE_ALIASES
  "buscando",                           //DEREF_IN_SEARCHING
  "buscar",                              //DEREF_FINDING_BASE_OBJ
  "siempre",                             //ALWAYS_DEREFERENCE_ALIASES

  "Guardar b\u00FAsqueda",                            //SAVE_SEARCH_TITLE
  "Buscar filtro",                                        //SEARCH_FILTER
  "Escriba un t\u00EDtulo para la b\u00FAsqueda :",                  //ENTER_SEARCH_NAME
  "Seleccione qu\u00E9 b\u00FAsquedas guardadas se deben suprimir y pulse Suprimir.",               //SELECT_SAVED_SEARCHES
  "Cree la consulta",                                   //CONSTRUCT_QUERY
  "Consulta",                                        //QUERY_LABEL

  "Especificar un DN b\u00E1sico",                         //SPECIFY_A_BASE_DN2
  "DN b\u00E1sico",                                    //BASE_DN_2
  "Seleccione qu\u00E9 b\u00FAsqueda guardada se debe editar y pulse Aceptar.",                //EDIT_SRCH_DESC
  "Ilimitado",                                     //UNLIMITED_VALUE

  "A\u00F1adir",                                             //ADD_BUTTON2
  "Eliminar",                                           //REMOVE_BUTTON
  "Cerrar",                                            //CLOSE_BUTTON2
  "S\u00ED",                                           //YES_BUTTON
  "S\u00ed a todo",                                       //YES_TO_ALL_BUTTON
  "Ayuda",                                            //HELP_BUTTON2

  "A",                                            //ADD_MNEMONIC
  "Archivo",                                         //FILE_MNEMONIC
  "R",                                            //REMOVE_MNEMONIC
  "DN actual",                                  //CURRENT_BASE_DN
  "A\u00F1adir servidor",                           //ADD_SERVER_MNEMONIC
  "E",                                            //DELETE_SERVER_MNEMONIC
  "Suprimir servidor",                        //VERTICAL DELETE SERVER
  "u",                                            //EXIT_MNEMONIC
  "Salir",                                         //EXIT_LABEL
  "S",                                             //YES2_MNEMONIC

  "IBM &1",                                //TITLE_BAR
  "Panel de mensajes de SecureWay Directory",                        //MESSAGE_LOG_LABEL

  "sitio web de IBM Corporation",                      //IBM_SITE
  "Procedimiento seguro",                               //SECURITY_ALERT
  "Vi\u00F1eta",                                              //BULLET
  "P\u00E1gina",                                 //PAGE
  "Ayuda principal",                                    //CONTENTS

  "Servidor maestro",                            //PROTOCOL_MASTER
  "Servidor de r\u00E9plicas",                            //PROTOCOL_SHADOW
  "Servidor de mismo nivel de protocolo",                             //PROTOCOL_PEER

  "Eliminar ACL y heredar de origen ACL",                            //REMOVE_ACL_BUTTON
  "Permitir que las entradas de directorio descendientes"+          //ACLS_INHERITED_LABEL
  " hereden ACL de esta entrada",
  "A\u00F1adir",                                          //ADD_BUTTON2
  "Normal",                                          //NORMAL2
  "Sensible",                                         //CRITICAL2
  "Cr\u00EDtica",                                         //TRACE2

  "Tema",                                             //TOPIC_LABEL
  "Eliminar",                                             //REMOVE_LABEL
  "Nombre exclusivo ",                                      //ACL_UDN_COLUMN_LABEL
  "Tipo",                                             //ACL_TYPE_COLUMN_LABEL
  "Derechos otorgados",                                //ACL_PERMISSION_COLUMN_LABEL
  "A\u00F1adir",                                          //ACL_ADD_BUTTON2
  "Suprimir",                                         //ACL_DELETE_BUTTON2
  "Clase ",                                        //ACL_ACCESS_CLASS_COLUMN_LABEL
  "Leer ",                                         //ACL_READ_COLUMN_LABEL
  "L",                                           //ACL_READ_MNEMONIC
  "Escribir ",                                        //ACL_WRITE_COLUMN_LABEL
  "E",                                           //ACL_WRITE_MNEMONIC
  "Buscar ",                                       //ACL_SEARCH_COLUMN_LABEL
  "B",                                          //ACL_SEARCH_MNEMONIC
  "Comparar ",                                      //ACL_COMPARE_COLUMN_LABEL
  "C",                                          //ACL_COMPARE_MNEMONIC
  "DN fuente",                                       //ACL_SOURCE_DN
  "Editar lista heredada",                           //EDIT_LABEL
  "Crear una nueva lista para esta entrada",                         //REPLACE_LABEL
  "Restaurar",                                         //RESTORE_BUTTON
  "Modifique la informaci\u00F3n de ACL y propietario y pulse Aceptar.",                         //EAA_MESSAGE
  "Aceptar",                                             //SAVE_BUTTON
  "ACL",                                        //ACL_LABEL
  "Propietarios",                                     //OWNERS_LABEL
  "Editar una ACL de LDAP",                                    //EDIT_ACL_TITLE
  "Entrar DN para el control de acceso:",                       //ENTER_DN_FOR_ACCESS_CONTROL
  "AccessClass de ACL desconocido",                             //ACL_UNKNOWN_ACCESSCLASS
  "Permiso de acceso de ACL desconocido",                           //ACL_UNKNOWN_ACCESS_PERMISSION
  "Las entradas del \u00E1rbol de directorios descendientes heredan de esta entrada",          //CECI_TOP_MESSAGE
  "Nombre exclusivo (DN)",                                    //CECI_UDN_LABEL
  "Entrada de DN",                                     //CECI_ENTRY_DN
  "Origen de ACL",                                      //CECI_ACL_SOURCE
  "Heredar de origen ACL",                               //CECI_INHERIT_FROM
  "NO heredar de origen de ACL",                            //CECI_NOT_INHERIT_FROM
  "Suprimir",                                          //CECI_DELETE_CHILDREN
  "Permisos",                                      //CECI_PERMISSIONS
  "A\u00F1adir hijo",                                         //CECI_ADD_CHILD
  "Suprimir entrada",                                       //CECI_DELETE_ENTRY
  "Clase de seguridad",                                 //CECI_SECURITY_CLASS
  "Atributos definidos",                                  //CECI_DEFINED_ATTRIBUTES
  "Definir un atributo",                                       //CECI_DEFINE_ATTRIBUTE
  "Definir",                                            //CECI_DEFINE
  "Origen de propietario",                                    //ONOE_TOP_MESSAGE
  "Otorgar",                                           //ONOE_GRANT
  "O",                                           //ONOE_GRANT_MNEMONIC
  "Denegar",                                            //ONOE_DENY
  "D",                                           //ONOE_DENY_MNEMONIC
  "Sin especificar",                                      //ONOE_UNSPECIFIED
  "E",                                           //ONOE_UNSPECIFIED_MNEMONIC
  "Listar todo",                                        //LIST_ALL_PERMISSIONS_TITLE
  "Listar todo",                                           //LIST_ALL_LABEL
  "Atributo",                                      //LIST_ALL_ATTRIBUTE_LABEL
  "Permisos",                                    //LIST_ALL_PERMISSIONS_LABEL

// --------= MESSAGES =--------


  "Error: El archivo \"&1\" no se ha encontrado: &2.",         // MSG_CANT_OPEN_PROP_FILE
  "Error: Ya existe una pesta\u00F1a para esta combinaci\u00F3n servidor:puerto.",       // MSG_TAB_EXISTS
  "Se ha producido un error al conectar al servidor \"&1\": &2."+  // MSG_LDAP_CONNECT_ERROR
  "Para a\u00F1adir un servidor, haga clic  en el bot\u00F3n a\u00F1adir servidor.",
  "Se ha producido un error al desconectar del servidor \"&1\": &2.",  // MSG_LDAP_DISCONNECT_ERROR
  "Error: Se ha perdido la conexi\u00F3n al servidor \"&1\".",                        // MSG_CONNECTION_LOST

  "Se ha producido un error al a\u00F1adir la entrada \"&1\": &2.",             // MSG_ADD_ENTRY_ERROR
  "Se ha producido un error al borrar la entrada \"&1\": &2.",          // MSG_DELETE_ENTRY_ERROR
  "Error: La entrada \"&1\" ya existe.",                          // MSG_ENTRY_ALREADY_EXISTS
  "Error: No puede suprimirse la entrada de nodo que no sea de hoja \"&1\".", // MSG_CANT_DELETE_NON_LEAF_NODE
  "Error: Faltan atributos obligatorios en la entrada \"&1\": &2.",    // MSG_MISSING_REQD_ATTRS
  "Error: La entrada \"&1\" no existe.",                  // MSG_ENTRY_DOES_NOT_EXIST
  "Error de protocolo. Este navegador no soporta la conexi\u00F3n con los servidores"+  // MSG_ALIEN_PROTOCOL_ERROR
  " LDAP Versi\u00F3n 2.",
  "Se ha producido un error al abrir el contexto para el servidor \"&1\": &2.",  // MSG_ERROR_OPENING_CONTEXT
  "Se ha producido un error al obtener atributos para la entrada \"&1\": &2.",    // MSG_GET_ATTRS_ERROR
  "Se ha producido un error al establecer atributos para la entrada \"&1\": &2.",    // MSG_SET_ATTRS_ERROR
  "Error: Ha fallado la edici\u00F3n de la entrada RDN: &1.",    // MSG_MODRDN_ERROR
  "Se ha producido un error al renombrar la entrada \"&1\": &2.",         // MSG_RENAME_ERROR


  "Error: No se ha podido realizar esta acci\u00F3n. El esquema del servidor se est\u00E1 procesando o"         // MSG_UNINITIALIZED_OBJECT
  + " no existe. Aguarde unos instantes y vuelva a intentar la operaci\u00f3n.",

  "Error: No se ha definido servidor.",                                    // MSG_NO_SERVER_SELECTED
  "Error: El contexto era nulo en la entrada \"&1\".",                        // MSG_CONTEXT_NULL
  "Error: Se ha definido el sufijo &1, pero no existe. Para a\u00f1adir una entrada para este sufijo haga click"+   // MSG_SUFFIX_DOES_NOT_EXIST
  " en a\u00f1adir en la barra de herramientas.",
  "Se ha producido un error al efectuar una b\u00FAsqueda de nivel \u00FAnico"+
  " en \"&1\": &2.",  // MSG_SINGLE_LEVEL_SEARCH_ERROR
  "Error: Ha fallado la b\u00FAsqueda de nombre de sistema principal para \"&1\": &2.",        // MSG_SYSTEM_NAME_LOOKUP_FAILED
  "Error: No se ha podido encontrar un nodo subschemaSubentry para el servidor"+              // MSG_NO_SUBSCHEMA_ENTRY
  " \"&1\", utilizando cn=schema.",
  "Aviso: La entrada \"&1\" no contiene ning\u00FAn dato.",         // MSG_ENTRY_CONTAINS_NO_DATA
  "Error: Se ha producido una excepci\u00F3n al a\u00F1adir nodos de sufijo: &1.",    // MSG_GET_SUFFIXES_FAILED
  "Se ha producido un error al recuperar atributos de esquema del servidor: &1.",         // MSG_GET_SCHEMA_ATTRIBUTES_FAILED

  "Error: No se han devuelto atributos para \"&1\": &2.",        // MSG_NO_ATTRIBUTES_RETURNED

  "Se ha producido un error durante la enumeraci\u00F3n de atributos desde \"&1\".",  // MSG_ENUMERATION_FAILED_ON_GET_ATTRIBUTES
  "Error: Se ha producido una excepci\u00F3n al leer atributos rootDSE en \"&1\": &2.",                    // MSG_ROOT_DSE_EXCEPTION
  "Error: No se han encontrado contextos de denominaci\u00F3n en el rootDSE para"+                 // MSG_NO_NAMING_CONTEXT_FOUND
  " este servidor.",
  "Error: No se ha encontrado ning\u00FAn subschemaSubentry en rootDSE.",               // MSG_NO_SUBSCHEMA_SUBENTRY_FOUND
  "Error: Se ha producido una excepci\u00F3n al a\u00F1adir al nodo de esquema \"&1\": &2.",     // MSG_ERROR_PROCESSING_SCHEMA
  "Error interno: Se ha visto un falso en atributo.",              // MSG_BOOLEAN_INTERNAL_FAILED
  "Error interno: La lista de funci\u00F3n \"&1\" est\u00E1 vac\u00eda.",   // MSG_LIST_EMPTY
  "Se ha producido un error al leer la entrada \"&1\": &2.",             // MSG_SEARCH_EXCEPTION

  "Error: No se ha podido encontrar el tabulador para el servidor \"&1\".",                     // MSG_CANT_FIND_TAB
  "Se ha producido un error al establecer variables de entorno: &1",                      // MSG_ERROR_SETTING_UP_ENV
  "Aviso: No se han devuelto atributos RootDSE desde \"&1\".",                   // MSG_NO_ATTRIBUTES_RETURNED_DURING_INIT
  "Se ha producido un error al buscar el servidor \"&1\": &2.",                         // MSG_SEARCH_ERROR_ON_WEBSERVER
  "Se ha producido un error al leer el atributo \"&1\" para la entrada \"&2\".",                         // MSG_GET_ATTR_ERROR_ON_WEBSERVER
  "Se ha producido un error al examinar resultados de busqueda para el servidor \"&1\": &2.",                         // MSG_ERROR_EXAMINING_SEARCH_RESULTS
  "La b\u00FAsqueda DN \"&1\" no existe.",                                         // MSG_SEARCH_DN_DOES_NOT_EXIST
  "Error: El servidor \"&1\" no soporta schema objectclasses \"&2\".",                    //MSG_SCHEMA_OBJECT_UNSUPPORTED_BY_SV
  "Error: Se ha encontrado un atributo desconocido: &1.",
  "Buscar \"&1\" ya existe. \u00BFDesea reemplazar la busqueda actual?",                                // MSG_ALREADY_EXISTS
  "Error: No tiene permiso de propietario en todo el \u00E1rbol para realizar"+
  " esta operaci\u00F3n.",     // MSG_MUST_BE_OWNING_ACCESSCLASS
  "Se produjo un error desconocido al a\u00F1adir esta entrada al atributo miembro del grupo \"&1\".",  // MSG_UNKNOWN_ERROR_ADDING_MEMBER_TO_GROUP
  "Se produjo un error al eliminar esta entrada del grupo \"&1\": No se puede"+ // MSG_CANNOT_DELETE_LAST_GROUP_MEMBER
  " suprimir el \u00FAltimo miembero de un grupo.",
  "Se produjo un error desconocido al eliminar esta entrada del atributo miembro"+
  " del grupo \"&1\".",    // MSG_UNKNOWN_ERROR_DELETE_MEMBER_FROM_GROUP
  "Error: El nombre de la tabla DB2 y el nombre de la columna deben especificarse o"+
  " dejarse en blanco para que se adopten los valores por omisi\u00F3n.",        // MSG_DB2_NAME_AND_COL_MATCH_NOT_EXIST
  "Error: No tiene permiso de propietario en esta entrada para realizar la acci\u00F3n.",     // MSG_ACTION_NOT_PERMITTED_FOR_NON_OWNERS
  "Se ha producido un error al escribir en el archivo \"&1\": &2.",              // MSG_CANT_UPDATE_FILE
  "Clase de permiso ACL no reconocida: &1.",              // MSG_UNKNOWN_ACCESS_CLASS
  "Contrase\u00F1a requerida.",               // MSG_NO_PASSWORD

// --------= PANEL MESSAGES =--------

  "Preparado",                         // READY
  "Volviendo a vincular al servidor LDAP. Por favor, espere.",           // REBIND
  "A\u00F1adiendo atributos. Por favor, espere.",              // ADD_ATTRS
  "Editando atributos. Por favor, espere.",                // EDIT_ATTRS
  "Borrando atributos. Por favor, espere.",              // DELETE_ATTRS
  "A\u00F1adiendo clase de objeto. Por favor, espere.",               // ADD_OC
  "Editando clase de objeto. Por favor, espere.",                // EDIT_OC
  "Suprimiendo clase de objeto. Por favor, espere.",              // DELETE_OC
  "Confirmaci\u00F3n de supresi\u00F3n",                              // RWA_DELETE_TITLE
  "Est\u00E1 a punto de borrar \"&1\". \u00BFEst\u00E1 seguro de que desea borrarlo?",                          // RWA_DELETE_MESSAGE
  "Iniciando navegador del cliente...",           // LAUNCHING_BROWSER
  "Renombrando \"&1\" a \"&2\".",                 // RENAMING_ENTRY
  "Borrando el nodo \"&1\".",                   // DELETING_ENTRY
  "Especifique un nuevo RDN.",                  // SPECIFY_A_NEW_RDN
  "Buscando directorio. Por favor, espere.",                  // SEARCHING_DIRECTORY
  "Estableciendo el sufijo \"&1\".",                          // SETTING_SUFFIX
  "Expandiendo el nodo. Por favor, espere.",                   // EXPANDING_NODE
  "Recuperando esquema de servidor. Por favor, espere.",          // RETRIEVING_SERVER_SCHEMA
  "Leyendo el archivo de configuraci\u00f3n de Directory Management Tool \"&1\" ", // READING_DMTRC_FILE
  "A\u00F1adiendo la entrada de directorio \"&1\"",                                // ADDING_ENTRY
  "Modificando la entrada de directorio \"&1\"",                                 // MODIFYING_ENTRY
  "Borrando la entrada de directorio \"&1\"",                                 // DELETING_DIR_ENTRY
  "Modificando el RDN de la entrada de directorio \"&1\"",                                 // MODIFYING_RDN
  "Buscando el directorio...", // SEARCH_PENDING_MSG_LINE1
  "Definici\u00F3n de ObjectClass : &1", // BROWSER_GETTING_OBSTRING
  "Definici\u00F3n de atributo : &1", // BROWSER_GETTING_ATTRSTRING
  "Obteniendo ACLS para la entrada \"&1\"...", // BROWSER_GETTING_ACLS
  "Contactando con el servidor \"&1\"...", // BROWSER_CONNECTING_TO_SERVER


// -------- CACHED ERROR MESSAGES --------

  "Aviso: No se han seleccionado servidores.", // CACHED_MSG_WARNING
  "Aviso: No se ha podido encontrar la superclase &1 de la clase &2.", // CACHED_MSG_WARNING
  "Aviso: La definici\u00F3n de entrada actual no coincide con la definici\u00F3n de esquema para esta clase de objeto.", // CERMWS_MSG_CURR_ENT_DEF_MISMATCH_WARNING
  "Error: Se ha encontrado una objectClass desconocida: &1.", // BROWSER_UNFOUND_OBJECTCLASS_ERROR
  "Error en setCurrentObject: &1.", // CLASS_SET_CURRENT_OBJECT_INTERNAL_ERROR
  "Error: Excepci\u00F3n al lanzar el mandato de navegador &1: &2.", // UNEXPECTED_EXCEPTION_LAUNCHING_COMMAND
  "\"&1\" no es una hoja nodo. " + // SUBENTRIES_DELETION_WARNING
    " Est\u00E1 a pundo de borrarlo y &2  subentradas. Pulse aceptar para" +
    " confirmar esta acci\u00F3n.",
  "La expansi\u00F3n del nodo fue cancelada por el usuario.", // BROWSER_NODE_EXPANSION_CANCELLED
  "Moviendo entra de directorio &1", // BROWSER_MOVING_ENTRY
  "La supresi\u00F3n de la entrada \"&1\" fue cancelada por el usuario.", // ENTRY_DELETION_USER_CANCELLED
  "Se ha limpiado el registro cronol\u00F3gico.", // BROWSER_LOG_FILE_CONTENTS_CLEANED
  "Conectando con el servidor \"&1\" con el DN \"&2\"", // BROWSER_ATTEMPTING_CONNECTION


// --------=  A&2<page>B  (message tags and attribute labels)  =--------

"Ninguna", // NONE_LABEL
"Est\u00E1 a punto de limpiar el registro cron. \u00BFEst\u00E1 seguro de que desea"+ // CL_CONFIRM_MESSAGE
 " limpiar las entradas del arch. cron. para este serv.?",


// --------= Binary Data Dialog =--------
"**** Entrada de DATOS BINARIOS &1 ****", // BDD_TITLE_BINARY_ENTRY
"El tipo es binario -- no se han definido datos", // OC_TYPE_BINARY_MSG_NODATA
"A\u00F1adir o cambiar datos binarios", // BDD_OC_ADDCHANGE
"Actualmente hay definidos &1 valores para este atributo.  Los datos binarios no se pueden visualizar", // BDD_OC_LB_TOTAL
"A\u00F1adir datos binarios", // BDD_OC_ADD
"A", // BDD_OC_ADD_MNEMONIC
"Sustituir todos los datos binarios", // BDD_OC_REPLACEALL
"L", // BDD_OC_REPLACEALL_MNEMONIC
"Suprimir todos los datos binarios", // BDD_OC_DELETEALL
"S", // BDD_OC_DELETEALL_MNEMONIC
"Opciones", // BDD_OPTIONS
"Cambiar valores binarios para el atributo \"&1\" ", // BDD_FILE_LABEL
"A\u00F1adir datos binarios para el atributo &1.", // BDD_MSG_ADD
"La sustituci\u00F3n de los datos binarios provocar\u00E1 que se supriman los datos binarios del atributo \"&1\".", // BDD_MSG_REPLACEALL
"Confirmaci\u00F3n de cambio de datos binarios", // BDD_TITLE_POPUP
"Opciones para datos binarios", // BDD_TITLE_POPUP_OPS
"Est\u00E1 a punto de suprimir todos los datos binarios para el atributo \"&1\".", // BDD_MSG_DELETEALL
"Confirmaci\u00f3n de supresi\u00F3n de datos binarios", // BDD_TITLE_POPUP_DELETE
"Los datos binarios no se pueden visualizar", // OC_TYPE_MULTI_BINARY_MSG
"Actualmente hay 1 valor definido para este atributo.  Los datos binarios no se pueden visualizar", // OC_TYPE_BINARY_MSG
"Valores de datos binarios para \"&1\"", //BDD_LIST_TITLE
"Actualizar datos binarios", //BDD_LIST_UPDATE
"B", //BDD_LIST_UPDATE_MNEMONIC
"Exportar datos binarios", //BDD_LIST_EXPORT
"X", //BDD_LIST_EXPORT_MNEMONIC
"Excepci\u00F3n de E/S en el archivo \"&1\".", // BDD_IOEXCEPTION
"Importar", //BDD_FILE_CHOOSER_IMPORT_BUTTON
"I", //BDD_FILE_CHOOSER_IMPORT_MNEMONIC
"Exportar", //BDD_FILE_CHOOSER_EXPORT_BUTTON
"E", //BDD_FILE_CHOOSER_EXPORT_MNEMONIC

// --------=  FindDNDlgeNUnciation  --------
"Seleccionar un nombre exclusivo.", // TITLE
"Seleccionar DN de inicio de sesi\u00F3n", // MESSAGE

// --------=  DecSettings  --------
"contexto de nombres", // NAMING_CONTEXT
"Puerto", // PORT
"control soportado", // SUPPORTED_CONTROL
"Mecanismos ACI soportados por IBM", // IBM_ACI_SUPPORTED_MECHS
"ID de administrador IBM", // IBM_ADMINISTRATION_ID
"vincular DN", // BIND_DN
"versi\u00F3n LDAP soportada", // SUPPORTED_LDAP_VERSION
"Seguridad", // ACL_PROPAGATION
"nombre de servicio de IBM LDAP", // IBM_SERVICE_NAME
"mecanismos SASL soportados", // SUPPORTED_SASL_MECHANISMS
"subentrada de subesquema", // SUBSCHEMA_SUBENTRY
"tipo de servidor IBM", // SERVER_TYPE
"versi\u00F3n de directorio IBM", //DIRECTORY_VERSION,
"Servidor alternativo", // ALTERNATE_SERVER
"Extensi\u00F3n soportada",
"Sufijo de registro cronol\u00F3gico de cambios", // CHANGELOG_SUFFIX
"N\u00famero del primer cambio", // FIRST_CHANGENUMBER
"Numero del \u00faltimo cambio", // LAST_CHANGENUMBER


// END RES BUNDLE CONTENTS
};

  /**
   * Public and without parameters, so an instance can be made with no arguments; it is the only
   * constructor, and every instance gets its texts through it.
   */
  public DirBrowserMsg_es_ES()
  {
    // Field initializers run only after this call returns, so while the superclass constructor
    // runs the contents field is still null. The array can only be handed over after this line,
    // which is why setContents is called in the body rather than from the superclass.
    super();
    setContents(contents);
  }
}
