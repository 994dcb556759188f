// Stand-in for the connector framework's connection to a backend system.
package com.sapportals.connector.connection;

import com.sapportals.connector.execution.functions.IInteraction;

import javax.resource.ResourceException;

public interface IConnection {

	IInteraction createInteractionEx() throws ResourceException;

	void close() throws ResourceException;
}
