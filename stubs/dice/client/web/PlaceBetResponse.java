/*
 * Stand-in for the dice site's Java client library, which can't be had here:
 * the answer to DiceWebAPImy.PlaceBet; the secret is the roll.
 */
package dice.client.web;

import java.math.BigDecimal;

public final class PlaceBetResponse extends DiceResponse {
	private final long secret;
	private final BigDecimal payOut, startingBalance;

	PlaceBetResponse(long secret, BigDecimal payOut, BigDecimal startingBalance) {
		this.secret = secret;
		this.payOut = payOut;
		this.startingBalance = startingBalance;
	}

	public long getSecret() {
		return secret;
	}

	public BigDecimal getPayOut() {
		return payOut;
	}

	public BigDecimal getStartingBalance() {
		return startingBalance;
	}
}
