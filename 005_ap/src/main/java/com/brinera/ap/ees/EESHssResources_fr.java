package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/**
 * French message bundle. ResourceBundle.getBundle picks it for a French locale because the class
 * name is the base name followed by the "_fr" suffix, so renaming the class or moving its package
 * stops it from being found.
 */
public class EESHssResources_fr extends ListResourceBundle {
	
	/**
	 * Public no-argument constructor, which ResourceBundle.getBundle needs in order to create the
	 * bundle by reflection.
	 */
	public EESHssResources_fr() {
		// Any key not in the table below is looked up in EESHssBaseResources, so this class only
		// needs rows whose French text differs. Setting the parent here gives every instance that
		// fallback, including one built with new rather than through ResourceBundle.getBundle.
		setParent(new EESHssBaseResources());
	}

	/**
	 * Called by ListResourceBundle, not by the message code, when it first needs to resolve a key.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static table itself rather than a copy. ListResourceBundle reads it on the
		// first lookup and serves later lookups from its own map, so the array is read once per
		// bundle instance.
		return contents;
	}

	private static final Object[][] contents = {
		
		// Sequence of error messages
		{"420", "D\u00e9passer le nombre max. de lignes {0}"}, // Exceed Max Row Count {0}
		{"1000", "Erreur : Impossible de cr\u00e9er une session"}, // Unable to create session
		{"1001", "Erreur : La session existe d\u00e9j\u00e0."}, // Session is already connected
		{"1003", "Erreur : La cr\u00e9ation de la connexion a \u00e9chou\u00e9."}, // create connection failed
		{"1004", "Erreur : L'indicateur de session n'est pas valide."}, // Session handle is not valid
		{"1005", "Erreur : La fermeture de la session a \u00e9chou\u00e9."}, // close session failed
		{"1006", "Erreur : La destruction de la session a \u00e9chou\u00e9."}, // free session failed
		{"1007", "Erreur : La fermeture de l'op\u00e9ration a \u00e9chou\u00e9."}, // close operation failed
		{"1008", "Erreur : La s\u00e9lection de membres a \u00e9chou\u00e9."}, // select members failed
		{"1009", "Erreur : L'ouverture d'outline a \u00e9chou\u00e9."}, // open outline failed
		{"1010", "Erreur : La fermeture de membres s\u00e9lectionn\u00e9s a \u00e9chou\u00e9."}, // free selected members failed
		{"1011", "Erreur : HssAdm::openConnection : Connexion non ouverte"}, // HssAdm::openConnection()
		{"1012", "Erreur : getDimensions() non disponible dans HssAdm"}, // getDimensions() not available on HssAdm
		{"1013", "Grave : L'objet n'a pas d'enfants de ce type."}, // Object doesn't have children of that type
		{"1014", "Erreur : MemberSelection requiert une dimension associ\u00e9e."}, // Member selection requires an associated dimension
		{"1015", "Erreur : Une requ\u00eate n'a pas \u00e9t\u00e9 sp\u00e9cifi\u00e9e."}, // A query has not been specified
		{"1016", "Erreur : Impossible de changer une requ\u00eate qui a \u00e9t\u00e9 ex\u00e9cut\u00e9e"}, // Cannot change a query that has been executed
		{"1017", "Erreur : Un cube doit \u00eatre ajout\u00e9 \u00e0 CubeView avant cette op\u00e9ration."}, // A cube must be added to CubeView before this operation
		{"1018", "Erreur : PerformOperation a \u00e9chou\u00e9."}, // perform operation failed
		{"1019", "Grave : createChild ne peut pas cr\u00e9er d'instance de l'objet requis."}, // createChild cannot create an instance of the required object
		{"1020", "Erreur : Impossible d'ajouter deux bords ayant le m\u00eame type de bord"}, // Cannot add two edges with the same edge type
		{"1021", "Erreur : Trop de bords ajout\u00e9s \u00e0 la vue de cube"}, // Too many edges added to cube view
		{"1022", "Erreur : La m\u00e9thode n'est pas prise en charge."}, // Method is not supported
		{"1023", "Erreur : Le crit\u00e8re du cube ne prend en charge qu'une partie du crit\u00e8re \u00e0 la fois."}, // Cube criteria supports only partial criteria at this time
		{"1025", "Erreur : Fonction inconnue non prise en charge par MemberSelection"}, // Unknown function not supported by MemberSelection
		{"1026", "Erreur : getDataCellsViaCoordinates() : la liste des coordonn\u00e9es est insuffisante."}, // getDataCellsViaCoordinates: coordinatesList is insufficient
		{"1027", "Erreur : getDataCellsViaCoordinates() : erreur lors de l'obtention des donn\u00e9es"}, // getDataCellsViaCoordinates: error getting data
		{"1028", "Erreur : Le membre n'appartient pas au jeu de dimensions de MemberSelection."}, // Member does not belong to MemberSelection's set of dimensions.
		{"1029", "Erreur : Les s\u00e9lections pour toutes les dimensions doivent \u00eatre incluses dans la requ\u00eate."}, // Selections for all dimensions must be included in query
		{"1030", "Erreur : Les s\u00e9lections de membres pour les couches de dimensions de tranche ne peuvent pas s\u00e9lectionner plus d'un membre unique."}, // Member selections for slice dimension layers cannot select more than one member at a time
		{"1031", "Erreur : L'objet n'est pas un enfant de cet objet composite."}, // Object is not a child of this composite object
		{"1032", "Grave : isInstanceOf n'est pas disponible, utilisez l'op\u00e9rateur Java instanceOf \u00e0 la place."}, // isInstanceOf is not available, use Java instanceOf operator instead
		{"1033", "Erreur : Erreur lors du chargement de la ou des variable(s) de substitution"}, // Error loading substitution variable(s)
		{"1034", "Erreur : Erreur lors du chargement de cubes"}, // Error loading cubes
		{"1035", "Erreur : Erreur lors du chargement de dimensions"}, // Error loading dimensions
		{"1036", "Erreur : Erreur lors du chargement de hi\u00e9rarchies"}, // Error loading hierarchies
		{"1037", "Erreur : Erreur lors du chargement de groupes nomm\u00e9s"}, // Error loading named sets
		{"1038", "Erreur : Erreur lors du chargement de fonctions et de param\u00e8tres"}, // Error loading functions and parameters
		{"1039", "Erreur : Erreur lors de l'ex\u00e9cution du rapport"}, // Error executing report
		{"1040", "Erreur : D\u00e9finition du niveau du message"}, // Setting Message Level
		{"1041", "Erreur : Erreur lors de la connexion au serveur distant :"}, // Error connecting to remote server
		{"1042", "Grave : Erreur lors de l'appel d'une m\u00e9thode \u00e0 distance :"}, // Fatal: Error invoking remote method
		{"1043", "Erreur : Document XML non valide d\u00e9fini sur cet objet"}, // Invalid XML document set on this object
		{"1044", "Erreur : Le document XML ne suit pas la structure des expressions ADM."}, // The XML document does not follow the ADM expression framework
		{"1045", "Erreur : Le document XML ne contient pas d'op\u00e9ration MemberQuery."}, // MemberQuery operation is not specified in the XML document
		{"1046", "Erreur : Erreur de syntaxe XML : type de param\u00e8tre de fonction non valide"}, // XML syntax error: Invalid function parameter type
		{"1047", "Erreur : Erreur de syntaxe ALE"}, // ALE syntax error
		{"1048", "Erreur : Erreurs lors de la validation du document XML"}, // Errors while validating XML document
		{"1049", "Erreur : Erreur de syntaxe XML : noeud inattendu ou manquant"}, // XML syntax error: Unexpected or missing node
		{"1050", "Erreur : Erreur de syntaxe XML : op\u00e9rateur binaire non pris en charge"}, // XML syntax error: Unsupported binary operator
		{"1051", "Erreur : Vue de cube : Le bord ne contient pas de segments."}, // Cube view: Edge does not contain any segment layers
		{"1052", "Erreur : Vue de cube : Bord : Les segments ne contiennent pas le m\u00eame nombre de couches."}, // Cube view: Edge: Segment layers do not contain the same number of layers
		{"1053", "Erreur : Vue de cube : Bord : Les couches de segment doivent indiquer la m\u00eame dimension."}, // Cube view: Edge: Segment layers must indicate the same dimension
		{"1054", "Erreur : Expression non valide, la fonction a un param\u00e8tre ayant un type de donn\u00e9es non pris en charge."}, // Invalid expression - function has a parameter of an unsupported data type
		{"1055", "Erreur : Expression non valide, type d'op\u00e9rateur non pris en charge"}, // Invalid expression - unsupported operator type
		{"1056", "Erreur : Expression non valide, l'op\u00e9rateur binaire requiert deux noeuds enfant."}, // Invalid expression - binary operator requires two child nodes
		{"1057", "Erreur : Expression non valide, l'op\u00e9rateur de liste requiert au moins un noeud enfant."}, // Invalid expression - list operator requires at least one child node
		{"1058", "Erreur : Expression non valide, les noeuds doivent avoir FunctionInstance ou un op\u00e9rateur d\u00e9finis."}, // Invalid expression - nodes must have FunctionInstance or operator set
		{"1059", "Erreur : Erreur lors du chargement des s\u00e9lections de membres"}, // Error loading member selections
		{"1060", "Erreur : Erreur lors de l'acc\u00e8s du contenu de la s\u00e9lection de membres"}, // Error getting member selection content
		{"1061", "Erreur : Erreur lors de l'enregistrement de la s\u00e9lection de membres"}, // Error saving member selection
		{"1062", "Erreur : Erreur lors de la suppression de la s\u00e9lection de membres"}, // Error deleting member selection
		{"1063", "Erreur : Erreur lors du verrouillage/d\u00e9verrouillage de la s\u00e9lection de membres"}, // Error locking/unlocking member selection
		{"1064", "Erreur : Erreur lors de la tentative d'enregistrement sans changer la requ\u00eate"}, // Error attempting to save without changing the query
		{"1065", "Erreur : La requ\u00eate existe d\u00e9j\u00e0."}, // Query already exists
		{"1066", "Erreur : La s\u00e9lection de membres est d\u00e9j\u00e0 verrouill\u00e9e."}, // Member selection is already locked
		{"1067", "Erreur : Erreur lors du chargement de la r\u00e9gion du cube"}, // Error loading cube region
		{"1068", "Erreur : Erreur lors de l'acc\u00e8s au contenu de la r\u00e9gion du cube"}, // Error getting cube region content
		{"1069", "Erreur : Erreur lors de l'enregistrement de la r\u00e9gion du cube"}, // Error saving cube region
		{"1070", "Erreur : Erreur lors de la suppression de la r\u00e9gion du cube"}, // Error deleting cube region
		{"1071", "Erreur : Erreur lors du verrouillage/d\u00e9verrouillage de la r\u00e9gion du cube"}, // Error locking/unlocking cube region
		{"1072", "Erreur : Erreur lors du chargement des propri\u00e9t\u00e9s de dimension"}, // Error loading dimension properties
		{"1073", "Erreur : Index de valeur de propri\u00e9t\u00e9 hors limites"}, // Property value index out of bounds
		{"1074", "Erreur : Une s\u00e9lection de membre portant le nom sp\u00e9cifi\u00e9 existe d\u00e9j\u00e0."}, // Member selection with given name already exists
		{"1075", "Erreur : La r\u00e9gion du cube portant le nom sp\u00e9cifi\u00e9 existe d\u00e9j\u00e0."}, // Cube Region with given name already exists
		{"1076", "Erreur : Les objets compar\u00e9s ne sont pas les m\u00eames."}, // Objects being compared are not the same
		{"1077", "Erreur : IAPIterator.getCount() n'est pas identique au nombre d'\u00e9l\u00e9ments de la collection."}, // IAPIterator.getCount not the same as number of items in collection
		{"1078", "Erreur : MemberRefence requiert une dimension pour trouver le membre r\u00e9f\u00e9renc\u00e9."}, // MemberRefence requires a dimension to find referenced member
		{"1079", "Erreur : Le membre sp\u00e9cifi\u00e9 par MemberRefence est introuvable."}, // Member specified by MemberRefence was not found
		{"1080", "Erreur : Le nom de fichier ne doit pas \u00eatre vide pour la s\u00e9lection du membre voulue."}, // Filename must be non-null for Member Selection want
		{"1081", "Erreur : Le nom de fichier ne doit pas \u00eatre vide pour la r\u00e9gion du cube voulue."}, // Filename must be non-null for Cube Region want
		{"1082", "Erreur : Erreur lors du chargement des m\u00e9tadonn\u00e9es de la classe"}, // Error loading class metadata info
		{"1083", "Erreur : Erreur lors de l'insertion, de la mise \u00e0 jour ou de la suppression d'un objet"}, // Error while inserting, updating or deleting an object
		{"1084", "Erreur : Fermeture de la vue de cube"}, // Closing Cube View
		{"1085", "Erreur : Erreur au cours de la cr\u00e9ation de l'objet"}, // Error while creating object
		{"1086", "Erreur : Erreur lors de l'extraction de l'usine de classe"}, // Error while retrieving the class factory
		{"1087", "Erreur : Cette requ\u00eate d\u00e9passe la taille maximale de 64\u00a0Ko."}, // This request exceeds the maximum of 64K bytes
		{"1090", "Erreur : HssQryCubeView::getDataCell() : Taille du tableau de coordonn\u00e9es incorrecte"}, // HssQryCubeView::getDataCell: The size of the coordinates array is not correct
		{"1092", "Erreur : HssQryCubeView::getDataCell() : Aucun cube d\u00e9fini pour la vue de cube"}, // HssQryCubeView::getDataCell: No cube defined for this CubeView
		{"1093", "Erreur : Vous devez appeler begin() avant commit() ou abort()."}, // You must call begin() before invoking commit() or abort().
		{"1094", "Erreur : Vous devez appeler begin() avant d'appliquer la persistance."}, // You must call begin() before applying persistence.
		{"1095", "Erreur : Erreur d'ouverture de la transaction"}, // Error opening the transaction
		{"1096", "Erreur : Erreur dans GetObject()"}, // Error in GetObject()
		{"1097", "Erreur : Erreur dans SetObjectPropertyValue()"}, // Error in SetObjectPropertyValue()
		{"1098", "Erreur : Erreur de fermeture de la transaction"}, // Error closing the transaction
		{"1100", "Erreur : La transaction a commenc\u00e9."}, // A transaction has started already.
		{"1101", "Erreur : Il faut d'abord ouvrir une transaction."}, // The Transaction must first be opened
		{"1102", "Erreur : Le parent doit avoir un nom pour cr\u00e9er un enfant."}, // The parent must have a name for the creation of a child to permit
		{"1103", "Erreur : Doit d'abord avoir un nom."}, // Must have a name first
		{"1104", "Erreur : Type de classe non valide"}, // Invalid class type
		{"1105", "Erreur : Nom d'association de composant de classe non valide"}, // Invalid class component association name
		{"1106", "Erreur : Nom de propri\u00e9t\u00e9 de composant de classe non valide"}, // Invalid class component property name
		{"1107", "Erreur : Nom d'action de composant de classe non valide"}, // Invalid class component action name
		{"1108", "Erreur : Nom de fonction de composant de classe non valide"}, // Invalid class component function name
		{"1109", "Erreur : Valeur de propri\u00e9t\u00e9 non valide"}, // Invalid property value
		{"1110", "Erreur : Impossible de lire la valeur de propri\u00e9t\u00e9"}, // Could not read property value
		{"1111", "Erreur : Impossible d'\u00e9crire dans la valeur de propri\u00e9t\u00e9"}, // Could not write to property value
		{"1112", "Erreur : Type de param\u00e8tre non valide"}, // Invalid parameter type
		{"1113", "Erreur : L'objet n'est pas associ\u00e9 \u00e0 cet objet composite."}, // Object is not associated with this composite object
		{"1114", "Erreur : L'objet existe d\u00e9j\u00e0."}, // Object already exists
		{"1115", "Erreur : Impossible d'actualiser les enfants en cours de transaction."}, // Cannot refresh children while a transaction is pending
		{"1201", "Erreur : Le pool de connexions ne peut \u00eatre r\u00e9tabli."}, // The Connection Pool cannot be resumed
		{"1203", "Erreur : D\u00e9passement de capacit\u00e9 du pool de connexions"}, // Connection Pool Over Capacity
		{"1210", "Erreur : Merci d'avoir \u00e9valu\u00e9 le logiciel Hyperion Application Builder. Votre version d'\u00e9valuation a expir\u00e9. Veuillez contacter votre repr\u00e9sentant Hyperion pour mettre \u00e0 niveau votre application analytique personnalis\u00e9e en utilisant toute la capacit\u00e9 et la productivit\u00e9 de Application Builder."}, //Licensing error: thanks for evaluating our product, but your evaluation version has expired. Please contact your representative for information to upgrade your customized analytic 
  // application using Application Builder's full capability and productivity.
		{"1211", "Erreur : Vous avez d\u00e9pass\u00e9 le nombre maximal de connexions simultan\u00e9es autoris\u00e9. Veuillez contacter Oracle et/ou ses affili\u00e9s pour acheter des connexions suppl\u00e9mentaires."}, //Licensing error: you have exceeded your maximum concurrent connection limit. Please contact your vendor
  // to purchase additional concurrent connections.
		{"1212", "Erreur : Erreur de licence. V\u00e9rifiez que HABADM.lic contient une cl\u00e9 de licence valide."}, //"Licensing error: information for licensing could not be found. Please ensure location of HABADM.lic contains a valid license key."
		{"1213", "Erreur : Erreur au cours du chargement du fichier de licence."}, //"Licensing error: error occurred loading license file."
		{"1230", "Erreur : URL sp\u00e9cifi\u00e9e non valide ; partie {0} non valide : {1}. Syntaxe : adm:[thin|native]:<pilote>:<serveur>:<application>"}, //"Specified URL is not valid; invalid part {0}: {1}. Syntax: adm:[thin|native]:<driver>:<server>:<application>"
		{"1231", "protocole (adm)"}, //protocol (adm)
		{"1232", "sous-protocole (thin ou native)"}, //subprotocol (thin or native)
		{"1233", "pilote"}, //driver
		{"1234", "serveur"}, //server
		{"1235", "application"}, //application
		{"1236", "(ind\u00e9fini)"}, //(not set)
		{"1237", "Serveur RMI"}, //RMI Server
		{"1120", "Erreur : Erreur dans GetObjectPropertyValues()"}, //Error in GetObjectPropertyValues()
		{"1121", "Erreur : Erreur dans CloseObjectQueryCursor()"}, //Error in CloseObjectQueryCursor()
		{"1139", "Erreur : Erreur d'ouverture de la transaction"}, //Error opening the transaction
		{"1140", "Erreur : Erreur de cr\u00e9ation d''un nouvel objet {0}"}, //Error creating a new {0} object
		{"1141", "Erreur : Erreur de suppression d'objet"}, //Error deleting object
		{"1142", "Erreur : Erreur de l'action SetObjectPropertyValue"}, //Error of SetObjectPropertyValue action
		{"1143", "Erreur : Erreur d'ex\u00e9cution d'action"}, //Error executing action
		{"1144", "Erreur : Erreur lors de l'obtention de l'objet"}, //Error getting object
		{"1145", "Erreur : Erreur de changement de position de l'objet"}, //Error changing position of objects
		{"1146", "Erreur : Erreur de d\u00e9finition de valeur d'association d'objet"}, //Error setting object association value
		{"1147", "Erreur : Erreur lors de la sortie de l'objet"}, //Error logging out of object
		{"1150", "Erreur : Erreur lors du chargement des utilisateurs"}, //"Error loading users"
		{"1151", "Erreur : Erreur lors du chargement des enveloppes d'applications"}, //"Error loading applications"
		{"1152", "Erreur : Erreur lors du chargement des groupes"}, //"Error loading groups"
		{"1180", "Erreur : L'expression de s\u00e9lection de membre est NULL."}, // Member selection expression is null.
		
		{"1099", "Erreur : Num\u00e9ro de version non valide."}, // Version number is invalid.
		
		// Operators
		{ "OperatorAnd", " AND " },
		{ "OperatorOr", " OR " },
		{ "OperatorNot", "NOT" },
		{ "OperatorList", ", " },
		{ "Inclusive", "Inclus" },	// Including

		// Connection errors
		{"4000", "Erreur : Param\u00e8tres de connexion EES manquants"}, // Missing EES connection parameters
		{"4001", "Erreur : Param\u00e8tre de connexion EES r\u00e9p\u00e9t\u00e9"}, // Repeated EES connection parameter
		{"4002", "Erreur : Param\u00e8tre de connexion EES non valide"}, // Invalid EES connection parameter
		{"4003", "Erreur : Nom d'application non valide : "}, // Invalid application name
		{"4004", "Erreur : Session non connect\u00e9e"}, // Session not connected
		{"4005", "Erreur : Chemin d'objet non valide"}, // Invalid object path
		{"4006", "Erreur : Erreur interne JAPI Ralnetia :"}, // Internal Ralnetia JAPI Error:
		{"4007", "Erreur : Ouverture du cube :"}, // Error opening cube
		{"4008", "Erreur : Ouverture de la vue de cube"}, // Error opening cube view
		
		// XML Message Errors
		{"5000", "Erreur : La requ\u00eate de donn\u00e9es XML ne comprend pas de bord."}, // XML Data Query Error: No edge(s) specified.
		{"5001", "Erreur : Requ\u00eate de donn\u00e9es XML, les segments ne sont pas pris en charge sur le bord de la tranche."}, // XML Data Query Error: Slicer edge does not support segments layers.
		{"5002", "Erreur : Requ\u00eate de donn\u00e9es XML, type de bord non valide"}, // XML Data Query Error: Invalid edge type specified.
		{"5003", "Erreur : Requ\u00eate sur un membre XML, l'op\u00e9rateur n'est pas pris en charge dans la requ\u00eate sur un membre."}, // XML Member Query Error: Relational operator is not supported in member query criteria.
		{"5005", "Erreur : Requ\u00eate sur un membre XML, membre introuvable"}, // XML Member Query Error: Member not found.
		{"5006", "Erreur : Requ\u00eate sur un membre XML, le type de dimension Attribut n'est pas pris en charge dans la fonction Property."}, // XML Member Query Error: The Attribute dimension type is not supported by Property function.
		{"5007", "Erreur : Requ\u00eate XML, le membre ne poss\u00e8de pas d'anc\u00eatres ou le descendant appartient au groupe nomm\u00e9 sp\u00e9cifi\u00e9."}, // XML Member Query Error: The member has no ancestor or the descendant belongs to the specified named set.
		{"5008", "D\u00e9calage hors plage de la fonction RelativeMember"}, // RelativeMember function offset is not in range
		{"5009", "La fonction sp\u00e9cifi\u00e9e ne peut pas \u00eatre utilis\u00e9e en tant que fonction imbriqu\u00e9e."}, // The specified function cannot be used as a nested function.
		{"5010", "La fonction UserMemberList sp\u00e9cifi\u00e9e n'existe pas."}, // The specified UserMemberList function does not exist.
		{"5011", "Le groupe nomm\u00e9 sp\u00e9cifi\u00e9 n'existe pas."}, // The specified named set does not exist.
		{"5012", "Seule une propri\u00e9t\u00e9 d'alias peut \u00eatre s\u00e9lectionn\u00e9e dans la requ\u00eate sur un membre."}, // Only one alias property can be selected in the member query.
		{"5013", "{0} et {1} ne font pas partie de la m\u00eame g\u00e9n\u00e9ration."}, // {0} and {1} are not in the same generation.
		// Data update errors
		{"5100", "Erreur : Erreur de mise \u00e0 jour des donn\u00e9es"}, // Data update error.
		{"5102", "Erreur : Impossible de restaurer la transaction :"}, // Cannot roll back transaction
		{"5103", "Erreur : Impossible de mettre \u00e0 jour l'outline du cube :"}, // Cannot update outline of cube
		{"5104", "Erreur : Impossible de d\u00e9finir la valeur de la propri\u00e9t\u00e9 :"}, // Cannot set property value
		{"5105", "Erreur : Impossible de valider toutes les valeurs des propri\u00e9t\u00e9s :"}, // Cannot validate all property value(s)
		{"5106", "Erreur : Impossible de supprimer l'objet :"}, // Cannot delete object
		{"5107", "Erreur : Impossible d'obtenir la valeur de la propri\u00e9t\u00e9 :"}, // Cannot get property value
		{"5108", "Erreur : Requ\u00eate non valide pour cet objet :"}, // Invalid query for this object
		{"5109", "Erreur : Impossible de d\u00e9finir un nom pour le groupe nomm\u00e9 : type non valide"}, // Cannot set named set usage: invalid type
		{"5110", "Erreur : Impossible de d\u00e9finir un nom pour le niveau :"}, // Cannot set level name
		{"5111", "Erreur : Impossible de d\u00e9finir un nom pour la g\u00e9n\u00e9ration :"}, // Cannot set generation name
		{"5112", "Erreur : Impossible de d\u00e9placer le membre :"}, // Cannot move member
		{"5113", "Erreur : Impossible de d\u00e9placer le membre, type de position non valide :"}, // Cannot move member, invalid position type
		{"5114", "Erreur : Impossible de d\u00e9finir la valeur de la propri\u00e9t\u00e9 : type non valide"}, // Cannot set property value: invalid type
		// Option error
		{"5300", "Erreur : Zoom non valide dans l'option"}, // Invalid zoom in option.
		{"5301", "Erreur : L'ensemble de r\u00e9sultats de la requ\u00eate de donn\u00e9es est vide."}, // XML Data Query Error:  The data query results in an empty set.

		// Action parameter count errors
		{"5500", "Erreur : L'action ImportData requiert 4 param\u00e8tres, vous en avez pass\u00e9"}, // Action ImportData requires 4 parameters, you supplied
		{"5501", "Erreur : L'action NeedToChangePassword requiert 2 param\u00e8tres, vous en avez pass\u00e9"}, // Action NeedToChangePassword requires 2 parameters, you supplied
		{"5502", "Erreur : L'action ChangePassword requiert 3 param\u00e8tres, vous en avez pass\u00e9"}, // Action ChangePassword requires 3 parameters, you supplied
		{"5503", "Erreur : L'action SetPassword requiert 2 param\u00e8tres, vous en avez pass\u00e9"}, // Action SetPassword requires 2 parameters, you supplied
		{"5504", "Erreur : L'action ValidateUser requiert 2 param\u00e8tres, vous en avez pass\u00e9"}, // Action ValidateUser requires 2 parameters, you supplied
		{"5505", "Erreur : L'action Export requiert entre 1 et 3 param\u00e8tres, vous en avez pass\u00e9"}, // Action Export requires from 1 to 3 parameters, you supplied
		{"5506", "Erreur : L'action Report requiert entre 1 et 2 param\u00e8tres, vous en avez pass\u00e9"}, // Action Report requires from 1 to 2 parameters, you supplied
		{"5507", "Erreur : L'action BeginReport requiert au plus 1 param\u00e8tre, vous en avez pass\u00e9"}, // Action BeginReport requires at most 1 parameter, you supplied
		{"5508", "Erreur : L'action SendString requiert 1 param\u00e8tre, vous en avez pass\u00e9"}, // Action SendString requires 1 parameter, you supplied
		{"5509", "Erreur : L'action BeginDataLoad requiert au plus 3 param\u00e8tres, vous en avez pass\u00e9"}, // Action BeginDataLoad requires at most 3 parameters, you supplied
		{"5510", "Erreur : L'action LoadData requiert 1 param\u00e8tre, vous en avez pass\u00e9"}, // Action LoadData requires 1 parameter, you supplied
		{"5511", "Erreur : L'action UpdateDataFromLocalFile requiert 1 param\u00e8tre, vous en avez pass\u00e9"}, // Action UpdateDataFromLocalFile requires 1 parameter, you supplied
		{"5512", "Erreur : L'action Calc requiert entre 1 et 2 param\u00e8tres, vous en avez pass\u00e9"}, // Action Calc requires from 1 to 2 parameters, you supplied
		{"5513", "Erreur : L'action QueryMembers requiert 1 param\u00e8tre, vous en avez pass\u00e9"}, // Action QueryMembers requires 1 parameter, you supplied
		{"5514", "Erreur : ID de propri\u00e9t\u00e9 inconnu"}, // Unknown property ID.
		{"5515", "Erreur : L'action KillRequest requiert 1 param\u00e8tre, vous en avez pass\u00e9"}, // Action KillRequest requires 1 parameter, you supplied
				
		// Api
		{"7101", "Erreur : Echec lors de l'obtention de la propri\u00e9t\u00e9 du membre"}, // There was a failure during the retrieval of the member property(ies).
		{"7102", "Erreur : L'action ImportAliasTable requiert 3 param\u00e8tres, vous en avez pass\u00e9"}, // Action ImportAliasTable requires 3 parameters, you supplied
		{"7103", "Erreur : L'action ExportAliasTable requiert 2 param\u00e8tres, vous en avez pass\u00e9"}, // Action ExportAliasTable requires 2 parameters, you supplied
		{"7104", "Erreur : Impossible d'\u00e9crire un fichier dans l'action ExportAliasTable"}, // Cannot write file in ExportAliasTable action.
		{"7105", "Erreur : L'action CopyAliasTable requiert 3 param\u00e8tres, vous en avez pass\u00e9"}, // Action CopyAliasTable requires 3 parameters, you supplied

	    // Database functions
		{"F_DTSDesc", "Fonction de s\u00e9rie chronologique dynamique"}, // Dynamic Time Series
		{"F_DTSFormat", "{0} comme {1}"}, // Dynamic Time Series
		
		// Api Player
		{"AP_CSSTokenDesc", "Jeton CSS"}, // CSS token Parameter Description
		
		// Api Actions
		{"A_RestoreCSSTokenDesc", "Restaurer le jeton CSS"}, // Restore Token action evaluation description
		
		{"F_TopDesc", "Afficher les n premi\u00e8res valeurs d'une colonne de donn\u00e9es"}, // Top
		{"F_TopFormat", "{1} premi\u00e8res valeurs de la colonne de donn\u00e9es {3}"}, // Top
		{"F_BottomDesc", "Afficher les n derni\u00e8res valeurs d'une colonne de donn\u00e9es"}, // Bottom
		{"F_BottomFormat", "{1} derni\u00e8res valeurs de la colonne de donn\u00e9es {3}"}, // Bottom
		{"F_SuppressMissingDesc", "Supprimer toutes les lignes ne contenant aucune cellule de donn\u00e9es"},
		{"F_SuppressMissingFormat", "Supprimer les lignes manquantes"},
		{"F_SuppressZeroDesc", "Supprimer toutes les lignes ne contenant que des cellules de donn\u00e9es \u00e9gales \u00e0 z\u00e9ro"},
		{"F_SuppressZeroFormat", "Supprimer les lignes contenant des z\u00e9ros"},
		{"F_SuppressEmptyDesc", ""},
		{"F_SuppressEmptyFormat", ""},
		{"F_SparseDesc", "Activer la m\u00e9thode d'extraction des donn\u00e9es dispers\u00e9es afin d'optimiser les performances lorsque la valeur #MISSING est renvoy\u00e9e pour un grand nombre de lignes de donn\u00e9es"},
		{"F_SparseFormat", "Rapport de dispersion"},
		{"F_AsymDesc", "Activer l'asym\u00e9trie de colonne"},
		{"F_AsymFormat", "Rapport d'asym\u00e9trie"},
		{"F_DataPropertyDesc", "Sp\u00e9cifier les conditions que la ligne doit remplir pour faire partie d'un ensemble de r\u00e9sultats."}, // Property
		{"F_DataPropertyFormat", "donn\u00e9es o\u00f9 {2} de {1} {5} {4} de {3}"}, // Property
		{"F_SuppressSharedMembersDesc", "Ne plus afficher les membres partag\u00e9s dupliqu\u00e9s lors de l'utilisation de noms de g\u00e9n\u00e9ration ou de niveau pour extraire des donn\u00e9es pour le rapport"}, // SuppressSharedMembers
		{"F_SuppressSharedMembersFormat", "Supprimer les membres partag\u00e9s"}, // SuppressSharedMembers
		{"F_TopMostDesc", "Afficher les n premi\u00e8res valeurs d'une colonne de donn\u00e9es group\u00e9es selon la dimension sp\u00e9cifi\u00e9e (en option)"}, // TopMost
		{"F_TopMostFormat", "{1} premi\u00e8res valeurs de la colonne de donn\u00e9es {2}, group\u00e9es selon {3}"}, // TopMost
		{"F_BottomMostDesc", "Afficher les n derni\u00e8res valeurs d'une colonne de donn\u00e9es group\u00e9es selon la dimension sp\u00e9cifi\u00e9e (en option)"}, // BottomMost
		{"F_BottomMostFormat", "{1} derni\u00e8res valeurs de la colonne de donn\u00e9es {2}, group\u00e9es selon {3}"}, // BottomMost
		{"F_HybridAnalysisOnDesc", "Activer l'analyse hybride"}, // HybridAnalysisOn
		{"F_HybridAnalysisOnFormat", "HybridAnalysisOn()"}, // HybridAnalysisOn
		{"F_HybridAnalysisOffDesc", "D\u00e9sactiver l'analyse hybride"}, // HybridAnalysisOff
		{"F_HybridAnalysisOffFormat", "HybridAnalysisOff()"}, // HybridAnalysisOff
		
		// Api Actions
		{"A_LoadDataDesc", "Charger les donn\u00e9es depuis un fichier"},	// Load Data action evaluation description
		{"AP_LoadDataFileNameDesc", "Nom du fichier de donn\u00e9es"},	// Data File Name parameter description
		{"A_ClearDataDesc", "Effacer toutes les donn\u00e9es du cube actuel"},	// Clear Data action evaluation description
		{"A_SetCurrentAliasTableDesc", "D\u00e9finir la table d'alias actuelle"},	// SetCurrentAliasTable action evaluation description
		{"AP_AliasTableNameDesc", "Nom de la table d'alias"},	// Alias Table Name parameter description
		{"A_GetCurrentAliasTableDesc", "Obtenir la table d'alias actuelle"},	// GetCurrentAliasTable action evaluation description
		{"A_GetProcessStateDesc", "Obtenir le statut de l'op\u00e9ration"},	// GetProcessState action evaluation description
		{"A_GetCurrentDTSDesc", "Obtenir le DTS actuel"},	// GetCurrentDTS action evaluation description
		{"A_ImportDataWithRulesDesc", "Importer des donn\u00e9es d'un fichier en utilisant un fichier de r\u00e8gles"},	// ImportData action evaluation description
		{"AP_DataFileNameDesc", "Nom du fichier de donn\u00e9es"},	// Data file Name parameter description
		{"AP_RulesFileNameDesc", "Nom du fichier de r\u00e8gles"},	// Rules File Name parameter description
		{"AP_IsLocalDataFileDesc", "Fichier local ou non"},	// Is Local Data File parameter description
		{"AP_IsLocalRulesFileDesc", "Fichier local ou non"},	// Is Local Rules File parameter description
		{"AP_AbortOnErrorDesc", "Abandonner en cas d'erreur ou non"},	// Abort On Error parameter description
		{"A_UpdateDataFromLocalFileDesc", "Mettre \u00e0 jour les donn\u00e9es depuis un fichier local"},	// UpdateDataFromLocalFile action evaluation description
		{"AP_LocalFileNameDesc", "Nom du fichier local"},	// Local File Name parameter description
		{"A_ExportDesc", "Exporte une base de donn\u00e9es vers un fichier ASCII"},	// Export action evaluation description
		{"AP_PathNameDesc", "Chemin complet du fichier"},	// Path Name parameter description
		{"AP_OptionsDesc", "Choisir dans Toutes les donn\u00e9es(1) / Niveau 0(2) /Donn\u00e9es d'entr\u00e9e(3)"},	// Options parameter description
		{"AP_ColumnFormatDesc", "Exporter au format colonne ou non. La valeur par d\u00e9faut est false. "},	// Column Format parameter description
		{"A_ReportDesc", "Envoie une sp\u00e9cification de rapport \u00e0 la base de donn\u00e9es active en tant que cha\u00eene unique."},	// Report action evaluation description
		{"AP_ReportSpecDesc", "La sp\u00e9cification de rapport en tant que cha\u00eene unique (doit \u00eatre inf\u00e9rieure \u00e0 64 Koctets)"},	// Report specification as a single string parameter description
		{"AP_OutputDataDesc", "Contr\u00f4le la sortie des donn\u00e9es. Si TRUE, la sortie des donn\u00e9es se fait \u00e0 partir du serveur. Si FALSE, aucune sortie de donn\u00e9es n'a lieu. La valeur par d\u00e9faut est true. "},	// Output Data parameter description
		{"A_BeginReportDesc", "Cet appel pr\u00e9c\u00e8de l'appel de SendReport."},	// BeginReport action evaluation description
		{"AP_OutputDataDesc", "Contr\u00f4le la sortie des donn\u00e9es. Si TRUE, la sortie des donn\u00e9es se fait \u00e0 partir du serveur. Si FALSE, aucune sortie de donn\u00e9es n'a lieu. La valeur par d\u00e9faut est true. "},	// OutputData parameter description
		{"A_EndReportDesc", "Marque la fin d'une sp\u00e9cification de rapport envoy\u00e9e \u00e0 la base de donn\u00e9es active."},	// EndReport action evaluation description
		{"A_SendStringDesc", "Envoie une cha\u00eene (comme une sp\u00e9cification de rapport, des donn\u00e9es, etc.) au cube actif. Au pr\u00e9alable, BeginReport ou BeginDataload doit \u00eatre appel\u00e9 avec succ\u00e8s."},	// SendString action evaluation description
		{"AP_StringDesc", "Une cha\u00eene de moins de 64 Koctets"},	// String parameter description
		{"A_BeginDataloadDesc", "Commencer \u00e0 charger les donn\u00e9es"},	// BeginDataload action evaluation description
		{"AP_StoreDataDesc", "Contr\u00f4le le stockage des donn\u00e9es. Si TRUE, les donn\u00e9es sont stock\u00e9es sur le serveur ; si FALSE, aucune donn\u00e9e n'est stock\u00e9e. La valeur par d\u00e9faut est true."},	// StoreData parameter description
		{"AP_UnlockDesc", "Contr\u00f4le le d\u00e9verrouillage des blocs de donn\u00e9es. Si TRUE, tous les blocs concern\u00e9s qui sont verrouill\u00e9s seront d\u00e9verrouill\u00e9s (apr\u00e8s que les donn\u00e9es ont \u00e9t\u00e9 stock\u00e9es, si n\u00e9cessaire). Si FALSE, aucun bloc n'est d\u00e9verrouill\u00e9."},	// Unlock parameter description
		{"AP_AbortOnErrorDesc", "Si TRUE, le chargement des donn\u00e9es est interrompu \u00e0 la premi\u00e8re erreur. Sinon, le chargement des donn\u00e9es continue."},	// AbortOnError parameter description
		{"A_EndDataloadDesc", "Marque la fin d'une sp\u00e9cification de mise \u00e0 jour envoy\u00e9e \u00e0 la base de donn\u00e9es active."},	// EndDataload action evaluation description
		{"A_CalcDesc", "Envoie le script de calcul au cube actif et l'ex\u00e9cute (en option)."},	// Calc action evaluation description
		{"AP_CalcScriptDesc", "Script de calcul"},	// Calc script parameter description
		{"AP_CalculateDesc", "Contr\u00f4le l'ex\u00e9cution du script de calcul. Si TRUE, le script de calcul est ex\u00e9cut\u00e9. La valeur par d\u00e9faut est true."},	// Calculate parameter description
		{"A_ReportExDesc", "Envoie une sp\u00e9cification de rapport \u00e0 la base de donn\u00e9es active en tant que cha\u00eene unique. Vous devez appeler GetReportResult pour obtenir les r\u00e9sultats."},	// ReportEx action evaluation description
		{"AP_ReportSpecDesc", "La sp\u00e9cification de rapport en tant que cha\u00eene unique (doit \u00eatre inf\u00e9rieure \u00e0 64 Koctets)"},	// Report specification parameter description
		{"AP_OutputDataDesc", "Contr\u00f4le la sortie des donn\u00e9es. Si TRUE, la sortie des donn\u00e9es se fait \u00e0 partir du serveur. Si FALSE, aucune sortie de donn\u00e9es n'a lieu. La valeur par d\u00e9faut est true. "},	// Output data parameter description
		{"A_GetReportResultDesc", "Obtenir les r\u00e9sultats du rapport. La longueur de la cha\u00eene renvoy\u00e9e sera inf\u00e9rieure \u00e0 64 Koctets. Vous devez l'appeler jusqu'\u00e0 ce qu'il renvoie une valeur nulle."},	// GetReportResult action evaluation description
		{"A_GetDimensionNameDesc", "Obtenir le nom de la dimension d'un membre.  Renvoie le nom de la dimension du membre le cas \u00e9ch\u00e9ant, sinon une valeur nulle."},	// GetDimensionName action evaluation description
		{"A_FindMemberDesc", "EssOtlFindMember()"},	// Find Member action evaluation description
		{"AP_MemberNameDesc", "nom du membre"},	// Member Name parameter description
		{"A_AddMemberDesc", "EssOtlAddMember()"},	// Add Member action evaluation description
		{"AP_MemberInfoDesc", "Structure MEMBERINFO"},	// Member Info parameter description
		{"AP_ParentHandleDesc", "indicateur de parent"},	// Parent Handle parameter description
		{"AP_SiblingHandleDesc", "indicateur de semblable pr\u00e9c\u00e9dent"},	// Sibling Handle parameter description
		{"A_AddMemberAsLastChildDesc", "Ajouter le membre comme dernier enfant"},	// Add Member as Last Child action evaluation description
		{"AP_MemberInfoDesc", "Structure MEMBERINFO"},	// Member Info parameter description
		{"AP_ParentHandleDesc", "indicateur de parent"},	// Parent Handle parameter description
		{"A_DeleteMemberDesc", "EssOtlDeleteMember()"},	// Delete Member action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_MoveMemberDesc", "EssOtlMoveMember()"},	// Move Member action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_ParentHandleDesc", "indicateur de parent"},	// Parent Handle parameter description
		{"AP_SiblingHandleDesc", "indicateur de semblable pr\u00e9c\u00e9dent"},	// Sibling Handle parameter description
		{"A_RenameMemberDesc", "EssOtlRenameMember()"},	// Rename Member action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_MemberNameDesc", "nouveau nom du membre"},	// New Member Name parameter description
		{"A_SetMemberInfoDesc", "EssOtlSetMemberInfo()"},	// SetMemberInfo action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_MemberInfoDesc", "Structure MEMBERINFO"},	// Member Info parameter description
		{"A_AddDimensionDesc", "EssAddDimension()"},	// Add Dimension action evaluation description
		{"AP_MemberInfoDesc", "Structure MEMBERINFO"},	// Member Info parameter description
		{"AP_SiblingHandleDesc", "indicateur de semblable pr\u00e9c\u00e9dent"},	// Sibling Handle parameter description
		{"A_AddLastDimensionDesc", "Ajouter une dimension comme \u00e9tant la derni\u00e8re"},	// Add Last Dimension action evaluation description
		{"AP_MemberInfoDesc", "Structure MEMBERINFO"},	// Member Info parameter description
		{"A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()"},	// Disassociate Attribute Member action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_AttMbrHandleDesc", "indicateur de membre d'attribut"},	// Attribute Member Handle parameter description
		{"A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()"},	// Associate Attribute Member action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_AttMbrHandleDesc", "indicateur de membre d'attribut"},	// Attribute Member Handle parameter description
		{"A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()"},	// Disassociate Attribute Dimension action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_AttMbrHandleDesc", "indicateur de membre d'attribut"},	// Attribute Member Handle parameter description
		{"A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()"},	// Associate Atttribute Dimension action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_AttMbrHandleDesc", "indicateur de membre d'attribut"},	// Attribute Member Handle parameter description
		{"A_SetFormulaDesc", "EssOtlSetMemberFormula()"},	// Set Formula action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_FormulaDesc", "Formule de membre"},	// Formula parameter description
		{"A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()"},	// Delete Formula action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_DeleteUDADesc", "EssOtlDeleteUserAttribute()"},	// Delete UDA action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_SetUDADesc", "EssOtlSetUserAttribute()"},	// Set UDA action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_UDADesc", "Attribut UDA"},	// UDA parameter description
		{"A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()"},	// Delete Alias action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_AliasTableDesc", "table d'alias"},	// Alias Table parameter description
		{"A_SetAliasDesc", "EssOtlSetMemberAlias()"},	// Set Alias action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"AP_AliasDesc", "alias"},	// Alias parameter description
		{"AP_AliasTableDesc", "table d'alias"},	// Alias Table parameter description
		{"A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()"},	// Get Dimension Name Uniqueness action evaluation description
		{"AP_MemberHandleDesc", "indicateur de dimension"},	// Dimension Handle parameter description
		{"A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()"},	// Set Dimension Name Uniqueness action evaluation description
		{"AP_MemberHandleDesc", "indicateur de dimension"},	// Dimension Handle parameter description
		{"AP_UniqueDesc", "unique ou non"},	// Unique parameter description
		{"A_SetOriMbrDesc", "OtlSetOriginalMember()"},	// Set Original Member action evaluation description
		{"AP_MemberHandleDesc", "indicateur de dimension"},	// Dimension Handle parameter description
		{"AP_MemberNameDesc", "Nom du membre d'origine"},	// Original Member Name parameter description
		{"A_GetOriMbrDesc", "OtlGetOriginalMember()"},	// Get Original Member action evaluation description
		{"AP_MemberHandleDesc", "indicateur de dimension"},	// Dimension Handle parameter description
		{"A_GetUniqueNameDesc", "OtlGetMemberUniqueName()"},	// Get Unique Name action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_FindChildDesc", "Trouver l'indicateur d'enfant par son nom sous le parent"},	// Get Child Handle action evaluation description
		{"AP_ParentHandleDesc", "indicateur de parent"},	// Parent Handle parameter description
		{"AP_MemberNameDesc", "nom d'enfant"},	// Child Name parameter description
		{"A_GetNameDesc", "Obtenir le nom du membre"},	// Get Name action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_GetMemberInfoDesc", "EssOtlGetMemberInfo()"},	// Get Member Info action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_FindAliasDesc", "EssOtlFindAlias()"},	// Find Alias action evaluation description
		{"AP_AliasDesc", "alias"},	// Alias parameter description
		{"AP_AliasTableDesc", "table d'alias"},	// Alias Table parameter description
		{"A_GetParentDesc", "EssOtlGetParent()"},	// Get Parent action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()"},	// Get Associated Attributes action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()"},	// Delete All UDAs action evaluation description
		{"AP_MemberHandleDesc", "indicateur de membre"},	// Member Handle parameter description
		{"P_AliasOrIDDesc", "ALT | MBR | BOTH"},	// an Alias/Member Name/Both parameter description
		{"A_QueryMembersDesc", "Ex\u00e9cuter EssQueryDatabaseMembers"},	// QueryMembers action evaluation description
		{"AP_QueryScriptDesc", "Script de requ\u00eate"},// Query script parameter description
		
		// Member query functions
		
		{"F_ChildrenDesc", "Les membres un niveau en dessous du parent sp\u00e9cifi\u00e9"}, // ChildrenOf
		{"F_ChildrenFormat", "Enfants de {1}{3, choice, 0#|1# (Inclus)}"}, // ChildrenOf
		
		{"F_DescendantsDesc", "Les membres de tous les niveaux en dessous du parent sp\u00e9cifi\u00e9"}, // DescendantsOf
		{"F_DescendantsFormat", "Descendants de {1}{3, choice, 0#|1# (Inclus)}"}, // DescendantsOf
		
		{"F_BottomOfHierarchyDesc", "Les membres du niveau le plus bas de l'arborescence"}, // BottomOfHierarchy
		{"F_BottomOfHierarchyFormat", "Bas de la hi\u00e9rarchie {1}"}, // BottomOfHierarchy
		
		{"F_SiblingsDesc", "Les membres de m\u00eame niveau que le membre sp\u00e9cifi\u00e9 avec le m\u00eame parent"}, // SiblingsOf
		{"F_SiblingsFormat", "Semblables de {1}{3, choice, 0#|1# (Inclus)}"}, // SiblingsOf
		
		{"F_OnSameLevelAsDesc", "Membres de la m\u00eame dimension et au m\u00eame niveau que le membre sp\u00e9cifi\u00e9"}, // OnSameLevelAs
		{"F_OnSameLevelAsFormat", "Au m\u00eame niveau que {1}"}, // OnSameLevelAs
		
		{"F_OfSameGenerationDesc", "Membres des m\u00eames dimension et g\u00e9n\u00e9ration que le membre sp\u00e9cifi\u00e9"}, // OfSameGenerationAs
		{"F_OfSameGenerationFormat", "M\u00eame g\u00e9n\u00e9ration que {1}"}, // OfSameGenerationsAs
		
		{"F_ParentDesc", "Le membre du niveau au-dessus du membre sp\u00e9cifi\u00e9 dans la m\u00eame branche"}, // ParentOf
		{"F_ParentFormat", "Parent de {1}{3, choice, 0#|1# (Inclus)}"}, // ParentOf
		
		{"F_TopOfHierarchyDesc", "Les membres du niveau le plus haut de l'arborescence"}, // TopOfHierarchy
		{"F_TopOfHierarchyFormat", "Haut de la hi\u00e9rarchie {1}"}, // TopOfHierarchy
		
		{"F_SystemMemberListDesc", "Les membres de la liste de membres sp\u00e9cifi\u00e9e d\u00e9finie par le syst\u00e8me"}, // SystemMemberList
		{"F_SystemMemberListFormat", "Liste de membres d\u00e9finie par le syst\u00e8me {1}"}, // SystemMemberList
		
		{"F_MatchDesc", "Les membres concordants avec un crit\u00e8re donn\u00e9"}, // Match
		{"F_MatchFormat", "Membres correspondants {1}"}, // Match
		
		{"F_MatchExDesc", "Les membres concordants avec un crit\u00e8re donn\u00e9"}, // MatchEx
		{"F_MatchExFormat", "Membres correspondants {1}"}, // MatchEx

		{"F_AncestorsDesc", "Les membres de tous les niveaux au-dessus du membre sp\u00e9cifi\u00e9 dans la m\u00eame branche"}, // AncestorsOf
		{"F_AncestorsFormat", "Anc\u00eatres de {1}{3, choice, 0#|1# (Inclus)}"}, // AncestorsOf

		{"F_AllMembersDesc", "Les membres de la dimension sp\u00e9cifi\u00e9e"}, // AllMembers
		{"F_AllMembersFormat", "Tous les membres de la hi\u00e9rarchie {1}"}, // AllMembers
		
		{"F_MemberDesc", "Le membre sp\u00e9cifi\u00e9"}, // ViewableMember
		{"F_MemberFormat", "{1}"}, // ViewableMember
		
		{"F_MemberPropertyDesc", "Les membres ayant la valeur de propri\u00e9t\u00e9 sp\u00e9cifi\u00e9e"}, // MemberProperty
		{"F_MemberPropertyFormat", "Membres o\u00f9 {1} {3} {2}"}, // MemberProperty
		
		{"F_UserMemberListDesc", "Les membres de la liste sp\u00e9cifi\u00e9e d\u00e9finie par l'utilisateur"}, // UserMemberList
		{"F_UserMemberListFormat", "Liste de membres d\u00e9finie par l''utilisateur {1}"}, // UserMemberList //({1} is string name)

		{"F_RelativeMemberDesc", "S\u00e9lectionner le membre relatif"}, // RelativeMember
		{"F_RelativeMemberFormat", "Relatif \u00e0 {1} d\u00e9cal\u00e9 de {2}"}, // {1} is the member of relative starting point, {2} is the offset value

		{"F_SuppressSharedMembersDesc", "Ne plus afficher les membres partag\u00e9s dupliqu\u00e9s lors de l'utilisation de noms de g\u00e9n\u00e9ration ou de niveau pour extraire des donn\u00e9es pour le rapport"}, // SuppressSharedMembers
		{"F_SuppressSharedMembersFormat", "Supprimer les membres partag\u00e9s"}, // SuppressSharedMembers

		{"F_RangeDesc", "S\u00e9lectionner une plage de membres"}, // Range
		{"F_RangeFormat", "Plage comprise entre {1} et {2}"}, // Range

		{"F_SortHierarchyDesc", "Trier les membres dans l'ordre de l'outline"}, // SortHierarchy
		{"F_SortHierarchyFormat", "Trier les membres dans l'ordre de l'outline"}, // SortHierarchy
		
		// Calculation script messages
		{"A_ExecuteDesc",  "Ex\u00e9cute le script de calcul."}, // Execute Calculation Script
		{"AP_CalculateDesc",  "Contr\u00f4le l'ex\u00e9cution du script de calcul. Si TRUE, le script de calcul est ex\u00e9cut\u00e9. La valeur par d\u00e9faut est true."}, // Calculate Parameter
		
		// User, password and LRO messages
		{"A_NeedToChangePasswordDesc", "Le mot de passe doit \u00eatre modifi\u00e9."}, // Password needs to be changed.
		{"AP_UserNameDesc", "Nom d'utilisateur"}, // User name.
		{"AP_PasswordDesc", "Mot de passe"}, // Password.
		{"A_ChangePasswordDesc", "Modifier le mot de passe"}, // Change the password.
		{"AP_UserNameDesc", "Nom d'utilisateur"}, // User name.
		{"AP_OldPasswordDesc", "Ancien mot de passe"}, // Old password.
		{"AP_NewPasswordDesc", "Nouveau mot de passe"}, // New password.
		{"A_SetPasswordDesc", "Modifier le mot de passe sans l'ancien mot de passe"}, // Change the password without the old password.
		{"AP_UserNameDesc", "Nom d'utilisateur"}, // User name.
		{"AP_NewPasswordDesc", "Nouveau mot de passe"}, // New password.
		{"A_ValidateUserDesc", "Valider l'utilisateur"}, // Validate user.
		{"AP_UserNameDesc", "Nom d'utilisateur"}, // User name.
		{"AP_PasswordDesc", "Mot de passe"}, // Password.
		{"A_GetLroContentsDesc", "Obtenir le contenu objet LRO"}, // Get the LRO object contents.
		{"A_GetLroContentsToFileDesc", "Placer le contenu objet LRO dans un fichier"}, // Put the LRO object contents into a file.
		{"AP_GetLroContentsFileNameDesc", "Nom du fichier cible"}, // Target file name.
		
		// Provider parameter messages
		{"P_MemberDesc", "S\u00e9lectionner un nom de membre pour identifier le contexte pour la relation"}, // ContextCurrentMemberParameter
		{"P_HierarchyDesc", "S\u00e9lectionner une hi\u00e9rarchie"}, // HierarchyParameter
		{"P_DimensionDesc", "S\u00e9lectionner une dimension"}, // DimensionParameter
		{"P_SystemMemberListDesc", "S\u00e9lectionner une liste de membres d\u00e9finie par le syst\u00e8me"}, // SystemMemberListParameter
		{"P_InclusiveDesc", "S\u00e9lectionner pour inclure le membre sp\u00e9cifi\u00e9"}, // InclusiveParameter
		{"P_PropertyTypeDesc", "Sp\u00e9cifier un type de propri\u00e9t\u00e9, par exemple \"couleur\""}, // PropertyTypePropertyParameter
		{"P_PropertyValueDesc", "Sp\u00e9cifier une valeur de propri\u00e9t\u00e9, par exemple \"Rouge\""}, // PropertyValuePropertyParameter
		{"P_PatternDesc", "Sp\u00e9cifier une cha\u00eene g\u00e9n\u00e9rique pour rechercher des membres"}, // PatternParameter
		{"P_UserMemberListDesc", "S\u00e9lectionner une liste de membres d\u00e9finie par un utilisateur"}, // UserMemberListParameter
		{"P_ColumnDesc", "S\u00e9lectionner une colonne de donn\u00e9es pour le tri des r\u00e9sultats"}, // ColumnParameter
		{"P_DescendingDesc", "S\u00e9lectionner true pour un tri croissant et false pour un tri d\u00e9croissant"}, // DescendingParameter
		{"P_GroupingDimensionDesc", "S\u00e9lectionner une dimension pour le groupement des donn\u00e9es"}, // GroupingDimensionParameter
		{"P_RowDesc", "Nombre de lignes \u00e0 renvoyer"}, // RowParameter
		{"P_FilterDesc", "Cha\u00eene de filtre : <column|value> <operator> <column|value> [<AND|OR> <column|value> <operator> <column|value>]..."}, // FilterParameter
		{"P_PropertyOperatorDesc", "Sp\u00e9cifier un op\u00e9rateur, par exemple, \"!=\""}, // PropertyOperatorPropertyParameter
		{"P_OffsetDesc", "Sp\u00e9cifier un d\u00e9calage, par exemple \"-1\""}, // OffsetParameter
		{"P_RelativeMemberListDesc", "S\u00e9lectionner une liste de membres d\u00e9finie par le syst\u00e8me"}, // RelativeMemberListParameter
		{"P_UseFirstDescendantDesc", "Sp\u00e9cifier quel descendant du niveau/de la g\u00e9n\u00e9ration sp\u00e9cifi\u00e9(e) est utilis\u00e9 pour effectuer le calcul dans la fonction RelativeMember, avec true en premier et false en dernier"}, // UseFirstDescendantParameter
		{"P_TupleOrValueDesc", "Sp\u00e9cifier le num\u00e9ro ou la valeur de la colonne. Par exemple, \"tuple 3\" ou \"8.4\""}, // TupleOrValueParameter
		{"P_DataPropertyTypeDesc", "Sp\u00e9cifier un type de propri\u00e9t\u00e9. Dans la plupart des cas, il s'agit du type \"valeur\""}, // DataPropertyTypeParameter
		{"P_GroupingDimensionDesc", "S\u00e9lectionner une dimension pour le groupement des donn\u00e9es"}, // GroupingDimensionParameter
		{"P_StartMemberDesc", "S\u00e9lectionner le premier membre de la fonction de plage"}, // StartMemberParameter
		{"P_EndMemberDesc", "S\u00e9lectionner le dernier membre de la fonction de plage"}, // EndMemberParameter
		
		// Login messages
		{"A_GetLoginIDDesc", "Obtenir l'ID de connexion"}, // GetLoginID action description
		
		// Alias table and server messages
		{"A_CreateAliasTableDesc", "Cr\u00e9er la table d'alias"}, // CreateAliasTable action evaluation description
		{"AP_AliasTableNameDesc", "Nom de la table d'alias"}, // Alias Table Name parameter description
		{"A_DeleteAliasTableDesc", "Supprimer la table d'alias"}, // DeleteAliasTable action evaluation description
		{"AP_AliasTableNameDesc", "Nom de la table d'alias"}, // Alias Table Name parameter description
		{"A_GetAliasTablesDesc", "Obtenir les tables d'alias"}, // GetAliasTables action evaluation description
		{"A_ImportAliasTableDesc", "Importer la table d'alias d'un fichier"}, // ImportAliasTable action evaluation description
		{"AP_AliasTableNameDesc", "Nom de la table d'alias"}, // Alias Table Name parameter description
		{"AP_Alias table file nameDesc", "Nom du fichier de la table d'alias"}, // Alias table file name parameter description
		{"AP_Is local alias table fileDesc", "Fichier local ou non"}, // Is Local Alias Table File? parameter description
		{"A_CopyAliasTableDesc", "Copier la table d'alias"}, // CopyAliasTable action evaluation description
		{"AP_SourceAliasTableNameDesc", "Nom de la table d'alias source"}, // Source Alias Table Name parameter description
		{"AP_DestAliasTableNameDesc", "Nom de la table d'alias de destination"}, // Destination Alias Table Name parameter description
		{"AP_MergeOrClearDesc", "Fusionner avec la table de destination ou l'effacer"}, // Merge or Clear the Destination parameter description
		{"A_ExportAliasTableDesc", "Exporter une table d'alias vers un fichier"}, // ExportAliasTable action evaluation description
		{"AP_PathNameDesc", "Chemin complet du fichier"}, // Path Name parameter description
		{"AP_AliasTableNameDesc", "Nom de la table d'alias"}, // Alias Table Name parameter description
		{"A_SetEISServerNameDesc", "D\u00e9finir le nom du serveur EIS"}, // SetEISServerName action evaluation description
		{"AP_EIS server nameDesc", "Nom du serveur EIS"}, // EIS server name parameter description
		{"A_SetDTUserNamePasswordDesc", "D\u00e9finir le nom d'utilisateur/mot de passe DT"}, // SetDT User Name/Password action evaluation description
		{"AP_DTUsernameDesc", "Nom d'utilisateur DT"}, // DT User name parameter description
		{"AP_DTPasswordDesc", "Mot de passe DT"}, // DT password parameter description
		{"A_KillRequestDesc", "Interrompre une demande"}, // Kill Request action evaluation description
		{"AP_LoginIDDesc", "ID de connexion"},  // Login ID parameter description
		
	};	
}
