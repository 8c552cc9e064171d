package branoTo;

import java.awt.Color;
import java.math.BigDecimal;

/**
 * Ставки по Фиббоначи
 * 
 * При старте сдвигает массив ставок так, чтобы он начинался 
 * с начальной цены ставки.
 * 
 * При минусовой ставке двигает курсор к концу массива.
 * При выыигрышной - двигает назад на 2 ставки. 
 * 
 * Если выигрыш первый, то на единицу.
 * Если общий выигрыш и первый выигрыш - начинать сначала (поставив 
 * в курсор 0)
 *
 */
public class Fibonachi extends BotSkelleton {
	ProfitCalc profiter = new ProfitCalc();
	/**
	 * Field initialisers run after super() returns, so one must already be set by the parent
	 * constructor when this line runs.
	 */
	private Double[] fibonachi = generow(Double.parseDouble(one.getBet()));
	protected int cursor = 0;
	
	
	public Fibonachi(	int botID,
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
	
	
	public static String show_coin(Double input){
		return String.format("%.8f", input);
	}


	@Override
	public void setDefaultBetExt(String defaultbetExt) {
		 setDefault_bet(defaultbetExt);
	}

	
	/**
	 * Генерация Фиббоначи набора чисел 
	 * с длиной = контейнер переполнения.
	 */
	public static Double[] generow(Double startfrom){
		// 92 terms is the longest run that fits the loop; with 1e-8 seeds the last term is still
		// finite as a double.
		Double[] row = new Double[92];
		//первые два числа серии
		row[0] = 1e-8;
		row[1] = 1e-8;
		
		//генерация чисел
		for (int now=2; now<=row.length-1; now++){
			row[now] = row[now-1] + row[now-2];
		}
		
		//поиск стартовой позиции
		
		for (int now=0; now<=row.length-1; now++){
			// The first term at or above startfrom becomes index 0; the tail keeps its old values,
			// so entries past length-now repeat the end of the series.
			if (row[now]>=startfrom){
				
				//сдвиг массива поближе к стартовой величтне 
				System.arraycopy(row, now, row, 0, row.length-now);
				
				break;
			}
		}
		
		return row;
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
		
		System.out.println("MIN:"+getMin()+" MAX:"+getMax());
		
		// The base bet is always the first series value, rounded to 8 decimals, whatever bet
		// was entered.
		default_bet = new BigDecimal (fibonachi[0]).setScale(8, BigDecimal.ROUND_HALF_UP);
		
		//STOP_BET migalka setting
		one.setStopbetBackColor(Color.WHITE);
		one.setStopbetFrontColor(Color.BLACK);
		
		if (count<=0){
		try {


			//fix initial BET
			
			cursor = 0;
			playBet = default_bet;
			profit = 0.0;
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

				playBet = BigDecimal.valueOf(fibonachi[cursor]);
				
	            //если ставка меньше допустимого лимита на ставку
	            if (playBet.compareTo(BigDecimal.valueOf(Double.valueOf(one.getStopbet())))<0) {
	            	respo = gabriel.play(playBet,
							getMin(),
							getMax());
				} else {
					System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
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
					cursor = 0;
					respo = gabriel.play(playBet,
							getMin(),
							getMax());
	            	}
				}
				
				count++;
				one.loop.setText(String.valueOf(count));				
			} catch (Exception e) {
		         System.out.println(e.getMessage());
		         return;
			}
			
		}
		// getting current balance
		try {
		// A null response or balance is ignored, so the balance display keeps its last value.
		BigDecimal currentBalance = respo.getStartingBalance().add(
				respo.getPayOut());
		one.setCurrentBalancer(currentBalance.toString());
		} catch (NullPointerException e){
			
		}
		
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
			profit = profit - Double.parseDouble(playBet.toString());
			cursor++;
			playBet = BigDecimal.valueOf(fibonachi[cursor]);
			} catch (NullPointerException | ArrayIndexOutOfBoundsException e){ 
				System.out.println(e.getLocalizedMessage());
				playBet = BigDecimal.valueOf(default_bet.doubleValue());
				cursor = 0;
				
				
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
				int randomNum = randInt(1, 2);
				
				if (randomNum == 1) {
					strategy = change_strategy(strategy);
				}
				
			}
			
			//смена стратегии по значению secret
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
	
			
			} else {
				if (streak > 0) {
					score[streak] = score[streak] + 1;
					one.setStreaks(show_score());

				}

				try {
					
					profit =
							profit + Double.parseDouble
							(win.subtract(playBet).toString());
					// After a win the cursor moves back two places and never goes below 0: cursor
					// 0, 1 or 2 becomes 0, cursor 5 becomes 3.
					if (cursor <= 2){
						cursor = 0;
					} else 
					{
						cursor = cursor -2;
					}
					
					System.out.println(fibonachi[cursor]);
				} catch (NullPointerException e) {
					cursor = 0;
				}
				catch (ArrayIndexOutOfBoundsException e) {
					
				}
				
				playBet = BigDecimal.valueOf(fibonachi[cursor]).setScale(8, BigDecimal.ROUND_DOWN);
				one.setCurrentBetMonitor(formCoinString(playBet.toPlainString()));
				one.setEstimProfit(profiter.ProfitCalc(
						playBet.doubleValue(), 
						Double.parseDouble(one.getChance())));
				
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
	 * Needs a '.' in the input, or indexOf gives -1 and substring throws. The part before the
	 * point must fit an int. The result always has exactly 8 decimals: "1.5" becomes "1.50000000".
	 */
	private static String formCoinString(String input){
		System.out.println();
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
