// Stand-in for AndroidX lifecycle CreationExtras (type only).
package app.viewmodel;

public class ModelExtras {
}
