// Stand-in for the connector framework's connection spec metadata: the property groups an adapter declares.
package com.sapportals.connector.connection;

import java.util.Collection;

public interface IConnectionSpecMetaData {

	Collection<?> getAllConnectionPropertyGroups();
}
