/*
 * Runs a Swing dice-betting client. main shows a login window and polls until login is confirmed,
 * then opens a Bot session with the chosen currency and credentials. It fills the control panel
 * from dicer.ini and wires the load and save buttons to the same keys. A background thread
 * refreshes the shown balance every 60 seconds. The start button builds one strategy bot from the
 * panel's range and bet; the start/stop button flips the shared run flag to pause or resume that
 * bot, and reset clears the static profit, streak histogram and loop counter.
 */
package branoTo;

import dice.client.web.SessionInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StartClass {
	/**
	 * Null until the start button builds a bot; the reset and start/stop listeners use it, so
	 * those buttons need a bot to exist first.
	 */
	static BotSkelleton activeBot; // bot which works at once
	/**
	 * Streak lengths index the histogram directly, so a losing streak must stay below this length.
	 */
	static int maxStreaksArraySize = 180;
	
	static JFrame frame;
	static JLabel label;
	static JButton button;
	static JPanel panel;
	static BigDecimal currentBallance;
	static int min, max;
	/**
	 * Flipped only by startstop; main's single call sets it to true before any button can be
	 * pressed.
	 */
	static boolean run = false;
	static String strategy = "hi";
	static int streak = 0, maxStreak = 0;
	/**
	 * Index is a losing-streak length and the value is how many such streaks ended, e.g.
	 * score[3]==2 means two streaks of three losses.
	 */
	static int[] score = new int[maxStreaksArraySize];
	static StringBuffer graph = new StringBuffer();
	static final Ster one = new Ster();

	
	static SessionInfo session;
	static InfoBar infoMessage = new InfoBar();
	static String username, password, API, currency;
	
	static PropIni config = new PropIni("dicer.ini");
	
	static String currencyName = config.ReadString("currency");
	
	static Bot gabriel = null;
	
	/**
	 * Emits one "[length:count]" line for each nonzero entry, in increasing length, e.g.
	 * score[3]==2 yields "[3:2]"; an all-zero array gives an empty string.
	 */
	public static String show_score(){
		String out="";		
		for (int i=0;i<=score.length-1;i++){
			if (score[i]>0){
				out += "["+ i + ":" + score[i] + "]" + '\n';
			}			
		}
				
		return out;
	}
	
	/**
	 * Returns the flag's new value, so callers branch on the state after the toggle.
	 */
	private static boolean startstop(){
		if (run){
			run = false;
		} else run = true;
		
		return run;
	}
	
	/**
	 * Always shows eight decimals, e.g. 0.5 becomes "0.50000000"; the decimal mark follows the
	 * default locale.
	 */
	public static String show_coin(Double value){
		return String.format("%.8f", value);
	}
	
	/**
	 * Returns a pseudo-random number between min and max, inclusive.
	 * The difference between min and max can be at most
	 * <code>Integer.MAX_VALUE - 1</code>.
	 *
	 * @param min Minimum value
	 * @param max Maximum value.  Must be greater than min.
	 * @return Integer between min and max, inclusive.
	 * @see java.util.Random#nextInt(int)
	 */
	public static int randInt(int min, int max) {

	    // A new Random is built on every call.
	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    return rand.nextInt((max - min) + 1) + min;
	}
	
	/**
	 * Fixes the fraction to eight digits by truncating or zero-padding, e.g. "1.5" gives
	 * "1.50000000" and "0.123456789" gives "0.12345678" (no rounding). The input must contain '.',
	 * otherwise indexOf returns -1 and substring throws, and the integer part must fit in an int.
	 */
	public static String formCoinString(String amount){
		String befordot = amount.substring(0, amount.indexOf('.'));
		String afterdot = amount.substring(amount.indexOf('.'), amount.length());
		if (afterdot.length()>9){
			afterdot = afterdot.substring(0, 9);
		} else {
			while (afterdot.length()<9) {
				afterdot = afterdot + "0";
			}
		}
		
		// Parsing the integer part drops leading zeros; the sign is kept apart, since "-0" parses
		// to 0.
		String sign = befordot.startsWith("-") ? "-" : "";
		return  sign + Math.abs(Integer.parseInt(befordot)) + afterdot;
	}
         
	public static void main(String[] args) {
		Wellcome loginPage = new Wellcome();
		loginPage.showFrame();
		session = Bot.session;
		
		//while window is opening
		while(true){

			// Spins until the login window sets doLogin, keeping the main panel hidden on each
			// pass.
			one.frame.setVisible(false);

			if(Wellcome.doLogin==true){

			    break;
			}
		}
		  
		// The loop above exits only once doLogin is true, so this branch always runs.
		if(Wellcome.doLogin==true){
			one.frame.setVisible(true);
			username = Wellcome.username_;
			password = Wellcome.password_;
			API = Wellcome.API;
			currency = Wellcome.currenctBox.getSelectedItem().toString();
			
			gabriel = new Bot();
			gabriel.birth(currency, username, password, API);
			
			one.setLblCurrency(Wellcome.currenctBox.getSelectedItem().toString());
			
			// The start button stays disabled unless the balance is above zero.
			if (Double.parseDouble(gabriel.getBalance().toString())>0.00000000){
				one.startbutton.setEnabled(true);
			}
		}
		
		
		


        /**
         *  SETUP MINER PANEL
         */
        
        String startbet = config.ReadString("startbet");

        config.ReadInt("strategy");
        config.ReadInt("change_strategy");

        one.setBet(startbet);
        one.setMin_lo(config.ReadString("lo_lo"));
        one.setMax_lo(config.ReadString("hi_lo"));
        one.setMin_hi(config.ReadString("lo_hi"));
        one.setMax_hi(config.ReadString("hi_hi"));
        one.setChance(config.ReadString("chance"));
        
        // The slider takes the integer form of the same "chance" key set as text on the line
        // above.
        one.profitSlider.setValue(config.ReadInt("chance"));
        
        one.setStopbet(config.ReadString("stopbet"));
        one.setBet(config.ReadString("bet"));
        one.setStrategy(config.ReadInt("strategy"));
        one.setSwitchStrategy(config.ReadInt("change_strategy"));
        one.setMulti(config.ReadString("multiply"));

        
        // The estimate is computed from the configured bet and chance, not from the panel fields.
        one.setEstimProfit(ProfitCalc.ProfitCalc(Double.parseDouble(config.ReadString("bet")),
        			Double.parseDouble(config.ReadString("chance"))));
		
        // Reapplies the same keys as the startup code, except "startbet".
        one.loadConfig.addActionListener(new ActionListener(){          
        	@Override
        	public void actionPerformed(ActionEvent event) {           
        		one.setMin_lo(config.ReadString("lo_lo"));
        		one.setMax_lo(config.ReadString("hi_lo"));
        		one.setMin_hi(config.ReadString("lo_hi"));
        		one.setMax_hi(config.ReadString("hi_hi"));
        		one.setChance(config.ReadString("chance"));
        		one.profitSlider.setValue(config.ReadInt("chance"));
        		one.setStopbet(config.ReadString("stopbet"));
        		one.setBet(config.ReadString("bet"));
        		one.setStrategy(config.ReadInt("strategy"));
        		one.setSwitchStrategy(config.ReadInt("change_strategy"));
        		one.setMulti(config.ReadString("multiply"));
        	} 
        });

        // Saves the panel values under the keys the load button reads; strategy indexes are stored
        // as text.
        one.saveConfig.addActionListener(new ActionListener(){          
        	@Override
        	public void actionPerformed(ActionEvent event) {           
        		config.WriteString("lo_lo", one.getMin_lo() );
        		config.WriteString("hi_lo", one.getMax_lo());
        		config.WriteString("lo_hi", one.getMin_hi());
        		config.WriteString("hi_hi", one.getMax_hi());
        		config.WriteString("chance", one.getChance());
        		
        		config.WriteString("stopbet", one.getStopbet());
        		config.WriteString("bet", one.getBet());
        		config.WriteString("strategy", String.valueOf(one.getStrategy()));
        		config.WriteString("change_strategy", String.valueOf(one.getSwitchStrategy()));
        		config.WriteString("multiply", one.getMulti());

        	} 
        });

           
        // Expects deposit addresses in the order BTC, DOGE, LTC, so the array needs at least three
        // entries.
        String[] addresses = Bot.GetAddresses();
        one.btc_depo.setText(addresses[0]);
        one.doge_depo.setText(addresses[1]);
        one.ltc_depo.setText(addresses[2]);
        

		/**
		 *
		 * RENEW BALANCE
		 *
		 */
	      
		class RenewBalance implements Runnable
        {
			/**
			 * Exceptions are printed and the loop keeps going, so a failed balance read just waits
			 * for the next pass.
			 */
			public void run()
	        {
	            while (true)
	            {
	                try
	                {
	                	// 6 * 10000 ms on the next line is 60000 ms, one minute between refreshes.
	                	one.setCurrentBalancer(gabriel.getBalance().toString());
	                    //60 sec
	                    Thread.sleep(6 * 10000);
	                }
	                catch (Exception ex)
	                {
	                    System.out.println(ex);
	                }
	            }
	        }
		};
        
        Thread balanceRenewer = new Thread(new RenewBalance());
        balanceRenewer.start();
		

		/**
		*  STARTS THE BOTS
		*/
		final Thread thread_liter = new Thread();
        
        
        // run starts false, so this first toggle returns true and the start listener is always
        // registered; run is left true afterwards.
        if ( startstop() ) {

        	
        		one.startbutton.addActionListener(new ActionListener()
		        { 
		        	public void actionPerformed(ActionEvent e)
		          	{         		
		        		
		        		// The start button is disabled at the end of this handler, so this start
		        		// happens once per program run.
		        		thread_liter.start();
		        		             		
		        		one.setStopbetBackColor(Color.WHITE);
		        		one.setStopbetFrontColor(Color.BLACK);
		        		
		        		// Same index layout as the bot constructors: 0 range minimum, 1 range
		        		// maximum, 2 bet.
		        		String[] input = new String[3];	
		        			input[0]=one.getMin_lo();	
		        			input[1]=one.getMax_lo();	
		        			input[2]=one.getBet();	

		        					        					
		        			// Strategy 0 creates a Martingale, 1 a Fibonachi and 2 a Triple.
		        			if (one.getStrategy()==0){
		        				activeBot = new Martingale(0, "Martin", "Martingale", input, one, gabriel);
		        			}
		        			if (one.getStrategy()==1){
		        				activeBot = new Fibonachi(1, "Fibo", "Fibonachi", input, one, gabriel);
		        			}
		        			if (one.getStrategy()==2){
		        				activeBot = new Triple(2, "Triple", "Triple", input, one, gabriel);
		        			}
		        			  
		        			// Win and fail thresholds per side come from the config file, not from
		        			// the panel.
		        			activeBot.setFail_on_hi(config.ReadString("fail_on_hi")); 
				        	activeBot.setFail_on_lo(config.ReadString("fail_on_lo"));
				        	activeBot.setWin_on_hi(config.ReadString("win_on_hi"));
				        	activeBot.setWin_on_lo(config.ReadString("win_on_lo"));
				        		
		        			activeBot.start();
		        			
		        			one.status.setText("(EXECUTED)");
		        			// Control then passes to the start/stop button, and the start button
		        			// cannot be used again.
		        			one.startBot.setEnabled(true);
		        			one.startbutton.setEnabled(false);
		          	}
		        });
        	
        }
		
        	// Clears profit, the bots' shared streak histogram and the loop counter.
        	one.btnReset.addActionListener(new ActionListener()
	        { 
	          	public void actionPerformed(ActionEvent event)
	          	{
	          		one.setStopbetBackColor(Color.WHITE);
	        		one.setStopbetFrontColor(Color.BLACK);
	        		
	        		one.setProfit("0.00000000");
	        		BotSkelleton.profit = 0.0;
	        		
	        		one.setStreaks("");
	        		// Replaces the bots' streak histogram with a fresh array of the same size, so
	        		// streak counts start again from zero.
	        		BotSkelleton.score = new int[maxStreaksArraySize];
	        		
	        		activeBot.count = 0;
	        		one.loop.setText("0");
	          	}
	          });
        	
     
	        // Because run is already true, the first click takes the stop branch, and later clicks
	        // alternate between resuming and stopping.
	        one.startBot.addActionListener(new ActionListener()
	        { 
	          	public void actionPerformed(ActionEvent e)
	          	{
	          		if ( startstop() ) {
	          			// The stop branch ends the session with die(), so each resume logs in
	          			// again with the saved credentials.
	          			gabriel = new Bot();
	          			gabriel.birth(currency, username, password, API);
	          			
	        			// The bet currently in the panel becomes the bot's new default bet.
	        			activeBot.setDefaultBetExt( one.getBet() );
	        			activeBot.start();
	        			
	        			one.setStopbetBackColor(Color.WHITE);
	            		one.setStopbetFrontColor(Color.BLACK);
	        			
	        			one.status.setText("(EXECUTED)");
	        			one.startBot.setText("STOP");
	        			one.btnReset.setEnabled(false);
	        			
	        			thread_liter.resume();
	          		}
	          		else {          			
	            		activeBot.stop();
	            		gabriel.die();
	            		
	            		one.status.setText("(STOP)");
	            		one.startBot.setText("RESUME");
	            		// Reset is only enabled while the bot is stopped.
	            		one.btnReset.setEnabled(true);

	            		thread_liter.suspend();
	            		
	            		
	          		}
	        	}
        	});
        
        
    }
}
