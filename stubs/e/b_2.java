// Stand-in for AndroidX ActivityResultCallback: receives an e.a_2 result.
package e;

public interface b_2 {
    void onActivityResult(Object result);
}
