/*
 * Base class for betting bots that each run on their own thread. start creates one thread that
 * calls BotJob repeatedly until stop clears botThread; subclasses override BotJob with their
 * betting step. Per-bot settings (bounds, default bet, strategy and the letters that mark hi/lo
 * wins and losses) sit alongside static state shared by all bots: the streak histogram score, the
 * profit total, the graph buffer and the Ster reference. The constructor replaces the static graph
 * buffer and Ster, so the most recently constructed bot decides what all bots use.
 */
package branoTo;

import dice.client.web.PlaceBetResponse;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Random;

public abstract class BotSkelleton implements Runnable {
	protected static int maxStreaksArraySize = 180;
	/**
	 * Histogram indexed by streak length, shared by all bots; it has only 180 slots, so longer
	 * streaks cannot be recorded.
	 */
	protected static int[] score = new int[maxStreaksArraySize];
	static Double profit = 0.0;
	protected int botID;
	protected String name;
	protected String strategy;
	protected String[] input;
	protected static Ster one;
	protected Runnable Action;
	protected static StringBuffer graph;
	protected int count = 0;
	protected int minG;
	protected int maxG;
	protected float default_betG;
	protected PlaceBetResponse respo = null;
	protected String lastWin;
	protected int streak;
	protected long secret;
	/**
	 * One-letter markers for each outcome; they can be changed through the setters below.
	 */
	protected String fail_on_hi = "F";
	protected String fail_on_lo = "f";
	protected String win_on_hi = "W";
	protected String win_on_lo = "w";
	protected Bot gabriel;
	protected String bet;
	protected String defaultBet;
	protected BigDecimal default_bet, playBet;

	public String getFail_on_hi() {
		return fail_on_hi;
	}

	public void setFail_on_hi(String string) {
		fail_on_hi = string;
	}

	public String getFail_on_lo() {
		return fail_on_lo;
	}

	public void setFail_on_lo(String fail_on_lo) {
		this.fail_on_lo = fail_on_lo;
	}

	public String getWin_on_hi() {
		return win_on_hi;
	}

	public void setWin_on_hi(String win_on_hi) {
		this.win_on_hi = win_on_hi;
	}

	public String getWin_on_lo() {
		return win_on_lo;
	}

	public void setWin_on_lo(String win_on_lo) {
		this.win_on_lo = win_on_lo;
	}

	/**
	 * Lists only nonzero entries, one per line; for example, score[3] == 2 produces the line
	 * "[3:2]".
	 */
	public static String show_score() {
		String out = "";
		for (int i = 0; i <= score.length - 1; i++) {
			if (score[i] > 0) {
				out += ("[" + i + ":" + score[i] + "]") + '\n';
			}
		}

		return out;
	}

	public  void setDefaultBetExt(String bet) {
	}
	protected MathContext mc = new MathContext(8);

	/**
	 * Both ends are inclusive: randInt(0, 9) calls nextInt(10) and yields 0 to 9.
	 */
	protected static int randInt(int min, int max) {
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;

	}

	/**
	 * The newest entry goes at the front, and at most the first 65 characters are returned; the
	 * buffer itself is never trimmed.
	 */
	protected static String trafficIn(String string) {
		graph.insert(0, string);
		if (graph.length() < 65) {
			return String.valueOf(graph);
		} else
			return graph.substring(0, 65);
	}

	/**
	 * Any input other than "hi", including "lo" or an unknown value, yields "hi".
	 */
	public static String change_strategy(String in) {
		return in.equals("hi") ? "lo" : "hi";
	}

	public int getMin() {
			return minG;
	}

	/**
	 * parseInt throws NumberFormatException on non-numeric text, leaving minG unchanged.
	 */
	public void setMin(String min) {
		minG = Integer.parseInt(min);

	}

	public int getMax() {
			return maxG;
	}

	public void setMax(String max) {
		 maxG = Integer.parseInt(max);
	}

	public Float getDefault_bet() {
			return default_betG;
	}

	public void setDefault_bet(String default_bet) {
		System.out.println("Default bet set to:"+default_bet);
		 default_betG = Float.parseFloat(default_bet);
	}

	public void BotJob() {
		System.out.println("I THE BEST BOT:"+name+" / "+strategy);
	}

	public BotSkelleton(int botID, String name, String strategy, String[] input, Ster one, Bot gabriel) {
		this.botID = botID;
		this.name = name;
		this.strategy = strategy;
		this.input = input;
		this.one = one;
		this.graph = new StringBuffer();
		this.gabriel = gabriel;
	}

	/**
	 * Serves both as the thread handle and as the stop signal checked by run.
	 */
	private Thread botThread = null;

	/**
	 * Calling start again while a thread is set does nothing; after stop, start creates a fresh
	 * thread.
	 */
	public void start() {
		if (botThread == null) {
			botThread = new Thread(this, "Bot");
			botThread.start();
		}
	}

	@Override
	public void run() {
		Thread myThread = Thread.currentThread();

		// The condition is checked once per iteration, so stop takes effect only after the current
		// BotJob returns.
		while (botThread == myThread) {
			BotJob();
			try {
				Thread.sleep(0);
			} catch (InterruptedException e){
			}
		}
	}

	public void stop() {
		botThread = null;
	}
	public void die(){
		stop();
	}
}
