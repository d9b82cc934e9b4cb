// Stand-in for AndroidX lifecycle CreationExtras (type only).
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {
}
