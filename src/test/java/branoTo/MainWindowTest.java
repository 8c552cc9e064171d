/*
 * Logs in once through the login window with multiply=3 and chance=40 in dicer.ini, then drives
 * the main panel through its setters, key and slider events and buttons. All tests share that
 * panel and the stub's account, so each test sets the values it reads.
 */
package branoTo;

import static branoTo.Program.drag;
import static branoTo.Program.field;
import static branoTo.Program.type;
import static branoTo.Program.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainWindowTest {
	private static final Ster one = StartClass.one;
	/**
	 * The tests run in no set order, so the panel as login left it is taken here, before any test
	 * changes it.
	 */
	private static List<String> panelAtStart;

	@BeforeClass
	public static void login() throws Exception {
		Program.login("multiply=3", "chance=40");
		panelAtStart = Arrays.asList(one.getMulti(), one.getChance(), String.valueOf(one.profitSlider.getValue()));
	}

	private static void ranges(String minLo, String maxLo, String minHi, String maxHi) {
		one.setMin_lo(minLo);
		one.setMax_lo(maxLo);
		one.setMin_hi(minHi);
		one.setMax_hi(maxHi);
	}

	@Test
	public void loginShowsBalanceAndAddressesAndEnablesStart() throws Exception {
		assertEquals(Program.API, new PropIni("keys/tester.key").ReadString("API"));
		assertTrue(one.frame.isShowing());
		assertEquals("BTC", one.getLblCurrency());
		// The shown balance must reach 1, the opening balance that prepare gives the stub's
		// accounts.
		waitFor(() -> one.getCurrentBalancer().equals("1"));
		String[] addresses = { one.btc_depo.getText(), one.doge_depo.getText(), one.ltc_depo.getText() };
		// The stub draws each address as 34 random hex digits per currency, so all three differ
		// and are long.
		assertEquals(3, new HashSet<String>(Arrays.asList(addresses)).size());
		assertTrue(addresses[0].length() > 20);
		assertTrue(one.startbutton.isEnabled());
	}

	@Test
	public void configSaveWritesThePanelAndLoadPutsTheFileBack() throws Exception {
		// 3 and 40 come from the ini, and the slider follows the chance of 40.
		assertEquals(Arrays.asList("3", "40", "40"), panelAtStart);

		one.setMulti("4");
		one.setBet("0.00000300");
		one.saveConfig.doClick(0);
		PropIni file = new PropIni("dicer.ini");
		assertEquals("4", file.ReadString("multiply"));
		assertEquals("0.00000300", file.ReadString("bet"));

		// The file is changed after saving, so load must take 6 from the file and not keep the
		// panel's 5.
		file.WriteString("multiply", "6");
		one.setMulti("5");
		one.loadConfig.doClick(0);
		assertEquals("6", one.getMulti());
		assertEquals("0.00000300", one.getBet());
	}

	@Test
	public void emulatorListsTheStreaksOfItsCycles() throws Exception {
		ranges("0", "499999", "500000", "999999");
		one.setSwitchStrategy(0);
		((JTextField) field(one, "cycles")).setText("1000000");
		Program.button(one.frame.getContentPane(), "Go").doClick(0);
		String log = ((JTextArea) field(one, "logEmulator")).getText();
		Matcher two = Pattern.compile("\\[2:(\\d+)\\]").matcher(log);
		Matcher three = Pattern.compile("\\[3:(\\d+)\\]").matcher(log);
		assertTrue(log, two.find() && three.find());
		// If the emulator's rolls are even over 0..999999, each roll wins half the time. A run of
		// exactly k like outcomes with the other outcome on both sides then comes about 1000000 ×
		// (1/2)^(k+2) times: 62500 for k = 2 and 31250 for k = 3. 2500 is the allowed spread.
		assertEquals(62500, Integer.parseInt(two.group(1)), 2500);
		assertEquals(31250, Integer.parseInt(three.group(1)), 2500);
	}

	@Test
	public void eachEmulatorRunStartsAfreshAndListsStreaksOfAnyLength() {
		one.setSwitchStrategy(0);
		JTextField cycles = field(one, "cycles");
		JTextArea log = field(one, "logEmulator");
		ranges("0", "0", "0", "0"); // no roll wins
		cycles.setText("600");
		Program.button(one.frame.getContentPane(), "Go").doClick(0);
		ranges("-1", "1000000", "-1", "1000000"); // every roll wins
		Program.button(one.frame.getContentPane(), "Go").doClick(0);
		// The all-win run must show an empty log, so nothing of the earlier 600-roll losing run
		// may carry over.
		assertEquals("", log.getText());
		// 0..500 covers 501 of 1000000 numbers on each side, so a million cycles are expected to
		// list a streak of four or more digits, that is 1000 rounds or longer.
		ranges("0", "500", "0", "500"); // one roll in about 2000 wins
		cycles.setText("1000000");
		Program.button(one.frame.getContentPane(), "Go").doClick(0);
		assertTrue(log.getText(), Pattern.compile("\\[\\d{4,}:").matcher(log.getText()).find());
	}

	@Test
	public void sliderSetsTheRangesAndABetShowsProfitAndProtection() {
		one.setMulti("3");
		drag(one.profitSlider, 30);
		assertEquals("30", one.getChance());
		// A chance of 30 gives 300000 numbers a side: 0..299999 low and 700000..999999 high.
		assertEquals(Arrays.asList("0", "299999", "700000", "999999"),
				Arrays.asList(one.getMin_lo(), one.getMax_lo(), one.getMin_hi(), one.getMax_hi()));
		type((JTextField) field(one, "bet"), "0,001");
		// The typed comma must come back as a decimal point.
		assertEquals("0.001", one.getBet());
		assertEquals("0.00233000", one.estimated.getText());
		assertEquals(7, one.getProtStreaks());
		int[] shifted = ProfitCalc.minMax(1000, 30);
		// minMax(1000, 30) must give low and high ranges of equal width.
		assertEquals(shifted[1] - shifted[0], shifted[3] - shifted[2]);
	}

	@Test
	public void chanceIsHeldBetween5And95() {
		JTextField chance = field(one, "chance");
		chance.setText("3");
		chance.postActionEvent();
		// A chance below 5 is lifted to 5, slider included, which is 50000 numbers a side:
		// 0..49999 and 950000..999999.
		assertEquals("5", one.getChance());
		assertEquals(5, one.profitSlider.getValue());
		assertEquals("49999", one.getMax_lo());
		assertEquals("950000", one.getMin_hi());
		chance.setText("120");
		chance.postActionEvent();
		assertEquals("95", one.getChance());
		drag(one.profitSlider, 99);
		// The slider itself is held to 5..95 as well.
		assertEquals(95, one.profitSlider.getValue());
		drag(one.profitSlider, 1);
		assertEquals("5", one.getChance());
	}

	/**
	 * If the protection count never ends, the timeout fails the test instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void aMultiOfOneBecomes101AndTheProtectionCountEnds() {
		type((JTextField) field(one, "multi"), "1");
		assertEquals("1.01", one.getMulti());
		type((JTextField) field(one, "bet"), "0.001");
		assertEquals(695, one.getProtStreaks());
		// With 1.0 set straight into the field, an Enter on the bet field recounts, and the count
		// must stop at 1.
		one.setMulti("1.0");
		((JTextField) field(one, "bet")).postActionEvent();
		assertEquals(1, one.getProtStreaks());
	}

	@Test
	public void balanceLabelIsRefreshedEveryMinute() throws Exception {
		// On 0..999999 the stub pays back only 0.999 of the stake, so the balance leaves 1. The
		// label must show the new value within 65 s, a minute plus margin.
		StartClass.gabriel.play(new BigDecimal("0.00010000"), 0, 999999);
		String balance = StartClass.gabriel.getBalance().toString();
		assertNotEquals("1", balance);
		waitFor(() -> one.getCurrentBalancer().equals(balance), 65000);
	}
}
