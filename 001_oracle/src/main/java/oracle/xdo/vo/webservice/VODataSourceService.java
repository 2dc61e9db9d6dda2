/*
 * Exposes view-object data-source operations as a SOAP 1.2 web service: listing view objects and
 * their view criteria, reading metadata and parameters, and running queries. Each public operation
 * builds its own VOServiceImpl, converts the web-side property and parameter lists into the
 * data-engine types, delegates the call, and maps SQLException to ConnectException and every other
 * exception to OperationException. Queries follow a fixed order: executeVOQuery returns a key
 * string, and getQueryStatus, streamVOResultXML and closeConnection each take that string back and
 * wrap it in a new QueryKey. The class holds no fields, so whatever ties a key to its running
 * query is kept outside this class.
 */
package oracle.xdo.vo.webservice;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.jws.WebParam;
import javax.naming.NamingException;
import javax.xml.ws.BindingType;

import oracle.webservices.annotations.PortableWebService;
import oracle.xdo.client.dataengine.ParameterList;
import oracle.xdo.client.dataengine.PropertyList;
import oracle.xdo.client.dataengine.QueryKey;
import oracle.xdo.client.dataengine.QueryStatus;
import oracle.xdo.client.dataengine.VODef;
import oracle.xdo.client.dataengine.VOService;
import oracle.xdo.client.dataengine.VOServiceImpl;
import oracle.xdo.vo.webservice.exception.ConnectException;
import oracle.xdo.vo.webservice.exception.OperationException;

@PortableWebService(targetNamespace = "http://xmlns.oracle.com/oxp/service/voService", name = "voService", portName = "VODataSourceService", serviceName = "VODataSourceService")
@BindingType("http://www.w3.org/2003/05/soap/bindings/HTTP/")
public class VODataSourceService {

	/**
	 * Returns the view-object names as a list, or null when the service yields a null or
	 * zero-length array, so callers never receive an empty list.
	 */
	public List<String> getVONames(@WebParam(name = "applicationModuleName") String applicationModuleName,
			@WebParam(name = "propertiesList") VOPropertiesList propertiesList) throws ConnectException, OperationException {

		System.out.println("getVONames is ");
		System.out.println("Start  getVONames() service");
		// A fresh service instance per call; nothing is reused between requests.
		VOService vos = new VOServiceImpl();
		try {
			// A null or empty propertiesList becomes a null PropertyList, which is passed on to
			// the service unchanged.
			oracle.xdo.client.dataengine.PropertyList vpl = convertToPropertyList(propertiesList);

			String vonames[] = vos.getViewNames(applicationModuleName, vpl);

			System.out.println("Result:" + vonames);
			if (vonames != null && vonames.length > 0) {
				// Arrays.asList gives a fixed-size list backed by the array, so a caller cannot
				// add or remove entries.
				List<String> lovos = Arrays.asList(vonames);

				return lovos;
			}

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			// The narrower catches must come before the Exception clause, which would otherwise
			// absorb them; the compiler rejects the reverse order.
			throw new ConnectException(sqle);
		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);
		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}

