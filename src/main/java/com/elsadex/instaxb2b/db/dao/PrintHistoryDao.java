/*
 * Declares the print history queries over PrintHistoryEntity rows: listing, counting and deleting
 * by an int card type, looking up dates, printer ids and entries by template id, and updating
 * print counts and upload flags by String id. Callers get entity lists, counts, dates or strings
 * back, and InstaxDataBase_Impl builds the single PrintHistoryDao_Impl that carries out each call.
 */
package com.elsadex.instaxb2b.db.dao;

import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity;

import java.util.Date;
import java.util.List;

public interface PrintHistoryDao {

    List<PrintHistoryEntity> getAllPrintHistoryDataByCardType(int cardType);

    List<PrintHistoryEntity> getAllPrintHistoryData();

    List<PrintHistoryEntity> getAllPrintHistory(int cardType);

    List<PrintHistoryEntity> getPrintHistoryWithoutDoNotKeepEntity(int cardType);

    List<PrintHistoryEntity>  getPrintHistoryDetailsOfNotUploaded();

    int getPrintHistoryCount(int cardType);

    int getActivePrintHistoryCount(int cardType);

    Date getRecentDateForNoTemplate(int cardType);

    long insert(PrintHistoryEntity printHistoryEntity);

    List<String> getPrintHistoryImageFileNames(int cardType);

    Date getRecentDateAgainstTemplate(String templateId, int cardType);

    int updatePrintHistory(int printcount, String id);

    int deleteSingleItemFromPrintHistory(String id);

    /**
     * All ids arrive as one String, unlike deletePrintHistoryDataFromIdList, which takes a List.
     */
    void updateIsPrintUploadedFlag(boolean value, String ids);

    String getPrinterId(String templateId);

    int getTotalPrintCountByDate(String printerId, Date printDate);

    int deleteAllPrintHistoryData(int cardType);

    int deletePrintHistoryDataFromIdList(List<String> ids);

    int autoDeleteAllPrintHistoryData(int cardType);

    boolean checkTemplateAlreadyExistInPrintHistory(String templateId);

    String getFirstPrintHistoryData(int cardType);

    List<PrintHistoryEntity> getAllPrintHistoryDataByTemplateId(String templateId);
}
