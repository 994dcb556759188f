// Stand-in for the portal runtime's component profile: the component's properties from its descriptor.
package com.sapportals.portal.prt.component;

public interface IPortalComponentProfile {

	String getProperty(String name);
}
