/*
 * A stateless e-mail check, shared through one instance; it returns the negation of
 * isInvalidEmail.
 */
package app.privacy

import app.auth.isInvalidEmail

/** Whether an e-mail address typed for the data export can be used. */
class EmailConfirmAction private constructor() : (String?) -> Boolean {
    override fun invoke(email: String?): Boolean = !email.isInvalidEmail()

    companion object {
        @JvmField
        val instance = EmailConfirmAction()
    }
}
