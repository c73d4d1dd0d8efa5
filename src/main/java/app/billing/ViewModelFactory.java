/*
 * Lets a ViewModelProvider build BillingViewModel with the stored Application.
 */
package app.billing;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final Application app;

    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // True when the requested class is BillingViewModel or a supertype of it; any other class
        // throws IllegalArgumentException, and each call builds a new instance.
        if (modelClass.isAssignableFrom(BillingViewModel.class)) {
            return (T) new BillingViewModel(this.app);
        }
        throw new IllegalArgumentException("Unknown class name");
    }

    public ViewModelFactory(Application application) {
        super();
        Intrinsics.checkNotNullParameter(application, "app");
        this.app = application;
    }

}
