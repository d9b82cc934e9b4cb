// Stand-in for Kotlin's ListBuilder (type only).
package app.collections;

public class BackedList {
}
