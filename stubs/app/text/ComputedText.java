// Stand-in for PrecomputedText (type only).
package app.text;

public interface ComputedText extends CharSequence {
}
