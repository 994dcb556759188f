// Stand-in for the portal runtime: its runtime resources give the services the host registers by key.
package com.sapportals.portal.prt.runtime;

import java.util.HashMap;

public class PortalRuntime {

	public static class Resources extends HashMap<String, Object> {

		public Object getService(String key) {
			return get(key);
		}
	}

	private static final Resources RESOURCES = new Resources();

	public static Resources getRuntimeResources() {
		return RESOURCES;
	}
}
