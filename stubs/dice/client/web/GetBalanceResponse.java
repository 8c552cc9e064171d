/*
 * Stand-in for the dice site's Java client library, which can't be had here:
 * the answer to DiceWebAPImy.GetBalance.
 */
package dice.client.web;

import java.math.BigDecimal;

public final class GetBalanceResponse extends DiceResponse {
	private final BigDecimal balance;

	GetBalanceResponse(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getBalance() {
		return balance;
	}
}
