/*
 * Supplies Polish display text for message codes and named labels as a
 * java.util.ListResourceBundle. Its lookup is built from the static key/value table that
 * getContents returns. Any key missing from that table is looked up in the EESHssBaseResources
 * instance that the constructor attaches as parent. Keys are strings of two kinds: numeric error
 * codes in bands such as the 1000s, 1200s, 4000s, 5000s, 5500s and 7100s, and named keys with
 * prefixes such as F_, A_, AP_ and P_ that come as Desc and Format texts. Every value is a plain
 * String, and some hold {n} placeholders that the caller fills in.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/**
 * By the standard ResourceBundle naming convention, the _pl suffix makes ResourceBundle.getBundle
 * pick this class when the base name com.brinera.ap.ees.EESHssResources is requested with a locale
 * whose language is pl. Extending ListResourceBundle means only getContents is supplied here. The
 * inherited handleGetObject and getKeys work from the pairs it returns. All instances share the
 * one static table, so they differ only in the parent object each constructor creates.
 */
public class EESHssResources_pl extends ListResourceBundle

{

    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle creates bundle
     * classes reflectively through such a constructor. Each call builds a fresh
     * EESHssBaseResources for the parent, so two instances of this class never share a parent
     * object.
     */
    public EESHssResources_pl()
    {
        // ResourceBundle.getObject and getString first search this bundle's own table, then the
        // parent chain. A key defined here therefore overrides the same key in the base bundle. A
        // key that is absent here falls through to the parent. For example, "1002" is not in the
        // table (it goes from "1001" to "1003"), so its text comes from EESHssBaseResources. If no
        // bundle in the chain has it, getObject throws MissingResourceException.
        setParent( new EESHssBaseResources() );
    }

