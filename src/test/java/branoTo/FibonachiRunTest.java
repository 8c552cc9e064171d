/*
 * Logs in with strategy=1 in dicer.ini and presses start. It expects a Fibonachi bot that plays
 * over 20 rounds and moves the shown balance off its opening 1.
 */
package branoTo;

import static branoTo.Program.waitFor;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FibonachiRunTest {
	@Test
	public void startWithStrategy1PlaysFibonachi() throws Exception {
		Program.login("strategy=1");
		StartClass.one.startbutton.doClick(0);
		assertTrue(StartClass.activeBot instanceof Fibonachi);
		waitFor(() -> StartClass.activeBot.count > 20 && !StartClass.one.getCurrentBalancer().equals("1"));
	}
}
