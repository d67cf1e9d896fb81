package com.app.tgtg.activities.tabmorestuff.contactus

import com.app.tgtg.model.remote.UserData
import dn.v_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactUsModel {

    /**
     * Both calls run their network work on the IO dispatcher.
     */
    suspend fun syncUserData(): UserData = withContext(Dispatchers.IO, SyncUserData())

    suspend fun uploadFiles(parts: List<v_2.c_2>): Any? = withContext(Dispatchers.IO, UploadFiles(parts))

}