    /**
     * ListResourceBundle turns the returned pairs into its key lookup, with the first element of
     * each row as the key and the second as the value. A null key or value in a row makes that
     * build throw NullPointerException. A key that appears more than once keeps the value of its
     * last row. For example, "AP_MemberHandleDesc" appears with the text "uchwyt wymiaru" in some
     * rows and "uchwyt członka" in others. Its last row (after "A_DeleteAllUDAsDesc") holds
     * "uchwyt członka", so that is what a lookup returns. Likewise "AP_MemberNameDesc" resolves to
     * its last value, "nazwa podrzędnego".
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy. Any change a caller makes to
        // its rows is visible to every later getContents call on any instance of this class.
        return contents;
    }

    /**
     * Row order matters only for duplicated keys; otherwise lookup is by exact string match, so
     * numeric codes need not be sorted ("1099" comes after "1180"). A code must be looked up as
     * its string, such as "1087". Keys with spaces, such as "AP_Alias table file nameDesc", must
     * match character for character. Patterns like "{3, choice, 0#|1# (Włącznie)}" follow
     * java.text.MessageFormat syntax: an argument of 0 adds nothing and 1 appends the bracketed
     * word. Several messages end in ": " or "podano ", so text appended after them stays
     * separated.
     */
    private static final Object[][] contents =
    {
		{	"420",  "Przekroczono maksymaln\u0105 liczb\u0119 wierszy {0}" },
		{	"1000",	"B\u0142\u0105d: Nie mo\u017cna utworzy\u0107 sesji" },
		{	"1001",	"B\u0142\u0105d: Sesja ju\u017c istnieje" },
		{	"1003",	"B\u0142\u0105d: Nie uda\u0142o si\u0119 utworzy\u0107 po\u0142\u0105czenia" },
		{	"1004", "B\u0142\u0105d: Uchwyt sesji jest niepoprawny" },
		{	"1005", "B\u0142\u0105d: Nie uda\u0142o si\u0119 zamkn\u0105\u0107 po\u0142\u0105czenia" },
		{	"1006", "B\u0142\u0105d: Nie uda\u0142o si\u0119 zlikwidowa\u0107 sesji" },
		{	"1007", "B\u0142\u0105d: Nie powiod\u0142a si\u0119 operacja zamkni\u0119cia" },
		{	"1008", "B\u0142\u0105d: Nie powiod\u0142o si\u0119 wybranie cz\u0142onk\u00f3w" },
		{	"1009", "B\u0142\u0105d: Niepowodzenie otwarcia konturu" },
		{	"1010", "B\u0142\u0105d: Nie uda\u0142o si\u0119 zamkn\u0105\u0107 wyboru cz\u0142onk\u00f3w" },
		{	"1011", "B\u0142\u0105d: HssAdm::openConnection: Po\u0142\u0105czenie nie jest otwarte" },
		{	"1012", "B\u0142\u0105d: Funkcja getDimensions() nie zosta\u0142a zaimplementowana w HssAdm" },
		{	"1013", "Gro\u017ane: obiekt nie ma element\u00f3w podrz\u0119dnych tego typu" },
		{	"1014", "B\u0142\u0105d: MemberSelection wymaga powi\u0105zanego wymiaru" },
		{	"1015", "B\u0142\u0105d: Nie okre\u015blono zapytania"},
		{	"1016", "B\u0142\u0105d: Nie mo\u017cna zmodyfikowa\u0107 zapytania, kt\u00f3re zosta\u0142o wykonane" },
		{	"1017", "B\u0142\u0105d: Przed wykonaniem tej operacji trzeba doda\u0107 kostk\u0119 do widoku kostki" },
		{   "1018", "B\u0142\u0105d: Niepowodzenie PerformOperation" },
		{   "1019", "Gro\u017ane: createChild nie mo\u017ce skonkretyzowa\u0107 za\u017c\u0105danego obiektu" },
		{	"1020", "B\u0142\u0105d: Nie mo\u017cna doda\u0107 dw\u00f3ch kraw\u0119dzi o tym samym typie" },
		{	"1021", "B\u0142\u0105d: Do widoku kostki dodano zbyt wiele kraw\u0119dzi" },
		{	"1022", "B\u0142\u0105d: Metoda nie jest obs\u0142ugiwana" },
		{	"1023", "B\u0142\u0105d: Kryteria kostki mog\u0105 obs\u0142ugiwa\u0107 tylko jedn\u0105 cz\u0119\u015b\u0107 kryterium naraz" },
		{	"1025", "B\u0142\u0105d: Nieznana funkcja nieobs\u0142ugiwana przez MemberSelection." },
		{	"1026", "B\u0142\u0105d: getDataCellsViaCoordinates(): tablica wsp\u00f3\u0142rz\u0119dnych nie jest wystarczaj\u0105co du\u017ca" },
		{	"1027", "B\u0142\u0105d: getDataCellsViaCoordinates(): b\u0142\u0105d podczas pobierania danych" },
		{	"1028", "B\u0142\u0105d: Cz\u0142onek nie nale\u017cy do wymiaru ustawionego w MemberSelection." },
		{	"1029", "B\u0142\u0105d: W zapytaniu musz\u0105 by\u0107 zawarte wybory dla wszystkich wymiar\u00f3w" },
		{	"1030", "B\u0142\u0105d: Wybory cz\u0142onk\u00f3w dla warstw wymiaru przekroju nie mog\u0105 obejmowa\u0107 wi\u0119cej ni\u017c jednego cz\u0142onka" },
		{	"1031", "B\u0142\u0105d: Obiekt nie jest obiektem podrz\u0119dnym tego obiektu z\u0142o\u017conego" },
		{	"1032", "Gro\u017ane: operator isInstanceOf nie jest zaimplementowany, w zamian u\u017cy\u0107 operatora instanceOf Javy" },
		{	"1033", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania zmiennych podstawieniowych" },
		{	"1034", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania kostek" },
		{	"1035", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania wymiar\u00f3w" },
		{	"1036", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania hierarchii" },
		{	"1037", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania nazwanych grup" },
		{	"1038", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania funkcji i parametr\u00f3w" },
		{	"1039", "B\u0142\u0105d: B\u0142\u0105d podczas wykonywania operacji report" },
		{	"1040", "B\u0142\u0105d: Ustawianie poziomu wiadomo\u015bci" },
		{   "1041", "B\u0142\u0105d: Wyj\u0105tek podczas \u0142\u0105czenia ze zdalnym serwerem: " },
		{   "1042", "Gro\u017ane: wyj\u0105tek podczas wykonywania zdalnego wywo\u0142ania metody: " },
		{	"1043", "B\u0142\u0105d: W tym obiekcie ustawiono niepoprawny dokument XML" },
		{	"1044", "B\u0142\u0105d: Dokument XML nie jest zgodny ze struktur\u0105 wyra\u017ce\u0144 ADM" },
		{	"1045", "B\u0142\u0105d: Dokument XML nie zawiera operacji MemberQuery" },
		{	"1046", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni XML: niepoprawny typ argumentu funkcji" },
		{	"1047", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni ALE" },
		{	"1048", "B\u0142\u0105d: B\u0142\u0119dy podczas weryfikowania dokumentu XML" },
		{	"1049", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni XML: nieoczekiwany lub brakuj\u0105cy w\u0119ze\u0142" },
		{	"1050", "B\u0142\u0105d: B\u0142\u0105d sk\u0142adni XML: nieobs\u0142ugiwany operator binarny" },
		{	"1051", "B\u0142\u0105d: Widok kostki: kraw\u0119d\u017a nie zawiera \u017cadnych segment\u00f3w" },
		{	"1052", "B\u0142\u0105d: Widok kostki: Kraw\u0119d\u017a: Segmenty nie zawieraj\u0105 tej samej liczby warstw" },
		{	"1053", "B\u0142\u0105d: Widok kostki: Kraw\u0119d\u017a: Warstwy segmentu musz\u0105 wskazywa\u0107 na ten sam wymiar" },
		{	"1054", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, funkcja otrzyma\u0142a argument o nieobs\u0142ugiwanym typie danych" },
		{	"1055", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, nieobs\u0142ugiwany typ operatora" },
		{	"1056", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, operator binarny wymaga dw\u00f3ch w\u0119z\u0142\u00f3w podrz\u0119dnych" },
		{	"1057", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, operator listy wymaga co najmniej jednego w\u0119z\u0142a podrz\u0119dnego" },
		{	"1058", "B\u0142\u0105d: Niepoprawne wyra\u017cenie, w\u0119z\u0142y musz\u0105 mie\u0107 ustawion\u0105 warto\u015b\u0107 FunctionInstance lub Operator" },
		{	"1059", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania wybor\u00f3w cz\u0142onk\u00f3w" },
		{	"1060", "B\u0142\u0105d: B\u0142\u0105d podczas uzyskiwania zawarto\u015bci wyboru cz\u0142onk\u00f3w" },
		{	"1061", "B\u0142\u0105d: B\u0142\u0105d podczas zapisywania wyboru cz\u0142onk\u00f3w" },
		{	"1062", "B\u0142\u0105d: B\u0142\u0105d podczas usuwania wyboru cz\u0142onk\u00f3w" },
		{	"1063", "B\u0142\u0105d: B\u0142\u0105d podczas zak\u0142adania/zdejmowania blokady wyboru cz\u0142onk\u00f3w" },
		{	"1064", "B\u0142\u0105d: B\u0142\u0105d podczas pr\u00f3by zapisu bez zmiany zapytania" },
		{	"1065", "B\u0142\u0105d: Zapytanie ju\u017c istnieje" },
		{	"1066", "B\u0142\u0105d: Wyb\u00f3r cz\u0142onk\u00f3w jest ju\u017c zablokowany" },
		{	"1067", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania obszaru kostki" },
		{	"1068", "B\u0142\u0105d: B\u0142\u0105d podczas uzyskiwania dost\u0119pu do zawarto\u015bci obszaru kostki" },
		{	"1069", "B\u0142\u0105d: B\u0142\u0105d podczas zapisywania obszaru kostki" },
		{	"1070", "B\u0142\u0105d: B\u0142\u0105d podczas usuwania obszaru kostki" },
		{	"1071", "B\u0142\u0105d: B\u0142\u0105d podczas zak\u0142adania/zdejmowania blokady obszaru kostki" },
		{	"1072", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania w\u0142a\u015bciwo\u015bci wymiaru" },
		{	"1073", "B\u0142\u0105d: Indeks warto\u015bci w\u0142a\u015bciwo\u015bci wykracza poza zakres" },
		{	"1074", "B\u0142\u0105d: Wyb\u00f3r cz\u0142onk\u00f3w o podanej nazwie ju\u017c istnieje" },
		{	"1075", "B\u0142\u0105d: Obszar kostki o podanej nazwie ju\u017c istnieje" },
		{	"1076", "B\u0142\u0105d: Por\u00f3wnywane obiekty nie s\u0105 takie same" },
		{	"1077", "B\u0142\u0105d: Warto\u015b\u0107 IAPIterator.getCount() nie jest taka sama, jak liczba element\u00f3w w kolekcji" },
		{	"1078", "B\u0142\u0105d: MemberRefence wymaga wymiaru do znalezienia wyszczeg\u00f3lnionego cz\u0142onka" },
		{	"1079", "B\u0142\u0105d: Cz\u0142onek okre\u015blony przez MemberRefence nie zosta\u0142 znaleziony" },
		{	"1080", "B\u0142\u0105d: Nazwa pliku dla trwa\u0142ego wyboru cz\u0142onk\u00f3w nie powinna by\u0107 pusta" },
		{	"1081", "B\u0142\u0105d: Nazwa pliku dla trwa\u0142ego obszaru kostki nie powinna by\u0107 pusta" },
		{	"1082", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania metadanych klasy" },
		{	"1083", "B\u0142\u0105d: B\u0142\u0105d podczas wstawiania, uaktualniania lub usuwania obiektu" },
		{	"1084", "B\u0142\u0105d: Zamkni\u0119cie widoku kostki" },
		{	"1085", "B\u0142\u0105d: B\u0142\u0105d podczas tworzenia obiektu" },
		{	"1086", "B\u0142\u0105d: B\u0142\u0105d podczas uzyskiwania fabryki klas" },
		{	"1087", "B\u0142\u0105d: Rozmiar zapytania przekracza maksymaln\u0105 warto\u015b\u0107 64KB" },
		{	"1090", "B\u0142\u0105d: HssQryCubeView::getDataCell(): niepoprawny rozmiar tablicy wsp\u00f3\u0142rz\u0119dnych" },
		{	"1092", "B\u0142\u0105d: HssQryCubeView::getDataCell(): kostka nie zosta\u0142a przygotowana do operacji cubeview" },
		{	"1093", "B\u0142\u0105d: Przed funkcj\u0105 commit() lub abort() nale\u017cy wywo\u0142a\u0107 funkcj\u0119 transaction.begin()" },
		{	"1094", "B\u0142\u0105d: Przed wykonaniem jakiegokolwiek utrwalenia nale\u017cy wywo\u0142a\u0107 funkcj\u0119 transaction.begin()" },
		{	"1095", "B\u0142\u0105d: B\u0142\u0105d podczas transakcji otwarcia" },
		{	"1096", "B\u0142\u0105d: B\u0142\u0105d w GetObject()" },
		{	"1097", "B\u0142\u0105d: B\u0142\u0105d w SetObjectPropertyValue()" },
		{	"1098", "B\u0142\u0105d: B\u0142\u0105d w transakcji Closing" },
		{	"1100", "B\u0142\u0105d: Transakcja si\u0119 rozpocz\u0119\u0142a" },
		{	"1101", "B\u0142\u0105d: Najpierw trzeba otworzy\u0107 transakcj\u0119 "},
		{	"1102", "B\u0142\u0105d: Rodzic musi mie\u0107 nazw\u0119, aby m\u00f3c tworzy\u0107 dzieci" },
		{	"1103", "B\u0142\u0105d: Najpierw trzeba nada\u0107 nazw\u0119" },
		{	"1104", "B\u0142\u0105d: Typ klasy jest niepoprawny" },
		{	"1105", "B\u0142\u0105d: Nazwa powi\u0105zania sk\u0142adnika klasy jest niepoprawna" },
		{	"1106", "B\u0142\u0105d: Nazwa w\u0142a\u015bciwo\u015bci sk\u0142adnika klasy jest niepoprawna" },
		{	"1107", "B\u0142\u0105d: Nazwa czynno\u015bci sk\u0142adnika klasy jest niepoprawna" },
		{	"1108", "B\u0142\u0105d: Nazwa funkcji sk\u0142adnika klasy jest niepoprawna" },
		{	"1109", "B\u0142\u0105d: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci jest niepoprawna" },
		{	"1110", "B\u0142\u0105d: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci nie daje si\u0119 odczyta\u0107" },
		{	"1111", "B\u0142\u0105d: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci nie daje si\u0119 zapisa\u0107" },
		{	"1112", "B\u0142\u0105d: Niepoprawny typ argumentu" },
		{	"1113", "B\u0142\u0105d: Obiekt nie jest powi\u0105zany z tym obiektem z\u0142o\u017conym" },
		{	"1114", "B\u0142\u0105d: Obiekt ju\u017c istnieje" },
		{	"1115", "B\u0142\u0105d: Nie mo\u017cna od\u015bwie\u017cy\u0107 element\u00f3w podrz\u0119dnych w trakcie trwania transakcji" },


		{   "1201", "B\u0142\u0105d: Po\u0142\u0105czenie umieszczone w puli nie mo\u017ce by\u0107 ponownie zrealizowane" },
		{   "1203", "B\u0142\u0105d: Przekroczenie puli po\u0142\u0105cze\u0144" },
		{   "1210", "B\u0142\u0105d: Dzi\u0119kujemy za przetestowanie programu Hyperion Application Builder. " +
					"Kopia demonstracyjna straci\u0142a wa\u017cno\u015b\u0107." +
					" Prosz\u0119 si\u0119 skontaktowa\u0107 z przedstawicielstwem handlowym firmy Hyperion, " +
					"aby m\u00f3c wykorzysta\u0107 pe\u0142ni\u0119 mo\u017cliwo\u015bci programu" +
					" Application Builder do wszelkich zastosowa\u0144 analitycznych przygotowanych specjalnie na potrzeby swojej firmy." },

		{   "1211", "B\u0142\u0105d: Przekroczono maksymaln\u0105 licencjonowan\u0105 liczb\u0119 r\u00f3wnoczesnych po\u0142\u0105cze\u0144. " +
					"Prosz\u0119 si\u0119 skontaktowa\u0107 z firm\u0105 Oracle i/lub jej partnerami, aby zakupi\u0107 wi\u0119cej po\u0142\u0105cze\u0144" },
		{   "1212", "B\u0142\u0105d: B\u0142\u0105d licencji. Prosz\u0119 sprawdzi\u0107, czy plik HABADM.lic zawiera poprawny klucz licencji" },
		{   "1213", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania pliku licencji" },
		{   "1230", "B\u0142\u0105d: Podano niepoprawny URL; cz\u0119\u015b\u0107 {0} nie jest poprawna: {1}.  Sk\u0142adnia: adm:[thin|native]:<driver>:<server>:<application>" },
		{   "1231", "protok\u00f3\u0142 (adm)" },
		{   "1232", "podprotok\u00f3\u0142 (\"cienki\" lub macierzysty)" },
		{   "1233", "program obs\u0142ugi" },
		{   "1234", "serwer" },
		{   "1235", "aplikacja" },
		{   "1236", "(niezdefiniowane)" },
		{	"1237", "Serwer RMI" },

	{"1120", "B\u0142\u0105d: B\u0142\u0105d w GetObjectPropertyValues()"},
	{"1121", "B\u0142\u0105d: B\u0142\u0105d w CloseObjectQueryCursor()"},
	{"1139", "B\u0142\u0105d: B\u0142\u0105d podczas transakcji otwarcia"},
	{"1140", "B\u0142\u0105d: B\u0142\u0105d podczas tworzenia nowego obiektu {0}"},
	{"1141", "B\u0142\u0105d: B\u0142\u0105d podczas usuwania obiektu"},
	{"1142", "B\u0142\u0105d: B\u0142\u0105d czynno\u015bci SetObjectPropertyValue"},
	{"1143", "B\u0142\u0105d: B\u0142\u0105d podczas wykonywania czynno\u015bci"},
	{"1144", "B\u0142\u0105d: B\u0142\u0105d podczas pobierania obiektu"},
	{"1145", "B\u0142\u0105d: B\u0142\u0105d podczas zmiany pozycji obiektu"},
	{"1146", "B\u0142\u0105d: B\u0142\u0105d ustawiania warto\u015bci powi\u0105zania obiektu"},
	{"1147", "B\u0142\u0105d: B\u0142\u0105d podczas zwalniania obiektu"},
	{"1150", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania u\u017cytkownik\u00f3w"},
	{"1151", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania kodu opakowuj\u0105cego aplikacj\u0119"},
	{"1152", "B\u0142\u0105d: B\u0142\u0105d podczas wczytywania grup"},

	{"1180", "B\u0142\u0105d: Wyra\u017cenie wyboru cz\u0142onk\u00f3w jest NULL"},

	{"1099", "B\u0142\u0105d: Niepoprawny numer wersji "},

	{"OperatorAnd", " AND "},
	{"OperatorOr", " LUB "},
	{"OperatorNot", "NOT "},
	{"OperatorList", ", "},
	{"Inclusive", "W\u0142\u0105cznie"},

	// **********************************************************************
	// ID range 4000 to 4099.
	// **********************************************************************
	{ "4000", "B\u0142\u0105d: Brak parametr\u00f3w po\u0142\u0105czenia EES"},
	{ "4001", "B\u0142\u0105d: Powt\u00f3rzono parametr po\u0142\u0105czenia EES"},
	{ "4002", "B\u0142\u0105d: Niepoprawny parametr po\u0142\u0105czenia EES"},
	{ "4003", "B\u0142\u0105d: Niepoprawna nazwa aplikacji: "},
	{ "4004", "B\u0142\u0105d: Sesja nie jest po\u0142\u0105czona"},
	{ "4005", "B\u0142\u0105d: Niepoprawna \u015bcie\u017cka obiektu"},
	{ "4006", "B\u0142\u0105d: Wewn\u0119trzny b\u0142\u0105d Ralnetia JAPI: "},
	{ "4007", "B\u0142\u0105d: Otwieranie kostki: "},
	{ "4008", "B\u0142\u0105d: Otwieranie widoku kostki"},

	// **********************************************************************
	// XML query messages. ID range 5000 to 5099.
	// **********************************************************************
	{"5000", "B\u0142\u0105d: Zapytanie danych XML nie zawiera kraw\u0119dzi"},
	{"5001", "B\u0142\u0105d: Zapytanie danych XML, segmenty nie s\u0105 obs\u0142ugiwane na tej kraw\u0119dzi przekroju"},
	{"5002", "B\u0142\u0105d: Zapytanie danych XML, niepoprawny typ kraw\u0119dzi"},
	{"5003", "B\u0142\u0105d: Zapytanie XML cz\u0142onka, operator nie jest obs\u0142ugiwany w zapytaniu cz\u0142onka"},
	{"5005", "B\u0142\u0105d: Zapytanie XML cz\u0142onka, cz\u0142onek nie zosta\u0142 znaleziony"},
	{"5006", "B\u0142\u0105d: Zapytanie XML cz\u0142onka, typ wymiaru atrybutu nie jest obs\u0142ugiwany przez funkcj\u0119 w\u0142a\u015bciwo\u015bci"},
	{"5007", "B\u0142\u0105d: Zapytanie XML, cz\u0142onek nie ma przodk\u00f3w ani potomk\u00f3w nale\u017c\u0105cych do podanej nazwanej grupy "},
	{"5008", "Przesuni\u0119cie w funkcji RelativeMember wykracza poza zakres"},
	{"5009", "Podana funkcja nie mo\u017ce by\u0107 u\u017cyta jako funkcja zagnie\u017cd\u017cona"},
	{"5010", "Podana lista zdefiniowana przez u\u017cytkownika (UserMemberList) nie istnieje"},
	{"5011", "Podana nazwana grupa nie istnieje"},
	{"5012", "W zapytaniu cz\u0142onka mo\u017cna wybra\u0107 tylko jedn\u0105 w\u0142a\u015bciwo\u015b\u0107 aliasu"},
	{"5013", "{0} i {1} nie nale\u017c\u0105 do tego samego pokolenia"},

	// **********************************************************************
	// ID range 5100 to 5199.
	// **********************************************************************
	{"5100", "B\u0142\u0105d: B\u0142\u0105d uaktualniania danych"},

	{"5102", "B\u0142\u0105d: Nie mo\u017cna wycofa\u0107 transakcji: "},
	{"5103", "B\u0142\u0105d: Nie mo\u017cna uaktualni\u0107 konturu kostki: "},
	{"5104", "B\u0142\u0105d: Nie mo\u017cna nada\u0107 warto\u015bci w\u0142a\u015bciwo\u015bci: "},
	{"5105", "B\u0142\u0105d: Nie mo\u017cna zatwierdzi\u0107 wszystkich warto\u015bci w\u0142a\u015bciwo\u015bci: "},
	{"5106", "B\u0142\u0105d: Nie mo\u017cna usun\u0105\u0107 obiektu: "},
	{"5107", "B\u0142\u0105d: Nie mo\u017cna pobra\u0107 warto\u015bci w\u0142a\u015bciwo\u015bci: "},
	{"5108", "B\u0142\u0105d: Niepoprawne \u017c\u0105danie dla tego obiektu: "},
	{"5109", "B\u0142\u0105d: Nie mo\u017cna nada\u0107 nazwy nazwanej grupie: niepoprawny typ"},
	{"5110", "B\u0142\u0105d: Nie mo\u017cna nada\u0107 nazwy poziomowi: "},
	{"5111", "B\u0142\u0105d: Nie mo\u017cna nada\u0107 nazwy pokoleniu: "},
	{"5112", "B\u0142\u0105d: Nie mo\u017cna przenie\u015b\u0107 cz\u0142onka: "},
	{"5113", "B\u0142\u0105d: Nie mo\u017cna przenie\u015b\u0107 cz\u0142onka, niepoprawny typ pozycji: "},
	{"5114", "B\u0142\u0105d: Nie mo\u017cna nada\u0107 warto\u015bci w\u0142a\u015bciwo\u015bci: niepoprawny typ"},

	// **********************************************************************
	// ID range 5300 to 5399.
	// **********************************************************************
	{"5300", "B\u0142\u0105d: Niepoprawne powi\u0119kszenie w opcji"},
	{"5301", "B\u0142\u0105d: Zbi\u00f3r wynik\u00f3w zapytania danych jest pusty"},

	// **********************************************************************
	// Action argument messages. ID range 5500 to 5599.
	// **********************************************************************
	{"5500", "B\u0142\u0105d: Czynno\u015b\u0107 ImportData wymaga 4 argument\u00f3w, podano "},
	{"5501", "B\u0142\u0105d: Czynno\u015b\u0107 NeedToChangePassword wymaga 2 argument\u00f3w, podano "},
	{"5502", "B\u0142\u0105d: Czynno\u015b\u0107 ChangePassword wymaga 3 argument\u00f3w, podano "},
	{"5503", "B\u0142\u0105d: Czynno\u015b\u0107 SetPassword wymaga 2 argument\u00f3w, podano "},
	{"5504", "B\u0142\u0105d: Czynno\u015b\u0107 ValidateUser wymaga 2 argument\u00f3w, podano "},
	{"5505", "B\u0142\u0105d: Czynno\u015b\u0107 eksportu wymaga co najmniej 1 i co najwy\u017cej 3 argument\u00f3w, podano "},
	{"5506", "B\u0142\u0105d: Czynno\u015b\u0107 Report wymaga co najmniej 1 i co najwy\u017cej 2 argument\u00f3w, podano "},
	{"5507", "B\u0142\u0105d: Czynno\u015b\u0107 BeginReport mo\u017ce mie\u0107 co najwy\u017cej 1 argument, podano "},
	{"5508", "B\u0142\u0105d: Czynno\u015b\u0107 SendString wymaga 1 argumentu, podano "},
	{"5509", "B\u0142\u0105d: Czynno\u015b\u0107 BeginDataLoad mo\u017ce mie\u0107 co najwy\u017cej 3 argumenty, podano "},
	{"5510", "B\u0142\u0105d: Czynno\u015b\u0107 LoadData wymaga 1 parametru, podano "},
	{"5511", "B\u0142\u0105d: Czynno\u015b\u0107 UpdateDataFromLocalFile wymaga 1 argumentu, podano "},
	{"5512", "B\u0142\u0105d: Czynno\u015b\u0107 Calc mo\u017ce mie\u0107 co najmniej 1 i co najwy\u017cej 2 argumenty, podano "},
	{"5513", "B\u0142\u0105d: Czynno\u015b\u0107 QueryMembers wymaga 1 argumentu, podano "},
	{"5514", "B\u0142\u0105d: Nieznany ID w\u0142a\u015bciwo\u015bci "},
	{"5515", "B\u0142\u0105d: Czynno\u015b\u0107 KillRequest wymaga 1 parametru, podano "},

	// **********************************************************************
	// ID range 7101 to 7199.
	// **********************************************************************
	{"7101", "B\u0142\u0105d: Nie uda\u0142o si\u0119 pobra\u0107 w\u0142a\u015bciwo\u015bci cz\u0142onka"},
	{"7102", "B\u0142\u0105d: Czynno\u015b\u0107 ImportAliasTable wymaga 3 argument\u00f3w, podano "},
	{"7103", "B\u0142\u0105d: Czynno\u015b\u0107 ExportAliasTable wymaga 2 argument\u00f3w, podano "},
	{"7104", "B\u0142\u0105d: Nie mo\u017cna zapisa\u0107 pliku w czynno\u015bci ExportAliasTable"},
	{"7105", "B\u0142\u0105d: Czynno\u015b\u0107 CopyAliasTable wymaga 3 argument\u00f3w, podano "},

	{"F_DTSDesc", "Funkcja dynamicznego szeregu czasowego"},
	{"F_DTSFormat", "{0} jak {1}"},

	{"AP_CSSTokenDesc", "Token CSS"},
	{"A_RestoreCSSTokenDesc", "Przywr\u00f3\u0107 token CSS"},
	{"F_TopDesc", "Wy\u015bwietl n pierwszych warto\u015bci z kolumny danych"},
	{"F_TopFormat","{1} pierwszych warto\u015bci kolumny danych {3}"},
	{"F_BottomDesc", "Wy\u015bwietl n ostatnich warto\u015bci z kolumny danych"},
	{"F_BottomFormat","{1} ostatnich warto\u015bci z kolumny danych {3}"},
	{"F_SuppressMissingDesc", "Pomi\u0144 wszystkie wiersze, w kt\u00f3rych brakuje wszystkich kom\u00f3rek danych"},
	{"F_SuppressMissingFormat", "Pomi\u0144 brakuj\u0105ce wiersze"},
	{"F_SuppressZeroDesc", "Pomi\u0144 wszystkie wiersze, w kt\u00f3rych wszystkie kom\u00f3rki danych s\u0105 zerowe"},
	{"F_SuppressZeroFormat", "Pomi\u0144 wiersze zerowe"},
	{"F_SuppressEmptyDesc", ""},
	{"F_SuppressEmptyFormat", ""},
	{"F_SparseDesc", "W\u0142\u0105cz metod\u0119 \"rzadkiego\" ekstrahowania danych, kt\u00f3ra optymalizuje wydajno\u015b\u0107 w wypadku, gdy du\u017ca liczba wierszy w raporcie jest oznaczona jako #MISSING"},
	{"F_SparseFormat", "Raport \"rzadki\""},
	{"F_AsymDesc", "W\u0142\u0105cz asymetri\u0119 kolumn"},
	{"F_AsymFormat", "Raport asymetryczny"},
	{"F_DataPropertyDesc", "Prosz\u0119 okre\u015bli\u0107 warunki, kt\u00f3re musi spe\u0142ni\u0107 wiersz, zanim si\u0119 stanie cz\u0119\u015bci\u0105 zbioru wynik\u00f3w."},
	{"F_DataPropertyFormat", "dane o {2} z {1} {5} {4} z {3}"},
	{"F_SuppressSharedMembersDesc", "Pomi\u0144 wy\u015bwietlanie powt\u00f3rzonych cz\u0142onk\u00f3w wsp\u00f3\u0142u\u017cytkowanych, gdy do wydobycia danych do raportu s\u0105 u\u017cywane nazwy pokolenia lub poziomu"},
	{"F_SuppressSharedMembersFormat", "Pomi\u0144 cz\u0142onk\u00f3w wsp\u00f3\u0142u\u017cytkowanych"},
	{"F_TopMostDesc", "Wy\u015bwietl n pierwszych warto\u015bci z kolumny danych, pogrupowanych wg okre\u015blonego wymiaru (opcjonalnie) "},
	{"F_TopMostFormat", "{1} pierwszych warto\u015bci kolumny danych {2}, pogrupowanych wg {3} "},
	{"F_BottomMostDesc", "Wy\u015bwietl n ostatnich warto\u015bci z kolumny danych, pogrupowanych wg okre\u015blonego wymiaru (opcjonalnie)"},
	{"F_BottomMostFormat", "{1} ostatnich warto\u015bci z kolumny danych {2}, pogrupowanych wg {3}"},
	{"F_HybridAnalysisOnDesc","W\u0142\u0105cz analiz\u0119 hybrydow\u0105"},
	{"F_HybridAnalysisOnFormat","HybridAnalysisOn()"},
	{"F_HybridAnalysisOffDesc","Wy\u0142\u0105cz analiz\u0119 hybrydow\u0105"},
	{"F_HybridAnalysisOffFormat","HybridAnalysisOff()"},

	{"A_LoadDataDesc","Wczytaj dane z pliku"},
	{"AP_LoadDataFileNameDesc","Nazwa pliku danych"},

	{"A_ClearDataDesc","Usu\u0144 wszystkie dane z bie\u017c\u0105cej kostki"},

	{"A_SetCurrentAliasTableDesc","Ustaw bie\u017c\u0105c\u0105 tabel\u0119 alias\u00f3w"},
	{"AP_AliasTableNameDesc","Nazwa tabeli alias\u00f3w "},

	{"A_GetCurrentAliasTableDesc","Pobierz bie\u017c\u0105c\u0105 tabel\u0119 alias\u00f3w"},

	{"A_GetProcessStateDesc","Pobierz stan operacji"},

	{"A_GetCurrentDTSDesc","Pobierz bie\u017c\u0105cy DTS"},

	{"A_ImportDataWithRulesDesc","Importuj dane z pliku z regu\u0142ami"},
	{"AP_DataFileNameDesc","Nazwa pliku danych"},
	{"AP_RulesFileNameDesc","Nazwa pliku regu\u0142"},
	{"AP_IsLocalDataFileDesc","To jest plik lokalny lub nie"},
	{"AP_IsLocalRulesFileDesc","To jest plik lokalny lub nie"},
	{"AP_AbortOnErrorDesc","B\u0142\u0105d powoduje zako\u0144czenie lub nie"},

	{"A_UpdateDataFromLocalFileDesc","Uaktualnij dane z pliku lokalnego"},
	{"AP_LocalFileNameDesc","Nazwa pliku lokalnego"},

	{"A_ExportDesc","Eksportuje baz\u0119 danych do pliku ASCII"},
	{"AP_PathNameDesc","Pe\u0142na \u015bcie\u017cka pliku"},
	{"AP_OptionsDesc","Wybierz spo\u015br\u00f3d wszystkich danych (1) / poziomu 0 (2) /dane wej\u015bciowe (3)"},
	{"AP_ColumnFormatDesc","Czy eksportowa\u0107 w formacie kolumnowym? Warto\u015bci\u0105 domy\u015bln\u0105 jest false. "},

	{"A_ReportDesc","Wysy\u0142a specyfikacj\u0119 raportu do aktywnej bazy danych w postaci pojedynczego napisu"},
	{"AP_ReportSpecDesc","Specyfikacja raportu w postaci pojedynczego napisu (mniejszego ni\u017c 64 kilobajty)"},
	{"AP_OutputDataDesc","Kontroluje wypisywanie danych. Je\u015bli ma warto\u015b\u0107 TRUE, to dane z serwera s\u0105 wypisywane. Warto\u015b\u0107 False powoduje, \u017ce dane nie s\u0105 wypisywane. Domy\u015bln\u0105 warto\u015bci\u0105 jest true.  "},

	{"A_BeginReportDesc","To jest wywo\u0142anie przed wywo\u0142aniem funkcji SendReport"},
	{"AP_OutputDataDesc","Kontroluje wypisywanie danych. Je\u015bli ma warto\u015b\u0107 TRUE, to dane z serwera s\u0105 wypisywane. Warto\u015b\u0107 False powoduje, \u017ce dane nie s\u0105 wypisywane. Domy\u015bln\u0105 warto\u015bci\u0105 jest true.  "},

	{"A_EndReportDesc","Oznacza koniec specyfikacji raportu przesy\u0142anej do aktywnej bazy danych"},

	{"A_SendStringDesc","Wysy\u0142a napis (np. specyfikacj\u0119 raportu, dane itp.) do aktywnej kostki. Przedtem musi by\u0107 pomy\u015blnie wykonana operacja BeginReport lub BeginDataload."},
	{"AP_StringDesc","Napis maj\u0105cy mniej ni\u017c 64 kilobajty"},

	{"A_BeginDataloadDesc","Rozpocz\u0119cie wczytywania danych"},
	{"AP_StoreDataDesc","Kontroluje przechowywanie danych. Je\u015bli ma warto\u015b\u0107 TRUE, to dane zostaj\u0105 przechowane na serwerze; warto\u015b\u0107 FALSE powoduje, \u017ce dane nie s\u0105 przechowywane. Domy\u015bln\u0105 warto\u015bci\u0105 jest true"},
	{"AP_UnlockDesc","Kontroluje zdejmowanie blokad z blok\u00f3w danych. Je\u015bli ma warto\u015b\u0107 TRUE, to wszystkie wskazane zablokowane bloki zostaj\u0105 odblokowane (po ewentualnym wymaganym zapisaniu danych). Warto\u015b\u0107 FALSE sprawia, \u017ce bloki nie s\u0105 odblokowywane."},
	{"AP_AbortOnErrorDesc","Je\u015bli ma warto\u015b\u0107 TRUE, to wczytywanie danych jest przerywane na pierwszym b\u0142\u0119dzie. W przeciwnym razie wczytywanie danych jest kontynuowane."},

	{"A_EndDataloadDesc","Oznacza koniec specyfikacji uaktualnienia przesy\u0142anej do aktywnej bazy danych"},

	{"A_CalcDesc","Wy\u015blij skrypt calc do aktywnej kostki i go wykonaj (opcjonalnie)."},
	{"AP_CalcScriptDesc","Skrypt calc"},
	{"AP_CalculateDesc","Kontroluje wykonywanie oblicze\u0144 skryptu calc. Je\u015bli ma warto\u015b\u0107 TRUE, to skrypt calc zostaje wykonany. Domy\u015bln\u0105 warto\u015bci\u0105 jest true"},

	{"A_ReportExDesc","Wysy\u0142a specyfikacj\u0119 raportu do aktywnej bazy danych w postaci pojedynczego napisu, ale aby z powrotem uzyska\u0107 wynik, nale\u017cy wywo\u0142a\u0107 funkcj\u0119 GetReportResult"},
	{"AP_ReportSpecDesc","Specyfikacja raportu w postaci pojedynczego napisu (mniejszego ni\u017c 64 kilobajty)"},
	{"AP_OutputDataDesc","Kontroluje wypisywanie danych. Je\u015bli ma warto\u015b\u0107 TRUE, to dane z serwera s\u0105 wypisywane. Warto\u015b\u0107 False powoduje, \u017ce dane nie s\u0105 wypisywane. Domy\u015bln\u0105 warto\u015bci\u0105 jest true.  "},

	{"A_GetReportResultDesc","Pobierz wyniki raportu. Zwr\u00f3cony wynikowy napis b\u0119dzie mia\u0142 mniej ni\u017c 64 KB d\u0142ugo\u015bci. Trzeba go wywo\u0142ywa\u0107 do czasu, gdy zwr\u00f3ci wynik zerowy"},

	{"A_GetDimensionNameDesc", "Pobierz nazw\u0119 wymiaru dla cz\u0142onka. Zwraca nazw\u0119 wymiaru dla cz\u0142onka, je\u015bli zostanie znaleziona, w przeciwnym razie zwraca null" },

	{"A_FindMemberDesc", "EssOtlFindMember()" },
	{"AP_MemberNameDesc", "nazwa cz\u0142onka" },

	{"A_AddMemberDesc", "EssOtlAddMember()" },
	{"AP_MemberInfoDesc", "struktura MEMBERINFO" },
	{"AP_ParentHandleDesc", "uchwyt rodzica" },
	{"AP_SiblingHandleDesc", "uchwyt poprzedniego rodze\u0144stwa" },

	{"A_AddMemberAsLastChildDesc", "Dodaj cz\u0142onka jako ostatni element podrz\u0119dny" },
	{"AP_MemberInfoDesc", "struktura MEMBERINFO" },
	{"AP_ParentHandleDesc", "uchwyt rodzica" },

	{"A_DeleteMemberDesc", "EssOtlDeleteMember()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_MoveMemberDesc", "EssOtlMoveMember()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_ParentHandleDesc", "uchwyt rodzica" },
	{"AP_SiblingHandleDesc", "uchwyt poprzedniego rodze\u0144stwa" },

	{"A_RenameMemberDesc", "EssOtlRenameMember()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_MemberNameDesc", "Nowa nazwa cz\u0142onka" },

	{"A_SetMemberInfoDesc", "EssOtlSetMemberInfo()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_MemberInfoDesc", "struktura MEMBERINFO" },

	{"A_AddDimensionDesc", "EssAddDimension()" },
	{"AP_MemberInfoDesc", "struktura MEMBERINFO" },
	{"AP_SiblingHandleDesc", "uchwyt poprzedniego rodze\u0144stwa" },

	{"A_AddLastDimensionDesc", "Dodaj wymiar jako ostatni" },
	{"AP_MemberInfoDesc", "struktura MEMBERINFO" },

	{"A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_AttMbrHandleDesc", "uchwyt cz\u0142onka atrybutu" },

	{"A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_AttMbrHandleDesc", "uchwyt cz\u0142onka atrybutu" },

	{"A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_AttMbrHandleDesc", "uchwyt cz\u0142onka atrybutu" },

	{"A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_AttMbrHandleDesc", "uchwyt cz\u0142onka atrybutu" },

	{"A_SetFormulaDesc", "EssOtlSetMemberFormula()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_FormulaDesc", "Wz\u00f3r cz\u0142onka" },

	{"A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_DeleteUDADesc", "EssOtlDeleteUserAttribute()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_SetUDADesc", "EssOtlSetUserAttribute()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_UDADesc", "UDA" },

	{"A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_AliasTableDesc", "tabela alias\u00f3w" },

	{"A_SetAliasDesc", "EssOtlSetMemberAlias()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },
	{"AP_AliasDesc", "alias" },
	{"AP_AliasTableDesc", "tabela alias\u00f3w" },

	{"A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
	{"AP_MemberHandleDesc", "uchwyt wymiaru" },

	{"A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
	{"AP_MemberHandleDesc", "uchwyt wymiaru" },
	{"AP_UniqueDesc", "unikatowy lub nie" },

	{"A_SetOriMbrDesc", "OtlSetOriginalMember()" },
	{"AP_MemberHandleDesc", "uchwyt wymiaru" },
	{"AP_MemberNameDesc", "Oryginalna nazwa cz\u0142onka" },

	{"A_GetOriMbrDesc", "OtlGetOriginalMember()" },
	{"AP_MemberHandleDesc", "uchwyt wymiaru" },

	{"A_GetUniqueNameDesc", "OtlGetMemberUniqueName()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_FindChildDesc", "Znajd\u017a uchwyt dziecka po jego nazwie pod jego rodzicem" },
	{"AP_ParentHandleDesc", "uchwyt rodzica" },
	{"AP_MemberNameDesc", "nazwa podrz\u0119dnego" },

	{"A_GetNameDesc", "Pobierz nazw\u0119 cz\u0142onka" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_GetMemberInfoDesc", "EssOtlGetMemberInfo()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_FindAliasDesc", "EssOtlFindAlias()" },
	{"AP_AliasDesc", "alias" },
	{"AP_AliasTableDesc", "tabela alias\u00f3w" },

	{"A_GetParentDesc", "EssOtlGetParent()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()" },
	{"AP_MemberHandleDesc", "uchwyt cz\u0142onka" },

	{"P_AliasOrIDDesc", "ALT | MBR | BOTH" },

	{"A_QueryMembersDesc", "Wykonaj EssQueryDatabaseMembers"},
	{"AP_QueryScriptDesc", "Skrypt zapytania"},

	{"F_ChildrenDesc", "Cz\u0142onkowie o jeden poziom ni\u017cej ni\u017c podany rodzic"},
	{"F_ChildrenFormat", "Elementy podrz\u0119dne {1}{3, choice, 0#|1# (W\u0142\u0105cznie)}"},
	{"F_DescendantsDesc", "Cz\u0142onkowie na wszystkich ni\u017cszych poziomach wzgl\u0119dem podanego rodzica"},
	{"F_DescendantsFormat", "Potomkowie {1}{3, choice, 0#|1# (W\u0142\u0105cznie)}"},
	{"F_BottomOfHierarchyDesc", "Cz\u0142onkowie na najni\u017cszym poziomie drzewa"},
	{"F_BottomOfHierarchyFormat", "Sp\u00f3d hierarchii {1}"},
	{"F_SiblingsDesc", "Cz\u0142onkowie na tym samym poziomie i o tym samym rodzicu, co podany cz\u0142onek"},
	{"F_SiblingsFormat", "Rodze\u0144stwo wobec {1}{3, choice, 0#|1# (W\u0142\u0105cznie)}"},
	{"F_OnSameLevelAsDesc", "Cz\u0142onkowie z tego samego wymiaru i na tym samym poziomie, co podany cz\u0142onek"},
	{"F_OnSameLevelAsFormat", "Ten sam poziom, co {1}"},
	{"F_OfSameGenerationDesc", "Cz\u0142onkowie z tego samego wymiaru i pokolenia, co podany cz\u0142onek"},
	{"F_OfSameGenerationFormat", "To samo pokolenie, co {1}"},
	{"F_ParentDesc", "Cz\u0142onek o jeden poziom wy\u017cej w tej samej ga\u0142\u0119zi, co podany cz\u0142onek"},
	{"F_ParentFormat", "Rodzic wzgl\u0119dem {1}{3, choice, 0#|1# (W\u0142\u0105cznie)}"},
	{"F_TopOfHierarchyDesc", "Cz\u0142onkowie na najwy\u017cszym poziomie drzewa"},
	{"F_TopOfHierarchyFormat", "Szczyt hierarchii {1}"},
	{"F_SystemMemberListDesc", "Cz\u0142onkowie z podanej listy cz\u0142onk\u00f3w zdefiniowanej przez system"},
	{"F_SystemMemberListFormat", "Lista cz\u0142onk\u00f3w zdefiniowana przez system: {1}"},
	{"F_MatchDesc", "Cz\u0142onkowie zgodni z podanym wzorcem"},
	{"F_MatchFormat", "Cz\u0142onkowie zgodni z {1}"},
	{"F_MatchExDesc", "Cz\u0142onkowie zgodni z podanym wzorcem"},
	{"F_MatchExFormat", "Cz\u0142onkowie zgodni z {1}"},
	{"F_AncestorsDesc", "Cz\u0142onkowie na wszystkich wy\u017cszych poziomach w tej samej ga\u0142\u0119zi, co podany cz\u0142onek"},
	{"F_AncestorsFormat", "Przodkowie {1}{3, choice, 0#|1# (W\u0142\u0105cznie)}"},
	{"F_AllMembersDesc", "Cz\u0142onkowie podanego wymiaru"},
	{"F_AllMembersFormat", "Wszyscy cz\u0142onkowie w hierarchii {1}"},
	{"F_MemberDesc", "Podany cz\u0142onek"},
	{"F_MemberFormat", "{1}"},
	{"F_MemberPropertyDesc", "Cz\u0142onkowie z podan\u0105 warto\u015bci\u0105 w\u0142a\u015bciwo\u015bci"},
	{"F_MemberPropertyFormat", "Cz\u0142onkowie, dla kt\u00f3rych {1} {3} {2}"},
	{"F_UserMemberListDesc", "Cz\u0142onkowie z podanej listy cz\u0142onk\u00f3w zdefiniowanej przez u\u017cytkownika"},
	{"F_UserMemberListFormat", "Lista cz\u0142onk\u00f3w zdefiniowana przez u\u017cytkownika {1}"},
	{"F_RelativeMemberDesc", "Wybierz cz\u0142onka wzgl\u0119dnego"},
	{"F_RelativeMemberFormat", "Wzgl\u0119dne wobec {1} przesuni\u0119te o {2}"},
	{"F_SuppressSharedMembersDesc", "Pomi\u0144 wy\u015bwietlanie powt\u00f3rzonych cz\u0142onk\u00f3w wsp\u00f3\u0142u\u017cytkowanych, gdy do wydobycia danych do raportu s\u0105 u\u017cywane nazwy pokolenia lub poziomu"},
	{"F_SuppressSharedMembersFormat", "Pomi\u0144 cz\u0142onk\u00f3w wsp\u00f3\u0142u\u017cytkowanych"},
	{"F_RangeDesc", "Wybierz zakres cz\u0142onk\u00f3w"},
	{"F_RangeFormat", "Zakres od {1} do {2}"},
	{"F_SortHierarchyDesc", "Sortuj cz\u0142onk\u00f3w w porz\u0105dku konturu"},
	{"F_SortHierarchyFormat", "Sortuj cz\u0142onk\u00f3w w porz\u0105dku konturu"},

	{"A_ExecuteDesc","Wykonuje skrypt calc"},
	{"AP_CalculateDesc","Kontroluje wykonywanie oblicze\u0144 skryptu calc. Je\u015bli ma warto\u015b\u0107 TRUE, to skrypt calc zostaje wykonany. Domy\u015bln\u0105 warto\u015bci\u0105 jest true"},
	{"A_NeedToChangePasswordDesc", "Nale\u017cy zmieni\u0107 has\u0142o"},
	{"AP_UserNameDesc", "Nazwa u\u017cytkownika"},
	{"AP_PasswordDesc", "Has\u0142o"},

	{"A_ChangePasswordDesc", "Zmie\u0144 has\u0142o"},
	{"AP_UserNameDesc", "Nazwa u\u017cytkownika"},
	{"AP_OldPasswordDesc", "Stare has\u0142o"},
	{"AP_NewPasswordDesc", "Nowe has\u0142o"},

	{"A_SetPasswordDesc", "Nie mo\u017cna zmieni\u0107 has\u0142a bez podania starego has\u0142a"},
	{"AP_UserNameDesc", "Nazwa u\u017cytkownika"},
	{"AP_NewPasswordDesc", "Nowe has\u0142o"},

	{"A_ValidateUserDesc", "Weryfikuj u\u017cytkownika"},
	{"AP_UserNameDesc", "Nazwa u\u017cytkownika"},
	{"AP_PasswordDesc", "Has\u0142o"},

	{"A_GetLroContentsDesc", "Pobierz zawarto\u015b\u0107 lro"},

	{"A_GetLroContentsToFileDesc", "Pobierz zawarto\u015b\u0107 lro do pliku"},
	{"AP_GetLroContentsFileNameDesc", "Nazwa pliku docelowego"},

	{"P_MemberDesc", "Wybierz nazw\u0119 cz\u0142onka w celu ustalenia kontekstu relacji"},
	{"P_HierarchyDesc", "Wybierz hierarchi\u0119"},
	{"P_DimensionDesc", "Wybierz wymiar"},
	{"P_SystemMemberListDesc", "Wybierz list\u0119 cz\u0142onk\u00f3w zdefiniowan\u0105 przez system"},
	{"P_InclusiveDesc", "Zaznacz, aby uwzgl\u0119dni\u0107 okre\u015blonego cz\u0142onka"},
	{"P_PropertyTypeDesc", "Podaj typ w\u0142a\u015bciwo\u015bci, na przyk\u0142ad \"kolor\""},
	{"P_PropertyValueDesc", "Prosz\u0119 okre\u015bli\u0107 warto\u015b\u0107 w\u0142a\u015bciwo\u015bci, na przyk\u0142ad \"Czerwony\""},
	{"P_PatternDesc", "Prosz\u0119 okre\u015bli\u0107 napis wieloznaczny, wed\u0142ug kt\u00f3rego b\u0119d\u0105 pobierani cz\u0142onkowie"},
	{"P_UserMemberListDesc", "Wybierz list\u0119 cz\u0142onk\u00f3w zdefiniowan\u0105 przez u\u017cytkownika"},
	{"P_ColumnDesc", "Wybierz kolumn\u0119 danych, wed\u0142ug kt\u00f3rej maj\u0105 by\u0107 posortowane wyniki"},
	{"P_DescendingDesc", "Wybierz warto\u015b\u0107 true dla uporz\u0105dkowania rosn\u0105cego, warto\u015b\u0107 false - dla malej\u0105cego"},
	{"P_GroupingDimensionDesc", "Wybierz wymiar, wed\u0142ug kt\u00f3rego maj\u0105 zosta\u0107 pogrupowane dane"},
	{"P_RowDesc", "Liczba wierszy do zwr\u00f3cenia"},
	{"P_FilterDesc", "Opis filtrowania: <kolumna|warto\u015b\u0107> <operator> <kolumna|warto\u015b\u0107> [<AND|OR> <kolumna|warto\u015b\u0107> <operator> <kolumna|warto\u015b\u0107>]..."},
	{"P_PropertyOperatorDesc", "Prosz\u0119 okre\u015bli\u0107 operator, na przyk\u0142ad \"!=\""},
	{"P_OffsetDesc", "Prosz\u0119 okre\u015bli\u0107 przesuni\u0119cie, na przyk\u0142ad, \"-1\""},
	{"P_RelativeMemberListDesc", "Wybierz list\u0119 cz\u0142onk\u00f3w zdefiniowan\u0105 przez system"},
	{"P_UseFirstDescendantDesc", "Prosz\u0119 okre\u015bli\u0107, kt\u00f3ry potomek z podanego poziomu/pokolenia jest u\u017cywany do wykonania oblicze\u0144 w funkcji RelativeMember, warto\u015b\u0107 true oznacza pierwszy, warto\u015b\u0107 false - ostatni"},
	{"P_TupleOrValueDesc", "Prosz\u0119 okre\u015bli\u0107 numer lub warto\u015b\u0107 kolumny, na przyk\u0142ad \"krotka 3\" lub \"8.4\""},
	{"P_DataPropertyTypeDesc", "Podaj typ w\u0142a\u015bciwo\u015bci, w wi\u0119kszo\u015bci wypadk\u00f3w jest to \"warto\u015b\u0107\""},
	{"P_GroupingDimensionDesc", "Wybierz wymiar, wed\u0142ug kt\u00f3rego maj\u0105 zosta\u0107 pogrupowane dane"},
	{"P_StartMemberDesc", "Wybierz pierwszego cz\u0142onka dla funkcji zakresowej"},
	{"P_EndMemberDesc", "Wybierz ostatniego cz\u0142onka dla funkcji zakresowej"},


	{"A_GetLoginIDDesc", "Pobierz ID logowania"},

	{"A_CreateAliasTableDesc","Utw\u00f3rz tabel\u0119 alias\u00f3w"},
	{"AP_AliasTableNameDesc","Nazwa tabeli alias\u00f3w "},

	{"A_DeleteAliasTableDesc","Usu\u0144 tabel\u0119 alias\u00f3w"},
	{"AP_AliasTableNameDesc","Nazwa tabeli alias\u00f3w "},

	{"A_GetAliasTablesDesc","Pobierz tabele alias\u00f3w"},

	{"A_ImportAliasTableDesc","Importuj tabel\u0119 alias\u00f3w z pliku"},
	{"AP_AliasTableNameDesc","Nazwa tabeli alias\u00f3w"},
	{"AP_Alias table file nameDesc","Nazwa pliku tabeli alias\u00f3w"},
	{"AP_Is local alias table fileDesc","To jest plik lokalny lub nie"},

	{"A_CopyAliasTableDesc","Skopiuj tabel\u0119 alias\u00f3w"},
	{"AP_SourceAliasTableNameDesc","Nazwa \u017ar\u00f3d\u0142owej tabeli alias\u00f3w"},
	{"AP_DestAliasTableNameDesc","Nazwa docelowej tabeli alias\u00f3w"},
	{"AP_MergeOrClearDesc","Scal lub wyczy\u015b\u0107 tabel\u0119 docelow\u0105"},

	{"A_ExportAliasTableDesc","Eksportuje tabel\u0119 alias\u00f3w do pliku"},
	{"AP_PathNameDesc","Pe\u0142na \u015bcie\u017cka pliku"},
	{"AP_AliasTableNameDesc","Nazwa tabeli alias\u00f3w"},

	{"A_SetEISServerNameDesc", "Ustaw nazw\u0119 serwera EIS"},
	{"AP_EIS server nameDesc", "Nazwa serwera EIS"},

	{"A_SetDTUserNamePasswordDesc", "Ustaw nazw\u0119 u\u017cytkownika/has\u0142o DT"},
	{"AP_DTUsernameDesc", "Nazwa u\u017cytkownika DT"},
	{"AP_DTPasswordDesc", "Has\u0142o DT"},

	{"A_KillRequestDesc", "\u017b\u0105danie zlikwidowania" },
	{"AP_LoginIDDesc", "ID logowania" }

    };
}
