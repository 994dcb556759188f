// Stand-in for the portal runtime's request to a component.
package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.logger.ILogger;

public interface IPortalComponentRequest {

	IPortalComponentContext getComponentContext();

	ILogger getLogger();
}
