// Stand-in for the portal runtime's component base class: the host calls doContent to render a component.
package com.sapportals.portal.prt.component;

public abstract class AbstractPortalComponent {

	public abstract void doContent(IPortalComponentRequest request, IPortalComponentResponse response);
}
