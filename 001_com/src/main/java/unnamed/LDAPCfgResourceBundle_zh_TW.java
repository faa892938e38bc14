/*
 * Holds the zh_TW locale text for a pair of command-line tools whose examples run ldapcfg and
 * ldapucfg: usage syntax, layered help pages, option descriptions, examples, prompts, confirmation
 * warnings and error messages. Every entry is a key/value pair in one static two-column array. The
 * array is built once when the class initializes and is handed to ListResourceBundle through
 * getContents, which turns the pairs into its key lookup. Multi-line values are joined with the
 * line separator held in nl, so nl has to be set before the array is built. Several values keep a
 * %s placeholder for the caller to fill in.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * By the ListResourceBundle naming convention, the _zh_TW suffix makes ResourceBundle.getBundle
 * pick this class when the base name matches and the requested locale is zh_TW. Keys it lacks fall
 * back to a parent bundle for a broader locale, if one exists. No constructor is declared, so the
 * implicit public no-argument one is used, which getBundle needs to create the instance
 * reflectively.
 */
public class LDAPCfgResourceBundle_zh_TW extends ListResourceBundle {
	/**
	 * Read once, during class initialization, from the JVM's line.separator property. That gives
	 * "\r\n" on Windows and "\n" on Unix-like systems, so the help text breaks lines the native
	 * way. This declaration sits above contents, and static initializers run in textual order. If
	 * the two were swapped, nl would still be null while the StringBuffer chains run, and append
	 * would write the four letters "null" in place of each line break. Changing nl later has no
	 * effect, because every value has already been turned into a String.
	 */
	static String nl = System.getProperty("line.separator");
	
