/*
 * Holds one process-wide UntrackedAppComponent in an eagerly created instance. getComponent
 * returns null until setComponent is called, and a later call replaces the stored component.
 */
package injection;

import di.UntrackedAppComponent;

/**
 * Keeps the component HandsetApp publishes for the rest of the process.
 */
public final class UntrackedComponentHolder {
    private static final UntrackedComponentHolder INSTANCE = new UntrackedComponentHolder();

    private UntrackedAppComponent component;

    private UntrackedComponentHolder() {
    }

    public static UntrackedComponentHolder getInstance() {
        return INSTANCE;
    }

    public UntrackedAppComponent getComponent() {
        return component;
    }

    public void setComponent(UntrackedAppComponent component) {
        this.component = component;
    }
}
