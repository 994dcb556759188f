// Stand-in for the connector framework's interaction: runs a backend function.
package com.sapportals.connector.execution.functions;

import javax.resource.ResourceException;
import javax.resource.cci.Record;
import javax.resource.cci.RecordFactory;

public interface IInteraction {

	IInteractionSpec getInteractionSpec();

	RecordFactory getRecordFactory();

	Record execute(IInteractionSpec spec, Record input) throws ResourceException;
}
