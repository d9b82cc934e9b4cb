// Stand-in for AndroidX lifecycle ViewModel (base type).
package androidx.lifecycle;

public class ViewModel {
}
