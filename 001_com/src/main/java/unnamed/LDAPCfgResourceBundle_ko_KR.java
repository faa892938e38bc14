/*
 * Supplies the Korean text for a directory-server configuration and unconfiguration command-line
 * utility as a list resource bundle: usage syntax, tiered help screens, per-option help, examples,
 * prompts, warnings and errors, each under a string key. Java's ResourceBundle lookup selects the
 * class through its _ko_KR name suffix and, on first use, reads the key/value pairs that
 * getContents returns. Every value is built once, during class initialization, by joining literals
 * with the platform line separator, so printed line breaks match the host system. Values that
 * contain %s are printf-style templates and need one argument filled in before display.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * Keys with a Linux suffix are shorter variants that leave out the web-server -s and -f options
 * and their server-type list. Keys ending in C or U give different help for the same option letter
 * in the configure and unconfigure syntaxes. For example, -g enables the change log under
 * level4helpgC but deletes it under level4helpgU, and -d names a database under C but drops the
 * database instance under U.
 */
public class LDAPCfgResourceBundle_ko_KR extends ListResourceBundle
{
    /**
     * Read once from the line.separator system property, giving "\r\n" on Windows and "\n" on
     * Unix-like systems. The declaration must stay above contents because static initializers run
     * in textual order. If contents were initialized first, nl would still be null and every
     * joined value would contain the text "null" where the line breaks belong. Assigning nl a new
     * value after the class loads has no effect on messages, because every concatenation has
     * already been evaluated.
     */
    static String nl = System.getProperty("line.separator");

    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle calls this
     * method when it first needs a value and builds its internal key-to-value map from the pairs.
     * Later lookups use that map, so editing the array afterwards does not reliably change what
     * getString returns.
     */
    public Object[][] getContents() { return contents; }

