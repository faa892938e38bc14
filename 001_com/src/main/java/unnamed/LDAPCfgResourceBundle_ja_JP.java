/*
 * Supplies the Japanese text for the ldapcfg and ldapucfg configuration commands as a
 * ListResourceBundle that maps message keys to ready-built strings. The table is assembled once,
 * when the class is initialised, and each multi-line entry is joined with the platform line
 * separator held in nl. ResourceBundle reads the table through getContents and turns it into its
 * own key lookup. Callers then fetch entries by key, for example "CfgSyntax", "level4helpl" or
 * "badWebServ". Some entries contain a %s slot, and the code that reads them fills it in. Keys
 * ending in "Linux", "Unix" or "NT" are platform variants of an entry that has the same base key.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * The _ja_JP suffix is the part of the name that ResourceBundle.getBundle uses to choose this
 * class for the Japanese, Japan locale once the package and base name match. The class must stay
 * public and concrete so the default bundle loader can create an instance. Every key defined here
 * should also exist in the base bundle, or lookups for other locales may fail. A key that is
 * missing from this table is looked up in the parent bundle for the base name. If no bundle has
 * the key, getString throws MissingResourceException.
 */
public class LDAPCfgResourceBundle_ja_JP extends ListResourceBundle {
    /**
     * The default loading path in ResourceBundle builds this bundle by reflection through a public
     * constructor that takes no arguments. Removing this constructor, or adding one with
     * parameters and no no-argument version, stops getBundle from loading the Japanese text. The
     * constructor does no work of its own. All message content is fixed when the class is
     * initialised, before any instance exists.
     */
    public LDAPCfgResourceBundle_ja_JP() {
        // Only runs the ListResourceBundle constructor. That constructor leaves the lookup map
        // empty until the first key is requested.
        super();
    }


    /**
     * Holds the platform line separator, for example "\n" on Unix-like systems and "\r\n" on
     * Windows, so the help text breaks lines the way the local console expects. Static fields are
     * initialised in the order they appear in the source, so this field must stay above contents.
     * If contents came first, nl would still be null while the table is built, and
     * StringBuffer.append would write the four characters "null" wherever a line break should be.
     * The value is read once, so later changes to the property do not affect strings that are
     * already built.
     */
    static String  nl = System.getProperty("line.separator");

