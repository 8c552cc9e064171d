/*
 * A round-based strategy: at level 0 it plays three bets at the panel's bet, counts winning rolls
 * in solve, and stays at level 0 when at least two of the three win, otherwise raising level. At
 * higher levels it plays one bet and, only if that bet loses, two more, with the same two-of-three
 * rule. A winning first bet leaves level unchanged. A bet at or above the stop bet either halts
 * the bot or replaces the bet with the default. The stake is never multiplied here.
 */
package branoTo;

import java.awt.Color;
import java.math.BigDecimal;

public class Triple extends BotSkelleton {
	ProfitCalc profiter = new ProfitCalc();
	
	Double step1, step2, step3 = 0.00;
	/**
	 * level counts consecutive rounds with fewer than two wins; solve counts wins inside the
	 * current round and is reset after each one.
	 */
	int level = 0, solve = 0;
	
	public Triple(int botID, String name, String strategy, String[] input, Ster one, Bot gabriel ) {
		super(botID, name, strategy, input, one, gabriel);
		
		// 0- lo_lo || 1- hi_lo || 2- bet
		setDefault_bet(input[2]);
		setMin(input[0]);
		setMax(input[1]);
		profit=0.0;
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
		
		if (strategy.equals("hi")){
			setMin( one.getMin_lo() );
			setMax( one.getMax_lo() );
		}else {
			setMin( one.getMin_hi() );
			setMax( one.getMax_hi() );
		} System.out.println("MIN:" + getMin() + " MAX:" + getMax());
		
		// Rounded up to eight decimals, e.g. "0.000000015" becomes 0.00000002.
		default_bet = new BigDecimal(one.getBet()).setScale(8, BigDecimal.ROUND_UP);	

		one.setStopbetBackColor(Color.WHITE);
		one.setStopbetFrontColor(Color.BLACK);
		
		
		// At level 0 there is no stop-bet check and the streak is not updated.
		if (level==0){
		try {
			respo = gabriel.play(default_bet, getMin(), getMax() );
			step1 = respo.getPayOut().doubleValue();
			System.out.println("1:"+step1);
			if (step1 > 0) solve++;
			
			respo = gabriel.play(default_bet, getMin(), getMax() );
			step2 = respo.getPayOut().doubleValue();
			System.out.println("2:"+step2);
			if (step2 > 0) solve++;
			
			respo = gabriel.play(default_bet, getMin(), getMax() );
			step3 = respo.getPayOut().doubleValue();
			System.out.println("3:"+step3);
			if (step3 > 0) solve++;
			
			
			// E.g. win, loss, win gives solve 2 and keeps level 0; a single win moves level from 0
			// to 1.
			if (solve >= 2) level=0; else level++;
			count++;
			solve=0;
			
			} 
			catch (Exception e){e.printStackTrace(); solve=0;}
		}
		else {
			try {	
				playBet = new BigDecimal(one.getBet()).setScale(8, BigDecimal.ROUND_UP);
								
				if ( playBet.compareTo(BigDecimal.valueOf(Double.valueOf(one.getStopbet()))) < 0 ) {

						respo = gabriel.play(playBet, getMin(), getMax() );
						step1 = respo.getPayOut().doubleValue();
						if (step1 > 0) solve++;
							
						// The first bet already lost, so both extra bets must win to reach two and
						// reset level.
						if (level>0 && solve==0){
							respo = gabriel.play(playBet, getMin(), getMax() );
							step2 = respo.getPayOut().doubleValue();
							if (step2 > 0) solve++;
							
							respo = gabriel.play(playBet, getMin(), getMax() );
							step3 = respo.getPayOut().doubleValue();
							if (step3 > 0) solve++;
							
							if (solve >= 2) level=0; else level++;
						}
						
						try{
						// AUTOUPDATE BALANCES
						BigDecimal currentBalance = respo.getStartingBalance().add(respo.getPayOut());
						one.setCurrentBalancer(currentBalance.toString());
						}catch (NullPointerException e){}
					
				}
				else{
					System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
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
		    	
			} catch (Exception e){System.out.println(e.getMessage()); solve=0; return;}
			solve=0;
			
			BigDecimal win = Bot.returnRespond().getPayOut();

			lastWin = win.toString();  
			secret = respo.getSecret();

			// The streak grows on each losing final roll and is never reset in this class.
			if (win.doubleValue() <= 0){
				streak++; one.setRiskMeter(streak);
			
				}
		}
		
	}
	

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
