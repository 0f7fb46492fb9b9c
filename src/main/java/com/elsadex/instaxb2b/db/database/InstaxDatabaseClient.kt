/*
 * A process-wide singleton that owns the Room database named "instaxB2B", upgrades its schema
 * through a chain of migrations, and passes reads and writes for custom frames and print history
 * on to the two DAOs. initWith must run before any other method, because every other method reads
 * the lateinit database field and would throw UninitializedPropertyAccessException without it.
 * Most methods hand their arguments to a DAO call and return its result unchanged. The summary
 * methods load print-history rows, keep those with printCount above zero, group them by the string
 * DateUtil.getFormattedDate returns, and add up the counts for each group in memory.
 * geTemplateListByDate turns one day's prints into a list of distinct frames, and uses placeholder
 * frames for prints that have no template id.
 */
package com.elsadex.instaxb2b.db.database

import android.content.Context

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase

import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.ui.print_summary.model.SummaryViewByDateModel
import com.elsadex.instaxb2b.util.DateUtil

import java.util.ArrayList
import java.util.Date

/**
 * The private constructor leaves HOLDER.INSTANCE, reached through shared, as the only instance
 * that can be created.
 */
class InstaxDatabaseClient private constructor() {

    /**
     * Assigned only in initWith; calling initWith again replaces it with a newly built database
     * object, and any call made before the first initWith throws.
     */
    private lateinit var instaxDataBase: InstaxDataBase

    @Suppress("EmptyDefaultConstructor")
    object HOLDER {
        val INSTANCE = InstaxDatabaseClient()
    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls all receive the
         * same HOLDER.INSTANCE.
         */
        val shared: InstaxDatabaseClient by lazy {
            HOLDER.INSTANCE
        }
    }

