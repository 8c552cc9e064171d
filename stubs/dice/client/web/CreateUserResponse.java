/*
 * Stand-in for the dice site's Java client library, which can't be had here:
 * the answer to DiceWebAPImy.CreateUser.
 */
package dice.client.web;

public final class CreateUserResponse extends DiceResponse {
	private final boolean accountAlreadyHasUser, usernameAlreadyTaken, success;

	CreateUserResponse(boolean accountAlreadyHasUser, boolean usernameAlreadyTaken, boolean success) {
		this.accountAlreadyHasUser = accountAlreadyHasUser;
		this.usernameAlreadyTaken = usernameAlreadyTaken;
		this.success = success;
	}

	public boolean isAccountAlreadyHasUser() {
		return accountAlreadyHasUser;
	}

	public boolean isUsernameAlreadyTaken() {
		return usernameAlreadyTaken;
	}

	public boolean isSuccess() {
		return success;
	}
}
