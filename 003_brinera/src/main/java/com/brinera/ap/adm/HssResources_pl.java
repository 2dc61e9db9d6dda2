/*
 * Supplies Polish-language text for message keys through the standard ResourceBundle lookup. Most
 * keys are numeric strings that name error and warning conditions, and a smaller set are words
 * used to render operators, query keywords and parse positions. The constructor links a new
 * HssBaseResources instance as parent, so ResourceBundle.getObject and getString fall back to it
 * for any key not held here. ListResourceBundle takes the key/value pairs from getContents, which
 * hands back the one static table shared by every instance.
 */
package com.brinera.ap.adm;

import java.util.ListResourceBundle;

/**
 * Besides numeric message keys, the table holds word keys. OperatorAnd, OperatorOr, OperatorNot
 * and OperatorList carry their own spacing, so joining "a" and "b" with the OperatorAnd value
 * gives "a AND b" with no extra spaces added by the caller. ALL through AND are query keywords,
 * and LINE_NUMBER, POSITION and TOKEN label parse positions. If the class is loaded through
 * ResourceBundle.getBundle, the _pl suffix is what matches it to the Polish locale, so the name
 * must keep that suffix.
 */
public class HssResources_pl extends ListResourceBundle
{
	/**
	 * Public and without arguments so that reflective instantiation can create it, which is how
	 * ResourceBundle.getBundle builds class-based bundles. Each call builds its own parent object
	 * rather than sharing one, so separate instances have separate fallback bundles.
	 */
	public HssResources_pl ()
	{
		// Explicit call to the ListResourceBundle constructor. Java would insert it anyway, and it
		// has to run before the parent link is set.
		super ();
		// setParent is protected in ResourceBundle, so the link can only be made from inside a
		// subclass like this one. After it, a lookup of a key absent from contents, such as
		// "1001", which the table skips between 1000 and 1003, goes to the parent's getObject.
		// MissingResourceException is thrown only when no bundle in the chain has the key.
		setParent (new HssBaseResources ());
	}
	/**
	 * Implements the one abstract method of ListResourceBundle. Each row is a pair: element 0 is
	 * the key, cast to String, and element 1 is the value that getObject returns. getString then
	 * casts that value to String, which holds because every value in the table is a string
	 * literal. ListResourceBundle reads the rows when it first builds its lookup table and throws
	 * NullPointerException at that point if a row has a null key or value.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the static array itself, not a copy, and is declared public, which widens the
		// protected method it overrides, so any class can obtain the array. A write into it is
		// seen by each instance that has not yet built its lookup table. Instances that have
		// already built the table keep their own map.
		return contents;
	}
	/**
	 * Lookup goes through a map keyed by exact string, so row order carries no meaning: rows such
	 * as 1120 to 1149 placed after 1230, or 1099 near the end, resolve like any other. Numeric
	 * keys cluster by leading digit: 1xxx sessions, queries, transactions, pools, licences and
	 * URLs; 2xxx cube-view positions and cursors; 3xxx prompts and grammar; 4xxx configuration;
	 * 7xxx driver calls, MDX and cached data. Values come back raw: {0} and {1} stay unfilled, and
	 * trailing spaces or colons, as in 1041, 3110 and 4020, belong to the text.
	 */
	private static final Object[][] contents = new Object[][] {
			{ "1000", "B\u0142\u0105d: Nie mo\u017cna utworzy\u0107 sesji" },
			{ "1003", "B\u0142\u0105d: Nie uda\u0142o si\u0119 utworzy\u0107 po\u0142\u0105czenia" },
			{ "1004", "B\u0142\u0105d: Uchwyt sesji jest niepoprawny" },
			{ "1005", "B\u0142\u0105d: Nie uda\u0142o si\u0119 zamkn\u0105\u0107 po\u0142\u0105czenia" },
			{ "1006", "B\u0142\u0105d: Nie uda\u0142o si\u0119 zlikwidowa\u0107 sesji" },
			{ "1007", "B\u0142\u0105d: Nie powiod\u0142a si\u0119 operacja zamkni\u0119cia" },
			{ "1008", "B\u0142\u0105d: Nie powiod\u0142o si\u0119 wybranie cz\u0142onk\u00f3w" },
			{ "1009", "B\u0142\u0105d: Niepowodzenie otwarcia konturu" },
      { "1010", "B\u0142\u0105d: Nie uda\u0142o si\u0119 zamkn\u0105\u0107 wyboru cz\u0142onk\u00f3w" },
      { "1011", "B\u0142\u0105d: HssAdm::openConnection: Po\u0142\u0105czenie nie jest otwarte" },
      { "1012", "B\u0142\u0105d: Funkcja getDimensions() nie zosta\u0142a zaimplementowana w HssAdm" },
      { "1013", "Gro\u017ane: obiekt nie ma element\u00f3w podrz\u0119dnych tego typu" },
      { "1014", "B\u0142\u0105d: MemberSelection wymaga powi\u0105zanego wymiaru" },
      { "1015", "B\u0142\u0105d: Nie okre\u015blono zapytania" },
      { "1016", "B\u0142\u0105d: Nie mo\u017cna zmodyfikowa\u0107 zapytania, kt\u00f3re zosta\u0142o wykonane" },
      { "1017", "B\u0142\u0105d: Przed wykonaniem tej operacji trzeba doda\u0107 kostk\u0119 do widoku kostki" },
      { "1018", "B\u0142\u0105d: Niepowodzenie PerformOperation" },
      { "1019", "Gro\u017ane: createChild nie mo\u017ce skonkretyzowa\u0107 za\u017c\u0105danego obiektu" },
      { "1020", "B\u0142\u0105d: Nie mo\u017cna doda\u0107 dw\u00f3ch kraw\u0119dzi o tym samym typie" },
      { "1021", "B\u0142\u0105d: Do widoku kostki dodano zbyt wiele kraw\u0119dzi" },
      { "1022", "B\u0142\u0105d: Metoda nie jest obs\u0142ugiwana"},
      { "1023", "B\u0142\u0105d: Kryteria kostki mog\u0105 obs\u0142ugiwa\u0107 tylko jedn\u0105 cz\u0119\u015b\u0107 kryterium naraz" },
      { "1025", "B\u0142\u0105d: Nieznana funkcja nieobs\u0142ugiwana przez MemberSelection."},
      { "1026", "B\u0142\u0105d: getDataCellsViaCoordinates(): tablica wsp\u00f3\u0142rz\u0119dnych nie jest wystarczaj\u0105co du\u017ca" },
      { "1027", "B\u0142\u0105d: getDataCellsViaCoordinates(): b\u0142\u0105d podczas pobierania danych" },
      { "1028", "B\u0142\u0105d: Cz\u0142onek nie nale\u017cy do wymiaru ustawionego w MemberSelection."},
      { "1029", "B\u0142\u0105d: W zapytaniu musz\u0105 by\u0107 zawarte wybory dla wszystkich wymiar\u00f3w"},
      { "1030", "B\u0142\u0105d: Wybory cz\u0142onk\u00f3w dla warstw wymiaru przekroju nie mog\u0105 obejmowa\u0107 wi\u0119cej ni\u017c jednego cz\u0142onka"},
      { "1031", "B\u0142\u0105d: Obiekt nie jest obiektem podrz\u0119dnym tego obiektu z\u0142o\u017conego"},
      { "1032", "Gro\u017ane: operator isInstanceOf nie jest zaimplementowany, w zamian u\u017cy\u0107 operatora instanceOf Javy"},
      { "1034", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania kostek" },
      { "1035", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania wymiar\u00f3w" },
      { "1036", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania hierarchii" },
      { "1037", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania nazwanych grup" },
      { "1038", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania funkcji i parametr\u00f3w" },
      { "1039", "B\u0142\u0105d: B\u0142\u0105d podczas wykonywania operacji report" },
      { "1040", "B\u0142\u0105d: Ustawianie poziomu wiadomo\u015bci"},
      { "1041", "B\u0142\u0105d: Wyj\u0105tek podczas \u0142\u0105czenia ze zdalnym serwerem: "},
      { "1042", "Gro\u017ane: wyj\u0105tek podczas wykonywania zdalnego wywo\u0142ania metody: "},
      { "1043", "B\u0142\u0105d: W tym obiekcie ustawiono niepoprawny dokument XML"},
      { "1044", "B\u0142\u0105d: Dokument XML nie jest zgodny ze struktur\u0105 wyra\u017ce\u0144 ADM"},
      { "1045", "B\u0142\u0105d: Dokument XML nie zawiera operacji MemberQuery"},
      { "1046", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni XML: niepoprawny typ argumentu funkcji"},
      { "1047", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni ALE"},
      { "1048", "B\u0142\u0105d: B\u0142\u0119dy podczas weryfikowania dokumentu XML"},
      { "1049", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni XML: nieoczekiwany lub brakuj\u0105cy w\u0119ze\u0142"},
      { "1050", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni XML: nieobs\u0142ugiwany operator binarny"},
      { "1051", "B\u0142\u0105d: Widok kostki: kraw\u0119d\u017a nie zawiera \u017cadnych segment\u00f3w"},
      { "1052", "B\u0142\u0105d: Widok kostki: Kraw\u0119d\u017a: Segmenty nie zawieraj\u0105 tej samej liczby warstw"},
      { "1053", "B\u0142\u0105d: Widok kostki: Kraw\u0119d\u017a: Warstwy segmentu musz\u0105 wskazywa\u0107 na ten sam wymiar"},
      { "1054", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, funkcja otrzyma\u0142a argument o nieobs\u0142ugiwanym typie danych"},
      { "1055", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, nieobs\u0142ugiwany typ operatora"},
      { "1056", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, operator binarny wymaga dw\u00f3ch w\u0119z\u0142\u00f3w podrz\u0119dnych"},
      { "1057", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, operator listy wymaga co najmniej jednego w\u0119z\u0142a podrz\u0119dnego"},
      { "1058", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, w\u0119z\u0142y musz\u0105 mie\u0107 ustawion\u0105 warto\u015b\u0107 FunctionInstance lub Operator"},
      { "1059", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania wybor\u00f3w cz\u0142onk\u00f3w"},
      { "1060", "B\u0142\u0105d: B\u0142\u0105d podczas uzyskiwania zawarto\u015bci wyboru cz\u0142onk\u00f3w"},
      { "1061", "B\u0142\u0105d: B\u0142\u0105d podczas zapisywania wyboru cz\u0142onk\u00f3w"},
      { "1062", "B\u0142\u0105d: B\u0142\u0105d podczas usuwania wyboru cz\u0142onk\u00f3w"},
      { "1063", "B\u0142\u0105d: B\u0142\u0105d podczas zak\u0142adania/zdejmowania blokady wyboru cz\u0142onk\u00f3w"},
      { "1064", "B\u0142\u0105d: B\u0142\u0105d podczas pr\u00f3by zapisu bez zmiany zapytania"},
      { "1065", "B\u0142\u0105d: Zapytanie ju\u017c istnieje"},
      { "1066", "B\u0142\u0105d: Wyb\u00f3r cz\u0142onk\u00f3w jest ju\u017c zablokowany"},
      { "1067", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania obszaru kostki"},
      { "1068", "B\u0142\u0105d: B\u0142\u0105d podczas uzyskiwania dost\u0119pu do zawarto\u015bci obszaru kostki"},
      { "1069", "B\u0142\u0105d: B\u0142\u0105d podczas zapisywania obszaru kostki"},
      { "1070", "B\u0142\u0105d: B\u0142\u0105d podczas usuwania obszaru kostki"},
      { "1071", "B\u0142\u0105d: B\u0142\u0105d podczas zak\u0142adania/zdejmowania blokady obszaru kostki"},
      { "1072", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania w\u0142a\u015bciwo\u015bci wymiaru"},
      { "1073", "B\u0142\u0105d: Indeks warto\u015bci w\u0142a\u015bciwo\u015bci wykracza poza zakres"},
      { "1074", "B\u0142\u0105d: Wyb\u00f3r cz\u0142onk\u00f3w o podanej nazwie ju\u017c istnieje"},
      { "1075", "B\u0142\u0105d: Obszar kostki o podanej nazwie ju\u017c istnieje"},
      { "1076", "B\u0142\u0105d: Por\u00f3wnywane obiekty nie s\u0105 takie same"},
      { "1077", "B\u0142\u0105d: Warto\u015b\u0107 IAPIterator.getCount() nie jest taka sama, jak liczba element\u00f3w w kolekcji"},
      { "1078", "B\u0142\u0105d: MemberRefence wymaga wymiaru do znalezienia wyszczeg\u00f3lnionego cz\u0142onka"},
      { "1079", "B\u0142\u0105d: Cz\u0142onek okre\u015blony przez MemberRefence nie zosta\u0142 znaleziony"},
      { "1080", "B\u0142\u0105d: Nazwa pliku dla trwa\u0142ego wyboru cz\u0142onk\u00f3w nie powinna by\u0107 pusta"},
      { "1081", "B\u0142\u0105d: Nazwa pliku dla trwa\u0142ego obszaru kostki nie powinna by\u0107 pusta"},
      { "1082", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania metadanych klasy"},
      { "1083", "B\u0142\u0105d: B\u0142\u0105d podczas wstawiania, uaktualniania lub usuwania obiektu"},
      { "1084", "B\u0142\u0105d: B\u0142\u0105d podczas zamykania widoku kostki"},
      { "1085", "B\u0142\u0105d: B\u0142\u0105d podczas tworzenia obiektu"},
      { "1086", "B\u0142\u0105d: B\u0142\u0105d podczas uzyskiwania fabryki klas"},
      { "1087", "B\u0142\u0105d: Rozmiar zapytania przekracza maksymaln\u0105 warto\u015b\u0107 64KB"},
      { "1090", "B\u0142\u0105d: HssQryCubeView::getDataCell(): niepoprawny rozmiar tablicy wsp\u00f3\u0142rz\u0119dnych" },
      { "1091", "B\u0142\u0105d: HssQryCubeView::getDataQureyResult(): niepoprawny typ napisu" },
      { "1092", "B\u0142\u0105d: HssQryCubeView::getDataCell(): kostka nie zosta\u0142a przygotowana do operacji cubeview" },
      { "1093", "B\u0142\u0105d: Przed funkcj\u0105 commit() lub abort() nale\u017cy wywo\u0142a\u0107 funkcj\u0119 transaction.begin()" },
      { "1094", "B\u0142\u0105d: Przed wykonaniem jakiegokolwiek utrwalenia nale\u017cy wywo\u0142a\u0107 funkcj\u0119 transaction.begin()" },
      { "1095", "B\u0142\u0105d: B\u0142\u0105d podczas transakcji otwarcia" },
      { "1096", "B\u0142\u0105d: B\u0142\u0105d w GetObject()" },
      { "1097", "B\u0142\u0105d: B\u0142\u0105d w SetObjectPropertyValue()" },
      { "1098", "B\u0142\u0105d: B\u0142\u0105d w transakcji Closing" },
      { "1100", "B\u0142\u0105d: Transakcja si\u0119 rozpocz\u0119\u0142a" },
      { "1101", "B\u0142\u0105d: Najpierw trzeba otworzy\u0107 transakcj\u0119 " },
      { "1102", "B\u0142\u0105d: Rodzic musi mie\u0107 nazw\u0119, aby m\u00f3c tworzy\u0107 dzieci" },
      { "1103", "B\u0142\u0105d: Najpierw trzeba nada\u0107 nazw\u0119" },
      { "1104", "B\u0142\u0105d: Typ klasy jest niepoprawny" },
      { "1105", "B\u0142\u0105d: Nazwa powi\u0105zania sk\u0142adnika klasy jest niepoprawna" },
      { "1106", "B\u0142\u0105d: Nazwa w\u0142a\u015bciwo\u015bci sk\u0142adnika klasy jest niepoprawna" },
      { "1107", "B\u0142\u0105d: Nazwa czynno\u015bci sk\u0142adnika klasy jest niepoprawna" },
      { "1108", "B\u0142\u0105d: Nazwa funkcji sk\u0142adnika klasy jest niepoprawna" },
      { "1109", "B\u0142\u0105d: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci jest niepoprawna" },
      { "1110", "B\u0142\u0105d: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci nie daje si\u0119 odczyta\u0107" },
      { "1111", "B\u0142\u0105d: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci nie daje si\u0119 zapisa\u0107" },
      { "1112", "B\u0142\u0105d: Niepoprawny typ argumentu" },
      { "1113", "B\u0142\u0105d: Obiekt nie jest powi\u0105zany z tym obiektem z\u0142o\u017conym" },
      { "1114", "B\u0142\u0105d: Obiekt ju\u017c istnieje" },
      { "1115", "B\u0142\u0105d: Nie mo\u017cna od\u015bwie\u017cy\u0107 element\u00f3w podrz\u0119dnych w trakcie trwania transakcji" },
      { "1201", "B\u0142\u0105d: Po\u0142\u0105czenie umieszczone w puli nie mo\u017ce by\u0107 ponownie zrealizowane"},
      { "1203", "B\u0142\u0105d: Przekroczenie puli po\u0142\u0105cze\u0144"},
      { "1210", "B\u0142\u0105d: Dzi\u0119kujemy za przetestowanie programu Hyperion Application Builder. Kopia demonstracyjna straci\u0142a wa\u017cno\u015b\u0107. Prosz\u0119 si\u0119 skontaktowa\u0107 z przedstawicielstwem handlowym firmy Hyperion, aby m\u00f3c wykorzysta\u0107 pe\u0142ni\u0119 mo\u017cliwo\u015bci programu Application Builder do wszelkich zastosowa\u0144 analitycznych przygotowanych specjalnie na potrzeby swojej firmy." },
      { "1211", "B\u0142\u0105d: Przekroczono maksymaln\u0105 licencjonowan\u0105 liczb\u0119 r\u00f3wnoczesnych po\u0142\u0105cze\u0144. Prosz\u0119 si\u0119 skontaktowa\u0107 z firm\u0105 Oracle i/lub jej partnerami, aby zakupi\u0107 wi\u0119cej po\u0142\u0105cze\u0144"},
      { "1212", "B\u0142\u0105d: B\u0142\u0105d licencji. Prosz\u0119 sprawdzi\u0107, czy plik HABADM.lic zawiera poprawny klucz licencji"},
      { "1213", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania pliku licencji"},
	  { "1230", "B\u0142\u0105d: Podano niepoprawny URL; cz\u0119\u015b\u0107 {0} nie jest poprawna: {1}.  Sk\u0142adnia: adm:[thin|native|corba]:<driver>:<server>:<application>"},
	  { "1231", "protok\u00f3\u0142 (adm)" },
	  { "1232", "podprotok\u00f3\u0142 (\"cienki\" lub macierzysty)" },
	  { "1233", "program obs\u0142ugi" },
	  { "1234", "serwer" },
	  { "1235", "aplikacja" },
	  { "1236", "(niezdefiniowane)" },
      { "1237", "Serwer RMI"},
	  { "1120", "B\u0142\u0105d: B\u0142\u0105d w GetObjectPropertyValues()" },
	  { "1121", "B\u0142\u0105d: B\u0142\u0105d w CloseObjectQueryCursor()" },
	  { "1139", "B\u0142\u0105d: B\u0142\u0105d podczas transakcji otwarcia" },
	  { "1140", "B\u0142\u0105d: B\u0142\u0105d podczas tworzenia nowego obiektu {0}" },
	  { "1141", "B\u0142\u0105d: B\u0142\u0105d podczas usuwania obiektu" },
	  { "1142", "B\u0142\u0105d: B\u0142\u0105d SetObjectPropertyValue" },
	  { "1143", "B\u0142\u0105d: B\u0142\u0105d podczas wykonywania czynno\u015bci" },
	  { "1144", "B\u0142\u0105d: B\u0142\u0105d podczas pobierania obiektu" },
	  { "1145", "B\u0142\u0105d: B\u0142\u0105d podczas zmiany pozycji obiektu" },
	  { "1146", "B\u0142\u0105d: B\u0142\u0105d ustawiania warto\u015bci powi\u0105zania obiektu" },
	  { "1147", "B\u0142\u0105d: B\u0142\u0105d podczas zwalniania obiektu" },
	  { "1148", "B\u0142\u0105d: Nie mo\u017cna upasywni\u0107 ADM, gdy transakcja jest aktywna" },
	  { "1149", "B\u0142\u0105d: Nie mo\u017cna upasywni\u0107 ADM, gdy jest otwartych {0} widok\u00f3w kostki" },
	  { "1170", "B\u0142\u0105d: Klucz licencji ju\u017c istnieje"},
      { "1180", "B\u0142\u0105d: Wyra\u017cenie wyboru cz\u0142onk\u00f3w jest NULL" },

      { "1099", "B\u0142\u0105d: Niepoprawny numer wersji "},

      { "OperatorAnd", " AND " },
      { "OperatorOr", " LUB " },
      { "OperatorNot", "NOT " },
      { "OperatorList", ", " },
      { "Inclusive", "W\u0142\u0105cznie" },

      { "2000", "B\u0142\u0105d: getDataCellAttributesViaCoordinates(): b\u0142\u0105d podczas pobierania atrybut\u00f3w kom\u00f3rek danych"},
      { "2001", "B\u0142\u0105d: Typ kraw\u0119dzi poza zakresem"},
      { "2002", "B\u0142\u0105d: liczba krotek poza zakresem"},
      { "2003", "B\u0142\u0105d: Indeks kom\u00f3rki wykracza poza zakres"},
      { "2004", "B\u0142\u0105d: Numer warstwy wykracza poza zakres"},
	{ "2100", "B\u0142\u0105d: Indeks {0} wykracza poza zakres " },
	{ "2101", "B\u0142\u0105d: Nie ma takiej nazwy kolumny {0} " },
	{ "2102", "B\u0142\u0105d: Niepoprawny typ klasy " },
	{ "2103", "B\u0142\u0105d: Nie wywo\u0142ano funkcji next() " },
	{ "2104", "B\u0142\u0105d: Osi\u0105gni\u0119to ostatni wiersz " },
	{ "2105", "B\u0142\u0105d: funkcja executeQuery() nie zosta\u0142a wywo\u0142ana " },
	{ "2106", "B\u0142\u0105d: S\u0105 obs\u0142ugiwane tylko wiersze i kolumny zoom" },
	{ "2107", "B\u0142\u0105d: B\u0142\u0105d podczas wykonywania operacji zoom" },
	{ "2108", "B\u0142\u0105d: B\u0142\u0105d podczas wykonywania operacji pivot" },
	{ "2109", "B\u0142\u0105d: Wymiar w zapytaniu musi si\u0119 zgadza\u0107 z wyborem cz\u0142onk\u00f3w" },
	{ "2110", "B\u0142\u0105d: S\u0105 obs\u0142ugiwane tylko wiersze i kolumny keepram" },
	{ "2111", "B\u0142\u0105d: B\u0142\u0105d podczas wykonywania operacji keepram" },

	{ "3000", "B\u0142\u0105d: Kursor jest null" },

	{ "3100", "B\u0142\u0105d: Typ gramatyki nie jest obs\u0142ugiwany w tym obiekcie" },
	{ "3101", "B\u0142\u0105d: Podano niepoprawny typ monitu {0}" },
	{ "3102", "B\u0142\u0105d: Nierozstrzygni\u0119ty monit w zapytaniu" },
	{ "3103", "B\u0142\u0105d: Przekazane monity nie s\u0105 sp\u00f3jne ze stanem zapytania" },
	{ "3104", "B\u0142\u0105d: W monicie podano niepoprawn\u0105 liczb\u0119 parametr\u00f3w {0}" },
	{ "3105", "B\u0142\u0105d: W monicie podano niepoprawny typ dopuszczalnych warto\u015bci {0}" },
	{ "3106", "B\u0142\u0105d: Podano niepoprawn\u0105 warto\u015b\u0107 {0} dla monitu" },
	{ "3108", "B\u0142\u0105d: Nie ustawiono instrukcji" },
	{ "3109", "B\u0142\u0105d: W zapytaniu cz\u0142onka podano niepoprawny filtr" },

	{ "3110", "B\u0142\u0105d sk\u0142adni ALE przy: " },
	{ "ALL", "wszystkie" },
	{ "FROM", "z" },
	{ "WHERE", "gdzie" },
	{ "SORTBY", "sortuj wed\u0142ug" },
	{ "ASCENDING", "rosn\u0105co" },
	{ "DESCENDING", "malej\u0105co" },
	{ "SELECT", "zaznacz" },
	{ "WITH", "z" },
	{ "DIMENSION", "wymiar" },
	{ "ON_EDGE_ROW", "na wierszu kraw\u0119dzi" },
	{ "ON_EDGE_COLUMN", "na kolumnie kraw\u0119dzi" },
	{ "ON_EDGE_PAGE", "na stronie kraw\u0119dzi" },
	{ "ON_EDGE_SLICER", "na przekroju kraw\u0119dzi" },
	{ "DIM_MEMS_DETERMINED_BY", "cz\u0142onkowie wymiaru s\u0105 okre\u015bleni przez" },
	{ "AND", "i" },
	{ "1240","B\u0142\u0105d: Podano niepoprawny URL; cz\u0119\u015b\u0107 {0} nie jest poprawna: {1}.  Sk\u0142adnia: adm:[thin|native|corba]:<driver>" },
	{ "1160", "Niepoprawny id kraw\u0119dzi" },

	{ "3520", "B\u0142\u0105d: Kraw\u0119d\u017a o podanym typie nie istnieje" },
	{ "3521", "B\u0142\u0105d: Okre\u015blony segment nie istnieje" },
    { "3522", "B\u0142\u0105d: Niepoprawne przestawienie na przekroju"},

	{ "4000", "B\u0142\u0105d: Nie mo\u017cna wczyta\u0107 pliku konfiguracyjnego rejestratora: {0}" },
	{ "LINE_NUMBER", "Numer linii" },
	{ "POSITION", "pozycja" },
	{ "TOKEN", "token" },
	{ "4010","B\u0142\u0105d: B\u0142\u0105d podczas uzyskiwania informacji obs\u0142ugi CSS dla programu obs\u0142ugi " },
	{ "4012", "B\u0142\u0105d: Wymagany URL pliku konfiguracji CSS "},

	{ "4020", "B\u0142\u0105d: Niepoprawny uchwyt po\u0142\u0105czenia "},
	{ "4021", "B\u0142\u0105d: Ponowna identyfikacja nie jest obs\u0142ugiwana "},

  { "7001", "B\u0142\u0105d: B\u0142\u0105d w GetDriverPropertiesCount()" },
  { "7002", "B\u0142\u0105d: B\u0142\u0105d w GetDriverProperties()" },
  { "7003", "B\u0142\u0105d: B\u0142\u0105d w SetDriverServices()" },
  { "7004", "B\u0142\u0105d: B\u0142\u0105d w HssQrySaveDriverCubeViewInfo()" },
  { "7005", "B\u0142\u0105d: B\u0142\u0105d w HssQryRestoreDriverCubeViewInfo()" },
  { "7006", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetDataPropertyTypes()" },
  { "7007", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetDataPropertyEnumCount()" },
  { "7008", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetDataPropertyEnum()" },
  { "7009", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetDataProperty()" },
  { "7010", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetEdgeCellPropertyCount()" },
  { "7011", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetEdgeCellPropertyTypes()" },
  { "7012", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetEdgeCellPropertyEnumCount()" },
  { "7013", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetEdgeCellPropertyEnum()" },
  { "7014", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetEdgeCellProperty()" },

  { "7030", "B\u0142\u0105d: Wyliczenie {0} nie zosta\u0142o znalezione"},
  { "7031", "B\u0142\u0105d: Nie mo\u017cna przekonwertowa\u0107 w\u0142a\u015bciwo\u015bci do {0}"},
  { "7032", "B\u0142\u0105d: W\u0142a\u015bciwo\u015b\u0107 {0} nie istnieje"},
  { "7033", "B\u0142\u0105d: Niepoprawny typ danych {0}"},
  { "7034", "B\u0142\u0105d: W\u0142a\u015bciwo\u015b\u0107 jest null {0}"},

  { "7040", "B\u0142\u0105d: Funkcja nie jest obs\u0142ugiwana w MDX : {0}"},
  { "7041", "B\u0142\u0105d: Funkcja MDX nie jest obs\u0142ugiwana : {0}"},
  { "7042", "B\u0142\u0105d: B\u0142\u0105d MDX : {0}"},
  { "7043", "B\u0142\u0105d: W zapytaniu cz\u0142onka nie s\u0105 obs\u0142ugiwane wielokrotne osie"},
  { "7044", "B\u0142\u0105d: W zapytaniu cz\u0142onka podano niepoprawn\u0105 o\u015b"},
  { "7045", "B\u0142\u0105d: B\u0142\u0105d gramatyki MDX : {0}"},

  { "7050", "B\u0142\u0105d: Za\u017c\u0105dana kom\u00f3rka kraw\u0119dzi {0} nie zosta\u0142a umieszczona w pami\u0119ci podr\u0119cznej"},
  { "7051", "B\u0142\u0105d: Za\u017c\u0105dana w\u0142a\u015bciwo\u015b\u0107 kom\u00f3rki kraw\u0119dzi {0} nie zosta\u0142a umieszczona w pami\u0119ci podr\u0119cznej"},
  { "7052", "B\u0142\u0105d: Za\u017c\u0105dana liczba w\u0142a\u015bciwo\u015bci kom\u00f3rki kraw\u0119dzi {0} nie zosta\u0142a umieszczona w pami\u0119ci podr\u0119cznej"},
  { "7053", "B\u0142\u0105d: Za\u017c\u0105dany rozmiar danych {0} nie zosta\u0142 umieszczony w pami\u0119ci podr\u0119cznej"},
  { "7054", "B\u0142\u0105d: Za\u017c\u0105dane warto\u015bci kom\u00f3rki {0} nie zosta\u0142y umieszczone w pami\u0119ci podr\u0119cznej"},
  { "7055", "B\u0142\u0105d: Za\u017c\u0105dane atrybuty kom\u00f3rki {0} nie zosta\u0142y umieszczone w pami\u0119ci podr\u0119cznej"},
  { "7056", "B\u0142\u0105d: Za\u017c\u0105dany typ w\u0142a\u015bciwo\u015bci kom\u00f3rki kraw\u0119dzi {0} nie zosta\u0142 umieszczony w pami\u0119ci podr\u0119cznej"},
  { "7056", "B\u0142\u0105d: Za\u017c\u0105dana w\u0142a\u015bciwo\u015b\u0107 danych {0} nie zosta\u0142a umieszczona w pami\u0119ci podr\u0119cznej"},
  { "7057", "B\u0142\u0105d: Za\u017c\u0105dany typ w\u0142a\u015bciwo\u015bci danych nie zosta\u0142 umieszczony w pami\u0119ci podr\u0119cznej"},

  { "7101", "B\u0142\u0105d: B\u0142\u0105d w HssQryEstimateMemberQueryResultCount()" },
  { "7102", "B\u0142\u0105d: B\u0142\u0105d w HssQryMemberPerformOp()" },
  { "7103", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetMemberQueryResultCount()" },
  { "7104", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetMemberPropertyCount()" },
  { "7105", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetMemberPropertyTypes()" },
  { "7106", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetMemberPropertyEnumCount()" },
  { "7107", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetMemberPropertyEnum()" },
  { "7108", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetMemberProperty()" },

  { "7109", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetLayerPropertyCount()" },
  { "7110", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetLayerPropertyTypes()" },
  { "7111", "B\u0142\u0105d: B\u0142\u0105d w HssQryGetLayerProperty()" },

  { "2120", "B\u0142\u0105d: Nie wykonano performOp dla widoku kostki lub widok kostki jest zamkni\u0119ty" },
  { "2121", "B\u0142\u0105d: Niepoprawna liczba wierszy: {0}" },
  { "2122", "B\u0142\u0105d: Niepoprawna liczba kolumn: {0}" },
  { "2123", "B\u0142\u0105d: Kursor zapytania cz\u0142onka jest zamkni\u0119ty" },

  { "7120", "B\u0142\u0105d: Okre\u015blono wymiar {0} na kilku kraw\u0119dziach" },

  { "7301", "B\u0142\u0105d: Podany wiersz nie jest w pobranym zakresie {0}" }

} ;

}
