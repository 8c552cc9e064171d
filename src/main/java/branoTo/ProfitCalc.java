package branoTo;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ProfitCalc {

	private static Double output = 99.9;
	
	private static int totalVariants = 1000000; 
	
	public static void  setOutput(Double outputs){
		output = outputs;
		
	}
	
	public static String ProfitCalc(Double input, 
			Double chance){
		// This is the expected profit for a bet: (output - chance) / (chance / input). With input
		// 1, chance 49.5 and output 99.9 it gives 50.4 / 49.5 ≈ 1.01818182.
		Double out = (output - chance) / (chance / input); 
		NumberFormat formatter = new DecimalFormat("#0.00000000");     
		return formatter.format(out);
	}

	/**
	 * нахождение значение процента мин и макс
	 * @param strafe нижний и верхний лимит выборки
	 * @param percent процентное соотнашение(литерально)
	 * @return массив из 4х значений, соответсвует порядку:
	 *  минимум, макс, мин в норме, макс в норме
	 */
	public static int[] minMax(int strafe, 
			double percent){
		
		int[] out = new int[4];
		out[0] = 0+strafe;															//underLimiter
		// totalVariants/100 is integer division (10000), so percent 49.5 gives 505000 + strafe.
		out[1] = (int) (totalVariants/100*(100-percent))+strafe;					//underLimiter low
		// This mirrors out[1] from the top end, so [out[2], out[3]] is as wide as [out[0],
		// out[1]].
		out[2] = totalVariants - out[1] - 1 ;								//topLimiter high
		out[3] = totalVariants - strafe - 1;										//topLimiter
		
		return out;
	}

}