		// Reached only when the array was null or empty, since every exception path throws.
		return null;
	}

	/**
	 * Returns whatever metadata string the service produces, including null, with no further
	 * checking.
	 */
	public String getVOMetaData(@WebParam(name = "applicationModuleName") String applicationModuleName,
			@WebParam(name = "VOName") String VOName,
			@WebParam(name = "propertiesList") VOPropertiesList propertiesList) throws ConnectException, OperationException {
		System.out.println("getVONames is ");
		System.out.println("Start  getVONames() service");
		VOService vos = new VOServiceImpl();
		String vometa = null;
		try {
			oracle.xdo.client.dataengine.PropertyList vpl = convertToPropertyList(propertiesList);

			vometa = vos.getMetaData(applicationModuleName, VOName, vpl);

			System.out.println("Result:" + vometa);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new ConnectException(sqle);

		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);
		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}

		return vometa;
	}

	/**
	 * Works like getVONames but for the view criteria of one view object: null when there are
	 * none, otherwise a fixed-size list.
	 */
	public List<String> getViewCriteriaNames(@WebParam(name = "applicationModuleName") String applicationModuleName,
			@WebParam(name = "voName") String voName,
			@WebParam(name = "propertiesList") VOPropertiesList propertiesList) throws ConnectException, OperationException {

		System.out.println("getViewCriteriaNames is ");
		System.out.println("Start  getViewCriteriaNames() service");
		VOService vos = new VOServiceImpl();
		try {
			oracle.xdo.client.dataengine.PropertyList vpl = convertToPropertyList(propertiesList);

			String voCriterias[] = vos.getViewCriteriaNames(applicationModuleName, voName, vpl);

			System.out.println("Result:" + voCriterias);
			if (voCriterias != null && voCriterias.length > 0) {
				List<String> loCriterias = Arrays.asList(voCriterias);

				return loCriterias;
			}

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new ConnectException(sqle);
		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);
		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}
		return null;
	}

	/**
	 * Fetches the data-engine parameters, logs each name and value, then converts them to the
	 * web-side list.
	 */
	public VOParametersList getVOParameters(@WebParam(name = "applicationModuleName") String applicationModuleName,
			@WebParam(name = "voName") String voName,
			@WebParam(name = "propertiesList") VOPropertiesList propertiesList) throws ConnectException, OperationException {

		System.out.println("getVONames is ");
		System.out.println("Start  getVONames() service");
		VOService vos = new VOServiceImpl();
		ParameterList voparams = null;
		try {
			oracle.xdo.client.dataengine.PropertyList vpl = convertToPropertyList(propertiesList);

			voparams = vos.getParameters(applicationModuleName, voName, vpl);

			System.out.println("Result:" + voparams);
			// The loop condition rechecks both null cases, so a null result or a null inner list
			// simply skips the logging.
			for (int i = 0; voparams != null && voparams.getM_list() != null && i < voparams.getM_list().size(); i++) {
				System.out.println("voparam[" + i + "] = " + voparams.getM_list().get(i).getM_name() + ", " + voparams.getM_list().get(i).getM_value());
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new ConnectException(sqle);

		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);
		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}

		// The conversion runs after the try block, so it only sees a successful result; a null
		// result gives a null return.
		return transformToVOParametersList(voparams);
	}

	/**
	 * Copies each data-engine parameter's name and value into a new web-side VOParameter, keeping
	 * the order; a null or empty input gives null rather than an empty list, so two entries yield
	 * a list of two.
	 */
	private VOParametersList transformToVOParametersList(ParameterList voparams) {
		VOParametersList voParams_lst = null;
		if (voparams != null && voparams.getM_list() != null && !voparams.getM_list().isEmpty()) {
			voParams_lst = new VOParametersList();

			for (int i = 0; i < voparams.getM_list().size(); i++) {
				oracle.xdo.client.dataengine.VOParameter data_voParameter = voparams.getM_list().get(i);
				oracle.xdo.vo.webservice.VOParameter voParameter = new oracle.xdo.vo.webservice.VOParameter();
				voParameter.setParameterName(data_voParameter.getM_name());
				voParameter.setParameterValue(data_voParameter.getM_value());
				voParams_lst.addVOParameter(voParameter);

			}
		}

		return voParams_lst;
	}

	/**
	 * Builds the data-engine ParameterList from the web-side one, skipping null entries, so [a,
	 * null, b] yields two parameters. Returns null for a null or empty input, and adds to the list
	 * that a fresh ParameterList exposes through getM_list().
	 */
	private ParameterList convertToParameterList(VOParametersList parametersList) {
		ParameterList pl = null;
		int vop_len = 0;

		if (parametersList != null && parametersList.getVOParameterList() != null)
			if ((vop_len = parametersList.getVOParameterList().size()) != 0) {
				pl = new ParameterList();
				for (int i = 0; i < vop_len; i++) {
					VOParameter vop = parametersList.getVOParameterList().get(i);

					if (vop != null) {
						oracle.xdo.client.dataengine.VOParameter voServiceParam = new oracle.xdo.client.dataengine.VOParameter();
						voServiceParam.setM_name(vop.getParameterName());
						voServiceParam.setM_value(vop.getParameterValue());

						pl.getM_list().add(voServiceParam);

					}
				}

			}

		return pl;
	}

	/**
	 * Same conversion as convertToParameterList but for properties: null entries are dropped, and
	 * a null or empty input gives null.
	 */
	private PropertyList convertToPropertyList(VOPropertiesList propertiesList) {
		PropertyList vpl = null;
		int voprop_len;

		if (propertiesList != null && propertiesList.getVOPropertyList() != null)
			if ((voprop_len = propertiesList.getVOPropertyList().size()) != 0) {
				vpl = new PropertyList();

				for (int i = 0; i < voprop_len; i++) {
					VOProperty voprop = propertiesList.getVOPropertyList().get(i);

					if (voprop != null) {
						oracle.xdo.client.dataengine.VOProperty voPropServiceParam = new oracle.xdo.client.dataengine.VOProperty();
						voPropServiceParam.setM_name(voprop.getPropertyName());
						voPropServiceParam.setM_value(voprop.getPropertyValue());
						vpl.getM_list().add(voPropServiceParam);
					}
				}

			}

		return vpl;
	}

	/**
	 * Starts a query and returns its key string, or null if the service returns no key. The two
	 * conversions run outside the try, so any runtime error they raise is not wrapped in
	 * OperationException.
	 */
	public String executeVOQuery(@WebParam(name = "applicationModuleName") String applicationModuleName,
			@WebParam(name = "voName") String voName,
			@WebParam(name = "parametersList") VOParametersList parametersList,
			@WebParam(name = "propertiesList") VOPropertiesList propertiesList) throws ConnectException, OperationException {
		System.out.println("Start executeVOQuery() service");
		VOService vos = new VOServiceImpl();
		ParameterList pl = convertToParameterList(parametersList);
		PropertyList vpl = convertToPropertyList(propertiesList);

		QueryKey qk = null;
		try {
			qk = vos.executeVOQuery(applicationModuleName, voName, pl, vpl);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new ConnectException(sqle);

		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);

		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}

		if (qk != null)
			return qk.getKey();
		return null;
	}

	public String getQueryStatus(@WebParam(name = "queryKey") String queryKey) throws ConnectException, OperationException {
		System.out.println("Start getQueryStatus() service");
		VOService vos = new VOServiceImpl();
		// Only the key string is set on the rebuilt QueryKey; the status lookup depends on it
		// alone.
		QueryKey qk = new QueryKey();
		qk.setKey(queryKey);
		QueryStatus qs = null;

		try {
			qs = vos.getQueryStatus(qk);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new ConnectException(sqle);

		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);

		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}

		if (qs != null)
			return qs.getStatus();

		return null;
	}

	/**
	 * Copies the data-engine result into the web-side QueryResults: the data, the finished flag,
	 * the log message, and then one ViewDef for each VODef. Returns null when the service returns
	 * no result.
	 */
	public QueryResults streamVOResultXML(@WebParam(name = "queryKey") String queryKey) throws ConnectException, OperationException {
		System.out.println("Start getResultXML() service");
		VOService vos = new VOServiceImpl();
		QueryKey qk = new QueryKey();
		qk.setKey(queryKey);

		oracle.xdo.client.dataengine.QueryResults qr = null;
		try {
			qr = vos.streamVOResultXML(qk);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new ConnectException(sqle);

		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);

		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}

		if (qr != null) {
			QueryResults rqr = new QueryResults();
			rqr.setData(qr.getData());
			rqr.setFinished(qr.isFinished());
			rqr.setLogMsg(qr.getLogMsg());
			// setVODef appends to rqr.getM_viewDefList().getM_list(), so a newly built
			// QueryResults must already hold a non-null view-definition list.
			setVODef(rqr, qr);
			return rqr;
		}

		return null;
	}

	/**
	 * Returns true whenever the service call completes; a failure is reported only as
	 * ConnectException or OperationException, never as false.
	 */
	public boolean closeConnection(@WebParam(name = "queryKey") String queryKey) throws ConnectException, OperationException {
		System.out.println("Start closeConnection() service");
		VOService vos = new VOServiceImpl();
		QueryKey qk = new QueryKey();
		qk.setKey(queryKey);

		try {
			vos.closeConnection(qk);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new ConnectException(sqle);

		} catch (NamingException ne) {
			ne.printStackTrace();
			throw new OperationException(ne);

		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException(e);
		}
		return true;
	}

	/**
	 * Appends one ViewDef to rqr for each VODef in qr, in the same order; a null result or null
	 * list adds nothing.
	 */
	private void setVODef(QueryResults rqr, oracle.xdo.client.dataengine.QueryResults qr) {
		if ((qr != null) && (qr.getM_list() != null)) {
			if (qr.getM_list().size() > 0) {
				for (VODef def : qr.getM_list()) {
					copyViewDef(rqr, def);

				}

			}
		}
	}

	/**
	 * Copies the name, parent and query, attaches the bind attributes, and only then appends the
	 * finished ViewDef to the result's list.
	 */
	private void copyViewDef(QueryResults rqr, VODef df) {
		ViewDef def = new ViewDef();

		def.setM_name(df.getM_name());
		def.setM_parent(df.getM_parent());
		def.setM_query(df.getM_query());
		copyBindAttribs(rqr, def, df);
		rqr.getM_viewDefList().getM_list().add(def);

	}

	/**
	 * Copies each bind attribute's name, source, type and value into the ViewDef's bind list. Only
	 * df is checked for null; its bind-parameter list is read directly.
	 */
	private void copyBindAttribs(QueryResults rqr, ViewDef def, VODef df) {

		if ((df != null)) {
			if (df.getM_bindParameter().size() > 0) {
				for (oracle.xdo.client.dataengine.VOBindAttribute vob : df.getM_bindParameter()) {
					oracle.xdo.vo.webservice.VOBindAttribute defVob = new oracle.xdo.vo.webservice.VOBindAttribute();
					defVob.setM_name(vob.getM_name());
					defVob.setM_source(vob.getM_source());
					defVob.setM_type(vob.getM_type());
					defVob.setM_value(vob.getM_value());
					def.getM_vobinds().getM_list().add(defVob);

				}

			}

		}
	}

}
