/*
 * Plays single rounds of the Martingale, Fibonachi, TestBot and Triple bots against the in-memory
 * dice stub. It checks the bet field, the shared profit, the streak and the level that each round
 * leaves. One user and one panel serve every test, so each test sets the ranges it needs, and
 * @Before puts the bet and the Reset value back.
 */
package branoTo;

import static branoTo.Program.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import dice.client.web.DiceWebAPImy;

/**
 * Drives the bots' rounds one at a time. A range of 0..999999 always wins; 0..0 loses but once in
 * a million rolls.
 */
public class BotRulesTest {
	/**
	 * Bot inputs shared by most tests; in the Martingale test a win brings the bet back to this
	 * array's last entry.
	 */
	private static final String[] input = { "0", "0", "0.00000100" };
	private static Bot gabriel = new Bot();
	private static Ster one;

	/**
	 * prepare gives each currency a balance of 1. Bot.session is set first, as Program.login does,
	 * so the user is created on that session.
	 */
	@BeforeClass
	public static void account() throws Exception {
		Program.prepare();
		Bot.session = DiceWebAPImy.BeginSession(Program.API).getSession();
		gabriel.CreateUser("rules", "secret");
		gabriel.birth("btc", "rules", "secret", Program.API);
		one = new Ster();
	}

	/**
	 * Tests set the Reset value to 0.00000500 or to an empty text; 1000 keeps every later bet far
	 * below it.
	 */
	@Before
	public void panel() {
		one.setBet("0.00000100");
		one.setStopbet("1000.00000000");
	}

	/**
	 * Low and high ranges are set alike, so the outcome doesn't depend on which side the bot bets.
	 * In the stub low..high wins with (high-low+1) chances in 1000000, e.g. 0..499999 half the
	 * time.
	 */
	private static void ranges(int low, int high) {
		one.setMin_lo(String.valueOf(low));
		one.setMax_lo(String.valueOf(high));
		one.setMin_hi(String.valueOf(low));
		one.setMax_hi(String.valueOf(high));
	}

	/**
	 * compareTo ignores scale, so an expected 0.000009 matches a field holding 0.00000900; the
	 * message shows both values.
	 */
	private static void assertAmount(BigDecimal expected, BigDecimal actual) {
		assertEquals(expected + " / " + actual, 0, expected.compareTo(actual));
	}

	private static void assertBet(BigDecimal expected) {
		assertAmount(expected, new BigDecimal(one.getBet()));
	}

	@Test
	public void martingaleMultipliesTheBetAfterALossAndReturnsToTheBaseBetAfterAWin() {
		one.setMulti("3");
		Martingale bot = new Martingale(0, "Martin", "Martingale", new String[] { "0", "0", "0.00000300" }, one, gabriel);
		ranges(0, 0);
		bot.BotJob();
		// The expected bets grow by the multiplier 3 with each loss, 0.000003 → 0.000009 →
		// 0.000027, and a win gives back the array's 0.00000300.
		assertBet(new BigDecimal("0.000009"));
		bot.BotJob();
		assertBet(new BigDecimal("0.000027"));
		ranges(0, 999999);
		bot.BotJob();
		assertBet(new BigDecimal("0.000003"));
	}

	@Test
	public void testBotCountsAFirstRoundLossAndMultipliesTheBet() {
		one.setMulti("3");
		// profit is static and shared by every bot, so it is cleared here to hold only this round:
		// one lost stake of 0.000001 gives -0.000001, and 1e-12 allows for double rounding.
		BotSkelleton.profit = 0.0;
		TestBot bot = new TestBot(0, "Martin", "Martingale", input, one, gabriel);
		ranges(0, 0);
		bot.BotJob();
		// One loss takes the 0.00000100 bet to 0.000003, the multiplier applied once.
		assertBet(new BigDecimal("0.000003"));
		assertEquals(-0.000001, BotSkelleton.profit, 1e-12);
	}

	@Test
	public void martingaleResetsABetAtTheResetValueOrStopsWithStopPlus() throws Exception {
		Martingale bot = new Martingale(0, "Martin", "Martingale", input, one, gabriel);
		// With count 1 and the bet equal to the Reset value, the test expects this round to stake
		// only 0.000001 and the Reset field to turn red.
		bot.count = 1;
		one.setStopbet("0.00000500");
		one.setBet("0.00000500");
		ranges(0, 0);
		bot.BotJob();
		// In the stub the starting balance is the balance just before the bet, so this difference
		// is the stake less any payout; at 0..0 it is almost always the whole stake.
		BigDecimal played = Bot.returnRespond().getStartingBalance().subtract(gabriel.getBalance());
		assertAmount(new BigDecimal("0.000001"), played);
		assertEquals(Color.RED, ((JFormattedTextField) field(one, "stopbet")).getBackground());

		// With the stop box ticked, start must end the bot's own thread without placing a bet, so
		// the balance must stay the same.
		JCheckBox stop = field(one, "stop");
		stop.setSelected(true);
		one.setBet("0.00000500");
		BigDecimal balance = gabriel.getBalance();
		bot.start();
		// The test takes a null botThread as the sign that the bot has stopped.
		Program.waitFor(() -> field(bot, "botThread") == null, 10000);
		stop.setSelected(false);
		// Any thread still named Bot must end within 10 s, so that no late round can change the
		// balance before it is compared.
		for (Thread botThread : Thread.getAllStackTraces().keySet())
			if (botThread.getName().equals("Bot")) {
				botThread.join(10000);
				assertFalse(botThread.isAlive());
			}
		assertEquals(balance, gabriel.getBalance());
	}

