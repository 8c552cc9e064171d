/*
 * Simulates a run of random rolls from 0 to 999999 to count how often losing streaks of each
 * length occur, betting "lo" or "hi" against win ranges set through the setters. calculate returns
 * an array in which index n counts streaks of n losses that were ended by a win, recording only
 * streaks longer than 1. switcher chooses how the side changes: 0 switches after every roll, 1
 * only after a win, 2 only after a loss, 3 on a coin flip each roll, and 4 after every loss and
 * after a win depending on the roll. Every field is static, so all instances share settings, and
 * each constructor call overwrites switcher for all of them.
 */
package branoTo;

import java.util.Arrays;
import java.util.Random;

public class EnRuner {
	private static int cycles = 0;
	private static int minLO;
	private static int maxLO;
	private static int minHI;
	private static int maxHI = 0;
	private static String strat = "lo";
	private static int streak = 0;
	private static int switcher = 0;
	public EnRuner(int switcher){
		this.switcher = switcher;
	}
	private static String change_strategy(String s) {
		return s.equals("hi") ? "lo" : "hi";
	}
	public void setMinHI(int i) {
		minHI = i;
	}
	public void setMaxHI(int i) {
		maxHI = i;
	}
	public  void setMaxLO(int i) {
		maxLO = i;
	}
	public  void setMinLO(int i) {
		minLO = i;
	}
	public static void setCycles(int howmuch) {
		cycles = howmuch;
	}
	public static int getCycles() {
		return cycles;
	}
	public static int randInt(int min, int max) {
				Random rand = new Random();
		        return rand.nextInt((max - min) + 1) + min;
	}
	public int[] calculate() {
		strat = "lo";
		streak = 0;
		int[] total = new int[500];
		// The inclusive bound gives cycles + 1 rolls.
		for (int i = 0; i <= cycles; i++) {
			// Doubling once streak reaches the array length keeps total[streak] in range; a streak
			// of 500 grows a 500-slot array to 1000.
			if (streak >= total.length) total = Arrays.copyOf(total, total.length * 2);
			int randInt = randInt(0, 999999);
				if (strat.equals("hi")) {
					// Both bounds are strict, so a roll equal to minHI or maxHI counts as a loss.
					if ((minHI < randInt) & (randInt < maxHI)){// if win on hi
						if (streak > 1){ 
						total[streak]++;
						}
						streak = 0;
						if (switcher == 0) strat = change_strategy(strat);
						if (switcher == 1) strat = change_strategy(strat);
						if (switcher == 3){
							int randomNum = Caligraph.randInt(1, 2);
							if (randomNum == 1) strat = change_strategy(strat);
						}
						if (switcher == 4){
							// Inside the hi branch strat is still "hi", so after a win a roll of
							// 300000 or less moves to lo.
							if (strat.equals("hi")){
								if (randInt <= 300000) strat = "lo";
							}else if (randInt >= 700000) strat = "hi";
						}
					} else {// if lose on hi
						streak++; 
						if (switcher==0) strat = change_strategy(strat);
						if (switcher==2) strat = change_strategy(strat);
						if (switcher == 3){
							int randomNum = Caligraph.randInt(1, 2);
							if (randomNum == 1) strat = change_strategy(strat);
						}
						if (switcher == 4) strat = change_strategy(strat);
					} 
				} else {// if on lo
					if ((minLO < randInt) & (randInt < maxLO)){// if win on lo
						if (streak > 1){ 
						total[streak]++;
						}
						streak = 0;
						if (switcher == 0) strat = change_strategy(strat);
						if (switcher == 1) strat = change_strategy(strat);
						if (switcher == 3){
							int randomNum = Caligraph.randInt(1, 2);
							if (randomNum == 1) strat = change_strategy(strat);
						}
						if (switcher == 4){
							// Inside the lo branch strat is "lo", so the else applies: after a
							// win, a roll of 700000 or more moves to hi.
							if (strat.equals("hi")){
								if (randInt <= 300000) strat = "lo";
							}else if (randInt >= 700000) strat = "hi";
						}
					} else {// if lose on lo
						streak++;
						if (switcher==0) strat = change_strategy(strat);
						if (switcher==2) strat = change_strategy(strat);
						if (switcher == 3){
							int randomNum = Caligraph.randInt(1, 2);
							if (randomNum == 1) strat = change_strategy(strat);
						}
						if (switcher == 4) strat = change_strategy(strat);
					}
				}
		}

        // A streak still running when the loop ends is not counted.
        return total;
	}
}
