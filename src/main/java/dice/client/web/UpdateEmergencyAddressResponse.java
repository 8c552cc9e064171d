/*
 * Final DiceResponse subclass that declares nothing beyond what DiceResponse provides.
 */
package dice.client.web;

public final class UpdateEmergencyAddressResponse extends DiceResponse {
}
