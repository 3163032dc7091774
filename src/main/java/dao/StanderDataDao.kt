/*
 * Writes and reads the whole category list in type_data.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cytedex.standardquery.data.TypeData

/**
 * The category tree cached in type_data.
 */
@Dao
interface StanderDataDao {
    /**
     * Rows whose key clashes with an existing row replace it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<TypeData>)

    @Query("SELECT * FROM type_data")
    fun getTypeList(): MutableList<TypeData>
}
