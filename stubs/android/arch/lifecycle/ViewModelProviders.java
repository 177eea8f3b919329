// Stand-in for android.arch.lifecycle:extensions (not served).
package android.arch.lifecycle;

import android.app.Application;
import android.support.v4.app.Fragment;

public class ViewModelProviders {
    private final Application application;

    private ViewModelProviders(Application application) {
        this.application = application;
    }

    public static ViewModelProviders of(Fragment fragment) {
        return new ViewModelProviders(fragment.getActivity().getApplication());
    }

    public <T> T get(Class<T> modelClass) {
        try {
            // Builds a new instance on every call; the library caches one per fragment.
            return modelClass.getConstructor(Application.class).newInstance(application);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