    /*
        Below is the list of functions used for Creation/Initialization and Migrations to be performed on the database.
     */ //region Database Creation, Initialization and Migration support.
    fun initWith(context: Context) {
        // allowMainThreadQueries turns off Room's main-thread check, so every method here may run
        // on the UI thread. Each migration moves the schema up by exactly one version. Room
        // applies them in sequence, so a database still at version 1 runs all nine steps up to
        // version 10.
        instaxDataBase = Room.databaseBuilder(
            context,
            InstaxDataBase::class.java, "instaxB2B"
        )
            .allowMainThreadQueries()
            .addMigrations(
                object : androidx.room.migration.Migration(1, 2) {
                    // SQLite only accepts ADD COLUMN with NOT NULL when a DEFAULT is supplied, so
                    // every NOT NULL column here has one, and existing frame rows receive that
                    // default. isOwner defaults to 1, so frames created before this step are
                    // marked as owned.
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN templateName TEXT DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN isDateEnabled INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN isQREnabled INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN qrPosition INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN datePosition INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN isShared INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN isExpired INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN qrImage TEXT DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN redirectUrl TEXT DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN dateFormat INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN isFrameDeleted INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN expiryDate TEXT  DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN qrCreatedAt TEXT  DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN templateId TEXT  DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN isOwner INTEGER NOT NULL DEFAULT 1")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN isFramePermanentlyDeleted INTEGER  NOT NULL DEFAULT 0")
                    }
                },
                object : androidx.room.migration.Migration(2, 3) {
                    // This step changes both tables; the PrintHistory columns come first and the
                    // CustomFrame counters and paths after them.
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("ALTER TABLE `PrintHistory` ADD COLUMN TemplateId TEXT DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `PrintHistory` ADD COLUMN PrinterId TEXT DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `PrintHistory` ADD COLUMN isPrintUploaded INTEGER NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN totalPrintCount INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN totalSharedCount  INTEGER  NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN deletedDate  TEXT  DEFAULT  NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN frameImageWithQrDate  TEXT  DEFAULT  NULL")
                    }
                },
                object : androidx.room.migration.Migration(3, 4) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("ALTER TABLE `PrintHistory` ADD COLUMN isPermanentlyDeleted INTEGER NOT NULL DEFAULT 0")
                    }
                },
                object : androidx.room.migration.Migration(4, 5) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("ALTER TABLE `PrintHistory` ADD COLUMN isDoNotKeep INTEGER NOT NULL DEFAULT 0")
                    }
                },
                object : androidx.room.migration.Migration(5, 6) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN shortendTemplateId TEXT DEFAULT NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN qrVersion TEXT DEFAULT NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN qrCoordinate TEXT DEFAULT NULL")
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN dateCoordinate TEXT DEFAULT NULL")
                    }
                },
                object : androidx.room.migration.Migration(6, 7) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // This column is nullable, so rows that already exist get NULL here.
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN redirectAccessCount INTEGER DEFAULT NULL")
                    }
                },
                object : androidx.room.migration.Migration(7, 8) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // Unlike the nullable column added in the previous step, this one is NOT
                        // NULL, so rows that already exist receive -1.
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN redirectAccessCountValue INTEGER NOT NULL DEFAULT -1")
                    }
                },
                object : androidx.room.migration.Migration(8, 9) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("ALTER TABLE `PrintHistory` ADD COLUMN totalPrintCount INTEGER NOT NULL DEFAULT 0")
                    }
                },
                object : androidx.room.migration.Migration(9, 10) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("ALTER TABLE `CustomFrame` ADD COLUMN autoCorrectionComponents TEXT DEFAULT NULL")
                    }
                }
            ).build()
    }

    fun clearAllTables() {
        // Room's clearAllTables deletes the rows of every entity table but keeps the schema and
        // the database version.
        instaxDataBase.clearAllTables()
    }

    // endregion

    /*

       *************************** START ************************************
       region Custom Frame Entity related functions

       ==========================================================================================================
    */

    fun insertToCustomFrame(customFrameEntity: CustomFrameEntity) =
        instaxDataBase.customFrameDao().insert(customFrameEntity)

    fun deleteCustomFrame(customFrame: CustomFrameEntity) {
        instaxDataBase.customFrameDao().deleteCustomFrame(customFrame)
    }

    /**
     * The DAO result is copied into a new ArrayList, so callers can change the returned list
     * without affecting the DAO's list.
     */
    fun getAllFramesFromDB(): ArrayList<CustomFrameEntity> {
        return ArrayList(instaxDataBase.customFrameDao().fetchAllFrames())
    }

    fun getAllFramesWithEmptyTemplateIds(): ArrayList<CustomFrameEntity> {
        return ArrayList(
            instaxDataBase.customFrameDao()
                .getAllFramesWithEmptyTemplateIds()
        )
    }

    fun getCustomFrames(byMaxId: Int, isOwner: Boolean): MutableList<CustomFrameEntity> {
        return instaxDataBase.customFrameDao().fetchAllCustomFrameEntities(byMaxId, isOwner)
    }

    /**
     * A null argument does nothing. Null templateId, templateName, redirectUrl and qrImage values
     * are sent to the DAO as empty strings, while the coordinate and autoCorrectionComponents
     * fields are passed exactly as they are.
     */
    fun updateCustomFrame(customFrameEntity: CustomFrameEntity?) {
        customFrameEntity?.let {
            instaxDataBase.customFrameDao().updateCustomFrame(
                customFrameEntity.templateId ?: "",
                customFrameEntity.frameImage,
                customFrameEntity.templateName ?: "",
                customFrameEntity.isQREnabled,
                customFrameEntity.isDateEnabled,
                customFrameEntity.qrPosition,
                customFrameEntity.datePosition,
                customFrameEntity.dateFormat,
                customFrameEntity.redirectUrl ?: "",
                customFrameEntity.cardType,
                customFrameEntity.qrImage ?: "",
                customFrameEntity.qrCoordinate,
                customFrameEntity.dateCoordinate,
                customFrameEntity.autoCorrectionComponents
            )
        }
    }

    /**
     * Builds the frames used on the selected day, in the order they first appear. Each distinct
     * non-empty templateId becomes one row loaded from the DAO, and prints without a template add
     * one placeholder for each card type. Example: on that day there are two prints of template
     * "A", one of "B" and two untemplated SQUARE prints, giving [A, B, SQUARE placeholder].
     */
    fun geTemplateListByDate(selectedDate: String): ArrayList<CustomFrameEntity> {
        val customFrameEntityArrayList = ArrayList<CustomFrameEntity>()
        val printHistoryEntity = ArrayList<PrintHistoryEntity>()
        // A null history list skips the whole loop, so the result is an empty list. Rows with
        // printCount of zero or less are left out before the date is compared.
        getAllPrintHistoryData()?.filter { it.printCount > 0 }
            ?.forEach {
                if (DateUtil.getFormattedDate(it.printDate) == selectedDate) {
                    printHistoryEntity.add(it)
                }
            }
        for (printHistory in printHistoryEntity) {
            if (!printHistory.templateId.isNullOrEmpty()) {
                // The isNullOrEmpty check above has already ruled out null, which is why the !!
                // here does not throw.
                if (!isTemplateAlreadyAdded(customFrameEntityArrayList, printHistory.templateId!!)) {
                    val customFrameEntity =
                        InstaxDatabaseClient.shared.getTemplateDetails(printHistory.templateId)
                    customFrameEntityArrayList.add(customFrameEntity)
                }
            } else {
                if (!isEmptyTemplateAlreadyAdded(
                        customFrameEntityArrayList,
                        printHistory.cardType
                    )
                ) {
                    // Card type values that match none of MINI, SQUARE or WIDE fall back to a MINI
                    // placeholder.
                    val customFrameModel: CustomFrameEntity = when (printHistory.cardType) {
                        CardType.MINI.rawValue -> {
                            createCustomFrameModel(CardType.MINI)
                        }
                        CardType.SQUARE.rawValue -> {
                            createCustomFrameModel(CardType.SQUARE)
                        }
                        CardType.WIDE.rawValue -> {
                            createCustomFrameModel(CardType.WIDE)
                        }
                        else -> {
                            createCustomFrameModel(CardType.MINI)
                        }
                    }
                    customFrameEntityArrayList.add(customFrameModel)
                }
            }
        }
        return customFrameEntityArrayList
    }

    fun getTemplateDetails(templateId: String?): CustomFrameEntity {
        return instaxDataBase.customFrameDao().fetchTemplateDetails(templateId)
    }

    /**
     * Same arguments as getCustomFrames, but sent to the DAO query used for trashed frames.
     */
    fun getCustomFramesForTrash(
        byMaxId: Int,
        isOwner: Boolean
    ): MutableList<CustomFrameEntity> {
        return instaxDataBase.customFrameDao()
            .fetchAllCustomFrameEntitiesForTrash(byMaxId, isOwner)
    }

    fun getRecentDateAgainstTemplate(templateId: String, byMaxDate: Int): Date {
        return instaxDataBase.printHistoryDao().getRecentDateAgainstTemplate(templateId, byMaxDate)
    }

    fun updateIsSharedStatusInDB(templateId: String, isShared: Boolean, redirectUrl: String) {
        instaxDataBase.customFrameDao()
            .updateIsSharedStatusInDB(templateId, isShared, redirectUrl)
    }

    /**
     * When omitted, both flags are sent to the DAO as false.
     */
    fun checkTemplateAlreadyExist(
        templateID: String?,
        isOwner: Boolean = false,
        isPermanentlyDeleted: Boolean = false,
    ): Boolean {
        return instaxDataBase.customFrameDao()
            .checkTemplateAlreadyExist(templateID, isOwner, isPermanentlyDeleted)
    }

    fun checkTemplateExistInTrash(templateID: String?): Boolean {
        return instaxDataBase.customFrameDao()
            .checkTemplateExistInTrash(templateID)
    }

    /**
     * isDelete defaults to false when left out.
     */
    fun updateIsExpiredFlagInDB(templateId: String, isDelete: Boolean = false) {
        instaxDataBase.customFrameDao().updateIsExpiredFlagInDB(templateId, isDelete)
    }

    fun updatePrintCountForTemplate(templateId: String, printCount: Int) {
        instaxDataBase.customFrameDao().updatePrintCountForTemplate(templateId, printCount)
    }

    /**
     * Returns the Int that the DAO update reports.
     */
    fun updateTemplatePath(templateId: String, framePath: String): Int {
        return instaxDataBase.customFrameDao().updateTemplatePath(templateId, framePath)
    }

    fun deleteTemplateFromDB(templateId: String) {
        instaxDataBase.customFrameDao().deleteTemplateFromDB(templateId)
    }

    fun updateTemplateDeleteFlagAndDate(templateId: String, templateDeleteFlag: Boolean): Int {
        return instaxDataBase.customFrameDao()
            .updateTemplateDeleteFlag(templateId, templateDeleteFlag)
    }

    /**
     * The whole id list goes to the DAO in a single call, and the Int it returns is passed back.
     */
    fun updateTemplateDeleteFlagForMultipleIds(templateIds: List<String>, templateDeleteFlag: Boolean): Int {
        return instaxDataBase.customFrameDao()
            .updateTemplateDeleteFlagForMultipleIds(templateIds, templateDeleteFlag)
    }

    fun deleteMultipleFramesById(templateIds: List<String>) {
        instaxDataBase.customFrameDao().deleteMultipleFramesById(templateIds)
    }

    fun getTotalFrames(byMaxId: Int): Int {
        return instaxDataBase.customFrameDao().getTotalFrameEntities(byMaxId)
    }

    /**
     * The flag is an Int and is handed to the DAO unchanged.
     */
    fun getTotalTrashedTemplateCount(isFrameDeletedFlag: Int): Int {
        return instaxDataBase.customFrameDao()
            .getTotalTrashedTemplateCount(isFrameDeletedFlag)
    }

    /*
       *************************** END ************************************
       region Custom Frame Entity related functions
       ==========================================================================================================
    */


    /*

        *************************** START ************************************
        region Print History Entity related functions

        ==========================================================================================================
     */


    fun insertToPrintHistory(printHistoryEntity: PrintHistoryEntity) =
        instaxDataBase.printHistoryDao().insert(printHistoryEntity)

    fun getPrinterId(imagePath: String): String {
        return instaxDataBase.printHistoryDao().getPrinterId(imagePath)
    }

    /**
     * Produces one summary per distinct formatted print date, in the order the dates first appear.
     * Each summary holds the sum of printCount for that date and whether any templated print on
     * that date uses a shared template. Example: rows (d1, 2, shared A), (d2, 1, no template),
     * (d1, 3, unshared B) give [(d1, 5, shared=true), (d2, 1, shared=false)].
     */
    fun getDateWisePrintCount(): ArrayList<SummaryViewByDateModel> {
        val allDateModel = arrayListOf<SummaryViewByDateModel>()

        val printHistoryEntity = getAllPrintHistoryData()
        // A null history makes filteredList null; uniqueDate then stays empty and the summing loop
        // never runs.
        val filteredList = printHistoryEntity?.filter { it.printCount > 0 }

        val uniqueDate = arrayListOf<String>()
        val customFrameDao = instaxDataBase.customFrameDao()

        // List to track dates with at least one shared template
        val datesWithSharedTemplate = arrayListOf<String>()

        // First pass: it records each new date and runs one DAO shared-status query for every
        // print that has a template id, so a date is flagged when any of its prints uses a shared
        // template.
        filteredList?.forEach {
            val date = DateUtil.getFormattedDate(it.printDate)
            if (uniqueDate.contains(date).not()) {
                uniqueDate.add(date)
            }

            // Check if the template for this print entity is shared
            val templateId = it.templateId
            if (!templateId.isNullOrEmpty()) { // Check if template ID is not null or empty
                val isShared = customFrameDao.getTemplateIsSharedStatus(templateId)
                if (isShared && !datesWithSharedTemplate.contains(date)) {
                    datesWithSharedTemplate.add(date)
                }
            }
        }

        // Second pass: every row is checked again for every unique date, so the work grows as
        // dates times rows.
        for (i in uniqueDate.indices) {
            var totalPrintCount = 0
            // The !! cannot fail here, since uniqueDate is non-empty only when filteredList was
            // non-null.
            for (j in filteredList!!.indices) {
                val date = DateUtil.getFormattedDate(filteredList[j].printDate)
                if (uniqueDate[i] == date) {
                    totalPrintCount += filteredList[j].printCount
                }
            }

            val dateModel = SummaryViewByDateModel(uniqueDate[i], totalPrintCount)
            dateModel.hasSharedTemplate = datesWithSharedTemplate.contains(uniqueDate[i])
            allDateModel.add(dateModel)
        }
        return allDateModel
    }

    /**
     * Follows the same grouping and summing as getDateWisePrintCount, limited to rows for the
     * selected card type and without setting hasSharedTemplate. A null DAO result returns the
     * empty list straight away through the elvis operator.
     */
    fun getDateListByCardType(selectedCardType: CardType): ArrayList<SummaryViewByDateModel> {
        val allDateModel = arrayListOf<SummaryViewByDateModel>()

        val list =
            instaxDataBase.printHistoryDao().getAllPrintHistoryDataByCardType(selectedCardType.rawValue)
                ?.filter { it.printCount > 0 } ?: return allDateModel

        val uniqueDate = arrayListOf<String>()
        list.forEach {
            val date = DateUtil.getFormattedDate(it.printDate)
            uniqueDate.add(date)
        }

        // distinct keeps the first occurrence of each date, so dates d1, d1, d2 with counts 2, 3,
        // 1 give [(d1, 5), (d2, 1)].
        uniqueDate.distinct().forEach {
            var totalPrintCount = 0
            for (j in list.indices) {
                val date = DateUtil.getFormattedDate(list[j].printDate)
                if (it == date) {
                    totalPrintCount += list[j].printCount
                }
            }
            allDateModel.add(SummaryViewByDateModel(it, totalPrintCount))
        }
        return allDateModel
    }

    /**
     * Groups by date and sums like getDateListByCardType, but over rows for the selected
     * templateId. A null DAO result returns an empty list.
     */
    fun getDateListByTemplate(selectedTemplateId: String): ArrayList<SummaryViewByDateModel> {
        val allDateModel = arrayListOf<SummaryViewByDateModel>()

        val list =
            instaxDataBase.printHistoryDao().getAllPrintHistoryDataByTemplateId(selectedTemplateId)
                ?.filter { it.printCount > 0 } ?: return allDateModel

        val uniqueDate = arrayListOf<String>()
        list.forEach {
            val date = DateUtil.getFormattedDate(it.printDate)
            uniqueDate.add(date)
        }

        uniqueDate.distinct().forEach {
            var totalPrintCount = 0
            for (j in list.indices) {
                val date = DateUtil.getFormattedDate(list[j].printDate)
                if (it == date) {
                    totalPrintCount += list[j].printCount
                }
            }
            allDateModel.add(SummaryViewByDateModel(it, totalPrintCount))
        }
        return allDateModel
    }

    fun getFirstPrintHistoryData(byMaxDate: Int): String? {
        return instaxDataBase.printHistoryDao()
            .getFirstPrintHistoryData(byMaxDate)
    }

    fun getAllPrintHistoryData(): MutableList<PrintHistoryEntity>? {
        return instaxDataBase.printHistoryDao().getAllPrintHistoryData()
    }

    fun getPrintDetailsNotUploadedToServer(): MutableList<PrintHistoryEntity> {
        return instaxDataBase.printHistoryDao().getPrintHistoryDetailsOfNotUploaded()
    }

    fun updateIsPrintUploadedFlagInDB(isPrintUploaded: Boolean, templateId: String) {
        instaxDataBase.printHistoryDao().updateIsPrintUploadedFlag(isPrintUploaded, templateId)
    }

    /**
     * Sums printCount over rows whose formatted date equals date and whose printCount passes no
     * filter. Templated rows count when their templateId equals the argument. Untemplated rows
     * count only when templateId is null and cardType matches. Passing "" therefore returns 0,
     * because templated ids are non-empty and untemplated rows require null.
     */
    fun getTotalPrintCountByDate(templateId: String?, cardType: Int, date: String?): Int {
        var totalPrintCount = 0
        val list = getAllPrintHistoryData()
        list?.forEach {
            if (!it.templateId.isNullOrEmpty()) {
                val printDate = DateUtil.getFormattedDate(it.printDate)
                if (printDate == date && it.templateId == templateId) {
                    totalPrintCount += it.printCount
                }
            } else {
                val printDate = DateUtil.getFormattedDate(it.printDate)
                if (printDate == date && templateId == null && it.cardType == cardType) {
                    totalPrintCount += it.printCount
                }
            }
        }
        return totalPrintCount
    }

    /**
     * Adds up every untemplated print of the given card type over all dates; templated prints of
     * that type are not counted.
     */
    fun getTotalPrintCountByCardType(cardType: Int): Int {
        var totalPrintCount = 0
        val list = getAllPrintHistoryData()
        list?.forEach {
            if (it.cardType == cardType && it.templateId.isNullOrEmpty()) {
                totalPrintCount += it.printCount
            }
        }
        return totalPrintCount
    }

    /**
     * Arguments, including the date, go to the DAO unchanged; templateId and the path may be null.
     */
    fun updateCustomFramePermanentlyDeletedFlag(
        templateId: String?,
        deletedFilePath: String?,
        date: Date,
    ) {
        instaxDataBase.customFrameDao()
            .updateCustomFramePermanentlyDeletedFlag(templateId, deletedFilePath, date)
    }

    /**
     * These autoDeleteDays methods pass the day count to the matching DAO query and return its
     * result unchanged.
     */
    fun getPrintHistoryImageFileNames(autoDeleteDays: Int): MutableList<String> {
        return instaxDataBase.printHistoryDao().getPrintHistoryImageFileNames(autoDeleteDays)
    }

    fun getPrintHistoryCount(autoDeleteDays: Int): Int {
        return instaxDataBase.printHistoryDao().getPrintHistoryCount(autoDeleteDays)
    }

    fun getActivePrintHistoryCount(autoDeleteDays: Int): Int {
        return instaxDataBase.printHistoryDao().getActivePrintHistoryCount(autoDeleteDays)
    }

    fun deleteAllPrintHistoryData(autoDeleteDays: Int): Int {
        return instaxDataBase.printHistoryDao().deleteAllPrintHistoryData(autoDeleteDays)
    }

    fun autoDeleteAllPrintHistoryData(autoDeleteDays: Int): Int {
        return instaxDataBase.printHistoryDao().autoDeleteAllPrintHistoryData(autoDeleteDays)
    }

    fun getPrintedImageList(autoDeleteDays: Int): MutableList<PrintHistoryEntity>? {
        return instaxDataBase.printHistoryDao().getPrintHistoryWithoutDoNotKeepEntity(autoDeleteDays)
    }

    fun deleteSingleItemFromPrintHistory(imagePath: String): Int {
        return instaxDataBase.printHistoryDao().deleteSingleItemFromPrintHistory(imagePath)
    }

    fun deleteDataFromImagePathList(imagePathList: List<String>): Int {
        return instaxDataBase.printHistoryDao().deletePrintHistoryDataFromIdList(imagePathList)
    }

    fun getRecentDateForNoTemplate(byMaxDate: Int): Date {
        return instaxDataBase.printHistoryDao().getRecentDateForNoTemplate(byMaxDate)
    }

    fun updateTemplateModelWhenDeletedPermanently(
        templateIds: MutableList<String>,
        isFramePermanentlyDeletedFlag: Boolean,
    ) {
        instaxDataBase.customFrameDao()
            .updateTemplateModelWhenDeletedPermanently(templateIds, isFramePermanentlyDeletedFlag)
    }

    /**
     * A null entity does nothing. The entity's id, templateId, frameImage, expiryDate and
     * createdAt are sent along with isMigrated, which defaults to false.
     */
    fun updateMigratedFrame(customFrameEntity: CustomFrameEntity?, isMigrated: Boolean = false) {
        customFrameEntity?.let {
            instaxDataBase.customFrameDao().updateMigratedFrame(
                customFrameEntity.id,
                customFrameEntity.templateId,
                customFrameEntity.frameImage,
                customFrameEntity.expiryDate,
                customFrameEntity.createdAt,
                isMigrated
            )
        }
    }

    /**
     * Deletes by the entity's id and not by its templateId.
     */
    fun deleteNonMigratableTemplate(customFrameEntity: CustomFrameEntity) {
        instaxDataBase.customFrameDao().deleteNonMigratableTemplateFromDB(customFrameEntity.id)
    }

    fun deleteTemplatesWithEmptyIdsFromDB() {
        instaxDataBase.customFrameDao().deleteTemplatesWithEmptyIdsFromDB()
    }

    /*
        ************************End Region Print history********************************************
     */

    private fun createCustomFrameModel(cardType: CardType): CustomFrameEntity {
        // Placeholder frame for untemplated prints: empty image paths, createdAt set to now, and
        // zero positions and format. templateId is left to the constructor default, and
        // isEmptyTemplateAlreadyAdded expects it to be null or empty.
        return CustomFrameEntity(
            frameImage = "",
            cardType = cardType.rawValue,
            createdAt = Date(),
            qrPosition = 0,
            datePosition = 0,
            dateFormat = 0,
            frameImageWithQrDate = ""
        )
    }

    /**
     * Scans the whole list without stopping at the first match and reports whether any entry has
     * the same templateId.
     */
    private fun isTemplateAlreadyAdded(
        list: ArrayList<CustomFrameEntity>,
        printHistoryTemplateId: String
    ): Boolean {
        var isTemplateIdAlreadyAdded = false
        list.forEach {
            if (it.templateId == printHistoryTemplateId) {
                isTemplateIdAlreadyAdded = true
            }
        }
        return isTemplateIdAlreadyAdded
    }

    /**
     * Only entries with a null or empty templateId and the given card type match, so a real
     * template of that card type does not stop a placeholder from being added.
     */
    private fun isEmptyTemplateAlreadyAdded(
        list: ArrayList<CustomFrameEntity>,
        cardType: Int
    ): Boolean {
        var isEmptyTemplate: Boolean = false
        list.forEach {
            if (it.cardType == cardType && it.templateId.isNullOrEmpty()) {
                isEmptyTemplate = true
            }
        }
        return isEmptyTemplate
    }

}
