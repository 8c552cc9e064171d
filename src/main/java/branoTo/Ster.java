/*
 * Builds a fixed-size Swing window for setting up and watching a betting run, and exposes its
 * widgets through getters, setters and public fields. The top strip shows the balance, round
 * profit, current bet and projected value. The bottom strip holds the START/STOP/RESET buttons
 * with loop, status, streak and protection readouts. The left panel edits ranges, chance,
 * multiplier and bet, and the center area holds deposit fields, a streak emulator and a risk
 * meter. Edits to bet, multiplier, chance and the slider feed ProfitCalc and getProtection, and
 * their results are written straight back into labels and fields. The constructor runs initialize,
 * which must finish before any accessor is used because every widget field is null until then.
 */
package branoTo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.eclipse.wb.swing.FocusTraversalOnArray;

/**
 * Holds the frame and every widget as fields, so the accessors are thin wrappers that move text or
 * indexes between callers and components without parsing or validating anything themselves.
 */
public class Ster {

	/**
	 * Created by initialize but never made visible there, so whoever constructs this object has to
	 * show the frame itself.
	 */
	JFrame frame;

	/**
	 * Bounds of the LO and HI number ranges, kept as text. They default to 0–499499 and
	 * 500500–999999 and are overwritten whenever the chance is applied from the slider or the
	 * chance field.
	 */
	private JTextField min_lo;
	private JTextField max_lo;
	private JTextField min_hi;
	private JTextField max_hi;
	private JTextField bet;
	private JTextField multi;
	private JLabel currentBalancer;
	private JLabel lblCurrency;
	public JButton startBot;
	public JLabel loop;
	public JLabel status;
	public JButton startbutton;

	/**
	 * Range accessors hand back raw field text; the emulator's Go handler is the caller here that
	 * parses them with Integer.parseInt.
	 */
	protected String getMin_lo() {
		return min_lo.getText();
	}

	protected void setMin_lo(String min_lo) {
		this.min_lo.setText(min_lo);
	}

	protected String getMax_lo() {
		return max_lo.getText();
	}

	protected void setMax_lo(String max_lo) {
		this.max_lo.setText(max_lo);
	}

	protected String getMin_hi() {
		return min_hi.getText();
	}

	protected void setMin_hi(String min_hi) {
		this.min_hi.setText(min_hi);
	}

	protected String getMax_hi() {
		return max_hi.getText();
	}

	protected void setMax_hi(String max_hi) {
		this.max_hi.setText(max_hi);
	}

	/**
	 * Returns the bet text exactly as typed, after the key handler has replaced commas with dots.
	 */
	public String getBet() {
		return bet.getText();
	}

	public void setBet(String bet) {
		this.bet.setText(bet);
	}

	public String getMulti() {
		return multi.getText();
	}

	public void setMulti(String multi) {
		this.multi.setText(multi);
	}

	/**
	 * The balance label's text is what getProtection receives as its amount, so it must stay
	 * parseable by Double.parseDouble.
	 */
	public String getCurrentBalancer() {
		return currentBalancer.getText();
	}

	public void setCurrentBalancer(String currentBalancer) {
		this.currentBalancer.setText(currentBalancer);
	}

	public String getLblCurrency() {
		return lblCurrency.getText();
	}

	public void setLblCurrency(String lblCurrency) {
		this.lblCurrency.setText(lblCurrency);
	}

	/**
	 * Initial text of the balance label, read once when the label is built; changing this field
	 * later does not change the label.
	 */
	public String currentB = "0.00000000";
	private JLabel lblroundProfit;
	private JLabel profit;
	private JLabel lblCloseParen;
	private JLabel lblStreak;
	public JLabel streak;
	private JLabel lblSlash;
	public JLabel max_streak;
	private JMenuBar menuBar;
	private JMenu mnFile;
	public JMenuItem loadConfig;
	public JMenuItem saveConfig;
	private JLabel lblProtection;
	private JLabel protStreaks;
	private JLabel lblStreaks;
	private JComboBox switchStrategy;
	public JButton btnReset;
	private JLabel trafficLine;
	private JLabel lblLo;
	private JLabel lblHigh;
	private JLabel lblChangeStrategy;
	private JLabel lblStrategy;
	private JComboBox strategy;
	private JLayeredPane layeredPane;
	private JLayeredPane CurrencyBox;
	private JLabel lblBtc;
	private JLabel lblLtc;
	private JLabel lblDoge;
	public JTextField doge_depo;
	public JTextField btc_depo;
	public JTextField ltc_depo;
	public JSlider profitSlider;
	private JTextField chance;

	public String getProfit() {
		return profit.getText();
	}

	public void setProfit(String profit) {
		this.profit.setText(profit);
	}

