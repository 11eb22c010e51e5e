/*
 * Queue of proof-of-play payloads waiting to be sent. saveProofOfPlayDataFinal packs every raw
 * proof-of-play row into one popdata_entity row (data = the rows as a JSON list, timeStamp = now,
 * status = false, i.e. not yet sent) and returns true when such a row was stored, so the caller may
 * wipe the raw table. getFirstRecordWithStatusFalse hands out the oldest unsent payload and
 * updateStatusById records what the server answered for it.
 */
package com.tornerex.sign.json.online.data.local.repository.proofofplay

import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao
import com.tornerex.sign.json.online.data.local.entity.POPDataEntity
import com.tornerex.sign.json.online.utils.DateUtils
import com.tornerex.sign.json.online.utils.JsonUtils
import javax.inject.Inject

class POPDataRepository @Inject constructor(
    private val popDataDao: POPDataDao,
    private val proofOfPlayDao: ProofOfPlayDao,
) {

    /**
     * With no raw rows nothing is stored and false is returned; an insert the database skipped
     * (-1) also gives false.
     */
    suspend fun saveProofOfPlayDataFinal(): Boolean {
        val proofOfPlayList = proofOfPlayDao.getAll()?.filterNotNull().orEmpty()
        if (proofOfPlayList.isEmpty()) return false
        val popData = POPDataEntity(
            data = JsonUtils.toJson(proofOfPlayList),
            timeStamp = DateUtils.getCurrentTimeForTimeStamp(),
            status = false
        )
        return popDataDao.insert(popData) > 0
    }

    suspend fun getFirstRecordWithStatusFalse(): POPDataEntity? =
        popDataDao.getFirstRecordWithStatusFalse()

    suspend fun updateStatusById(id: Int, status: Boolean) {
        popDataDao.updateStatusById(id, status)
    }
}
