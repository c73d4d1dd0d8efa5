package app.billing;

import android.app.Application;

import c.p.w;
import c.p.x;

public final class ViewModelFactory implements x {

    public final Application app;

    /**
     * isAssignableFrom accepts BillingViewModel or any supertype of it. Every call builds a new
     * instance, and any other class throws.
     */
    public <T extends w> T a(Class<T> modelClass) {
        f.l.b.d_2.d(modelClass, "modelClass");
        if (modelClass.isAssignableFrom(BillingViewModel.class)) {
            return (T) new BillingViewModel(this.app);
        }
        throw new IllegalArgumentException("Unknown class name");
    }

    public ViewModelFactory(Application application) {
        super();
        f.l.b.d_2.d(application, "app");
        this.app = application;
    }

}
