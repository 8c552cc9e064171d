/*
 * Logs in with strategy=0, starts a Martingale bot and checks the panel while it plays, then
 * stops, resumes and resets it. The second test goes on with the bot the first started;
 * NAME_ASCENDING runs startPlays… before stopResume…. The bot thread is joined after each stop, so
 * the counts and balances read afterwards can't change.
 */
package branoTo;

import static branoTo.Program.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dice.client.web.SessionInfo;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MartingaleRunTest {
	private static final Ster one = StartClass.one;

	@BeforeClass
	public static void login() throws Exception {
		Program.login("strategy=0");
	}

	private static int loops() {
		return Integer.parseInt(one.loop.getText());
	}

	@Test
	public void startPlaysMartingaleAndThePanelFollowsEachRoll() throws Exception {
		// Start must pick Martingale from strategy=0 and show (EXECUTED).
		one.startbutton.doClick(0);
		assertTrue(StartClass.activeBot instanceof Martingale);
		assertEquals("(EXECUTED)", one.status.getText());
		waitFor(() -> loops() > 50 && !one.getStreaks().isEmpty());
		assertTrue(one.getTrafficLine().matches("[FfWw]+"));
		assertNotEquals("1", one.getCurrentBalancer());
		// These parses fail the test if profit, current bet or estimate is not a number.
		Double.parseDouble(one.getProfit());
		Double.parseDouble(one.getCurrentBetMonitor());
		Double.parseDouble(((JLabel) Program.field(one, "estimProfit")).getText());
		assertTrue(one.getStreaks().startsWith("[1:"));
	}

	@Test
	public void stopResumeAndReset() throws Exception {
		// startBot toggles: pressed while the bot is playing, it stops it and offers RESUME.
		one.startBot.doClick(0);
		assertEquals("(STOP)", one.status.getText());
		assertEquals("RESUME", one.startBot.getText());
		// Once stopped, the round count must not move across 300 ms.
		Thread.sleep(300);
		int stopped = loops();
		Thread.sleep(300);
		assertEquals(stopped, loops());
		// from here every roll wins, and a round of 0.00000100 costs 0.00000001
		one.setMin_lo("0");
		one.setMax_lo("999999");
		one.setMin_hi("0");
		one.setMax_hi("999999");

		SessionInfo session = Bot.session;
		one.startBot.doClick(0);
		// Resuming must begin a new session rather than reuse the old one.
		assertNotSame(session, Bot.session);
		assertEquals("STOP", one.startBot.getText());
		waitFor(() -> loops() > stopped + 20);

		stop();
		// Reset is pressed only after the thread has ended. It must clear profit, streaks, round
		// count and score.
		one.btnReset.doClick(0);
		assertEquals("0.00000000", one.getProfit());
		assertEquals("", one.getStreaks());
		assertEquals("0", one.loop.getText());
		assertEquals("", BotSkelleton.show_score());

		BigDecimal balance = StartClass.gabriel.getBalance();
		one.setBet("0.00000100");
		one.startBot.doClick(0);
		waitFor(() -> loops() > 20);
		stop();
		BigDecimal spent = balance.subtract(StartClass.gabriel.getBalance());
		// At 0.00000001 a round, spent × 10^8 is the round count, e.g. 0.00000021 for 21 rounds;
		// intValueExact throws if spent has digits past the eighth.
		assertEquals(spent.movePointRight(8).intValueExact(), loops());
		// Profit since the reset must be minus the amount spent.
		assertEquals(-spent.doubleValue(), BotSkelleton.profit, 1e-12);
	}

	/**
	 * The thread is read before the click, since a stopped bot's botThread turns null. join waits
	 * up to 10 s for the last round to end.
	 */
	private static void stop() throws InterruptedException {
		Thread bot = Program.field(StartClass.activeBot, "botThread");
		one.startBot.doClick(0);
		bot.join(10000);
	}
}
