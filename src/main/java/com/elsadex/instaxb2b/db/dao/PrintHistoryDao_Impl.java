/*
 * Stores and queries print-history rows in one SQLite table through Room, mapping each row to a
 * PrintHistoryEntity with eleven columns. Writes go through one insert adapter and five reusable
 * prepared statements built in the constructor; each is bound, run inside a transaction and then
 * released. Three of the four "delete" operations only set isPermanentlyDeleted to 1, while the
 * age-based purge removes rows outright. Reads bind their arguments, run a query, copy cursor
 * columns into entity fields, then close the cursor and release the query in finally blocks.
 * PrintDate crosses the boundary as a string through one shared TimestampConverter in both
 * directions, and every read that builds a Date requires that string to convert to a non-null
 * value.
 */
package com.elsadex.instaxb2b.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elsadex.instaxb2b.db.convertor.TimestampConverter;
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.util.StringUtil;

/**
 * One instance owns its database handle and all compiled statements for its lifetime. A
 * SharedSQLiteStatement is handed out by acquire and must be handed back by release after each
 * use, which every write method here does in its finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintHistoryDao_Impl implements PrintHistoryDao {
  // Each method first calls assertNotSuspendingTransaction. Reads then go through query, and
  // writes run between beginTransaction and endTransaction so a thrown exception leaves the
  // transaction unmarked and rolled back.
  private final RoomDatabase __db;

  // Turns a PrintHistoryEntity into one INSERT; used only by insert, which needs the new row id
  // back.
  private final EntityInsertionAdapter<PrintHistoryEntity> __insertionAdapterOfPrintHistoryEntity;

  // A single converter instance serves the insert binding, the date argument of
  // getTotalPrintCountByDate and every PrintDate read. Because it is built here directly,
  // getRequiredConverters reports no converters to be supplied from outside.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // The five statement fields each wrap one fixed SQL text. The holder reuses the compiled
  // statement across calls, so arguments must be rebound on every use, as each calling method
  // does.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrintHistory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsPrintUploadedFlag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPrintHistoryData;

  private final SharedSQLiteStatement __preparedStmtOfAutoDeleteAllPrintHistoryData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleItemFromPrintHistory;

  public PrintHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintHistoryEntity = new EntityInsertionAdapter<PrintHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 is inserted without an
        // explicit key value. OR ABORT means a constraint conflict throws and the statement's
        // changes are undone.
        return "INSERT OR ABORT INTO `PrintHistory` (`id`,`image`,`CardType`,`PrintDate`,`PrintCount`,`TemplateId`,`PrinterId`,`isPrintUploaded`,`isPermanentlyDeleted`,`isDoNotKeep`,`totalPrintCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintHistoryEntity value) {
        // Bind positions 1 to 11 follow the column list in createQuery one-to-one. Adding,
        // removing or reordering a column requires changing both places together.
        stmt.bindLong(1, value.getId());
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        stmt.bindLong(3, value.getCardType());
        // PrintDate is stored as the converter's string form. If the converter returns null, NULL
        // is stored, and any later entity read of that row throws IllegalStateException.
        final String _tmp = __timestampConverter.dateToStringTimestamp(value.getPrintDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getPrintCount());
        if (value.getTemplateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateId());
        }
        if (value.getPrinterId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrinterId());
        }
        // SQLite has no boolean type, so the three flags are stored as 1 for true and 0 for false;
        // reads treat any non-zero value as true.
        final int _tmp_1 = value.isPrintUploaded() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.isPermanentlyDeleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.isDoNotKeep() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getTotalPrintCount());
      }
    };
    this.__preparedStmtOfUpdatePrintHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds the given amount to PrintCount on rows whose PrintDate falls on the current date,
        // as returned by SQLite's date('now'), which is a UTC date. Example: a row with PrintCount
        // 3 and an argument of 2 ends at 5. The date test also requires PrintDate to be a string
        // SQLite's strftime can parse; otherwise the row never matches.
        final String _query = "UPDATE  PrintHistory SET PrintCount =PrintCount+? WHERE strftime('%Y-%m-%d', PrintDate) = date('now') AND TemplateId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsPrintUploadedFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PrintHistory SET isPrintUploaded=? WHERE TemplateId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPrintHistoryData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row of the card type as permanently deleted instead of removing it. Queries
        // filtering on isPermanentlyDeleted = 0 then skip these rows, but rows stay on disk until
        // the age-based purge removes them.
        final String _query = "UPDATE PrintHistory SET isPermanentlyDeleted= 1 where CardType=? ";
        return _query;
      }
    };
    this.__preparedStmtOfAutoDeleteAllPrintHistoryData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // JulianDay difference is the age in fractional days. Example: with an argument of 30, a
        // row 30.5 days old is removed, while one exactly 30 days old is kept. If PrintDate cannot
        // be parsed by JulianDay, the expression is NULL and the row is never removed.
        final String _query = "DELETE FROM PrintHistory where Cast (( JulianDay('now') - JulianDay(PrintDate) )  As FlOAT)>?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingleItemFromPrintHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single argument is compared against the image column, so every row with that image
        // value is flagged, not just one.
        final String _query = "UPDATE  PrintHistory SET isPermanentlyDeleted=1 where image =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final PrintHistoryEntity entity) {
    // Wrapping the single insert in a transaction makes setTransactionSuccessful the commit point.
    // Any exception from the adapter skips it, and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id assigned to the new row. A conflict under OR ABORT throws
      // instead of returning.
      final long _result = __insertionAdapterOfPrintHistoryEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePrintHistory(final int printCount, final String templateId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction begins. A null templateId binds NULL, and
    // TemplateId = NULL matches no row, so the call then changes nothing and returns 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrintHistory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, printCount);
    _argIndex = 2;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    // The statement is released in the same finally block that ends the transaction, so it goes
    // back to its holder even when the update throws.
    __db.beginTransaction();
    try {
      // Returns how many of today's rows for the template were changed; 0 means no row for that
      // template exists with today's date.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePrintHistory.release(_stmt);
    }
  }

  @Override
  public boolean checkTemplateAlreadyExistInPrintHistory(final String templateId) {
    // Uses the same current-date and TemplateId test as updatePrintHistory, so a true result means
    // that update would find at least one row to change.
    final String _sql = "SELECT  * FROM PrintHistory  WHERE strftime('%Y-%m-%d', PrintDate) = date('now') AND TemplateId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      boolean _result;
      // Reads the first column of the first matching row as an int and returns true only if it is
      // non-zero. No matching row gives false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateIsPrintUploadedFlag(final boolean isUploaded, final String templateId) {
    // Sets the flag on every row with that TemplateId, regardless of date or card type. A null
    // templateId matches nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsPrintUploadedFlag.acquire();
    int _argIndex = 1;
    final int _tmp = isUploaded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsPrintUploadedFlag.release(_stmt);
    }
  }

  @Override
  public int deleteAllPrintHistoryData(final int cardType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPrintHistoryData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cardType);
    __db.beginTransaction();
    try {
      // Returns how many rows of the card type were newly flagged or re-flagged; rows already
      // flagged are counted again.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPrintHistoryData.release(_stmt);
    }
  }

  @Override
  public int autoDeleteAllPrintHistoryData(final int deletionDays) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAutoDeleteAllPrintHistoryData.acquire();
    int _argIndex = 1;
    // The day threshold is bound as an integer but compared against a fractional age, so it acts
    // as a strict lower bound in whole days.
    _stmt.bindLong(_argIndex, deletionDays);
    __db.beginTransaction();
    try {
      // Returns the number of rows actually removed. Call getPrintHistoryImageFileNames with the
      // same value first if the image names of those rows are still needed, since afterwards the
      // rows are gone.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfAutoDeleteAllPrintHistoryData.release(_stmt);
    }
  }

  @Override
  public int deleteSingleItemFromPrintHistory(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleItemFromPrintHistory.acquire();
    int _argIndex = 1;
    // The argument is matched against the image column; a null value binds NULL and flags nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingleItemFromPrintHistory.release(_stmt);
    }
  }

  @Override
  public int deletePrintHistoryDataFromIdList(final List<String> id) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    // Builds the IN list with one placeholder per list element. Example: three entries give "in
    // (?,?,?)". An empty list yields "in ()", which SQLite accepts and which matches nothing, so 0
    // is returned. A null list throws at size().
    _stringBuilder.append("UPDATE PrintHistory SET isPermanentlyDeleted= 1  where  image in (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh on each call because its placeholder count varies with the
    // list. Very long lists can exceed SQLite's host-parameter limit and fail here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding position advances once per element in list order, matching the placeholders appended
    // above. Null entries bind NULL and match no row.
    for (String _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PrintHistoryEntity> getAllPrintHistoryDataByCardType(final int cardType) {
    // Returns rows of the card type that have no template, newest first, including rows already
    // flagged as permanently deleted.
    final String _sql = "SELECT * FROM PrintHistory where cardType =? and TemplateId IS NULL order by PrintDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once per cursor rather than per row. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CardType");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintDate");
      final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintCount");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateId");
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "PrinterId");
      final int _cursorIndexOfIsPrintUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintUploaded");
      final int _cursorIndexOfIsPermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermanentlyDeleted");
      final int _cursorIndexOfIsDoNotKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "isDoNotKeep");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      // getCount sizes the list up front; an empty result returns an empty list, never null.
      final List<PrintHistoryEntity> _result = new ArrayList<PrintHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintHistoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpPrintDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrintDate);
        }
        // A NULL PrintDate, or a string the converter maps to null, throws IllegalStateException.
        // That abandons the whole list, not just the one row.
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpPrintDate = _tmp_1;
        }
        final int _tmpPrintCount;
        _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpPrinterId;
        if (_cursor.isNull(_cursorIndexOfPrinterId)) {
          _tmpPrinterId = null;
        } else {
          _tmpPrinterId = _cursor.getString(_cursorIndexOfPrinterId);
        }
        final boolean _tmpIsPrintUploaded;
        final int _tmp_2;
        // Any non-zero stored value reads as true, matching the 1 or 0 written by the insert
        // binding.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrintUploaded);
        _tmpIsPrintUploaded = _tmp_2 != 0;
        final boolean _tmpIsPermanentlyDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermanentlyDeleted);
        _tmpIsPermanentlyDeleted = _tmp_3 != 0;
        final boolean _tmpIsDoNotKeep;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDoNotKeep);
        _tmpIsDoNotKeep = _tmp_4 != 0;
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        // Constructor arguments follow the table's column order. Changing the entity's constructor
        // requires changing every row-mapping block in this class to match.
        _item = new PrintHistoryEntity(_tmpId,_tmpImage,_tmpCardType,_tmpPrintDate,_tmpPrintCount,_tmpTemplateId,_tmpPrinterId,_tmpIsPrintUploaded,_tmpIsPermanentlyDeleted,_tmpIsDoNotKeep,_tmpTotalPrintCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrintHistoryEntity> getAllPrintHistory(final int cardType) {
    // GROUP BY image collapses rows sharing an image value into one result row, with all NULL
    // images forming one group. Columns other than image are then taken from one row of each
    // group, and SQLite does not define which row that is.
    final String _sql = "SELECT * FROM PrintHistory WHERE cardType = ? and isPermanentlyDeleted= 0 GROUP BY image ORDER BY PrintDate DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CardType");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintDate");
      final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintCount");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateId");
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "PrinterId");
      final int _cursorIndexOfIsPrintUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintUploaded");
      final int _cursorIndexOfIsPermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermanentlyDeleted");
      final int _cursorIndexOfIsDoNotKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "isDoNotKeep");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final List<PrintHistoryEntity> _result = new ArrayList<PrintHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintHistoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpPrintDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrintDate);
        }
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpPrintDate = _tmp_1;
        }
        final int _tmpPrintCount;
        _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpPrinterId;
        if (_cursor.isNull(_cursorIndexOfPrinterId)) {
          _tmpPrinterId = null;
        } else {
          _tmpPrinterId = _cursor.getString(_cursorIndexOfPrinterId);
        }
        final boolean _tmpIsPrintUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrintUploaded);
        _tmpIsPrintUploaded = _tmp_2 != 0;
        final boolean _tmpIsPermanentlyDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermanentlyDeleted);
        _tmpIsPermanentlyDeleted = _tmp_3 != 0;
        final boolean _tmpIsDoNotKeep;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDoNotKeep);
        _tmpIsDoNotKeep = _tmp_4 != 0;
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        _item = new PrintHistoryEntity(_tmpId,_tmpImage,_tmpCardType,_tmpPrintDate,_tmpPrintCount,_tmpTemplateId,_tmpPrinterId,_tmpIsPrintUploaded,_tmpIsPermanentlyDeleted,_tmpIsDoNotKeep,_tmpTotalPrintCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrintHistoryEntity> getPrintHistoryWithoutDoNotKeepEntity(final int cardType) {
    // Unlike getAllPrintHistory, this applies no grouping, so repeated images each appear. It also
    // drops rows whose isDoNotKeep flag is set, as well as flagged rows.
    final String _sql = "SELECT * FROM PrintHistory WHERE cardType = ? and isPermanentlyDeleted= 0 and isDoNotKeep= 0 ORDER BY PrintDate DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CardType");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintDate");
      final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintCount");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateId");
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "PrinterId");
      final int _cursorIndexOfIsPrintUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintUploaded");
      final int _cursorIndexOfIsPermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermanentlyDeleted");
      final int _cursorIndexOfIsDoNotKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "isDoNotKeep");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final List<PrintHistoryEntity> _result = new ArrayList<PrintHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintHistoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpPrintDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrintDate);
        }
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpPrintDate = _tmp_1;
        }
        final int _tmpPrintCount;
        _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpPrinterId;
        if (_cursor.isNull(_cursorIndexOfPrinterId)) {
          _tmpPrinterId = null;
        } else {
          _tmpPrinterId = _cursor.getString(_cursorIndexOfPrinterId);
        }
        final boolean _tmpIsPrintUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrintUploaded);
        _tmpIsPrintUploaded = _tmp_2 != 0;
        final boolean _tmpIsPermanentlyDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermanentlyDeleted);
        _tmpIsPermanentlyDeleted = _tmp_3 != 0;
        final boolean _tmpIsDoNotKeep;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDoNotKeep);
        _tmpIsDoNotKeep = _tmp_4 != 0;
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        _item = new PrintHistoryEntity(_tmpId,_tmpImage,_tmpCardType,_tmpPrintDate,_tmpPrintCount,_tmpTemplateId,_tmpPrinterId,_tmpIsPrintUploaded,_tmpIsPermanentlyDeleted,_tmpIsDoNotKeep,_tmpTotalPrintCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getActivePrintHistoryCount(final int cardType) {
    // COUNT always yields exactly one row, so the zero fallback below is only reached if the
    // cursor is unexpectedly empty.
    final String _sql = "SELECT COUNT(*) FROM PrintHistory where CardType=? AND isPermanentlyDeleted= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPrintHistoryCount(final int cardType) {
    // Counts every row of the card type, including those flagged as permanently deleted. The
    // difference from getActivePrintHistoryCount is therefore the number of flagged rows.
    final String _sql = "SELECT COUNT(*) FROM PrintHistory where CardType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalPrintCountByDate(final String templateId, final Date date) {
    // PrintDate is compared by exact string equality with the converter's output, not by calendar
    // day. A Date differing by any unit the string keeps will not match.
    final String _sql = "SELECT PrintCount FROM PrintHistory where PrintDate=? and TemplateId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __timestampConverter.dateToStringTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // Only the first matching row's PrintCount is returned, not a sum; with several matches the
      // chosen row is unspecified. No match, or a null date or template, gives 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPrintHistoryImageFileNames(final int deletionDays) {
    // Uses the same age test as autoDeleteAllPrintHistoryData, so with an equal argument it lists
    // exactly the image values that call would remove, flagged rows included.
    final String _sql = "SELECT image FROM PrintHistory where Cast (( JulianDay('now') - JulianDay(PrintDate) )  As FLOAT)>?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deletionDays);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // NULL image values are kept as null entries, so the list length equals the number of
        // matching rows.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getFirstPrintHistoryData(final int cardType) {
    // The subquery picks the id of the oldest unflagged row for the card type, with ties on
    // PrintDate resolved arbitrarily. The outer query returns that row's image. The result is null
    // when no such row exists or its image is NULL.
    final String _sql = "SELECT image FROM PrintHistory Where id IN(SELECT id FROM PrintHistory WHERE cardType=? AND isPermanentlyDeleted=0 ORDER BY PrintDate ASC LIMIT 1 )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getPrinterId(final String fileName) {
    // With several rows sharing the image, only the first row's PrinterId is returned. Null comes
    // back both for no match and for a stored NULL, and the two cases cannot be told apart.
    final String _sql = "SELECT PrinterId FROM PrintHistory WHERE image=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date getRecentDateForNoTemplate(final int cardType) {
    // SQLite sorts NULL before any value, so DESC puts NULL PrintDate rows last. With no
    // template-less row for the card type, null is returned. A non-null but unconvertible date
    // throws IllegalStateException.
    final String _sql = "SELECT PrintDate From PrintHistory Where cardType =? and TemplateId IS NULL Order By PrintDate Desc Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final Date _result;
      if (_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _result = _tmp_1;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date getRecentDateAgainstTemplate(final String templateId, final int cardType) {
    final String _sql = "SELECT PrintDate From PrintHistory Where cardType =? and TemplateId=? Order By PrintDate Desc Limit 1";
    // A null templateId binds NULL, and TemplateId = NULL never matches, so the method then
    // returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    _argIndex = 2;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final Date _result;
      if (_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _result = _tmp_1;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrintHistoryEntity> getPrintHistoryDetailsOfNotUploaded() {
    // Returns rows with a template whose uploaded flag is 0, in no defined order and across all
    // card types. updateIsPrintUploadedFlag clears them per template.
    final String _sql = "SELECT * FROM PrintHistory WHERE isPrintUploaded=0 AND TemplateId IS NOT NULL ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CardType");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintDate");
      final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintCount");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateId");
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "PrinterId");
      final int _cursorIndexOfIsPrintUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintUploaded");
      final int _cursorIndexOfIsPermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermanentlyDeleted");
      final int _cursorIndexOfIsDoNotKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "isDoNotKeep");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final List<PrintHistoryEntity> _result = new ArrayList<PrintHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintHistoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpPrintDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrintDate);
        }
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpPrintDate = _tmp_1;
        }
        final int _tmpPrintCount;
        _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpPrinterId;
        if (_cursor.isNull(_cursorIndexOfPrinterId)) {
          _tmpPrinterId = null;
        } else {
          _tmpPrinterId = _cursor.getString(_cursorIndexOfPrinterId);
        }
        final boolean _tmpIsPrintUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrintUploaded);
        _tmpIsPrintUploaded = _tmp_2 != 0;
        final boolean _tmpIsPermanentlyDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermanentlyDeleted);
        _tmpIsPermanentlyDeleted = _tmp_3 != 0;
        final boolean _tmpIsDoNotKeep;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDoNotKeep);
        _tmpIsDoNotKeep = _tmp_4 != 0;
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        _item = new PrintHistoryEntity(_tmpId,_tmpImage,_tmpCardType,_tmpPrintDate,_tmpPrintCount,_tmpTemplateId,_tmpPrinterId,_tmpIsPrintUploaded,_tmpIsPermanentlyDeleted,_tmpIsDoNotKeep,_tmpTotalPrintCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrintHistoryEntity> getAllPrintHistoryData() {
    // Lists every row that has a printer id across all card types, newest first, with no filter on
    // the deletion or keep flags.
    final String _sql = "SELECT * FROM PrintHistory WHERE PrinterId IS NOT NULL order by PrintDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CardType");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintDate");
      final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintCount");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateId");
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "PrinterId");
      final int _cursorIndexOfIsPrintUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintUploaded");
      final int _cursorIndexOfIsPermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermanentlyDeleted");
      final int _cursorIndexOfIsDoNotKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "isDoNotKeep");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final List<PrintHistoryEntity> _result = new ArrayList<PrintHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintHistoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpPrintDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrintDate);
        }
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpPrintDate = _tmp_1;
        }
        final int _tmpPrintCount;
        _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpPrinterId;
        if (_cursor.isNull(_cursorIndexOfPrinterId)) {
          _tmpPrinterId = null;
        } else {
          _tmpPrinterId = _cursor.getString(_cursorIndexOfPrinterId);
        }
        final boolean _tmpIsPrintUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrintUploaded);
        _tmpIsPrintUploaded = _tmp_2 != 0;
        final boolean _tmpIsPermanentlyDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermanentlyDeleted);
        _tmpIsPermanentlyDeleted = _tmp_3 != 0;
        final boolean _tmpIsDoNotKeep;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDoNotKeep);
        _tmpIsDoNotKeep = _tmp_4 != 0;
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        _item = new PrintHistoryEntity(_tmpId,_tmpImage,_tmpCardType,_tmpPrintDate,_tmpPrintCount,_tmpTemplateId,_tmpPrinterId,_tmpIsPrintUploaded,_tmpIsPermanentlyDeleted,_tmpIsDoNotKeep,_tmpTotalPrintCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrintHistoryEntity> getAllPrintHistoryDataByTemplateId(final String templateId) {
    // Includes rows flagged as permanently deleted. A null templateId matches nothing and returns
    // an empty list.
    final String _sql = "SELECT * FROM PrintHistory where TemplateId =? order by PrintDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CardType");
      final int _cursorIndexOfPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintDate");
      final int _cursorIndexOfPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "PrintCount");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateId");
      final int _cursorIndexOfPrinterId = CursorUtil.getColumnIndexOrThrow(_cursor, "PrinterId");
      final int _cursorIndexOfIsPrintUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrintUploaded");
      final int _cursorIndexOfIsPermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPermanentlyDeleted");
      final int _cursorIndexOfIsDoNotKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "isDoNotKeep");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final List<PrintHistoryEntity> _result = new ArrayList<PrintHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintHistoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpPrintDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrintDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrintDate);
        }
        final Date _tmp_1 = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpPrintDate = _tmp_1;
        }
        final int _tmpPrintCount;
        _tmpPrintCount = _cursor.getInt(_cursorIndexOfPrintCount);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final String _tmpPrinterId;
        if (_cursor.isNull(_cursorIndexOfPrinterId)) {
          _tmpPrinterId = null;
        } else {
          _tmpPrinterId = _cursor.getString(_cursorIndexOfPrinterId);
        }
        final boolean _tmpIsPrintUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrintUploaded);
        _tmpIsPrintUploaded = _tmp_2 != 0;
        final boolean _tmpIsPermanentlyDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPermanentlyDeleted);
        _tmpIsPermanentlyDeleted = _tmp_3 != 0;
        final boolean _tmpIsDoNotKeep;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDoNotKeep);
        _tmpIsDoNotKeep = _tmp_4 != 0;
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        _item = new PrintHistoryEntity(_tmpId,_tmpImage,_tmpCardType,_tmpPrintDate,_tmpPrintCount,_tmpTemplateId,_tmpPrinterId,_tmpIsPrintUploaded,_tmpIsPermanentlyDeleted,_tmpIsDoNotKeep,_tmpTotalPrintCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