	/**
	 * Returns the shared static array itself rather than a copy. ListResourceBundle reads it the
	 * first time a key is looked up on an instance and loads the pairs into a map. Because of
	 * that, a null key or value in any row makes that lookup throw NullPointerException. If a key
	 * appears twice, the later row replaces the earlier one.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is {key, value}, and every value ends as a String, either a literal or a
	 * StringBuffer chain finished by toString(). This matters because getString casts the stored
	 * object to String and would fail on anything else. Most fragments start with nl, so a caller
	 * can print several in a row and each begins on its own line; level4help followed by
	 * level4helpq gives two separate option lines. Option names are padded so descriptions start
	 * at column 17: three spaces, "-?", and twelve spaces make 17 characters. Wrapped description
	 * lines indent with 17 spaces to match. Keys ending in Linux leave out the -s and -f
	 * web-server options. The C and U suffixes give the configure and unconfigure meanings of -g
	 * and -d. The values for "Y" and "N" hold both the lowercase and uppercase letter. In the
	 * Windows example paths, each "\\" yields one backslash. Entries that contain %s are meant for
	 * a formatter, and any literal percent sign added to them would need to be written as %%.
	 */
	final static  Object [][] contents =  {
		{"CfgSyntax", new StringBuffer()
			.append(nl).append(" ").append(nl)
		.append(" \u8A9E\u6CD5\uFF1A%s [-?] [-q] [-k] [-g]").append(nl)
		.append("                 [[-u userDN] -p password  ]").append(nl)
		.append("                 [-s servertype -f filename]").append(nl)
		.append("                 [-l location [-c] [-o] ]").append(nl)
		.append("                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]")
		.toString()},
		{"CfgSyntaxLinux", new StringBuffer()
			.append(nl).append(" ").append(nl)
		.append(" \u8A9E\u6CD5\uFF1A%s [-?] [-q] [-k] [-g]").append(nl)
		.append("                 [[-u userDN] -p password  ]").append(nl)
		.append("                 [-l location [-c] [-o] ]").append(nl)
		.append("                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]")
		.toString()},
		{"UCfgSyntax", new StringBuffer()
			.append(nl).append(" ").append(nl)
		.append(" \u8A9E\u6CD5\uFF1A%s [-?] [-q] [-k] [-d] [-g]").append(nl)
		.append("                 [-s servertype -f filename]").toString()},
		{"UCfgSyntaxLinux", new StringBuffer()
			.append(nl).append(" ").append(nl)
		.append(" \u8A9E\u6CD5\uFF1A%s [-?] [-q] [-k] [-d] [-g]")
		.toString()},
		{"level1help", new StringBuffer().append(nl)
		.append(" \u4F7F\u7528 '-?' \u4F86\u67E5\u770B\u8A73\u7D30\u7684\u8AAA\u660E\u756B\u9762\u3002")
		.toString()},
		{"level2help", new StringBuffer().append(nl)
		.append(" 'servertype' \u662F\u4E0B\u5217\u5176\u4E2D\u4E00\u7A2E\uFF1A[apache\u3001netscape\u3001domino\u3001")
		.append(nl)
		.append("                         iplanet\u3001ibmhttp\u3001iis\uFF08\u50C5\u9069\u7528\u65BC W2K \u548C WinNT\uFF09]")
		.append(nl).append(nl)
		.append(" \u4F7F\u7528 '-?' \u4F86\u67E5\u770B\u8A73\u7D30\u7684\u8AAA\u660E\u756B\u9762\u3002")
		.toString()},
		{"level2helpLinux", new StringBuffer()
			.append(nl).append(nl)
		.append(" \u4F7F\u7528 '-?' \u4F86\u67E5\u770B\u8A73\u7D30\u7684\u8AAA\u660E\u756B\u9762\u3002")
		.toString()},
		{"level3help", new StringBuffer()
				.append(nl).append("").append(nl)
				.append(" - \u6709\u6548\u7684\u4F3A\u670D\u5668\u985E\u578B\u70BA\uFF1Aapache\u3001ibmhttp\u3001netscape\u3001")
				.append(nl).append("                           iplanet\u3001domino \u6216 iis")
				.append(nl).append("").append(nl)
				.append(" \u4F7F\u7528 '-?' \u4F86\u67E5\u770B\u66F4\u8A73\u7D30\u7684\u8AAA\u660E\u756B\u9762\u3002")
			.toString()},
		{"level3helpLinux", new StringBuffer()
				.append(nl).append(nl)
				.append(" \u4F7F\u7528 '-?' \u4F86\u67E5\u770B\u66F4\u8A73\u7D30\u7684\u8AAA\u660E\u756B\u9762\u3002")
			.toString()},
		{"level4help", new StringBuffer()
		.append(nl).append(" ").append(nl)
		.append(" \u5176\u4E2D").append(nl)
		.append("   -?            \u986F\u793A\u6B64\u8AAA\u660E\u756B\u9762\u3002")
		.toString()},
		{"level4helpgC", new StringBuffer()
		.append(nl)
		.append("   -g            \u555F\u52D5\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002")
		.toString()},
		{"level4helpgU", new StringBuffer()
		.append(nl)
		.append("   -g            \u522A\u9664\uFF08\u9664\u53BB\uFF09\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002")
		.toString()},
		{"level4helpdC", new StringBuffer()
		.append(nl)
		.append("   -d<dbdatabase> DB2 \u8CC7\u6599\u5EAB\u540D\u7A31\u3002")
		.toString()},
		{"level4helpdU", new StringBuffer()
		.append(nl)
		.append("   -d            \u522A\u9664\uFF08\u9664\u53BB\uFF09\u76EE\u9304 DB2 \u8CC7\u6599\u5EAB\u5BE6\u4F8B\u3002 ")
		.toString()},
		{"level4helpq", new StringBuffer()
		.append(nl)
		.append("   -q            \u4EE5\u7121\u8072\u6A21\u5F0F\u57F7\u884C\u3002")
		.toString()},
		{"level4helpl", new StringBuffer()
		.append(nl)
		.append("   -l<location>  DB2 \u8CC7\u6599\u5EAB\u4F4D\u7F6E\u3002\u5C0D\u65BC UNIX \u7CFB\u7D71\u800C\u8A00\uFF0C\u5B83\u61C9\u8A72")
		.append(nl)
		.append("                 \u662F\u4E00\u500B\u76EE\u9304\u540D\u7A31\uFF08\u4EA6\u5373 /home/ldapdb2\uFF09\u3002\u82E5\u70BA Windows \u7CFB\u7D71\uFF0C")
		.append(nl)
		.append("                 \u9019\u5FC5\u9808\u662F\u78C1\u789F\u6A5F\u5B57\u6BCD\u3002\u800C\u4E14\u81F3\u5C11\u61C9\u8A72\u6709")
		.append(nl)
		.append("                 80 MB \u7684\u53EF\u7528\u7A7A\u9593\u3002\u5176\u9918\u7684\u78C1\u789F\u7A7A\u9593\u61C9\u8A72")
		.append(nl)
		.append("                 \u8DB3\u4EE5\u5BB9\u7D0D\u65B0\u589E\u76EE\u9304\u9805\u76EE\u6642\u7684")
		.append(nl)
		.append("                 \u64F4\u589E\u3002")
		.toString()},
		{"level4helpa", new StringBuffer()
		.append(nl)
		.append("   -a<dbadminid> DB2 \u7BA1\u7406\u8005 ID\u3002")
		.toString()},
		{"level4helpw", new StringBuffer()
		.append(nl)
		.append("   -w<dbadminpw> DB2 \u7BA1\u7406\u8005\u5BC6\u78BC\u3002")
		.toString()},
		{"level4helpi", new StringBuffer()
		.append(nl)
		.append("   -i<dbinstance> DB2 \u5BE6\u4F8B\u540D\u7A31\u3002")
		.toString()},
		{"level4helpc", new StringBuffer()
		.append(nl)
		.append("   -c            \u4EE5\u300C\u901A\u7528\u5B57\u5143\u96C6\u300D\u5EFA\u7ACB DB2 \u8CC7\u6599\u5EAB\u3002")
		.append(nl)
		.append("                 \uFF08\u4EA6\u7A31\u70BA UTF-8\uFF09")
		.toString()},
		{"level4helpo", new StringBuffer()
		.append(nl)
		.append("   -o            \u8986\u5BEB\u73FE\u6709\u7684\u8CC7\u6599\u5EAB\u3002")
		.toString()},
		{"level4helpk", new StringBuffer()
		.append(nl)
		.append("   -k            \u7522\u751F\u52A0\u5BC6\u91D1\u9470\u3002")
		.toString()},
		{"level4helpu", new StringBuffer()
		.append(nl)
		.append("   -u<userDN>    \u76EE\u9304\u7BA1\u7406\u8005\u8B58\u5225\u540D\u7A31 (DN)")
		.append(nl)
		.append("                 -u \u9078\u9805\u5FC5\u9808\u540C\u6642\u6307\u5B9A -p<password>")
		.append(nl)
		.append("                 \u9078\u9805\u3002")
		.toString()},
		{"level4helpp", new StringBuffer()
		.append(nl)
		.append("   -p<password>  \u76EE\u9304\u7BA1\u7406\u8005\u5BC6\u78BC\u3002")
		.append(nl)
		.append("                 \u5982\u679C\u6C92\u6709\u63D0\u4F9B\u7BA1\u7406 DN \u503C\uFF08\u7D93\u7531 -u \u9078\u9805\uFF09")
		.append(nl)
		.append("                 \u5247\u4F7F\u7528\u7BA1\u7406\u8005 DN \u7684\u73FE\u884C\u503C\u3002")
		.append(nl)
		.append("                 \u5982\u679C\u5C1A\u672A\u5B9A\u7FA9\u7BA1\u7406\u8005 DN\uFF0C\u5247\u4F7F\u7528")
		.append(nl)
		.append("                 \"cn=root\" \u503C\u3002")
		.toString()},
		{"level4helps",  new StringBuffer()
		.append(nl)
		.append("   -s<webserver> \u8981\u91DD\u5C0D IBM Directory \u7BA1\u7406\u4F86")
		.append(nl)
		.append("                 \u66F4\u65B0\u5176\u914D\u7F6E\u4E4B Web \u4F3A\u670D\u5668\u985E\u578B\u3002")
		.append(nl)
		.append("                 \u6709\u6548\u7684\u4F3A\u670D\u5668\u985E\u578B\u70BA\uFF1Aapache\u3001netscape\u3001domino\u3001")
		.append(nl)
		.append("                 iplanet\u3001ibmhttp \u6216 iis\uFF08\u50C5\u9069\u7528\u65BC W2K \u548C WinNT\uFF09")
		.toString()},
		{"level4helpf",  new StringBuffer()
		.append(nl)
		.append("   -f<filename>  \u8981\u52A0\u4EE5\u66F4\u65B0\uFF08\u914D\u7F6E\u6216\u53D6\u6D88\u914D\u7F6E\uFF09")
		.append(nl)
		.append("                 \u4EE5\u652F\u63F4\u76EE\u9304\u7BA1\u7406\u7684 Web \u4F3A\u670D\u5668")
		.append(nl)
		.append("                 \u914D\u7F6E\u6A94\u7684\u5B8C\u6574\u8DEF\u5F91\u548C\u540D\u7A31\uFF1A")
		.append(nl)
		.append("                  IBM Http     httpd.conf")
		.append(nl)
		.append("                  Netscape     obj.conf")
		.append(nl)
		.append("                  iPlanet      obj.conf")
		.append(nl)
		.append("                  Domino       httpd.cnf")
		.append(nl)
		.append("                  Apache       httpd.conf")
		.toString()},
		{"level4helpX", new StringBuffer()
		.append(nl).append(" \u7BC4\u4F8B\uFF1A")
		.toString()},
		{"CfgExample1", new StringBuffer().append(nl)
		.append("            \u8A2D\u5B9A\u300C\u7BA1\u7406\u8005 DN\u300D\u8207\u5BC6\u78BC\uFF1A").append(nl)
		.append("            ldapcfg  -u\"cn=root\" -psecret")
		.toString()},
		{"CfgExample2", new StringBuffer().append(nl)
		.append("            \u91CD\u8A2D\u52A0\u5BC6\u91D1\u9470\uFF1A").append(nl)
		.append("            ldapcfg  -k")
		.toString()},
		{"CfgUnixExample1", new StringBuffer().append(nl)
		.append("            \u5982\u679C\u8981\u914D\u7F6E iPlanet Web \u4F3A\u670D\u5668\u4F86\u9032\u884C\u76EE\u9304\u7BA1\u7406\uFF1A")
		.append(nl)
		.append("            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf")
		.toString()},
		{"CfgNTExample1", new StringBuffer()
		.append(nl)
		.append("            \u5982\u679C\u8981\u914D\u7F6E iPlanet Web \u4F3A\u670D\u5668\u4F86\u9032\u884C\u76EE\u9304\u7BA1\u7406\uFF1A")
		.append(nl)
		.append("            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf")
		.toString()},
		{"CfgUnixExample3", new StringBuffer().append(nl)
		.append("            \u5728 /home/ldapdb2 \u4E2D\u914D\u7F6E\u4E00\u500B\u8D77\u59CB db2 \u8CC7\u6599\u5EAB")
		.append(nl).append("            ldapcfg  -l /home/ldapdb2 ")
		.toString()},
		{"CfgNTExample3", new StringBuffer()
		.append(nl)
		.append("            \u5728 D \u78C1\u789F\u6A5F\u4E2D\u914D\u7F6E\u4E00\u500B\u8D77\u59CB db2 \u8CC7\u6599\u5EAB\uFF1A")
		.append(nl)
		.append("            ldapcfg  -l d: ")
		.toString()},
		{"UCfgExample1", new StringBuffer()
		.append(nl)
		.append("            \u5982\u679C\u8981\u522A\u9664\u76EE\u9304 DB2 \u8CC7\u6599\u5EAB\uFF1A")
		.append(nl)
		.append("            ldapucfg  -d ")
		.toString()},
		{"UCfgUnixExample1", new StringBuffer()
		.append(nl)
		.append("            \u5982\u679C\u8981\u5F9E Apache \u4F3A\u670D\u5668\u4E2D\u79FB\u9664\u76EE\u9304\u7BA1\u7406\uFF1A")
		.append(nl)
		.append("            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf")
		.toString()},
		{"UCfgNTExample1", new StringBuffer()
		.append(nl)
		.append("            \u5982\u679C\u8981\u5F9E Apache \u4F3A\u670D\u5668\u4E2D\u79FB\u9664\u76EE\u9304\u7BA1\u7406\uFF1A")
		.append(nl)
		.append("            ldapucfg  -s apache -f c:\\apache\\httpd.cnf")
		.toString()},
		{"UCfgUnixExample3", new StringBuffer()
		.append(nl)
		.append("            \u5982\u679C\u8981\u5F9E iPlanet Web \u4F3A\u670D\u5668\u4E2D\u79FB\u9664\u76EE\u9304\u7BA1\u7406\uFF1A")
		.append(nl)
		.append("            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf")
		.toString()},
		{"UCfgNTExample3", new StringBuffer()
		.append(nl)
		.append("            \u5982\u679C\u8981\u5F9E iPlanet Web \u4F3A\u670D\u5668\u4E2D\u79FB\u9664\u76EE\u9304\u7BA1\u7406\uFF1A")
		.append(nl)
		.append("            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf")
		.toString()},
		{"pressEnter", new StringBuffer().append(nl)
		.append("\u6309 'Enter' \u9375\u4EE5\u7E7C\u7E8C\uFF1A")
		.toString()},
		{"noParams", new StringBuffer().append(nl)
		.append(" \u9019\u500B\u516C\u7528\u7A0B\u5F0F\u9700\u8981\u6307\u4EE4\u884C\u5F15\u6578\u3002")
		.toString()},
		{"Warning",  new StringBuffer().append(nl).append(" \u8B66\u544A\uFF1A")
		.toString()},
		{"Error", new StringBuffer().append(nl).append(" \u932F\u8AA4\uFF1A")
		.toString()},
		{"NeedArg",  " \u9019\u500B\u9078\u9805\u9700\u8981\u4E00\u500B\u5F15\u6578\u3002"},
		{"InvalidArg", " \u9078\u9805\u7121\u6548"},
		{"UnknownArg", " \u9078\u9805\u4E0D\u660E"},
		{"badWebServ", " '%s' \u662F\u4E0D\u53D7\u652F\u63F4\u7684 Web \u4F3A\u670D\u5668\u3002"},
		{"serverList", " \u76EE\u524D\u5DF2\u652F\u63F4\u7684 Web \u4F3A\u670D\u5668\u5305\u62EC\uFF1A"},
		{"Frequired", new StringBuffer()
		.append(" -s \u9078\u9805\u5FC5\u9808\u540C\u6642\u6307\u5B9A -f")
		.append(nl).append(" \u9078\u9805\uFF08filename\uFF09\u3002").toString()},
		{"Srequired", new StringBuffer()
		.append(" -f \u9078\u9805\u5FC5\u9808\u540C\u6642\u6307\u5B9A -s")
		.append(nl).append(" \u9078\u9805\uFF08\u4F3A\u670D\u5668\u985E\u578B\uFF09\u3002").toString()},
		{"VneedsS", new StringBuffer()
		.append(" -v \u9078\u9805\u5FC5\u9808\u540C\u6642\u6307\u5B9A -s \u548C -f ")
		.append(nl).append(" \u9078\u9805\u3002")
		.toString()},
		{"notVandPU", new StringBuffer()
		.append(" 'v' \u9078\u9805\u8207 -u\u3001")
		.append(nl).append(" -p \u548C -q \u9078\u9805\u90FD\u662F\u4E92\u65A5\u7684\u3002").toString()},
		{"AllorNone", new StringBuffer()
		.append("  \u914D\u7F6E\u5230\u73FE\u6709\u7684\u8CC7\u6599\u5EAB\u9700\u8981")
		.append(nl)
		.append(" \u6307\u5B9A\u6240\u6709\u7684\u9078\u9805\uFF08awid\uFF09\u3002")
		.toString()},
		{"badDBlocNT", " %s \u78C1\u789F\u6A5F\u7121\u6CD5\u4F7F\u7528\uFF0C\u6216\u662F\u6C92\u6709\u8DB3\u5920\u7684\u53EF\u7528\u7A7A\u9593\u4F86\u5EFA\u7ACB DB2 \u8CC7\u6599\u5EAB\u3002" },
		{"badDBlocUNIX", " %s \u76EE\u9304\u7121\u6CD5\u4F7F\u7528\uFF0C\u6216\u662F\u6C92\u6709\u8DB3\u5920\u7684\u53EF\u7528\u7A7A\u9593\u4F86\u5EFA\u7ACB DB2 \u8CC7\u6599\u5EAB\u3002" },
		{"MeaninglessC", "  -c \u9078\u9805\u53EA\u5C0D\u9810\u8A2D\u7684\u8CC7\u6599\u5EAB\u914D\u7F6E\u6709\u6548\u3002" },
		{"MeaninglessO", "  -o \u9078\u9805\u53EA\u5C0D\u8CC7\u6599\u5EAB\u914D\u7F6E\u6709\u6548\u3002" },
		{"badDBConfig", "  -l \u9078\u9805\u5C0D\u65BC\u4EFB\u4F55 (awid) \u7686\u70BA\u7121\u6548\u3002" },
		{"noAdminPW", " \u5FC5\u9808\u6307\u5B9A\u7BA1\u7406\u8005\u5BC6\u78BC\uFF08-p\uFF09\u3002" },
		{"noAdminDN", new StringBuffer()
		.append(" \u6C92\u6709\u6307\u5B9A\u7BA1\u7406\u8005\u8B58\u5225\u540D\u7A31\uFF1A")
		.append(nl)
		.append(" \u5982\u679C\u8981\u6307\u5B9A\u7BA1\u7406\u8005\u5BC6\u78BC\uFF0C\u5247")
		.append(nl)
		.append(" \u5FC5\u9808\u5B9A\u7FA9\u7BA1\u7406\u8005\u7684\u8B58\u5225\u540D\u7A31\u3002")
		.toString()},
		{"noAdminDNPW",  new StringBuffer()
		.append(" \u7BA1\u7406\u8005\u8B58\u5225\u540D\u7A31\u8207\u5BC6\u78BC")
		.append(nl)
		.append(" \u90FD\u9700\u8981\u6709 -d \u9078\u9805").toString()},
		{"noExistHf", " Web \u4F3A\u670D\u5668\u914D\u7F6E\u6A94\u4E0D\u5B58\u5728\u3002" },
		{"noWriteHf", " \u7121\u6CD5\u5BEB\u5165 Web \u4F3A\u670D\u5668\u914D\u7F6E\u6A94\u3002" },
		{"pleaseHf",  new StringBuffer()
		.append(" \u8ACB\u6307\u5B9A\u5B58\u5728\u800C\u4E14\u53EF\u4EE5\u5BEB\u5165\u7684\u6A94\u6848\u3002")
		.append(nl).toString() },
		{"noIIS",  new StringBuffer()
		.append("\u9019\u90E8\u4E3B\u96FB\u8166\u4E26\u672A\u5B89\u88DD Microsoft IIS Web \u4F3A\u670D\u5668\u3002")
		.append(nl).toString() },
		{"IISManually",  new StringBuffer()
		.append("Microsoft IIS Web \u4F3A\u670D\u5668\u5FC5\u9808\u624B\u52D5\u89E3\u9664\u914D\u7F6E\u3002")
		.append(nl)
		.append("\u8ACB\u53C3\u95B1 IBM Directory Server \u5B89\u88DD\u548C\u914D\u7F6E")
		.append(nl)
		.append("\u624B\u518A\uFF08\u9069\u7528\u65BC\u591A\u91CD\u5E73\u53F0\uFF09\u3002")
		.append(nl).toString() },
		{"NoDBExists", " \u76EE\u524D\u4E26\u672A\u914D\u7F6E\u4EFB\u4F55\u8CC7\u6599\u5EAB\u3002" },
		{"BadDBInstance", " \u6307\u5B9A\u7684\u5BE6\u4F8B\u4E0D\u5B58\u5728\u6216\u627E\u4E0D\u5230\u3002" },
		{"DBExists", new StringBuffer()
		.append(" \u8CC7\u6599\u5EAB\u76EE\u524D\u5DF2\u914D\u7F6E")
		.append(nl)
		.append(" \u4F7F\u7528 -o \u4F86\u79FB\u9664\u73FE\u6709\u7684\u8CC7\u6599\u5EAB\u3002") .toString()},
		{"NotDefaultDB", new StringBuffer()
		.append(" \u73FE\u884C\u7684 LDAP \u5F8C\u7AEF\u662F\u914D\u7F6E\u5230\u73FE\u6709\u7684\u8CC7\u6599\u5EAB\u4E2D\u3002")
		.append(nl)
		.append(" \u53EA\u6709\u9810\u8A2D\u7684\u8CC7\u6599\u5EAB\u53EF\u4EE5\u79FB\u9664\u3002")
		.toString()},
		{"CreatingDefaultDB", new StringBuffer()
		.append(" \u6B63\u5728\u5EFA\u7ACB\u76EE\u9304 DB2 \u9810\u8A2D\u8CC7\u6599\u5EAB\u3002")
		.append(nl)
		.append(" \u9019\u9805\u4F5C\u696D\u53EF\u80FD\u8981\u82B1\u4E0A\u5E7E\u5206\u9418\u3002").toString()},
		{"CantDropDB", " \u7121\u6CD5\u9664\u53BB\u76EE\u9304 DB2 \u8CC7\u6599\u5EAB\u3002" },
		{"CantDefineDB", " \u7121\u6CD5\u5B9A\u7FA9\u6307\u5B9A\u7684 DB2 \u8CC7\u6599\u5EAB\u3002" },
		{"CantCreateDB", " \u7121\u6CD5\u5EFA\u7ACB\u76EE\u9304 DB2 \u8CC7\u6599\u5EAB\u3002" },
		{"NotEnoughSpaceDB2", " \u6307\u5B9A\u7684 '%s' \u6A94\u6848\u7CFB\u7D71\u6C92\u6709 80 MB \u7684\u53EF\u7528\u7A7A\u9593\u3002" },
		{"NoClogExists", " \u76EE\u524D\u672A\u555F\u52D5\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002" },
		{"ClogExists", " \u5DF2\u555F\u52D5\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002" },
		{"CantDropCL", " \u7121\u6CD5\u9664\u53BB\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002" },
		{"CantCreateCL", " \u7121\u6CD5\u5EFA\u7ACB\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002" },
		{"CLneedsDB", " \u9810\u8A2D\u76EE\u9304\u8CC7\u6599\u5EAB\u5FC5\u9808\u5DF2\u5B58\u5728\uFF0C\u624D\u53EF\u5EFA\u7ACB\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002" },
		{"InvalidDB", new StringBuffer()
		.append(" 'LDAPDB2' \u662F\u4FDD\u7559\u7684\u540D\u7A31\uFF0C\u800C\u4E14\u4E0D\u662F\u6709\u6548\u7684\u5BE6\u4F8B\u6216\u8CC7\u6599\u5EAB\u540D\u7A31\u3002")
		.append(nl)
		.append(" \u8ACB\u4F7F\u7528\u4E0D\u540C\u7684\u8CC7\u6599\u5EAB\u3002")
		.toString() },
		{"noGenEKey", " \u7121\u6CD5\u8A2D\u5B9A\u52A0\u5BC6\u91D1\u9470\u6A94\u3002" },
		{"SetDNPW",  " \u7BA1\u7406\u8005 DN (%s) \u7684\u5BC6\u78BC\u5DF2\u7D93\u8A2D\u5B9A\u5B8C\u6210\u3002" },
		{"noSetDNPW", " \u7121\u6CD5\u8A2D\u5B9A\u7BA1\u7406\u8005 DN \u8207\u5BC6\u78BC\u3002" },
		{"hasNoCfg", new StringBuffer()
		.append(" \u9019\u90E8 Web \u4F3A\u670D\u5668\u4E0D\u542B\u76EE\u9304\u914D\u7F6E\u3002")
		.append(nl)
		.toString()},
		{"CfgDBWarn1", new StringBuffer()
		.append(" \u76EE\u524D\u5DF2\u7D93\u914D\u7F6E\u4E00\u500B\u8CC7\u6599\u5EAB\u3002")
		.append(nl)
		.append(" \u91CD\u65B0\u914D\u7F6E\u5C07\u6703\u53D6\u4EE3\u73FE\u884C\u8CC7\u6599\u5EAB\uFF0C")
		.append(nl)
		.append(" \u4F46\u4E0D\u6703\u640D\u6BC0\u4EFB\u4F55\u73FE\u5B58\u7684 LDAP DB2 \u8CC7\u6599\u3002")
		.append(nl)
		.append(" \u7136\u800C\uFF0CLDAP \u4F3A\u670D\u5668\u5C07\u7121\u6CD5\u5B58\u53D6")
		.append(nl)
		.append(" \u73FE\u884C\u8CC7\u6599\u5EAB\u3002")
		.append(nl)
		.append(" \u60A8\u78BA\u5B9A\u8981\u53D6\u4EE3\u73FE\u884C\u7684\u8CC7\u6599\u5EAB\u55CE\uFF1F")
		.toString()},
		{"CfgDBWarn2", new StringBuffer()
		.append(" \u76EE\u524D\u5DF2\u7D93\u914D\u7F6E\u4E00\u500B\u9810\u8A2D\u8CC7\u6599\u5EAB\u3002")
		.append(nl)
		.append(" \u91CD\u65B0\u914D\u7F6E\u5C07\u6703\u640D\u6BC0\u6240\u6709\u73FE\u5B58\u7684 LDAP DB2 \u8CC7\u6599\u3002")
		.append(nl)
		.append(" \u60A8\u78BA\u5B9A\u8981\u53D6\u4EE3\u73FE\u884C\u7684")
		.append(nl)
		.append(" \u9810\u8A2D\u8CC7\u6599\u5EAB\uFF1F")
		.toString()},
		{"CfgDBWarn3", new StringBuffer()
		.append(" \u76EE\u524D\u5DF2\u7D93\u914D\u7F6E\u4E00\u500B\u9810\u8A2D\u8CC7\u6599\u5EAB\u3002")
		.append(nl)
		.append(" \u9664\u53BB\u8CC7\u6599\u5EAB\u5C07\u6703\u640D\u6BC0\u6240\u6709\u73FE\u5B58\u7684 LDAP DB2 \u8CC7\u6599\u3002")
		.append(nl)
		.append(" \u60A8\u78BA\u5B9A\u8981\u79FB\u9664\u73FE\u884C\u7684")
		.append(nl)
		.append(" \u9810\u8A2D\u8CC7\u6599\u5EAB\uFF1F")
		.toString()},
		{"CfgDBWarn4", new StringBuffer()
		.append(" \u76EE\u524D\u5DF2\u7D93\u914D\u7F6E\u4E00\u500B\u8CC7\u6599\u5EAB\u3002  ")
		.append(nl)
		.append(" \u9664\u53BB\u4F5C\u696D\u5C07\u6703\u79FB\u9664\u73FE\u884C\u8CC7\u6599\u5EAB\uFF0C")
		.append(nl)
		.append(" \u4F46\u4E0D\u6703\u640D\u6BC0\u4EFB\u4F55\u73FE\u5B58\u7684 LDAP DB2 \u8CC7\u6599\u3002")
		.append(nl)
		.append(" \u7136\u800C\uFF0CLDAP \u4F3A\u670D\u5668\u5C07\u7121\u6CD5\u5B58\u53D6")
		.append(nl)
		.append(" \u73FE\u884C\u8CC7\u6599\u5EAB\u3002")
		.append(nl)
		.append(" \u60A8\u78BA\u5B9A\u8981\u9664\u53BB\u73FE\u884C\u7684\u8CC7\u6599\u5EAB\u55CE\uFF1F")
		.toString()},
		{"CfgCLWarn4", new StringBuffer()
		.append(" \u76EE\u524D\u5DF2\u7D93\u914D\u7F6E\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u3002  ")
		.append(nl)
		.append(" \u5982\u679C\u5DF2\u9664\u53BB\u8B8A\u66F4\u65E5\u8A8C\uFF0C\u5247\u6240\u6709\u73FE\u5B58\u7684\u8B8A\u66F4\u65E5\u8A8C\u8A18\u9304")
		.append(nl)
		.append(" \u90FD\u5C07\u6D41\u5931\u3002\u60A8\u78BA\u5B9A\u8981\u9664\u53BB")
		.append(nl)
		.append(" \u76EE\u524D\u7684\u8B8A\u66F4\u65E5\u8A8C\u55CE\uFF1F")
		.toString()},
		{"SkipDB2Config",  new StringBuffer()
		.append(nl)
		.append(" DB2 \u914D\u7F6E\u5DF2\u53D6\u6D88\u3002")
		.toString()},
		{"SkipCLConfig",  new StringBuffer()
		.append(nl)
		.append(" \u5DF2\u53D6\u6D88\u300C\u8B8A\u66F4\u65E5\u8A8C\u300D\u5EFA\u7ACB\u3002")
		.toString()},
		{"hasPartCfg", new StringBuffer()
		.append(" \u9019\u90E8 Web \u4F3A\u670D\u5668\u53EA\u90E8\u4EFD\u914D\u7F6E\u7D66 ")
		.append(nl).append(" \u76EE\u9304\u7BA1\u7406\u3002")
		.append(nl)
		.append(" \u53D6\u6D88\u914D\u7F6E\u9019\u90E8\u4F3A\u670D\u5668\uFF0C\u4E26\u91CD\u8A66\u9019\u500B\u6307\u4EE4\u3002")
		.append(nl)
		.toString()},
		{"hasFullCfg", new StringBuffer()
		.append(" \u9019\u90E8 Web \u4F3A\u670D\u5668\u5DF2\u7D93\u652F\u63F4\u76EE\u9304\u7BA1\u7406\u3002")
		.append(nl)
		.append(" \u60A8\u78BA\u5B9A\u8981\u5C07\u73FE\u884C\u914D\u7F6E\u66F4\u65B0\u70BA")
		.append(nl)
		.append(" \u65B0\u7684\u76EE\u9304\u7BA1\u7406\u8A2D\u5B9A\u503C\u55CE\uFF1F")
		.toString()},
		{"enterYN",  new StringBuffer()
		.append(nl)
		.append(" \u8F38\u5165 'Y' \u4EE5\u7E7C\u7E8C\u914D\u7F6E\uFF0C\u6216")
		.append(nl)
		.append(" \u8F38\u5165 'N' \u4F86\u7D50\u675F\u800C\u4E0D\u9032\u884C\u4EFB\u4F55\u8B8A\u66F4\u3002")
		.toString()},
		{"Y", "yY"},
		{"N", "nN" },
		{"SkipConfig",  new StringBuffer()
		.append(nl)
		.append(" Web \u4F3A\u670D\u5668\u914D\u7F6E\u5DF2\u53D6\u6D88\u3002")
		.toString()},
		{"CfgComplete",  new StringBuffer()
		.append(nl)
		.append("IBM Directory Server \u914D\u7F6E\u5DF2\u7D93\u5B8C\u6210\u3002")
		.toString() },
		{"RestartWeb", "Web \u4F3A\u670D\u5668\u5FC5\u9808\u91CD\u65B0\u555F\u52D5\uFF0C\u624D\u80FD\u4F7F\u8B8A\u66F4\u751F\u6548\u3002" },
		{"UCfgComplete", new StringBuffer()
		.append(nl)
		.append("IBM Directory Server \u89E3\u9664\u914D\u7F6E\u5DF2\u7D93\u5B8C\u6210\u3002")
		.toString() },
		{"UnknownOS", new StringBuffer()
		.append(nl).append("\u7121\u6CD5\u6C7A\u5B9A\u4F5C\u696D\u7CFB\u7D71\u3002")
		.toString() },
		{"InvalidInvoc", new StringBuffer()
		.append(nl).append("\u76EE\u9304\u914D\u7F6E\u547C\u53EB\u7121\u6548\u3002")
		.toString() },
		{"reservedDN",  new StringBuffer()
		.append("DN %s \u53EA\u4FDD\u7559\u7D66 LDAP \u4F7F\u7528\u3002")
		.append(nl)
		.append("\u8ACB\u9078\u53D6\u53E6\u4E00\u500B DN\u3002")
		.toString()},
		{"badLocale", new StringBuffer()
		.append("\u7121\u6CD5\u5C07\u8A9E\u8A00\u74B0\u5883 '%s' \u8F49\u63DB\u6210 UTF-8\u3002")
		.append(nl)
		.append("\u8ACB\u9A57\u8B49 LANG \u548C LC_ALL \u74B0\u5883\u8B8A\u6578\u662F\u5426\u6B63\u78BA\u8A2D\u5B9A\u3002")
		.toString()},
		{"defaulthostname", "\u5B8C\u6574\u7684\u4E3B\u96FB\u8166\u540D\u7A31"},
		{"sqStarting", "\u6B63\u5728\u555F\u52D5 IBM Directory Server \u914D\u7F6E"},
		{"sqNoKill", "\u8ACB\u52FF\u53D6\u6D88\u9019\u500B\u8996\u7A97"},
		{"sqSevMin", "\u9019\u53EF\u80FD\u9700\u8981\u5E7E\u5206\u9418"},
		{"str99999", "\u6C92\u6709\u5B57\u4E32\u3002"},
	};
}
