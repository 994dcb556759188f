// Stand-in for the connector framework's record set metadata.
package com.sapportals.connector.execution.structures;

public interface IRecordMetaData {

	int getColumnCount();
}
