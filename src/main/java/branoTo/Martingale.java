/*
 * Runs one Martingale betting round per BotJob call. The first call places the default bet. Each
 * later call reads the bet from the panel text and plays it only while it stays below the stop-bet
 * limit. After each result, the round updates profit, streak statistics and panel fields. The next
 * bet is then set on the panel: multiplied after a loss, reset to the default after a win. The
 * next call reads it back from there.
 */
package branoTo;

import java.awt.Color;
import java.math.BigDecimal;

public class Martingale extends BotSkelleton {
	ProfitCalc profiter = new ProfitCalc();

	
	/**
	 * Expects input to hold at least three entries: minimum at 0, maximum at 1, default bet at 2.
	 */
	public Martingale(	int botID,
						String name,
						String strategy,
						String[] input,
						Ster one,
						Bot gabriel){
		super(botID,
				name,
				strategy,
				input,
				one,
				gabriel);
//		initial values 
		setDefault_bet(input[2]);
		setMin(input[0]);
		setMax(input[1]);
	}
	
	
	/**
	 * String.format uses the default locale, so the decimal separator follows the system setting.
	 */
	public static String show_coin(Double input){
		return String.format("%.8f", input);
	}


	@Override
	public void setDefaultBetExt(String defaultbetExt) {
		 setDefault_bet(defaultbetExt);
	}	
	
	
	@Override
	public void BotJob(){
		one.setProfit(show_coin(profit));

		if (strategy.equals("hi")){
			setMin(one.getMin_lo());
			setMax(one.getMax_lo());
			} else {
			setMin(one.getMin_hi());
			setMax(one.getMax_hi());
		}
		
		// The base bet comes from default_betG and is rounded to 8 decimals every round.
		default_bet = new BigDecimal (default_betG).setScale(8, BigDecimal.ROUND_HALF_UP);
		
		//STOP_BET migalka setting
		one.setStopbetBackColor(Color.WHITE);
		one.setStopbetFrontColor(Color.BLACK);
		
		// The first round skips the stop-bet check and always plays the default bet.
		if (count<=0){
		try {
			playBet = default_bet;
			respo = gabriel.play(default_bet,
					getMin(),
					getMax());
			count++;
		
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		} else {
			//NEXT BETS LOOP
			try {

				// The panel's bet field carries the bet between rounds; the previous round wrote
				// it after its result.
				bet = one.getBet();
				playBet = BigDecimal.valueOf(Double.parseDouble(bet));
				
	            //если ставка меньше допустимого лимита на ставку
	            if (playBet.compareTo(BigDecimal.valueOf(Double.valueOf(one.getStopbet())))<0) {
	            	respo = gabriel.play(playBet,
							getMin(),
							getMax());
				} else {
	            	// With the stop box ticked the bot halts; otherwise it restarts from the
	            	// default bet and keeps playing.
	            	if (one.isStopChecked()){

	            		one.setStopbetBackColor(Color.RED);
		            	one.setStopbetFrontColor(Color.WHITE);
		            	stop();
		            	return;
	            	} else {

	                	one.setStopbetBackColor(Color.RED);
		            	one.setStopbetFrontColor(Color.WHITE);
	            	one.setBet(formCoinString(
	            			default_bet.setScale(8, BigDecimal.ROUND_DOWN).toPlainString()));
					bet = one.getBet();
					playBet = BigDecimal.valueOf(Double.parseDouble(bet));
					respo = gabriel.play(playBet,
							getMin(),
							getMax());
	            	}
				}
				
				count++;
				one.loop.setText(String.valueOf(count));				
			} catch (Exception e) {
		         // A failed play returns before any result handling, so profit, streak and the
		         // panel bet stay as they were.
		         System.out.println(e.getMessage());
		         return;
			}
			
		}
		// getting current balance
		BigDecimal currentBalance = respo.getStartingBalance().add(
				respo.getPayOut());
		one.setCurrentBalancer(currentBalance.toString());
		
		// выплата последней ставки
		BigDecimal win = gabriel.returnRespond().getPayOut();
		lastWin = win.toString();
		secret = respo.getSecret();				
		
		int switcher = one.getSwitchStrategy();
//		STREAKS - количество побед и поражений
		if (win.doubleValue() <= 0) { // определяет статус  заключения пари: в
										// плюсе или минусе
			streak++;
			one.setRiskMeter(streak);
			
			try {
			// A payout of zero or less counts as a loss and the full stake is subtracted from
			// profit.
			profit = profit - Double.parseDouble(playBet.toString());
			} catch (Exception e) {
			}
			
			try {
			// Loss progression: a bet of 0.00000100 with multiplier 2 becomes 0.00000200 for the
			// next round.
			playBet = playBet.multiply(
					BigDecimal.valueOf(Double.parseDouble(one.getMulti())), mc);
			} catch (NullPointerException e){ 
				System.out.println(e.getLocalizedMessage());
				playBet = BigDecimal.valueOf(default_bet.doubleValue());
				
				
			}
			
			
			one.setCurrentBetMonitor(formCoinString(playBet.toPlainString()));
			one.setEstimProfit(profiter.ProfitCalc(
					playBet.doubleValue(), 
					Double.parseDouble(one.getChance())));
			
			one.setBet(formCoinString(
					playBet.toPlainString()));
			
			if (strategy.equals("hi")){
				one.setTrafficLine(trafficIn(getFail_on_hi()));
				}
				else {
					one.setTrafficLine(trafficIn(getFail_on_lo()));
				}

			//SPAWN OF STRATEGY
			
			//смена стратегии lo<->hi на пруфганке 
			
			//не смотрим выигрыш или проигрыш, все виды соотношений 
			//подхода для смены стратегии
			if (switcher == 0) {
				strategy = change_strategy(strategy);
			}
			
			
			// смена стратегии на неудалчноейбке 
			if (switcher == 2) {
				strategy = change_strategy(strategy);
			}
			
			//рандом чендж
			if (switcher == 3) {
				// Strategy flips only when randInt(1, 2) returns 1.
				int randomNum = randInt(1, 2);
				
				if (randomNum == 1) {
					strategy = change_strategy(strategy);
				}
				
			}
			
			//смена стратегии по значению secret
			if (switcher == 4) {
			// Secret threshold mode: hi switches to lo when secret is at most 300000, lo switches
			// to hi when it is at least 700000.
			if (strategy.equals("hi")) {
				if (gabriel.secret <= 300000) {
					strategy = "lo";
				}
			} else {
				if (gabriel.secret >= 700000) { 
					strategy = "hi";
				}
			}
			}
	
			
			} else {
				if (streak > 0) {
					// Counts finished losing streaks by length: three losses followed by a win
					// adds one to score[3].
					score[streak] = score[streak] + 1;
					one.setStreaks(show_score());

				}

				try {
					// Profit grows by payout minus stake.
					profit =
							profit + Double.parseDouble
							(win.subtract(playBet).toString());
		
				} catch (NullPointerException e) {
				}
				playBet = default_bet.setScale(8, BigDecimal.ROUND_DOWN);
				one.setCurrentBetMonitor(formCoinString(playBet.toPlainString()));
				one.setEstimProfit(profiter.ProfitCalc(
						playBet.doubleValue(), 
						Double.parseDouble(one.getChance())));
				
				// The appended zeros are cut off by formCoinString: "0.00000100" becomes
				// "0.000001000000", then ".00000100", giving "0.00000100".
				one.setBet(formCoinString(
						playBet.toPlainString() + "0000"));
				
				streak = 0;
				one.setRiskMeter(streak);
				
				if (strategy.equals("hi")){
					one.setTrafficLine(trafficIn(getWin_on_hi()));
					}
					else {
						one.setTrafficLine(trafficIn(getWin_on_lo()));
					}

				
				
				if (switcher == 0) {
					strategy = change_strategy(strategy);
				}
				
				// Mode 1 switches strategy only after a win, mode 2 only after a loss, mode 0
				// after both.
				if (switcher == 1) {
					strategy = change_strategy(strategy);
				}
				if (switcher == 3) {
					int randomNum = randInt(1, 2);
					
					if (randomNum == 1) {
						strategy = change_strategy(strategy);
					}
					
				}
				if (switcher == 4) {
				if (strategy.equals("hi")) {
					if (gabriel.secret <= 300000) {
						strategy = "lo";
					}
				} else {
					if (gabriel.secret >= 700000) { 
						strategy = "hi";
					}
				}
				}
				
				
			}
		
		
	}
	
	
	/**
	 * Cuts or pads the fraction to exactly 8 digits and drops leading zeros from the whole part:
	 * "1.5" gives "1.50000000", "003.123456789" gives "3.12345678". The input must contain a dot,
	 * and its whole part must fit in an int.
	 */
	private static String formCoinString(String input){
		String befordot = 
				input.substring(0, input.indexOf('.'));
		
		String afterdot = input.substring(
				input.indexOf('.'),
				input.length());
		//balancing dotted part in 8 digits
		if (afterdot.length() > 9){
			afterdot = afterdot.substring(0, 9);
		} else {
			while (!(afterdot.length() >= 9)) {
				afterdot = afterdot + "0";
			}
			
		}
		return String.valueOf(Integer.parseInt(befordot)) + afterdot;
	}


}
