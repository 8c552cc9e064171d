/*
 * Stand-in for the dice site's Java client library, which can't be had here:
 * the answer to DiceWebAPImy.GetDepositAddress.
 */
package dice.client.web;

public final class GetDepositAddressResponse extends DiceResponse {
	private final String depositAddress;

	GetDepositAddressResponse(String depositAddress) {
		this.depositAddress = depositAddress;
	}

	public String getDepositAddress() {
		return depositAddress;
	}
}
