/*
 * A test strategy: each BotJob call picks the roll range for the current side and places one bet
 * through the shared Bot. It then updates balance, profit and streak displays. After a loss the
 * bet is multiplied by the panel multiplier; after a win it drops back to the default bet and the
 * finished losing streak is recorded in the score histogram. The panel's bet field carries the bet
 * from one call to the next, and the side ("hi"/"lo") may change after each roll according to the
 * switch setting.
 */
package branoTo;

import java.awt.Color;
import java.math.BigDecimal;

public class TestBot extends BotSkelleton {
	ProfitCalc profiter = new ProfitCalc();
	
	public TestBot(int botID, String name, String strategy, String[] input, Ster one, Bot gabriel ) {
		super(botID, name, strategy, input, one, gabriel);
		
		// 0- lo_lo || 1- hi_lo || 2- bet
		setDefault_bet(input[2]);
		setMin(input[0]);
		setMax(input[1]);		
	}

	public static String show_coin(Double value){
		return String.format("%.8f", value);
	}
	public void setDefaultBetExt(String bet){
		setDefault_bet( bet );
	}
	
	//Strategy
	public void BotJob(){
		one.setProfit( show_coin(profit) );
		
		// Side "hi" takes its range from the panel's lo fields and the other side takes it from
		// the hi fields.
		if (strategy.equals("hi")){
			setMin( one.getMin_lo() );
			setMax( one.getMax_lo() );
		}else {
			setMin( one.getMin_hi() );
			setMax( one.getMax_hi() );
		} System.out.println("MIN:" + getMin() + " MAX:" + getMax());
		
		default_bet = new BigDecimal(default_betG).setScale(8, BigDecimal.ROUND_HALF_UP);	

		one.setStopbetBackColor(Color.WHITE);
		one.setStopbetFrontColor(Color.BLACK);
		
		
		// Only the first roll (count still 0) uses the default bet; every later roll reads the bet
		// from the panel.
		if (count <= 0){
		try {
			playBet = default_bet;
			respo = gabriel.play(default_bet, getMin(), getMax() );
			count++;
			} 
			catch (Exception e){e.printStackTrace(); return;}
		}
		else {
			try {	
				bet = one.getBet();
				playBet = BigDecimal.valueOf(Double.parseDouble(bet));
								
				// A bet equal to the stop bet counts as reaching the limit, so only strictly
				// smaller bets are played.
				if ( playBet.compareTo(BigDecimal.valueOf(Double.valueOf(one.getStopbet()))) < 0 ) {

						respo = gabriel.play(playBet, getMin(), getMax() );
					
				}
				else{
					System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
					// When stop is checked the bot halts; otherwise the panel bet falls back to
					// the default and that amount is played.
					if ( one.isStopChecked() ) {
						one.setStopbetBackColor(Color.RED);
						one.setStopbetFrontColor(Color.WHITE);
						stop();
						return;
					}
					else {
						one.setStopbetBackColor(Color.RED);
						one.setStopbetFrontColor(Color.WHITE);
						one.setBet( formCoinString( default_bet.setScale(8, BigDecimal.ROUND_DOWN).toPlainString() ) );
	    				
						bet = one.getBet();
						playBet = BigDecimal.valueOf(Double.parseDouble(bet));	
						
						respo = gabriel.play(playBet, getMin(), getMax());
					}
				}
				
				count++;
				one.loop.setText( String.valueOf(count) );
		    	
			} catch (Exception e){System.out.println(e.getMessage()); return;}
		}
		
		// AUTOUPDATE BALANCES
		BigDecimal currentBalance = respo.getStartingBalance().add(respo.getPayOut());
		one.setCurrentBalancer(currentBalance.toString());
		
		BigDecimal win = Bot.returnRespond().getPayOut();

		lastWin = win.toString();  
		secret = respo.getSecret();

		int switcher = one.getSwitchStrategy();
		
		// A payout of zero or less counts as a loss, and the stake is subtracted from profit.
		if (win.doubleValue() <= 0){
			streak++; one.setRiskMeter(streak);
			profit-=Double.parseDouble( playBet.toString() );
		
			
			try {
				// E.g. bet 0.00000100 with multiplier "2" gives 0.00000200; a NullPointerException
				// falls back to the default bet.
				playBet = playBet.multiply( BigDecimal.valueOf( Double.parseDouble(one.getMulti()) ) , mc );
			} catch (NullPointerException e){
				System.out.println( e.getLocalizedMessage() );
				playBet = BigDecimal.valueOf( default_bet.doubleValue() );
			}
			
			one.setCurrentBetMonitor(formCoinString(playBet.toPlainString()));	
			one.setEstimProfit( ProfitCalc.ProfitCalc(playBet.doubleValue(),
					Double.parseDouble( one.getChance() )) );
			
			one.setBet(formCoinString(playBet.toPlainString()));
			
			if (strategy.equals("hi")){
				one.setTrafficLine( trafficIn( getFail_on_hi()) );
			} else {one.setTrafficLine( trafficIn( getFail_on_lo()) );} 
			
			// On a loss, modes 0 and 2 flip the side, and mode 3 flips it when randInt(1, 2)
			// returns 1.
			if (switcher == 0) { strategy = change_strategy ( strategy ); }
			if (switcher == 2) { strategy = change_strategy ( strategy ); }
			if (switcher == 3) { int randomNum = randInt(1, 2);
								if (randomNum == 1){
									strategy = change_strategy ( strategy );} }
			// Mode 4 moves from hi to lo when Bot.secret is at most 300000, and from lo to hi when
			// it is at least 700000.
			if (switcher == 4) { if (strategy.equals("hi")){
									if (Bot.secret <= 300000) strategy = "lo"; 
								} else if (Bot.secret >= 700000) strategy = "hi"; }
		}
		else { 
			
			// The streak length indexes score directly, so it must be smaller than the array
			// length.
			if (streak>0){score[streak]++; one.setStreaks( show_score() );}
			
			// Adds payout minus stake, e.g. payout 0.00000198 on stake 0.00000100 adds 0.00000098.
			try { profit += Double.parseDouble( win.subtract(playBet).toString() ); } catch (NullPointerException e){}			
						
			playBet = default_bet.setScale(8, BigDecimal.ROUND_DOWN);
			
			one.setCurrentBetMonitor(formCoinString(playBet.toPlainString()));
			one.setEstimProfit( ProfitCalc.ProfitCalc(playBet.doubleValue(),
					Double.parseDouble( one.getChance() )) );
			
			// The appended zeros are cut off again by formCoinString's eight-digit truncation,
			// e.g. "0.00000100"+"0000" gives "0.00000100".
			one.setBet( formCoinString(playBet.toPlainString()+"0000") );
			streak=0; one.setRiskMeter(streak);

			if (strategy.equals("hi")){
				one.setTrafficLine( trafficIn( getWin_on_hi()) );
			} else {one.setTrafficLine( trafficIn( getWin_on_lo()) );} 
			
			if (switcher == 0) { strategy = change_strategy ( strategy ); }
			// On a win, modes 0 and 1 flip the side, so mode 1 switches only after wins and mode 2
			// only after losses.
			if (switcher == 1) { strategy = change_strategy ( strategy ); }
			if (switcher == 3) { int randomNum = randInt(1, 2);
								if (randomNum == 1){
									strategy = change_strategy ( strategy );} }
			
			if (switcher == 4) { 
				if (strategy.equals("hi")){	if (Bot.secret <= 300000) strategy = "lo"; } 
				else if (Bot.secret >= 700000) strategy = "hi"; }
		}	

	}
	
	/**
	 * Same truncate-or-pad rule as StartClass.formCoinString, but it prints a blank line first and
	 * keeps no sign of its own for the integer part.
	 */
	private static String formCoinString(String amount){
		System.out.println();
		String befordot = amount.substring(0, amount.indexOf('.'));
		String afterdot = amount.substring(amount.indexOf('.'), amount.length());
		if (afterdot.length()>9){
			afterdot = afterdot.substring(0, 9);
		} else while (afterdot.length()<9) {
			afterdot = afterdot + "0";
		}
		
		return  Integer.parseInt(befordot) + afterdot;
	}

}
