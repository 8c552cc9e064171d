/*
 * Checks the key files that Caligraph.unlove writes under keys/. getLoginingname must read back
 * password, login and API for each user, and a file changed by hand must read as hacked.
 */
package branoTo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CaligraphTest {
	@Before
	public void folder() throws Exception {
		Program.prepare();
	}

	@Test
	public void keyFilesOfTwoUsersMadeInOneRunReadBack() throws Exception {
		Caligraph.unlove("alice", "pw1", "");
		Caligraph.unlove("bob", "pw2", "");
		assertEquals("[pw1, alice, ]", Arrays.toString(Caligraph.getLoginingname("alice")));
		assertEquals("[pw2, bob, ]", Arrays.toString(Caligraph.getLoginingname("bob")));
	}

	@Test
	public void aKeyFileEditedByHandReadsAsHacked() throws Exception {
		for (String key : new String[] { "PGP", "CATEGORY", "KEY_PGP" }) {
			Caligraph.unlove("mallory", "pw", "");
			PropIni file = new PropIni("keys/mallory.key");
			String value = file.ReadString(key);
			// Swapping a leading 1 for 2, or anything else for 1, always changes the value, so
			// each of the three entries alone must trigger the hacked answer.
			file.WriteString(key, (value.charAt(0) == '1' ? "2" : "1") + value.substring(1));
			assertEquals(key, "[KEY IS HACKED!!!, KEY IS HACKED!!!, API NOT ATACHED!!!]",
					Arrays.toString(Caligraph.getLoginingname("mallory")));
		}
	}
}
