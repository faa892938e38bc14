/*
 * Supplies the Brazilian Portuguese text for a directory management tool's user interface as one
 * flat array of strings, which the constructor hands to the inherited setContents method. The
 * array is an instance field, so Java builds it before the constructor body runs, and setContents
 * receives the complete list. Entries are grouped by screen or feature under block comments. They
 * keep &1 and &2 markers as literal text, and single letters such as "H", "F" or "X" sit directly
 * after the label they are the mnemonic for. Nothing in this class reads or alters the array after
 * the constructor passes it on.
 */
package com.ibm.ldap.tools.dmt.msgs;

/**
 * Subclass of DirResourceBundle that holds one language's strings and adds only a field and a
 * constructor. The strings carry no keys beside them, so an entry is told apart only by where it
 * sits in the array. The list holds repeats, such as several "Incluir", two "Relacionar Tudo" and
 * a second "Nenhuma", and each repeat is its own element. Inserting, removing or reordering an
 * entry shifts the index of every entry after it, while replacing a string in place leaves all
 * other indexes unchanged. The server-connection error entry joins two literals with +, and Java
 * folds them into one constant, so it counts as a single element.
 */
public class DirBrowserMsg_pt_BR
    extends
    DirResourceBundle
{

/**
* Construtor. Registra as mensagens deste idioma no ResourceBundle.
*/
 public DirBrowserMsg_pt_BR()
{
  // This runs after the superclass constructor and after the contents field initializer, so
  // contents is already filled in at this point. Java passes the field's reference, meaning
  // setContents gets the array object itself rather than a new one built here.
  setContents(contents);
}

 

/**
* Strings que serao retornadas em Portugues Brasileiro.
* 
*/
Object[] contents =
{
    /***************************
     * COMMON STRINGS
     **************************/
 
    
    /* Janela Principal --------------------------------------*/
    "Ferramenta de Gerenciamento do SecureWay Directory",

    
    /* Propriedades da Entrada --------------------------------------*/
    /* Painel de Propriedades da Entrada */
    "Classe de Objeto",
    "Nome comum",
    "DN",

 
    /* user */
    "Sobrenome",
    "Primeiro Nome",
    "Iniciais",
    "Membros do Grupo",
    "Departamento",
    "Número do Funcionário",
    "Tipo de Funcionário",
    "E-mail",
    "Gerente",
    "Número do Pager",
    "Número do Escritório",
    "Secretária",
    "Telefone do Escritório",
    "Título",
    "Telefone Residencial",
    "Endereço Residencial",
    "Telefone Móvel",

    "Genérico",

    /* Criar Janela de Usuário */
    "Outros",
    "Pessoal",
    "Comercial",

    /* Criar Janela de Recurso*/
    "Atributos",
    "Membros",

 
    /* Criar Atributo */
    "Verdadeiro",
    "Falso",
    "Não Especificado",

    /* Janela de Propriedades da Entrada*/
    "OK",
    "Incluir",
    "Cancelar",
    "Resumo",

    "Incluir um Usuário LDAP",
    "Incluir uma Entrada LDAP",
    "Incluir um Grupo LDAP",
    "Editar um Usuário LDAP",
    "Editar uma Entrada LDAP",
    "Editar um Grupo LDAP",
    "Editar atributo de valores múltiplos",

    "Para incluir um novo usuário, digite um Nome Comum, Sobrenome e quaisquer outras informações sobre o usuário e, em seguida, clique em Incluir.",
    "Para incluir uma nova entrada, digite os valores para os atributos e depois clique em OK.",
    "Para incluir um novo grupo, digite um Nome Comum, os membros que você deseja incluir ao grupo e depois clique em Incluir.",
    "Para editar um usuário, modifique os valores do atributo e depois clique em OK.",
    "Para editar uma entrada, modifique os valores do atributo e depois clique em OK.",
    "Para editar um grupo, modifique os valores do atributo e depois clique em OK.",
    "Digite um valor de atributo por linha.",

    "Associações Atuais",
    "Alterar associações para: &1",
    "Grupos disponíveis",
    "Membros dos grupos",
    "Alteração...",

 
    "Sintaxe de atributo \"&1\" não suportada nessa ferramenta.",
    "Erro interno: impossível localizar o atributo \"&1\" na lista de atributos.",
 
    "Nenhum membro foi encontrado para esta entrada.",
 
    /**********************************
     Criar Janela da Entrada (HTML) 
    **********************************/
    /* tela principal */
    "DN Ascendente",
    "RDN de Entrada",
    "Tipo de Entrada",

    /*tipos de entrada */
    "Usuário",
    "Grupo",
    "Grupo de Acesso",
    "Função de Acesso",
    "País",
    "Localidade",
    "Organização",
    "Unidade Organizacional",
    "Domínio",

    /**********************************
     Criar Janela da Entrada de Selecionar Definição (HTML) 
     **********************************/

    "Definição da Entrada Atual",
    "Classe de Objeto",
    "Definição Atual",
    "Classe de Objeto Estrutural",
    "Classes de Objeto Auxiliares",
    "Classes de Objeto",

    /**********************************
    Editar Janela de Entrada Selecionar DN  (HTML)
    **********************************/
    /* tela principal */
    "Digite o DN para Editar",
    "Digite o DN para Excluir",

    /**********************************
     Janela de Edição da Entrada (RDN)
    **********************************/

    "Digite o novo RDN e depois clique em OK.",
    "Novo RDN : ",
    "Avançar ",
    "Selecione classes de objeto auxiliares para adicionar a essa entrada e depois clique em OK.",
    "Selecione um Tipo de Entrada, digite o DN ascendente, modifique o RDN de Entrada e clique em OK.",
    "Especifique o Nome da Nova RDN Pai para esta Entrada.",
    "Nova RDN Pai:",
    "DN Atual:",


    /**********************************
     Janela de Status do Servidor 
    **********************************/
    "Propriedades do Servidor",

    /* Painel de Atributos do Servidor */
    "Atributos do Servidor",
    "Valores do Servidor",
    "Status do servidor ",
    "Versão :",
    "Total de Conexões :",
    "Número de Conexões :",
    "Máximo de Conexões :",
    "Total de Encadeamento Bloqueado na Gravação :",
    "Total de Encadeamento Bloqueado na Leitura :",
    "Total de Encadeamento :",
    "Número de Entradas Enviadas :",
    "Hora Atual :",
    "Hora de início",
    "Número de Operações iniciadas :",
    "Número de Operações concluídas :",

    "Conexões Atuais",

    /* Painel de Operações Iniciadas do Servidor  */
    "Operações iniciadas",
    /* Painel de Operações Concluidas do Servidor  */
    "Operações concluídas",
    "Protocolo do Servidor da Web :",
    "Nome do Servidor da Web :",
    "Porta do servidor da Web :",

    "Selecionar o Protocolo do Servidor da Web e Especificar o Nome do Servidor da Web e, como opção, o número da Porta.",
    "Iniciando um Web browser e conectando ao seguinte servidor:",

    "URL Real :",


    /****************************************************************************************
     As strings a seguir são mensagens de Ajuda com contexto (dicas).
    ****************************************************************************************/

    "IBM SecureWay Directory é um diretório LDAP (Lightweight Directory Access Protocol) que executa como um daemon independente.",

    "utilizando um modelo cliente/servidor para fornecer acesso de clientes do LDAP ao servidor LDAP.",

    "Esta interface baseada no cliente java permite ao administrador manter diretórios LDAP em vários servidores LDAP.",

    "Esta interface suporta as seguintes funções:",


    "Exibir as propriedades do servidor e religar-se ao servidor",

    "Listar, incluir, editar e excluir atributos de esquema e classes de objeto",

    "Listar, incluir, editar e excluir entradas de diretório",

    "Modificar as ACLs de entradas de diretório",

    "Pesquisar a árvore de diretórios",

    "&1 exibe as propriedades do servidor e permite que você altere o DN de ligação do servidor.",

    "O Esquema do SecureWay Directory é um conjunto de classes de objeto e atributos.",

    "&1 lista todas as classes de objeto e fornece a capacidade de incluir, editar e excluir definições da classe de objeto.",

    "&1 lista todos os atributos e fornece a capacidade de incluir, editar e excluir definições de atributos.",
    "&1 fornece a capacidade de exibir a árvore de diretórios. Você pode desempenhar várias das funções de entrada através da árvore.",
    "&1 fornece a capacidade de pesquisar a árvore de diretórios. Você pode pesquisar através de vários critérios e também especificar o conjunto de retorno.",
    "&1 fornece a capacidade de incluir, editar e excluir entradas de diretório. Você também pode editar a entrada ACL.",

    "A qualquer momento, você pode selecionar",
    "no canto superior direito para acessar a ajuda",

    "&1 fornece a capacidade de exibir e limpar o arquivo de log.",


    /**************************
     *   St_Mbar
     **************************/

    /* Barra de Menus de Status do Servidor */
    "Propriedades",
    "Religação",
    "Incluir Servidor",
    "Excluir Servidor",
    "Status ",

    /**************************
     * Menus Administrativos
     **************************/
    "Administração",
    "Visualizar árvore",

    "Renovar a Árvore",

    /* NODE_MENU */
    "Incluir Entrada",
    "Excluir Entrada",

    "Editar Entrada",
    "Editar Entrada RDN",
    "Pesquisa Avançada",

    "Trabalhar com Controle de Acesso",

    "Pesquisa Simples",
    "Listar Entradas",

    /* Wc_Browser Esquema -- Barra de Ferramentas   */
    "Pesquisar Esquema do Servidor",

    "Exibir Classes de Objeto",

    /* OCL_MENU    */
    "Incluir Classes de Objeto",
    "Excluir Classes de Objeto",

    "Editar Classe de Objeto",
    "Exibir Atributos",

    /* ATL_MENU  */
    "Incluir Atributo",
    "Eliminar Atributos",
    "Editar Atributo",
    "Regras de Correspondência",
    "Sintaxe",

    "Nome do Atributo :",
    "Nome da Classe de Objeto : ",
    "Descrição : ",
    "OID : ",
    "Sintaxe : ",
    "Classe de Objeto Superior : ",
    "Tipo de Classe do Objeto : ",
    "Correspondência de Regras :",
    "Selecionar Atributos a serem Eliminados",

    /*OC*/
    "Selecionar Classes de Objeto a serem Eliminadas",
    "Estrutural",
    "Abstrato",
    "Auxiliar",
    "Atributos requeridos",
    "Atributos opcionais",
    "Extensões IBM",
    "Nome da tabela do DB2 : ",
    "Nome da coluna do DB2 : ",
    "Classe de segurança : ",
    "Índices : ",
    "EQUALITY",
    "ORDERING",
    "SUBSTR",
    "REVERSE",
    "APPROX",

    /*AttrDefnPane*/
    "Permitir valores múltiplos",
    "Atributos disponíveis",
    "Atributos herdados",
    "Comprimento de sintaxe :",
    "Atributo superior :",

    /*SyntaxPanel*/
    "Classificar por:",
    "Nome",
    "Herança",
    "Tipo",
    "Sintaxe",

    /* SchemaAttrAssoc */
    "Associação",

    /*findObj*/
    "Procurar objeto do esquema",
    "Pesquisar",

    /*IBMex*/
    "normal",
    "sensitive",
    "critical",

    /* HTML File */
    "Introdução",

    "Servidor",
    "Propriedades",
    "Religação",
    "Administração",
    "Status ",
    "Esquema",
    "Pesquisar Esquema",
    "Renovar Esquema",

    // menus de ligações de esquema
    "Regras de Correspondência",
    "Sintaxe",

    // menus de esquema 
    "Classes de Objeto",
    "Exibir Classes de Objeto",
    "Editar Classe de Objeto",
    "Excluir Classes de Objeto",
    "Incluir Classes de Objeto",
    "Atributos",
    "Exibir Atributos",
    "Editar Atributo",
    "Eliminar Atributos",
    "Incluir Atributo",
    // menus do layout da árvore 
    "Árvore de Diretório",
    "Incluir Entrada",
    "Excluir Entrada",
    "Visualizar árvore",
    "Renovar a Árvore",
    "Editar Entrada",
    "Editar Entrada RDN",
    "Pesquisar Árvore",
    "ACLs",
    "Listar Entradas",
    "Entradas",
    "Pesquisa Simples",
    "Pesquisa Avançada",

    "Excluir Pesquisa",
    "Mover Entrada",

    // menus do arquivo de log 
    "Arquivo de log",
    "Exibir Arquivo de log",
    "Limpar Arquivo de log",
    "Editar Pesquisa",

    /**************************
     * HTML Ajuda Menus (segunda parte)
     *
     * As cadeias de ajuda devem ser as mesmas que aparecem como nomes de menu.
     **************************/

    "Incluir",
    "Excluir",
    "Pesquisar",
    "Editar",
    "Editar RDN",
    "Expandir",
    "ACL",
    "Duplicar",
    "Mover",

    "Adicionar Classe Auxiliar",
    "Incluir Classes de Objeto",
    "Incluir Atributo",
    "Editar Classe de Objeto",
    "Editar Atributo",
    "Excluir Classes de Objeto",
    "Excluir Atributo",

    // Tipos de Ligação 
    "Anônimo",
    "Autenticado",
    "DN do Usuário : ",
    "Senha do usuário : ",
    "Digite um novo DN de ligação e uma senha para o servidor ",
    "Seguir Referências",
    /* ------ GUI MENSAGENS DE CONEXÃO    */
    "Servidores conectados : ",
    "Conectar-se ao servidor de diretórios",
    "Nome do servidor : ",
    "Porta : ",
    "Utilizar SSL :",
    "Nome do arquivo da classe de chaves : ",
    "Senha do arquivo da classe de chaves : ",
    "Tipo de autenticação : ",
    "Autenticação do cliente : ",
    "Nome do certificado : ",
    "Nenhuma",
    "Simples",
    "SASL Externo",
    "CRAM MD5",
    "Kerberos",

    /**************************
     * SearchPanels
     *************************
     * Painel de Parte do RDN
     **************************/  
    "Objeto",
    "Nível Simples",
    "Subárvore",
    /******** Painel Funções */ 
    "Limitações na Pesquisa",
    "Filtrar Pesquisa",
    "Conjunto de Retorno da Pesquisa",
    "Limite do Tamanho da Pesquisa:",
    "Limite do Tempo da Pesquisa:",
    "Número de Entradas",
    "Pesquisar DN Básico :",
    "Escopo da Pesquisa :",
    "segundos",
    /******** Painel Atributos */ 
    "Entrada Completa",
    "Atributos Selecionados",
    "Especificar quais Atributos devem ser Retornados",
    "Pesquisar :",
    "Procurar :",
    "Mostrar Tudo",
    /******* Painel - Objetos Filtro */
    "Selecione um Tipo de Entrada",
    "Selecionar quais Entradas de Diretório Incluir nos Resultados",
    "Todos os Sufixos",
    /******** Painel AVL */ 
    "E",
    "OU",
    "Atributo:",
    "Comparação:",
    "Valor:",

    /********* Painel Opções Adicionais */
    "Retirar Referência dos Aliases :",
    "nunca",
    "procurando",
    "pesquisando",
    "sempre",
 
    /**************************
     * SAVEFILTER -- Janela (GUI)
     **************************/
    "Salvar Pesquisa",

    "Filtro da Pesquisa",

    "Digitar um Título para a Pesquisa :",

    /**************************
     * EDITSAVEDSEARCH --  mensagem da Janela (GUI)
     **************************/
    "Selecione quais pesquisas salvas serão excluídas e clique em Excluir.",

    "Criar Solicitação de Pesquisa",

    "Solicitação de Consulta",

    "Especificar um DN Base",

    "DN Base",

    /**************************
     * SAVEDSEARCH MSG
     **************************/
    "Selecione quais pesquisas salvas serão editadas e clique em OK",

    "Ilimitado",

    "Incluir",      

    "Remover ",

    "Fechar",   


    "Sim",

    "Sim para todos",


    /**************************
     * Menu Ajuda (Barra de Menu) com mnemônico
     **************************/
    "Auxílio",
    "H",

    /**************************
     * Menu Arquivo (Barra de Menu) com mnemônico
     **************************/
    "Arquivo",
    "F",

    "DN Atual",

    /* Wc_browser Main Frame */

    "Incluir Servidor",
    "A",
    "Excluir Servidor",
    "D",
    "Sair",
    "X",

    /**************************
     * Wc_Browser 
     *************************/
    "IBM &1",
    "Painel de Mensagem do SecureWay Directory",

    /**************************
     * mensagem do Spawn Browser
     **************************/
    "Web site da IBM Corporation",
    "Maneira Segura",
    "Marcador",
    "Página",
    
    /**************************
    * mensagem do pop-up da seção do manual online
     **************************/
    "Ajuda Principal",
    "Servidor Master",
    "Servidor Réplica",
    "Servidor Ponto",

    /**************************
    * ACL MENSAGENS ADICIONAIS - EVENTOS DE EDIÇÃO DO PAINEL
    **************************/
    "Remova a ACL e herde da origem ACL",
    "Permita que as entradas do diretório descendente herdem a ACL a partir dessa entrada",
    "Incluir",
    "Normal",
    "Sensitive",
    "Critical",
    "Assunto",
    " Remover ",
    " Nome Diferenciado ",
    "Tipo ",
    "Direitos Garantidos",
    " Incluir",
    "Excluir",
    "Classe ",

    "Ler",
    "R",

    "Gravar",
    "W",

    "Pesquisar",
    "S",

    "Comparar",
    "C",

    /**************************
     * Janela EDICAO RDO OWN
     **************************/
    "DN de Origem",
    "Editar Lista Herdada",
    "Criar uma Nova Lista para esta Entrada",
    "Redefinir",

    "Modifique as informações sobre a ACL e o Proprietário e clique em OK.",

    "OK",
    "ACLs",
    "Proprietários",

    /**************************
     * MENSAGENS DE ACESSO DA JANELA (GUI) do EDITACL/EDITOWN
     **************************/
    "Editar uma ACL LDAP",

    "Digitar DN do Controle de Acesso:",

    "AccessClass de ACL Desconhecida",

    "Autorização de Acesso de ACL Desconhecida",

    "Entradas da árvore de diretórios descendente herdadas a partir dessa entrada",

    "Nome Diferenciado (DN)",
    "Entrada DN",
    "Origem ACL",
    "Herdar da Origem ACL",
    "NÃO Herdar da Origem ACL",
    "Excluir",
    "Direitos",
    "Adicionar Filho",
    "Excluir Entrada",
    "Classe de Segurança",
    "Atributos Definidos",
    "Definir um Atributo",
    "Definir",
    "Origem do Proprietário",
    "Conceder",
    "G",
    "Recusar",
    "D",
    "Não Especificado",
    "U",
    "Relacionar Tudo",
    "Relacionar Tudo",
    "Atributo",
    "Permissões",

    /**************************
     * Wc_Browser Erro
     **************************/
    /*ERRO:  ARQUIVO (1) NÃO FOI ENCONTRADO*/
    "Erro: O arquivo \"&1\" não foi encontrado: &2.",

    /*ERRO:  JÁ EXISTE CARTÃO PARA O SERVIDOR*/
    "Erro: Já existe uma guia para esta combinação servidor:porta.",

    "Ocorreu um erro na conexão do servidor \"&1\": &2." + "Para incluir um servidor, de um clique no botão Incluir do servidor.",
    "Ocorreu um erro na desconexão do servidor \"&1\": &2.",
    "Erro: A conexão com o servidor \"&1\" foi perdida.",
    "Ocorreu um erro ao adicionar a entrada \"&1\": &2.",
    "Ocorreu um erro ao excluir a entrada \"&1\": &2.",
    "Erro: A entrada \"&1\" já existe.",
    "Erro: Não é possível excluir entrada de nó terminal \"&1\".",
    "Erro: Atributos obrigatórios faltando na entrada \"&1\": &2.",
    "Erro: A entrada \"&1\" não existe.",
    "Erro de Protocolo. Este navegador não suporta conexão com servidores LDAP Versão 2.",
    "Ocorreu um erro na abertura do contexto do servidor \"&1\": &2.",
    "Ocorreu um erro ao obter atributos para a entrada \"&1\": &2.",
    "Ocorreu um erro ao definir atributos para a entrada \"&1\": &2.",
    "Erro: Edição da entrada RDN falhou: &1.",
    "Ocorreu um erro ao renomear a entrada \"&1\": &2.",
    "Erro: Não é possível executar esta ação. O esquema do servidor já está sendo processado ou não existe. Aguarde um momento e tente fazer a ação novamente.",
    "Erro: Nenhum servidor foi definido.",
    "Erro: O contexto estava nulo na entrada \"&1\".",
    "Erro: O sufixo &1 foi definido, mas não existe. Para adicionar uma entrada nesse sufixo, clique em Adicionar na barra de ferramentas.",
    "Ocorreu um erro ao realizar uma pesquisa de nível simples em \"&1\": &2.",
    "Erro: Procurar nome do host falhou em \"&1\": &2.",
    "Erro: Não foi possível localizar um nó subschemaSubentry para o servidor \"&1\", utilizando  cn=schema.",
    "Aviso: Entrada \"&1\" não contém dados.",
    "Erro: Ocorreu uma exceção ao incluir nós de sufixos: &1.",
    "Erro ao recuperar os atributos de esquema do servidor: &1.",
    "Erro: Não foi retornado nenhum atributo para \"&1\": &2.",
    "Ocorreu um erro durante a enumeração dos atributos a partir de \"&1\".",
    "Erro: Ocorreu uma exceção ao ler os atributos rootDSE em \"&1\": &2.",
    "Erro: Nenhum contexto de nomenclatura foi encontrado no rootDSE para este servidor.",
    "Erro: Nenhum subschemaSubentry encontrado no rootDSE.",
    "Erro: Ocorreu uma exceção ao adicionar ao nó de esquema \"&1\": &2.",
    "Erro interno: Visto um atributo falso.",
    "Erro interno: Lista de funções \"&1\" está vazia.",
    "Ocorreu um erro ao ler o arquivo \"&1\": &2.",
    "Erro: Não foi possível localizar uma guia para o servidor \"&1\".",
    "Ocorreu um erro ao definir as variáveis de ambiente: &1",
    "Aviso: Nenhum atributo RootDSE foi retornado de \"&1\".",
    "Ocorreu um erro na pesquisa do servidor \"&1\": &2.",
    "Ocorreu um erro ao ler o atributo \"&1\" da entrada \"&2\".",
    "Ocorreu um erro ao procurar os resultados da pesquisa no servidor \"&1\": &2.",
    "O DN base de pesquisa \"&1\" não existe.",
    "Erro: Servidor \"&1\" não suporta objectclasses do esquema \"&2\".",
    "Erro: atributo desconhecido encontrado: &1.",
    "Pesquisa \"&1\" já existe. Deseja substituir a pesquisa existente?",
    "Erro: você não tem permissão de proprietário na árvore inteira para fazer esta ação.",
    "Erro desconhecido ao adicionar essa entrada ao atributo membro do grupo \"&1\".",
    "Ocorreu um erro ao remover essa entrada do grupo \"&1\": Impossível excluir o último membro de um grupo.",
    "Erro desconhecido ao remover essa entrada do atributo membro do grupo \"&1\".",
    "Erro: o nome da tabela DB2 e o nome da coluna devem ser especificados ou deixar o campo em branco para nome padrão.",
    "Erro: você não tem permissão de proprietário na árvore inteira para executar esta ação.",
    "Ocorreu um erro ao gravar o arquivo \"&1\": &2.",
    "Classe de permissão ACL não reconhecida: &1.",

    "A Senha é requerida.",

    /**************************
     * Mensagens da barra de status  
     **************************/
    "Pronto ",
    "Religando-se ao servidor LDAP.  Favor aguardar.",
    "Incluindo atributo. Favor aguardar.",
    "Editando atributo. Favor aguardar.",
    "Excluindo atributo. Favor aguardar.",
    "Incluindo classe de objeto.  Favor aguardar.",
    "Editando classe de objeto. Favor aguardar.",
    "Excluindo classe de objeto. Favor aguardar.",


    /**************************
     * operação de árvore     e mensagens do navegador
     **************************/
    "Confirmação de exclusão",
    "Você está prestes a excluir \"&1\". Tem certeza de que deseja exclui-lo?",
    "Iniciando navegador do cliente...",
    "Renomeando \"&1\" como \"&2\".",
    "Excluindo nó \"&1\".",
    "Digite um novo RDN.",
    "Pesquisando diretório. Favor aguardar.",
    "Definindo sufixo \"&1\".",
    "Expandindo nó. Favor aguardar.",
    "Recuperando esquema do servidor. Favor aguardar.",
    "Lendo o arquivo de configuração da Ferramenta de Gerenciamento de Diretórios \"&1\" ",
    "Adicionando entrada do diretório \"&1\"",
    "Modificando entrada do diretório \"&1\"",
    "Excluindo entrada do diretório \"&1\"",
    "Modificando RDN da entrada do diretório \"&1\"",
    "Pesquisando diretório...",
    "Definição de ObjectClass : &1",
    "Definição do Atributo : &1",
    "Recuperando ACLS para a entrada \"&1\"...",
    "Contactando o servidor \"&1\"...",
    "Aviso: Nenhum servidor foi selecionado.",
    "Aviso: A superclasse &1 da classe &2 não pôde ser encontrada.",
    "Aviso: A definição da entrada atual não corresponde à definição de esquema para esta classe de objeto.",
    "Erro: objectClass desconhecido encontrado: &1.",
    "Erro no setCurrentObject: &1.",
    "Erro: Exceção ao ativar comando de navegador &1: &2.",

    /* exclusão de entrada */
    "\"&1\" não é um nó terminal.  Você está prestes a excluí-lo e às subentradas &2. Pressione OK para confirmar a ação.", 
    "A expansão do nó foi cancelada pelo usuário.",
    "Movendo entrada de diretório &1",
    "Exclusão da entrada \"&1\" foi cancelada pelo usuário.",
    "Arquivo de log limpo.",
    "Conectando ao servidor \"&1\" com o DN \"&2\"",
    "Nenhuma",
    "Você está prestes a limpar o arquivo de log. Tem certeza que deseja limpar as entradas do arquivo de log para este servidor? ",
    
    /***************************
     * Visualizador de dados binários
     **************************/


    "**** Entrada de DADOS BINÁRIOS &1 ****",
    "O tipo é binário -- não há dados definidos",
    "Adicionar ou alterar dados binários",
    "Há valores &1 definidos atualmente para este atributos.  Os dados binários não podem ser exibidos.",
    "Adicionar dados binários",
    "A",
    "Substituir todos os dados binários",
    "R",
    "Excluir todos os dados binários",
    "D",
    "Opções",
    "Alterar os dados binários do atributo \"&1\"",
    "Adicionar dados binários ao atributo &1.",
    "A substituição dos dados binários excluirá os dados binários atuais do atributo \"&1\".",
    "Alterar confirmação dos dados binários",
    "Opções para dados binários",
    "Você está prestes a excluir todos os dados binários do atributo \"&1\".",
    "Confirmação de exclusão de dados binários",
    "Os dados binários não podem ser exibidos.",
    "Existe o valor 1 definido atualmente para este atributo.  Os dados binários não podem ser exibidos.",
     "Opções de dados binários para \"&1\"",
     "Atualizar dados binários",
     "U",
     "Exportar dados binários",
     "E",
     "IOException no arquivo \"&1\".",
 
    "Importar",
    "I",

    "Exportar",
    "E",
   


   /* Painel Selecionar Nome Diferenciado e propriedades do servidor */
   "Selecione um nome diferenciado.",
   "Selecione DN de início de sessão",
   "Contexto de Nomenclatura",
   "Porta",
   "Controle Suportado",
   "Mecanismos ACI suportados pela IBM",
   "Id de admin da IBM",
   "dn de Ligação",
   "Versão suportada de LDAP",
   "Segurança",
   "Nome do serviço do IBM LDAP",
   "Mecanismos SASL supportados",
   "Sub esquema sub entrada",
   "Tipo de servidor IBM",
   "Versão do IBM directory",
   "Servidor Alternativo",
   "Extenção Suportada",
   "Alterar Sufixo de Log",
   "Primeiro Número de Alteração",
   "Último Número de Alteração",


};
}
