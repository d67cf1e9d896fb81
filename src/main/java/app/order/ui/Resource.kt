/*
 * Holds the outcome of a repository call: a success or error status with optional data and an
 * optional error. Equality and hashing compare all three fields, and toString labels the value
 * RepositoryResult.
 */
package app.order.ui

class Resource<T>(
    val status: Status,
    val data: T?,
    val error: Throwable?
) {
    enum class Status {
        SUCCESS,
        ERROR
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false
        if (status != other.status) return false
        if (data != other.data) return false
        if (error != other.error) return false
        return true
    }

    /**
     * Combines status, data and error with the usual multiplier of 31; null fields add 0, which
     * matches equals.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RepositoryResult(status=" + status + ", data=" + data + ", error=" + error + ')'
    }

    companion object {
        /**
         * Builds an ERROR result that can still carry data along with the error.
         */
        fun <T> error(error: Throwable, data: T?): Resource<T> {
            return Resource(
                status = Status.ERROR,
                data = data,
                error = error
            )
        }
    }
}
