/*
 * Renders a portal page listing banks fetched from an SAP backend through a JCA-style connector.
 * doContent looks up the connection factory by JNDI name and sets logon properties on its
 * connection spec. It opens a connection, runs the BAPI_BANK_GETLIST function with a row limit and
 * a country, and writes the returned BANK_LIST record set as an HTML table with one row per
 * record. Any exception's message is written into the page instead, and the finally block closes
 * the connection when one was opened.
 */
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.connection.IConnectionSpec;
import com.sapportals.connector.execution.functions.IInteraction;
import com.sapportals.connector.execution.functions.IInteractionSpec;
import com.sapportals.connector.execution.structures.IRecordMetaData;
import com.sapportals.connector.execution.structures.IRecordSet;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;

import java.io.IOException;
import java.io.Writer;

import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.resource.cci.MappedRecord;

public class CfBapiBankGetList extends AbstractPortalComponent {

	public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {
		Writer w = response.getWriter();
		// Declared outside the try so the finally block can reach it; it stays null if the lookup
		// or logon fails, and then no close is attempted.
		IConnection conn = null;
		try {
			InitialContext initctx = new InitialContext();
			IConnectionFactory connectionFactory = (IConnectionFactory) initctx.lookup("deployedAdapters/SAPFactory/shareable/SAPFactory");
			IConnectionSpec connSpec = connectionFactory.getConnectionSpec();

			connSpec.setPropertyValue("UserName", "user");
			connSpec.setPropertyValue("Password", "password");
			connSpec.setPropertyValue("client", "000");
			connSpec.setPropertyValue("group", "PUBLIC");
			connSpec.setPropertyValue("logonmethod", "uidpw");
			connSpec.setPropertyValue("aashost", "localhost");
			connSpec.setPropertyValue("r3name", "NSP");
			// Logon happens here with the properties set above, and any failure jumps to the
			// catch.
			conn = connectionFactory.getConnectionEx(connSpec);
			IInteraction inter = conn.createInteractionEx();
			IInteractionSpec interSpec = inter.getInteractionSpec();
			interSpec.setPropertyValue("Name", "BAPI_BANK_GETLIST");
			// The input record carries the function's import parameters by name: MAX_ROWS caps the
			// list (here at most 20 rows) and BANK_CTRY restricts it to one country.
			MappedRecord inputRec = inter.getRecordFactory().createMappedRecord("input");
			inputRec.put("MAX_ROWS", "20");
			inputRec.put("BANK_CTRY", "DE");
			MappedRecord outputRec = (MappedRecord) inter.execute(interSpec, inputRec);
			// The bank list comes back as a table parameter of the output record, read as a record
			// set.
			IRecordSet rs = (IRecordSet) outputRec.get("BANK_LIST");
			IRecordMetaData rsmt = rs.retrieveMetaData();
			int colNum = rsmt.getColumnCount();

			w.write("<table>");
			w.write("<th>");
			// Header and data loops use the same column indexes, 0 to colNum-1, so cells line up
			// under their names.
			for (int i = 0; i < colNum; i++) {
				w.write("<td>");
				w.write(rs.getColumnName(i));
				w.write("</td>");
			}
			w.write("</th>");
			// Each call to next() moves to the following record; an empty list produces a table
			// with only the header.
			while (rs.next()) {
				w.write("<tr>");
				for (int i = 0; i < colNum; i++) {
					w.write("<td>");
					w.write(rs.getString(i));
					w.write("</td>");
				}
				w.write("</tr>");
			}

			w.write("</table>");

		} catch (Exception e) {
			try {
				w.write(e.getMessage());
			} catch (IOException ee) {
				ee.printStackTrace();
			}
		}

		finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (ResourceException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
