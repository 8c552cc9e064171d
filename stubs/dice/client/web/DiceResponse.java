/*
 * Stand-in for the dice site's Java client library, which can't be had here:
 * the base of every response that DiceWebAPImy gives back.
 */
package dice.client.web;

public abstract class DiceResponse {
}
