/*
 * Drives the login window Wellcome through its static fields: listing saved logins, creating
 * users, and the messages each case shows. prepare empties keys/ and restores dicer.ini before
 * each test, but the stub keeps its accounts for the whole run, so each test uses new names.
 */
package branoTo;

import static branoTo.Program.click;
import static branoTo.Program.field;
import static branoTo.Program.takeMessages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import dice.client.web.DiceWebAPImy;

public class WellcomeTest {
	@Before
	public void folder() throws Exception {
		Program.prepare();
	}

	/**
	 * Opens the create form, fills login and password, and submits as a user would.
	 */
	private static void create(String login, String password) {
		click(Wellcome.class, "createNewUser");
		((JTextField) field(Wellcome.class, "login")).setText(login);
		((JTextField) field(Wellcome.class, "password")).setText(password);
		click(Wellcome.class, "createButton");
	}

	@Test
	public void savedLoginsAreListedAndChoosingOneFillsTheFields() throws Exception {
		Caligraph.unlove("alice", "pw1", "");
		Caligraph.unlove("bob", "pw2", "");
		// Only bob's file gets an API key.
		new PropIni("keys/bob.key").WriteString("API", "k2");
		new Wellcome();
		// Messages shown while the window was built are closed, so the later checks see only new
		// ones.
		takeMessages();
		JComboBox<?> logins = field(Wellcome.class, "selectLogin");
		JTextField api = field(Wellcome.class, "APIField");
		// The list order isn't fixed here, so the first two items are checked as a set.
		assertTrue(Arrays.asList(logins.getItemAt(0), logins.getItemAt(1)).containsAll(Arrays.asList("alice", "bob")));

		logins.setSelectedItem("bob");
		assertEquals("bob", ((JTextField) field(Wellcome.class, "login")).getText());
		assertEquals("pw2", ((JTextField) field(Wellcome.class, "password")).getText());
		assertEquals("k2", api.getText());
		// bob's stored key fills and locks the API field; alice has none, so choosing her asks for
		// a key and unlocks the field.
		assertFalse(api.isEnabled());

		logins.setSelectedItem("alice");
		assertEquals("alice", ((JTextField) field(Wellcome.class, "login")).getText());
		assertTrue(takeMessages().contains("Fill API key ..."));
		assertTrue(api.isEnabled());
	}

	@Test
	public void createNewUserWritesItsKeyFileAndListsIt() throws Exception {
		Bot.session = DiceWebAPImy.BeginSession(Program.API).getSession();
		// prepare left keys/ empty, so this removes the folder, and creating a user must make it
		// again.
		new File("keys").delete(); // a first run: no keys folder yet
		new Wellcome();
		create("carol", "pw3");
		// Read back as password, login and an empty API key.
		assertArrayEquals(new String[] { "pw3", "carol", "" }, Caligraph.getLoginingname("carol"));
		assertEquals("carol", ((JComboBox<?>) field(Wellcome.class, "selectLogin")).getItemAt(0));
		assertEquals(Arrays.asList("Fill API key ..."), takeMessages());
	}

	@Test
	public void thePlaceholderKeyBeginsNoAccount() throws Exception {
		// With no session the stub's CreateUser reports failure. The test expects no session to be
		// begun and no key file written.
		Bot.session = null;
		new Wellcome();
		create("dave", "pw4");
		assertNull(Bot.session);
		assertFalse(new File("keys/dave.key").exists());
	}

	@Test
	public void aTakenNameOrAnAccountWithAUserWritesNoKeyFile() throws Exception {
		Bot.session = DiceWebAPImy.BeginSession(Program.API).getSession();
		new Wellcome();
		create("erin", "pw5");
		// erin's file is kept as bytes to show that the refused attempt below leaves it untouched.
		byte[] erin = Files.readAllBytes(new File("keys/erin.key").toPath());
		takeMessages();

		// On the same session, which the stub now ties to erin, frank is refused as a second user.
		create("frank", "pw6");
		assertEquals(Arrays.asList("This account already has a username and password!"), takeMessages());
		assertFalse(new File("keys/frank.key").exists());

		// A new session has no user yet, so only the taken name refuses erin this time.
		Bot.session = DiceWebAPImy.BeginSession(Program.API).getSession();
		create("erin", "other");
		assertEquals(Arrays.asList("The username is already taken by someone else!"), takeMessages());
		assertArrayEquals(erin, Files.readAllBytes(new File("keys/erin.key").toPath()));
	}
}
