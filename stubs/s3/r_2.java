// Stand-in for the ads SDK's flag-value holder: every flag reads as off.
package s3;

public class r_2 {
    public static final r_2 e = new r_2();
    public final FlagValues c = new FlagValues();
}
