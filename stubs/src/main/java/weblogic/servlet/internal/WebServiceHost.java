/*
 * Stand-in for the application server's publishing of a web application's annotated web service
 * classes, which is not served: the class named by the init parameter "service-class" is published
 * at this servlet's address through the JAX-WS runtime, under the service, port and namespace of
 * its @PortableWebService and in the binding of its @BindingType; ?WSDL answers its description.
 */
package weblogic.servlet.internal;

import java.io.IOException;
import java.lang.annotation.Annotation;

import javax.jws.WebService;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import com.oracle.webservices.api.databinding.ExternalMetadataFeature;
import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.server.Container;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.binding.BindingImpl;
import com.sun.xml.ws.model.ReflectAnnotationReader;
import com.sun.xml.ws.transport.http.servlet.ServletAdapterList;
import com.sun.xml.ws.transport.http.servlet.WSServletDelegate;

import oracle.webservices.annotations.PortableWebService;

public class WebServiceHost extends HttpServlet
{
  private WSEndpoint<?> m_endpoint;
  private WSServletDelegate m_delegate;

  public void init() throws ServletException
  {
    try
    {
      Class<?> type = Class.forName(getInitParameter("service-class"));
      final PortableWebService ws = type.getAnnotation(PortableWebService.class);
      // the runtime reads the class's service names from a @WebService that the annotation gives
      ReflectAnnotationReader reader = new ReflectAnnotationReader()
      {
        public <A extends Annotation> A getAnnotation(Class<A> annotation, Class<?> c)
        {
          return annotation == WebService.class && c.isAnnotationPresent(PortableWebService.class)
            ? annotation.cast(webService(c.getAnnotation(PortableWebService.class))) : super.getAnnotation(annotation, c);
        }
      };
      m_endpoint = WSEndpoint.create(type, false, null, new QName(ws.targetNamespace(), ws.serviceName()),
                                     new QName(ws.targetNamespace(), ws.portName()), Container.NONE,
                                     BindingImpl.create(BindingID.parse(type), new ExternalMetadataFeature[] {
                                       ExternalMetadataFeature.builder().setReader(reader).build() }),
                                     null, null, null, true);
    }
    catch (Exception e)
    {
      throw new ServletException("Cannot publish the web service " + getInitParameter("service-class"), e);
    }
  }

  private static WebService webService(final PortableWebService ws)
  {
    return new WebService()
    {
      public String name()
      {
        return ws.name();
      }

      public String targetNamespace()
      {
        return ws.targetNamespace();
      }

      public String serviceName()
      {
        return ws.serviceName();
      }

      public String portName()
      {
        return ws.portName();
      }

      public String wsdlLocation()
      {
        return "";
      }

      public String endpointInterface()
      {
        return "";
      }

      public Class<? extends Annotation> annotationType()
      {
        return WebService.class;
      }
    };
  }

  /** The runtime's handling of requests at the address this servlet is mapped to. */
  private synchronized WSServletDelegate delegate(HttpServletRequest request)
  {
    if (m_delegate == null)
    {
      ServletAdapterList adapters = new ServletAdapterList(getServletContext());
      adapters.createAdapter(getServletName(), request.getServletPath(), m_endpoint);
      m_delegate = new WSServletDelegate(adapters, getServletContext());
    }
    return m_delegate;
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    delegate(request).doGet(request, response, getServletContext());
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    delegate(request).doPost(request, response, getServletContext());
  }

  public void destroy()
  {
    if (m_endpoint != null)
      m_endpoint.dispose();
  }
}
