/*
 * Supplies the Chinese (zh_CN) text for a multi-step setup wizard by pairing string keys with
 * messages in a ListResourceBundle. The keys cover buttons, screen titles, directions, help pages,
 * summary lines and error warnings. ResourceBundle lookup calls getContents to build its key table
 * the first time a key is requested. The string method wraps getString so that a missing key is
 * logged and replaced by a placeholder instead of throwing.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * The _zh_CN suffix follows ResourceBundle naming, so getBundle picks this class for the zh_CN
 * locale; keys it does not define are then searched in its parent bundles, such as the base-named
 * one.
 */
public class LDAPGuideResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself rather than a copy; ListResourceBundle reads it into
	 * its own lookup map, so edits to the array after the first lookup are not seen.
	 */
	public Object[][] getContents() { return contents; }
	/**
	 * Each row must be a two-element pair of a String key and a non-null value, or
	 * ListResourceBundle fails when it loads the table. If a key is repeated, the later row
	 * silently replaces the earlier one. Some values carry <b> tags that stay literal text unless
	 * the display interprets HTML. NotEnoughSpaceDB2 holds a %s that the caller must fill, e.g.
	 * formatting it with "/data" puts that path inside the quotes.
	 */
	static final Object[][] contents ={
			{"LDAPFrameTitle","IBM Directory Server 配置"},
{"NLSLookUpException","异常 － 当装入下列 NLSResourceLoader 字符串时"},
{"ConfigurationMissing","错误 － 下列配置项不存在："},
{"ImageMissing","错误 － 无法装入以下图像："},
{"HelpButton","帮助"},
{"StartOverButton","重新开始"},
{"BackButton","上一步"},
{"NextButton","下一步 "},
{"ConfigureButton","配置"},
{"CancelButton","取消"},
{"OkButton","确定"},
{"ExitButton","退出"},
{"PasswordError1","密码不匹配。"},
{"PasswordError2","确认密码必须与第一个密码完全相同。"},
{"PasswordException","发现两个密码字段不完全相同或为空白。"},
{"WelcomeTitle","欢迎使用 IBM Directory Server 配置实用程序"},
{"WelcomeMessage","此向导将帮助您为以下主机配置 IBM Directory Server："},
{"SelectConfigureMessage","选择要配置的组件："},
{"SlapdCheckBoxLabel","设置目录管理员名称和密码"},
{"WelcomeSlapdHelp","选择该选项可定义或重新设置目录管理员的专有名称（DN）和密码。"},
{"DB2CheckBoxLabel","创建目录 DB2 数据库"},
{"WelcomeDB2Help","选择该选项可以让您配置目录数据库，或在此配置实用程序检测到一个目录数据库时对它进行重新配置。"},
{"WebServerCheckBoxLabel","为目录服务器管理配置 Web 服务器"},
{"WelcomeWebServerHelp","选择该选项可以让您修改现有的 Web 服务器以支持 IBM Directory Server Administration。"},
{"WelcomeHelpComponentsHeading","组件"},
{"WelcomeHelpComponents","该屏幕上的选择确定将要出现哪些配置选项。所有组件都是预先选择的。如果您不想配置某个组件，则单击相应的复选框以取消选择此组件。必须至少选择一个组件。"},
{"AdminDNTitle","管理员配置"},
{"AdminDNLabel","管理员 DN："},
{"GenericHelpLabel","帮助"},
{"AdminDNDirections1","输入以下主机的新目录管理员专有名称和密码："},
{"AdminDNDirections2","所有字段都是必需的。"},
{"AdminDNPasswordLabel1","管理员密码："},
{"AdminDNPasswordLabel2","确认密码"},
{"AdminDNHelp1","字段中已预先填充当前的管理员专有名称（DN）。如果未定义管理员 DN，则会预先填充缺省值‘cn=root’。输入两次密码。"},
{"AdminDNHelp2","您可以指定新的目录管理员 DN，但在该字段输入数据之前，您应该熟悉专有名称的概念和格式。"},
{"AdminDNHelp3","示例："},
{"AdminDNHelp4","密码应该是一个字母数字字符串，并且在输入时不会显示。"},
{"AdminDNHelp5","确认密码应该与第一个密码完全相同（包括大小写）。‘ABC’与‘abc’是不匹配的。"},
{"AdminDNHelp6","所有字段都是必需的。"},
{"DB2ConfigChoiceTitle","数据库配置：新的或现有的数据库"},
{"DB2ConfigChoiceDirections1","目录数据存储在 DB2 数据库中。您可将缺省 LDAP DB2 数据库用于目录服务器，或配置目录服务器使用您自己现有的数据库。"},
{"DB2ConfigChoiceDirections2","如果当前已配置了数据库，则在重新配置之后所有现有的数据将不可访问。如果您要保存任何现有的数据，则使用 db2ldif 实用程序将数据库条目导出到一个 LDIF 文件。"},
{"DB2ConfigChoiceConfiged","当前已配置了一个数据库。"},
{"DB2ConfigChoiceNotConfiged","当前没有配置任何数据库。"},
{"DB2ConfigChoiceRadioLabel1","创建缺省 LDAPDB2 数据库"},
{"DB2ConfigChoiceRadioLabel2","使用自己的 DB2 数据库"},
{"DB2ConfigChoiceHelp1","您可以选择创建一个新的缺省 LDAPDB2 数据库，或者使用您自己现有的 DB2 数据库。"},
{"DB2ConfigChoiceHelp2","如果您决定使用您现有的数据库，则可以使用 db2ldif 命令来保存现有数据。"},
{"DB2ConfigChoiceHelp3","<b>db2ldif -o</b> output_file <b>[-s</b> subtree<b>]</b>"},
{"DB2ConfigChoiceHelp4","要获取关于此命令的附加信息，请参阅<b>服务器</b><b>管理</b>联机帮助中<b>命令行实用程序</b>下的内容。"},
{"DB2CreateChoiceTitle","数据库配置：选择字符集"},
{"DB2CreateChoiceDirections","缺省 DB2 数据库可以用本地代码页或通用字符集（UTF-8）创建。如果希望在目录中存储多字符集数据，则可能要使用 UTF-8 选项。请参阅《安装和配置指南》以获取附加信息。"},
{"DB2CreateChoiceRadioLabel1","创建通用 DB2 数据库（UTF-8）"},
{"DB2CreateChoiceRadioLabel2","创建本地代码页 DB2 数据库"},
{"DB2CreateChoiceCheckBoxLabel","创建用于更改日志支持的数据库"},
{"DB2CreateChoiceHelp1","选择<b>创建通用 DB2 数据库（UTF-8）</b>的结果是能够在目录中存储任何 UTF-8 字符数据。在世界上任何地方运行的 LDAP 客户机（使用 UTF-8 支持的任何语言）可以访问和搜索此目录。不过在很多情况下，客户机可能在以特定语言或字符集正确显示从目录检索到的结果时存在限制。要获取更多信息，请参阅<b>服务器</b><b>管理</b>联机帮助。"},
{"DB2CreateChoiceHelp2","选择<b>创建本地代码页 DB2 数据库</b>用本地代码页来创建数据库。这可以使 LDAP 应用程序和用户能如期望地以本地语言显示搜索结果。"},
{"DB2CreateChoiceHelp3","选择<b>创建用于更改日志支持的数据库</b>将还会配置第二个数据库（称为更改日志）。此数据库将由 Directory 使用，用于记录对主 Directory 数据库所作的许多更改。"},
{"DB2SpecifyTitle","数据库配置：指定现有的数据库"},
{"DB2SpecifyDirections","请指定目录服务器要使用的现有 DB2 数据库。目录服务器还需要 DB2 数据库的数据库系统管理员权限。请同时指定数据库系统管理员标识和密码。"},
{"DB2SpecifyInstanceLabel","数据库实例"},
{"DB2SpecifyNameLabel","数据库名称"},
{"DB2SpecifyAdminLabel","数据库管理员"},
{"DB2SpecifyPasswordLabel","数据库管理员密码"},
{"DB2SpecifyHelp","您已选择使用现有的 DB2 数据库。您需要为此屏幕上的每个字段提供信息。请参阅 DB2 文档以了解有关创建 DB2 数据库的信息。"},
{"DB2LocationDirectionsTitle","数据库配置：指定数据库位置。"},
{"DB2LocationDirections1","将在您指定的位置创建 IBM Directory Server 数据库。要成功创建空数据库，至少必须有 80 兆字节的可用空间。"},
{"DB2LocationDirections2","还应该有一些额外磁盘空间用来满足由于条目的增加而导致的数据库扩展。"},
{"DB2LocationBrowseButtonLabel","浏览..."},
{"DB2LocationLabel","DB2 位置："},
{"DB2LocationHelp","选择希望数据库定位所在的驱动器。请记住，必须至少要有 80 兆字节的可用空间用于初始数据库，还要有一些额外空间用于数据库日后扩展的需要。另外，如果选择了配置更改日志数据库，则还需要额外的硬盘空间。"},
{"badDBlocNT","此驱动器无效。"},
{"badDBlocUNIX","此目录不可用，或无法创建。"},
{"BadLocationTitle","无效的 DB2 位置"},
{"WebServerChoiceTitle","Web 服务器配置：指定 Web 服务器"},
{"WebServerChoiceDirections1","选择为进行目录服务器管理而配置的 Web 服务器。此 Web 服务器必须已安装。"},
{"WebServerChoiceDirections2","Web 服务器："},
{"WebServerChoiceHelp1","选择为进行目录服务器管理而配置的 Web 服务器。支持下列 Web 服务器"},
{"WebServerChoiceHelp2","对于 Lotus、iPlanet（Netscape）、Apache 和 IBM HTTP Server，还必须提供 Web 服务器配置文件的全路径名。"},
{"WebServerFileTitle","Web 服务器配置：指定配置文件"},
{"IBMHTTPWebServerLabel","IBM HTTP"},
{"NetscapeWebServerLabel","iPlanet (Netscape)"},
{"DominoWebServerLabel","Lotus Domino"},
{"ApacheWebServerLabel","Apache"},
{"MicrosoftIISWebServerLabel","Microsoft Internet Information Server"},
{"WebServerConfigDirections","输入 Web 服务器配置文件的全路径名。将为目录服务器管理配置此文件。"},
{"WebServerConfigHelp1","输入要按目录信息更新的 Web 服务器配置文件。"},
{"WebServerConfigHelp2","按‘下一步’按钮接受缺省值。按‘浏览’按钮选择另一个文件，或在输入字段中输入完整的文件路径名。"},
{"WebServerConfigHelp3","此文件必须已经存在。"},
{"ApacheTextFieldLabel","Apache Web 服务器配置文件："},
{"DominoTextFieldLabel","Lotus Domino 配置文件："},
{"IBMHTTPTextFieldLabel","IBM HTTP Web 服务器配置文件："},
{"NetscapeTextFieldLabel","iPlanet（Netscape）Web 服务器配置文件："},
{"defaulthostname","全限定主机名"},
{"ConfigurationSummaryTitle","配置摘要"},
{"ConfigurationSummaryHeading","IBM Directory Server 配置摘要"},
{"ConfigurationSummaryDirections1","按‘配置’开始配置。"},
{"ConfigurationSummaryDirections2","按‘上一步’返回并更改值。"},
{"ConfigSummaryHelp1","屏幕上显示了当前选择以供验证。这是开始配置之前的最后一个步骤。"},
{"ConfigSummaryHelp2","按此屏幕上的下列按钮之一："},
{"StartOverButtonHelp","按‘重新开始’以从初始目录配置屏幕开始按顺序复查您的选择。在浏览配置实用程序屏幕的同时，可以对任何选择进行更改。"},
{"BackButtonHelp","按‘上一步’按钮返回到前一个屏幕来更改选择。"},
{"ConfigButtonHelp","如果显示的选择正确，则按‘配置’按钮开始配置过程。"},
{"CancelButtonHelp","按‘取消’废弃所有更改并退出目录配置程序。"},
{"LDAPConfigTrueSummary","将为以下管理员 DN 配置目录："},
{"LDAPConfigFalseSummary","没有请求配置目录管理员 DN 和密码。"},
{"DB2ConfigFalseSummary","没有请求 DB2 配置。"},
{"DB2UTF8Summary","请求的 DB2（UTF-8）配置是针对："},
{"DB2LocalSummary","请求的 DB2（缺省）配置是针对："},
{"DB2ExistingSummary","请求的 DB2（现有）配置是针对："},
{"DB2DriveSummary","本地驱动器："},
{"DB2InstanceSummary","DB2 实例："},
{"DB2NameSummary","DB2 数据库："},
{"DB2AdminSummary","DB2 管理标识："},
{"DB2ChangeLogTrueSummary","将创建更改日志数据库。"},
{"DB2ChangeLogFalseSummary","不创建更改日志数据库。"},
{"WebServerConfigFalseSummary","没有请求 Web 服务器配置。"},
{"WebServerTypeSummary","要配置的 Web 服务器："},
{"WebServerFilePathSummary","要更新的配置文件："},
{"WebServerFileUnknownStatus","错误：Web 服务器配置文件不存在，或者该文件不可读或不可写。"},
{"WebServerFileHalfConfigStatus","注：此 Web 服务器当前有部分 LDAP 配置。"},
{"WebServerFileFullConfigStatus","注：此 Web 服务器当前有完全 LDAP 配置。"},
{"WebServerFileNoConfigStatus","注：此 Web 服务器当前没有 LDAP 配置项。"},
{"ConfigurationProgressBar","正在配置 IBM Directory Server..."},
{"FinalPanelTitle","IBM Directory Server 配置结果"},
{"FinalPanelErrorHeading","目录配置已经完成，但有错误。"},
{"FinalPanelSuccessHeading","目录配置已经完成，并且没有错误。"},
{"FinalPanelDirections1","为使更改生效，必须重新启动 Web 服务器。使用以下 URL 访问服务器管理："},
{"FinalPanelDirections2","注：未请求 LDAP Web 服务器配置。必须完成 LDAP Web 服务器配置以访问服务器管理。"},
{"FinalPanelAdminLine","管理员 DN 更新："},
{"FinalPanelDB2Line","DB2 配置："},
{"FinalPanelChangeLogLine","更改日志配置："},
{"FinalPanelWebServerLine","Web 服务器更新："},
{"FinalPanelNotSelected","未选择"},
{"FinalPanelError","错误。结果码为"},
{"FinalPanelSuccess","成功"},
{"FinalPanelHelp1","此屏幕概述了配置过程的结果。"},
{"FinalPanelHelp2","按‘重新开始’按钮以从初始 LDAP 配置屏幕开始按顺序复查您的选择。在浏览配置实用程序屏幕的同时，可以对任何选择进行更正。"},
{"ExitPanelDirections1","这将不进行任何更改而退出 IBM Directory Server 配置程序。将丢失所有选择。"},
{"ExitPanelDirections2","按‘上一步’返回到前一个面板。"},
{"ExitPanelDirections3","按‘退出’取消配置。"},
{"DB2SpecifyWarning1","字段条目被留空。"},
{"DB2SpecifyWarning2","在继续之前必须填充所有的字段。"},
{"WebServerWarning1","未找到指定的文件。"},
{"WebServerWarning2","文件名："},
{"WebServerWarning3","输入现有文件的名称。"},
{"WebServerWarning4","使用‘浏览’按钮来定位正确的文件。"},
{"ProgressWarning","‘取消’按钮仅关闭此窗口。"},
{"NoConfigWarningTitle","未选择组件"},
{"NoConfigWarning1","未选择组件来进行配置。"},
{"NoConfigWarning2","至少选择一个组件来配置或取消配置。"},
{"UnexpectedError","程序中发生意外错误"},
{"NotEnoughSpaceDB2","指定的文件系统‘%s’没有 80 MB 的可用空间。"},
{"CantDropDB","无法删除目录 DB2 数据库。"},
                     };


/**
 * Instance method, so callers need the bundle object from getBundle; it returns the message for a
 * key or a fixed placeholder, and never returns null for a missing key.
 */
public String string(String key) {
    // Only MissingResourceException is caught; a value that is not a String would make getString
    // throw ClassCastException out of this method.
    try {

        // getString looks in this table first, then in parent bundles, and throws
        // MissingResourceException only when no bundle in the chain has the key.
        return (getString(key));
    }
    catch (MissingResourceException e) {
        // Quotes the key so that an empty or space-padded key is visible in the log; for example
        // the key HelpButtonX prints *** ERROR LOADING NLS STRING WITH KEY "HelpButtonX".
        CommandLineWriter.stderrln("*** ERROR LOADING NLS STRING WITH KEY \"" + key + "\".");

        // The wizard gets visible filler text instead of an exception, so a typo in a key shows up
        // on screen rather than stopping the panel from building.
        return "<missing string>";
    }
}
}
