/*
 * Provides the JAXB bindings for the web service's message and data classes in this package. The
 * no-argument create methods hand out empty instances of each bound class, which callers or JAXB
 * then fill in. The one-argument overloads wrap a filled request or reply payload in a JAXBElement
 * named by one of the static QName constants, so it can be marshalled as a root element. Each
 * constant, its @XmlElementDecl annotation and its wrapper method must agree on namespace and
 * local name. The class holds no instance state, so one instance can serve any number of calls.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	
    /**
     * Every constant pairs the same namespace URI with one local element name, and exactly one
     * wrapper method below uses it as the name of the element it builds; for example _Login_QNAME
     * gives the element with local name login in the shared namespace.
     */
    private final static QName _IsSessionValid_QNAME = new QName("http://ws.applications.discoverer.oracle/", "isSessionValid");
    /**
     * Names ending in Response are the reply-side elements and the others are the request-side
     * ones; the constants are listed in no meaningful order, so find a pair by name, not by
     * position.
     */
    private final static QName _GetWorkbookResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getWorkbookResponse");
    private final static QName _GetWorksheetList_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getWorksheetList");
    private final static QName _GetFolderEntryListResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getFolderEntryListResponse");
    private final static QName _GetVersionResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getVersionResponse");
    private final static QName _GetParameterValueListResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getParameterValueListResponse");
    private final static QName _GetParameterMetadataResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getParameterMetadataResponse");
    private final static QName _GetLayoutMetadata_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getLayoutMetadata");
    private final static QName _GetCascadeParameterValueListResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getCascadeParameterValueListResponse");
    /**
     * Unlike most request names, requestQueryCancel has no Response-named counterpart in this
     * class, and neither does logout below, so only the outgoing element can be wrapped for these
     * two.
     */
    private final static QName _RequestQueryCancel_QNAME = new QName("http://ws.applications.discoverer.oracle/", "requestQueryCancel");
    private final static QName _IsSessionValidResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "isSessionValidResponse");
    private final static QName _GetViewerURL_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getViewerURL");
    private final static QName _GetVersion_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getVersion");
    private final static QName _SubmitWorksheetQuery_QNAME = new QName("http://ws.applications.discoverer.oracle/", "submitWorksheetQuery");
    private final static QName _SubmitWorksheetQueryResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "submitWorksheetQueryResponse");
    private final static QName _GetCascadeParameterValueList_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getCascadeParameterValueList");
    private final static QName _GetParameterValueList_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getParameterValueList");
    private final static QName _GetQueryStatusResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getQueryStatusResponse");
    private final static QName _Login_QNAME = new QName("http://ws.applications.discoverer.oracle/", "login");
    private final static QName _GetLayoutMetadataResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getLayoutMetadataResponse");
    private final static QName _GetViewerURLResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getViewerURLResponse");
    private final static QName _LoginResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "loginResponse");
    private final static QName _GetWorkbook_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getWorkbook");
    private final static QName _GetParameterMetadata_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getParameterMetadata");
    private final static QName _GetConnectionList_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getConnectionList");
    private final static QName _GetFolderEntryList_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getFolderEntryList");
    private final static QName _GetWorksheetListResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getWorksheetListResponse");
    private final static QName _GetQueryStatus_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getQueryStatus");
    private final static QName _Logout_QNAME = new QName("http://ws.applications.discoverer.oracle/", "logout");
    private final static QName _GetWorksheetData_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getWorksheetData");
    private final static QName _GetWorksheetDataResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getWorksheetDataResponse");
    /**
     * That makes thirty-two names: seventeen without the Response suffix and fifteen with it;
     * adding an element means adding a constant, a wrapper method and its annotation together.
     */
    private final static QName _GetConnectionListResponse_QNAME = new QName("http://ws.applications.discoverer.oracle/", "getConnectionListResponse");

    /**
     * Each zero-argument factory calls the public no-argument constructor and returns a fresh,
     * unshared instance; JAXB can call these methods to create objects while unmarshalling, so the
     * constructors they call must stay accessible and take no arguments.
     */
    public ParameterSelectList createParameterSelectList() {
        return new ParameterSelectList();
    }

    public ParameterName createParameterName() {
        return new ParameterName();
    }

    public ParameterPrompt createParameterPrompt() {
        return new ParameterPrompt();
    }

    public ResultType createResultType() {
        return new ResultType();
    }

    /**
     * createLogin() and the createLogin(Login) overload further down differ only in arity: this
     * one gives the empty payload to fill, the other names it for marshalling, so a request is
     * built by creating, filling, then wrapping.
     */
    public Login createLogin() {
        return new Login();
    }

    public GetParameterMetadata createGetParameterMetadata() {
        return new GetParameterMetadata();
    }

    public SubmitWorksheetQuery createSubmitWorksheetQuery() {
        return new SubmitWorksheetQuery();
    }

    public ParameterType createParameterType() {
        return new ParameterType();
    }

    public GetConnectionListResponse createGetConnectionListResponse() {
        return new GetConnectionListResponse();
    }

    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Types with no matching QName, such as this one, get no wrapper method here, so this factory
     * only hands them out as plain instances to be set inside other bound objects.
     */
    public UserCredential createUserCredential() {
        return new UserCredential();
    }

    public GetViewerURLResponse createGetViewerURLResponse() {
        return new GetViewerURLResponse();
    }

    public GetParameterValueList createGetParameterValueList() {
        return new GetParameterValueList();
    }

    public GetParameterValueListResponse createGetParameterValueListResponse() {
        return new GetParameterValueListResponse();
    }

    public IsSessionValidResponse createIsSessionValidResponse() {
        return new IsSessionValidResponse();
    }

    public GetWorksheetList createGetWorksheetList() {
        return new GetWorksheetList();
    }

    public GetQueryStatusResponse createGetQueryStatusResponse() {
        return new GetQueryStatusResponse();
    }

    public FolderEntryList createFolderEntryList() {
        return new FolderEntryList();
    }

    public WorksheetList createWorksheetList() {
        return new WorksheetList();
    }

    public FolderEntryPath createFolderEntryPath() {
        return new FolderEntryPath();
    }

    public GetWorksheetListResponse createGetWorksheetListResponse() {
        return new GetWorksheetListResponse();
    }

    /**
     * Overloaded by createIsSessionValid(IsSessionValid) below; both compile under the same name,
     * so check the return type: this one returns the bare payload, not a JAXBElement.
     */
    public IsSessionValid createIsSessionValid() {
        return new IsSessionValid();
    }

    public GetParameterMetadataResponse createGetParameterMetadataResponse() {
        return new GetParameterMetadataResponse();
    }

    public ConnectionEUL createConnectionEUL() {
        return new ConnectionEUL();
    }

    public GetLayoutMetadataResponse createGetLayoutMetadataResponse() {
        return new GetLayoutMetadataResponse();
    }

    public WorkbookName createWorkbookName() {
        return new WorkbookName();
    }

    public ConnectionDBIdentifier createConnectionDBIdentifier() {
        return new ConnectionDBIdentifier();
    }

    public QueryResult createQueryResult() {
        return new QueryResult();
    }

    public GetViewerURL createGetViewerURL() {
        return new GetViewerURL();
    }

    public Identifier createIdentifier() {
        return new Identifier();
    }

    public GetFolderEntryListResponse createGetFolderEntryListResponse() {
        return new GetFolderEntryListResponse();
    }

    public GetVersion createGetVersion() {
        return new GetVersion();
    }

    /**
     * Reply-side factories like this one serve the unmarshalling path, where JAXB can call them to
     * create the object it then fills from incoming XML.
     */
    public GetWorkbookResponse createGetWorkbookResponse() {
        return new GetWorkbookResponse();
    }

    public WorkbookKey createWorkbookKey() {
        return new WorkbookKey();
    }

    public GetConnectionList createGetConnectionList() {
        return new GetConnectionList();
    }

    public Dimension createDimension() {
        return new Dimension();
    }

    public FolderEntryType createFolderEntryType() {
        return new FolderEntryType();
    }

    public WorksheetName createWorksheetName() {
        return new WorksheetName();
    }

    public GetWorksheetData createGetWorksheetData() {
        return new GetWorksheetData();
    }

    public Measure createMeasure() {
        return new Measure();
    }

    public FolderEntry createFolderEntry() {
        return new FolderEntry();
    }

    public LocaleBean createLocaleBean() {
        return new LocaleBean();
    }

    public ConnectionList createConnectionList() {
        return new ConnectionList();
    }

    public GetWorksheetDataResponse createGetWorksheetDataResponse() {
        return new GetWorksheetDataResponse();
    }

    public GetWorkbook createGetWorkbook() {
        return new GetWorkbook();
    }

    public GetLayoutMetadata createGetLayoutMetadata() {
        return new GetLayoutMetadata();
    }

    public ParameterSelect createParameterSelect() {
        return new ParameterSelect();
    }

    public WorksheetKey createWorksheetKey() {
        return new WorksheetKey();
    }

    public QueryKey createQueryKey() {
        return new QueryKey();
    }

    public ParameterValue createParameterValue() {
        return new ParameterValue();
    }

    public Layout createLayout() {
        return new Layout();
    }

    public ConnectionDesc createConnectionDesc() {
        return new ConnectionDesc();
    }

    public QueryStatus createQueryStatus() {
        return new QueryStatus();
    }

    public GetQueryStatus createGetQueryStatus() {
        return new GetQueryStatus();
    }

    public SessionKey createSessionKey() {
        return new SessionKey();
    }

    public Parameter createParameter() {
        return new Parameter();
    }

    public SubmitWorksheetQueryResponse createSubmitWorksheetQueryResponse() {
        return new SubmitWorksheetQueryResponse();
    }

    public Connection createConnection() {
        return new Connection();
    }

    public ParameterKey createParameterKey() {
        return new ParameterKey();
    }

    public ConnectionName createConnectionName() {
        return new ConnectionName();
    }

    public Workbook createWorkbook() {
        return new Workbook();
    }

    public ParameterList createParameterList() {
        return new ParameterList();
    }

    public ConnectionAccessType createConnectionAccessType() {
        return new ConnectionAccessType();
    }

    public GetVersionResponse createGetVersionResponse() {
        return new GetVersionResponse();
    }

    public ParameterProperty createParameterProperty() {
        return new ParameterProperty();
    }

    public RequestQueryCancel createRequestQueryCancel() {
        return new RequestQueryCancel();
    }

    public Worksheet createWorksheet() {
        return new Worksheet();
    }

    public DisplayName createDisplayName() {
        return new DisplayName();
    }

    public FolderEntryDescription createFolderEntryDescription() {
        return new FolderEntryDescription();
    }

    public ConnectionKey createConnectionKey() {
        return new ConnectionKey();
    }

    public ParameterDesc createParameterDesc() {
        return new ParameterDesc();
    }

    public QueryOption createQueryOption() {
        return new QueryOption();
    }

    public GetCascadeParameterValueListResponse createGetCascadeParameterValueListResponse() {
        return new GetCascadeParameterValueListResponse();
    }

    public Logout createLogout() {
        return new Logout();
    }

    public FolderEntryName createFolderEntryName() {
        return new FolderEntryName();
    }

    public GetCascadeParameterValueList createGetCascadeParameterValueList() {
        return new GetCascadeParameterValueList();
    }

    public ParameterValueList createParameterValueList() {
        return new ParameterValueList();
    }

    /**
     * Last of the zero-argument factories; their order carries no meaning, since JAXB matches them
     * by return type.
     */
    public GetFolderEntryList createGetFolderEntryList() {
        return new GetFolderEntryList();
    }

    /**
     * Each annotated method wraps a payload in a JAXBElement built from four arguments: element
     * name, declared type, scope and value. The annotation's namespace and name repeat the
     * matching QName constant and let JAXB map an incoming element with that name to this method's
     * parameter type, so annotation and constant must be changed together.
     */
    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "isSessionValid")
    public JAXBElement<IsSessionValid> createIsSessionValid(IsSessionValid value) {
        // A null scope makes JAXBElement treat the element as global rather than local to an
        // enclosing type; a null value is accepted and gives an element whose isNil() reports
        // true.
        return new JAXBElement<IsSessionValid>(_IsSessionValid_QNAME, IsSessionValid.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getWorkbookResponse")
    public JAXBElement<GetWorkbookResponse> createGetWorkbookResponse(GetWorkbookResponse value) {
        return new JAXBElement<GetWorkbookResponse>(_GetWorkbookResponse_QNAME, GetWorkbookResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getWorksheetList")
    public JAXBElement<GetWorksheetList> createGetWorksheetList(GetWorksheetList value) {
        return new JAXBElement<GetWorksheetList>(_GetWorksheetList_QNAME, GetWorksheetList.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getFolderEntryListResponse")
    public JAXBElement<GetFolderEntryListResponse> createGetFolderEntryListResponse(GetFolderEntryListResponse value) {
        return new JAXBElement<GetFolderEntryListResponse>(_GetFolderEntryListResponse_QNAME, GetFolderEntryListResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getVersionResponse")
    public JAXBElement<GetVersionResponse> createGetVersionResponse(GetVersionResponse value) {
        return new JAXBElement<GetVersionResponse>(_GetVersionResponse_QNAME, GetVersionResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getParameterValueListResponse")
    public JAXBElement<GetParameterValueListResponse> createGetParameterValueListResponse(GetParameterValueListResponse value) {
        return new JAXBElement<GetParameterValueListResponse>(_GetParameterValueListResponse_QNAME, GetParameterValueListResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getParameterMetadataResponse")
    public JAXBElement<GetParameterMetadataResponse> createGetParameterMetadataResponse(GetParameterMetadataResponse value) {
        return new JAXBElement<GetParameterMetadataResponse>(_GetParameterMetadataResponse_QNAME, GetParameterMetadataResponse.class, null, value);
    }

    /**
     * The generic return type and the parameter type tell JAXB which Java class belongs to the
     * declared element, so changing the parameter type changes the mapping even when the
     * annotation stays the same.
     */
    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getLayoutMetadata")
    public JAXBElement<GetLayoutMetadata> createGetLayoutMetadata(GetLayoutMetadata value) {
        return new JAXBElement<GetLayoutMetadata>(_GetLayoutMetadata_QNAME, GetLayoutMetadata.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getCascadeParameterValueListResponse")
    public JAXBElement<GetCascadeParameterValueListResponse> createGetCascadeParameterValueListResponse(GetCascadeParameterValueListResponse value) {
        return new JAXBElement<GetCascadeParameterValueListResponse>(_GetCascadeParameterValueListResponse_QNAME, GetCascadeParameterValueListResponse.class, null, value);
    }

    /**
     * Only this request-side wrapper exists for requestQueryCancel; no reply element for it is
     * declared in this registry.
     */
    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "requestQueryCancel")
    public JAXBElement<RequestQueryCancel> createRequestQueryCancel(RequestQueryCancel value) {
        return new JAXBElement<RequestQueryCancel>(_RequestQueryCancel_QNAME, RequestQueryCancel.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "isSessionValidResponse")
    public JAXBElement<IsSessionValidResponse> createIsSessionValidResponse(IsSessionValidResponse value) {
        return new JAXBElement<IsSessionValidResponse>(_IsSessionValidResponse_QNAME, IsSessionValidResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getViewerURL")
    public JAXBElement<GetViewerURL> createGetViewerURL(GetViewerURL value) {
        return new JAXBElement<GetViewerURL>(_GetViewerURL_QNAME, GetViewerURL.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getVersion")
    public JAXBElement<GetVersion> createGetVersion(GetVersion value) {
        return new JAXBElement<GetVersion>(_GetVersion_QNAME, GetVersion.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "submitWorksheetQuery")
    public JAXBElement<SubmitWorksheetQuery> createSubmitWorksheetQuery(SubmitWorksheetQuery value) {
        return new JAXBElement<SubmitWorksheetQuery>(_SubmitWorksheetQuery_QNAME, SubmitWorksheetQuery.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "submitWorksheetQueryResponse")
    public JAXBElement<SubmitWorksheetQueryResponse> createSubmitWorksheetQueryResponse(SubmitWorksheetQueryResponse value) {
        return new JAXBElement<SubmitWorksheetQueryResponse>(_SubmitWorksheetQueryResponse_QNAME, SubmitWorksheetQueryResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getCascadeParameterValueList")
    public JAXBElement<GetCascadeParameterValueList> createGetCascadeParameterValueList(GetCascadeParameterValueList value) {
        return new JAXBElement<GetCascadeParameterValueList>(_GetCascadeParameterValueList_QNAME, GetCascadeParameterValueList.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getParameterValueList")
    public JAXBElement<GetParameterValueList> createGetParameterValueList(GetParameterValueList value) {
        return new JAXBElement<GetParameterValueList>(_GetParameterValueList_QNAME, GetParameterValueList.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getQueryStatusResponse")
    public JAXBElement<GetQueryStatusResponse> createGetQueryStatusResponse(GetQueryStatusResponse value) {
        return new JAXBElement<GetQueryStatusResponse>(_GetQueryStatusResponse_QNAME, GetQueryStatusResponse.class, null, value);
    }

    /**
     * Worked use: Login l = createLogin(); set its fields; then createLogin(l) returns a
     * JAXBElement named login in the service namespace, with declared type Login and value l,
     * ready for a Marshaller.
     */
    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "login")
    public JAXBElement<Login> createLogin(Login value) {
        return new JAXBElement<Login>(_Login_QNAME, Login.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getLayoutMetadataResponse")
    public JAXBElement<GetLayoutMetadataResponse> createGetLayoutMetadataResponse(GetLayoutMetadataResponse value) {
        return new JAXBElement<GetLayoutMetadataResponse>(_GetLayoutMetadataResponse_QNAME, GetLayoutMetadataResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getViewerURLResponse")
    public JAXBElement<GetViewerURLResponse> createGetViewerURLResponse(GetViewerURLResponse value) {
        return new JAXBElement<GetViewerURLResponse>(_GetViewerURLResponse_QNAME, GetViewerURLResponse.class, null, value);
    }

    /**
     * When JAXB maps an incoming loginResponse element through this declaration, the result has
     * this shape and the reply object is reached through getValue().
     */
    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "loginResponse")
    public JAXBElement<LoginResponse> createLoginResponse(LoginResponse value) {
        return new JAXBElement<LoginResponse>(_LoginResponse_QNAME, LoginResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getWorkbook")
    public JAXBElement<GetWorkbook> createGetWorkbook(GetWorkbook value) {
        return new JAXBElement<GetWorkbook>(_GetWorkbook_QNAME, GetWorkbook.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getParameterMetadata")
    public JAXBElement<GetParameterMetadata> createGetParameterMetadata(GetParameterMetadata value) {
        return new JAXBElement<GetParameterMetadata>(_GetParameterMetadata_QNAME, GetParameterMetadata.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getConnectionList")
    public JAXBElement<GetConnectionList> createGetConnectionList(GetConnectionList value) {
        return new JAXBElement<GetConnectionList>(_GetConnectionList_QNAME, GetConnectionList.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getFolderEntryList")
    public JAXBElement<GetFolderEntryList> createGetFolderEntryList(GetFolderEntryList value) {
        return new JAXBElement<GetFolderEntryList>(_GetFolderEntryList_QNAME, GetFolderEntryList.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getWorksheetListResponse")
    public JAXBElement<GetWorksheetListResponse> createGetWorksheetListResponse(GetWorksheetListResponse value) {
        return new JAXBElement<GetWorksheetListResponse>(_GetWorksheetListResponse_QNAME, GetWorksheetListResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getQueryStatus")
    public JAXBElement<GetQueryStatus> createGetQueryStatus(GetQueryStatus value) {
        return new JAXBElement<GetQueryStatus>(_GetQueryStatus_QNAME, GetQueryStatus.class, null, value);
    }

    /**
     * Like requestQueryCancel, logout has only this outgoing wrapper and no Response-named
     * declaration.
     */
    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "logout")
    public JAXBElement<Logout> createLogout(Logout value) {
        return new JAXBElement<Logout>(_Logout_QNAME, Logout.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getWorksheetData")
    public JAXBElement<GetWorksheetData> createGetWorksheetData(GetWorksheetData value) {
        return new JAXBElement<GetWorksheetData>(_GetWorksheetData_QNAME, GetWorksheetData.class, null, value);
    }

    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getWorksheetDataResponse")
    public JAXBElement<GetWorksheetDataResponse> createGetWorksheetDataResponse(GetWorksheetDataResponse value) {
        return new JAXBElement<GetWorksheetDataResponse>(_GetWorksheetDataResponse_QNAME, GetWorksheetDataResponse.class, null, value);
    }

    /**
     * Last declaration; a new element copies this pattern, keeping its QName constant, payload
     * class and annotation name in step.
     */
    @XmlElementDecl(namespace = "http://ws.applications.discoverer.oracle/", name = "getConnectionListResponse")
    public JAXBElement<GetConnectionListResponse> createGetConnectionListResponse(GetConnectionListResponse value) {
        return new JAXBElement<GetConnectionListResponse>(_GetConnectionListResponse_QNAME, GetConnectionListResponse.class, null, value);
    }

}
