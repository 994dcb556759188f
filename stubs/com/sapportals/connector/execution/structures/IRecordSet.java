// Stand-in for the connector framework's record set: a table with 0-based columns and a cursor before the first row.
package com.sapportals.connector.execution.structures;

public interface IRecordSet {

	IRecordMetaData retrieveMetaData();

	String getColumnName(int column);

	boolean next();

	String getString(int column);
}
