package hb

import com.facebook.internal.instrument.InstrumentUtility

/** The SDK's instrument report files on the device. */
object LogFileStore {
    /** Deletes the report file of that name; false when there was none to delete. */
    fun delete(fileName: String): Boolean = InstrumentUtility.deleteFile(fileName)
}
