// Stand-in for AndroidX lifecycle ViewModelProvider, holding only its Factory.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class cls);

        ViewModel create(Class cls, CreationExtras extras);
    }
}
