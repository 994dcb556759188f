// Stand-in for the connector framework's connection factory of a resource adapter.
package com.sapportals.connector.connection;

import javax.resource.ResourceException;
import javax.resource.cci.ResourceAdapterMetaData;

public interface IConnectionFactory {

	IConnectionSpec getConnectionSpec();

	IConnection getConnectionEx(IConnectionSpec spec) throws ResourceException;

	ResourceAdapterMetaData getMetaData();
}
