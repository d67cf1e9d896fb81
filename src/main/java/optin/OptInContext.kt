package optin

/** Where an opt-in prompt is shown from: after signing up, after logging in, or asked again later. */
enum class OptInContext {
    SIGNUP,
    LOGIN,
    REOPTIN
}
