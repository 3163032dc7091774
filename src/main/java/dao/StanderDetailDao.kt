/*
 * Per-user store of downloaded standards, looked up by id and user, searched by text, or watched
 * as a live list.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cytedex.standardquery.data.StanderDetail

/**
 * Downloaded standards in stander_data, each with the user that downloaded it and its local file.
 */
@Dao
interface StanderDetailDao {
    @Query("SELECT * FROM stander_data WHERE _id = :id AND userId = :userId")
    fun findDetail(id: String, userId: String): StanderDetail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDetail(detail: StanderDetail)

    /**
     * Deletes by id alone, for every user.
     */
    @Query("DELETE FROM stander_data WHERE _id = :id")
    fun deleteById(id: String)

    @Query("SELECT * FROM stander_data WHERE userId = :userId")
    fun queryAllByUser(userId: String): LiveData<MutableList<StanderDetail>>

    /**
     * Matches key anywhere in chName or standardNum. A % or _ inside key acts as a LIKE wildcard.
     */
    @Query("SELECT * FROM stander_data WHERE userId = :userId AND (chName LIKE '%' || :key || '%' OR standardNum LIKE '%' || :key || '%')")
    fun searchDetails(userId: String, key: String): MutableList<StanderDetail>
}
