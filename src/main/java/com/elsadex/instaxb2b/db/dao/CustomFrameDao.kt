/*
 * Room DAO for the custom_frame table. It covers inserts, per-column updates keyed by temp_id, a
 * trash state kept in the trashed flag and trashed_date, permanent deletion through
 * permanently_deleted, hard deletes, and repair of migrated rows whose temp_id is empty. The trash
 * queries also read Selection_collection: a frame referenced there by a row with is_deleted = 0 is
 * left out of the trash list. Every method is blocking, and Room rejects main-thread database
 * access unless the database was built to allow it.
 */
package com.elsadex.instaxb2b.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import java.util.Date

@Dao
interface CustomFrameDao {

    /**
     * REPLACE means a row that clashes on the primary key or a unique index is deleted and the new
     * row inserted; the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(customFrame: CustomFrameEntity): Long

    @Delete
    fun deleteCustomFrame(customFrame: CustomFrameEntity)


    /**
     * Rewrites every editable column of the row with this temp_id in one statement. Passing null
     * for a position or lab model stores NULL, and these model types reach SQLite only through a
     * Room type converter.
     */
    @Query("update custom_frame set temp_name=:tempName, temp_thumbnail_path=:thumbnailPath,temp_is_shared=:isShared, " +
   "temp_is_expired=:isExpired,frame_type=:frameType,template_orientation=:orientation,print_count=:printCount," +
   "description=:description,status=:status,image_path=:imagePath, left_position_model=:leftPosition, right_position_model=:rightPosition, " +
   "lab_model=:labModel where temp_id=:templateId")
    fun updateCustomFrame(templateId : String, tempName : String, thumbnailPath : String,isShared : Boolean, isExpired : Boolean,frameType : Int,
                          orientation : Int, printCount : Int, description : String, status : Int,imagePath : String, leftPosition: PositionCoordinatesModel?,
                          rightPosition: PositionCoordinatesModel?, labModel: LabModel?)

    @Query("update custom_frame set temp_is_expired=:isExpired where temp_id=:templateId")
    fun updateIsExpiredFlagInDB(templateId : String, isExpired: Boolean)

    /**
     * The sharing flag and the modifying user are written together, so the user always matches the
     * last share change.
     */
    @Query("UPDATE custom_frame SET temp_is_shared = :isShared,modified_by_userid = :userId WHERE temp_id = :templateId")
    fun updateIsSharedStatusInDB(templateId : String, isShared: Boolean, userId: String)

    @Query("select temp_is_shared from custom_frame where temp_id=:templateId")
    fun getTemplateIsSharedStatus(templateId : String) : Boolean

    @Query("update custom_frame set print_count=:printCount where temp_id=:templateId")
    fun updatePrintCountForTemplate(templateId : String, printCount : Int)

    /**
     * The isShared argument is compared with is_selection_only, not temp_is_shared. Only rows that
     * are not migrated, local, expired, trashed or permanently deleted are returned.
     */
    @Query("select * from custom_frame where imported_userid = :userId and migrated = 0 and isLocal = 0 and is_expired = 0 and trashed = 0 and permanently_deleted = 0 and is_selection_only = :isShared order by trashed_date Desc")
    fun fetchAllCustomFrameEntities(userId: Int, isShared: Boolean): MutableList<CustomFrameEntity>

    @Query("select * from custom_frame")
    fun fetchAllFrames(): List<CustomFrameEntity>


    /**
     * Trashed but not permanently deleted frames, oldest first. Any frame referenced by a live
     * selection collection row is skipped.
     */
    @Query("select * from custom_frame where imported_userid = :userId and trashed = 1 and permanently_deleted = 0 and is_selection_only = :isShared and temp_id NOT IN (select reference_id from Selection_collection where is_deleted = 0) order by trashed_date asc")
    fun fetchAllCustomFrameEntitiesForTrash(userId: Int, isShared: Boolean): MutableList<CustomFrameEntity>

    /**
     * Rows that are migrated or local are never removed by this call, even when their temp_id
     * matches.
     */
    @Query("delete from custom_frame where migrated = 0 and isLocal = 0 and temp_id = :templateId")
    fun deleteTemplateFromDB(templateId: String)

    @Query("select count(*) from custom_frame where imported_userid = :userId and migrated = 0 and trashed = 0 and permanently_deleted = 0")
    fun getTotalFrameEntities(userId: Int): Int

    /**
     * Room turns the integer count into a Boolean as count != 0, so two matching rows give true.
     */
    @Query("select count(*) from custom_frame where temp_name = :templateName and temp_is_shared = :isShared and trashed = :isTrashed")
    fun checkTemplateAlreadyExist(templateName: String?, isShared: Boolean, isTrashed: Boolean): Boolean

