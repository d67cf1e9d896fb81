/*
 * Holds one page's animation file name, title and body text.
 */
package app.onboarding

data class OnboardingItemData(
    var animationFile: String,
    var title: String,
    var body: String
)
