/*
 * Stand-in for the dice site's Java client library, which can't be had here:
 * a session begun on DiceWebAPImy, tied to one in-memory account.
 */
package dice.client.web;

public final class SessionInfo {
	private final String sessionCookie;
	final DiceWebAPImy.Account account;

	SessionInfo(String sessionCookie, DiceWebAPImy.Account account) {
		this.sessionCookie = sessionCookie;
		this.account = account;
	}

	public String getSessionCookie() {
		return sessionCookie;
	}
}
