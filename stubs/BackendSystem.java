// Stand-in for the backend system and its resource adapter: runs BAPI_BANK_GETLIST on a CSV bank table, with no logon check.
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.connection.IConnectionSpec;
import com.sapportals.connector.connection.IConnectionSpecMetaData;
import com.sapportals.connector.execution.functions.IInteraction;
import com.sapportals.connector.execution.functions.IInteractionSpec;
import com.sapportals.connector.execution.structures.IRecordMetaData;
import com.sapportals.connector.execution.structures.IRecordSet;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.MappedRecord;
import javax.resource.cci.Record;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;

public class BackendSystem implements IConnectionFactory {

	private static final List<String> PROPERTY_GROUPS = List.of("logon: client, user, passwd, lang, UserName, Password, logonmethod",
			"application server: ashost, sysnr", "message server: aashost, r3name, group");

	private final Path bankTable;

	public BackendSystem(Path bankTable) {
		this.bankTable = bankTable;
	}

	public IConnectionSpec getConnectionSpec() {
		return new Spec();
	}

	/**
	 * The spec argument is ignored and close does nothing; each call gives a fresh connection
	 * whose interactions all read the same bank table.
	 */
	public IConnection getConnectionEx(IConnectionSpec spec) {
		return new IConnection() {
			public IInteraction createInteractionEx() {
				return new Interaction();
			}

			public void close() {
			}
		};
	}

	public ResourceAdapterMetaData getMetaData() {
		return new ResourceAdapterMetaData() {
			public String getAdapterVersion() {
				return "1.0 (stand-in)";
			}

			public String getAdapterVendorName() {
				return "stand-in";
			}

			public String getAdapterName() {
				return "Backend stand-in adapter";
			}

			public String getAdapterShortDescription() {
				return "Stand-in for the backend system and its resource adapter";
			}

			public String getSpecVersion() {
				return "1.7";
			}

			public String[] getInteractionSpecsSupported() {
				return new String[] { Spec.class.getName() };
			}

			public boolean supportsExecuteWithInputAndOutputRecord() {
				return false;
			}

			public boolean supportsExecuteWithInputRecordOnly() {
				return true;
			}

			public boolean supportsLocalTransactionDemarcation() {
				return false;
			}
		};
	}

	static class Spec extends LinkedHashMap<String, Object> implements IConnectionSpec, IInteractionSpec {

		public void setPropertyValue(String name, Object value) {
			put(name, value);
		}

		public IConnectionSpecMetaData retrieveConnectionSpecMetaData() {
			return () -> PROPERTY_GROUPS;
		}

		public Collection<?> getAllConnectionProperties() {
			return entrySet();
		}
	}

	static class Rec extends HashMap implements MappedRecord {
		private String name, description;

		public String getRecordName() {
			return name;
		}

		public void setRecordName(String name) {
			this.name = name;
		}

		public String getRecordShortDescription() {
			return description;
		}

		public void setRecordShortDescription(String description) {
			this.description = description;
		}
	}

	static final RecordFactory RECORDS = new RecordFactory() {
		public MappedRecord createMappedRecord(String name) {
			Rec record = new Rec();
			record.setRecordName(name);
			return record;
		}

		public IndexedRecord createIndexedRecord(String name) throws ResourceException {
			throw new NotSupportedException("Indexed records are not supported");
		}
	};

	class Interaction implements IInteraction {
		private final Spec spec = new Spec();

		public IInteractionSpec getInteractionSpec() {
			return spec;
		}

		public RecordFactory getRecordFactory() {
			return RECORDS;
		}

		/**
		 * Only BAPI_BANK_GETLIST is served; any other function name throws a ResourceException,
		 * where a real backend runs whatever function the spec names.
		 */
		public Record execute(IInteractionSpec interactionSpec, Record input) throws ResourceException {
			Object function = ((Spec) interactionSpec).get("Name");
			if (!"BAPI_BANK_GETLIST".equals(function)) {
				throw new ResourceException("Unknown function " + function);
			}
			return bankGetList((MappedRecord) input);
		}
	}

	private MappedRecord bankGetList(MappedRecord input) throws ResourceException {
		List<String> lines;
		try {
			lines = Files.readAllLines(bankTable);
		} catch (IOException e) {
			throw new ResourceException("Bank table not readable: " + e);
		}
		String[] columns = lines.get(0).split(",", -1);
		int country = Arrays.asList(columns).indexOf("BANK_CTRY");
		int maxRows = Integer.parseInt((String) input.get("MAX_ROWS"));
		List<String[]> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			String[] row = line.split(",", -1);
			if (rows.size() < maxRows && row[country].equals(input.get("BANK_CTRY"))) {
				rows.add(row);
			}
		}
		MappedRecord output = RECORDS.createMappedRecord("output");
		output.put("BANK_LIST", new RecordSet(columns, rows));
		return output;
	}

	static class RecordSet implements IRecordSet {
		private final String[] columns;
		private final List<String[]> rows;
		private int row = -1;

		RecordSet(String[] columns, List<String[]> rows) {
			this.columns = columns;
			this.rows = rows;
		}

		public IRecordMetaData retrieveMetaData() {
			return () -> columns.length;
		}

		public String getColumnName(int column) {
			return columns[column];
		}

		public boolean next() {
			return ++row < rows.size();
		}

		public String getString(int column) {
			return rows.get(row)[column];
		}
	}
}
