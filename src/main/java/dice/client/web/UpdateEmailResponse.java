/*
 * Final DiceResponse subclass with no fields or methods of its own.
 */
package dice.client.web;

public final class UpdateEmailResponse extends DiceResponse {
}