	@Test
	public void aRoundThatFailsBeforeItsRollCountsNothing() {
		ranges(0, 0);
		// Each bot plays one round at 0..0, then a round with an empty Reset value; that second
		// round must change neither the shared profit, nor the bet field, nor the streak.
		for (BotSkelleton bot : new BotSkelleton[] { new Martingale(0, "Martin", "Martingale", input, one, gabriel),
				new Fibonachi(1, "Fibo", "Fibonachi", input, one, gabriel), new TestBot(0, "Martin", "Martingale", input, one, gabriel),
				new Triple(2, "Triple", "Triple", input, one, gabriel) }) {
			String name = bot.getClass().getSimpleName();
			bot.BotJob();
			double profit = BotSkelleton.profit;
			String bet = one.getBet();
			one.setStopbet(""); // the round cannot read the Reset value
			bot.BotJob();
			one.setStopbet("1000.00000000");
			assertEquals(name, profit, BotSkelleton.profit, 0);
			assertEquals(name, bet, one.getBet());
			// After the first round's loss the streak is 1 for three of the bots and 0 for Triple;
			// the failed round must leave it at that.
			assertEquals(name, bot instanceof Triple ? 0 : 1, bot.streak);
		}
	}

	@Test
	public void fibonachiPlaysTheBetFieldThenMovesOneUpTheSeriesAfterALossAndTwoBackAfterAWin() {
		// places holds the series index the bet field should show after each round: a loss moves
		// one up, a win two back but not below 0, so 4 → 2 → 0 → 0.
		Double[] series = Fibonachi.generow(0.000001);
		Fibonachi bot = new Fibonachi(1, "Fibo", "Fibonachi", input, one, gabriel);
		String rolls = "LLLLWWWLLL";
		int[] places = { 1, 2, 3, 4, 2, 0, 0, 1, 2, 1 };
		for (int round = 0; round < places.length; round++) {
			ranges(0, rolls.charAt(round) == 'W' ? 999999 : 0);
			// Round 9 begins the series again, so its loss leads to index 1 rather than 3.
			if (round == 9)
				bot.count = 0; // as RESET leaves it: the series begins again
			BigDecimal bet = new BigDecimal(one.getBet()), before = gabriel.getBalance();
			bot.BotJob();
			// Balance drop plus payout is the stake whether the roll won or lost, because the stub
			// sets the new balance to start - stake + payout.
			BigDecimal played = before.subtract(gabriel.getBalance()).add(Bot.returnRespond().getPayOut());
			// A round that leaves count at 1 (the first round, and round 9 after its reset) is
			// expected to stake 0.00000144, the first value WorkWindowTest expects workWindow to
			// print; any other round stakes what the bet field held before it.
			assertAmount(bot.count == 1 ? new BigDecimal("0.00000144") : bet, played.setScale(8, RoundingMode.DOWN));
			assertBet(BigDecimal.valueOf(series[places[round]]).setScale(8, RoundingMode.DOWN));
		}
	}

	@Test
	public void fibonachiStartsItsSeriesAgainAfterABetAtTheResetValue() {
		Fibonachi bot = new Fibonachi(1, "Fibo", "Fibonachi", input, one, gabriel);
		ranges(0, 0);
		bot.BotJob();
		// The test expects the next round to start the series again, so its loss leaves the bet on
		// series[1], as after the very first loss.
		one.setStopbet("0.00000200");
		bot.BotJob();
		assertBet(BigDecimal.valueOf(Fibonachi.generow(0.000001)[1]).setScale(8, RoundingMode.DOWN));
	}

	@Test
	public void tripleLevelRisesAfterAGroupWithFewerThanTwoWinsAndFallsBackAfterTwo() {
		Triple bot = new Triple(2, "Triple", "Triple", input, one, gabriel);
		ranges(0, 0);
		bot.BotJob();
		assertEquals(1, bot.level);
		bot.BotJob();
		assertEquals(2, bot.level);
		// 0..499999 wins half the rolls, so a group with two wins comes soon. The 300-round cap
		// bounds the loop, and the assert fails if the level never returns to 0.
		ranges(0, 499999);
		for (int round = 0; round < 300 && bot.level > 0; round++)
			bot.BotJob();
		assertEquals(0, bot.level);
		// From level 0, one loss takes it back to 1.
		ranges(0, 0);
		bot.BotJob();
		assertEquals(1, bot.level);
	}
}