    static final Object[][] contents =
    {
     ///////////////////////////////////////////////////////////////////
     ///   Usage Syntax
     {"CfgSyntax",
       nl +
       " " + nl +
       " 구문: %s [-?] [-q] [-k] [-g]" + nl +
       "               [[-u userDN] -p password  ]" + nl +
       "               [-s servertype -f filename]" + nl +
       "               [-l location [-c] [-o] ]" + nl +
       "               [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]" },
     {"CfgSyntaxLinux",
       nl +
       " " + nl +
       " 구문: %s [-?] [-q] [-k] [-g]" + nl +
       "               [[-u userDN] -p password  ]" + nl +
       "               [-l location [-c] [-o] ]" + nl +
       "               [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]"},
     {"UCfgSyntax",
       nl +
       " " + nl +
       " 구문: %s [-?] [-q] [-k] [-d] [-g]" + nl +
       "               [-s servertype -f filename]"},
     {"UCfgSyntaxLinux",
       nl +
       " " + nl +
       " 구문: %s [-?] [-q] [-k] [-d] [-g]"},
     ///////////////////////////////////////////////////////////////////
     ///   Level 1 Help
     {"level1help",
       nl +
       " 세부 도움말 화면을 보려면 '-?'를 사용하십시오."
       },
     ///////////////////////////////////////////////////////////////////
     ///   Level 2 Help
     {"level2help",
       nl +
       " 'servertype'은 [apache, netscape, domino, " + nl +
       "                 iplanet, ibmhttp, iis(W2K 및 WinNT 전용)] 중 하나입니다." + nl + nl +
       " 세부 도움말 화면을 보려면 '-?'를 사용하십시오."
       },
     {"level2helpLinux",
       nl +
       nl +
       " 세부 도움말 화면을 보려면 '-?'를 사용하십시오."
       },
     ///////////////////////////////////////////////////////////////////
     ///   Level 3 Help
     {"level3help",
       nl +
       "" + nl +
       " - 유효한 서버 유형은 apache, ibmhttp, netscape," + nl +
       "                      iplanet, domino 또는 iis입니다." + nl +
       "" + nl +
       " 자세한 도움말 화면을 보려면 '-?'를 사용하십시오."
       },
     {"level3helpLinux",
       nl +
       nl +
       " 자세한 도움말 화면을 보려면 '-?'를 사용하십시오."
       },
     ///////////////////////////////////////////////////////////////////
     ///   Level 4 Help
     {"level4help",
       nl +
       " " + nl +
       "여기서" + nl +
       "   -?            도움말 화면을 표시합니다."
       },
     {"level4helpgC",
       nl +
       "   -g            변경 로그를 작동가능하게 합니다."
       },
     {"level4helpgU",
       nl +
       "   -g            변경 로그를 삭제합니다. "
       },
     {"level4helpdC",
       nl +
       "   -d<dbdatabase> DB2 데이타베이스 이름."
       },
     {"level4helpdU",
       nl +
       "   -d            디렉토리 DB2 데이타베이스 인스턴스를 삭제(드롭)합니다."
       },
     {"level4helpq",
       nl +
       "   -q            자동(quiet) 모드로 수행합니다."
       },
     {"level4helpl",
       nl +
       "   -l<location>  DB2 데이타베이스 위치. UNIX 시스템의 경우, 위치는" + nl +
       "                 디렉토리 이름입니다(예를 들어, /home/ldapdb2). " + nl +
       "                 Windows 시스템의 경우, 드라이브 이름이어야 합니다. " + nl +
       "                 최소한 80MB가 사용 가능해야 합니다. 디렉토리 엔트리가" + nl +
       "                 추가될 때 증가되는 것을 수용할 수 있도록 추가 디스크" + nl +
       "                 공간이 사용 가능해야 합니다."
       },
     {"level4helpa",
       nl +
       "   -a<dbadminid> DB2 관리자 ID."
       },
     {"level4helpw",
       nl +
       "   -w<dbadminpw> DB2 관리자 암호."
       },
     {"level4helpi",
       nl +
       "   -i<dbinstance> DB2 인스턴스 이름."
       },
     {"level4helpc",
       nl +
       "   -c            범용 문자 세트(UTF-8)로 DB2 데이타베이스를" + nl +
       "                 작성합니다."
       },
     {"level4helpo",
       nl +
       "   -o            기존의 데이타베이스를 겹쳐씁니다."
       },
     {"level4helpk",
       nl +
       "   -k            암호화 키를 생성합니다."
       },
     {"level4helpu",
       nl +
       "   -u<userDN>    디렉토리 관리자 구분 이름(DN)" + nl +
       "                 -u 옵션에는 -p<password> 옵션도" + nl +
       "                 함께 지정해야 합니다."
       },
     {"level4helpp",
       nl +
       "   -p<password>  디렉토리 관리자 암호" + nl +
       "                 (-u 옵션을 통해) 관리 DN 값이 제공되지 않는 경우" + nl +
       "                 관리자 DN의 현재 값이 사용됩니다." + nl +
       "                 관리자 DN이 지정되지 않으면" + nl +
       "                 \"cn=root\" 값이 사용됩니다."
       },
     {"level4helps",
       nl +
       "   -s<webserver> IBM Directory Server 관리에 대해 구성을 갱신시킬" + nl +
       "                 웹 서버의 유형." + nl +
       "                 유효한 서버 유형: apache, netscape, domino, " + nl +
       "                 iplanet, ibmhttp 또는 iis (W2K 및 WinNT 전용)"
       },
     {"level4helpf",
       nl +
       "   -f<filename>  디렉토리 관리 지원을 위해 갱신시킬" + nl +
       "                 (구성설정되었거나 구성설정되지 않은)" + nl +
       "                 웹 구성설정 파일의 전체 경로 및 이름:" + nl +
       "                  IBM Http     httpd.conf" + nl +
       "                  Netscape     obj.conf" + nl +
       "                  iPlanet      obj.conf" + nl +
       "                  Domino       httpd.cnf" + nl +
       "                  Apache       httpd.conf"
       },
     {"level4helpX",
       nl +
       " 예제:" +
       ""
       },
     {"CfgExample1",
       nl +
       "            관리자 DN 및 암호를 설정하려면, 다음을 수행하십시오." + nl +
       "            ldapcfg  -u\"cn=root\" -psecret"
       },
     {"CfgExample2",
       nl +
       "            암호화 키를 재설정하려면, 다음을 수행하십시오." + nl +
       "            ldapcfg  -k"
       },
     {"CfgUnixExample1",
       nl +
       "            디렉토리 관리를 위해 iPlanet 웹 서버를 구성설정하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf"
       },
     {"CfgNTExample1",
       nl +
       "            디렉토리 관리를 위해 iPlanet 웹 서버를 구성설정하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf"
       },
     {"CfgUnixExample3",
       nl +
       "            초기 db2 데이타베이스를 /home/ldapdb2에 구성설정하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapcfg  -l /home/ldapdb2 "
       },
     {"CfgNTExample3",
       nl +
       "            초기 db2 데이타베이스를 D 드라이브에 구성설정하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapcfg  -l d: "
       },
     {"UCfgExample1",
       nl +
       "            디렉토리 DB2 데이타베이스를 삭제하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapucfg  -d "
       },
     {"UCfgUnixExample1",
       nl +
       "            Apache 서버에서 디렉토리 관리를 제거하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf"
       },
     {"UCfgNTExample1",
       nl +
       "            Apache 서버에서 디렉토리 관리를 제거하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapucfg  -s apache -f c:\\apache\\httpd.cnf"
       },
     {"UCfgUnixExample3",
       nl +
       "            iPlanet 웹 서버에서 디렉토리 관리를 제거하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf"
       },
     {"UCfgNTExample3",
       nl +
       "            iPlanet 웹 서버에서 디렉토리 관리를 제거하려면," + nl +
       "            다음을 수행하십시오." + nl +
       "            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf"
       },
     {"pressEnter",
       nl +
       "계속하려면 'Enter' 키를 누르십시오."
       },
     {"noParams",
       nl +
       "이 유틸리티는 명령 행 인수가 필요합니다."
       },
     ///////////////////////////////////////////////////////////////////
     ///   Warnings and Error messages
     {"Warning",
       nl +
       " 경고: "
       },
     {"Error",
       nl +
       " 오류: "
       },
     {"NeedArg",
       " 이 옵션에는 인수가 필요합니다."
       },
     {"InvalidArg",
       " 유효하지 않은 옵션 "
       },
     {"UnknownArg",
       " 알 수 없는 옵션 "
       },
     {"badWebServ",
       " '%s'은(는) 지원하는 웹 서버가 아닙니다."
       },
     {"serverList",
       " 현재 지원되는 웹 서버는 다음과 같습니다."
       },
     {"Frequired",
       " -s 옵션에는 -f 옵션(파일 이름)도 " + nl +
       " 함께 지정되어야 합니다."
       },
     {"Srequired",
       " -f 옵션은 -s와 함께 지정해야" + nl +
       "합니다."
       },
     {"VneedsS",
       " -v 옵션은 -s 및 -f 옵션과 함께 " + nl +
       "지정해야 합니다."
       },
     {"notVandPU",
       " 'v' 옵션은 -u, -p 및 -q 옵션과 " + nl +
       "함께 사용할 수 없습니다."
       },
     {"AllorNone",
       "기존의 데이타베이스로 구성설정할 경우, " + nl +
       "모든 옵션(awid)이 지정되어야 합니다."
       },
     {"badDBlocNT",
       " %s 드라이브가 사용 불가능하거나 DB2 데이타베이스를 작성할 수 있는 사용가능 공간이 충분하지 않습니다."
       },
     {"badDBlocUNIX",
       " %s 디렉토리가 사용 불가능하거나 DB2 데이타베이스를 작성할 수 있는 사용가능 공간이 충분하지 않습니다."
       },
     {"MeaninglessC",
       " -c 옵션은 디폴트 데이타베이스 구성설정에서만 유효합니다."
       },
     {"MeaninglessO",
       " -o 옵션은 데이타베이스 구성설정에서만 유효합니다."
       },
     {"badDBConfig",
       " -l 옵션은 (awid)에서는 유효하지 않습니다."
       },
     {"noAdminPW",
       " 관리자 암호(-p)가 지정되어야 합니다."
       },
     {"noAdminDN",
       " 관리자 구분 이름이 지정되지 않았습니다. " + nl +
       " 관리자 암호가 지정되면 관리자 구분 이름도 " + nl +
       " 지정되어야 합니다."
       },
     {"noAdminDNPW",
       " 관리자 구분 이름 및 암호는 -d 옵션이 " + nl +
       " 필요합니다."
       },
     {"noExistHf",
       " 웹 서버 구성설정 파일이 없습니다."
       },
     {"noWriteHf",
       " 웹 서버 구성설정 파일에 쓸 수 없습니다."
       },
     {"pleaseHf",
       " 존재하며 기록할 수 있는 파일을 지정하십시오." + nl
       },
     {"noIIS",
       "Microsoft IIS 웹 서버가 호스트에 설치되어 있지 않습니다." + nl
       },
     {"IISManually",
       "Microsoft IIS 웹 서버는 수동으로 구성을 해제해야 합니다." + nl +
       "멀티 플랫폼용 IBM Directory Server 설치 및 구성설정 안내서를 " + nl +
       "참조하십시오." + nl
       },
     {"NoDBExists",
       " 현재 어떤 데이타베이스도 구성설정되지 않았습니다."
       },
     {"BadDBInstance",
       " 지정된 인스턴스가 없거나 찾을 수 없습니다."
       },
     {"DBExists",
       " 현재 데이타베이스가 구성설정되어 있습니다." + nl +
       " 기존의 데이타베이스를 제거하려면 -o를 사용하십시오."
       },
     {"NotDefaultDB",
       " 현재 LDAP 백엔드가 기존의 데이타베이스로 구성설정되었습니다." + nl +
       " 디폴트 데이타베이스만 제거될 수 있습니다. "
       },
     {"CreatingDefaultDB",
       " 디렉토리 DB2 디폴트 데이타베이스를 생성 중입니다." + nl +
       " 이 작업은 3-4분이 소요됩니다."
       },
     {"CantDropDB",
       " 디렉토리 DB2 데이타베이스를 드롭할 수 없습니다."
       },
     {"CantDefineDB",
       " 지정된 DB2 데이타베이스를 정의할 수 없습니다."
       },
     {"CantCreateDB",
       " 디렉토리 DB2 데이타베이스를 생성할 수 없습니다."
       },
     {"NotEnoughSpaceDB2",
       " 지정된 파일 시스템 '%s'에 80MB의 사용가능 공간이 없습니다."
       },
     {"NoClogExists",
       " 변경 로그는 현재 작동가능하지 않습니다."
       },
     {"ClogExists",
       " 변경 로그는 이미 작동가능합니다."
       },
     {"CantDropCL",
       " 변경 로그를 삭제할 수 없습니다."
       },
     {"CantCreateCL",
       " 변경 로그를 작성할 수 없습니다."
       },
     {"CLneedsDB",
       " 변경 로그를 작성하려면 먼저 디폴트 디렉토리 데이타베이스가 있어야 합니다."
       },
     {"InvalidDB",
       " 'LDAPDB2'는 예약된 이름이며 유효한 인스턴스 또는 데이터베이스 이름이 아닙니다. " + nl +
       " 다른 데이타베이스를 사용하십시오."
       },
     {"noGenEKey",
       " 암호화 키 파일을 설정할 수 없습니다."
       },
     {"SetDNPW",
       " 관리자 DN %s에 대한 암호가 설정되었습니다."
       },
     {"noSetDNPW",
       " 관리자 DN과 암호를 설정할 수 없습니다."
       },
     {"hasNoCfg",
       " 이 웹 서버에는 디렉토리 구성설정이 없습니다." + nl
       },
     {"CfgDBWarn1",
       " 현재 데이타베이스가 구성설정되어 있습니다.  " + nl +
       " 다시 구성설정하면 현재 데이타베이스가 대체되지만 " + nl +
       " 기존의 LDAP DB2 자료는 삭제하지 않습니다." + nl +
       " 그러나 현재 데이타베이스에 LDAP 서버가 액세스할 수 " + nl +
       " 없습니다." + nl +
       " 현재 데이타베이스를 대체하시겠습니까?"
       },
     {"CfgDBWarn2",
       " 현재 디폴트 데이타베이스가 구성설정되어 있습니다. " + nl +
       " 다시 구성설정하면 기존의 모든 LDAP DB2 자료가 " + nl +
       " 파괴됩니다. 현재의 디폴트 데이타베이스를 " + nl +
       " 교체하시겠습니까?"
       },
     {"CfgDBWarn3",
       " 현재 디폴트 데이타베이스가 구성설정되어 있습니다. " + nl +
       " 데이타베이스를 삭제하면 기존의 모든 LDAP DB2 자료가 " + nl +
       " 손상됩니다. 현재의 디폴트 데이타베이스를 " + nl +
       " 제거하시겠습니까?"
       },
     {"CfgDBWarn4",
       " 현재 데이타베이스가 구성설정되어 있습니다.  " + nl +
       " 삭제하면 현재 데이타베이스는 제거되지만 " + nl +
       " 기존의 LDAP DB2 자료는 손상되지 않습니다." + nl +
       " 그러나 현재 데이타베이스는 LDAP 서버로 " + nl +
       " 액세스할 수 없습니다." + nl +
       " 현재 데이타베이스를 삭제하시겠습니까?"
       },
     {"CfgCLWarn4",
       " 변경 로그가 현재 구성설정되어 있습니다.  " + nl +
       " 변경 로그를 삭제하면 모든 기존 변경 로그 " + nl +
       " 엔트리가 손실됩니다. 현재 변경 로그를 " + nl +
       " 삭제하시겠습니까?"
       },
     {"SkipDB2Config",
       nl +
       " DB2 구성설정이 취소되었습니다."
       },
     {"SkipCLConfig",
       nl +
       " 변경 로그 작성이 취소되었습니다."
       },
     {"hasPartCfg",
       " 이 웹 서버는 디렉토리 관리를 위해 단지 부분적으로 " + nl +
       " 구성설정된 것입니다. " + nl +
       " 이 서버를 구성해제시킨 후 이 명령을 다시 시도하십시오." + nl
       },
     {"hasFullCfg",
       " 이 웹 서버는 이미 디렉토리 관리를 지원합니다. " + nl +
       " 현재의 구성설정을 새로운 디렉토리 관리 설정으로 " + nl +
       " 갱신하겠습니까? "
       },
     {"enterYN",
       nl +
       " 구성설정을 계속하려면 'Y'를 입력하고, " + nl +
       " 변경하지 않고 종료하려면 'N'을 입력하십시오. "
       },
     {"Y",
       "yY"
       },
     {"N",
       "nN"
       },
     {"SkipConfig",
       nl +
       " 웹 서버 구성설정이 취소되었습니다."
       },
     {"CfgComplete",
       nl +
       "IBM Directory Server 구성설정 완료. "
       },
     {"RestartWeb",
       "변경사항을 적용하려면 웹 서버를 다시 시작해야 합니다. "
       },
     {"UCfgComplete",
       nl +
       "IBM Directory Server 구성해제 완료."
       },
     {"UnknownOS",
       nl +
       " 어떤 운영 시스템인지 알 수 없습니다."
       },
     {"InvalidInvoc",
       nl +
       " 디렉토리 구성설정에 대한 유효하지 않은 호출입니다."
       },
     {"reservedDN",
       "DN %s은(는) LDAP용으로만 예약되어 있습니다. " + nl +
       "다른 DN을 선택하십시오. "
       },
     {"badLocale",
       "'%s' 로케일을 UTF-8로 변환할 수 없습니다." + nl +
       "LANG 및 LC_ALL 환경 변수가 올바로 설정되었는지 검증하십시오."
       },
     {"defaulthostname",
       "완전한 호스트 이름"
       },
     {"sqStarting",
       "IBM Directory Server 구성설정을 시작하는 중입니다."
       },
     {"sqNoKill",
       "이 창을 취소하지 마십시오."
       },
     {"sqSevMin",
       "이 작업은 3-4분이 소요됩니다."
       },
     {"str99999",
       "더 이상의 문자열이 없습니다."
       }
    };

}
