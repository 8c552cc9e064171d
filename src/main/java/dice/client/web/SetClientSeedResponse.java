/*
 * Final DiceResponse subclass adding no members; it carries only inherited state.
 */
package dice.client.web;

public final class SetClientSeedResponse extends DiceResponse {
}
