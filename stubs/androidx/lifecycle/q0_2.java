// Stand-in for AndroidX lifecycle ViewModelProvider.Factory.
package androidx.lifecycle;

import app.viewmodel.ModelExtras;

public interface q0_2 {
    o0_2 c(Class cls);

    o0_2 j(Class cls, ModelExtras extras);
}
