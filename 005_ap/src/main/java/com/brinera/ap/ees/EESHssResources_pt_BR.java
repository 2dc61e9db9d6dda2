/*
 * Supplies the Brazilian Portuguese texts of the EES Hss layer as a static key-value table inside
 * a ListResourceBundle. The constructor links EESHssBaseResources as the parent, so a key missing
 * from this table is looked up there next. The table holds numeric error codes, operator strings,
 * descriptions and display patterns for functions, descriptions of actions and their parameters,
 * and prompts. getContents hands this table to ListResourceBundle, which turns it into its key
 * lookup.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/*
 *  Brazilian Portuguese messages and descriptions for the EES Hss layer.
 */
public class EESHssResources_pt_BR extends ListResourceBundle {
/**
    * Inicializa a instância de <code>EESHssResources_pt_BR</code>
    */
    public EESHssResources_pt_BR(  )
    {
       // fall back to the base resources for missing keys
       setParent(new EESHssBaseResources());
    }

    /**
     * ListResourceBundle calls this to build its internal map of keys to values, so each inner
     * pair must stay {String key, value}. Keys are matched exactly as strings. Error codes are
     * therefore looked up by text such as "1004", not by number, and keys with spaces, such as
     * "AP_Alias table file nameDesc", have to be asked for with the spaces included.
     */
    @Override
    public Object[][] getContents(  )
    {
       // Hands back the shared static array itself, not a copy. Writing into it from outside would
       // change what every user of this class sees.
       return contents;
    }

