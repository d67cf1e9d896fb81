/*
 * The fragment component implements this to fill the fragment's injected members.
 */
package welrinia;

/** Injects T, the welrinia.WelriNiaFragment (implemented by the fragment component). */
public interface WelriNiaInjector<T> {
    void inject(T fragment);
}
