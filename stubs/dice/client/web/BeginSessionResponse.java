/*
 * Stand-in for the dice site's Java client library, which can't be had here:
 * the answer to DiceWebAPImy.BeginSession; no session when the login was refused.
 */
package dice.client.web;

public final class BeginSessionResponse extends DiceResponse {
	private final SessionInfo session;

	BeginSessionResponse(SessionInfo session) {
		this.session = session;
	}

	public SessionInfo getSession() {
		return session;
	}
}
