package di;

import com.welmeren.common.di.component.AppComponent;

/**
 * The handset app's view of the app component, published through
 * {@link injection.UntrackedComponentHolder}.
 */
public interface UntrackedAppComponent {
    AppComponent getAppComponent();
}
