/*
 * Maps help-desk action codes 1 to 10 to their names and back through one array. The name at index
 * i belongs to code i + 1.
 */
package com.app.tgtg.activities.helpdesk.model

/**
 * What a help-centre answer's buttons do (HelpDeskQuestion.btnAction / btnOtherAction); 0 is no
 * action. Parcels and logs carry an action by its name.
 */
object HelpDeskAction {
    const val ALLERGIC_TO_PRODUCT = 1
    const val STORE_CLOSED = 2
    const val ORDER_NOT_RECEIVED = 3
    const val OPEN_ORDERS = 4
    const val WRONG_PRODUCT_RECEIVED = 5
    const val SUGGEST_STORE = 6
    const val STORE_SIGNUP = 7
    const val CAREERS = 8
    const val EDUCATION = 9
    const val PRIVACY = 10

    /**
     * The order must match the constants: NAMES[0] is code 1, so inserting a name shifts the name
     * of every later code.
     */
    private val NAMES = arrayOf(
        "ALLERGIC_TO_PRODUCT", "STORE_CLOSED", "ORDER_NOT_RECEIVED", "OPEN_ORDERS",
        "WRONG_PRODUCT_RECEIVED", "SUGGEST_STORE", "STORE_SIGNUP", "CAREERS", "EDUCATION", "PRIVACY"
    )

    /**
     * Only codes 1 to 10 are valid. Code 0 (no action) or anything higher throws an index error.
     */
    fun name(action: Int): String = NAMES[action - 1]

    /**
     * Example: "OPEN_ORDERS" is at index 3, which gives 4. An unknown name gives index -1 and
     * fails require with an IllegalArgumentException.
     */
    fun valueOf(name: String): Int = NAMES.indexOf(name).also { require(it >= 0) { "No action $name" } } + 1
}