	/**
	 * Parses the protection label back to an int. The label is only ever written here from
	 * String.valueOf(int) or its initial "0", which keeps the parse valid unless outside code
	 * stores other text through setProtStreaks.
	 */
	public int getProtStreaks() {
		return Integer.parseInt(protStreaks.getText());
	}

	public void setProtStreaks(String protStreaks) {
		this.protStreaks.setText(protStreaks);
	}

	/**
	 * Returns the selected index of the switch list: 0 Each step, 1 On Win, 2 On Loss, 3 Random, 4
	 * the 30/70 entry. The emulator is constructed with this index.
	 */
	public int getSwitchStrategy() {
		return switchStrategy.getSelectedIndex();
	}

	public void setSwitchStrategy(int anIndex) {
		this.switchStrategy.setSelectedIndex(anIndex);
	}

	public String getTrafficLine() {
		return trafficLine.getText();
	}

	public void setTrafficLine(String trafficLine) {
		this.trafficLine.setText(trafficLine);
	}

	/**
	 * Returns the strategy index: 0 Martingale, 1 Fibonachi, 2 Triplet. The combo box is disabled,
	 * so only setStrategy can change it.
	 */
	public int getStrategy() {
		return strategy.getSelectedIndex();
	}

	public void setStrategy(int strategy) {
		this.strategy.setSelectedIndex(strategy);
	}

	public String getChance() {
		return chance.getText();
	}

	public void setChance(String chance) {
		this.chance.setText(chance);
	}

	/**
	 * Shared static instance; this file itself calls only the static methods ProfitCalc.ProfitCalc
	 * and ProfitCalc.minMax.
	 */
	public static ProfitCalc profiter = new ProfitCalc();
	/**
	 * Last four values from ProfitCalc.minMax, stored in the order written to min_lo, min_hi,
	 * max_lo, max_hi. Being static, it is shared by every window instance.
	 */
	private static int[] minmax = new int[4];
	private JScrollPane scrollPane;
	private JTextArea logEmulator;
	private JTextField cycles;
	private JScrollPane streaksPane;
	private JTextArea streaks;
	private JLabel lblStreakReport;
	private JLabel lblEstProfit;
	public JLabel estimated;
	private JLabel lblDepositTo;
	private JPanel chartWrapToMe;
	private JFrame chartFrame;
	private JMenu mnAbout;
	public JMenuItem mntmAuthor;
	/**
	 * Protection count last computed by getProtection; it becomes both the protStreaks text and
	 * the risk meter's maximum.
	 */
	private int risk;
	private JProgressBar riskMeter;
	private JLabel lblStopBet;
	private JFormattedTextField stopbet;
	private JLabel lblBet_1;
	private JLabel currentBetMonitor;
	private JLabel lblArrow;
	private JLabel estimProfit;
	private JLabel lblCloseParen2;
	private JCheckBox stop;

	public String getStreaks() {
		return streaks.getText();
	}

	public void setStreaks(String streaks) {
		this.streaks.setText(streaks);
	}

	/**
	 * Sets the bar's current value, which the bar shows relative to the maximum given by
	 * setRiskMeterMax, i.e. the protection count.
	 */
	public void setRiskMeter(int riskMeter) {
		this.riskMeter.setValue(riskMeter);
	}

	public void setRiskMeterMax(int riskMeter) {
		this.riskMeter.setMaximum(riskMeter);
	}

	/**
	 * Reset threshold text, defaulting to "1000.00000000". The field has no formatter, so the text
	 * is returned unchecked.
	 */
	public String getStopbet() {
		return stopbet.getText();
	}

	public void setStopbet(String bet) {
		this.stopbet.setText(bet);
	}

	/**
	 * Colors of the threshold field, so callers can flag it, for example when the balance nears
	 * the threshold.
	 */
	public void setStopbetBackColor(Color color) {
		stopbet.setBackground(color);
	}

	public void setStopbetFrontColor(Color color) {
		stopbet.setForeground(color);
	}

	public String getCurrentBetMonitor() {
		return this.currentBetMonitor.getText();
	}

	public void setCurrentBetMonitor(String currentBetMonitor) {
		this.currentBetMonitor.setText(currentBetMonitor);
	}

	public String getEstimProfit() {
		return estimProfit.getText();
	}

	public void setEstimProfit(String estimProfit) {
		this.estimProfit.setText(estimProfit);
	}

	/**
	 * Returns the stop checkbox state boxed as a Boolean.
	 */
	public Boolean isStopChecked() {
		return stop.isSelected();
	}

	public Ster() {
		initialize();
	}

