/*
 * Supplies Simplified Chinese text for command-line tools that configure and unconfigure a
 * directory server, its DB2 database, its change log and web server settings. The single class is
 * a ListResourceBundle. Each key maps to a fixed string: usage lines, per-option help, examples,
 * errors, warnings and yes/no prompts. The strings are built once, when the class is initialised,
 * from literals joined by the platform line separator. Callers reach them through the standard
 * ResourceBundle lookup, which calls getContents and indexes the pairs by key.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle reads the array from getContents once, when it first builds its key index.
 * Every value here is a String, so getString works for each key. A key that is not present and not
 * found in any parent bundle makes getString throw MissingResourceException. A null key or value
 * in the array would make building the index throw NullPointerException. Placeholders such as %s
 * stay as literal text in these values; nothing in this class fills them in.
 */
public class LDAPCfgResourceBundle_zh_CN extends ListResourceBundle {

/**
 * Read once from the line.separator system property when the class loads, so multi-line messages
 * use the host's line ending, for example "\r\n" on Windows and "\n" on Unix. It must be declared
 * above contents: static initialisers run in source order, and if contents were built first, nl
 * would still be null. Concatenation would then insert the text "null" into every message. If the
 * property itself were unset, getProperty returns null and the same "null" text would appear.
 */
static String nl = System.getProperty("line.separator");

