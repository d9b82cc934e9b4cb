// Stand-in for a GMS service client (a BaseGmsClient).
package r4;

public class c_2 extends p4.e_2 {
}
