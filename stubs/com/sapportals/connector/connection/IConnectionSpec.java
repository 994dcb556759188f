// Stand-in for the connector framework's connection spec: the logon properties of a connection.
package com.sapportals.connector.connection;

import java.util.Collection;

public interface IConnectionSpec {

	void setPropertyValue(String name, Object value);

	IConnectionSpecMetaData retrieveConnectionSpecMetaData();

	Collection<?> getAllConnectionProperties();
}
