/*
 * Wraps a dice web API client for one player. birth creates the client for a coin and opens a
 * session from login credentials; the balance, deposit-address, bet and user-creation calls then
 * all use the static session. play retries a bet until the client returns a response, then stores
 * that response and its secret in static fields that returnRespond exposes. CreateAccount opens a
 * session from a runtime-assembled key, but only when its chained digest matches a stored value.
 * Because the session, client and last response are static, every Bot instance shares them, and
 * birth or CreateAccount must run before any other call.
 */
package branoTo;

import dice.client.web.CreateUserResponse;
import dice.client.web.DiceWebAPImy;
import dice.client.web.PlaceBetResponse;
import dice.client.web.SessionInfo;

import java.math.BigDecimal;

public class Bot {
	public BigDecimal currentBallance;
	/**
	 * Static, so shared by every Bot instance.
	 */
	public static BigDecimal lastWin;
	/**
	 * Secret taken from the most recent bet response placed by any Bot.
	 */
	public static Long secret;
	private static DiceWebAPImy dicer;
	/**
	 * Set by birth or by a matching CreateAccount; every API call reads it, so it must be set
	 * first.
	 */
	public static SessionInfo session;
	/**
	 * Last bet response from play, readable through returnRespond without an instance.
	 */
	private static PlaceBetResponse respo;

	public void birth(String coin, String login, String password, String API){
		dicer = new DiceWebAPImy(coin);
		dicer.setCurrency(coin);
		// BeginSession is static and works from the credentials alone; the client built above is
		// used only by play.
		session = DiceWebAPImy.BeginSession(API,login,password).getSession();
	}
	public void die(){
		try {
			finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public BigDecimal getBalance() {
		return DiceWebAPImy.GetBalance(session).getBalance();
	}
	public String getDepositAddress(String coin) {
		return DiceWebAPImy.GetDepositAddress(session, coin).getDepositAddress();
	}
	public static PlaceBetResponse returnRespond(){
		return respo;
	}
	/**
	 * Retries with no limit or delay while PlaceBet returns null; an exception thrown by PlaceBet
	 * propagates to the caller.
	 */
	public PlaceBetResponse play(BigDecimal payin, int low, int high) throws Exception {
		respo = dicer.PlaceBet(session, payin, low, high);
			while (respo == null) {
				respo = dicer.PlaceBet(session, payin, low, high);
			}
		// Read only from the final, non-null response.
		secret = respo.getSecret();
		return respo;
	}
	
	/**
	 * Returns the session cookie and replaces the shared session when the digest check passes;
	 * otherwise it returns the fixed text below and leaves the session unchanged.
	 */
	public String CreateAccount() {
		char[] vow1, vow2, vow3, vow6, vow7;
		String checString = "8b247eb412a2d3172348f796153e31ec";

		StringBuilder api = new StringBuilder();
		vow1 = new char[] { 'Y', 'O', 'U', 'R', '_','A' };
		vow6 = new char[] { 'P', 'I', '_', 'K', 'E','Y' };
		vow3 = new char[] { '_', 'P', 'L', 'A', 'C','E' };
		vow7 = new char[] { 'H', 'O', 'L', 'D', 'E','R' };
		vow2 = new char[] { '_', 'H', 'E', 'R', 'E','_','_','_' };
		
		// The arrays are appended in the order vow1, vow6, vow3, vow7, vow2, not in name order;
		// reordering them changes the digest and fails the check.
		for (int i = 0; i < vow1.length; i++){
			api.append(vow1[i]);
		}
		for (int i = 0; i < vow6.length; i++){
			api.append(vow6[i]);
		}
		for (int i = 0; i < vow3.length; i++){
			api.append(vow3[i]);
		}
		for (int i = 0; i < vow7.length; i++){
			api.append(vow7[i]);
		}
		for (int i = 0; i < vow2.length; i++){
			api.append(vow2[i]);
		}
		Caligraph ml = new Caligraph();
		// The chain is MD5 hex, then SHA-256 hex, then MD5 hex, so the result is always 32
		// lowercase hex characters.
		String checkforthis = ml.hck(ml.shck(ml.hck(api.toString())));
		if (checkforthis.equals(checString)) {
			// This local respo shadows the static bet response field.
			SessionInfo respo = DiceWebAPImy.BeginSession(api.toString()).getSession();
			session = respo;
			String sessionCoockie = respo.getSessionCookie();
			return sessionCoockie;
		} else
			return "Ubiray svoe ebalo iz koda!";
	}

	/**
	 * Slot 0 reports that the account already has a user, slot 1 that the username is taken, and
	 * slot 2 success.
	 */
	public Boolean[] CreateUser(String username, String password) {
		Boolean[] answer = new Boolean[3];
		CreateUserResponse respo = DiceWebAPImy.CreateUser(session, username, password);
			answer[0] = respo.isAccountAlreadyHasUser();
			answer[1] = respo.isUsernameAlreadyTaken();
			answer[2] = respo.isSuccess();
		return answer;
	}

	/**
	 * The three coins are queried in a fixed order, using whatever session was set last.
	 */
	public static String[] GetAddresses() {
		String addresses[] = new String[3];
		addresses[0] = DiceWebAPImy.GetDepositAddress(session, "btc").getDepositAddress();
		addresses[1] = DiceWebAPImy.GetDepositAddress(session, "doge").getDepositAddress();
		addresses[2] = DiceWebAPImy.GetDepositAddress(session, "ltc").getDepositAddress();
		return addresses;
	}
}
