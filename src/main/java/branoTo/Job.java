/*
 * Declares a public class with no fields, constructors or methods.
 */
package branoTo;

public class Job {
}
