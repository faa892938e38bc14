/*
 * Supplies the Brazilian Portuguese text for a command-line tool that configures and unconfigures
 * a directory server: usage syntax, help screens in several levels, worked examples, errors,
 * warnings, yes/no prompts and progress messages. ResourceBundle.getBundle picks this class for
 * the pt_BR locale by its name suffix, then reads the key/value pairs through getContents. Every
 * value is built once, when the class is initialized, mostly by StringBuffer chains that insert
 * the platform line separator held in nl. Some values contain %s placeholders that callers must
 * fill in before showing them. The "Y" and "N" entries hold the characters a caller can accept as
 * a yes or no answer rather than display text.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * This resource bundle contains all text for the configuration Tool.
 **/
public class LDAPCfgResourceBundle_pt_BR extends ListResourceBundle
{
	/**
	 * Platform line separator, read once when the class is initialized, for example "\n" on
	 * Unix-like systems or "\r\n" on Windows. Static fields are initialized in textual order, so
	 * this field must stay above contents: if it were declared below, it would still be null while
	 * the table is built, and each append(nl) or nl + " " would insert the text "null". It is
	 * neither final nor private, but reassigning it afterwards would not change any value, because
	 * every string in contents has already been built.
	 */
	static String nl = System.getProperty("line.separator");

