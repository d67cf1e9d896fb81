/*
 * Component view that injects a LandingFragment; BaseInjectFragment casts its Hilt component to
 * this type.
 */
package app.injection2;

public interface FragmentComponent {
    void inject(LandingFragment fragment);
}
