/*
 * An empty abstract class that declares no fields or methods.
 */
package text;

public abstract class StringsBase {
}
