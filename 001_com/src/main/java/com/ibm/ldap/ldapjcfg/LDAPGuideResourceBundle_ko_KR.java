/*
 * Supplies Korean-language text for a step-by-step directory server configuration wizard as a Java
 * ListResourceBundle. Every label, button caption, help paragraph, summary line and error message
 * is stored as a key/value row in the static contents table. The inherited lookup machinery reads
 * that table through getContents. Callers fetch text through string, which wraps the inherited
 * getString so that a missing key is reported and replaced by a placeholder instead of throwing.
 * No other state is kept and no call order is needed beyond creating the bundle.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * The _ko_KR suffix follows the ResourceBundle naming convention, so ResourceBundle.getBundle can
 * select this class for the Korean (Korea) locale. Lookups that miss here fall through to any
 * parent bundle that getBundle links in.
 */
public class LDAPGuideResourceBundle_ko_KR extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first builds its key-to-value lookup table, and uses
     * that table for later getString calls. If a key appears twice, the later row overwrites the
     * earlier one in that table, and a null key or value causes a NullPointerException while the
     * table is built.
     */
    public Object[][] getContents()   {
        // Hands back the single static array itself rather than a copy, so every call sees the
        // same rows.
        return contents;
    }

    /**
     * Each row is a two-element pair of key and value, and every value here is a String, which
     * getString requires to avoid a ClassCastException. Keys are matched exactly and
     * case-sensitively, so "OkButton" and "okbutton" are different entries. Renaming a key here
     * without changing its callers makes string return the placeholder. Rows are grouped roughly
     * in the order the wizard screens appear: welcome, administrator DN, database choice,
     * character set, existing database, location, web server, summary, progress, results, exit and
     * warnings. Some values carry HTML bold tags or a %s slot, and both are returned as raw text.
     */
    static final Object[][] contents = {

        { "LDAPFrameTitle","IBM Directory Server 구성설정" },
        { "NLSLookUpException", "예외 - 다음의 NLSResourceLoader 문자열을 로드하는 중" },
            { "ConfigurationMissing", "오류 - 다음의 구성 항목이 없습니다." },
        { "ImageMissing", "오류 - 다음의 이미지를 로드할 수 없습니다." },

// Standard navigation

       { "HelpButton", "도움말"}, { "StartOverButton", "처음부터" }, { "BackButton", "뒤로" },
       { "NextButton", "다음" },  { "ConfigureButton", "구성설정" }, { "CancelButton", "취소" },
            { "OkButton", "예" }, {"ExitButton", "종료"},

// Password error messages

        { "PasswordError1", "암호가 일치하지 않습니다. "},
        { "PasswordError2", "확인 암호는 처음 암호와 같아야 합니다."},
        { "PasswordException", "두 개의 암호 필드가 동일하지 않거나 공백입니다." },

       { "WelcomeTitle", "IBM Directory Server 구성설정 유틸리티의 사용을 환영합니다."},
            { "WelcomeMessage",
        "이 마법사는 다음 호스트에 대한 IBM Directory Server의 구성설정을 도와줍니다: "},
                { "SelectConfigureMessage",
                    "구성설정하려는 구성요소를 선택하십시오."},

       { "SlapdCheckBoxLabel", "디렉토리 관리자 이름 및 암호 설정" },
       { "WelcomeSlapdHelp", "이 옵션을 선택하면 디렉토리 관리자의 구분 이름(DN)과 암호를 정의하거나 재설정할 수 있습니다."},

       { "DB2CheckBoxLabel", "디렉토리 DB2 데이타베이스 생성" },
       { "WelcomeDB2Help", "이 옵션을 선택하면 디렉토리 데이타베이스를 구성설정하거나 이 구성설정 유틸리티가 발견한 디렉토리 데이타베이스를 다시 구성설정할 수 있습니다."},

       { "WebServerCheckBoxLabel", "디렉토리 서버 관리를 위한 웹 서버 구성설정"},
       { "WelcomeWebServerHelp",
                 "이 옵션을 선택하면 IBM Directory Server 관리를 지원하도록 기존의 웹 서버를 수정할 수 있습니다."},

       { "WelcomeHelpComponentsHeading", "구성요소"},

       { "WelcomeHelpComponents", "이 화면에서의 선택은 표시될 구성설정 옵션을 결정합니다. 처음에는 모든 구성요소가 선택되어 있습니다. 구성요소를 구성설정하지 않으려면 선택란을 눌러 해당 구성요소를 선택취소하십시오. 적어도 하나의 구성요소를 선택해야 합니다."},

       { "AdminDNTitle", "관리자 구성설정"},
       { "AdminDNLabel", "관리자 DN:"},
       { "GenericHelpLabel", "도움말 - "},
       { "AdminDNDirections1", "다음 호스트에 대한 새로운 디렉토리 관리자 구분 이름과 암호를 입력하십시오:"},
       { "AdminDNDirections2", "모든 필드는 필수입니다. " },
       { "AdminDNPasswordLabel1","관리자 암호:"},
       { "AdminDNPasswordLabel2","암호 확인:"},
       { "AdminDNHelp1", "현재 관리자 구분 이름(DN)이 필드에 이미 채워져 있습니다. 관리자 DN이 정의되지 않았으면 디폴트 'cn=root'가 이미 채워져 있습니다. 암호를 두 번 입력하십시오."},
       { "AdminDNHelp2", "새로운 디렉토리 관리자 DN을 지정할 수 있지만 이 필드에 자료를 입력하기 전에 구분 이름의 개념과 형식을 잘 알고 있어야 합니다."},
       { "AdminDNHelp3", "예제: "},
       { "AdminDNHelp4", "암호는 영숫자 문자열이어야 하며 입력할 때 표시되지 않습니다."},
       { "AdminDNHelp5", "확인 암호는 처음 암호와 같아야 하며 대소문자를 구별합니다. 즉, 'ABC'는 'abc'와 같지 않습니다."},
       { "AdminDNHelp6", "모든 필드는 필수입니다. " },

       { "DB2ConfigChoiceTitle","데이타베이스 구성설정: 새로운 또는 기존 데이타베이스"},
       { "DB2ConfigChoiceDirections1","디렉토리 자료가 DB2 데이타베이스에 저장됩니다. 디렉토리 서버의 디폴트 LDAP DB2 데이타베이스를 사용하거나 사용자 자신의 기존 데이타베이스를 사용하도록 디렉토리 서버를 구성설정할 수 있습니다."},
       { "DB2ConfigChoiceDirections2","데이타베이스가 현재 구성설정되어 있으면 재구성설정 이후에 기존의 모든 자료에 액세스할 수 있습니다. 기존의 자료를 저장하려면 db2ldif 유틸리티를 사용하여 데이타베이스 엔트리를 LDIF 파일로 반출하십시오."},
       { "DB2ConfigChoiceConfiged","현재 데이타베이스가 구성설정되어 있습니다."},
       { "DB2ConfigChoiceNotConfiged","현재 어떤 데이타베이스도 구성설정되어 있지 않습니다."},
       { "DB2ConfigChoiceRadioLabel1","디폴트 LDAPDB2 데이타베이스 생성"},
       { "DB2ConfigChoiceRadioLabel2","사용자 자신의 DB2 데이타베이스 사용"},
       { "DB2ConfigChoiceHelp1","새로운 디폴트 LDAPDB2 데이타베이스를 생성하거나 사용자 자신의 기존 DB2 데이타베이스를 사용하도록 선택할 수 있습니다."},
       { "DB2ConfigChoiceHelp2","기존의 데이타베이스를 사용하기로 결정한 경우, db2ldif 명령을 사용하여 기존의 자료를 저장할 수 있습니다."},
       { "DB2ConfigChoiceHelp3","<b>db2ldif -o</b> output_file <b>[-s</b> subtree<b>]</b>"},
       { "DB2ConfigChoiceHelp4","이 명령에 대한 추가 정보는 <b>명령 행 유틸리티</b>에서 <b>서버</b> <b>관리</b> 온라인 도움말을 참조하십시오."},
       { "DB2CreateChoiceTitle", "데이타베이스 구성설정: 문자 세트 선택"},
       { "DB2CreateChoiceDirections","국지 코드 페이지나 범용 문자 세트(UTF-8)로 디폴트 DB2 데이타베이스를 생성할 수 있습니다. 여러 문자 세트에서 사용자 디렉토리로 자료를 저장하려는 경우 UTF-8 옵션을 사용하고자 할 수 있습니다. 자세한 정보는 설치 및 구성설정 안내서를 참조하십시오."},
       { "DB2CreateChoiceRadioLabel1", "Universal DB2 데이타베이스(UTF-8) 생성"},
       { "DB2CreateChoiceRadioLabel2", "국지 코드 페이지 DB2 데이타베이스 생성"},
       { "DB2CreateChoiceCheckBoxLabel", "변경 로그 지원을 위한 데이타베이스 생성"},
       { "DB2CreateChoiceHelp1", "<b>Universal DB2 데이타베이스(UTF-8)</b>를 선택하면 디렉토리에 UTF-8 문자 자료를 저장하게 됩니다. 전세계 어디서나 (모든 UTF-8 지원 언어로) 실행되는 LDAP 클라이언트는 디렉토리에 액세스하여 탐색할 수 있습니다. 그러나 대부분의 경우, 클라이언트는 특정 언어 또는 문자 세트로 디렉토리에서 검색된 결과를 올바르게 표시하는 기능이 제한되었을 수 있습니다. 자세한 정보는 <b>서버</b> <b>관리</b> 온라인 도움말을 참조하십시오."},
       { "DB2CreateChoiceHelp2", "<b>DB2 데이타베이스 국지 코드 페이지 생성</b>을 선택하면 국지 코드 페이지로 데이타베이스가 생성됩니다. LDAP 응용프로그램 및 사용자는 자국어와 동일한 탐색 결과를 얻을 수 있습니다."},
       { "DB2CreateChoiceHelp3", "<b>변경 로그 지원을 위한 데이타베이스 생성</b>을 선택하면 두 번째 데이타베이스(변경 로그라고 함)도 구성설정할 수 있습니다. 이 데이타베이스는 Directory가 기본 Directory 데이타베이스에 대한 변경 사항의 로그를 기록하는 데 사용됩니다."},

       { "DB2SpecifyTitle", "데이타베이스 구성설정: 기존 데이타베이스 지정"},
       { "DB2SpecifyDirections","사용할 디렉토리 서버에 대한 기존의 DB2 데이타베이스를 지정하십시오. 디렉토리 서버는 DB2 데이타베이스에 대한 데이타베이스 시스템 관리자 권한을 필요로 합니다. 데이타베이스 시스템 관리자 ID와 암호도 지정하십시오."},
       { "DB2SpecifyInstanceLabel", "데이타베이스 인스턴스"},
       { "DB2SpecifyNameLabel", "데이타베이스 이름"},
       { "DB2SpecifyAdminLabel", "데이타베이스 관리자"},
       { "DB2SpecifyPasswordLabel", "데이타베이스 관리자 암호"},
       { "DB2SpecifyHelp", "기존의 DB2 데이타베이스를 사용하기로 선택했습니다. 이 화면의 각 필드에 정보를 제공해야 합니다. DB2 데이타베이스 생성에 대한 정보는 DB2 문서를 참조하십시오."},

       { "DB2LocationDirectionsTitle", "데이타베이스 구성설정: 데이타베이스 위치 지정"},
       { "DB2LocationDirections1", "IBM Directory Server 데이타베이스가 지정한 위치에 생성됩니다. 데이타베이스가 성공적으로 생성되려면 적어도 80MB의 사용가능한 공간이 있어야 합니다."},
       { "DB2LocationDirections2", "또한 디렉토리에 엔트리가 추가됨에 따라 증가되는 데이타베이스를 수용하기 위한 추가 디스크 공간이 필요합니다."},
       { "DB2LocationBrowseButtonLabel", "찾아보기..."},
       { "DB2LocationLabel", "DB2 위치:"},
       { "DB2LocationHelp", "데이타베이스를 저장할 드라이브를 선택하십시오. 초기 데이타베이스를 위해 최소한 80MB의 공간과 추후 증가를 위한 공간이 사용 가능해야 한다는 점을 잊지 마십시오. 또한, 변경 로그 데이타베이스의 구성설정을 선택한 경우에는 추가 하드 디스크 공간이 필요합니다."},
       { "badDBlocNT" , "드라이브가 유효하지 않습니다."},
       { "badDBlocUNIX" , "디렉토리를 사용할 수 없거나 생성할 수 없습니다." },
       { "BadLocationTitle" , "유효하지 않은 DB2 위치"},

       { "WebServerChoiceTitle", "웹 서버 구성설정: 웹 서버 지정"},
       { "WebServerChoiceDirections1", "디렉토리 서버 관리를 위해 구성설정할 웹 서버를 선택하십시오. 선택한 웹 서버는 이미 설치되어 있어야 합니다."},
       { "WebServerChoiceDirections2", "웹 서버:"},
       { "WebServerChoiceHelp1", "디렉토리 서버 관리를 위해 구성설정할 웹 서버를 선택하십시오. 다음과 같은 웹 서버가 지원됩니다."},
       { "WebServerChoiceHelp2", "Lotus, iPlanet(Netscape), Apache 및 IBM HTTP 서버의 경우, 웹 서버 구성설정 파일의 전체 경로 이름도 제공해야 합니다."},
       { "WebServerFileTitle", "웹 서버 구성설정: 구성설정 파일 지정"},

       { "IBMHTTPWebServerLabel","IBM HTTP"},
       { "NetscapeWebServerLabel","iPlanet(Netscape)"},
       { "DominoWebServerLabel","Lotus Domino"},
       { "ApacheWebServerLabel","Apache"},
       { "MicrosoftIISWebServerLabel","Microsoft Internet Information Server"},

       { "WebServerConfigDirections","웹 서버 구성설정 파일의 전체 경로 이름을 입력하십시오. 이 파일이 디렉토리 서버 관리를 위해 구성설정됩니다."},
       { "WebServerConfigHelp1", "디렉토리 정보로 갱신할 웹 서버 구성설정 파일을 입력하십시오."},
       { "WebServerConfigHelp2", "디폴트 값을 그대로 사용하려면 '다음' 버튼을 누르십시오. 다른 파일을 선택하려면 '찾아보기' 버튼을 누르거나, 입력 필드에 전체 파일 경로 이름을 입력하십시오."},
       { "WebServerConfigHelp3", "이 파일은 이미 존재해야 합니다. "},
       { "ApacheTextFieldLabel", "Apache 웹 서버 구성설정 파일:"},
       { "DominoTextFieldLabel", "Lotus Domino 구성설정 파일:"},
       { "IBMHTTPTextFieldLabel", "IBM HTTP 웹 서버 구성설정 파일:"},
       { "NetscapeTextFieldLabel", "iPlanet(Netscape) 웹 서버 구성설정 파일:"},

       { "defaulthostname", "완전한 호스트 이름" },

       { "ConfigurationSummaryTitle", "구성설정 요약"},
       { "ConfigurationSummaryHeading", "IBM Directory Server 구성설정 요약"},
       { "ConfigurationSummaryDirections1", "구성설정을 시작하려면 '구성설정'을 누르십시오. "},
       { "ConfigurationSummaryDirections2", "이전으로 돌아가서 값을 변경하려면 '뒤로'를 누르십시오. "},
       { "ConfigSummaryHelp1", "검증을 위해 현재 선택한 항목이 이 화면에 표시됩니다. 이는 구성설정이 시작되기 전의 최종 단계입니다."},
       { "ConfigSummaryHelp2", "화면에서 다음 버튼 중 하나를 누르십시오." },
       { "StartOverButtonHelp", "초기 디렉토리 구성설정 화면부터 순서대로 선택한 항목들을 보려면 '처음부터'를 누르십시오. 구성설정 유틸리티 화면들을 계속 진행할 때 선택을 변경할 수 있습니다."},
       { "BackButtonHelp", "선택항목을 변경하기 위해 이전 화면으로 돌아가려면 '뒤로'를 누르십시오."},
       { "ConfigButtonHelp", "표시된 선택항목이 올바르면 '구설설정' 버튼을 눌러 구성설정 프로세스를 시작하십시오."},
       { "CancelButtonHelp", "모든 변경사항을 버리고 구성설정 프로그램을 종료하려면 '취소'를 누르십시오."},

            { "LDAPConfigTrueSummary", "다음 관리자 DN에 대해 디렉토리가 구성설정됩니다."},
            { "LDAPConfigFalseSummary", "디렉토리 관리자 DN과 암호의 구성설정이 요청되지 않았습니다."},

            { "DB2ConfigFalseSummary", "DB2 구성설정이 요청되지 않았습니다. "},
            { "DB2UTF8Summary", "요청된 DB2 (UTF-8) 구성설정: "},
            { "DB2LocalSummary", "요청된 DB2 (디폴트) 구성설정: "},
            { "DB2ExistingSummary", "요청된 DB2 (기존의) 구성설정: "},
            { "DB2DriveSummary", "국지 드라이브: "},
            { "DB2InstanceSummary", "DB2 인스턴스: "},
            { "DB2NameSummary", "DB2 데이타베이스: "},
            { "DB2AdminSummary", "DB2 관리 ID: "},
            { "DB2ChangeLogTrueSummary", "변경 로그 데이타베이스가 생성됩니다."},
            { "DB2ChangeLogFalseSummary", "변경 로그 데이타베이스가 생성되지 않습니다."},

            { "WebServerConfigFalseSummary", "웹 서버 구성설정이 요청되지 않았습니다."},
            { "WebServerTypeSummary", "구성설정할 웹 서버: "},
            { "WebServerFilePathSummary", "갱신할 구성설정 파일: "},
            { "WebServerFileUnknownStatus", "오류: 웹 서버 구성설정 파일이 없습니다. 또는 읽거나 쓰기가 가능하지 않습니다."},
            { "WebServerFileHalfConfigStatus", "주: 이 웹 서버에는 현재 부분적인 LDAP 구성설정이 있습니다."},
            { "WebServerFileFullConfigStatus", "주: 이 웹 서버에는 현재 전체 LDAP 구성설정이 있습니다."},
            { "WebServerFileNoConfigStatus", "주: 이 웹 서버에는 현재 LDAP 구성설정 항목이 없습니다."},

       { "ConfigurationProgressBar", "IBM Directory Server 구성설정 중..."},
       { "FinalPanelTitle", "IBM Directory Server 구성설정 결과"},
       { "FinalPanelErrorHeading","디렉토리 구성설정이 완료되었으나 오류가 있습니다."},
       { "FinalPanelSuccessHeading","디렉토리 구성설정이 오류없이 완료되었습니다."},
       { "FinalPanelDirections1","변경사항을 적용하려면 웹 서버를 다시 시작해야 합니다. 서버 관리에 액세스하려면 다음 URL을 사용하십시오."},
       { "FinalPanelDirections2","주: LDAP 웹 서버 구성설정이 요청되지 않았습니다. 서버 관리에 액세스하려면 LDAP 웹 서버 구성설정을 완료해야 합니다."},
       { "FinalPanelAdminLine","관리 DN 갱신:" },
       { "FinalPanelDB2Line","DB2 구성설정:"},
       { "FinalPanelChangeLogLine","변경 로그 구성설정:"},
       { "FinalPanelWebServerLine","웹 서버 갱신:"},
       { "FinalPanelNotSelected","선택 안함"},
       { "FinalPanelError","오류. 결과 코드는 다음과 같습니다."},
       { "FinalPanelSuccess","성공"},
       { "FinalPanelHelp1", "이 화면에는 구성설정 프로세스 결과가 요약되어 표시됩니다. " },
       { "FinalPanelHelp2", "초기 LDAP 구성설정 화면부터 순서대로 선택한 항목들을 보려면 '처음부터'를 누르십시오. 구성설정 유틸리티 화면들을 계속 진행할 때 선택을 정정할 수 있습니다."},

       { "ExitPanelDirections1", "그러면 IBM Directory Server 구성설정 프로그램이 변경되지 않고 종료됩니다. 모든 선택사항이 취소됩니다. "},
       { "ExitPanelDirections2","이전 패널로 돌아가려면 '뒤로'를 누르십시오. "},
       { "ExitPanelDirections3","구성설정을 취소하려면 '종료'를 누르십시오. "},

       { "DB2SpecifyWarning1", "필드 엔트리가 비어 있습니다."},
       { "DB2SpecifyWarning2", "계속하기 전에 모든 필드를 채워야 합니다."},

       { "WebServerWarning1", "지정된 파일이 없습니다. "},
       { "WebServerWarning2", "파일 이름: "},
       { "WebServerWarning3", "기존 파일 이름을 입력하십시오. "},
       { "WebServerWarning4", "'찾아보기' 버튼을 사용하여 적절한 파일을 찾으십시오. "},

       { "ProgressWarning", "'취소' 버튼은 이 창만을 닫습니다."},

       { "NoConfigWarningTitle","구성요소를 선택하지 않음"},
       { "NoConfigWarning1","구성설정할 구성요소를 선택하지 않았습니다. "},
       { "NoConfigWarning2","최소한 하나의 구성설정할 구성요소를 선택하거나 구성설정을 취소하십시오."},

       { "UnexpectedError", "프로그램에서 예상치 못한 오류가 발생했습니다." },
       { "NotEnoughSpaceDB2", " 지정된 파일 시스템 '%s'에 80MB의 사용가능 공간이 없습니다." },
       { "CantDropDB", " 디렉토리 DB2 데이타베이스를 드롭할 수 없습니다." }

          };

      /**
       * Gives callers a lookup that never throws MissingResourceException, so a screen still
       * builds when a key is absent. For example, string("NextButton") returns "다음", while
       * string("Nope") logs a message naming "Nope" and returns the placeholder. A
       * ClassCastException from a non-String value would not be caught here, though every current
       * value is a String.
       */
      public String string(String key){
        // Only MissingResourceException is handled, and it covers a key found neither in this
        // bundle nor in any parent. A null key makes getString throw NullPointerException, which
        // passes straight through to the caller.
        try {
            // Values are returned unformatted. For "NotEnoughSpaceDB2", the caller still has to
            // substitute the file-system path into %s, for example with String.format.
            return getString(key);
        } catch (MissingResourceException e){
            // Embeds the requested key in quotes in the error line, so the exact missing key can
            // be identified from the error output.
            CommandLineWriter.stderrln("*** ERROR LOADING NLS STRING WITH KEY \"" + key + "\".");
            // Returns a fixed, visible marker instead of null. Callers can therefore concatenate
            // or display the result without null checks, and the gap is obvious on screen.
            return "<missing string>";
        }
    }
}
