// Stand-in for the portal host: deploys the backend stand-in, loads a component by its descriptor and prints its page.
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.portal.ivs.cg.IConnectorGatewayService;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentContext;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.logger.ILogger;
import com.sapportals.portal.prt.runtime.PortalRuntime;

import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PortalHost {

	// The portal's system landscape: each alias stands for a connection factory.
	public static final Map<String, IConnectionFactory> SYSTEMS = new HashMap<>();

	public static void main(String[] args) throws Exception {
		deploy(Paths.get(args.length > 1 ? args[1] : "stubs/banks.csv"));
		System.out.println(render(args[0]));
	}

	public static void deploy(Path bankTable) throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		System.setProperty("org.osjava.sj.jndi.shared", "true");
		BackendSystem backend = new BackendSystem(bankTable);
		Context context = new InitialContext();
		context.rebind("deployedAdapters/SAPFactory/shareable/SAPFactory", backend);
		context.rebind("EISConnections/SAPFactory", backend);
		SYSTEMS.put("ERP", backend);
		PortalRuntime.getRuntimeResources().put("com.sap.portal.ivs.connectorservice.connector", (IConnectorGatewayService) (alias, request) -> {
			IConnectionFactory factory = SYSTEMS.get(alias);
			if (factory == null) {
				throw new ResourceException("No system with the alias " + alias);
			}
			return factory.getConnectionEx(factory.getConnectionSpec());
		});
	}

	/**
	 * The component is built with its no-argument constructor and only doContent is called on it,
	 * with no init step before it as a portal runtime would make.
	 */
	public static String render(String componentName) throws Exception {
		Properties profile = descriptorProperties(componentName);
		AbstractPortalComponent component = (AbstractPortalComponent) Class.forName(profile.getProperty("ClassName"))
				.getDeclaredConstructor().newInstance();
		StringWriter page = new StringWriter();
		component.doContent(new IPortalComponentRequest() {
			public IPortalComponentContext getComponentContext() {
				return () -> profile::getProperty;
			}

			public ILogger getLogger() {
				return LOGGER;
			}
		}, new IPortalComponentResponse() {
			public Writer getWriter() {
				return page;
			}

			public void write(String text) {
				page.write(text);
			}
		});
		return page.toString();
	}

	private static Properties descriptorProperties(String componentName) throws Exception {
		NodeList list = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//component[@name='" + componentName + "']/property",
				new InputSource(PortalHost.class.getResourceAsStream("/PORTAL-INF/portalapp.xml")), XPathConstants.NODESET);
		Properties properties = new Properties();
		for (int i = 0; i < list.getLength(); i++) {
			Element property = (Element) list.item(i);
			properties.setProperty(property.getAttribute("name"), property.getAttribute("value"));
		}
		return properties;
	}

	private static final ILogger LOGGER = new ILogger() {
		public void info(String message) {
			System.err.println("INFO " + message);
		}

		public void warning(String message) {
			System.err.println("WARNING " + message);
		}

		public void severe(String message) {
			System.err.println("SEVERE " + message);
		}
	};
}
