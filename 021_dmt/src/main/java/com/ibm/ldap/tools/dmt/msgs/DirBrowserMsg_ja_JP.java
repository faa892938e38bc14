/*
 * Supplies the Japanese text of the Directory Management Tool as one positional array of strings
 * and hands it to the DirResourceBundle base class when an instance is built. The array is an
 * instance field, so each construction builds a new array from the literals in the initializer,
 * and the constructor then passes that array through setContents. Each entry's key name appears
 * only as a trailing line comment; the code itself places each string purely by its position. A
 * few entries stay in English, and many strings hold &1 or &2 markers inside their text.
 */
package com.ibm.ldap.tools.dmt.msgs;

/**
 * Japanese message strings for the Directory Management Tool.
 */

public class DirBrowserMsg_ja_JP extends DirResourceBundle {
  /**
   * Localized strings, in the order expected by the base bundle.
   */
  Object[] contents =
  {
		"Directory Management Tool", // LBL_TITLE
		"オブジェクト・クラス",			// LBL_OBJECT_CLASS
		"共通名",									// LBL_CN
		"DN",												// LBL_DN
		"名字",											// LBL_SN
		"名前",											// LBL_GIVENNAME
		"イニシャル",								// LBL_INITIALS
		"グループ・メンバ",					// LBL_UNIQUE_MEMBER
		"部門",											// LBL_OU
		"社員番号",									// LBL_EMP_ID
		"社員タイプ",								// LBL_EMP_TYPE
		"E-mail",										// LBL_MAIL
		"上長",											// LBL_SUPERVISOR
		"ポケットベル",							// LBL_PAGER_NUM
		"オフィスの部屋番号",				// LBL_PCS
		"秘書",											// LBL_SECRETARY
		"オフィス電話",							// LBL_OFFICE_PHONE
		"役職",											// LBL_BUSINESS_TITLE
		"自宅電話",									// LBL_HOME_PHONE
		"自宅住所",									// LBL_HOME_ADDR
		"携帯電話",									// LBL_CELL_PHONE
		"一般",											// LBL_TAB_GENERAL
		"その他",										// LBL_TAB_OTHER
		"個人",											// LBL_TAB_PERSONAL
		"会社",											// LBL_TAB_COMPANY
		"属性",											// LBL_TAB_ATTR
		"メンバーシップ",						// LBL_TAB_MEMBERSHIP
		"真",												// LBL_TRUE
		"偽",												// LBL_FALSE
		"指定なし",									// LBL_UNDEFINED
		"了解",											// LBL_OK
		" 追加 ",										// LBL_ADD
		"取消し",										// LBL_CANCEL
		"要約",											// LBL_SUMMARY
		"LDAP ユーザの追加",				// LBL_ADD_USER
		"LDAP 項目の追加",					// LBL_ADD_ENTRY
		"LDAP グループの追加",			// LBL_ADD_GROUP
		"LDAP ユーザの編集",				// LBL_EDIT_OBJECT
		"LDAP 項目の編集",					// LBL_EDIT_ENTRY
		"LDAP グループの編集",			// LBL_EDIT_GROUP
		"複数値属性の編集",					// LBL_EDIT_MV
		"新しいユーザを追加するには、ユーザの共通名、名字、およびその他の情報を入力してから「追加」をクリックします。",								// MSG_ADD_USER
		"新しい項目を追加するには、属性の値を入力してから「追加」をクリックします。",										// MSG_ADD_ENTRY
		"新しいグループを追加するには、共通名、およびそのグループに追加したいメンバを入力してから、「追加」をクリックします。"	,											// MSG_ADD_GROUP
		"ユーザを編集するには、属性値を変更してから「了解」をクリックします。",																										// MSG_EDIT_USER
		"項目を編集するには、属性値を変更してから「了解」をクリックします。",																										// MSG_EDIT_ENTRY
		"グループを編集するには、属性値を変更してから「了解」をクリックします。",																								// MSG_EDIT_GROUP
		"1 行につき 1 つの属性値を入力します。",																																											// MSG_EDIT_MV
		"静的グループ・メンバーシップ",																																																	// TITLE_WND_GROUP
		"メンバーシップの変更: &1",																																															// TITLE_WND_GROUP_2
		"選択可能な静的グループ",																																															// TITLE_GROUP_LIST
		"静的グループのメンバ",																																																// TITLE_MEMBER_LIST
		"静的グループの編集",																																																// TITLE_GROUP_MEMBERSHIP
		"属性の構文 \"&1\" は、このツールではサポートされていません。",																										// MSG_UNKNOWN_ATTRIBUTE
		"内部エラー: 属性 \"&1\" が属性リストにありません。",																															// MSG_ATTRIBUTE_NOT_IN_LIST
		"この項目にはメンバーシップが見つかりません。",																															// MSG_ENTRY_HAS_NO_MEMBERSHIP

		"親 DN",																																																							// LBL_PARENTDN
		"項目 RDN",																																																						// LBL_RDN
		"項目タイプ",																																																					// LBL_TYPE
		"ユーザ",																																																							// LBL_TYPE_USER
		"グループ",																																																						// LBL_TYPE_GROUP
		"アクセス・グループ",																																																	// LBL_TYPE_ACCESS_GROUP
		"アクセス・ロール",																																																		// LBL_TYPE_ACCESS_ROLE
		"国",																																																									// LBL_C
		"地域",																																																								// LBL_L
		"組織",																																																								// LBL_O
		"組織単位",																																																						// LBL_OU_ORG
		"ドメイン",																																																						// LBL_DC
		"現在の項目の定義",																																																		// TITLE_WND_DEFINITION
		"オブジェクト・クラス",																																																// TITLE_OBJECTCLASS
		"現在の定義",																																																					// LBL_CURRENT_DEF
		"構造化オブジェクト・クラス",																																												// LBL_STRUCTURAL_OBJECTCLASS
		"補助オブジェクト・クラス",																																													// LBL_AUXILIARY_OBJECTCLASS
		"オブジェクト・クラス",																																															// LBL_OBJECT_CLASS_ATTRIBUTE
		"編集する DN の入力",																																																// MSG_EDIT_RENAME_ENTRY
		"削除する DN の入力",																																																// MSG_DELETE_ENTRY
		"新しい RDN を入力してから「了解」をクリックします。",																																// MSG_NEW_RDN
		"新規 RDN : ",																																																				// LBL_NEW_RDN
		"次へ",																																																								// LBL_NEXT
		"この項目に追加する補助オブジェクト・クラスを選択してから「了解」をクリックします。",												// MSG_ADD_OBPC
		"項目タイプを選択して、親 DN を入力し、項目 RDN を変更してから「了解」をクリックします。",										// MSG_ADD_ENTRY_DN
		"この項目の新しい親 RDN の名前を指定します。",																																// MSG_NEW_DN
		"新規親 RDN:",																																																				// LBL_NEW_RDN2
		"現在の DN:",																																																					// LBL_CURRENT_DN
		"サーバ・プロパティ",																																													// LBL_SERVER_PROPERTIES
		"サーバ属性",																																																					// LBL_SERVER_ATTRIBUTES
		"サーバの値",																																																					// LBL_SERVER_VALUES
		"サーバのステータス",																																																	// LBL_SERVER_STATUS
		"バージョン :",																																																				// LBL_SS_VERSION
		"接続の合計 :",																																																				// LBL_SS_TOTAL_CONN
		"アクティブな接続の数 :",																																															// LBL_SS_ACTIVE_CONN
		"接続の最大数 :",																																																				// LBL_SS_MAX_CONN
		"書き込みブロックされたスレッドの合計 :",																																							// LBL_SS_BLOCKED_WRITE_THREADS
		"読み取りブロックされたスレッドの合計 :",																																							// LBL_SS_BLOCKED_READ_THREADS
		"スレッドの合計 :",																																																		// LBL_SS_THREADS
		"送信した項目数 :",																																																		// LBL_SS_SENT_ITEMS
		"現在の時刻 :",																																																				// LBL_SS_CURRENT_TIME
		"開始時刻",																																																						// LBL_SS_STARTUP_TIME
		"開始した操作数 :",																																																		// LBL_SS_STARTED_OP
		"完了した操作数 :",																																																		// LBL_SS_COMPLETED_OP
		"現在の接続",																																																					// LBL_GRAPH_TITLE_CONN
		"開始操作",																																																						// LBL_GRAPH_TITLE_SOP
		"完了操作",																																																						// LBL_GRAPH_TITLE_COP
		"Web サーバ・プロトコル :",																																														// LBL_URL_PROTOCOL
		"Web サーバ名 :",																																																			// LBL_URL_SERVER_NAME
		"Web サーバ・ポート :",																																																// LBL_URL_SERVER_PORT
		"Web サーバ・プロトコルを選択して、Web サーバ名および任意でポート番号を指定します。",																												// LBL_URL_SERVER_MSG
		"Web ブラウザを起動し、以下のサーバに接続しようとしています。",																													// MSG_BROWSE_URL
		"実 URL :",																																																						// LBL_REALURL
		"IBM Directory はスタンドアロン・デーモンとして実行される Lightweight Directory Access Protocol (LDAP) ディレクトリです。",// MSG_STANDALONE
		"クライアント/サーバ・モデルを使用して LDAP クライアントに LDAP サーバへのアクセスを提供します。",																		// MSG_CSMODEL
		"この java クライアント・ベースのインターフェースによって、管理者は複数の LDAP サーバ上の LDAP ディレクトリを保守できます。",								// MSG_GUI_DESCRIPTION
		"このインターフェースは次の機能をサポートしています:",																																// MSG_FEATURE_HEAD
		"サーバのプロパティの表示およびサーバへの再バインド",																															// MSG_FEATURE_SS
		"スキーマ属性およびオブジェクト・クラスのリスト、追加、編集、および削除",																										// MSG_FEATURE_SCH
		"ディレクトリ項目のリスト、追加、編集、および削除",																																	// MSG_FEATURE_DE
		"ディレクトリ項目 ACL の変更",																																											// MSG_FEATURE_ACI
		"ディレクトリ・ツリーの検索",																																												// MSG_FEATURE_TS
		"&1 はサーバのプロパティを表示し、ここでサーバのバインド DN を変更できます。",																							// LBL_SERVERPROPERTIES
	   "Directory スキーマは、オブジェクト・クラスと属性のセットです。",																												// LBL_SCHEMA
		"&1 はすべてのオブジェクト・クラスをリストし、オブジェクト・クラスの定義を追加、編集、および削除する機能を提供します。",								// LBL_OBJECTCLASS
		"&1 はすべての属性をリストし、属性の定義を追加、編集、および削除する機能を提供します。",																	// LBL_ATTRIBUTE
		"&1 はディレクトリ・ツリーの表示機能を提供します。ユーザは、このツリーを介して基本機能の多くを実行できます。",											// LBL_TREE_BROWSER
		"&1 はディレクトリ・ツリーの検索機能を提供します。いろいろな基準で検索し、戻りセットを指定することもできます。",											// LBL_TREE_SEARCH
		"&1 はディレクトリ項目の追加、編集、削除する機能を提供します。項目の ACL を編集することもできます。",														// LBL_ENTRY_BROWSER
		"常に以下を選択できます。",																																													// MSG_ALWAYS
		"右上隅でヘルプにアクセス",																																													// LBL_HELP_CONTEXT
		"&1 はログ・ファイルの表示およびクリア機能を提供します。",																																// LBL_LOGHANDLING
	"プロパティ",																			// LBL_SRC_PROPERTIES
	"再バインド",																			// LBL_SRC_REBIND
	"サーバの追加",																		// LBL_SRC_ADD_SERVER
	"サーバの削除",																		// LBL_SRC_REMOVE_SERVER
	"ステータス",																			// LBL_SRC_STATUS
	"管理",																						// LBL_SRC_ADMIN
	"ツリーのブラウズ",																// LBL_SRC_BROWSE
	"ツリーの再表示",	  															// LBL_SRC_REFRESH_TREE
	"項目の追加",																			// LBL_SRC_ADD
	"項目の削除",																			// LBL_SRC_DEL
	"項目の編集",																			// LBL_SRC_MOD
	"項目 RDN の編集",																// LBL_SRC_MODRDN
	"拡張検索",																				// LBL_SRC_EXTSRCH
	"アクセス制御の処理",															// LBL_SRC_ACI
	"簡易検索",																				// LBL_SRC_SRCH
	"項目のリスト",																		// LBL_ENTRYLIST
	"サーバ・スキーマのブラウズ",											// LBL_SCHEMABROWSE
	"オブジェクト・クラスの表示",											// LBL_LIST_OBJECT_CLASSES
	"オブジェクト・クラスの追加",											// LBL_INSERT_OBJECT_CLASS
	"オブジェクト・クラスの削除",											// LBL_DELETE_OBJECT_CLASS
	"オブジェクト・クラスの編集",											// LBL_EDIT_OBJECT_CLASS
	"属性の表示",																			// LBL_LIST_ATTRIBUTES
	"属性の追加",																			// LBL_INSERT_ATTRIBUTE
	"属性の削除",																			// LBL_DELETE_ATTRIBUTE
	"属性の編集",																			// LBL_EDIT_ATTRIBUTE
	"突き合わせ規則",																	// LBL_TAB_MATCH_RULE
	"構文",																						// LBL_TAB_SYNTAX
	"属性名 : ",																			// LBL_ATTRIBUTE_NAME
	"オブジェクト・クラス名 : ",											// LBL_MRL_TO_OBJECTCLASS_NAME
	"記述 : ",																				// LBL_DESCRIPTION
	"OID : ",																					// LBL_OID
	"構文 : ",																				// LBL_SYNTAX
	"上位オブジェクト・クラス : ",										// LBL_SUPERIOR_OBJECTCLASS
	"オブジェクト・クラス・タイプ : ",								// LBL_OBJECTCLASS_TYPE
	"突き合わせ規則 : ",															// LBL_MATCHING_RULES
	"削除する属性の選択",															// MSG_LIST_ATTR_TO_DELETE
	"削除するオブジェクト・クラスの選択",							// MSG_LIST_OC_TO_DELETE
	"構造化",																					// MRL_STRUCTURAL
	"抽象",																						// MRL_ABSTRACT
	"補助",																						// MRL_AUXILIARY
	"必須属性",																					// LBL_REQUIRED_LIST_ATTR
	"オプションの属性",																	// LBL_OPTIONAL_LIST_ATTR
	"IBM 拡張",																					// LBL_TAB_EXTENSIONS
	"DB2 表名 : ",																			// LBL_DB2TABLE_NAME
	"DB2 列名 : ",																			// LBL_DB2COLUMN_NAME
	"セキュリティ・クラス : ",													// LBL_SECURITY_CLASS
	"索引 : ",																				// LBL_INDEXING
	"EQUALITY",
	"ORDERING",
	"SUBSTR",
	"REVERSE",
	"APPROX",
	"複数値を使用可能",																// LBL_AT_LIST_MULTIPLE_VALUES
	"使用可能な属性",																	// MSG_LIST_AVAIL_ATTRS
	"継承された属性",																	// MSG_LIST_INHERITED_ATTRS
	"構文の長さ :",																		// LBL_MRL_SYNTAX_LENGTH
	"上位属性",																				// LBL_MRL_SUPERIOR_ATTRIBUTE
	"ソート基準:",																		// LBL_SORT_CRITERIA
	"名前",																						// LBL_NAME
	"継承",																						// LBL_INHERITS
	" タイプ",																				// LBL_TYPE2
	"構文",																						// LBL_SYNTAX
	"関連",																						// LBL_RELATED
	"スキーマ・オブジェクトの検索",												// TITLE_SCHEMA_SEARCH
	"検索対象",																				// LBL_SEARCH_FOR
	"normal (通常)",
	"sensitive  (重要)",
	"critical (重大)",
	"概要",																						// LBL_TAB_SUMMARY
	"Server",																					// LBL_SERVERTREETOP
	"プロパティ",																			// LBL_SERVERPROP
	"再バインド",																			// LBL_SERVERREBIND
	"管理",																						// LBL_ADMINISTRATION
	"ステータス",																			// LBL_STATUS
	"スキーマ",																				// LBL_SCHEMA2
	"スキーマのブラウズ",															// LBL_SCHEMABRWS
	"スキーマの再表示",																// LBL_SCHEMAREFR
	"突き合わせ規則",																	// LBL_TABSM
	"構文",																						// LBL_TAB_SYNTAX_SM
	"オブジェクト・クラス",														// LBL_OBJECT_CLASS_SM
	"オブジェクト・クラスの表示",											// LBL_LIST_OBJECT_CLASSES_SM
	"オブジェクト・クラスの編集",											// LBL_EDIT_OBJECT_CLASS_SM
	"オブジェクト・クラスの削除",											// LBL_DELETE_OBJECT_CLASS_SM
	"オブジェクト・クラスの追加",											// LBL_INSERT_OBJECT_CLASS_SM
	"属性",																						// LBL_ATTRIBUTE_SM
	"属性の表示",																			// LBL_LIST_ATTRIBUTE_SM
	"属性の編集",																			// LBL_EDIT_ATTRIBUTE_SM
	"属性の削除",																			// LBL_DELETE_ATTRIBUTE_SM
	"属性の追加",																			// LBL_INSERT_ATTRIBUTE_SM
	"ディレクトリ・ツリー",														// LBL_TREEBROWSER
	"項目の追加",																			// LBL_INSERT_ENTRY
	"項目の削除",																			// LBL_DELETE_ENTRY
	"ツリーのブラウズ",																// LBL_BROWSE_TREE
	"ツリーの再表示",																	// LBL_REFRESH_TREE
	"項目の編集",																			// LBL_MODIFY_ENTRY
	"項目 RDN の編集",																// LBL_MODIFY_RDN
	"ツリーの検索",																		// LBL_SEARCH_TREE
	"ACL",																						// LBL_SEARCH_ACL
	"項目のリスト",																		// LBL_ENTRY_LIST
	"項目",																						// LBL_ENTRIES
	"簡易検索",																				// LBL_SIMPLE_SEARCH
	"拡張検索",																				// LBL_ADVANCED_SEARCH
	"検索の削除",																			// LBL_DELETE_SEARCH
	"項目の移動",																			// LBL_MOVE_ENTRY
	"ログ・ファイル",																	// LBL_LOG_FILE2
	"ログ・ファイルの表示",														// LBL_DISPLAY_LOG
	"ログ・ファイルのクリア",													// LBL_CLEAR_LOG
	"検索の編集",																			// LBL_EDIT_SEARCH
	" 追加 ",																					// COL_ADD_LABEL
	" 削除 ",																					// COL_REMOVE_LABEL
	"検索",																						// COL_SEARCH_LABEL
	"編集",																						// COL_EDIT_LABEL
	"RDN 編集",																				// COL_EDIT_RDN_LABEL
	"展開",																						// COL_EXPAND_LABEL
	"ACL",																						// COL_ACL_LABEL
	"複写",																						// COL_COPY_LABEL
	"移動",																						// COL_MOVE_LABEL
	"補助クラスの追加",																// LBL_ADD_AUX_OBJ
	"オブジェクト・クラスの追加",											// LBL_ADD_OBJ_CLASS
	"属性の追加",																			// LBL_ADD_ATTR
	"オブジェクト・クラスの編集",											// LBL_EDIT_OBJ_CLASS
	"属性の編集",																			// LBL_EDIT_ATTR
	"オブジェクト・クラスの削除",											// LBL_DELETE_OBJ_CLASS
	"属性の削除",																			// LBL_DELETE_ATTR
	"無名",																						// ACCESSCLASS_ANONYMOUS
	"認証済み",																				// ACCESSCLASS_AUTHENTICATED
	"ユーザ DN : ",																		// LBL_USER_DN
	"ユーザ・パスワード : ",													// LBL_USER_PW
	"次のサーバの新しいバインド DN およびパスワードの入力 ",	// LBL_CHANGE_BIND_DN_2
	"追跡参照",																				// LBL_CHASE_REFERRAL
	"接続されているサーバ : ",													// LBL_HOST_NAME
	"ディレクトリ・サーバへの接続",											// LBL_CONNECT_TITLE
	"サーバ名 : ",																		// LBL_HOSTNAME
	"ポート : ",																			// LBL_PORT
	"SSL の使用:",																		// LBL_USESSL
	"鍵ストア・ファイル名",													// MSG_KEYSTORE_FILENAME
	"鍵ストア・ファイル・パスワード",										// MSG_KEYSTORE_PASSWORD
	"認証タイプ : ",																	// LBL_AUTHENTICATION_TYPE
	"クライアント認証 : ",														// LBL_CLIENT_AUTHENTICATION
	"Certificate name : ",							// LBL_CERTIFICATE_NAME (no Japanese text)
	"なし",																						// LBL_AUTH_NONE
	"単純",																						// LBL_AUTH_SIMPLE
	"SASL 外部",																			// LBL_AUTH_SASL_EXT
	"CRAM MD5",																				// LBL_AUTH_CRAM
	"Kerberos",																				// LBL_AUTH_KRB
	"オブジェクト",																		// SEARCH_SCOPE_OBJECT
	"単一レベル",																			// SEARCH_SCOPE_ONE_LEVEL
	"サブツリー",																			// SEARCH_SCOPE_SUBTREE
	"検索の制約",																			// SEARCH_CONSTRAINTS_LABEL
	"検索フィルタ",																		// SEARCH_FILTER_LABEL
	"検索戻りセット",																	// SEARCH_RETURNSET_LABEL
	"検索サイズ上限 :",																// LBL_SIZE_LIMIT
	"検索時間制限 :",																	// LBL_TIME_LIMIT
	"項目数",																					// LBL_ENTRIES2
	"検索ベース DN :",																// LBL_SEARCHBASE
	"検索スコープ :",																	// LBL_SEARCHSCOPE
	"秒 ",																						// LBL_SECONDS
	"項目全体",																				// LBL_ENTIRE_ENTRY
	"選択された属性",																	// LBL_SELECT_ATTR
	"戻す必要のある属性の指定",												// LBL_SPECIFY_ATTR
	"検索 :",																					// MSG_SEARCH
	"検索対象 :",																			// MSG_SEARCH_FOR
	"全表示",																					// LBL_DISPLAY_ALL
	"項目タイプの選択",																// LBL_ENTRYTYPE_TITLE
	"結果に組み込むディレクトリ項目の選択",						// LBL_ENTRYTYPE_LABEL
	"すべてのサフィックス",															// ALL_FIXES
	"AND",																						// AND
	"OR",																							// OR
	"属性 : ",																				// MSG_ATTRIBUTE
	"比較 : ",																				// MSG_COMPARE
	"値:",																						// MSG_VALUE
	"別名の参照解除 : ",																// LBL_DEREFERENCE_ALIAS
	"しない",																					// MSG_NEVER
	"検出",																						// MSG_ONLY_IF_FOUND
	"検索",																						// MSG_ONLY_IF_NOT_FOUND
	"常時",																						// MSG_ONLY_IF_ALWAYS
	"検索の保管",																			// MSG_TITTLE_STORE_SEARCH
	"検索フィルタ",																		// MSG_STORE_SEARCH_FILTER
	"検査のタイトルの入力 :",															// LBL_WND_STORE_TITLE
	"削除する保管された検索を選択してから「削除」をクリックします。", // MSG_DELETE_MESSAGE
	"検索照会の作成",																	// TITLE_WND_STORE_DELETE
	"検索照会",																				// LBL_DELETE_STORED_SEARCH_TITLE
	"基本 DN の指定",																	// TITLE_BASE_DN
	"基本 DN",																				// LBL_BASE_ND
	"編集する保管された検索を選択してから「了解」をクリックします。",	// MSG_EDIT_MESSAGE
	"無制限",																					// LBL_UNLIMITED
	" 追加 ",																					// LBL_ADD_BUTTON
	" 除去 ",																					// LBL_DEL_BUTTON
	"閉じる",																					// LBL_CLOSE_BUTTON
	"はい ",																					// MSG_YES
	"すべてはい",																			// MSG_YES_TO_ALL
	"ヘルプ",																					// LBL_HELP_MENU_TREE_BROWSER
	"H",
	"ファイル",																				// LBL_FILE_MENU_TREE_BROWSER
	"F",
	"現在の DN",																			// MSG_CURRENT_DN
	"サーバの追加",																		// LBL_ADD_SERVER_MENU
	"A",
	"サーバの削除",																		// LBL_DEL_SERVER_MENU
	"D",
	"終了",																						// LBL_EXIT_MENU
	"X",
	"IBM &1",																					// LBL_IBM_DM_MC
	"Directory メッセージ・パネル",										// LBL_MESSAGE_PANEL
	"IBM Corporation Web サイト",											// LBL_WEBSITE
	"Secure Way",																			// LBL_SECURE_WAY
	"中黒",																						// LBL_MIDDLE_DOT
	"ページ",																					// LBL_PAGES
	"メイン・ヘルプ",																	// LBL_MAIN_HLP
	"マスタ・サーバ",																	// LBL_MASTER_SUFFIX
	"レプリカ・サーバ",																// LBL_REPLICA_SUFFIX
	"ピア・サーバ",																		// LBL_PEER_SUFFIX
	"ACL を除去して ACL ソースから継承",							// LBL_REMOVE_INHERITED_ACL
	"子孫ディレクトリ項目の ACL をこの項目から継承",	// LBL_INHERIT_ACL
	" 追加 ",																					// BTN_ADD
	"Normal (通常)",																	// LBL_NORMAL
	"Sensitive (重要) ",															// LBL_SENSITIVE
	"Critical (重大)",																// LBL_CRITICAL
	"サブジェクト",																		// LBL_SUBJECT
	" 除去 ",																					// LBL_REMOVE
	" 識別名 ",																				// LBL_IDENTIFIER
	" タイプ",																				// LBL_TYPE
	"付与された権限",																	// LBL_RIGHTS_GRANTED

	" 追加 ",																					// LBL_ADD
	" 削除 ",																					// LBL_DELETE
	" クラス ",																				// LBL_CLASS
	"読み取り",																				// LBL_READ
	"R",
	"書き込み",																				// LBL_WRITE
	"W",
	"検索",																						// LBL_SEARCH
	"S",
	"比較",																						// LBL_COMPARE
	"C",
	"ソース DN",																			// LBL_SOURCE
	"継承したリストの編集",														// LBL_EDIT_INHERITED_ACL_LIST
	"この項目の新規リストの作成",											// MSG_EDIT_ACL
	"リセット",																				// LBL_RESET
	"ACL および所有者情報を変更してから「了解」をクリックします。",	// MSG_EDIT_ACL_READY
	"了解",																						// LBL_OK2
	"ACL",																						// LBL_ACL
	"所有者",																					// LBL_OWNER
	"LDAP ACL の編集",																// TITLE_EDIT_ACL
	"アクセス制御用 DN の入力:",													// LBL_INPUT_ACCESS_CONTROL_DN
	"不明な ACL AccessClass",															// MSG_ERROR_UNKNOWN_ACCESS_CLASS
	"不明な ACL アクセス許可",														// MSG_ERROR_UNKNOWN_ACCESS_PERMISSION
	"子孫ディレクトリ・ツリー項目をこの項目から継承",			// LBL_INHERIT_ACL2
	"識別名 (DN)",																		// LBL_DN_ENTRY
	"DN 項目",																				// MSG_DN_ENTRY
	"ACL ソース",																			// LBL_ACL_SOURCE
	"ACL ソースから継承する",													// LBL_ACL_SOURCE_INHERIT
	"ACL ソースから継承しない",												// LBL_ACL_SOURCE_NOT_INHERIT
	" 削除 ",																					// COL_DELETE_LABEL
	"権限",																						// LBL_ACF_PERMISSIONS
	"子の追加",																				// MSG_ADD_CHILD
	"項目の削除",																			// MSG_DELETE_ENTRY
	"セキュリティ・クラス",														// LBL_SECURITY_CLASS2
	"定義済み属性",																		// LBL_PREDEFINED_ATTR
	"属性の定義",																			// LBL_ATTR_DEFINITION
	"定義",																						// LBL_DEFINITION
	"所有者ソース",																		// LBL_OWNER_SOURCE
	"許可",																						// LBL_GRANT
	"G",
	"否認",																						// LBL_DENY
	"D",
	"未指定",																					// LBL_NONE
	"U",
	"すべてリスト",																		// LBL_INHERIT_ALL
	"すべてリスト",																		// LBL_INHERIT_ALL2
	"属性",																						// LBL_ATTR
	"アクセス権",																			// LBL_PERMISSIONS
	"エラー: ファイル \"&1\" が見つかりません: &2.",					// ERR_FILE_NOT_FOUND
	"エラー: この server:port の組み合わせのタブはすでに存在しています。",	// MSG_DUPLICATE_TAB
	"サーバ \"&1\" への接続中にエラーが起こりました: &2. サーバを追加するには、「サーバの追加」ボタンを押します。",	// MSG_ADDING_TAB_SERVER_ERROR
	"サーバ \"&1\" からの切断中にエラーが起こりました: &2.",				// MSG_DELETING_TAB_SERVER_ERROR
	"エラー: サーバ \"&1\" への接続が失われました。",							// MSG_CONNECTION_LOST
	"項目 \"&1\" の追加中にエラーが起こりました:  &2.", // MSG_ADDING_TAB_ENTRY_ERROR
	"項目 \"&1\" の削除中にエラーが起こりました:  &2.", // MSG_DELETING_TAB_ENTRY_ERROR
	"エラー: 項目 \"&1\" はすでに存在しています。",									// MSG_EXISTING_ENTRY
	"エラー: 非リーフ・ノード項目 \"&1\" を削除できません。",				// MSG_CANT_DEL_NODE
	"エラー: 項目 \"&1\" の必須属性がありません: &2.",							// ERR_MISSING_ATTRIBUTE
	"エラー: 項目 \"&1\" は存在していません。",															// ERR_NOSUCHOBJECT
	"プロトコル・エラー。このブラウザは、LDAP バージョン 2 サーバへの接続をサポートしていません。",	// ERR_PROTOCOL_MAY_NOT_V2
	"サーバ \"&1\" のコンテキストのオープン中にエラーが起こりました: &2.",		// ERR_OPEN_CNTX
	"項目 \"&1\" の属性の取得中にエラーが起こりました: &2.",						// ERR_GET_MV
	"項目 \"&1\" の属性の設定中にエラーが起こりました: &2.",						// ERR_SET_MV
	"エラー: 項目 RDN の編集が失敗しました: &1.",												// ERR_MODIFY_RDN_FAILED
	"項目 \"&1\" の名前変更中にエラーが起こりました:  &2.",						// ERR_MODRDN
	"エラー: このアクションを実行できません。サーバ・スキーマが処理中か、または存在しません。しばらくしてから、アクションを再試行してください。", // EX
	"エラー: サーバが定義されていません。",													// ERR_SERVERNOTDEFINED
	"エラー: 項目 \"&1\" でコンテキストがヌルでした。",							//				ERR_CONTEXTISNULL
	"エラー: サフィックス &1 が定義されていますが、存在していません。"
	+"このサフィックスに項目を追加するには、ツールバーの「追加」をクリックします。", // ERR_SUFFIXNOTTHERE
	"\"&1\" で単一レベル検索を実行中にエラーが起こりました: &2.",					// ERR_LISTING_SINGLE_LEVEL
	"エラー: \"&1\" のホスト名の検索が失敗しました: &2.",
	"エラー: cn=schema を使用して、サーバ \"&1\" の subschemaSubentry ノードを検出できませんでした。", // ERR_GET_SUBSCHEMASUBENTRY
        "警告: 項目 \"&1\" にデータが入っていません。",

	"エラー: サフィックス・ノードの追加中に例外が起こりました: &1.",		// ERR_ADDING_SUFFIX_NODE
	"サーバからスキーマ属性を検索中にエラーが起こりました: &1.",				// ERR_GET_SCHEMA_ATTRIBUTES
	"エラー: \"&1\" の属性が返されませんでした: &2.",									// ERR_GET_ATTRIBUTES
	"\"&1\" からの属性による列挙中にエラーが起こりました。",						// ERR_LISTING_ATTRIBUTES
	"エラー: \"&1\" 上のルート DSE 属性の読み取り中に例外が起こりました: &2.",		// ERR_GETTING_ATTRIBUTES
	"エラー: このサーバのルート DSE に、命名コンテキストが見つかりませんでした。", // ERR_ROOTDSEHAS_NONAMING
	"エラー: ルート DSE に subschemaSubentry が見つかりませんでした。",				// ERR_ROOTDSEHAS_NOSUBSCHEMASUBENTRY
	"エラー: スキーマ・ノード \"&1\" への追加中に例外が起こりました: &2.",			// ERR_ADDING_SCHEMA_NODE
	"内部エラー: 属性に false が検出されました。",														// ERR_MACHING_FALSE
	"内部エラー: ファンクション \"&1\" リストが空になっています。",					// ERR_FUNCTION_IS_EMPTY
	"ファイル \"&1\" の読み取り中にエラーが起こりました:  &2.",								//				ERR_INPUT_STREAM
	"エラー: サーバ \"&1\" のタブが見つかりませんでした。",											//				ERR_NO_TAB
	"環境変数の設定中にエラーが起こりました: &1",																// ERR_ENV_VARS_NOT_MATCH
	"警告: \"&1\" からルート DSE 属性が返されていません。",										// WRN_ROOT_DSE_ATTR
	"サーバ \"&1\" を検索中にエラーが起こりました: &2.",														// ERR_GET_SERVER
	"属性 \"&1\" の読み取り中にエラーが起こりました:  &2.",												// ERR_GET_MV_TREE
	"サーバ \"&1\" の検索結果のブラウズ中にエラーが起こりました: &2.",							// ERR_CONN_PANEL_DISPLAY
	"検索ベース DN \"&1\" が存在しません。",																// ERR_SEARCH_BASE_DN
	"エラー: サーバ \"&1\" はスキーマ・オブジェクト・クラス \"&2\" をサポートしていません。", // ERR_SCHEMA_NODE_MISSING_FROM_SERVER
	"エラー: 不明な属性がありました: &1.",																	// ERR_UNKNOWN_ATTRIBUTE
	"検索 \"&1\" はすでに存在しています。既存の検索を置き換えますか?",			// SAVED_SEARCH_EXISTS

	"エラー: 項目ツリーに対してこのアクションを実行するための所有者アクセス権がありません。", // ERR_PERMISSION_DENIED
	"この項目をグループ \"&1\" のメンバ属性に追加中に不明なエラーが起こりました。",					// MSG_ERROR_ADD_TO_GROUP
	"この項目をグループ \"&1\" から除去中にエラーが起こりました: グループの最後のメンバを削除できません。", // MSG_ERROR_REMOVE_FROM_GROUP_MEMBER
	"この項目をグループ \"&1\" のメンバ属性から除去中に不明なエラーが起こりました。",	// MSG_ERROR_REMOVE_FROM_GROUP_UIQUE
	"エラー: DB2 表名および列名は、両方とも指定するか、またはデフォルトのブランクにしておく必要があります。",	// ERROR_DB2TABLE_DB2COLUMN_NULL
	"エラー: この項目に対してアクションを実行するための所有者アクセス権がありません。",																		// ERR_PERMISSION_DENIED_SEACR
	"ファイル \"&1\" の書き込み中にエラーが起こりました:  &2.",		// ERR_WRITE_FILE
	"認識されない acl 許可クラス: &1.",																				// ERROR_ACL_ACCESS_CLASS
	"パスワードが必要です。",																										// MSG_PASSWORDNEEDED
	"準備ができました",																													// STATUS_READY
	"LDAP サーバの再バインド中。お待ちください。",														// STATUS_REBINDING
	"属性の追加中。お待ちください。",																						// STATUS_ADDATTRIBUTE
	"属性の編集中。お待ちください。",																						// STATUS_EDITATTRIBUTE
	"属性の削除中。お待ちください。",																						// STATUS_DELATTRIBUTE
	"オブジェクト・クラスの追加中。お待ちください。",														// STATUS_ADDOC
	"オブジェクト・クラスの編集中。お待ちください。",														// STATUS_EDITOC
	"オブジェクト・クラスの削除中。お待ちください。",														// STATUS_DELOC
	"削除の確認",																																// LBL_CONFIRM_DELETE
	"\"&1\" を削除使用としています。本当に削除してよろしいですか。",							// MSG_CONFIRM_DELETE
	"クライアント・ブラウザの始動中...",																				// MSG_LAUNCH_BROWSER
	"\"&1\" から \"&2\"へ名前変更中。",																				// MSG_RENAME
	"ノード \"&1\" の削除中。",																									// MSG_DELETING
	"新しい RDN を入力してください。",																					// MSG_INIT_NEW_RDN
	"ディレクトリの検索中。お待ちください。",																		// MSG_SEARCHING
	"サフィックス \"&1\" の設定中。",																						// MSG_SPECIFYING_SUFFIX
	"ノードの展開中。お待ちください。",																					// MSG_EXPANDING_NODE
	"サーバ・スキーマの検索中。お待ちください。",																// MSG_LIST_SSCHEMA_NODE
	"Directory Management Tool 構成ファイル \"&1\" の読み取り中",				// MSG_ENTRY_MOVED
	"Adding directory entry \"&1\"",					// MSG_ENTRY_ADD (no Japanese text)
	"ディレクトリ項目 \"&1\" の変更中",																					// MSG_ENTRY_MODIFY
	"ディレクトリ項目 \"&1\" の削除中",																					// MSG_ENTRY_DELETE
	"ディレクトリ項目の RDN  \"&1\" の変更中",																	// MSG_ENTRY_RDNP
	"ディレクトリの検索中...",																										// MSG_GETTING_SCHEMA
	"ObjectClass 定義 : &1",																										// MSG_RETRIEVE_OBJECT_CLASS
	"属性定義 : &1",																														// MSG_RETRIEVE_ATTRIBUTE
	"項目 \"&1\" の ACL を検索中...",																						// MSG_LIST_ACL_INFO
	"サーバ \"&1\" に接続中...",																							// MSG_TOOL_CON_SERV_1
	"警告: サーバが選択されていません。",																					// MSG_SERVERNOTSELECTED
	"警告: クラス &2 のスーパークラス &1 が見つかりません。",											// WANR_SUPCLASSNOTFOUND
	"警告: 現在の項目定義がこのオブジェクト・クラスのスキーマ定義と一致していません。", // MSG_CHECK_SCHEMA
	"エラー: 不明なオブジェクト・クラスがありました: &1.",												// MSG_UNKNOWN_OC_ERROR
	"setCurrentObject でエラー: &1.",																									// MSG_SCO_ERROR
	"エラー: ブラウザ・コマンド &1 の立ち上げ中に例外: &2.",												// OUTPUTSTREAMEX
	"\"&1\" はリーフ・ノードではありません。これとその &2 サブ項目を削除しようとしています。"
	+"このアクションを実行するには「了解」を押してください。", 									// MSG_DELETE_NONLEAF
	"ノードの拡張がユーザによって取り消されました。",															// WRN_CANCEL_EXPAND_NODE
	"ディレクトリ項目 &1 の移動中",																							// STR_ENTRY_MOVED
	"項目 \"&1\" の削除がユーザによって取り消されました。",															// ERR_DELETE_ENTRY
	"ログ・ファイルがクリアされました。",																				// MSG_LOG_CLEARED
	"DN \"&2\" のサーバ \"&1\" に接続中",																			// MSG_CONNECTING_TO_DN
	"なし",																																			// NONE
	"ログ・ファイルを消去しようとしています。このサーバのログ・ファイルの項目を消去しても大丈夫ですか。",	// MSG_DELETE_LOG_FILE
	"**** バイナリ・データ項目 &1 ****",
	"タイプはバイナリです -- データが定義されていません",
	"バイナリ・データの追加または変更",
	"現在、この属性には &1 値が定義されています。　バイナリー・データは表示できません。",			// BINARY_VALUES
	"バイナリ・データの追加",
	"A",
	"すべてのバイナリ・データの置換",
	"R",
	"すべてのバイナリ・データの削除",
	"D",
	"オプション",
	"\"&1\" 属性のバイナリ・データの変更", 																// BINARY_CHANGE
	"属性 &1 のバイナリ・データの追加。",																		// BINARY_ADD_ONLY
	"バイナリ・データを置換すると、属性 \"&1\" の現在のバイナリ・データは削除されます。", // BINARY_REPLACE_ONLY
	"バイナリ・データの変更の確認",																					// CONFIRM_BINARY_CHANGE
	"バイナリ・データのオプション",																					// OPTIONS_FOR_BINARY_DATA
	"属性 \"&1\" のすべてのバイナリ・データを削除しようとしています。", // BINARY_DELETE_ALL_ONLY
	"バイナリ・データの削除の確認",																					// CONFIRM_BINARY_DELETE
	"バイナリ・データは表示できません",
	"現在、この属性には 1 つの値が定義されています。バイナリ・データは表示できません。", // BINARY_ONE_VALUE_CAN_NOT_SHOW
	"\"&1\" のバイナリ・データ・オプション",																// OPTIONS_FOR
	"バイナリ・データの更新",
	"U",
        "バイナリ・データのエクスポート",
        "E",
        "ファイル \"&1\" の IOException", // ERROR_IOEXCEPTION
        "インポート",
        "I",
        "エクスポート",
        "E",
        "識別名を選択します。",
        "ログオン DN の選択",
        "コンテキストの命名",
        "ポート",
        "サポートする制御",
        "IBM がサポートする ACI メカニズム",
        "IBM 管理 id",
        "バインド dn",
        "サポートする LDAP バージョン",
        "セキュリティ ",
        "IBM LDAP サービス名",
        "サポートする SASL メカニズム",
	"サブスキーマ・サブ項目",
	"IBM サーバ・タイプ",
	"IBM ディレクトリ・バージョン",
	"代替サーバ",
	"サポートされている拡張子",
	"変更ログサフィックス",
	"最初の変更番号",
	"最後の変更番号",

	};

	/**
	 * Java runs the field initializer for contents after the superclass constructor returns and
	 * before this body starts, so the array is already fully built when setContents receives it.
	 * This no-argument constructor is the only code here that touches the array; nothing else in
	 * the class reads, replaces or changes it after construction. Reassigning the package-visible
	 * contents field later would not alter the reference that was already passed in this call.
	 */
	public DirBrowserMsg_ja_JP() {
		// Each element counts as one position even when it spans several source lines. The
		// ERR_SUFFIXNOTTHERE entry joins two literals with +, which the compiler folds into a
		// single constant string, and the MSG_DELETE_NONLEAF entry does the same. The trailing
		// comma after the last string adds no element, and blank lines inside the initializer add
		// nothing. Repeated texts such as " 追加 " still take separate positions, so adding or
		// dropping any one entry shifts every later string by one index.
		setContents(contents);
	}
}