    /**
     * Each row is {key, text}. Groups are marked by the comments inside the table, but the lookup
     * ignores row order, so a new entry can go anywhere. A key that appears more than once still
     * resolves to a single value. AP_MemberHandleDesc, for example, is listed with both
     * "identificador de membro" and "identificador de dimensão", so editing one copy of a repeated
     * key may not change the text that is returned. Texts with placeholders follow MessageFormat
     * syntax when formatted that way. With {1}="Ano" and {3}=1, F_ChildrenFormat gives "Filhos de
     * Ano (Inclusivo)", and with {3}=0 it gives "Filhos de Ano". Some texts end in ":" or a space,
     * such as 4003 and 5500, so text added after them reads as their detail.
     */
    private static final Object[][] contents =
    {

       /* Internal error numbers */
       { "420", "Excede o n\u00famero m\u00e1ximo de linhas {0}" },
       { "1000",  "Erro: N\u00e3o foi poss\u00edvel salvar sess\u00e3o" },
       { "1001",  "Erro: A sess\u00e3o j\u00e1 existe" },
       { "1003",  "Erro: Falha ao criar conex\u00e3o" },
       { "1004",  "Erro: Identificador de sess\u00e3o inv\u00e1lido" },
       { "1005",  "Erro: Falha ao fechar conex\u00e3o" },
       { "1006",  "Erro: Falha ao destruir sess\u00e3o" },
       { "1007",  "Erro: Falha ao fechar opera\u00e7\u00e3o" },
       { "1008",  "Erro: Falha ao selecionar membros" },
       { "1009",  "Erro: Falha ao abrir o outline" },
       { "1010",  "Erro: Falha ao fechar membros selecionados" },
       { "1011",  "Erro: HssAdm::openConnection: Conex\u00e3o fechada" },
       { "1012",  "Erro: getDimensions() n\u00e3o implementado no HssAdm" },
       { "1013",  "Grave: O objeto n\u00e3o tem fihos desse tipo" },
       { "1014",  "Erro: MemberSelection requer uma dimens\u00e3o associada" },
       { "1015",  "Erro: N\u00e3o foi especificada uma consulta" },
       { "1016",  "Erro: N\u00e3o \u00e9 poss\u00edvel alterar uma consulta que foi executada" },
       { "1017",  "Erro: Adicione um Cubo ao CubeView antes dessa opera\u00e7\u00e3o" },
       { "1018",  "Erro: Falha em PerformOperation" },
       { "1019",  "Grave: createChild n\u00e3o pode instanciar o objeto solicitado" },
       { "1020",  "Erro: n\u00e3o \u00e9 poss\u00edvel adicionar dois eixos de mesmo tipo" },
       { "1021",  "Erro: Muitos eixos adicionados \u00e0 Exibi\u00e7\u00e3o de Cubo" },
       { "1022",  "Erro: M\u00e9todo n\u00e3o suportado" },
       { "1023",  "Erro: Os crit\u00e9rios de cubo s\u00f3 suportam um crit\u00e9rio por vez" },
       { "1025",  "Erro: Fun\u00e7\u00e3o desconhecida sem suporte do MemberSelection" },
       { "1026",  "Erro: getDataCellsViaCoordinates(): matriz de coordenada n\u00e3o \u00e9 grande o bastante" },
       { "1027",  "Erro: getDataCellsViaCoordinates(): erro ao obter dados" },
       { "1028",  "Erro: Membro n\u00e3o pertence \u00e0 dimens\u00e3o configurada para o MemberSelection" },
       { "1029",  "Erro: Devem ser inclu\u00eddas sele\u00e7\u00f5es de todas as dimens\u00f5es na consulta" },
       { "1030",  "Erro: As sele\u00e7\u00f5es de membro das camadas de dimens\u00e3o do slicer n\u00e3o podem ter mais de um \u00fanico membro" },
       { "1031",  "Erro: O objeto n\u00e3o \u00e9 filho deste objeto composto." },
       { "1032",  "Grave: isInstanceOf n\u00e3o implementado, utilize, em vez disso, o operador Java instanceOf" },
       { "1033",  "Erro: Erro ao carregar vari\u00e1vel(is) de substitui\u00e7\u00e3o" },
       { "1034",  "Erro: Erro ao carregar cubos" },
       { "1035",  "Erro: Erro ao carregar dimens\u00f5es" },
       { "1036",  "Erro: Erro ao carregar hierarquias" },
       { "1037",  "Erro: Erro ao carregar grupos nomeados" },
       { "1038",  "Erro: Erro ao carregar fun\u00e7\u00f5es e par\u00e2metros" },
       { "1039",  "Erro: Erro ao executar relat\u00f3rio" },
       { "1040",  "Erro: Configurando n\u00edvel de mensagem" },
       { "1041",  "Erro: Exce\u00e7\u00e3o ao se conectar ao servidor remoto:" },
       { "1042",  "Grave: Exce\u00e7\u00e3o ao efetuar chamada remota de m\u00e9todo:" },
       { "1043",  "Erro: Documento XML inv\u00e1lido configurado neste objeto" },
       { "1044",  "Erro: Documento XML n\u00e3o segue a estrutura da express\u00e3o ADM" },
       { "1045",  "Erro: Documento XML n\u00e3o cont\u00e9m uma opera\u00e7\u00e3o MemberQuery" },
       { "1046",  "Erro: Erro de sintaxe XML: tipo de par\u00e2metro de fun\u00e7\u00e3o incorreto" },
       { "1047",  "Erro: Erro de sintaxe ALE" },
       { "1048",  "Erro: Erros ao validar o documento XML" },
       { "1049",  "Erro: Erro de sintaxe XML: n\u00f3 inesperado ou ausente" },
       { "1050",  "Erro: Erro de sintaxe XML: operador bin\u00e1rio sem suporte" },
       { "1051",  "Erro: Exibi\u00e7\u00e3o de Cubo: Eixo n\u00e3o cont\u00e9m nenhum Segmento" },
       { "1052",  "Erro: Exibi\u00e7\u00e3o de Cubo: Eixo: Segmentos n\u00e3o cont\u00eam o mesmo n\u00famero de camadas" },
       { "1053",  "Erro: Exibi\u00e7\u00e3o de Cubo: Eixo: Camadas do segmento devem apontar para a mesma Dimens\u00e3o" },
       { "1054",  "Erro: Express\u00e3o inv\u00e1lida, a fun\u00e7\u00e3o tem um par\u00e2metro com um tipo de dado sem suporte" },
       { "1055",  "Erro: Express\u00e3o inv\u00e1lida, tipo de operador sem suporte" },
       { "1056",  "Erro: Express\u00e3o inv\u00e1lida, operador bin\u00e1rio requer dois n\u00f3s-filho" },
       { "1057",  "Erro: Express\u00e3o inv\u00e1lida, operador de lista requer ao menos um n\u00f3 filho" },
       { "1058",  "Erro: Express\u00e3o inv\u00e1lida,os n\u00f3s precisam ter um FunctionInstance ou um Operador" },
       { "1059",  "Erro: Erro ao carregar sele\u00e7\u00f5es de membros" },
       { "1060",  "Erro: Erro ao acessar conte\u00fado de sele\u00e7\u00e3o de membros" },
       { "1061",  "Erro: Erro ao salvar sele\u00e7\u00e3o de membros" },
       { "1062",  "Erro: Erro ao excluir sele\u00e7\u00e3o de membros" },
       { "1063",  "Erro: Erro ao bloquear/desbloquear sele\u00e7\u00e3o de membros" },
       { "1064",  "Erro: Erro ao tentar salvar sem alterar a consulta" },
       { "1065",  "Erro: Consulta de Erro j\u00e1 existe" },
       { "1066",  "Erro: Sele\u00e7\u00e3o de Membro com Erro j\u00e1 est\u00e1 bloqueada" },
       { "1067",  "Erro: Erro ao carregar regi\u00e3o de cubo" },
       { "1068",  "Erro: Erro ao acessar conte\u00fado de regi\u00e3o de cubo" },
       { "1069",  "Erro: Erro ao salvar regi\u00e3o de cubo" },
       { "1070",  "Erro: Erro ao excluir regi\u00e3o de cubo" },
       { "1071",  "Erro: Erro ao bloquear/desbloquear regi\u00e3o de cubo" },
       { "1072",  "Erro: Erro ao carregar propriedades de Dimens\u00e3o" },
       { "1073",  "Erro: \u00cdndice de valor de propriedade fora dos limites" },
       { "1074",  "Erro: J\u00e1 existe Sele\u00e7\u00e3o de Membro com o nome especificado" },
       { "1075",  "Erro: J\u00e1 existe Regi\u00e3o de Cubo com o nome especificado" },
       { "1076",  "Erro: Os objetos comparados n\u00e3o s\u00e3o iguais" },
       { "1077",  "Erro: IAPIterator.getCount() n\u00e3o \u00e9 o mesmo do n\u00famero de elementos na coleta" },
       { "1078",  "Erro: MemberRefence requer uma dimens\u00e3o para localizar o n\u00famero referenciado" },
       { "1079",  "Erro: Membro especificado por MemberRefence n\u00e3o p\u00f4de ser localizado" },
       { "1080",  "Erro: Nome de arquivo n\u00e3o deve estar em branco para a sele\u00e7\u00e3o de membros persistida" },
       { "1081",  "Erro: Nome de arquivo n\u00e3o deve estar em branco para regi\u00e3o de cubo persistida" },
       { "1082",  "Erro: Erro ao carregar metadados de classe" },
       { "1083",  "Erro: Erro ao inserir, atualizar ou excluir objeto" },
       { "1084",  "Erro: Fechando Exibi\u00e7\u00e3o de Cubo" },
       { "1085",  "Erro: Erro ao criar objeto" },
       { "1086",  "Erro: Erro ao obter f\u00e1brica de classe" },
       { "1087",  "Erro: A consulta excede o tamanho m\u00e1ximo de 64K" },
       { "1090",  "Erro: HssQryCubeView::getDataCell(): tamanho incorreto de matriz coordenada" },
       { "1092",  "Erro: HssQryCubeView::getDataCell(): o cubo n\u00e3o foi configurado para a exibi\u00e7\u00e3o de cubo" },
       { "1093",  "Erro: voc\u00ea precisa chamar transaction.begin() antes de commit() ou abort()" },
       { "1094",  "Erro: voc\u00ea precisa chamar transaction.begin() antes de realizar alguma persist\u00eancia" },
       { "1095",  "Erro: Erro ao Abrir transa\u00e7\u00e3o" },
       { "1096",  "Erro: Erro em GetObject()" },
       { "1097",  "Erro: Erro em SetObjectPropertyValue()" },
       { "1098",  "Erro: Erro ao Fechar transa\u00e7\u00e3o" },
       { "1100",  "Erro: A transa\u00e7\u00e3o iniciou" },
       { "1101",  "Erro: \u00c9 preciso abrir a transa\u00e7\u00e3o primeiro" },
       { "1102",  "Erro: Pai deve conter um nome para criar filho." },
       { "1103",  "Erro: Deve ter primeiro um nome" },
       { "1104",  "Erro: Tipo de classe inv\u00e1lido" },
       { "1105",  "Erro: Nome de associa\u00e7\u00e3o de componente de classe inv\u00e1lido" },
       { "1106",  "Erro: Nome de propriedade de componente de classe inv\u00e1lido" },
       { "1107",  "Erro: Nome de a\u00e7\u00e3o de componente de classe inv\u00e1lido" },
       { "1108",  "Erro: Nome de fun\u00e7\u00e3o de componente de classe inv\u00e1lido" },
       { "1109",  "Erro: Valor de propriedade inv\u00e1lido" },
       { "1110",  "Erro: Valor de propriedade ileg\u00edvel" },
       { "1111",  "Erro: Valor de propriedade n\u00e3o grav\u00e1vel" },
       { "1112",  "Erro: Tipo de par\u00e2metro inv\u00e1lido" },
       { "1113",  "Erro: O objeto n\u00e3o est\u00e1 associado a este objeto composto" },
       { "1114",  "Erro: O objeto j\u00e1 existe" },
       { "1115",  "Erro: N\u00e3o \u00e9 poss\u00edvel atualizar filhos durante o processamento de uma transa\u00e7\u00e3o" },
       { "1201",  "Erro: N\u00e3o \u00e9 poss\u00edvel reconectar conex\u00e3o em pool" },
       { "1203",  "Erro: Estouro de pool de conex\u00f5es" },
       { "1210",  "Erro: Obrigado por avaliar o Hyperion Application Builder. Sua c\u00f3pia de avalia\u00e7\u00e3o expirou. Entre em contato com o representante de vendas da Hyperion para aproveitar a efici\u00eancia e os benef\u00edcios de produtividade do Application Builder para seu aplicativo de an\u00e1lise de neg\u00f3cios personalizada." },
       { "1211",  "Erro: Voc\u00ea excedeu o m\u00e1ximo de conex\u00f5es simult\u00e2neas licenciadas. Entre em contato com a Oracle e/ou respectivas afiliadas para adquirir mais conex\u00f5es" },
       { "1212",  "Erro: Erro com a licen\u00e7a. Verifique se HABADM.lic cont\u00e9m uma licen\u00e7a v\u00e1lida" },
       { "1213",  "Erro: Erro ao carregar o arquivo de licen\u00e7a" },
       { "1230",  "Erro: URL inv\u00e1lido especificado; parte {0} inv\u00e1lida {1}.  Sintaxe: adm:[thin|native]:<driver>:<server>:<application>" },
       { "1231",  "protocolo (adm)" },
       { "1232",  "subprotocolo thin ou nativo)" },
       { "1233",  "driver" },
       { "1234",  "servidor" },
       { "1235",  "aplicativo" },
       { "1236",  "(n\u00e3o definido)" },
       { "1237",  "Servidor RMI" },
       /* end of internal error numbers */

       { "1120",  "Erro: Erro em GetObjectPropertyValues()" },
       { "1121",  "Erro: Erro em CloseObjectQueryCursor()" },
       { "1139",  "Erro: Erro ao abrir transa\u00e7\u00e3o" },
       { "1140",  "Erro: Erro ao criar novo objeto {0}" },
       { "1141",  "Erro: Erro ao excluir objeto" },
       { "1142",  "Erro: Erro na a\u00e7\u00e3o SetObjectPropertyValue" },
       { "1143",  "Erro: Erro ao executar a\u00e7\u00e3o" },
       { "1144",  "Erro: Erro ao obter  objeto" },
       { "1145",  "Erro: Erro ao alterar posi\u00e7\u00e3o do objeto" },
       { "1146",  "Erro: Erro ao configurar valor de associa\u00e7\u00e3o do objeto" },
       { "1147",  "Erro: Erro ao liberar objeto" },
       { "1150",  "Erro: Erro ao carregar usu\u00e1rios" },
       { "1151",  "Erro: Erro ao carregar envolt\u00f3rios de aplicativos" },
       { "1152",  "Erro: Erro ao carregar grupos" },
       { "1180",  "Erro: express\u00e3o de sele\u00e7\u00e3o de membros \u00e9 NULL" },
       { "1099",  "Erro: N\u00famero de vers\u00e3o inv\u00e1lido" },

       /* Operators */
       { "OperatorAnd", " AND " },
       { "OperatorOr", " OR " },
       { "OperatorNot", "NOT " },
       { "OperatorList", ", " },
       { "Inclusive", "Inclusivo" },

       { "4000",  "Erro: Par\u00e2metros de conex\u00e3o EES ausentes" },
       { "4001",  "Erro: Par\u00e2metro de conex\u00e3o EES repetido" },
       { "4002",  "Erro: Par\u00e2metro de conex\u00e3o EES inv\u00e1lido" },
       { "4003",  "Erro: Nome de aplicativo inv\u00e1lido:" },
       { "4004",  "Erro: Sess\u00e3o n\u00e3o conectada." },
       { "4005",  "Erro: Caminho de objeto inv\u00e1lido." },
       { "4006",  "Erro: Erro interno Ralnetia JAPI: " },
       { "4007",  "Erro: Abrindo cubo: " },
       { "4008",  "Erro: Abrindo Exibi\u00e7\u00e3o de Cubo" },

       { "5000",  "Erro: Consulta de dados XML n\u00e3o cont\u00e9m eixo" },
       { "5001",  "Erro: Consulta de dados XML, segmentos sem suporte no eixo slicer" },
       { "5002",  "Erro: Consulta de dados XML, tipo de eixo inv\u00e1lido" },
       { "5003",  "Erro: Consulta de dados XML, operador sem suporte na Consulta de membro" },
       { "5005",  "Erro: Consulta de dados XML, membro n\u00e3o localizado" },
       { "5006",  "Erro: Consulta de dados XML, tipo de dimens\u00e3o de Atributo sem suporte na fun\u00e7\u00e3o Property" },
       { "5007",  "Erro: Consulta XML, Membro n\u00e3o tem antecessor ou o descendente pertence ao Grupo Nomeado especificado" },
       { "5008",  "Deslocamento fora do intervalo na fun\u00e7\u00e3o RelativeMember" },
       { "5009",  "A fun\u00e7\u00e3o especificada n\u00e3o pode ser usada como uma fun\u00e7\u00e3o aninhada" },
       { "5010",  "A UserMemberList especificada n\u00e3o existe" },
       { "5011",  "O Grupo Nomeado especificado n\u00e3o existe" },
       { "5012",  "Apenas uma propriedade de alias pode ser selecionada em uma Consulta de Membro" },
       { "5013",  "{0} e {1} n\u00e3o est\u00e3o na mesma gera\u00e7\u00e3o" },


       /*Update Data Errors*/
       { "5100", "Erro: Erro de atualiza\u00e7\u00e3o de dados" },
       { "5102", "Erro: N\u00e3o \u00e9 poss\u00edvel reverter a transa\u00e7\u00e3o:" },
       { "5103", "Erro: N\u00e3o \u00e9 poss\u00edvel atualizar o outline do cubo: " },
       { "5104", "Erro: N\u00e3o \u00e9 poss\u00edvel definir valor de propriedade:" },
       { "5105", "Erro: N\u00e3o \u00e9 poss\u00edvel comprometer todos os valores de propriedade: " },
       { "5106", "Erro: N\u00e3o \u00e9 poss\u00edvel detectar objeto: " },
       { "5107", "Erro: N\u00e3o \u00e9 poss\u00edvel obter valor de propriedade: " },
       { "5108", "Erro: Solicita\u00e7\u00e3o inv\u00e1lida para este objeto:" },

       /*Errors for CreateMember*/
       { "5109", "Erro: N\u00e3o \u00e9 poss\u00edvel definir nome para Grupo Nomeado: tipo inv\u00e1lido" },
       { "5110", "Erro: N\u00e3o \u00e9 poss\u00edvel definir nome para N\u00edvel:" },
       { "5111", "Erro: N\u00e3o \u00e9 poss\u00edvel definir nome para Gera\u00e7\u00e3o:" },

       /*Errors for MoveMember*/
       { "5112", "Erro: N\u00e3o \u00e9 poss\u00edvel mover membro:" },
       { "5113", "Erro: N\u00e3o \u00e9 poss\u00edvel mover membro, tipo de posi\u00e7\u00e3o inv\u00e1lido:" },

       /*Errors for SetProperty*/
       { "5114", "Erro: N\u00e3o \u00e9 poss\u00edvel definir valor de propriedade: tipo inv\u00e1lido" },

       /* Drill through errors */
       { "5300",  "Erro: Op\u00e7\u00e3o de zoom inv\u00e1lida" },
       { "5301",  "Erro: Conjunto de resultado de consulta de dados vazio" },

       /* Admin Service requests */
       { "5500",  "Erro: A a\u00e7\u00e3o ImportData precisa de 4 par\u00e2metros, voc\u00ea passou " },
       { "5501",  "Erro: A a\u00e7\u00e3o NeedToChangePassword precisa de 2 par\u00e2metros, voc\u00ea passou " },
       { "5502",  "Erro: A a\u00e7\u00e3o ChangePassword precisa de 3 par\u00e2metros, voc\u00ea passou " },
       { "5503",  "Erro: A a\u00e7\u00e3o SetPassword precisa de 2 par\u00e2metros, voc\u00ea passou " },
       { "5504",  "Erro: A a\u00e7\u00e3o ValidateUser precisa de 2 par\u00e2metros, voc\u00ea passou " },
       { "5505",  "Erro: A a\u00e7\u00e3o Export precisa de pelo menos 1 e no m\u00e1ximo 3 par\u00e2metros, voc\u00ea passou" },
       { "5506",  "Erro: A a\u00e7\u00e3o Report precisa de pelo menos 1 e no m\u00e1ximo 2 par\u00e2metros, voc\u00ea passou" },
       { "5507",  "Erro: A a\u00e7\u00e3o BeginReport precisa de pelo menos 1 par\u00e2metro, voc\u00ea passou" },
       { "5508",  "Erro: A a\u00e7\u00e3o SendString precisa de 1 par\u00e2metro, voc\u00ea passou " },
       { "5509",  "Erro: A a\u00e7\u00e3o BeginDataLoad precisa de no m\u00e1ximo 3 par\u00e2metros, voc\u00ea passou" },
       { "5510",  "Erro: A a\u00e7\u00e3o LoadData precisa de 1 par\u00e2metro, voc\u00ea passou " },
       { "5511",  "Erro: A a\u00e7\u00e3o UpdateDataFromLocalFile precisa de 1 par\u00e2metro, voc\u00ea passou " },
       { "5512",  "Erro: A a\u00e7\u00e3o Calc Action precisa de pelo menos 1 e no m\u00e1ximo 2 par\u00e2metros, voc\u00ea passou" },
       { "5513",  "Erro: A a\u00e7\u00e3o QueryMembers precisa de 1 par\u00e2metro, voc\u00ea passou " },
       { "5514",  "Erro: ID de propriedade desconhecido" },
       { "5515",  "Erro: A a\u00e7\u00e3o KillRequest precisa de 1 par\u00e2metro, voc\u00ea passou " },
       { "7101",  "Erro: Falha ao obter propriedade de membro" },
       { "7102",  "Erro: A a\u00e7\u00e3o ImportAliasTable precisa de 3 par\u00e2metros, voc\u00ea passou " },
       { "7103",  "Erro: A a\u00e7\u00e3o ExportAliasTable precisa de 2 par\u00e2metros, voc\u00ea passou " },
       { "7104",  "Erro: N\u00e3o \u00e9 poss\u00edvel gravar o arquivo na A\u00e7\u00e3o ExportAliasTable" },
       { "7105",  "Erro: A a\u00e7\u00e3o CopyAliasTable precisa de 3 par\u00e2metros, voc\u00ea passou " },

       /* Function Descriptions */
       { "F_DTSDesc", "Fun\u00e7\u00e3o S\u00e9ries Temporais Din\u00e2micas" },
       { "F_DTSFormat", "{0} a partir de {1}" },

       { "AP_CSSTokenDesc", "Token CSS" },
       { "A_RestoreCSSTokenDesc", "Restaurar Token CSS" },

       { "F_TopDesc", "Exibir os n maiores valores de uma coluna de dados" },
       { "F_TopFormat", "Os {1} maiores valores da coluna de dados {3}" },

       { "F_BottomDesc", "Exibir os n menores valores de uma coluna de dados" },
       { "F_BottomFormat", "Os {1} menores valores da coluna de dados {3}" },

       { "F_SuppressMissingDesc", "Suprimir todas as linhas nas quais todas as c\u00e9lulas de dados estejam ausentes" },
       { "F_SuppressMissingFormat", "Suprimir linhas ausentes" },

       { "F_SuppressZeroDesc", "Suprimir todas as linhas nas quais todas as c\u00e9lulas de dados sejam zero" },
       { "F_SuppressZeroFormat", "Suprimir linhas zero" },

       { "F_SuppressEmptyDesc", "" },
       { "F_SuppressEmptyFormat", "" },

       { "F_SparseDesc", "Ative o m\u00e9todo de extra\u00e7\u00e3o de dados esparsos, que otimiza o desempenho quando uma grande propor\u00e7\u00e3o dos dados reportados est\u00e1 #MISSING" },
       { "F_SparseFormat", "Relat\u00f3rio esparso" },

       { "F_AsymDesc", "Ativar assimetria de coluna" },
       { "F_AsymFormat", "Relat\u00f3rio assim\u00e9trico" },

       { "F_DataPropertyDesc", "Especifique as condi\u00e7\u00f5es que devem ser satisfeitas pela coluna antes que ela se torne parte de um conjunto de resultados. " },
       { "F_DataPropertyFormat", "dados em que {2} de {1} {5} {4} de {3}" },

       { "F_SuppressSharedMembersDesc", "Suprima a exibi\u00e7\u00e3o de membros compartilhados duplicados quando voc\u00ea utilizar gera\u00e7\u00e3o ou nomes de n\u00edvel para extrair dados para seu relat\u00f3rio" },
       { "F_SuppressSharedMembersFormat", "Suprimir membros compartilhados" },

       { "F_TopMostDesc", "Exibir os n maiores valores de uma coluna de dados, agrupados pela dimens\u00e3o especificada (opcional)" },
       { "F_TopMostFormat", "Os {1} maiores valores da coluna de dados {2}, agrupados por {3} " },

       { "F_BottomMostDesc", "Exibir os n menores valores de uma coluna de dados, agrupados pela dimens\u00e3o especificada (opcional)" },
       { "F_BottomMostFormat", "Os {1} menores valores de uma coluna de dados {2}, agrupados por {3}" },

       { "F_HybridAnalysisOnDesc", "Ativar An\u00e1lise H\u00edbrida" },
       { "F_HybridAnalysisOnFormat", "HybridAnalysisOn()" },
       { "F_HybridAnalysisOffDesc", "Desativar An\u00e1lise H\u00edbrida" },
       { "F_HybridAnalysisOffFormat", "HybridAnalysisOff()" },

       /* Action Descriptions */
       { "A_LoadDataDesc", "Carregar dados de um arquivo" },

       { "AP_LoadDataFileNameDesc", "Nome do arquivo de dados" },

       { "A_ClearDataDesc", "Limpar todos os dados do cubo atual" },

       { "A_SetCurrentAliasTableDesc", "Definir tabela de alias atual" },

       { "AP_AliasTableNameDesc", "Nome da tabela de alias" },

       { "A_GetCurrentAliasTableDesc", "Obter tabela de alias atual" },

       { "A_GetProcessStateDesc", "Obter o status da opera\u00e7\u00e3o" },

       { "A_GetCurrentDTSDesc", "Obter DTS atual" },

       { "A_ImportDataWithRulesDesc", "Importar dados de um arquivo com regras" },

       { "AP_DataFileNameDesc", "Nome do arquivo de dados" },

       { "AP_RulesFileNameDesc", "Nome do arquivo de regras" },

       { "AP_IsLocalDataFileDesc", "\u00c9 um arquivo local ou n\u00e3o" },

       { "AP_IsLocalRulesFileDesc", "\u00c9 um arquivo local ou n\u00e3o." },

       { "AP_AbortOnErrorDesc", "Anular no erro ou n\u00e3o" },

       { "A_UpdateDataFromLocalFileDesc", "Atualizar dados a partir de arquivo local" },

       { "AP_LocalFileNameDesc", "Nome do arquivo local" },

       { "A_ExportDesc", "Exporta um banco de dados para um arquivo ASCII" },

       { "AP_PathNameDesc", "Caminho completo do arquivo" },

       { "AP_OptionsDesc", "Escolher em Todos os Dados(1) / N\u00edvel 0(2) /Dados de entrada(3)" },

       { "AP_ColumnFormatDesc", "Se voc\u00ea desejar exportar no formato da coluna. O padr\u00e3o \u00e9 falso." },

       { "A_ReportDesc", "Envia uma especifica\u00e7\u00e3o de relat\u00f3rio para o banco de dados ativo como uma \u00fanica string" },

       { "AP_ReportSpecDesc", "A especifica\u00e7\u00e3o de relat\u00f3rio, como uma uma \u00fanica string (deve ter menos de 64 kbytes)" },

       { "AP_OutputDataDesc", "Controla a sa\u00edda de dados. Se TRUE, os dados s\u00e3o gerados no servidor. Se False, nenhum dado \u00e9 gerado. O padr\u00e3o \u00e9 true.  " },

       { "A_BeginReportDesc", "Esta \u00e9 a chamada antes de chamar o SendReport" },

       { "AP_OutputDataDesc", "Controla a sa\u00edda de dados. Se TRUE, os dados s\u00e3o gerados no servidor. Se False, nenhum dado \u00e9 gerado. O padr\u00e3o \u00e9 true.  " },

       { "A_EndReportDesc", "Marca o fim de uma especifica\u00e7\u00e3o de relat\u00f3rio que est\u00e1 sendo enviada para o banco de dados ativo" },

       { "A_SendStringDesc", "Envia uma string (como uma especif. de relat., dados ...) para o cubo ativo. O BeginReport ou o BeginDataload deve ser chamado antes disso." },

       { "AP_StringDesc", "Uma string de menos de 64 Kbytes" },

       { "A_BeginDataloadDesc", "Come\u00e7ar a carregar dados" },

       { "AP_StoreDataDesc", "Controla o armazenamento de dados. Se TRUE, os dados s\u00e3o armazenados no servidor; se FALSE, nenhum dado \u00e9 armazenado. O padr\u00e3o \u00e9 true." },

       { "AP_UnlockDesc", "Controla o desbloqueio de blocos de dados. Se TRUE, todos os blocos relevantes bloqueados s\u00e3o desbloqueados (depois que os dados s\u00e3o armazenados, se necess\u00e1rio). Se FALSE, nenhum bloco \u00e9 desbloqueado." },
       { "AP_AbortOnErrorDesc", "Se TRUE, o carregamento de dados p\u00e1ra no primeiro erro. Do contr\u00e1rio, o carregamento de dados continua." },

       { "A_EndDataloadDesc", "Marca o final de uma especifica\u00e7\u00e3o de atualiza\u00e7\u00e3o que est\u00e1 sendo feita no banco de dados ativo" },

       { "A_CalcDesc", "Enviar o script de c\u00e1lculo para o cubo ativo e, opcionalmente, para execut\u00e1-lo." },

       { "AP_CalcScriptDesc", "Script de c\u00e1lculo" },

       { "AP_CalculateDesc", "Controla o c\u00e1lculo do script de c\u00e1lculo. Se TRUE, o script de c\u00e1lculo \u00e9 executado. O padr\u00e3o \u00e9 true." },

       { "A_ReportExDesc", "Envia uma especifica\u00e7\u00e3o de relat\u00f3rio para o banco de dados ativo como uma string \u00fanica; voc\u00ea deve chamar o GetReportResult para obter o resultado de volta" },

       { "AP_ReportSpecDesc", "A especifica\u00e7\u00e3o de relat\u00f3rio, como uma uma \u00fanica string (deve ter menos de 64 kbytes)" },

       { "AP_OutputDataDesc", "Controla a sa\u00edda de dados. Se TRUE, os dados s\u00e3o gerados no servidor. Se False, nenhum dado \u00e9 gerado. O padr\u00e3o \u00e9 true.  " },

       { "A_GetReportResultDesc", "Obter o resultado do relat\u00f3rio. O resultado da string retornada ter\u00e1 menos de 64 Kbytes de extens\u00e3o. Voc\u00ea deve cham\u00e1-lo at\u00e9 que ele retorne null" },

       { "A_GetDimensionNameDesc", "Obter o Nome de Dimens\u00e3o de um membro. Retorna o nome de dimens\u00e3o do membro, caso localizado. Do contr\u00e1rio, null" },

       { "A_FindMemberDesc", "EssOtlFindMember()" },

       { "AP_MemberNameDesc", "nome do membro" },

       { "A_AddMemberDesc", "EssOtlAddMember()" },

       { "AP_MemberInfoDesc", "Estrutura MEMBERINFO" },

       { "AP_ParentHandleDesc", "identificador pai" },

       { "AP_SiblingHandleDesc", "identificador irm\u00e3o anterior" },

       { "A_AddMemberAsLastChildDesc", "Adicionar membro como o \u00faltimo filho" },

       { "AP_MemberInfoDesc", "Estrutura MEMBERINFO" },

       { "AP_ParentHandleDesc", "identificador pai" },

       { "A_DeleteMemberDesc", "EssOtlDeleteMember()" },

       { "AP_MemberHandleDesc", "Identificador de membro" },

       { "A_MoveMemberDesc", "EssOtlMoveMember()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_ParentHandleDesc", "identificador pai" },

       { "AP_SiblingHandleDesc", "identificador irm\u00e3o anterior" },

       { "A_RenameMemberDesc", "EssOtlRenameMember()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_MemberNameDesc", "novo Nome de membro" },

       { "A_SetMemberInfoDesc", "EssOtlSetMemberInfo()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_MemberInfoDesc", "Estrutura MEMBERINFO" },

       { "A_AddDimensionDesc", "EssAddDimension()" },

       { "AP_MemberInfoDesc", "Estrutura MEMBERINFO" },

       { "AP_SiblingHandleDesc", "identificador irm\u00e3o anterior" },

       { "A_AddLastDimensionDesc", "Adicionar dimens\u00e3o como a \u00faltima" },

       { "AP_MemberInfoDesc", "Estrutura MEMBERINFO" },

       { "A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_AttMbrHandleDesc", "identificador de membro de atributo" },

       { "A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_AttMbrHandleDesc", "identificador de membro de atributo" },

       { "A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_AttMbrHandleDesc", "identificador de membro de atributo" },

       { "A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_AttMbrHandleDesc", "identificador de membro de atributo" },

       { "A_SetFormulaDesc", "EssOtlSetMemberFormula()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_FormulaDesc", "F\u00f3rmula de Membro" },

       { "A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "A_DeleteUDADesc", "EssOtlDeleteUserAttribute()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "A_SetUDADesc", "EssOtlSetUserAttribute()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_UDADesc", "UDA" },

       { "A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_AliasTableDesc", "tabela de alias" },

       { "A_SetAliasDesc", "EssOtlSetMemberAlias()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "AP_AliasDesc", "alias" },

       { "AP_AliasTableDesc", "tabela de alias" },

       { "A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },

       { "AP_MemberHandleDesc", "identificador de dimens\u00e3o" },

       { "A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },

       { "AP_MemberHandleDesc", "identificador de dimens\u00e3o" },

       { "AP_UniqueDesc", "exclusivo ou n\u00e3o" },

       { "A_SetOriMbrDesc", "OtlSetOriginalMember()" },

       { "AP_MemberHandleDesc", "identificador de dimens\u00e3o" },

       { "AP_MemberNameDesc", "Nome do membro original" },

       { "A_GetOriMbrDesc", "OtlGetOriginalMember()" },

       { "AP_MemberHandleDesc", "identificador de dimens\u00e3o" },

       { "A_GetUniqueNameDesc", "OtlGetMemberUniqueName()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "A_FindChildDesc", "Localizar o identificador de filho pelo respectivo nome sob o pai" },

       { "AP_ParentHandleDesc", "identificador pai" },

       { "AP_MemberNameDesc", "nome de filho" },

       { "A_GetNameDesc", "Obter nome de membro" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "A_GetMemberInfoDesc", "EssOtlGetMemberInfo()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "A_FindAliasDesc", "EssOtlFindAlias()" },

       { "AP_AliasDesc", "alias" },

       { "AP_AliasTableDesc", "tabela de alias" },

       { "A_GetParentDesc", "EssOtlGetParent()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()" },

       { "AP_MemberHandleDesc", "identificador de membro" },

       { "P_AliasOrIDDesc", "ALT | MBR | BOTH" },

       { "A_QueryMembersDesc", "Executar EssQueryDatabaseMembers" },

       { "AP_QueryScriptDesc", "Script de consulta" },

       /* Function Descriptions */
       { "F_ChildrenDesc", "Os membros um n\u00edvel abaixo do pai especificado" },
       { "F_ChildrenFormat", "Filhos de {1}{3, choice, 0#|1# (Inclusivo)}" },

       { "F_DescendantsDesc", "Os membros em todos os n\u00edveis abaixo do pai especificado" },
       { "F_DescendantsFormat", "Descendentes de {1}{3, choice, 0#|1# (Inclusivo)}" },

       { "F_BottomOfHierarchyDesc", "Os membros do n\u00edvel mais baixo na \u00e1rvore" },
       { "F_BottomOfHierarchyFormat", "Parte inferior da hierarquia {1}" },

       { "F_SiblingsDesc", "Os membros no mesmo n\u00edvel, como o membro especificado com o mesmo pai" },
       { "F_SiblingsFormat", "Irm\u00e3os de {1}{3, choice, 0#|1# (Inclusivo)}" },

       { "F_OnSameLevelAsDesc", "Membros da mesmo dimens\u00e3o e do mesmo n\u00edvel como o membro especificado" },
       { "F_OnSameLevelAsFormat", "Mesmo n\u00edvel que {1}" },

       { "F_OfSameGenerationDesc", "Membros da mesma dimens\u00e3o e gera\u00e7\u00e3o do membro especificado" },
       { "F_OfSameGenerationFormat", "Mesma gera\u00e7\u00e3o do {1}" },

       { "F_ParentDesc", "O membro um n\u00edvel acima do membro especificado na mesma ramifica\u00e7\u00e3o" },
       { "F_ParentFormat", "Pai de {1}{3, choice, 0#|1# (Inclusivo)}" },

       { "F_TopOfHierarchyDesc", "Os membros no n\u00edvel mais alto da \u00e1rvore" },
       { "F_TopOfHierarchyFormat", "Topo da hierarquia {1}" },

       { "F_SystemMemberListDesc", "Os membros na lista de membros especificados definida pelo sistema" },
       { "F_SystemMemberListFormat", "Lista de membros definida pelo sistema {1}" },

       { "F_MatchDesc", "Os membros que correspondem a um padr\u00e3o especificado" },
       { "F_MatchFormat", "Membros que correspondem a {1}" },

       { "F_MatchExDesc", "Os membros que correspondem a um padr\u00e3o especificado" },
       { "F_MatchExFormat", "Membros que correspondem a {1}" },

       { "F_AncestorsDesc", "Os membros em todos os n\u00edveis acima do membro especificado na mesma ramifica\u00e7\u00e3o" },
       { "F_AncestorsFormat", "Antecessores de {1}{3, choice, 0#|1# (Inclusivo)}" },

       { "F_AllMembersDesc", "Os membros da dimens\u00e3o especificada" },
       { "F_AllMembersFormat", "Todos os membros na hierarquia {1}" },

       { "F_MemberDesc", "O membro especificado" },
       { "F_MemberFormat", "{1}" },

       { "F_MemberPropertyDesc", "Os membros com o valor de propriedade especificado" },
       { "F_MemberPropertyFormat", "Membros nos quais {1} {3} {2}" },

       { "F_UserMemberListDesc", "Os membros da lista de membros especificados definida pelo usu\u00e1rio" },
       { "F_UserMemberListFormat", "Lista de membros definida pelo usu\u00e1rio {1}" },

       { "F_RelativeMemberDesc", "Selecionar membro relativo" },
       { "F_RelativeMemberFormat", "Relativo a {1} deslocado por {2}" },

       { "F_SuppressSharedMembersDesc", "Suprima a exibi\u00e7\u00e3o de membros compartilhados duplicados quando voc\u00ea utilizar gera\u00e7\u00e3o ou nomes de n\u00edvel para extrair dados para seu relat\u00f3rio" },
       { "F_SuppressSharedMembersFormat", "Suprimir membros compartilhados" },

       { "F_RangeDesc", "Selecionar um intervalo de membros" },
       { "F_RangeFormat", "Intervalo de {1} at\u00e9 {2}" },

       { "F_SortHierarchyDesc", "Classificar membros na ordem do outline" },
       { "F_SortHierarchyFormat", "Classificar membros na ordem do outline" },

       /* Action Prompts */
       { "A_ExecuteDesc", "Executa script de c\u00e1lculo" },

       { "AP_CalculateDesc", "Controla o c\u00e1lculo do script de c\u00e1lculo. Se TRUE, o script de c\u00e1lculo \u00e9 executado. O padr\u00e3o \u00e9 true." },

       { "A_NeedToChangePasswordDesc", "\u00c9 necess\u00e1rio alterar a senha" },

       { "AP_UserNameDesc", "Nome do usu\u00e1rio" },

       { "AP_PasswordDesc", "Senha" },

       { "A_ChangePasswordDesc", "Alterar senha" },

       { "AP_UserNameDesc", "Nome do usu\u00e1rio" },

       { "AP_OldPasswordDesc", "Senha antiga" },

       { "AP_NewPasswordDesc", "Nova senha" },

       { "A_SetPasswordDesc", "Alterar senha sem senha antiga" },

       { "AP_UserNameDesc", "Nome do usu\u00e1rio" },

       { "AP_NewPasswordDesc", "Nova senha" },

       { "A_ValidateUserDesc", "Validar usu\u00e1rio" },

       { "AP_UserNameDesc", "Nome do usu\u00e1rio" },

       { "AP_PasswordDesc", "Senha" },

       { "A_GetLroContentsDesc", "Obter conte\u00fado Iro" },

       { "A_GetLroContentsToFileDesc", "Obter conte\u00fado lro em um arquivo" },

       { "AP_GetLroContentsFileNameDesc", "Nome do arquivo de destino" },

       /* Common Prompts */
       { "P_MemberDesc", "Selecione um nome de membro para identificar o contexto da rela\u00e7\u00e3o" },
       { "P_HierarchyDesc", "Selecione uma hierarquia" },
       { "P_DimensionDesc", "Selecione uma dimens\u00e3o" },
       { "P_SystemMemberListDesc", "Selecione uma lista de membros definida pelo sistema" },
       { "P_InclusiveDesc", "Selecione incluir o membro especificado" },
       { "P_PropertyTypeDesc", "Especifique um tipo de propriedade, por exemplo, \"color\"" },
       { "P_PropertyValueDesc", "Especifique um valor de propriedade, por exemplo,\"Red\"" },
       { "P_PatternDesc", "Especifique uma string curinga por meio da qual recuperar membros" },
       { "P_UserMemberListDesc", "Selecione uma lista de membros definida por um usu\u00e1rio" },
       { "P_ColumnDesc", "Selecione uma coluna de dados pela qual classificar os resultados" },
       { "P_DescendingDesc", "Selecione verdadeiro para crescente e falso para decrescente" },
       { "P_GroupingDimensionDesc", "Selecione a dimens\u00e3o pela qual agrupar os dados" },
       { "P_RowDesc", "N\u00famero de linhas a serem retornadas" },
       { "P_FilterDesc", "Filtrar string: <column|value> <operator> <column|value> [<AND|OR> <column|value> <operator> <column|value>]..." },
       { "P_PropertyOperatorDesc", "Especifique o operador, por exemplo, \"!=\"" },
       { "P_OffsetDesc", "Especifique o deslocamento, por exemplo, \"-1\"" },
       { "P_RelativeMemberListDesc", "Selecione uma lista de membros definida pelo sistema" },
       { "P_UseFirstDescendantDesc", "Especifique o descendente no n\u00edvel/gera\u00e7\u00e3o especificada utilizado para fazer o c\u00e1lculo na fun\u00e7\u00e3o RelativeMember, true o primeiro, false o \u00faltimo" },
       { "P_TupleOrValueDesc", "Especifique o n\u00famero ou valor da coluna, por exemplo, \"tuple 3\" ou \"8.4\"" },
       { "P_DataPropertyTypeDesc", "Especifique um tipo de propriedade; na maioria dos casos, \u00e9 \"value\"" },
       { "P_GroupingDimensionDesc", "Selecione a dimens\u00e3o pela qual agrupar os dados" },
       { "P_StartMemberDesc", "Selecione o membro inicial da fun\u00e7\u00e3o de intervalo" },
       { "P_EndMemberDesc", "Selecione o membro final da fun\u00e7\u00e3o de intervalo" },

       { "A_GetLoginIDDesc", "Obter ID de Logon" },

       { "A_CreateAliasTableDesc", "Criar tabela de alias" },

       { "AP_AliasTableNameDesc", "Nome da tabela de alias" },

       { "A_DeleteAliasTableDesc", "Excluir tabela de alias" },

       { "AP_AliasTableNameDesc", "Nome da tabela de alias" },

       { "A_GetAliasTablesDesc", "Obter tabela de alias" },

       { "A_ImportAliasTableDesc", "Importar tabela de alias de um arquivo" },

       { "AP_AliasTableNameDesc", "Nome da tabela de alias" },

       { "AP_Alias table file nameDesc", "Nome de arquivo de tabela de alias" },

       { "AP_Is local alias table fileDesc", "\u00c9 um arquivo local ou n\u00e3o" },

       { "A_CopyAliasTableDesc", "Copiar tabela de alias" },

       { "AP_SourceAliasTableNameDesc", "Nome da tabela de alias de origem" },

       { "AP_DestAliasTableNameDesc", "Nome da tabela de alias de destino" },

       { "AP_MergeOrClearDesc", "Mesclar com ou limpar tabela de destino" },

       { "A_ExportAliasTableDesc", "Exporta uma tabela de alias para um arquivo" },

       { "AP_PathNameDesc", "Caminho completo do arquivo" },

       { "AP_AliasTableNameDesc", "Nome da tabela de alias" },

       { "A_SetEISServerNameDesc", "Definir Nome do Servidor de EIS" },

       { "AP_EIS server nameDesc", "Nome do servidor de EIS" },

       { "A_SetDTUserNamePasswordDesc", "Definir nome de usu\u00e1rio/senha DT" },

       { "AP_DTUsernameDesc", "Nome de usu\u00e1rio DT" },

       { "AP_DTPasswordDesc", "Senha de DT" },

       { "A_KillRequestDesc", "Eliminar Solicita\u00e7\u00e3o" },

       { "AP_LoginIDDesc", "ID de Logon" },
    };
}
