/*
 * Supplies the Spanish (Spain) text for the configuration and unconfiguration utility as key/value
 * pairs that the standard ResourceBundle lookup serves. The key set covers command syntax lines,
 * several levels of help text, usage examples, error and warning messages, yes/no prompts and
 * progress banners. Most values are built at class load by joining fragments with the platform
 * line separator, so the text breaks lines the way the host system expects. Several values carry a
 * %s marker, which the code that fetches the string must fill with one argument.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * Localization strings for ldapcfg (configure administration 
 *       in web server configuration files)
 *
 **/
public class LDAPCfgResourceBundle_es_ES extends ListResourceBundle {

  /**
   * Platform line separator used inside the messages
   */
  static String nl = System.getProperty("line.separator");
  /**
   * ListResourceBundle calls this the first time a key is looked up on an instance and builds its
   * lookup table from the returned pairs. Each inner array must therefore hold exactly two
   * elements: a String key first, then its value. A null key or value makes that first lookup fail
   * with a NullPointerException. A key that is absent here is passed up the parent bundle chain,
   * and getString throws MissingResourceException if no bundle has it.
   */
  public Object [][] getContents() {
    // Returns the class-wide static table itself rather than a copy, so every instance of this
    // bundle shares the same array of rows.
    return contents;
  }
  static final Object[][] contents = {
      {"CfgSyntax", nl+" "+nl+
       " Sintaxis: %s [-?] [-q] [-k] [-g]"+nl+
       "                 [[-u DNusuario] -p contraseña  ]"+nl+
       "                 [-s tiposervidor -f nombrearchivo]"+nl+
       "                 [-l ubicación [-c] [-o] ]"+nl+
       "                 [-a idadmindb -w contadmindb -i instdb -d basedatosdb [-o]]"
      },
      {"CfgSyntaxLinux", nl+" "+nl+
       " Sintaxis: %s [-?] [-q] [-k] [-g]"+nl+
       "                 [[-u DNusuario] -p contraseña  ]"+nl+
       "                 [-l ubicación [-c] [-o] ]"+nl+
       "                 [-a idadmindb -w contadmindb -i instdb -d basedatosdb [-o]]"
      },
      {"UCfgSyntax", nl+" "+nl+
       " Sintaxis: %s [-?] [-q] [-k] [-d] [-g]"+nl+
       "                 [-s tiposervidor -f nombrearchivo]"
      },
      {"UCfgSyntaxLinux", nl+" "+nl+
       " Sintaxis: %s [-?] [-q] [-k] [-d] [-g]" 
      },
      {"level1help", nl+ 
       "Utilice '-?' para ver una pantalla de ayuda detallada."
      },
      {"level2help", nl+ 
       " 'tiposervidor' es alguno de [apache, netscape, domino, dominogo, "+nl+
       "                              iplanet, ibmhttp, iis (sólo W2K y WinNT)]"+nl+nl+
       "Utilice '-?' para ver una pantalla de ayuda detallada."
      },
      {"level2helpLinux", nl+nl+ 
       "Utilice '-?' para ver una pantalla de ayuda detallada."
      },
      {"level3help", nl+ 
       ""+nl+
       " - Los tipos de servidor válidos son: apache, ibmhttp, netscape,"+nl+
       "                           iplanet, domino o iis"+nl+
       ""+nl+
       "Utilice '-?' para ver una pantalla de ayuda más detallada."
      },

      {"level3helpLinux", nl+ 
       nl+
       "Utilice '-?' para ver una pantalla de ayuda más detallada."
      },
      {"level4help", nl+ 
       " "+nl+
       "donde"+nl+
       "-?               Mostrar esta pantalla de ayuda. "
      },

      {"level4helpgC", nl+  
       "   -g            Habilitar el registro de cambios."
      },

      {"level4helpgU", nl+ 
       "   -g            Suprimir el registro de cambios. "
      }, 

      {"level4helpdC", nl+ 
       "   -d<basedatosdb> nombre de base de datos DB2."
      },

      {"level4helpdU", nl+ 
       "   -d            Suprimir (desactivar) la instancia de base de datos DB2. "
      },

      {"level4helpq", nl+ 
       "   -q            Ejecutar en modalidad silenciosa. "
      },

      {"level4helpl", nl+ 
       "  -l<ubicación>  Ubicación base de datos DB2. Para sistemas UNIX, debe ser"+nl+
       "                 un nombre de directorio (por ejemplo, /home/ldapdb2). Para Windows"+nl+
       "                 , debe ser una letra de unidad. Deber haber al menos"+nl+
       "                 80 megabytes libres. Debe haber espacio de disco"+nl+
       "                 adicional disponible para el crecimiento a medida"+nl+
       "                 que se añadan entradas de directorio."
      },

      {"level4helpa", nl+ 
       "   -a<idadmindb> ID administrador DB2."
      },

      {"level4helpw", nl+ 
       "   -w<dbadminpw> Contraseña administrador DB2."
      },

      {"level4helpi", nl+ 
       "   -i<dbinstance> Nombre instancia de DB2."
      },

      {"level4helpc", nl+ 
       "   -c            Crear la base de datos DB2 en el Juego de caracteres universal."+nl+
       "                 (Que también se conoce como UTF-8)"
      },

      {"level4helpo", nl+ 
       "   -o            Escribir encima de una base de datos ya existente."
      },

      {"level4helpk", nl+ 
       "   -k            Generar clave de cifrado."
      },

      {"level4helpu", nl+ 
       "   -u<DNusuario> Nombre distinguido del administrador del directorio (DN) "+nl+
       "                 La opción -u requiere también la especificación "+nl+
       "                 de la opción -p<contraseña>."
      },

      {"level4helpp", nl+ 
       "   -p<contraseña>  Contraseña del administrador del directorio."+nl+
       "                 Si no se proporciona un valor de DN de administrador (mediante"+nl+
       "                 la opción -u), se utilizará el valor actual de DN de admin."+nl+
       "                 Si no se ha definido el DN de administrador, se utilizará el"+nl+
       "                 valor \"cn=root\"."
      },

      {"level4helps", nl+ 
       "   -s<webserver> Tipo de servidor web cuya configuración"+nl+
       "                 va a actualizarse para administrar IBM Directory Server."+nl+
       "                 Los tipos de servidor válidos son: apache, netscape, domino, "+nl+
       "                 iplanet, ibmhttp o iis (sólo W2K y WinNT)"
      },

      {"level4helpf", nl+ 
       "   -f<nombrearch> Nombre y vía del archivo de configuración del servidor"+nl+
       "                  web que se actualizará (configurado o no configurado)"+nl+
       "                  para dar soporte a la administración del directorio:"+nl+
       "                  IBM Http     httpd.conf"+nl+
       "                  Netscape     obj.conf"+nl+
       "                  iPlanet      obj.conf"+nl+
       "                  Domino       httpd.cnf"+nl+
       "                  Apache       httpd.conf"
      },

      {"level4helpX", nl+ 
       " Ejemplos:"
      },

      {"CfgExample1", nl+ 
       "            Para establecer la contraseña y el DN de administrador:"+nl+
       "              ldapcfg  -u\"cn=root\" -psecret"
      },   

      {"CfgExample2", nl+ 
       "            Para restablecer la clave de cifrado:"+nl+
       "              ldapcfg  -k"
      },   

      {"CfgUnixExample1", nl+ 
       "            Para configurar iPlanet para la administración del directorio:"+nl+
       "            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf"
      },

      {"CfgNTExample1", nl+ 
       "            Para configurar iPlanet para la administración del directorio:"+nl+
       "            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf"
      },

      {"CfgUnixExample3", nl+ 
       "            Para configurar una base de datos db2 inicial en /home/ldapdb2"+nl+
       "            ldapcfg  -l /home/ldapdb2 "
      },


      {"CfgNTExample3", nl+ 
       "            Para configurar una base de datos DB2 inicial en la unidad D:"+nl+
       "            ldapcfg  -l d: "
      },

      {"UCfgExample1", nl+ 
       "            Para suprimir la base de datos de directorios DB2 :"+nl+
       "              ldapucfg  -d "
      },   

      {"UCfgUnixExample1", nl+ 
       "            Para eliminar la administración del directorio de un servidor Apache:"+nl+
       "            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf"
      },   

      {"UCfgNTExample1", nl+ 
       "            Para eliminar la administración del directorio de un servidor Apache:"+nl+
       "            ldapucfg  -s apache -f c:\\apache\\httpd.cnf"
      },    

      {"UCfgUnixExample3", nl+ 
       "            Para eliminar la administración del directorio de iPlanet:"+nl+
       "            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf"
      },

      {"UCfgNTExample3", nl+ 
       "            Para eliminar la administración del directorio de iPlanet:"+nl+
       "            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf"
      },
      {"pressEnter", nl+"Pulse la tecla 'Intro' para continuar:"
      },

      {"noParams", nl+"Este programa de utilidad requiere argumentos de línea de mandatos."
      }
      ,

      {"Warning", nl+"Aviso:"},

      {"Error", nl+"Error:"},

      {"NeedArg", " Esta opción requiere un argumento. "},
      {"InvalidArg", " Opción no válida "},
      {"UnknownArg", " Opción desconocida "},
      {"badWebServ", " '%s', no es un servidor web soportado."},
      {"serverList", " Los servidores web soportados actualmente son:"},
      {"Frequired", "La opción -s requiere que también se especifique "+nl+" la opción -f (nombrearchivo)."},
      {"Srequired", " La opción -f requiere que también se especifique"+nl+" la opción -s (tiposervidor)."},
      {"VneedsS", " La opción -v requiere que también se especifiquen "+nl+" las opciones -s y -f."},
      {"notVandPU", " La opción 'v' se excluye mutuamente con las "+nl+" opciones -u, -p y -q."},
      {"AllorNone", "  La configuración en una base de datos ya existente requiere que "+nl+" se especifiquen todas las opciones (awid)."},
      {"badDBlocNT", " La unidad %s no está disponible o no contiene suficiente espacio libre para crear una base de datos DB2."},
      {"badDBlocUNIX", " El directorio %s no está disponible o no contiene suficiente espacio libre para crear una base de datos DB2."},
      {"MeaninglessC", "  La opción -c sólo es válida para una configuración de base de datos por omisión."},
      {"MeaninglessO", "  La opción -o sólo es válida para una configuración de base de datos."},
      {"badDBConfig", "  La opción -l no es válida con ningún (awid)."},
      {"noAdminPW", " Se debe especificar la contraseña de administrador (-p)."},
      {"noAdminDN", " No se ha especificado el nombre distinguido del administrador:"+nl+
       " Si se ha especificado la contraseña de administrador, también "+nl+"se deberá definir el nombre distinguido del administrador."},
      {"noAdminDNPW", " Con la opción -d son necesarios el nombre distinguido"+nl+" y la contraseña de administrador"},
      {"noExistHf", " El archivo de configuración del servidor web no existe."},
      {"noWriteHf", " No se puede escribir en el archivo de configuración del servidor web."},
      {"pleaseHf", " Especifique un archivo que exista y en el que se pueda escribir."+nl},
      {"noIIS", " El servidor web Microsoft IIS no está instalado en este sistema principal."+nl},
      {"IISManually", " El servidor web Microsoft IIS debe desconfigurarse manualmente."+nl+
       "Consulte la publicación IBM Directory Server Guía de instalación y "+nl+"configuración para multiplataformas."+nl},
      {"NoDBExists", " Actualmente no hay ninguna base de datos configurada."},
      {"BadDBInstance", " La instancia especificada no existe o no se ha encontrado. "},
      {"DBExists", " Actualmente hay una base de datos configurada"+nl+" Utilice -o para eliminar la base de datos ya existente."},
      {"NotDefaultDB", " El programa de fondo LDAP actual se ha configurado en una base de datos ya existente."+nl+
       " Sólo se puede eliminar la base de datos por omisión. "},
      {"CreatingDefaultDB", " Creando base de datos de directorios DB2 por omisión."+nl+
       " Esta operación puede durar unos minutos. "},
      {"CantDropDB", " No se ha podido desactivar la base de datos de directorios DB2."},
      {"CantDefineDB", " No se ha podido definir la base de datos DB2 especificada."},
      {"CantCreateDB", " No se ha podido crear la base de datos de directorios DB2."},
      {"NotEnoughSpaceDB2", " El sistema de archivos específico '%s' no tiene 80 MB de espacio libre."},
      {"NoClogExists", " El registro de cambios no está habilitado actualmente."},
      {"ClogExists", " El registro de cambios ya está habilitado."},
      {"CantDropCL", " No se ha podido desactivar el registro de cambios."},
      {"CantCreateCL", " No se ha podido crear el registro de cambios."},
      {"CLneedsDB", " La base de datos de directorios por omisión debe existir antes de que pueda crear el registro de cambios."},
      {"InvalidDB", "'LDAPDB2' es un nombre reservado y no es un nombre válido de instancia o base de datos " +nl+" Utilice otra base de datos."},
      {"noGenEKey", " No se ha podido establecer el archivo de clave de cifrado."},
      {"SetDNPW", " Se ha establecido la contraseña para el DN de administrador %s."},
      {"noSetDNPW", " No se han podido establecer la contraseña y el DN de administrador."},
      {"hasNoCfg", " Este servidor web no contiene una configuración del directorio."+nl},
      {"CfgDBWarn1", "Actualmente hay una base de datos configurada. "+nl+
       " Si vuelve a configurar se sustituirá la base de datos actual, "+nl+
       " pero no destruirá ningún dato de DB2 de LDAP existente."+nl+
       " De cualquier modo, la base de datos actual no podrá acceder"+nl+
       " al servidor LDAP."+
       nl+" ¿Esta seguro de que desea sustituir la base de datos actual?"},   
      {"CfgDBWarn2", " Actualmente hay una base de datos por omisión configurada. "+nl+
       " Si se vuelve a configurar se destruirán todos los"+
       nl+" ¿Está seguro de que desea sustituir la"+nl+
       " la base de datos por omisión?"},
      {"CfgDBWarn3", " Actualmente hay una base de datos por omisión configurada. "+nl+
       " Si se desactiva la base de datos se destruirán todos los"+nl+
       " datos DB2 de LDAP existentes. ¿Está seguro de que desea eliminar"+nl+
       " la base de datos por omisión?"},
      {"CfgDBWarn4", "Actualmente hay una base de datos configurada. "+nl+
       " La desconexión eliminará la base de datos actual, "+nl+
       " pero no destruirá ningún dato DB2 de LDAP existente."+nl+
       " De cualquier modo, la base de datos actual no podrá acceder"+nl+
       " al servidor LDAP."+
       nl+" ¿Está seguro de que desea desconectar la base de datos actual?"},   
      {"CfgCLWarn4", " Actualmente hay un registro de cambios configurado. "+nl+
       " Todos los registros de cambios existentes se perderán si se"+nl+
       " desactiva el registro de cambios. ¿Está seguro de que desea desactivar"+
       nl+" el registro de cambios actual?"},
      {"SkipDB2Config", nl+" Se ha cancelado la configuración de DB2."},
      {"SkipCLConfig", nl+" Se ha cancelado la creación del registro de cambios."},
      {"hasPartCfg", " Este servidor web sólo está parcialmente configurado para "+nl+
       " administración del directorio."+nl+
       " Desconfigure este servidor y vuelva a intentar este mandato."+nl},
      {"hasFullCfg", " Este servidor web ya da soporte a la administración del directorio." +
       nl+" ¿Está seguro de que desea actualizar la configuración actual "+
       nl+" con nuevos valores de administración del directorio?"},
      {"enterYN", nl+"Entre 'S' para continuar con la configuración o"+nl+
       "entre 'N' para salir sin guardar los cambios."},
      {"Y", "sS"},
      {"N", "nN"},
      {"SkipConfig", nl+"Configuración del servidor web cancelada."},
      {"CfgComplete", nl+
       "Ha finalizado la configuración de IBM Directory Server. "
      },
      {"RestartWeb", "Se debe reiniciar el servidor web para que los cambios surtan efecto."
      },
      {"UCfgComplete", nl+
       "Ha finalizado la desconfiguración de IBM Directory Server."
      },
      {"UnknownOS", nl+
       "No se ha podido determinar el sistema operativo."
      },
      {"InvalidInvoc", nl+
      "Invocación de configuración del directorio no válida."
      },
      {"reservedDN", "DN %s está reservado únicamente para su uso por parte de LDAP. "+nl+
       "Seleccione otro DN. "
      }, 
      {"badLocale", "No se ha podido convertir el entorno local '%s' a UTF-8."
       +nl+"Verifique que las variables de entorno local LANG y LC_ALL están establecidas correctamente."
      },

	  {"defaulthostname", "nombre de sistema principal completamente cualificado"},      
	  {"sqStarting", "Iniciando la configuración de IBM Directory Server"},        
	  {"sqNoKill", "NO CANCELE ESTA VENTANA"},      
	  {"sqSevMin", "Esta acción podría durar varios minutos"},      
      {"str99999", "No hay más cadenas de caracteres."}

  };
 
}
