// Stand-in for the portal's connector gateway service: connections to the portal's systems by alias.
package com.sapportals.portal.ivs.cg;

import com.sapportals.connector.connection.IConnection;
import com.sapportals.portal.prt.component.IPortalComponentRequest;

import javax.resource.ResourceException;

public interface IConnectorGatewayService {

	IConnection getConnection(String alias, IPortalComponentRequest request) throws ResourceException;
}
