// Stand-in for the portal runtime's response: the page a component writes.
package com.sapportals.portal.prt.component;

import java.io.Writer;

public interface IPortalComponentResponse {

	Writer getWriter();

	void write(String text);
}
