// Stand-in for the portal's JNDI initial context: the JVM's naming with the given environment, defaults when null.
package com.sapportals.portal.prt.jndisupport;

import java.util.Hashtable;

import javax.naming.NamingException;

public class InitialContext extends javax.naming.InitialContext {

	public InitialContext(Hashtable<?, ?> environment) throws NamingException {
		super(environment);
	}
}
