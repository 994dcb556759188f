/*
 * Checks whether a portal-configured SAP system can be reached, reporting progress both to the
 * portal logger and to the page. doContent reads the system alias from the component profile
 * property SystemIdentifier. It then gets the connector gateway service from the portal runtime
 * and asks it for a connection for that alias and the current request. The connection is closed as
 * soon as it is obtained; the later null check only reports whether one was returned. A failure to
 * get the connection is logged as severe and written to the page, and an outer catch handles any
 * other exception.
 */
import com.sapportals.connector.connection.IConnection;
import com.sapportals.portal.ivs.cg.IConnectorGatewayService;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentContext;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.logger.ILogger;
import com.sapportals.portal.prt.runtime.PortalRuntime;

import javax.resource.ResourceException;

/**
 * This component connects to an existing SAP System to run you have to make sure that the resource "Connector" 
 * is configured in your environment and set up together with the connection to your existing SAP System.       
 * 
 */

public class SimpleSapConnection extends AbstractPortalComponent {

	public void doContent(IPortalComponentRequest request,
			IPortalComponentResponse response) {
		
		IPortalComponentContext  myContext   = request.getComponentContext();
		IPortalComponentProfile  myProfile   = myContext.getProfile();
		ILogger                  logger      = request.getLogger();
		
		logger.info("SimpleSapConnection: default logger initialized");
		                  
		// Null if the profile lacks the property; the value is passed to the gateway unchanged.
		String                   sapsystem   = myProfile.getProperty("SystemIdentifier");
		                 
		response.write("SimpleSapConnection: the SystemIdentifier is: " + sapsystem + "<br>");
		                      
		IConnection              connection  = null;
		
		logger.info("Start to get a Connection to R/3");

		try {
			// get the service
			IConnectorGatewayService cgService = (IConnectorGatewayService) 
                PortalRuntime.getRuntimeResources().getService("com.sap.portal.ivs.connectorservice.connector");

			if (cgService == null) {
				logger.severe("SimpleSapConnection: Error in get Connector Gateway Service");
				response.write("Error in get Connector Gateway Service <br>");
			}

			try {
				// use the service
				connection = cgService.getConnection(sapsystem, request);

			} catch (Exception e) {
				logger.severe("SimpleSapConnection: Connection to SAP system failed");
				response.write("Connection to SAP system failed <br>");
		    } finally {
		        // Closing does not clear the variable, so the check below still counts a
		        // connection that was obtained as a success.
		        if (connection != null) {
		            try {
		                connection.close();
		            } catch (ResourceException e) {
		                e.printStackTrace();
		            }
		        }
		    }
			
			// Null here means getConnection threw or returned no connection.
			if (connection == null) 
			{
				logger.warning("SimpleSapConnection: Connection is null");
				response.write("Connection is null <br>");
			} 
			else 
			{
				logger.info("SimpleSapConnection: Connection succesful");
				response.write("Connection succesful");
			}
	
		} catch (Exception e) {
			// Catches exceptions raised outside the inner try, including any from the service
			// lookup or from writing output.
			logger.severe("SimpleSapConnection: Exception thrown" + e);
			response.write("Exception thrown" + e);
		}

	}
}