    /**
     * Retrieves the message catalog for the ldapcfg utility.
     *
     * @return	list containing the msgID and the associated message.
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this once, on the first lookup, and copies every key and value
        // pair into its own hash map. Later requests are answered from that map, not from this
        // array. The method returns the shared static array itself. Because of that, any edit made
        // to the array after the first lookup is not seen by the bundle instance that has already
        // loaded. A null key or null value in any row makes that load throw NullPointerException.
        // If two rows had the same key, the row that comes later in the table would replace the
        // earlier one.
        return contents;
    }

    static final Object[][] contents = {
                                           {"CfgSyntax",  new StringBuffer().append(nl).
                                                          append(" ").append(nl).
                                                          append(" 構文: %s [-?] [-q] [-k] [-g]").append(nl).
                                                          append("               [[-u userDN] -p password  ]").append(nl).
                                                          append("               [-s servertype -f filename]").append(nl).
                                                          append("               [-l location [-c] [-o] ]").append(nl).
                                                          append("                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]").
                                                          toString()
                                           },
                                           {"CfgSyntaxLinux",  new StringBuffer().append(nl).
                                                          append(" ").append(nl).
                                                          append(" 構文: %s [-?] [-q] [-k] [-g]").append(nl).
                                                          append("               [[-u userDN] -p password  ]").append(nl).
                                                          append("               [-l location [-c] [-o] ]").append(nl).
                                                          append("                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]").
                                                          toString()
                                           },
                                           {"UCfgSyntax",  new StringBuffer().append(nl).
                                                          append(" ").append(nl).
                                                          append(" 構文: %s [-?] [-q] [-k] [-d] [-g]").append(nl).
                                                          append("               [-s servertype -f filename]").toString()
                                           },
                                           {"UCfgSyntaxLinux",  new StringBuffer().append(nl).
                                                          append(" ").append(nl).
                                                          append(" 構文: %s [-?] [-q] [-k] [-d] [-g]").
                                                          toString()
                                           },
                                           {"level1help", new StringBuffer().append(nl).
                                                          append(" 詳細なヘルプ画面を表示するには、'-?' を使用してください。").toString()
                                           },
                                           {"level2help", new StringBuffer().append(nl).
                                                          append(" 'servertype' は [apache、netscape、domino、").append(nl).
                                                          append("                         iplanet、ibmhttp、iis (W2K と WinNT のみ)] のいずれかです。").append(nl).append(nl).
                                                          append(" 詳細なヘルプ画面を表示するには、'-?' を使用してください。").
                                                          toString()
                                           },
                                           {"level2helpLinux", new StringBuffer().append(nl).
                                                          append(nl).append(" 詳細なヘルプ画面を表示するには、'-?' を使用してください。").
                                                          toString()
                                           },
                                           {"level3help", new StringBuffer().append(nl).append("").
                                                          append(nl).
                                                          append(" - 有効なサーバ・タイプは、apache、ibmhttp、netscape、").
                                                          append(nl).
                                                          append("                           iplanet、domino、または iis です。").
                                                          append(nl).append("").append(nl).append(" より詳細なヘルプ画面を表示するには、'-?' を使用してください。")
                                                          .toString()
                                           },
                                           {"level3helpLinux", new StringBuffer().append(nl).
                                                          append(nl).
                                                          append(" より詳細なヘルプ画面を表示するには、'-?' を使用してください。")
                                                          .toString()
                                           },
                                           {"level4help",
                                                        new StringBuffer().append(nl).append(" ").
                                                        append(nl).
                                                        append(" ここで、").
                                                        append(nl).
                                                        append("   -?            このヘルプ画面を表示します。").
                                                        toString()
                                           },
                                           {"level4helpgC",
                                                        new StringBuffer().append(nl).
                                                        append("   -g            変更ログを使用可能にします。").
                                                        toString()
                                           },
                                           {"level4helpgU",
                                                        new StringBuffer().append(nl).
                                                        append("   -g            変更ログを削除 (ドロップ) します。").
                                                        toString()
                                           },
                                           {"level4helpdC",
                                                        new StringBuffer().append(nl).
                                                        append("   -d<dbdatabase> DB2 データベース名。").
                                                        toString()
                                           },
                                           {"level4helpdU",
                                                        new StringBuffer().append(nl).
                                                        append("   -d            ディレクトリ DB2 データベース・インスタンスを削除 (ドロップ) します。").
                                                        toString()
                                           },
                                           {"level4helpq",
                                                        new StringBuffer().append(nl).
                                                        append("   -q            抑制モードで実行します。").
                                                        toString()
                                           },
                                           {"level4helpl",
                                                        new StringBuffer().append(nl).
                                                        append("   -l<location>  DB2 データベース・ロケーション。UNIX システムの場合、これは").append(nl).
                                                        append("                 ディレクトリ名 (/home/ldapdb2) でなければなりません。Windows").append(nl).
                                                        append("                 システムの場合、これはドライブ名にしなければなりません。最低でも").append(nl).
                                                        append("                 80 MB のフリー・スペースが必要です。ディレクトリ項目は追加されるため、").append(nl).
                                                        append("                 それを収容するためのディスク・スペースがさらに必要となります。").append(nl).
                                                        append("                 ").toString()
                                           },
                                           {"level4helpa",
                                                        new StringBuffer().append(nl).
                                                        append("   -a<dbadminid> DB2 管理者 ID。").
                                                        toString()
                                           },
                                           {"level4helpw",
                                                        new StringBuffer().append(nl).
                                                        append("   -w<dbadminpw> DB2 管理者パスワード。").
                                                        toString()
                                           },
                                           {"level4helpi",
                                                        new StringBuffer().append(nl).
                                                        append("   -i<dbinstance> DB2 インスタンス名。").
                                                        toString()
                                           },
                                           {"level4helpc",
                                                        new StringBuffer().append(nl).
                                                        append("   -c            DB2 データベースを Universal Character Set (UCS) で作成します。").append(nl).
                                                        append("                 (UTF-8 としても知られています)").
                                                        toString()
                                           },
                                           {"level4helpo",
                                                        new StringBuffer().append(nl).
                                                        append("   -o            既存のデータベースを上書きします。").
                                                        toString()
                                           },
                                           {"level4helpk",
                                                        new StringBuffer().append(nl).
                                                        append("   -k            暗号鍵を生成します。").
                                                        toString()
                                           },
                                           {"level4helpu",
                                                        new StringBuffer().append(nl).
                                                        append("   -u<userDN>    Directory 管理者識別名 (DN)").append(nl).
                                                        append("                 -u オプションには、-p<password>").append(nl).
                                                        append("                 オプションの指定も必要です。").
                                                        toString()
                                           },
                                           {"level4helpp",
                                                        new StringBuffer().append(nl).
                                                        append("   -p<password>  Directory 管理者のパスワード。").append(nl).
                                                        append("                 管理者 DN の値が (-u オプションで) 指定されていない場合には、").append(nl).
                                                        append("                 管理者 DN の現在の値が使用されます。").append(nl).
                                                        append("                 管理者 DN が定義されていない場合には、").append(nl).
                                                        append("                 \"cn=root\" が使用されます。").
                                                        toString()
                                           },
                                           {"level4helps",
                                                        new StringBuffer().append(nl).
                                                        append("   -s<webserver> IBM Directory Server 管理用に構成が更新される").append(nl).
                                                        append("                 Web サーバのタイプ。").append(nl).
                                                        append("                 有効なサーバ・タイプは、apache、netscape、domino、").append(nl).
                                                        append("                 iplanet、ibmhttp または iis (W2K および WinNT のみ) です。").
                                                        toString()
                                           },
                                           {"level4helpf",
                                                        new StringBuffer().append(nl).
                                                        append("   -f<filename>  ディレクトリ管理をサポートするために更新 (構成").append(nl).
                                                        append("                 または構成解除) される Web サーバ構成ファイルの").append(nl).
                                                        append("                 絶対パスと名前。").append(nl).
                                                        append("                  IBM Http     httpd.conf").append(nl).
                                                        append("                  Netscape     obj.conf").append(nl).
                                                        append("                  iPlanet      obj.conf").append(nl).
                                                        append("                  Domino       httpd.cnf").append(nl).
                                                        append("                  Apache       httpd.conf").
                                                        toString()
                                           },
                                           {"level4helpX", new StringBuffer().append(nl).
                                                        append(" 例 :").
                                                        toString()
                                           },
                                           {"CfgExample1",
                                                        new StringBuffer().append(nl).
                                                        append("            管理者 DN およびパスワードの設定:").append(nl).
                                                        append("            ldapcfg  -u\"cn=root\" -psecret").
                                                        toString()
                                           },
                                           {"CfgExample2",
                                                        new StringBuffer().append(nl).
                                                        append("            暗号鍵のリセット:").append(nl).
                                                        append("            ldapcfg  -k").
                                                        toString()
                                           },
                                           {"CfgUnixExample1",
                                                        new StringBuffer().append(nl).
                                                        append("            ディレクトリ管理用に iPlanet Web サーバを構成:").append(nl).
                                                        append("            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf").
                                                        toString()
                                           },
                                           {"CfgNTExample1",
                                                        new StringBuffer().append(nl).
                                                        append("            ディレクトリ管理用に iPlanet Web サーバを構成:").append(nl).
                                                        append("            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf").
                                                        toString()
                                           },
                                           {"CfgUnixExample3",
                                                        new StringBuffer().append(nl).
                                                        append("            初期 DB2 データベースを /home/ldapdb2 内に構成:").append(nl).
                                                        append("            ldapcfg  -l /home/ldapdb2 ").
                                                        toString()
                                           },
                                           {"CfgNTExample3",
                                                        new StringBuffer().append(nl).
                                                        append("            初期 DB2 データベースをドライブ D に構成:").append(nl).
                                                        append("            ldapcfg  -l d: ").
                                                        toString()
                                           },
                                           {"UCfgExample1",
                                                        new StringBuffer().append(nl).
                                                        append("            ディレクトリ DB2 データベースの削除 :").append(nl).
                                                        append("            ldapucfg  -d ").
                                                        toString()
                                           },
                                           {"UCfgUnixExample1",
                                                        new StringBuffer().append(nl).
                                                        append("            ディレクトリ管理を Apache サーバから削除:").append(nl).
                                                        append("            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf").
                                                        toString()
                                           },
                                           {"UCfgNTExample1",
                                                        new StringBuffer().append(nl).
                                                        append("            ディレクトリ管理を Apache サーバから削除:").append(nl).
                                                        append("            ldapucfg  -s apache -f c:\\apache\\httpd.cnf")
                                                        .toString()
                                           },
                                           {"UCfgUnixExample3",
                                                        new StringBuffer().append(nl).
                                                        append("            iPlanet Web サーバからディレクトリ管理を削除:").append(nl).
                                                        append("            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf").
                                                        toString()
                                           },
                                           {"UCfgNTExample3",
                                                        new StringBuffer().append(nl).
                                                        append("            iPlanet Web サーバからディレクトリ管理を削除:").append(nl).
                                                        append("            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf").
                                                        toString()
                                           },
                                           {"pressEnter", new StringBuffer().append(nl).
                                                        append("続行するには 'Enter' キーを押してください。").
                                                        toString()
                                           },
                                           {"noParams",  new StringBuffer().append(nl).
                                                        append(" このユーティリティにはコマンド行引き数が必要です。").
                                                        toString()
                                           },

                                           {"Warning",  new StringBuffer().append(nl).
                                                        append(" 警告: ").
                                                        toString()
                                           },
                                           {"Error",  new StringBuffer().append(nl).
                                                        append(" エラー: ").
                                                        toString()
                                           },
                                           {"NeedArg",   " このオプションには引き数が必要です。"},

                                           {"InvalidArg", " 無効なオプション "},
                                           {"UnknownArg", " 不明なオプション"},

                                           {"badWebServ", " '%s' はサポートされている Web サーバではありません。"},
                                           {"serverList", " 現在サポートされている Web サーバは次のとおりです。"},

                                           {"Frequired",  new StringBuffer().append(" -s オプションには -f").append(nl).append(" オプション (filename) の指定も必要です。").toString()},
                                           {"Srequired",  new StringBuffer().append(" -f オプションには -s").append(nl).append(" オプション (server type) の指定も必要です。").toString()},
                                           {"VneedsS",  new StringBuffer().append(" -v オプションには -s と -f ").append(nl).append(" オプションの指定も必要です。").toString()},
                                           {"notVandPU",  new StringBuffer().append(" 'v' オプションを -u、").append(nl).
                                                        append(" -p、および -q オプションと一緒に使用することはできません。").
                                                        toString()
                                           },
                                           {"AllorNone",  new StringBuffer().append(" 既存のデータベースへの構成には、すべての").append(nl).
                                                        append("オプション (awid) を指定する必要があります。").
                                                        toString()
                                           },
                                           {"badDBlocNT", " ドライブ %s が、使用可能ではないか、DB2 データベースを作成するために十分なフリー・スペースがありません。"},
                                           {"badDBlocUNIX", " ディレクトリ %s が使用可能でないか、DB2 データベースを作成するために十分なフリー・スペースがありません。"},
                                           {"MeaninglessC",  "  -c オプションが有効なのはデフォルト・データベース構成の場合だけです。"},
                                           {"MeaninglessO",  "  -o オプションが有効なのはデータベース構成の場合だけです。"},
                                           {"badDBConfig",  "  -l オプションは (awid) のいずれかと一緒の場合、有効ではありません。"},
                                           {"noAdminPW", " 管理者パスワードを指定する必要があります (-p)。"},
                                           {"noAdminDN",
                                                       new StringBuffer().
                                                       append(" 管理者識別名が指定されていません。").append(nl).
                                                       append(" 管理者パスワードを指定する場合には、").append(nl).
                                                       append(" その管理者の識別名も定義しなければなりません。").
                                                       toString()
                                           },

                                           {"noAdminDNPW",
                                                       new StringBuffer().
                                                       append(" -d オプションを指定する場合、管理者の識別名と").append(nl).
                                                       append(" パスワードが必要です").
                                                       toString()
                                           },
                                           {"noExistHf", " Web サーバ構成ファイルが存在していません。"},
                                           {"noWriteHf", " Web サーバ構成ファイルに書き込みできません。"},
                                           {"pleaseHf", new StringBuffer().
                                                       append(" 存在していて書き込み可能なファイルを指定してください。").append(nl).toString()
                                           },

                                           {"noIIS", new StringBuffer().
                                                       append("Microsoft IIS Web サーバはこのホストにはインストールされていません。").append(nl).toString()
                                           },

                                           {"IISManually", new StringBuffer().
                                                       append("Microsoft IIS Web サーバは、手動で構成解除する必要があります。").append(nl).
                                                       append("詳しくは、IBM Directory Server インストールと構成のガイド").append(nl).
                                                       append("(マルチプラットフォーム用) を参照してください。").append(nl).toString()
                                           },

                                           {"NoDBExists",  " 現在、データベースは構成されていません。"},
                                           {"BadDBInstance", " 指定されたインスタンスが存在していないか、見つかりません。"},
                                           {"DBExists",
                                                      new StringBuffer().
                                                      append("現在、データベースが構成されています").append(nl).
                                                      append(" 既存のデータベースを削除するには -o を使用してください。").
                                                      toString()
                                           },
                                           {"NotDefaultDB",  new StringBuffer().
                                                      append(" 現在の LDAP バックエンドが既存のデータベースに構成されました。").append(nl).
                                                      append(" デフォルト・データベースしか削除できません。").
                                                      toString()
                                           },
                                           {"CreatingDefaultDB",  new StringBuffer().
                                                      append("ディレクトリ DB2 デフォルト・データベースを作成中。").append(nl).
                                                      append(" この操作には数分かかる場合があります。").
                                                      toString()
                                           },
                                           {"CantDropDB",  " ディレクトリ DB2 データベースをドロップできません。"},
                                           {"CantDefineDB",  " 指定の DB2 データベースを定義できません。"},
                                           {"CantCreateDB",  "ディレクトリ DB2 データベースを作成できません。"},
                                           {"NotEnoughSpaceDB2",  " 指定されたファイルシステム '%s' には、80 MB のフリー・スペースがありません。"},
                                           {"NoClogExists",  " 変更ログは現在使用不可になっています。"},
                                           {"ClogExists",  " 変更ログはすでに使用可能になっています。"},
                                           {"CantDropCL",  " 変更ログをドロップできません。"},
                                           {"CantCreateCL",  " 変更ログを作成できません。"},
                                           {"CLneedsDB",  " 変更ログを作成するには、デフォルト・ディレクトリ・データベースが存在していなければなりません。"},
                                           {"InvalidDB",  new StringBuffer().
                                                      append(" 'LDAPDB2' は予約名であり、有効なインスタンス名またはデータベース名でありません。").append(nl).
                                                      append("別のデータベースを使用してください。").
                                                      toString()
                                           },

                                           {"noGenEKey",  " 暗号鍵ファイルを設定できません。"},
                                           {"SetDNPW",  " 管理者 DN %s のパスワードが設定されました。"},
                                           {"noSetDNPW",  " 管理者 DN およびパスワードを設定できません。"},
                                           {"hasNoCfg",  new StringBuffer().
                                                      append("この Web サーバはディレクトリ構成を含んでいません。").append(nl).toString()
                                           },
                                           {"CfgDBWarn1",  new StringBuffer().
                                                      append(" 現在、データベースが構成されています。").append(nl).
                                                      append("再構成を行うと現在のデータベースが置き換えられますが、").append(nl).
                                                      append("既存の LDAP DB2 データは破棄されません。").append(nl).
                                                      append(" ただし、現在のデータベースから LDAP サーバには ").append(nl).
                                                      append(" アクセスできなくなります。").append(nl).
                                                      append(" 現在のデータベースを置き換えますか?").
                                                      toString()
                                           },

                                           {"CfgDBWarn2",  new StringBuffer().
                                                      append(" 現在、デフォルト・データベースが構成されています。").append(nl).
                                                      append(" 再構成すると既存 LDAP DB2 データはすべて破棄されます。").append(nl).
                                                      append("現在のデフォルト・データベースを").append(nl).
                                                      append("置き換えますか?").
                                                      toString()
                                           },
                                           {"CfgDBWarn3",  new StringBuffer().
                                                      append(" 現在、デフォルト・データベースが構成されています。").append(nl).
                                                      append(" データベースをドロップすると既存の LDAP DB2 データはすべて破棄されます。").append(nl).
                                                      append("現在のデフォルト・データベースを").append(nl).
                                                      append("置き換えますか?").
                                                      toString()
                                           },
                                           {"CfgDBWarn4",  new StringBuffer().
                                                      append(" 現在、データベースが構成されています。").append(nl).
                                                      append("ドロップを行うと、現在のデータベースが除去されますが、").append(nl).
                                                      append("既存の LDAP DB2 データは破棄されません。").append(nl).
                                                      append(" ただし、現在のデータベースから LDAP サーバには ").append(nl).
                                                      append(" アクセスできなくなります。").append(nl).
                                                      append(" 現在のデータベースをドロップしますか?").
                                                      toString()
                                           },
                                           {"CfgCLWarn4",  new StringBuffer().
                                                      append(" 現在、変更ログが構成されています。").append(nl).
                                                      append(" 変更ログをドロップした場合、既存のすべての").append(nl).
                                                      append(" 変更ログ・レコードが失われます。現在の変更ログを").append(nl).
                                                      append(" ドロップしていいですか?").
                                                      toString()
                                           },
                                           {"SkipDB2Config",  new StringBuffer().append(nl).append(" DB2 構成は取り消されました。").toString()},
                                           {"SkipCLConfig",  new StringBuffer().append(nl).append(" 変更ログの作成が取り消されました。").toString()},
                                           {"hasPartCfg", new StringBuffer().
                                                      append("この Web サーバは、ディレクトリ管理用には部分的にしか").append(nl).
                                                      append(" 構成されていません。").append(nl).
                                                      append(" このサーバを構成解除し、コマンドを再び実行してください。").append(nl).toString()
                                           },
                                           {"hasFullCfg", new StringBuffer().
                                                      append("この Web サーバはディレクトリ管理をすでにサポートしています。").append(nl).
                                                      append("現在の構成を新しいディレクトリ管理の").append(nl).
                                                      append(" 設定に置き換えますか?").
                                                      toString()
                                           },
                                           {"enterYN", new StringBuffer().append(nl).append(" 'Y' を入力して、構成を続行するか、または").append(nl).append(" 'N' を入力して、変更を保管せずに終了します。").toString()
                                           },
                                           {"Y",  "yY"},
                                           {"N",  "nN"},
                                           {"SkipConfig",  new StringBuffer().append(nl).append(" Web サーバの構成は取り消されました。").toString()},
                                           {"CfgComplete",  new StringBuffer().append(nl).append("IBM Directory Server の構成が完了しました。").toString()},
                                           {"RestartWeb", "変更を有効にするには Web サーバを再起動してください。"},
                                           {"UCfgComplete",  new StringBuffer().append(nl).append("IBM Directory Server の構成解除が完了しました。").toString()},
                                           {"UnknownOS",  new StringBuffer().
                                                      append(nl).append("オペレーティング・システムを判別できません。").toString()
                                           },
                                           {"InvalidInvoc",  new StringBuffer().
                                                      append(nl).append("Directory 構成の無効な起動。").toString()
                                           },
                                           {"reservedDN",  new StringBuffer().
                                                      append("DN %s は、LDAP 専用に予約されています。").append(nl).
                                                      append("別の DN を選択してください。").
                                                      toString()
                                           },
                                           {"badLocale",  new StringBuffer().
                                                      append("ロケール '%s' から UTF-8 へ変換できません。").append(nl).
                                                      append("環境変数 LANG と LC_ALL が正しく設定されていることを").
                                                      append(" 確認してください。").
                                                      toString()
                                           },

                                           {"defaulthostname",     "完全修飾ホスト名"},
                                           {"sqStarting",                  "IBM Directory Server の構成を開始しました"},
                                           {"sqNoKill",                    "このウィンドウを取り消さないでください"},
                                           {"sqSevMin",                    "これには数分かかります"},
                                           {"str99999",                    "これ以上ストリングはありません。"}
                                       };

}
