// Stand-in for the connector framework's interaction spec: its property Name names the function.
package com.sapportals.connector.execution.functions;

public interface IInteractionSpec {

	void setPropertyValue(String name, Object value);
}
