package autorefund

import android.content.Context
import com.app.tgtg.gateway.local.LocalDatabase

// Makes sure the local database is set up for the given context
class LocalDatabaseSetup(val context: Context) {
	/**
	 * Creating this object forces the local database instance to exist for the context.
	 */
	init {
		LocalDatabase.getInstance(context)
	}
}
