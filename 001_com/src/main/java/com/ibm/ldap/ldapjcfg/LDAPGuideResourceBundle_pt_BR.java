/*
 * Supplies the Brazilian Portuguese text for a graphical directory configuration wizard as a fixed
 * table of key/value string pairs that the standard ResourceBundle machinery reads. The rows are
 * grouped by wizard step: window titles, button captions, directions and help for each panel,
 * summary lines, final results, exit text and warnings. ListResourceBundle calls getContents to
 * get the table and builds its own key lookup from it, so the static contents array is the only
 * data this class holds. The string method wraps the inherited getString so that a missing key
 * produces a logged message and a visible marker value instead of an exception.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * ResourceBundle.getBundle finds this class by adding the locale suffix to the base bundle name,
 * so the exact "_pt_BR" ending is what ties it to the Brazilian Portuguese locale. When getBundle
 * links a parent bundle, a key missing from this table is looked up there before the lookup fails.
 */
public class LDAPGuideResourceBundle_pt_BR extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this the first time it needs its lookup table and turns each row
     * into one map entry, reading element 0 as the key and element 1 as the value. Every row needs
     * a non-null key and a non-null value, because building that map rejects nulls with a
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, with no copy. The array is filled once by
        // the static initializer when the class loads, so all instances share the same rows. Each
        // bundle instance builds its map only once, so getString answers come from that map and
        // not from rereading the array.
        return contents;
    }

    /**
     * Each inner array is one pair: key first, translated text second. Lookups match keys by
     * exact, case-sensitive equality, so renaming a key breaks every lookup that still uses the
     * old spelling. Values are returned verbatim: trailing spaces, colons, <b> tags and quoted
     * button names are all part of the text. For example, "Exemplo: " ends in a space that
     * separates it from whatever follows it. The NotEnoughSpaceDB2 value holds a "%s" placeholder
     * that getString leaves untouched. Every value here is a String, which getString needs because
     * it casts the stored Object.
     */
    static final Object[][] contents = {

    // Static strings
    { "LDAPFrameTitle", "Configuração do IBM Directory " },
    { "NLSLookUpException",
            "EXCEÇÃO - Ao carregar a seguinte Cadeia NLSResourceLoader " },
    { "ConfigurationMissing",
            "ERRO - O item de configuração a seguir não existe: " },
    { "ImageMissing",
            "Erro - Não é possível carregar a seguinte imagem:" },

    // Generic strings
    { "HelpButton", "Ajuda" },
    { "StartOverButton", "Recomeçar" },
    { "BackButton", "Voltar" },
    { "NextButton", "Avançar" },
    { "ConfigureButton", "Configurar" },
    { "CancelButton", "Cancelar" },
    { "OkButton", "OK" },
    { "ExitButton", "Sair" },

    { "PasswordError1", "As senhas não correspondem. " },
    { "PasswordError2",
            "A senha de confirmação deve ser idêntica à primeira senha. " },
    { "PasswordException",
            "Os dois campos de senha não eram idênticos ou estavam em branco. " },

    // Welcome panel strings
    { "WelcomeTitle",
            "Bem-vindo ao Utilitário de Configuração do IBM Directory" },
    { "WelcomeMessage",
            "Este assistente o ajudará a configurar o IBM Directory para o host" },
    { "SelectConfigureMessage",
            "Selecione os componentes a serem instalados:" },
    { "SlapdCheckBoxLabel",
            "Defina o nome e a senha do administrador do diretório" },
    { "WelcomeSlapdHelp",
            "Selecionar esta opção permite que o DN (Distinguished Name) e senha para o administrador de diretório sejam definidos ou redefinidos. " },
    { "DB2CheckBoxLabel", "Criar o banco de dados DB2 do diretório " },
    { "WelcomeDB2Help",
            "Selecionar esta opção permite configurar o banco de dados do diretório ou reconfigurá-lo se um tiver sido detectado por este utilitário de configuração. " },
    { "WebServerCheckBoxLabel",
            "Configure um servidor da web para administração do servidor de diretório" },
    { "WelcomeWebServerHelp",
            "Selecionar esta opção permite modificar um servidor Web existente para suportar o IBM Directory Server Administration." },
    { "WelcomeHelpComponentsHeading", "Componentes" },
    { "WelcomeHelpComponents",
            "As seleções nesta tela determinam quais opções de configuração serão apresentadas. Todos os componentes estão selecionados inicialmente. Se não desejar configurar um componente, clique na caixa de opção para desmarcar esse componente. Pelo menos um componente deve ser selecionado. " },

    // AdminDNConfig screen strings
    { "AdminDNTitle", "Configuração do Administrador " },
    { "AdminDNLabel", "DN do Administrador:" },
    { "GenericHelpLabel", "Ajuda para " },
    { "AdminDNDirections1",
            "Digite um novo Distinguished Name e senha do administrador de diretório para o host" },
    { "AdminDNDirections2", "Todos os campos são necessários. " },
    { "AdminDNPasswordLabel1", "Senha do Administrador: " },
    { "AdminDNPasswordLabel2", "Confirmar Senha: " },
    { "AdminDNHelp1",
            "O DN (Distinguished Name) do Administrador atual já está preenchido no campo. Se o DN do Administrador não tiver sido definido, será preenchido o padrão de 'cn=root'. Digite a senha duas vezes."
    },
    { "AdminDNHelp2",
            "Você pode especificar um novo DN de administrador de diretório, mas deve estar familiarizado com o conceito e formato de Distinguished Names antes de digitar dados neste campo. " },
    { "AdminDNHelp3", "Exemplo: " },
    { "AdminDNHelp4",
            "A senha deve ser uma cadeia alfanumérica e não será exibida quando digitada." },
    { "AdminDNHelp5",
            "A senha de confirmação deve ser idêntica à primeira senha, incluindo maiúsculas e minúsculas. 'ABC' NÃO corresponde a 'abc'. " },
    { "AdminDNHelp6", "Todos os campos são necessários. " },

    // DB2ConfigChoice panel strings
    { "DB2ConfigChoiceTitle",
            "Configuração do Banco de Dados: Banco de Dados Novo ou Existente " },
    { "DB2ConfigChoiceDirections1",
            "Os dados do diretório estão armazenados em um banco de dados do DB2. Você pode utilizar o banco de dados DB2 LDAP para o servidor de diretório ou configurar o servidor de diretório para utilizar seu próprio banco de dados existente. " },
    { "DB2ConfigChoiceDirections2",
            "Se um banco de dados estiver configurado atualmente, todos os dados existentes estarão inacessíveis após a reconfiguração. Se desejar salvar quaisquer dados existentes, utilize o utilitário db2ldif para exportar as entradas do banco de dados para um arquivo LDIF. " },
    { "DB2ConfigChoiceConfiged", "Um banco de dados está configurado atualmente.  " },
    { "DB2ConfigChoiceNotConfiged",
            "Nenhum banco de dados está configurado atualmente." },
    { "DB2ConfigChoiceRadioLabel1", "Criar um banco de dados LDAPDB2 padrão" },
    { "DB2ConfigChoiceRadioLabel2",
            "Utilizar meu próprio banco de dados DB2" },
    { "DB2ConfigChoiceHelp1",
            "Você pode optar por criar um novo banco de dados LDAPDB2 padrão ou utilizar seu próprio banco de dados DB2 existente. " },
    { "DB2ConfigChoiceHelp2",
            "Se você decidir utilizar seu banco de dados existente, poderá salvar os dados existentes utilizando o comando db2ldif. " },
    { "DB2ConfigChoiceHelp3",
            "<b>db2ldif -o</b> output_file <b>[-s</b> subtree<b>]</b>" },
    { "DB2ConfigChoiceHelp4",
            "Para obter informações adicionais sobre este comando, consulte a ajuda online do <b>Server</b> <b>Administration</b>:em <b>Utilitários da Linha de Comandos</b>." },

    // DB2CreateChoice panel strings
    { "DB2CreateChoiceTitle",
            "Configuração do Banco de Dados: Escolher Conjunto de Caracteres " },
    { "DB2CreateChoiceDirections",
            "O banco de dados DB2 padrão pode ser criado na página de códigos local, ou em um conjunto de caracteres universal (UTF-8). Se você armazenar antecipadamente dados de vários conjuntos de caracteres em seu diretório, talvez queira utilizar a opção UTF-8. Consulte o Guia de Instalação e Configuração para obter informações adicionais. " },
    { "DB2CreateChoiceRadioLabel1",
            "Criar um banco de dados DB2 Universal (UTF-8)" },
    { "DB2CreateChoiceRadioLabel2", "Criar um banco de dados do codepage local" },
    { "DB2CreateChoiceCheckBoxLabel",
            "Criar um banco de dados para suporte ao Log de Alterações" },
    { "DB2CreateChoiceHelp1",
            "Selecionar <b>Criar um banco de dados DB2 Universal DB2 (UTF-8)</b> resulta na capacidade de armazenar quaisquer dados de caracteres UTF-8 no diretório. Os clientes LDAP em execução em qualquer parte do mundo (em qualquer idioma suportado por UTF-8) podem acessar e pesquisar o diretório. Porém, em muitos casos, o cliente pode ter capacidade limitada para exibir corretamente os resultados recuperados do diretório em um determinado idioma ou conjunto de caracteres. Para obter mais informações, consulte a ajuda online do <b>Server</b> <b>Administration</b>."
    },
    { "DB2CreateChoiceHelp2",
            "Selecionar <b>Criar um banco de dados DB2 de página de códigos local</b> cria o banco de dados na página de códigos local. Isto permitirá que aplicativos LDAP e usuários obtenham resultados da pesquisa conforme esperado para o idioma nativo. " },
    { "DB2CreateChoiceHelp3",
            "Selecionar <b>Criar um banco de dados para suporte de Log de Alterações</b> fará com que um segundo banco de dados (chamado Log de Alterações) também seja configurado. Este banco de dados será utilizado pelo Diretório para registrar um log de alterações feitas no banco de dados do Diretório principal. " },

    // DB2Specify panel strings
    { "DB2SpecifyTitle",
            "Configuração do Banco de Dados: Especificar Banco de Dados Existente " },
    { "DB2SpecifyDirections",
            "Especifique o banco de dados DB2 existente para o Directory Server a ser utilizado. O Directory Server exige autoridade de administrador de sistemas de banco de dados para o banco de dados DB2. Especifique também o ID e senha do administrador do sistema de banco de dados." },
    { "DB2SpecifyInstanceLabel", "Instância do Banco de Dados" },
    { "DB2SpecifyNameLabel", "Nome do Banco de Dados" },
    { "DB2SpecifyAdminLabel", "Administrador do banco de dados" },
    { "DB2SpecifyPasswordLabel", "Senha do administrador do banco de dados" },
    { "DB2SpecifyHelp",
            "Você pode optar por utilizar um banco de dados do DB2 existente. Será necessário fornecer as informações em cada um dos campos nesta tela. Consulte a documentação do DB2 para obter informações sobre como criar bancos de dados DB2. " },

    // DB2Location panel strings
    { "DB2LocationDirectionsTitle",
            "Configuração do Banco de Dados: Especificar Localização do Banco de Dados " },
    { "DB2LocationDirections1",
            "Seu banco de dados do IBM Directory será criado na localização que você especificar. Para que o banco de dados seja criado com êxito, deve haver pelo menos 80 megabytes de espaço livre disponível. " },
    { "DB2LocationDirections2",
            "Também é necessário ter espaço em disco adicional para acomodar o crescimento do banco de dados conforme as entradas são incluídas. " },
    { "DB2LocationBrowseButtonLabel", "Procurar..." },
    { "DB2LocationLabel", "Localização do DB2:" },
    { "DB2LocationHelp",
            "Selecione a unidade em que deseja que o banco de dados seja localizado. Lembre-se de que você precisa de pelo menos 80 megabytes de espaço disponível para o banco de dados inicial, além de espaço adicional para permitir futuro crescimento. Além disso, também será necessário espaço em disco rígido adicional, se você selecionou a configuração de um banco de dados de Log de Alterações. " },

    { "badDBlocNT", "A unidade não é válida." },
    { "badDBlocUNIX", "O diretório não está disponível ou não pode ser criado. " },
    { "BadLocationTitle", "Localização do DB2 inválida" },

    // WebServerChoice panel strings
    { "WebServerChoiceTitle",
            "Configuração do Servidor Web: Especificar Servidor Web " },
    { "WebServerChoiceDirections1",
            "Selecione o servidor da web a ser configurado para a administração do servidor de diretório. Este servidor da web já deve estar instalado. " },
    { "WebServerChoiceDirections2", "Servidor da web:" },
    { "WebServerChoiceHelp1",
            "Selecione o servidor da web a ser configurado para a administração do servidor de diretório. São suportados os seguintes servidores Web " },
    { "WebServerChoiceHelp2",
            "Para servidores Lotus, iPlanet (Netscape), Apache IBM HTTP, o nome completo do caminho do arquivo de configuração do servidor Web também deve ser fornecido. " },

    // WebServerFile panel strings
    { "WebServerFileTitle",
            "Configuração do Servidor Web: Especificar Arquivo de Configuração " },
    { "IBMHTTPWebServerLabel", "IBM HTTP" },
    { "NetscapeWebServerLabel", "iPlanet (Netscape)" },
    { "DominoWebServerLabel", "Lotus Domino" },
    { "ApacheWebServerLabel", "Apache" },
    { "MicrosoftIISWebServerLabel", "Microsoft Internet Information Server" },
    { "WebServerConfigDirections",
            "Digite o caminho completo do arquivo de configuração do servidor da web. Este arquivo será configurado para a administração do servidor de diretório. " },
    { "WebServerConfigHelp1",
            "Digite o arquivo de configuração do servidor Web que será atualizado com as informações do diretório. " },
    { "WebServerConfigHelp2",
            "Pressione o botão 'Avançar' para aceitar o valor padrão. Pressione o botão 'Procurar' para selecionar um arquivo diferente, ou digite o nome completo do caminho do arquivo no campo de entrada. " },
    { "WebServerConfigHelp3", "Este arquivo já deve existir. " },
    { "ApacheTextFieldLabel",
            "Arquivo de configuração do servidor da web da Apache:" },
    { "DominoTextFieldLabel", "Arquivo de configuração do Lotus Domino:" },
    { "IBMHTTPTextFieldLabel",
            "Arquivo de configuração do servidor da web HTTP da IBM:" },
    { "NetscapeTextFieldLabel",
            "Arquivo de configuração do servidor Web iPlanet (Netscape): " },

     { "defaulthostname", "nome completo do host " },

    // ConfigurationSummary Strings
    { "ConfigurationSummaryTitle", "Resumo da Configuração" },
    { "ConfigurationSummaryHeading",
            "Resumo da Configuração do IBM Directory " },
    { "ConfigurationSummaryDirections1",
            "Pressione 'Configurar' para começar a configuração. " },
    { "ConfigurationSummaryDirections2",
            "Pressione 'Voltar' para retornar e alterar valores. " },
    { "ConfigSummaryHelp1",
            "As seleções atuais são apresentadas nesta tela para verificação. Esta é a última etapa antes do início da configuração. " },
    { "ConfigSummaryHelp2", "Pressione um dos botões a seguir nesta tela:" },
    { "StartOverButtonHelp",
            "Pressione 'Recomeçar' para rever suas seleções na seqüência que começa na tela de configuração de diretório inicial. Você pode fazer alterações em qualquer uma de suas seleções, à medida que percorre as telas do utilitário de configuração. " },
    { "BackButtonHelp",
            "Pressione o botão 'Voltar' para retornar às telas anteriores para alterar as seleções." },
    { "ConfigButtonHelp",
            "Se as seleções exibidas estiverem corretas, pressione o botão 'Configurar' para iniciar o processo de configuração." },
    { "CancelButtonHelp",
            "Pressione 'Cancelar' para descartar todas as alterações e sair do programa de configuração do diretório. " },
    { "LDAPConfigTrueSummary",
            "O diretório será configurado para o DN do administrador:" },
    { "LDAPConfigFalseSummary",
            "A configuração do DN e da senha do administrador de diretório não foi solicitada. " },
    { "DB2ConfigFalseSummary",
            "A configuração do DB2 não foi requerida. " },
    { "DB2UTF8Summary", "Configuração do DB2 (UTF-8) requerida para: " },
    { "DB2LocalSummary", "Configuração do DB2 (padrão) requerida para: " },
    { "DB2ExistingSummary", "Configuração do DB2 (existente) requerida para: " },
    { "DB2DriveSummary", "Unidade Local: " },
    { "DB2InstanceSummary", "Instância do DB2: " },
    { "DB2NameSummary", "Banco de Dados do DB2: " },
    { "DB2AdminSummary", "ID do Admin do DB2: " },
    { "DB2ChangeLogTrueSummary",
            "O banco de dados do Log de Alterações será criado." },
    { "DB2ChangeLogFalseSummary",
            "O banco de dados do Log de Alterações não será criado." },
    { "WebServerConfigFalseSummary",
            "Configuração de servidor da web não foi exigida. " },

    { "WebServerTypeSummary", "Servidor da Web a ser configurado: " },
    { "WebServerFilePathSummary", "Arquivo de configuração a ser atualizado: " },
    { "WebServerFileUnknownStatus",
            "Erro: O arquivo de configuração do servidor Web não existe ou não é legível ou gravável. " },
    { "WebServerFileHalfConfigStatus",
            "Nota: Este servidor Web tem uma configuração de LDAP parcial. " },
    { "WebServerFileFullConfigStatus",
            "Nota: Este servidor Web tem uma configuração de LDAP completa. " },
    { "WebServerFileNoConfigStatus",
            "Nota: Este servidor Web não possui itens de configuração do LDAP. " },

    // Configuration running progress bar
    { "ConfigurationProgressBar", "Configurando o IBM Directory..." },

    // Final Panel
    { "FinalPanelTitle", "Resultados da Configuração do IBM Directory " },
    { "FinalPanelErrorHeading",
            "Configuração do Directory concluída com erros." },
    { "FinalPanelSuccessHeading",
            "Configuração do Directory concluída sem erros." },
    { "FinalPanelDirections1",
            "O servidor da web deve ser reinicializado para que as alterações tenham efeito. Utilize o URL a seguir para acessar a administração do Server:" },
    { "FinalPanelDirections2",
            "NOTA: A configuração do servidor da web do LDAP não foi solicitada. A configuração do servidor Web LDAP deve estar concluída para acessar o Server Administration." },
    { "FinalPanelAdminLine", "Atualização do DN do Admin:" },
    { "FinalPanelDB2Line", "Configuração do DB2:" },
    { "FinalPanelChangeLogLine", "Configuração do Log de Alterações:" },
    { "FinalPanelWebServerLine", "Atualização do servidor da web:" },
    { "FinalPanelNotSelected", "Não selecionado" },
    { "FinalPanelError", "Erro. O código de resultado é " },
    { "FinalPanelSuccess", "Êxito" },
    { "FinalPanelHelp1", "Esta tela resume os resultados do processo de configuração. " },
    { "FinalPanelHelp2",
            "Pressione o botão 'Recomeçar' para rever suas seleções na seqüência que começa na tela de configuração inicial do LDAP. Você pode fazer correções em qualquer uma de suas seleções, à medida que percorre as telas do utilitário de configuração. " },

    //ExitPanel strings
    { "ExitPanelDirections1",
            "Isto encerrará o programa de Configuração do IBM Directory sem fazer nenhuma alteração. Todas as seleções serão perdidas. " },
    { "ExitPanelDirections2",
            "Pressione 'Voltar' para retornar ao painel anterior. " },
    { "ExitPanelDirections3", "Pressione 'Sair' para cancelar a configuração. " },

    // Warnings
    { "DB2SpecifyWarning1", "Uma entrada do campo ficou em branco. " },
    { "DB2SpecifyWarning2",
            "Todos os campos devem ser preenchidos antes de continuar. " },
    { "WebServerWarning1", "Não foi possível encontrar o arquivo especificado. " },
    { "WebServerWarning2", "Nome do arquivo: " },
    { "WebServerWarning3", "Digite o nome de um arquivo existente. " },
    { "WebServerWarning4",
            "Utilize o botão 'Procurar' para localizar o arquivo apropriado. " },
    { "ProgressWarning", "O botão 'Cancelar' somente fecha esta janela. " },
    { "NoConfigWarningTitle", "Nenhum Componente Selecionado " },
    { "NoConfigWarning1",
            "Nenhum componente foi selecionado para configuração. " },
    { "NoConfigWarning2",
            "Escolha pelo menos um componente para configurar ou cancele a configuração. " },
    { "UnexpectedError", "Erro inesperado no programa" },
    { "NotEnoughSpaceDB2",
           " O sistema de arquivos especificado '%s' não possui 80 MB de espaço livre. " },
    { "CantDropDB",
           " Impossível descartar o banco de dados DB2 do diretório." }
    }; // End contents

    // Looks up a string; reports missing keys on stderr instead of throwing
    public String string(String s)
    {
        // Only a MissingResourceException is caught below. Other failures from getString still
        // reach the caller, such as a NullPointerException when the key is null, or a
        // ClassCastException if a row's value were ever not a String.
        try
        {
            // getString searches this bundle's map first and then each parent in turn. It throws
            // MissingResourceException only when no bundle in that chain has the key. For example,
            // string("OkButton") returns "OK" from this table, while a key found in no bundle of
            // the chain goes to the catch block.
            return getString(s);
        }
        catch (MissingResourceException e)
        {
            // The message is built with a StringBuffer and puts the key in double quotes, so
            // leading or trailing spaces in a mistyped key can still be seen. For key Foo the text
            // is *** ERROR LOADING NLS STRING WITH KEY "Foo". and it is passed to
            // CommandLineWriter.stderrln. The caught exception is dropped, so only the key is
            // reported.
            CommandLineWriter.stderrln(new StringBuffer().append("*** ERROR LOADING NLS STRING WITH KEY \"").append(s)
                    .append("\".").toString());
            // Returning a fixed marker instead of null lets callers join or display the result
            // with no null check, and the gap shows on screen as "<missing string>". Because no
            // exception escapes, a caller can tell a failed lookup from a real one only by
            // comparing the result with this exact literal. A table value equal to that literal
            // could not be told apart from a failure.
            return "<missing string>";
        }
    }
} // End LDAPGuideResourceBundle_pt_BR
