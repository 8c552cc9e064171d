/*
 * Logs in with strategy=2 in dicer.ini and presses start. It expects a Triple bot that plays over
 * 20 rounds with a nonzero balance and moves the shown balance off 1.
 */
package branoTo;

import static branoTo.Program.waitFor;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TripleRunTest {
	@Test
	public void startWithStrategy2PlaysTriple() throws Exception {
		Program.login("strategy=2");
		StartClass.one.startbutton.doClick(0);
		assertTrue(StartClass.activeBot instanceof Triple);
		waitFor(() -> StartClass.activeBot.count > 20 && StartClass.gabriel.getBalance().signum() != 0
				&& !StartClass.one.getCurrentBalancer().equals("1"));
	}
}
