/*
 * Writes an SAP connector's resource adapter metadata and connection properties to a portal page,
 * then tries a logon. doContent works in two stages. The first stage looks up the connection
 * factory by JNDI name and writes its adapter name, description and version; on failure it writes
 * the exception and returns. The second stage lists the spec's property groups, sets logon
 * properties, writes every property now in the spec and opens a connection. It writes a marker
 * line on success or the exception text on failure, and the finally block closes the connection
 * when one was obtained.
 */
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.connection.IConnectionSpec;
import com.sapportals.connector.connection.IConnectionSpecMetaData;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.jndisupport.InitialContext;

import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.Context;
import javax.resource.ResourceException;
import javax.resource.cci.ResourceAdapterMetaData;

/**
 * This component connects to an existing SAP System and returns the meta data
 * of the connection.
 * 
 * Change the connection properties as per your SAP System to run!
 * 
 */

public class SapConnection extends AbstractPortalComponent {
	
	public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {
		// Declared outside both try blocks because the second stage reuses the factory found in
		// the first.
		IConnectionFactory connectionFactory = null;
		IConnection connection = null;

	    try
	    {
	      Hashtable env = null;
	      // Uses the portal's own InitialContext class with a null environment.
	      Context initctx = new InitialContext(env);
	      connectionFactory = (IConnectionFactory)initctx.lookup("EISConnections/SAPFactory");
	      ResourceAdapterMetaData metaData = connectionFactory.getMetaData();
	      response.write("Resource Adapter MetaData:<br>");
	      response.write("adapterName   : " + metaData.getAdapterName() +"<br>");
	      response.write("adapterDescr  : " + metaData.getAdapterShortDescription() +"<br>");
	      response.write("adapterVersion: " + metaData.getAdapterVersion() +"<br>");
	    } catch(Exception e)
	    {
		  response.write("Exception thrown at JNDI lookup: " + e.toString());
	      // Returning here keeps the second stage from calling getConnectionSpec on a factory that
	      // was never found.
	      return;
	    }

	    try
	    {
	      IConnectionSpec spec= connectionFactory.getConnectionSpec();
	      IConnectionSpecMetaData specmeta= spec.retrieveConnectionSpecMetaData();

	      // Property groups come from the spec's metadata and are written before any values are
	      // set.
	      for(Iterator it = specmeta.getAllConnectionPropertyGroups().iterator();it.hasNext(); )
	        response.write("   "+it.next().toString()+"<br>");

	      // Logon properties are set by name, and their values must match the target SAP system.
	      spec.setPropertyValue("client", "000" ); // Change to your-SAP-system client name
	      spec.setPropertyValue("user",   "username"); // Change to your-user
	      spec.setPropertyValue("passwd", "userpass" ); // Change to your-user-password
	      spec.setPropertyValue("lang",   "EN"); // login language: English       
	      spec.setPropertyValue("ashost", "mymachine.mycompany.corp" ); // Change to your-SAP-hostname
	      spec.setPropertyValue("sysnr",   "00" );  // Change to your-SAP-subsystemnumber

	      response.write( " <br>Connection Properties:<br>");
	      // Lists the properties now held by the spec, including those just set.
	      for(Iterator ite= spec.getAllConnectionProperties().iterator();ite.hasNext(); )
	        response.write( "<br>"+ite.next().toString());
	      
	      
	      // An exception from this logon skips the success marker and is reported by the catch
	      // below.
	      connection = connectionFactory.getConnectionEx(spec);
	      response.write( "<br>Javadabbadoo");
	      connection.close();

	    }
	    catch (Exception e)
	    {
	      response.write( "<br>No backend connection established: " + e.toString());
	    }
	    finally{
	    	if (connection != null) {
				try {
					connection.close();
				} catch (ResourceException e) {
					e.printStackTrace();
				}
	    	}
	    }
	    
	}
	
}