	/**
	 * Counts how many times the amount can be divided by the multiplier
	 * before it no longer exceeds the bet. A multiplier of 1 or less never brings the amount
	 * down, so it counts once.
	 */
	public static int getProtection(Double amount, Double bet, Double multi) {

		// Prints the inputs and, below, the final count to standard output on every call,
		// including each bet keystroke.
		System.out.println(amount + " : " + bet + " : " + multi);

		int counter = 0;
		// A do-while, so the first division always happens and the result is at least 1. Example:
		// balance 1, bet 0.000001, multiplier 2 gives 1/2^19 ≈ 0.0000019 still above the bet and
		// 1/2^20 ≈ 0.00000095 below it, so 20 is returned. With the initial balance 0 the first
		// quotient is 0, not above the bet, so 1 is returned.
		do {
			amount = amount / multi;
			counter++;
		} while (amount > bet && multi > 1);

		System.out.println("----------------------->" + counter);
		return counter;

	}

	/**
	 * Keeps only the characters of data that occur in filter.
	 */
	private static String filterString(String data, String filter) {
		// Walks data one char at a time and keeps a char only if indexOf finds it in filter.
		// Example: "1a2,3" with "0123456789" gives "123". Empty data gives "".
		StringBuffer res = new StringBuffer();
		for (int i = 0; i < data.length(); i++) {
			char ch = data.charAt(i);
			if (-1 != filter.indexOf(ch))
				res.append(ch);
		}
		return res.toString();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	public void initialize() {
		// The frame is non-resizable because the center area places its children by absolute
		// bounds that would not follow a size change.
		frame = new JFrame();

		frame.setResizable(false);
		frame.setBounds(100, 100, 799, 382);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel Balance = new JPanel();
		// JPanel's default layout is a FlowLayout, so the cast succeeds and the header strip can
		// be left-aligned.
		FlowLayout flowLayout = (FlowLayout) Balance.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		frame.getContentPane().add(Balance, BorderLayout.NORTH);

		JLabel lblBalance = new JLabel("BALANCE:");
		Balance.add(lblBalance);

		currentBalancer = new JLabel(currentB);
		currentBalancer.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
			}
		});
		Balance.add(currentBalancer);
		currentBalancer.setForeground(new Color(50, 205, 50));
		currentBalancer.setFont(new Font("Impact", Font.PLAIN, 18));

		// Empty until setLblCurrency supplies a currency name beside the balance.
		lblCurrency = new JLabel("");
		Balance.add(lblCurrency);
		lblCurrency.setFont(new Font("Impact", Font.PLAIN, 13));

		lblroundProfit = new JLabel("   (  Round profit:");
		Balance.add(lblroundProfit);

		profit = new JLabel("0");
		profit.setFont(new Font("Impact", Font.PLAIN, 14));
		profit.setForeground(new Color(34, 139, 34));
		Balance.add(profit);

		lblCloseParen = new JLabel(")");
		Balance.add(lblCloseParen);

		lblBet_1 = new JLabel("   (  Bet: ");
		Balance.add(lblBet_1);

		currentBetMonitor = new JLabel("0.00000000");
		currentBetMonitor.setFont(new Font("Impact", Font.PLAIN, 14));
		Balance.add(currentBetMonitor);

		lblArrow = new JLabel("  >   ");
		Balance.add(lblArrow);

		// Shares the orange of the left panel's estimate label; it starts at zero and is only
		// changed through setEstimProfit.
		estimProfit = new JLabel("0.00000000");
		estimProfit.setFont(new Font("Impact", Font.PLAIN, 14));
		estimProfit.setForeground(new Color(255, 140, 0));
		Balance.add(estimProfit);

		lblCloseParen2 = new JLabel(" )");
		Balance.add(lblCloseParen2);

		JPanel InfoPanel = new JPanel();
		frame.getContentPane().add(InfoPanel, BorderLayout.SOUTH);

		// The STOP and START buttons both start disabled and nothing in this method enables them.
		// They are public fields so the running logic can toggle and listen to them.
		startBot = new JButton("STOP");
		startBot.setEnabled(false);
		startBot.setHorizontalAlignment(SwingConstants.LEFT);
		startBot.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});

		startbutton = new JButton("START");
		startbutton.setEnabled(false);
		InfoPanel.add(startbutton);
		InfoPanel.add(startBot);

		btnReset = new JButton("RESET");
		btnReset.setEnabled(false);
		InfoPanel.add(btnReset);

		JLabel lblLoop = new JLabel("Loop:");
		InfoPanel.add(lblLoop);

		loop = new JLabel("0");
		InfoPanel.add(loop);

		// The constructor text is replaced at once, so the label first reads "(PREPARING)".
		status = new JLabel("status");
		status.setText("(PREPARING)");
		InfoPanel.add(status);
		// The streak labels start disabled, so they render greyed until other code enables them.
		lblStreak = new JLabel("Streak: ");
		lblStreak.setEnabled(false);
		InfoPanel.add(lblStreak);

		streak = new JLabel("0");
		streak.setEnabled(false);
		streak.setForeground(new Color(255, 0, 255));
		streak.setFont(new Font("Tahoma", Font.BOLD, 11));
		InfoPanel.add(streak);

		lblSlash = new JLabel("/");
		lblSlash.setEnabled(false);
		InfoPanel.add(lblSlash);

		max_streak = new JLabel("0");
		max_streak.setEnabled(false);
		max_streak.setForeground(Color.RED);
		max_streak.setFont(new Font("Tahoma", Font.BOLD, 11));
		InfoPanel.add(max_streak);

		lblProtection = new JLabel("   Protection:");
		InfoPanel.add(lblProtection);

		protStreaks = new JLabel("0");
		protStreaks.setFont(new Font("Tahoma", Font.BOLD, 14));
		protStreaks.setForeground(new Color(255, 20, 147));
		InfoPanel.add(protStreaks);

		lblStreaks = new JLabel("streaks");
		InfoPanel.add(lblStreaks);

		// Left panel with the betting inputs, laid out by the GroupLayout built below. The titled
		// border has an empty title and only draws a frame.
		JLayeredPane GamePanel = new JLayeredPane();
		GamePanel.setMaximumSize(new Dimension(50, Short.MAX_VALUE));
		GamePanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		GamePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		GamePanel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		frame.getContentPane().add(GamePanel, BorderLayout.WEST);

		min_lo = new JTextField();
		min_lo.setText("0");
		min_lo.setToolTipText("Minimal");
		min_lo.setColumns(11);

		max_lo = new JTextField();
		max_lo.setText("499499");
		max_lo.setColumns(11);

		JLabel lblFrom = new JLabel("From");

		JLabel lblTo = new JLabel("To");

		// The strategy list is disabled and seeded with three names, so index 0, Martingale, stays
		// selected unless setStrategy changes it.
		strategy = new JComboBox();
		strategy.setEnabled(false);
		strategy.setModel(new DefaultComboBoxModel(new String[] {
				"Martingale", "Fibonachi", "Triplet" }));
		strategy.setSelectedIndex(0);

		bet = new JTextField();

		// Enter in the bet field recomputes protection from balance, bet and multiplier and pushes
		// the count into both the label and the risk meter maximum.
		bet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				risk = getProtection(Double.parseDouble(getCurrentBalancer()),
						Double.parseDouble(getBet()),
						Double.parseDouble(getMulti()));
				setProtStreaks(String.valueOf(risk));
				setRiskMeterMax(risk);

			}
		});

		// On each key release, with non-empty text, the bet is normalized and the estimate and
		// protection are refreshed. The comma-to-dot swap must come before parsing because
		// Double.parseDouble rejects "0,5" but accepts "0.5".
		bet.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent arg0) {

				if (!bet.getText().equals("")) {
					bet.setText(bet.getText().replace(',', '.'));
					// The estimate uses the slider value as the chance, not the chance field, so a
					// typed chance counts here only after Enter copies it onto the slider.
					estimated.setText(ProfitCalc.ProfitCalc(
							Double.parseDouble(bet.getText()),
							(double) profitSlider.getValue()));

					risk = getProtection(
							Double.parseDouble(getCurrentBalancer()),
							Double.parseDouble(getBet()),
							Double.parseDouble(getMulti()));
					setProtStreaks(String.valueOf(risk));
					setRiskMeterMax(risk);
				}

			}
		});
		// setText fires no key events, so the estimate and protection are not computed for this
		// default until the user edits a field.
		bet.setText("0.00000100");
		bet.setColumns(10);

		JLabel lblBet = new JLabel("Bet");

		JLabel lblMulti = new JLabel("Multi");

		multi = new JTextField();

		// Normalizes commas like the bet field and replaces an exact "1" with "1.01". With a
		// multiplier of 1, getProtection's loop condition fails and only 1 is counted. Text such
		// as "1.0" is not caught by the equality check.
		multi.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				multi.setText(multi.getText().replace(',', '.'));
				if (multi.getText().equals("1"))
					multi.setText("1.01");

			}
		});

		multi.setText("2");
		multi.setColumns(10);

		min_hi = new JTextField();
		min_hi.setText("500500");
		min_hi.setColumns(12);

		max_hi = new JTextField();
		max_hi.setText("999999");
		max_hi.setColumns(12);

		// The five entries' order fixes the indexes returned by getSwitchStrategy and passed to
		// the emulator.
		switchStrategy = new JComboBox();
		switchStrategy.setModel(new DefaultComboBoxModel(new String[] {
				"Each step", "On Win", "On Loss", "Random", "30 / 70 " }));
		switchStrategy.setSelectedIndex(0);

		lblLo = new JLabel("LO");
		lblLo.setForeground(new Color(46, 139, 87));
		lblLo.setFont(new Font("Tahoma", Font.BOLD, 14));

		lblHigh = new JLabel("HIGH");
		lblHigh.setForeground(new Color(250, 128, 114));
		lblHigh.setFont(new Font("Tahoma", Font.BOLD, 14));

		lblChangeStrategy = new JLabel("Change strategy");

		lblStrategy = new JLabel("Strategy");

		// A default JSlider spans 0–100 and starts at 50, matching the chance field's initial
		// "50".
		profitSlider = new JSlider();

		// Only mouse drags are handled, so a click on the track or arrow-key changes move the
		// slider without updating the chance, ranges or estimate.
		profitSlider.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {

				// Clamps the chance to 5–95. Example: dragging to 2 snaps back to 5, and dragging
				// to 98 snaps to 95.
				if (profitSlider.getValue() <= 5)
					profitSlider.setValue(5);
				if (profitSlider.getValue() >= 95)
					profitSlider.setValue(95);
				chance.setText(String.valueOf(profitSlider.getValue()));
				// minMax(0, chance) returns four bounds that go out of order: index 0 to min_lo, 1
				// to min_hi, 2 to max_lo, 3 to max_hi. The estimate is refreshed last so it uses
				// the clamped slider value.
				minmax = ProfitCalc.minMax(0, Integer.parseInt(chance.getText()));
				min_lo.setText(String.valueOf(minmax[0]));
				min_hi.setText(String.valueOf(minmax[1]));
				max_lo.setText(String.valueOf(minmax[2]));
				max_hi.setText(String.valueOf(minmax[3]));

				estimated.setText(ProfitCalc.ProfitCalc(
						Double.parseDouble(bet.getText()),
						(double) profitSlider.getValue()));

			}
		});

		chance = new JTextField();

		// Strips every non-digit as the user types, so "4x5" becomes "45". It then refreshes the
		// estimate from the slider, which still holds the previous chance.
		chance.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				chance.setText(filterString(chance.getText(), "0123456789"));
				estimated.setText(ProfitCalc.ProfitCalc(
						Double.parseDouble(bet.getText()),
						(double) profitSlider.getValue()));

			}
		});

		// On Enter, clamps the chance to 5–95 (e.g. "3" becomes "5", "120" becomes "95"),
		// recomputes the four range bounds, and then moves the slider to match. setValue does not
		// fire the drag handler, so the work is not repeated.
		chance.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				if (Integer.valueOf(chance.getText()) <= 5)
					chance.setText("5");
				if (Integer.valueOf(chance.getText()) >= 95)
					chance.setText("95");
				minmax = ProfitCalc.minMax(0, Integer.parseInt(chance.getText()));
				min_lo.setText(String.valueOf(minmax[0]));
				min_hi.setText(String.valueOf(minmax[1]));
				max_lo.setText(String.valueOf(minmax[2]));
				max_hi.setText(String.valueOf(minmax[3]));
				profitSlider.setValue(Integer.parseInt(chance.getText()));
			}
		});
		// Starts equal to the slider's default value, so the two agree before any edit.
		chance.setText("50");
		chance.setColumns(10);

		JLabel lblChc = new JLabel("Chc");

		lblEstProfit = new JLabel("Est. profit");

		// Stays empty until the first bet key, slider drag or chance key computes an estimate.
		estimated = new JLabel("");
		estimated.setHorizontalAlignment(SwingConstants.RIGHT);
		estimated.setForeground(new Color(255, 140, 0));
		estimated.setFont(new Font("Impact", Font.PLAIN, 14));

		lblStopBet = new JLabel("Reset");

		// Threshold shown next to the "Reset" label and the stop checkbox; callers read it through
		// getStopbet and can recolor it.
		stopbet = new JFormattedTextField();
		stopbet.setText("1000.00000000");

		stop = new JCheckBox("Stop  +");
		// Horizontal layout: a label column on the left, then the LO and HI columns side by side,
		// then the chance/multiplier and slider/bet rows, the stop row and the switch row.
		// GroupLayout needs every component to appear in both the horizontal and the vertical
		// group, otherwise it throws IllegalStateException when the panel is laid out.
		GroupLayout gl_GamePanel = new GroupLayout(GamePanel);
		gl_GamePanel.setHorizontalGroup(gl_GamePanel
				.createParallelGroup(Alignment.TRAILING)
				.addGroup(
						gl_GamePanel
								.createSequentialGroup()
								.addContainerGap(13, Short.MAX_VALUE)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.TRAILING)
												.addGroup(
														gl_GamePanel
																.createSequentialGroup()
																.addGroup(
																		gl_GamePanel
																				.createParallelGroup(
																						Alignment.TRAILING,
																						false)
																				.addGroup(
																						gl_GamePanel
																								.createSequentialGroup()
																								.addGroup(
																										gl_GamePanel
																												.createParallelGroup(
																														Alignment.TRAILING)
																												.addGroup(
																														gl_GamePanel
																																.createSequentialGroup()
																																.addGroup(
																																		gl_GamePanel
																																				.createParallelGroup(
																																						Alignment.TRAILING)
																																				.addGroup(
																																						gl_GamePanel
																																								.createParallelGroup(
																																										Alignment.LEADING)
																																								.addComponent(
																																										lblTo)
																																								.addComponent(
																																										lblFrom))
																																				.addComponent(
																																						lblStrategy))
																																.addGap(12))
																												.addGroup(
																														gl_GamePanel
																																.createSequentialGroup()
																																.addComponent(
																																		lblEstProfit)
																																.addPreferredGap(
																																		ComponentPlacement.UNRELATED)))
																								.addGroup(
																										gl_GamePanel
																												.createParallelGroup(
																														Alignment.TRAILING,
																														false)
																												.addGroup(
																														gl_GamePanel
																																.createSequentialGroup()
																																.addGroup(
																																		gl_GamePanel
																																				.createParallelGroup(
																																						Alignment.TRAILING)
																																				.addGroup(
																																						gl_GamePanel
																																								.createParallelGroup(
																																										Alignment.TRAILING,
																																										false)
																																								.addComponent(
																																										max_lo,
																																										0,
																																										0,
																																										Short.MAX_VALUE)
																																								.addComponent(
																																										min_lo,
																																										GroupLayout.PREFERRED_SIZE,
																																										50,
																																										GroupLayout.PREFERRED_SIZE))
																																				.addComponent(
																																						lblLo,
																																						GroupLayout.PREFERRED_SIZE,
																																						50,
																																						GroupLayout.PREFERRED_SIZE))
																																.addPreferredGap(
																																		ComponentPlacement.RELATED)
																																.addGroup(
																																		gl_GamePanel
																																				.createParallelGroup(
																																						Alignment.LEADING,
																																						false)
																																				.addComponent(
																																						lblHigh,
																																						GroupLayout.DEFAULT_SIZE,
																																						GroupLayout.DEFAULT_SIZE,
																																						Short.MAX_VALUE)
																																				.addComponent(
																																						max_hi,
																																						Alignment.TRAILING,
																																						0,
																																						0,
																																						Short.MAX_VALUE)
																																				.addComponent(
																																						min_hi,
																																						Alignment.TRAILING,
																																						GroupLayout.DEFAULT_SIZE,
																																						50,
																																						Short.MAX_VALUE))
																																.addGap(4))
																												.addComponent(
																														strategy,
																														GroupLayout.PREFERRED_SIZE,
																														102,
																														GroupLayout.PREFERRED_SIZE)
																												.addComponent(
																														estimated,
																														Alignment.LEADING,
																														GroupLayout.PREFERRED_SIZE,
																														114,
																														GroupLayout.PREFERRED_SIZE)))
																				.addGroup(
																						gl_GamePanel
																								.createSequentialGroup()
																								.addGroup(
																										gl_GamePanel
																												.createParallelGroup(
																														Alignment.TRAILING,
																														false)
																												.addGroup(
																														gl_GamePanel
																																.createSequentialGroup()
																																.addComponent(
																																		lblChc,
																																		GroupLayout.PREFERRED_SIZE,
																																		22,
																																		GroupLayout.PREFERRED_SIZE)
																																.addPreferredGap(
																																		ComponentPlacement.RELATED,
																																		GroupLayout.DEFAULT_SIZE,
																																		Short.MAX_VALUE)
																																.addComponent(
																																		chance,
																																		GroupLayout.PREFERRED_SIZE,
																																		30,
																																		GroupLayout.PREFERRED_SIZE))
																												.addGroup(
																														gl_GamePanel
																																.createSequentialGroup()
																																.addComponent(
																																		lblMulti)
																																.addPreferredGap(
																																		ComponentPlacement.RELATED)
																																.addComponent(
																																		multi,
																																		GroupLayout.PREFERRED_SIZE,
																																		30,
																																		GroupLayout.PREFERRED_SIZE)))
																								.addPreferredGap(
																										ComponentPlacement.RELATED)
																								.addGroup(
																										gl_GamePanel
																												.createParallelGroup(
																														Alignment.TRAILING)
																												.addComponent(
																														profitSlider,
																														GroupLayout.PREFERRED_SIZE,
																														110,
																														GroupLayout.PREFERRED_SIZE)
																												.addGroup(
																														gl_GamePanel
																																.createSequentialGroup()
																																.addComponent(
																																		lblBet)
																																.addPreferredGap(
																																		ComponentPlacement.RELATED)
																																.addComponent(
																																		bet,
																																		GroupLayout.PREFERRED_SIZE,
																																		GroupLayout.DEFAULT_SIZE,
																																		GroupLayout.PREFERRED_SIZE)))))
																.addGap(10))
												.addGroup(
														gl_GamePanel
																.createSequentialGroup()
																.addComponent(
																		lblChangeStrategy)
																.addPreferredGap(
																		ComponentPlacement.UNRELATED)
																.addComponent(
																		switchStrategy,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addContainerGap())
												.addGroup(
														gl_GamePanel
																.createSequentialGroup()
																.addComponent(
																		stop)
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addComponent(
																		lblStopBet)
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addComponent(
																		stopbet,
																		GroupLayout.PREFERRED_SIZE,
																		94,
																		GroupLayout.PREFERRED_SIZE)
																.addContainerGap()))));
		// Vertical order from top: estimate, strategy, LO/HI headers, the min row and max row of
		// both ranges, slider with chance, multiplier with bet, stop with threshold, and the
		// switch list, with a stretchable gap before that last row.
		gl_GamePanel.setVerticalGroup(gl_GamePanel
				.createParallelGroup(Alignment.TRAILING)
				.addGroup(
						gl_GamePanel
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(estimated)
												.addComponent(lblEstProfit))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(lblStrategy)
												.addComponent(strategy,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										ComponentPlacement.UNRELATED)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(
														lblHigh)
												.addComponent(lblLo))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.LEADING)
												.addGroup(
														gl_GamePanel
																.createSequentialGroup()
																.addComponent(
																		min_hi,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addComponent(
																		max_hi,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE))
												.addGroup(
														gl_GamePanel
																.createSequentialGroup()
																.addGroup(
																		gl_GamePanel
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						min_lo,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						lblFrom))
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addGroup(
																		gl_GamePanel
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						max_lo,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						lblTo))))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(profitSlider,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(chance,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblChc,
														GroupLayout.PREFERRED_SIZE,
														20,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(lblMulti,
														GroupLayout.PREFERRED_SIZE,
														20,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(multi,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(bet,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblBet))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(
														stopbet,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblStopBet)
												.addComponent(stop))
								.addPreferredGap(
										ComponentPlacement.RELATED, 6,
										Short.MAX_VALUE)
								.addGroup(
										gl_GamePanel
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(
														switchStrategy,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(lblChangeStrategy))
								.addGap(25)));
		// Adds default margins around the panel edges on top of the explicit container gaps above.
		gl_GamePanel.setAutoCreateContainerGaps(true);
		GamePanel.setLayout(gl_GamePanel);
		// Sets the Tab order to follow this array. Labels are listed too but do not take keyboard
		// focus.
		GamePanel.setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{strategy, lblTo, lblFrom, lblStrategy, lblEstProfit, max_lo, min_lo, lblLo, lblHigh, max_hi, min_hi, estimated, lblChc, chance, lblMulti, multi, profitSlider, lblBet, bet, lblChangeStrategy, switchStrategy, stop, lblStopBet, stopbet}));

		// A JLayeredPane has no layout manager, so each child here is placed by setBounds. A child
		// without bounds would have zero size and not show.
		layeredPane = new JLayeredPane();

		trafficLine = new JLabel("- - - - - -");

		// Listens to every bound property change on the label, not just its text, so each
		// setTrafficLine call recomputes protection from balance, bet and multiplier and updates
		// the meter maximum. Only NullPointerException is caught; that is what Double.parseDouble
		// throws for null text.
		trafficLine.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent arg0) {
				try {
					risk = getProtection(
							Double.parseDouble(getCurrentBalancer()),
							Double.parseDouble(getBet()),
							Double.parseDouble(getMulti()));
					setProtStreaks(String.valueOf(risk));
					setRiskMeterMax(risk);
				} catch (NullPointerException exc) {
					System.out.println(exc.getMessage());
				}

			}
		});

		// Puts the label on layer 1, above the default layer 0 of the risk meter that slightly
		// overlaps it.
		layeredPane.setLayer(trafficLine, 1);
		trafficLine.setBounds(new Rectangle(0, 24, 325, 14));
		frame.getContentPane().add(layeredPane, BorderLayout.CENTER);
		layeredPane.add(trafficLine);

		// Nested pane with its own absolute coordinates, so the deposit labels and fields are
		// positioned relative to this box, not the center area.
		CurrencyBox = new JLayeredPane();
		CurrencyBox.setBounds(0, 135, 325, 122);
		layeredPane.add(CurrencyBox);

		lblBtc = new JLabel("BTC");
		lblBtc.setBounds(10, 38, 27, 14);
		CurrencyBox.add(lblBtc);

		lblDoge = new JLabel("DOGE");
		lblDoge.setBounds(10, 63, 36, 20);
		CurrencyBox.add(lblDoge);

		lblLtc = new JLabel("LTC");
		lblLtc.setBounds(10, 94, 27, 14);
		CurrencyBox.add(lblLtc);

		// The deposit fields are public and non-editable. This file never sets their text, but the
		// user can still select and copy whatever is put there.
		btc_depo = new JTextField();
		btc_depo.setEditable(false);
		btc_depo.setBounds(47, 35, 259, 20);
		CurrencyBox.add(btc_depo);
		btc_depo.setColumns(10);

		doge_depo = new JTextField();
		doge_depo.setEditable(false);
		doge_depo.setBounds(46, 63, 259, 20);
		CurrencyBox.add(doge_depo);
		doge_depo.setColumns(10);

		ltc_depo = new JTextField();
		ltc_depo.setEditable(false);
		ltc_depo.setBounds(46, 91, 259, 20);
		CurrencyBox.add(ltc_depo);
		ltc_depo.setColumns(10);

		lblDepositTo = new JLabel("Deposit to:");
		lblDepositTo.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblDepositTo.setBounds(10, 11, 71, 14);
		CurrencyBox.add(lblDepositTo);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(324, 58, 119, 209);
		layeredPane.add(scrollPane);

		logEmulator = new JTextArea();
		logEmulator.setEditable(false);
		scrollPane.setViewportView(logEmulator);

		// Number of cycles handed to the emulator, parsed with Integer.parseInt when Go is
		// pressed.
		cycles = new JTextField();
		cycles.setText("100000");
		cycles.setBounds(324, 36, 63, 22);
		layeredPane.add(cycles);
		cycles.setColumns(10);

		JButton emulatorGo = new JButton("Go");
		// Configures an EnRuner from the switch index, cycle count and the four range bounds, then
		// lists every non-zero entry of its result as "[index:count]" on its own line. Example:
		// {0, 5, 0, 2} becomes "[1:5]" and "[3:2]". calculate runs inside this listener on the
		// event thread, so the window does not repaint until it returns.
		emulatorGo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				EnRuner runner = new EnRuner(getSwitchStrategy());
				// setCycles is called on the class, not on runner, so the cycle count is set
				// statically before calculate runs.
				EnRuner.setCycles(Integer.parseInt(cycles.getText()));
				runner.setMinLO(Integer.parseInt(getMin_lo()));
				runner.setMaxLO(Integer.parseInt(getMax_lo()));
				runner.setMinHI(Integer.parseInt(getMin_hi()));
				runner.setMaxHI(Integer.parseInt(getMax_hi()));

				int[] result = runner.calculate();
				String temp = "";
				for (int i = 0; i <= result.length-1; i++) {
					if (result[i] > 0) {
						temp += "[" + i + ":" + result[i] + "]" + '\n';
					}
				}
				logEmulator.setText(temp);
			}
		});
		emulatorGo.setBounds(387, 35, 55, 23);
		layeredPane.add(emulatorGo);

		streaksPane = new JScrollPane();
		streaksPane.setBounds(444, 35, 100, 231);
		layeredPane.add(streaksPane);

		// Read-only text area that is filled only through setStreaks.
		streaks = new JTextArea();
		streaks.setEditable(false);
		streaksPane.setViewportView(streaks);

		JLabel lblStreakEmulator = new JLabel("STREAK EMULATOR");
		lblStreakEmulator.setBounds(325, 21, 118, 14);
		layeredPane.add(lblStreakEmulator);

		lblStreakReport = new JLabel("REAL STREAKS");
		lblStreakReport.setBounds(447, 21, 97, 14);
		layeredPane.add(lblStreakReport);

		// Keeps the progress bar's default range until setRiskMeterMax installs the protection
		// count as its maximum. The bar is unfocusable, so Tab skips it.
		riskMeter = new JProgressBar();
		riskMeter.setBorderPainted(false);
		riskMeter.setFocusable(false);
		riskMeter.setForeground(new Color(50, 205, 50));
		riskMeter.setBounds(0, 36, 325, 100);
		layeredPane.add(riskMeter);

		// The Config menu's Load and Save items are public fields with no listener attached in
		// this file.
		menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		mnFile = new JMenu("Config");
		menuBar.add(mnFile);

		loadConfig = new JMenuItem("Load");
		mnFile.add(loadConfig);

		saveConfig = new JMenuItem("Save");
		mnFile.add(saveConfig);
		
		// The Contact menu holds one item showing an address; it has no action attached here.
		mnAbout = new JMenu("Contact");
		menuBar.add(mnAbout);
		
		mntmAuthor = new JMenuItem("contact@mail.example");
		mnAbout.add(mntmAuthor);

	}

}
