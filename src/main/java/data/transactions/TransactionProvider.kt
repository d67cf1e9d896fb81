package data.transactions

/** Supplies an object from the app's dependency graph. */
interface TransactionProvider {
    fun resolve(): Any?
}