	/**
	 *  Returns the NLS resources
	 **/
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so any change a caller makes
		// to an element would alter the text every later lookup sees. ListResourceBundle reads
		// these key/value pairs to answer getString and getObject. A key missing here is looked up
		// in the parent bundle, and ResourceBundle throws MissingResourceException if no bundle in
		// the chain has it.
		return contents;
	}


	/**
	 * Key / localized text pairs.
	 **/
	static final Object[][] contents = {
		{"CfgSyntax",
		 new StringBuffer().append(nl + " ").append(nl)
		    .append(" Syntax: %s [-?]" +
                            " [-q] [-k]" +
                            " [-g]").append(nl)
		    .append("                 [[-u " +
			"userDN] -p password  ]").append(nl)
		    .append("                 " +
			"[-s servertype -f filename]").append(nl)
		    .append("                 " +
			"[-l location [-c] [-o] ]").append(nl)
		    .append("                 " +
			"[-a dbadminid -w dbadminpw" +
			" -i dbinstance -d dbdatabase [-o]]")
  		    .toString()
        },
        {"CfgSyntaxLinux",
		 new StringBuffer().append(nl + " ").append(nl)
		    .append(" Syntax: %s [-?]" +
                            " [-q] [-k]" +
                            " [-g]").append(nl)
		    .append("                 [[-u " +
			"userDN] -p password  ]").append(nl)
		    .append("                 " +
			"[-l location [-c] [-o] ]").append(nl)
		    .append("                 " +
			"[-a dbadminid -w dbadminpw" +
			" -i dbinstance -d dbdatabase [-o]]")
  		    .toString()
        },
        { "UCfgSyntax",
         new StringBuffer().append(nl + " ").append(nl)
	    .append(" Sintaxe: %s [-?]" +
                    " [-q] [-k] [-d]" +
                    " [-g]").append(nl)
	    .append("                 " +
                    "[-s servertype -f filename]").toString()
        },
        { "UCfgSyntaxLinux",
         new StringBuffer().append(nl + " ").append(nl)
	    .append(" Sintaxe: %s [-?]" +
                    " [-q] [-k] [-d]" +
                    " [-g]").toString()
        },

     
	{"level1help",
         new StringBuffer().append(nl)
		 .append(" Use '-?'" +
			 " Use '-?' para consultar uma tela de auxílio " +
			 "detalhada."
			 ).toString()
	 },
	{"level2help",
         new StringBuffer().append(nl)
		 .append(" 'servertype' é um dos" +
			 " [apache, netscape, domino, ").append(nl)
		 .append("                         " +
                         "iplanet, ibmhttp, iis (W2K e WinNT somente)]").append(nl)
		 .append(nl)
		 .append(" Use '-?'" +
			 " Use '-?' para consultar uma tela de auxílio " +
			 "detalhada."
			 ).toString()
	 },
	{"level2helpLinux",
         new StringBuffer().append(nl)
		 .append(nl)
		 .append(" Use '-?'" +
			 " Use '-?' para consultar uma tela de auxílio " +
			 "detalhada."
			 ).toString()
	 },
	{"level3help",
         new StringBuffer().append(nl)
		 .append("").append(nl)
		 .append(" - Os tipos de servidores válidos são: apache, ibmhttp, netscape,").append(nl)
		 .append("                           iplanet, domino ou iis").append(nl)
		 .append("").append(nl)
		 .append(" Use '-?'" +
			 " Use '-?' para consultar uma tela de auxílio mais detalhada."
			 ).toString()
	 },
	{"level3helpLinux",
         new StringBuffer().append(nl)
		 .append(nl)
		 .append(" Use '-?'" +
			 " Use '-?' para consultar uma tela de auxílio mais detalhada."
			 ).toString()
	 },
	{"level4help",
         new StringBuffer().append(nl)
		 .append(" ").append(nl)
		 .append("em que").append(nl)
		 .append("   -?            " +
                         "Exibe essa tela de auxílio. ").toString()
	 },
	{"level4helpgC",
         new StringBuffer().append(nl)
		 .append("   -g            " +
                         "Ativar o Log de Alterações.").toString()
	 },
	{"level4helpgU",
         new StringBuffer().append(nl)
		 .append("   -g            " +
                         "Excluir (eliminar) o Log de Alterações. ").toString()
	 },
	{"level4helpdC",
         new StringBuffer().append(nl)
		 .append("   -d<dbdatabase> " +
                         "Nome do banco de dados do DB2.").toString()
	 },
	{"level4helpdU",
         new StringBuffer().append(nl)
		 .append("-d            " +
                         "Exclui (descarta) a instância do banco de dados directory do DB2. ").toString()
	 },
	{"level4helpq",
         new StringBuffer().append(nl)
		 .append("-q            " +
                         "Executa no modo silencioso. ").toString()
	 },
	{"level4helpl",
         new StringBuffer().append(nl)
		 .append("   -l<location>  " +
                         "Localização do banco de dados do DB2. Para sistemas UNIX, este pode")
			 .append(nl)
		 .append("ser um nome de diretório (por exemplo, " +
			 "/home/ldapdb2). Para sistemas Windows,")
		 .append(nl)
		 .append("                 " +
			 "este deve ser uma letra de unidade. Deve haver pelo menos ")
			 .append(nl)
		 .append("                 " +
			 "80 Megabytes livres. O espaço em disco adicional deve estar")
			 .append(nl)
		 .append("                 " +
			 "disponível para acomodar o crescimento, conforme as entradas do ")
			 .append(nl)
		 .append("                 " +
			 "diretório são incluídas. ").toString()
	 },
	{"level4helpa",
         new StringBuffer().append(nl)
		 .append("   -a<dbadminid> " +
                         "Id do administrador do DB2.").toString()
	 },
	{"level4helpw",
         new StringBuffer().append(nl)
		 .append("   -w<dbadminpw> " +
                         "Senha do administrador do DB2.").toString()
	 },
	{"level4helpi",
         new StringBuffer().append(nl)
		 .append("   -i<dbinstance> " +
                         "Nome de instância do DB2.").toString()
	 },
	{"level4helpc",
         new StringBuffer().append(nl)
		 .append("   -c            " +
                         "Cria o banco de dados DB2 no Conjunto de Caracteres " +
			 "Universal.") .append(nl)
		 .append("                 " +
                         "(Também conhecido como UTF-8)").toString()
	 },
	{"level4helpo",
         new StringBuffer().append(nl)
		 .append("   -o            " +
                         "Sobrepõe o banco de dados existente.").toString()
	 },
	{"level4helpk",
         new StringBuffer().append(nl)
		 .append("-k            Gera chave de criptografia.").toString()
	 },
	{"level4helpu",
         new StringBuffer().append(nl)
		 .append("-u<DNusuário> " +
			 "DN (distinguished Name) do administrador do Directory")
		 .append(nl)
		 .append("A opção -u exige que a opção -p<senha>").append(nl)
		 .append("também seja especificada.").toString()
	 },

	{"level4helpp",
         new StringBuffer().append(nl)
		 .append("   -p<password>  Senha do administrador do diretório.")
		 .append(nl)
		 .append("              Se um valor de DN de admin não for fornecido " +
			 		"(por meio da opção -u), ").append(nl)
		 .append("            o valor atual do DN do administrador será " +
			 		"utilizado.").append(nl)
		 .append("              Se o DN do administrador não estiver definido," +
                         	" o valor").append(nl)
		 .append("            \"cn=root\" será utilizado.").toString()
	 },
	{"level4helps",
         new StringBuffer().append(nl)
		 .append("   -s<webserver> " +
			 "Digite o servidor da web cuja configuração será")
		 .append(nl)
		 .append("                 " +
			 "atualizada para a administração do IBM Directory.")
		 .append(nl)
		 .append("                 " +
			 "Os tipos de servidores válidos são: apache, netscape, domino, ")
		 .append(nl)
		 .append("                 " +
			 "iplanet, ibmhttp ou iis (W2K e WinNT somente)").toString()
	 },
	{"level4helpf",
         new StringBuffer().append(nl)
		 .append("   -f<filename>  " +
			 "Caminho completo e nome do arquivo de configuração do servidor web")
		 .append(nl)
		 .append("                 " +
			 "que será atualizado (configurado ou ").append(nl)
		 .append("                 " +
			 "não configurado) para suportar administração do diretório:")
		 .append(nl)
		 .append("                  " +
			 "IBM Http     httpd.conf").append(nl)
		 .append("                  " +
			 "Netscape     obj.conf").append(nl)
		 .append("                  " +
			 "iPlanet      obj.conf").append(nl)
		 .append("                  " +
			 "Domino       httpd.cnf").append(nl)
		 .append("                  " +
			 "Apache       httpd.conf").toString()
	 },
	{"level4helpX",
         new StringBuffer().append(nl)
		 .append("Exemplos:").toString()
	 },
	{"CfgExample1",
         new StringBuffer().append(nl)
		 .append("Para definir o DN e a senha do administrador:")
		 .append(nl)
		 .append("            ldapcfg  -u\"cn=root\" -psecret")
		 .toString()
	 },
	{"CfgExample2",
         new StringBuffer().append(nl)
		 .append("Para redefinir a chave de criptografia:")
		 .append(nl)
		 .append("ldapcfg  -k")
		 .toString()
	 },
	{"CfgUnixExample1",
         new StringBuffer().append(nl)
		 .append("            " +
			 "Para configurar um servidor Web iPlanet para administração do " +
			 "diretório: ").append(nl)
		 .append("            ldapcfg  -s iplanet -f " +
			 "/usr/netscape/server4/https-%s/config/obj.conf")
		 .toString()
	 },
	{"CfgNTExample1",
         new StringBuffer().append(nl)
		 .append("            " +
			 "Para configurar um servidor Web iPlanet para administração do " +
			 "diretório: ").append(nl)
		 .append("            ldapcfg  -s iplanet -f " +
			 "c:\\netscape\\Server4\\https-%s\\config\\obj.conf")
		 .toString()
	 },
	{"CfgUnixExample3",
         new StringBuffer().append(nl)
		 .append("Para configurar um banco de dados do db2 inicial em " +
			 "/home/ldapdb2").append(nl)
		 .append("            ldapcfg  -l /home/ldapdb2 ")
		 .toString()
	 },
	{"CfgNTExample3",
         new StringBuffer().append(nl)
		 .append("Para configurar um banco de dados do db2 inicial na " +
			 "unidade D:").append(nl)
		 .append("            ldapcfg  -l d: ")
		 .toString()
	 },
	{"UCfgExample1",
         new StringBuffer().append(nl)
		 .append("            " +
			 "Para excluir o banco de dados DB2 do diretório :")
		 .append(nl)
		 .append("            ldapucfg  -d ")
		 .toString()
	 },
	{"UCfgUnixExample1",
         new StringBuffer().append(nl)
		 .append("            " +
			 "Para remover a administração do diretório de um servidor Apache:")
		 .append(nl)
		 .append("            ldapucfg  -s apache -f " +
			 "/usr/local/apache/conf/httpd.conf")
		 .toString()
	 },
	{"UCfgNTExample1",
         new StringBuffer().append(nl)
		 .append("            " +
			 "Para remover a administração do diretório de um servidor Apache:")
		 .append(nl)
		 .append("            ldapucfg  -s apache -f " +
			 "c:\\apache\\httpd.cnf")
		 .toString()
	 },
	{"UCfgUnixExample3",
         new StringBuffer().append(nl)
		 .append("            " +
			 "Para remover a administração do diretório de um servidor Web iPlanet: ")
		 .append(nl)
		 .append("            ldapucfg  -s iplanet -f " +
			 "/usr/netscape/server4/httpd-%s/config/obj.conf")
		 .toString()
	 },
	{"UCfgNTExample3",
         new StringBuffer().append(nl)
		 .append("            " +
			 "Para remover a administração do diretório de um servidor Web iPlanet: ")
		 .append(nl)
		 .append("            ldapucfg  -s iplanet -f " +
			 "c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf")
		 .toString()
	 },
	{"pressEnter",
         new StringBuffer().append(nl)
		 .append("Pressione a tecla 'Enter' para continuar:")
			 .toString()
	 },
	{"noParams",
         new StringBuffer().append(nl)
		 .append("Este utilitário exige argumentos de linha de comandos.")
		 .toString()
	 },

        {"Warning", 
         new StringBuffer().append(nl)
                   .append("Aviso: ").toString()
         },
        {"Error", 
         new StringBuffer().append(nl)
                   .append("Erro: ").toString()
         },
	{"NeedArg", "Esta opção requer um argumento. "},
	{"InvalidArg", " Opção inválida  "},
	{"UnknownArg", " Opção desconhecida  "},
	{"badWebServ", " '%s' não é um servidor da web suportado."},
	{"serverList", " Os servidores da web suportados atualmente são:"},
	{"Frequired", 
         new StringBuffer()
	 .append(" A opção -s exige que a opção -f").append(nl)
	 .append("(nome do arquivo) também seja especificada.").toString()
	},
	{"Srequired", 
         new StringBuffer()
	 .append(" A opção -f exige " +
		 " que a opção -s").append(nl)
	 .append("(tipo_de_servidor) também seja especificada.").toString()
	},
	{"VneedsS",
         new StringBuffer()
	 .append(" A opção -v exige que as opções -s e -f ").append(nl)
	 .append(" também sejam especificadas.").toString()
	},
	{"notVandPU",
         new StringBuffer()
	 .append(" A opção 'v' e ").append(nl)
	 .append("as opções -u, -p e -q são mutuamente exclusivas." +
						    "").toString()
	},
	{"AllorNone",
         new StringBuffer()
	 .append("A configuração em um banco de dados existente exige que ")
	 .append(nl)
	 .append(" todas as opções (awid) sejam especificadas.").toString()
	},
	{"badDBlocNT", " A unidade %s está indisponível ou não contém " +
	 "espaço livre suficiente para criar um banco de dados DB2. "},
	{"badDBlocUNIX", " O diretório %s não está disponível ou não contém " +
	 "espaço livre suficiente para criar um banco de dados DB2. "},
	{"MeaninglessC", 
         "A opção -c só é válida para uma configuração do banco de dados " +
   	  "padrão."},
	{"MeaninglessO",  
         "A opção -o só é válida para uma configuração do banco de dados."},
	{"badDBConfig", 
          "A opção -l não é válida com nenhuma opção de (awid)."},
	{"noAdminPW", " A senha do administrador deve ser especificada (-p)."},
	{"noAdminDN",
         new StringBuffer()
	 .append(" Nenhum distinguished name de administrador especificado:")
	 .append(nl)
	 .append("Se a senha do administrador for especificada, o ")
	 .append(nl)
	 .append("DN do administrador também deverá ser definido.").toString()
	},
	{"noAdminDNPW",
         new StringBuffer()
	 .append("São necessários o DN do administrador e a senha")
	 .append(nl)
	 .append("com a opção -d").toString()
	},
	{"noExistHf", 
         " Arquivo de configuração do servidor da web inexistente."},
	{"noWriteHf", " Não foi possível gravar no arquivo de configuração " +
	 "do servidor da web."},
	{"pleaseHf", 
          new StringBuffer()
	 .append("Especifique um arquivo existente que possa ser gravado.")
	 .append(nl)
	.toString()
	},
	{"noIIS",
         new StringBuffer()
	 .append("O servidor da web do Microsoft IIS não está instalado " +
		 "neste host. ")
	 .append(nl).toString()
	},
	{"IISManually",
         new StringBuffer()
	 .append("O servidor Web Microsoft IIS deve ser desconfigurado " +
		 "manualmente.")
	 .append(nl)
	 .append("Consulte o IBM Directory Installation and " +
		 "Configuration Guide for Multiplatforms.")
	 .append(nl).toString()
	},
	{"NoDBExists", "Nenhum banco de dados está configurado atualmente."},
	{"BadDBInstance", 
         "A instância especificada não existe ou não pode ser encontrada."},
	{"DBExists",
         new StringBuffer()
	 .append("Um banco de dados está configurado atualmente.")
	 .append(nl)
	 .append("utilize -o para remover o banco de dados existente." +
			    "").toString()
	},
	{"NotDefaultDB",
         new StringBuffer()
	 .append("O backend do LDAP atual foi configurado em um banco " +
		 "de dados existente.")
	 .append(nl)
	 .append("Apenas o banco de dados padrão pode ser removido. ")
	 .toString()
	},
	{"CreatingDefaultDB",
         new StringBuffer()
	 .append(" Criando o banco de dados padrão do DB2 do diretório.")
	 .append(nl)
	 .append("Esta operação pode levar alguns minutos. ")
	 .toString()
	},
	{"CantDropDB",
         " Impossível descartar o banco de dados DB2 do diretório."},
	{"CantDefineDB",
          "Impossível definir o banco de dados do DB2 especificado."},
	{"CantCreateDB", " Impossível criar o banco de dados DB2 do diretório."},
	{"NotEnoughSpaceDB2", " O sistema de arquivos especificado '%s' " +
      "não possui 80 MB de espaço livre. "},
	{"NoClogExists",   
         " O Log de Alterações não está ativado atualmente."},
	{"ClogExists", " O Log de Alterações já está ativado."},
	{"CantDropCL", " Impossível eliminar o Log de Alterações."},
	{"CantCreateCL", " Impossível criar o Log de Alterações."},
	{"CLneedsDB",
         " O banco de dados do diretório padrão deve existir " +
	 "antes de você criar o Log de Alterações. "},
	{"InvalidDB",
         new StringBuffer()
		 .append(" 'LDAPDB2' é um nome reservado e não é um nome " +
			 "de instância ou de banco de dados válido. ")
		 .append(nl)
		 .append("Utilize um banco de dados diferente.").toString()
	 }, 
	{"noGenEKey", 
         "Impossível definir arquivo de chave de criptografia."},
	{"SetDNPW",
	 "A senha para o DN %s do administrador foi definida."
	},
	{"noSetDNPW",
	  "Impossível definir o DN e a senha do administrador."},
	{ "hasNoCfg", 
         new StringBuffer()
	 .append(" Este servidor web não contém configuração do " +
		 "diretório.")
	 .append(nl).toString()
	},
	{"CfgDBWarn1",
         new StringBuffer()
	 .append("Um banco de dados está configurado atualmente.  ")
	 .append(nl)
	 .append(" A reconfiguração substituirá o banco de dados atual,")
	 .append(nl)
	 .append(" mas não destruirá quaisquer dados do DB2 no LDAP. ")
	 .append(nl)
	 .append(" No entanto, o banco de dados atual ficará inacessível")
	 .append(nl)
	 .append(" para o Servidor LDAP. ").append(nl)
	 .append(" Tem certeza de que deseja substituir o banco de dados atual? ")
	 .toString()
	},
	{"CfgDBWarn2",
         new StringBuffer()
	 .append("Um banco de dados padrão está configurado atualmente. ")
	 .append(nl)
	 .append("A reconfiguração destruirá todos os dados existentes no " +
		 "LDAP do DB2.")
	 .append(nl)
	 .append("Deseja realmente substituir as definições").append(nl)
	 .append("padrão atuais?").toString()
	},
	{"CfgDBWarn3",
         new StringBuffer()
	 .append("Um banco de dados padrão está configurado atualmente. ")
	 .append(nl)
	 .append("A exclusão do banco de dados destruirá todos os dados " +
		 "existentes no LDAP do DB2.")
	 .append(nl)
	 .append("Tem certeza que deseja remover o banco de dados").append(nl)
	 .append("padrão atuais?").toString()
	},
	{"CfgDBWarn4",
         new StringBuffer()
	 .append("Um banco de dados está configurado atualmente.  ")
	 .append(nl)
	 .append(" A eliminação removerá o banco de dados atual,")
	 .append(nl)
	 .append(" mas não destruirá quaisquer dados do DB2 no LDAP. ")
	 .append(nl)
	 .append(" No entanto, o banco de dados atual ficará inacessível")
						    .append(nl)
	 .append(" para o Servidor LDAP. ").append(nl)
	 .append(" Tem certeza de que deseja eliminar o banco de dados atual? ")
	 .toString()
	},
	{"CfgCLWarn4",
         new StringBuffer()
	 .append(" Um Log de Alterações está configurado atualmente.  ")
	 .append(nl)
	 .append(" Todos os registros existentes do log de alterações serão " +
									"perdidos se o")
	 .append(nl)
	 .append(" log de alterações for eliminado. Tem certeza de que deseja eliminar")
						    .append(nl)
	 .append(" o log de alterações atual?").toString()
	},
	{"SkipDB2Config",
         new StringBuffer()
	 .append(nl).append("Configuração do DB2 cancelada.").toString()
	},
	{"SkipCLConfig",
         new StringBuffer()
	 .append(nl)
	 .append(" Criação do Log de Alterações cancelada.").toString()
	},
	{"hasPartCfg",
         new StringBuffer()
	 .append(" Este servidor web está configurado apenas parcialmente para ")
	 .append(nl)
	 .append(" a administração do diretório.")
	 .append(nl)
	 .append(" Cancele a configuração deste servidor e repita este comando.")
						    .append(nl)
	 .toString()
	},
	{"hasFullCfg",
         new StringBuffer()
	 .append(" Este servidor web já suporta administração de diretório.")
	 .append(nl)
	 .append(" Deseja realmente atualizar a configuração atual")
	 .append(nl)
	 .append(" com as novas definições de administração do diretório?")
	 .toString()
	},
	{"enterYN",
         new StringBuffer()
	 .append(nl)
	 .append("Digite 'Y' para continuar a configuração").append(nl)
	 .append("ou 'N' para sair sem fazer alterações. ").toString()
	},
	{"Y", "yY" },
	{"N", "nN" },
	{"SkipConfig",
         new StringBuffer()
	 .append(nl)
	 .append("Configuração do servidor da web cancelada.").toString()
	},
	{"CfgComplete",
         new StringBuffer()
	 .append(nl)
	 .append("Configuração do IBM Directory concluída. ").toString()
	},
	{"RestartWeb",
         "O servidor da web deve ser reinicializado para que as alterações tenham efeito. "
	},
	{"UCfgComplete",
         new StringBuffer().append(nl)
		.append("Cancelamento da Configuração do" +
                		" IBM Directory não concluído. ").toString()
	},
	{"UnknownOS", 
         new StringBuffer().append(nl)
		    .append("Impossível determinar o sistema operacional."
								).toString()
	},
	{"InvalidInvoc", 
         new StringBuffer().append(nl)
		    .append("Chamada inválida da configuração do Directory."
								).toString()
	}, 
	{"reservedDN", new StringBuffer()
	      		.append("O DN %s está reservado para uso do LDAP apenas.  ")
	      		.append(nl)
	      		.append("Selecione um DN diferente. ")
	      		.toString()
	}, 
	{"badLocale", new StringBuffer()
			.append("Não é possível converter o locale '%s' em UTF-8.")
			.append(nl)
			.append("Verifique se as variáveis de ambiente LANG e LC_ALL estão " +
                                "definidas corretamente. ")
			.toString()
	},
	
	{"defaulthostname", "nome completo do host " },
	{"sqStarting", "Iniciando a Configuração do IBM Directory " },
	{"sqNoKill", "NÃO FECHE ESTA JANELA" },
	{"sqSevMin", "Essa ação pode levar vários minutos" },
	{"str99999", "Não há mais cadeias." }
	};

}