	/**
	 * Returns the contents of this resource bundle.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so any change a caller makes to it
		// is visible to later readers of this class. The bundle's lookup uses whatever the array
		// holds when the index is first built. Each inner array is a pair, with the key at index 0
		// and the text at index 1. The "Y" and "N" entries each hold the lower- and upper-case
		// form of one letter, rather than a sentence.
		return contents;
	}

	/**
	 * The contents of this resource bundle.
	 */
	static final Object[][] contents = {
	
	// LDAPCfg Strings...
	{"CfgSyntax", nl + " " + nl +
			"语法：%s [-?] [-q] [-k] [-g]" + nl +
			"                 [[-u userDN] -p password  ]" + nl +
			"                 [-s servertype -f filename]" + nl +
			"                 [-l location [-c] [-o] ]" + nl +
			"                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]"},
			
	{"CfgSyntaxLinux", nl + " " + nl +
			"语法：%s [-?] [-q] [-k] [-g]" + nl +
			"                 [[-u userDN] -p password  ]" + nl +
			"                 [-l location [-c] [-o] ]" + nl +
			"                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]"},

	// LDAPUCfg Strings...
	{"UCfgSyntax", nl + " " + nl +
			" 语法：%s [-?] [-q] [-k] [-d] [-g]" + nl +
			"                 [-s servertype -f filename]"},

	{"UCfgSyntaxLinux", nl + " " + nl +
			" 语法：%s [-?] [-q] [-k] [-d] [-g]"},
			
	{"level1help", nl +
			" 使用‘-?’查看详细的帮助屏幕。"},
			
	{"level2help", nl +
			"‘servertype’是［apache、netscape、domino、" + nl +
			"                         iplanet、ibmhttp 和 iis（仅适用于 W2K 和 WinNT）" + nl + nl +
			" 使用‘-?’查看详细的帮助屏幕。"},

	{"level2helpLinux", nl + nl +
			" 使用‘-?’查看详细的帮助屏幕。"},

	{"level3help", nl + "" + nl +
			"－ 有效的服务器类型是：apache、ibmhttp、netscape、" + nl +
			"                       iplanet、domino 或 iis" + nl + "" + nl +
			" 使用‘-?’查看更详细的帮助屏幕。"},

	{"level3helpLinux", nl + nl +
			" 使用‘-?’查看更详细的帮助屏幕。"},

	{"level4help", nl + " " + nl +
			" 其中" + nl +
			"   -?             显示此帮助屏幕。"},
			
	{"level4helpgC", nl +
			"   -g             启用更改日志。"},

	{"level4helpgU", nl +
			"   -g             删除更改日志。"},

	{"level4helpdC", nl +
			"   -d<dbdatabase> DB2 数据库名。"},

	{"level4helpdU", nl +
			"   -d             删除目录 DB2 数据库实例。"},

	{"level4helpq", nl +
			"   -q             以静默方式运行。"},

	{"level4helpl", nl +
			"   -l<location>   DB2 数据库位置。对于 UNIX 系统，它应该是" + nl +
			"                  目录名（即 /home/ldapdb2）。对于 Windows " + nl +
			"                  系统，它应该是驱动器盘符。应该至少有 80" + nl +
			"                  兆字节的可用空间。应该还有额外的磁盘空间" + nl +
			"                  以满足目录条目不断增长的需要。" + nl +
			"                   "},

	{"level4helpa", nl +
			"   -a<dbadminid>  DB2 管理员标识。"},

	{"level4helpw", nl +
			"   -w<dbadminpw>  DB2 管理员密码。"},

	{"level4helpi", nl +
			"   -i<dbinstance> DB2 实例名。"},

	{"level4helpc", nl +
			"   -c             以通用字符集来创建 DB2 数据库。" + nl +
			"（也称为 UTF-8）"},

	{"level4helpo", nl +
			"   -o             覆盖现有的数据库。"},

	{"level4helpk", nl +
			"   -k             生成加密密钥。"},

	{"level4helpu", nl +
			"   -u<userDN>     目录管理员专有名称（DN）" + nl +
			"                  -u 选项也需要指定 -p<password> 选项。" + nl +
			"                  "},

	{"level4helpp", nl +
			"   -p<password>   目录管理员密码。" + nl +
			"                  如果没有提供管理员 DN 值（通过 -u 选项），" + nl +
			"                  则将使用管理员 DN 的当前值。" + nl +
			"                  如果尚未定义管理员 DN，则将使用值" + nl +
			"                  “cn=root”。"},

	{"level4helps", nl +
			"   -s<webserver>  Web 服务器的类型，其配置要为 IBM Directory Server Administration" + nl + "而更新。" + nl +
			"                  有效的服务器类型是：apache、netscape、domino、" + nl +
			"                 iplanet、ibmhttp 或 iis（仅适用于 W2K 和 WinNT）"},

	{"level4helpf", nl +
			"   -f<filename>   为支持目录管理，需要更新（配置或取消配置）" + nl +
			"                  的 Web 服务器配置文件的全路径和名称：" + nl + "" + nl +
			"                   IBM Http     httpd.conf" + nl +
			"                   Netscape     obj.conf" + nl +
			"                   iPlanet      obj.conf" + nl +
			"                   Domino       httpd.cnf" + nl +
			"                   Apache       httpd.conf"},

	{"level4helpX", nl +
			" 示例："},

	{"CfgExample1", nl +
			"            要设置管理员 DN 和密码：" + nl +
			"            ldapcfg  -u\"cn=root\" -psecret"},

	{"CfgExample2", nl +
			"            要复位加密密钥：" + nl +
			"            ldapcfg  -k"},

	{"CfgUnixExample1", nl +
			"            要为目录管理配置 iPlanet Web 服务器：" + nl +
			"            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf"},

	{"CfgNTExample1", nl +
			"            要为目录管理配置 iPlanet Web 服务器：" + nl +
			"            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf"},

	{"CfgUnixExample3", nl +
			"            要在 /home/ldapdb2 中配置一个初始 db2 数据库" + nl +
			"            ldapcfg  -l /home/ldapdb2 "},

	{"CfgNTExample3",   nl +
			"            要在驱动器 D 上配置一个初始 db2 数据库：" + nl +
			"            ldapcfg -l d: "},

	{"UCfgExample1",    nl +
			"            要删除目录 DB2 数据库：" + nl +
			"            ldapucfg  -d "},

	{"UCfgUnixExample1",   nl +
			"            要从 Apache 服务器中除去目录管理：" + nl +
			"            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf"},

	{"UCfgNTExample1",  nl +
			"            要从 Apache 服务器中除去目录管理：" + nl +
			"            ldapucfg  -s apache -f c:\\apache\\httpd.cnf"},

	{"UCfgUnixExample3",   nl +
			"            要从 iPlanet Web 服务器除去目录管理：" + nl +
			"            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf"},

	{"UCfgNTExample3",  nl +
			"            要从 iPlanet Web 服务器除去目录管理：" + nl +
			"            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf"},
			
	// Now lets do error messages and user messages...

	{"pressEnter", nl + "按‘Enter’键继续："},

	{"noParams", nl + "此实用程序需要命令行自变量。"},

	{"Warning",  nl + " 警告："},

	{"Error",    nl + " 错误："},

	{"NeedArg",  "该选项需要一个自变量。"},

	{"InvalidArg",  "无效选项 "},
		
	{"UnknownArg",  "未知选项 "},
	
	{"badWebServ",   "‘%s’，不是支持的 Web 服务器。"},
	
	{"serverList",   "当前支持的 Web 服务器是："},

	{"Frequired", "-s 选项还需要同时指定" + nl + "-f 选项（文件名）。"},

	{"Srequired", "-f 选项还需要同时指定" + nl + "-s 选项（服务器类型）。"},
	
	{"VneedsS", "-v 选项还需要同时指定" + nl + "-s 和 -f 选项。"},
	
	{"notVandPU", "‘v’选项与 -u、" + nl +
				"-p 和 -q 选项互斥。"},
	
	{"AllorNone", "对现有的数据库进行配置需要指定" + nl + "所有的选项（awid）。"},
	
	{"badDBlocNT", "驱动器 %s 不可用或没有足够的可用空间来创建 DB2 数据库。"},
	
	{"badDBlocUNIX", "目录 %s 不可用，或没有足够的可用空间来创建 DB2 数据库。"},

	{"MeaninglessC", "-c 选项仅对缺省数据库配置有效。"},
	
	{"MeaninglessO", "-o 选项仅对数据库配置有效。"},

	{"badDBConfig",  "-l 选项与任何（awid）在一起都无效。"},
	
	{"noAdminPW",    "必须指定管理员密码（-p）。"},

	{"noAdminDN",    "未指定管理员专有名称：" + nl +
				"如果指定管理员密码，则必须" + nl +
				"同时定义管理员的专有名称。"},

	{"noAdminDNPW",    "使用 -d 选项时，管理员" + nl +
				"专有名称和密码是必需的"},

	{"noExistHf",    "Web 服务器配置文件不存在。"},
	
	{"noWriteHf",    "无法写入 Web 服务器配置文件。"},

	{"pleaseHf",     "请指定一个存在并可写的文件。" + nl},

	{"noIIS",    "这台主机上没有安装 Microsoft IIS Web 服务器。" + nl},

	{"IISManually",   "必须手工取消 Microsoft IIS Web 服务器的配置。" + nl +
				"请参考《IBM Directory Server 安装和配置 " + nl +
				"指南，多平台版》。" + nl },

	{"NoDBExists",   "当前没有配置任何数据库。"},

	{"BadDBInstance",   "指定的实例不存在或无法找到。"},
	
	{"DBExists",   "当前已配置了一个数据库，" + nl +
				"使用 -o 来除去现有的数据库。"},

	{"NotDefaultDB", "当前的 LDAP 后端已配置到现有的数据库中。" + nl +
				"只有缺省数据库才能除去。"},
	
	{"CreatingDefaultDB", "正在创建目录 DB2 缺省数据库。" + nl +
                         "这项操作可能要花几分钟时间。"},

	{"CantDropDB", "无法删除目录 DB2 数据库。"},
	{"CantDefineDB", "无法定义指定的 DB2 数据库。"},
	{"CantCreateDB", "无法创建目录 DB2 数据库。"},
	{"NotEnoughSpaceDB2", "指定的文件系统‘%s’没有 80 MB 的可用空间。"},

	{"NoClogExists", "当前尚未启用更改日志。"},
	{"ClogExists", "已经启用更改日志。"},
	{"CantDropCL", "无法删除更改日志。"},
	{"CantCreateCL", "无法创建更改日志。"},
	{"CLneedsDB", "在您能够创建更改日志之前，缺省目录数据库必须存在。"},
	{"InvalidDB", "‘LDAPDB2’是一个保留名称，它不是有效的实例名或数据库名称。" + nl +
				"请使用不同的数据库。"},

	{"noGenEKey", "无法设置加密密钥文件。"},
	
	{"SetDNPW", "已经为管理员 DN %s 设置了密码。"},
	
	{"noSetDNPW", "无法设置管理员 DN 和密码。"},

	{"hasNoCfg",  "此 Web 服务器不包含目录配置。" + nl },
	
	{"CfgDBWarn1", "当前已配置了一个数据库。" + nl +
				"重新配置将替换当前数据库，" + nl +
				"但不会破坏任何现有 LDAP DB2 数据。" + nl +
				"然而，当前数据库对于 LDAP 服务器" + nl +
				"将不可访问。" + nl +
				"确定要替换当前的数据库吗？"},
	
	{"CfgDBWarn2", "当前已配置了一个缺省数据库。" + nl +
				"重新配置将破坏所有现有的 LDAP DB2 数据。" + nl +
				"确定要替换当前的缺省数据库吗？" + nl + "    "},
	
	{"CfgDBWarn3", "当前已配置了一个缺省数据库。" + nl +
				"删除数据库将破坏所有现有的 LDAP DB2 数据。" + nl +
				"确定要除去当前的缺省数据库吗？" + nl + "    "},
	
	{"CfgDBWarn4", "当前已配置了一个数据库。" + nl +
				"删除将除去当前数据库，" + nl +
				"但不会破坏任何现有 LDAP DB2 数据。" + nl +
				"然而，当前数据库对于 LDAP 服务器" + nl +
				"将不可访问。" + nl +
				"确定要删除当前数据库吗？"},
	
	{"CfgCLWarn4", "当前已配置了更改日志。" + nl +
				"如果删除了更改日志，则会丢失所有" + nl +
				"现有的更改日志记录。您确定要删除" + nl + "当前的更改日志吗？"},

	{"SkipDB2Config", nl + "DB2 配置已取消。"},
	{"SkipCLConfig", nl + "更改日志的创建已取消。"},

	{"hasPartCfg",  "此 Web 服务器只为目录管理" + nl +
				"进行了部分配置。" + nl +
				"请取消此服务器的配置并重试此命令。" + nl},

	{"hasFullCfg",  "此 Web 服务器支持目录管理。" + nl +
				"确定要用新的目录管理设置" + nl +
				"来更新当前配置吗？"},
	
	{"enterYN",   nl + "输入‘Y’以继续配置，或" + nl +
				"输入‘N’退出而不保存任何更改。"},

	{"Y", "yY"},

	{"N", "nN"},
	
	{"SkipConfig", nl + "Web 服务器配置已取消。"},

	{"CfgComplete",  nl + "IBM Directory Server 配置完成。"},

	{"RestartWeb",  "为使更改生效，必须重新启动 Web 服务器。"},

	{"UCfgComplete", nl + "IBM Directory Server 取消配置完成。"},

	{"UnknownOS",  nl + "无法确定操作系统。"},

	{"InvalidInvoc", nl + "无效目录配置调用。"},
	
	{"reservedDN", "DN %s 保留为仅供 LDAP 使用。" + nl + "请选择一个不同的 DN。"},

	{"badLocale", "无法将语言环境‘%s’转换为 UTF-8。" + nl +
				"请验证正确设置了 LANG 和 LC_ALL 环境变量。"},

	{"defaulthostname",  "全限定主机名"},
	
	{"sqStarting", "启动 IBM Directory Server 配置"},
	{"sqNoKill", "请不要取消此窗口"},
	{"sqSevMin", "这可能要花几分钟时间"},


	// Place any strings in addition to those seen in this file here.
	{"str99999",      "没有其它字符串。"},
	};
};
