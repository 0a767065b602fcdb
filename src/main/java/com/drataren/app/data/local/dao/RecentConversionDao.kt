/*
 * Append-only log of conversions, read newest first up to a limit.
 */
package com.drataren.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.drataren.app.data.local.entity.RecentConversionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentConversionDao {
    /**
     * Rows with equal timestamps fall back to the higher id, so the later insert comes first.
     */
    @Query("SELECT * FROM recent_conversions ORDER BY timestamp DESC, id DESC LIMIT :limit")
    fun getRecentConversions(limit: Int): Flow<List<RecentConversionEntity>>

    @Insert
    suspend fun insert(conversion: RecentConversionEntity)
}
