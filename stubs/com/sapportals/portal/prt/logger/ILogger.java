// Stand-in for the portal runtime's logger.
package com.sapportals.portal.prt.logger;

public interface ILogger {

	void info(String message);

	void warning(String message);

	void severe(String message);
}
