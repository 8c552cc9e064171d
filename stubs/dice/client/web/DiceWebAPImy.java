/*
 * Stand-in for the dice site's Java client library and for the site's server, neither of which
 * can be had here. Accounts, balances and bets live in this process's memory, so an account lasts
 * as long as the program runs. Every new account opens with the balance that the system property
 * standin.balance gives (default 0) in each currency, standing in for a deposit. A roll is a
 * random whole number 0..999999.
 */
package dice.client.web;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class DiceWebAPImy {
	private static final String[] currencies = { "btc", "doge", "ltc" };
	private static final BigDecimal edge = new BigDecimal("0.999");
	private static final Map<String, Account> users = new HashMap<String, Account>();
	private static final SecureRandom random = new SecureRandom();
	private static String currency;

	static final class Account {
		String username, password;
		final Map<String, BigDecimal> balances = new HashMap<String, BigDecimal>();
		final Map<String, String> addresses = new HashMap<String, String>();
	}

	public DiceWebAPImy(String currency) {
		setCurrency(currency);
	}

	public void setCurrency(String currency) {
		synchronized (DiceWebAPImy.class) {
			DiceWebAPImy.currency = currency.toLowerCase();
		}
	}

	private static String randomHex(int length) {
		StringBuilder out = new StringBuilder();
		while (out.length() < length)
			out.append(Integer.toHexString(random.nextInt(16)));
		return out.toString();
	}

	public static synchronized BeginSessionResponse BeginSession(String apiKey) {
		Account account = new Account();
		for (String coin : currencies)
			account.balances.put(coin, new BigDecimal(System.getProperty("standin.balance", "0")));
		return new BeginSessionResponse(new SessionInfo(randomHex(32), account));
	}

	public static synchronized BeginSessionResponse BeginSession(String apiKey, String username, String password) {
		Account account = users.get(username);
		if (apiKey.isEmpty() || account == null || !account.password.equals(password))
			return new BeginSessionResponse(null);
		return new BeginSessionResponse(new SessionInfo(randomHex(32), account));
	}

	public static synchronized CreateUserResponse CreateUser(SessionInfo session, String username, String password) {
		if (session == null)
			return new CreateUserResponse(false, false, false);
		boolean hasUser = session.account.username != null;
		boolean taken = users.containsKey(username);
		if (hasUser || taken)
			return new CreateUserResponse(hasUser, taken, false);
		session.account.username = username;
		session.account.password = password;
		users.put(username, session.account);
		return new CreateUserResponse(false, false, true);
	}

	public static synchronized GetBalanceResponse GetBalance(SessionInfo session) {
		return new GetBalanceResponse(session.account.balances.get(currency));
	}

	public static synchronized GetDepositAddressResponse GetDepositAddress(SessionInfo session, String currency) {
		String coin = currency.toLowerCase();
		if (!session.account.addresses.containsKey(coin))
			session.account.addresses.put(coin, randomHex(34));
		return new GetDepositAddressResponse(session.account.addresses.get(coin));
	}

	public PlaceBetResponse PlaceBet(SessionInfo session, BigDecimal payIn, int low, int high) {
		if (low < 0 || high > 999999 || low > high)
			throw new IllegalArgumentException("Range " + low + ".." + high + " is not a range within 0..999999");
		synchronized (DiceWebAPImy.class) {
			BigDecimal startingBalance = session.account.balances.get(currency);
			if (payIn.compareTo(startingBalance) > 0)
				throw new IllegalArgumentException("Bet " + payIn.toPlainString() + " is above the balance " + startingBalance.toPlainString());
			int roll = random.nextInt(1000000);
			BigDecimal payOut = BigDecimal.ZERO;
			if (low <= roll && roll <= high)
				payOut = payIn.multiply(edge).multiply(BigDecimal.valueOf(1000000))
						.divide(BigDecimal.valueOf(high - low + 1), 8, RoundingMode.DOWN);
			session.account.balances.put(currency, startingBalance.subtract(payIn).add(payOut));
			return new PlaceBetResponse(roll, payOut, startingBalance);
		}
	}
}
