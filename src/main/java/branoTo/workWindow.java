package branoTo;

public class workWindow {
	public static String show_coin(Double value){
	    // Eight decimal places, so 0.00000144 prints in full and not in exponent form.
	    return String.format("%.8f", value);
	}

	
	public static void main(String[] args){

        int begin_striker_f = 0;
        Double begin_striker_f_value = 0.000001;

        // Fibonacci series of bet amounts
        Double[] fibb = new Double[92];
        fibb[0] = 0.00000001;
        fibb[1] = 0.00000001;
        for (int i = 2; i <= fibb.length-1; i++){
          fibb[i] = fibb[i-1] + fibb[i-2];
        }

        	// Shift the series so it starts at the first value not below the start value
        	for (int i = 0; i <= fibb.length-1; i++){
        	  if(fibb[i] >= begin_striker_f_value) {
            	  // With a start of 0.000001 the first term at or above it is 0.00000144, at index
            	  // 11. The array keeps length 92, so its last 11 slots keep their old values.
            	  System.arraycopy(fibb, i, fibb, 0, fibb.length-i);
            	  break;
        	  }
        	}
        	System.out.println("LEN:"+fibb.length);
        	for (int i = 0; i <= fibb.length-1; i++){
        		System.out.println(show_coin(fibb[i]));   
            };        	
        	
	}
	
}