    /**
     * Sums three subqueries: all trashed non-selection frames, live product_frame collections this
     * user modified but does not own, and the trashed frames not referenced by a live collection.
     * Example: 3 trashed frames with 1 referenced, plus 2 such collections, gives 3 + 2 + 2 = 7.
     */
    @Query("select (select count(*) from custom_frame where imported_userid = :userId and is_selection_only = 0 and is_expired = 0 and trashed = 1 and permanently_deleted = 0) + (select count(ref_collection_id) from selection_collection where modified_by_user_id = :userId and owner_id != :userId and is_deleted = 0 and category = 'product_frame') + (select count(temp_id) from custom_frame where imported_userid = :userId and is_selection_only = 0 and is_expired = 0 and trashed = 1 and permanently_deleted = 0 and temp_id NOT IN (select reference_id from Selection_collection where is_deleted = 0))")
    fun getTotalTrashedTemplateCount(userId: Int): Int

    @Query("SELECT EXISTS (SELECT 1 FROM custom_frame WHERE temp_id = :templateId AND trashed = 1)")
    fun checkTemplateExistInTrash(templateId: String?): Boolean

    /**
     * The default Date() is taken at call time, and it is also written when isDeleted is false.
     * The result is the number of rows changed, so 0 means no matching temp_id.
     */
    @Query("UPDATE custom_frame SET trashed = :isDeleted, trashed_date = :deletedDate WHERE temp_id = :templateId")
    fun updateTemplateDeleteFlag(templateId: String, isDeleted: Boolean, deletedDate: Date = Date()) : Int

    @Query("DELETE FROM custom_frame WHERE id = :id")
    fun deleteNonMigratableTemplateFromDB(id: Int)

    /**
     * One value is written to both trashed and permanently_deleted.
     */
    @Query("UPDATE custom_frame SET trashed = :isDeleted, permanently_deleted = :isDeleted WHERE temp_id IN (:templateIds)")
    fun updateTemplateModelWhenDeletedPermanently(templateIds: List<String>, isDeleted: Boolean)

    @Query("UPDATE custom_frame SET template_path =:path WHERE temp_id =:templateId")
    fun updateTemplatePath(templateId: String, path : String) : Int

    @Query("UPDATE custom_frame SET trashed = :isDeleted WHERE temp_id IN(:templateIds)")
    fun updateTemplateDeleteFlagForMultipleIds(templateIds: List<String>, isDeleted: Boolean) : Int

    /**
     * Room expands the list into one bound placeholder per id.
     */
    @Query("DELETE FROM custom_frame WHERE temp_id IN(:templateIds)")
    fun deleteMultipleFramesById(templateIds: List<String>)

    @Query("select * from custom_frame where temp_id = :templateId")
    fun fetchTemplateDetails(templateId : String?): CustomFrameEntity

    /**
     * Finds migrated, non-local rows whose temp_id is either empty or NULL.
     */
    @Query("""
         SELECT * FROM custom_frame WHERE (temp_id = '' OR temp_id IS NULL) AND isLocal = '0' AND migrated = '1'
    """)
    fun getAllFramesWithEmptyTemplateIds(): List<CustomFrameEntity>

    @Query("""
         UPDATE custom_frame 
        SET temp_id = :templateId, 
            temp_name = :templateName, 
            template_path = :templatePath,
            migrated_date = :migratedDate,
            migrated = :isMigrated
        WHERE id = :id
    """)
    /**
     * Matches on the integer id, because these rows have no usable temp_id yet.
     */
    fun updateMigratedFrame(id: Int, templateId : String?, templateName: String, templatePath : String?, migratedDate : Date, isMigrated: Boolean)

    /**
     * AND binds tighter than OR, so any row with a NULL temp_id matches, whatever its isLocal and
     * migrated values.
     */
    @Query("""
        DELETE FROM custom_frame 
        WHERE isLocal = '0' AND migrated = '1' AND temp_id = '' OR temp_id IS NULL
    """)
    fun deleteTemplatesWithEmptyIdsFromDB()

    @Query("""
        UPDATE custom_frame 
        SET permanently_deleted = 1, permanently_deleted_date = :deletedDate, isChanged = 1, modified_by_userid = :userId 
        WHERE temp_id = :templateId
    """)
    /**
     * Sets isChanged = 1 along with the deletion flag and date, and leaves trashed untouched.
     */
    fun updateCustomFramePermanentlyDeletedFlag(templateId: String?, userId: String?, deletedDate: Date)

}
