/*
 * Renders portal components through PortalHost and checks the exact page text each one writes.
 * Before every test, deploy binds a backend over the default bank table under both JNDI names and
 * the ERP alias. The tests then render as deployed, redeploy over a generated table, or take one
 * binding away to reach a failure path. The JNDI context is shared and PortalHost.SYSTEMS is
 * static, so each removal lasts only until the next test's deploy puts it back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Test;

public class PortalComponentsTest {

	@Before
	public void deploy() throws Exception {
		PortalHost.deploy(Paths.get("stubs/banks.csv"));
	}

	@Test
	public void bankListShowsTheFirstTwentyBanksOfTheCountry() throws Exception {
		StringBuilder table = new StringBuilder("BANK_CTRY,BANK_KEY,BANK_NAME\n");
		StringBuilder expected = new StringBuilder("<table><th><td>BANK_CTRY</td><td>BANK_KEY</td><td>BANK_NAME</td></th>");
		for (int i = 0; i < 25; i++) {
			// The FR row lands just before DE row 3, and only DE rows 0 to 19 are expected, so the
			// page must skip the other country and stop after twenty of the twenty-five DE rows.
			table.append(i == 3 ? "FR,F,Banque\n" : "").append("DE," + i + ",Bank " + i + "\n");
			expected.append(i < 20 ? "<tr><td>DE</td><td>" + i + "</td><td>Bank " + i + "</td></tr>" : "");
		}
		Path file = Files.writeString(Files.createTempFile("banks", ".csv"), table);
		// Redeploying rebinds every name to a backend over this file, replacing the default table
		// bound before the test.
		PortalHost.deploy(file);
		assertEquals(expected + "</table>", PortalHost.render("CfBapiBankGetList"));
	}

	@Test
	public void bankListWithoutFactoryShowsTheNamingMessage() throws Exception {
		new InitialContext().unbind("deployedAdapters/SAPFactory/shareable/SAPFactory");
		assertEquals("deployedAdapters/SAPFactory/shareable/SAPFactory", PortalHost.render("CfBapiBankGetList"));
	}

	@Test
	public void sapConnectionShowsMetaDataAndPropertiesThenLogsOn() throws Exception {
		String page = PortalHost.render("SapConnection");
		assertTrue(page, page.startsWith("Resource Adapter MetaData:<br>adapterName   : Backend stand-in adapter<br>"));
		assertTrue(page, page.endsWith("<br>Connection Properties:<br><br>client=000<br>user=username<br>passwd=userpass"
				+ "<br>lang=EN<br>ashost=mymachine.mycompany.corp<br>sysnr=00<br>Javadabbadoo"));
	}

	@Test
	public void sapConnectionWithoutFactoryReportsTheLookup() throws Exception {
		new InitialContext().unbind("EISConnections/SAPFactory");
		assertEquals("Exception thrown at JNDI lookup: javax.naming.NameNotFoundException: EISConnections/SAPFactory",
				PortalHost.render("SapConnection"));
	}

	@Test
	public void simpleConnectionConnectsToTheProfileSystem() throws Exception {
		assertEquals("SimpleSapConnection: the SystemIdentifier is: ERP<br>Connection succesful", PortalHost.render("SimpleSapConnection"));
	}

	@Test
	public void simpleConnectionToAnUnknownSystemFails() throws Exception {
		// Without ERP, the gateway service registered in PortalHost.deploy throws a
		// ResourceException for that alias, and the page is expected to report a null connection.
		PortalHost.SYSTEMS.remove("ERP");
		assertEquals("SimpleSapConnection: the SystemIdentifier is: ERP<br>Connection to SAP system failed <br>Connection is null <br>",
				PortalHost.render("SimpleSapConnection"));
	}
}
