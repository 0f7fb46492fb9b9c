/*
 * Stores and reads frame template rows in the CustomFrame table, turning each 31-column row into a
 * CustomFrameEntity and back. Writes go through one of three paths: an insertion or deletion
 * adapter, a pooled shared statement, or SQL built on each call for id lists. Each write runs in
 * its own transaction, and that transaction commits only when execution returns without throwing.
 * Reads bind their arguments into a pooled RoomSQLiteQuery, walk the cursor, and rebuild entities
 * through the timestamp, position and auto-correction converters. The cursor is closed before the
 * query is released. Row state lives in flags: the trash queries select isFrameDeleted=1 with
 * isFramePermanentlyDeleted=0, and rows with a NULL templateId are kept apart for the migration
 * methods.
 */
package com.elsadex.instaxb2b.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsadex.instaxb2b.autocorrection.LabModel;
import com.elsadex.instaxb2b.db.convertor.AutoCorrectionConverter;
import com.elsadex.instaxb2b.db.convertor.PositionConverter;
import com.elsadex.instaxb2b.db.convertor.TimestampConverter;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.model.PositionCoordinatesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements CustomFrameDao on top of one RoomDatabase. Every statement object is created once in
 * the constructor and reused across calls. Every method blocks the calling thread until its query
 * or update finishes.
 */
@SuppressWarnings("unchecked")
public final class CustomFrameDao_Impl implements CustomFrameDao {

  /**
   * This is the only route to the database. Reads call query on it, and writes bracket execution
   * with beginTransaction, setTransactionSuccessful and endTransaction.
   */
  private final RoomDatabase __db;

  /**
   * The insert statement is held here and reused on every insert call. Its bind method must fill
   * placeholders 1 to 31 in exactly the order the INSERT column list names them.
   */
  private final EntityInsertionAdapter<CustomFrameEntity> __insertionAdapterOfCustomFrameEntity;

  /**
   * Deletes by primary key alone. Only the entity's id is bound, so every other field of the
   * entity passed in has no effect.
   */
  private final EntityDeletionOrUpdateAdapter<CustomFrameEntity> __deletionAdapterOfCustomFrameEntity;

  /**
   * The same converter instance turns Dates into stored strings on writes and back into Dates on
   * reads. The ordering of createdAt and deletedDate therefore depends on the text it writes.
   */
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  /**
   * Serializes PositionCoordinatesModel values to text for the qrCoordinate and dateCoordinate
   * columns, and parses them back when rows are read.
   */
  private final PositionConverter __positionConverter = new PositionConverter();

  /**
   * Turns the LabModel held in autoCorrectionComponents into a string for storage and back again
   * on reads. Whatever it writes must parse back through fromStringToAutoCorrectionComponents.
   */
  private final AutoCorrectionConverter __autoCorrectionConverter = new AutoCorrectionConverter();

  /**
   * Soft-delete statement, shared by every updateTemplateDeleteFlag call. Its placeholders are the
   * flag, the deletion date and the templateId, in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplateDeleteFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplatePath;

  /**
   * Edit statement with fourteen placeholders. templateId comes last, even though it is the first
   * parameter of updateCustomFrame.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomFrame;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomFramePermanentlyDeletedFlag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateFromDB;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsSharedStatusInDB;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePrintCountForTemplate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsExpiredFlagInDB;

  /**
   * Takes no arguments, so the same compiled statement is executed unchanged on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplatesWithEmptyIdsFromDB;

  /**
   * This statement, and the one after it, pick rows by the integer id instead of templateId. Rows
   * awaiting migration have no templateId to match on.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMigratedFrame;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNonMigratableTemplateFromDB;

  /**
   * Builds every adapter and shared statement object. No SQL is compiled here; each createQuery
   * runs only when its statement is first acquired.
   */
  public CustomFrameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFrameEntity = new EntityInsertionAdapter<CustomFrameEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the database assigns a key in its place; any
        // other id is stored as given. OR ABORT makes a constraint conflict, such as a duplicate
        // id, fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `CustomFrame` (`id`,`frameImage`,`cardType`,`createdAt`,`templateName`,`isQREnabled`,`isDateEnabled`,`qrPosition`,`datePosition`,`isShared`,`isOwner`,`isExpired`,`qrImage`,`redirectUrl`,`dateFormat`,`isFrameDeleted`,`expiryDate`,`qrCreatedAt`,`templateId`,`totalPrintCount`,`totalSharedCount`,`deletedDate`,`frameImageWithQrDate`,`isFramePermanentlyDeleted`,`shortendTemplateId`,`qrVersion`,`qrCoordinate`,`dateCoordinate`,`redirectAccessCount`,`redirectAccessCountValue`,`autoCorrectionComponents`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFrameEntity value) {
        // The raw id is bound even when it is 0. The nullif in the SQL handles that case, so a new
        // entity with id 0 and one with id 42 are both bound the same way.
        stmt.bindLong(1, value.getId());
        if (value.getFrameImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrameImage());
        }
        stmt.bindLong(3, value.getCardType());
        // createdAt goes through the timestamp converter. If the converter yields null, NULL is
        // stored, and every read method below throws IllegalStateException when it reaches a row
        // whose createdAt converts back to null.
        final String _tmp = __timestampConverter.dateToStringTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateName());
        }
        // Booleans are stored as 1 for true and 0 for false. The readers treat any non-zero value
        // as true, so a column holding 2 would also read back as true.
        final int _tmp_1 = value.isQREnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.isDateEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getQrPosition());
        stmt.bindLong(9, value.getDatePosition());
        final int _tmp_3 = value.isShared() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isOwner() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5 = value.isExpired() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getQrImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQrImage());
        }
        if (value.getRedirectUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRedirectUrl());
        }
        stmt.bindLong(15, value.getDateFormat());
        final int _tmp_6 = value.isFrameDeleted() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        if (value.getExpiryDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpiryDate());
        }
        if (value.getQrCreatedAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getQrCreatedAt());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTemplateId());
        }
        // Both counters are primitive ints and are always bound. Neither column can receive NULL
        // through this adapter.
        stmt.bindLong(20, value.getTotalPrintCount());
        stmt.bindLong(21, value.getTotalSharedCount());
        if (value.getDeletedDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDeletedDate());
        }
        if (value.getFrameImageWithQrDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFrameImageWithQrDate());
        }
        final int _tmp_7 = value.isFramePermanentlyDeleted() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        if (value.getShortendTemplateId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getShortendTemplateId());
        }
        if (value.getQrVersion() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getQrVersion());
        }
        // The QR and date coordinates are stored as converter text. A null result from the
        // converter is written as SQL NULL rather than an empty string.
        final String _tmp_8 = __positionConverter.positionDataToString(value.getQrCoordinate());
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        final String _tmp_9 = __positionConverter.positionDataToString(value.getDateCoordinate());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }
        // redirectAccessCount is a nullable Integer and is unboxed only after the null check, so a
        // null count becomes SQL NULL instead of throwing. redirectAccessCountValue, bound next,
        // is a primitive and never NULL.
        if (value.getRedirectAccessCount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getRedirectAccessCount());
        }
        stmt.bindLong(30, value.getRedirectAccessCountValue());
        // The LabModel is serialized last, into placeholder 31. It must stay the final value
        // because it lines up with autoCorrectionComponents, the last column in the INSERT list.
        final String _tmp_10 = __autoCorrectionConverter.autoCorrectionDataToString(value.getAutoCorrectionComponents());
        if (_tmp_10 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_10);
        }
      }
    };
    this.__deletionAdapterOfCustomFrameEntity = new EntityDeletionOrUpdateAdapter<CustomFrameEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, the one whose primary key equals the entity's id. An id that
        // matches no row deletes nothing and does not throw.
        return "DELETE FROM `CustomFrame` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFrameEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateTemplateDeleteFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets or clears the soft-delete flag and stamps deletedDate for every row sharing the
        // templateId, not just one row.
        final String _query = "UPDATE CustomFrame SET isFrameDeleted = ?, deletedDate=? where templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemplatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only frameImageWithQrDate for the rows with this templateId. Every other column
        // is left as it is.
        final String _query = "UPDATE CustomFrame SET frameImageWithQrDate = ? where templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCustomFrame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites the editable layout columns of a template. Flags, counters, dates, ids and
        // sharing state are untouched, so an edit neither moves a template out of the trash nor
        // resets its print count.
        final String _query = "UPDATE CustomFrame SET frameImage = ?,templateName =?,isQREnabled=?, isDateEnabled=?, qrPosition=?,datePosition=?, dateFormat=?, redirectUrl=?, cardType=?, qrImage=?, qrCoordinate =?, dateCoordinate =?,autoCorrectionComponents=? where templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCustomFramePermanentlyDeletedFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears both deletion flags and deletedDate, and writes a new redirectUrl and createdAt.
        // A row in any deleted state therefore becomes active again and sorts by its new createdAt
        // in the active list.
        final String _query = "UPDATE CustomFrame SET redirectUrl=?,isFramePermanentlyDeleted=0,isFrameDeleted=0,deletedDate=null,createdAt=? WHERE templateId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemplateFromDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete of every row carrying the templateId, whatever its flags. After this the
        // template cannot be restored.
        final String _query = "DELETE FROM CustomFrame WHERE templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsSharedStatusInDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the shared flag and the redirect URL together, so the two columns cannot drift
        // apart within one call.
        final String _query = "UPDATE CustomFrame SET isShared = ? , redirectUrl=? where templateId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePrintCountForTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes an absolute print count. Any incrementing has to happen in the caller before this
        // statement runs.
        final String _query = "UPDATE CustomFrame SET totalPrintCount = ? WHERE templateId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsExpiredFlagInDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CustomFrame SET isExpired = ? WHERE templateId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemplatesWithEmptyIdsFromDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses IS NULL because templateId = NULL never evaluates true in SQL. This removes exactly
        // the rows that getAllFramesWithEmptyTemplateIds returns.
        final String _query = "DELETE FROM CustomFrame WHERE templateId IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMigratedFrame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Completes a migration by writing a templateId onto a row found by id. Once this runs,
        // the row leaves the NULL-templateId set and appears in every query that filters on
        // templateId IS NOT NULL.
        final String _query = "UPDATE CustomFrame SET templateId=?, frameImageWithQrDate=?, expiryDate=?, createdAt=?, isFrameDeleted=? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonMigratableTemplateFromDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one row by primary key. Rows with a NULL templateId cannot be reached by the
        // templateId-based deletes, so this is how they are removed individually.
        final String _query = "DELETE FROM CustomFrame WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Returns the new row's id as reported by insertAndReturnId. A conflict under OR ABORT throws
   * out of the try block, and endTransaction then rolls back, because setTransactionSuccessful was
   * never reached.
   */
  @Override
  public long insert(final CustomFrameEntity customFrameEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds all 31 fields and executes in one step, inside the transaction opened
      // just above.
      long _result = __insertionAdapterOfCustomFrameEntity.insertAndReturnId(customFrameEntity);
      // The transaction must be marked successful before the finally block runs. Otherwise
      // endTransaction rolls the insert back even though a row id is returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomFrame(final CustomFrameEntity customFrameEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns how many rows it deleted, but that count is discarded. Callers cannot
      // tell whether the id existed.
      __deletionAdapterOfCustomFrameEntity.handle(customFrameEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts the rows the trash list would show for a card type. For example, with three rows of
   * cardType 1 whose (isFrameDeleted, isFramePermanentlyDeleted) are (1,0), (1,1) and (0,0), the
   * result is 1.
   */
  @Override
  public int getTotalTrashedTemplateCount(final int cardType) {
    final String _sql = "SELECT count(*) FROM CustomFrame WHERE cardType = ? AND isFrameDeleted=1 AND templateId IS NOT NULL AND isFramePermanentlyDeleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // count(*) always yields one row, so the else branch that returns 0 is only a fallback for a
      // cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen in
      // finally so an exception while reading does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts active rows, meaning isFrameDeleted=0 with a non-null templateId. The permanent-delete
   * flag is not checked, so this matches the row set of fetchAllCustomFrameEntities(cardType,
   * false).
   */
  @Override
  public int getTotalFrameEntities(final int cardType) {
    final String _sql = "SELECT count(*) FROM CustomFrame WHERE cardType = ? and isFrameDeleted=0 and templateId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns the rows of one card type that are in the requested deleted state, newest createdAt
   * first. With isFrameDeleted true this also includes rows flagged permanently deleted, which the
   * trash query below excludes.
   */
  @Override
  public List<CustomFrameEntity> fetchAllCustomFrameEntities(final int cardType,
      final boolean isFrameDeleted) {
    // ORDER BY compares the stored createdAt text, not Date objects. The order is chronological
    // only if the converter's strings sort that way.
    final String _sql = "SELECT * FROM CustomFrame WHERE cardType = ? AND isFrameDeleted = ? AND templateId IS NOT NULL ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    _argIndex = 2;
    final int _tmp = isFrameDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow fails
      // immediately if the table lacks any expected column, rather than returning a row with a
      // field missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImage");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfIsQREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isQREnabled");
      final int _cursorIndexOfIsDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateEnabled");
      final int _cursorIndexOfQrPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "qrPosition");
      final int _cursorIndexOfDatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosition");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final int _cursorIndexOfQrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrImage");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
      final int _cursorIndexOfIsFrameDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFrameDeleted");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfQrCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCreatedAt");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final int _cursorIndexOfTotalSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSharedCount");
      final int _cursorIndexOfDeletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedDate");
      final int _cursorIndexOfFrameImageWithQrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImageWithQrDate");
      final int _cursorIndexOfIsFramePermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFramePermanentlyDeleted");
      final int _cursorIndexOfShortendTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortendTemplateId");
      final int _cursorIndexOfQrVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "qrVersion");
      final int _cursorIndexOfQrCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCoordinate");
      final int _cursorIndexOfDateCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCoordinate");
      final int _cursorIndexOfRedirectAccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCount");
      final int _cursorIndexOfRedirectAccessCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCountValue");
      final int _cursorIndexOfAutoCorrectionComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCorrectionComponents");
      // The list is sized from the cursor count, so a result of, say, 12 rows fills it without any
      // resizing.
      final List<CustomFrameEntity> _result = new ArrayList<CustomFrameEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFrameEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFrameImage;
        if (_cursor.isNull(_cursorIndexOfFrameImage)) {
          _tmpFrameImage = null;
        } else {
          _tmpFrameImage = _cursor.getString(_cursorIndexOfFrameImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The stored text is turned back into a Date. A NULL column passes null to the converter,
        // and the check below rejects a null result.
        _tmpCreatedAt = __timestampConverter.fromStringTimestamp(_tmp_1);
        // A single row whose createdAt yields null aborts the whole fetch with
        // IllegalStateException and returns no partial list. The finally block still closes the
        // cursor.
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final boolean _tmpIsQREnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsQREnabled);
        // Any non-zero integer reads as true, matching the 1 or 0 written by the insert adapter
        // and by the update statements.
        _tmpIsQREnabled = _tmp_2 != 0;
        final boolean _tmpIsDateEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDateEnabled);
        _tmpIsDateEnabled = _tmp_3 != 0;
        final int _tmpQrPosition;
        _tmpQrPosition = _cursor.getInt(_cursorIndexOfQrPosition);
        final int _tmpDatePosition;
        _tmpDatePosition = _cursor.getInt(_cursorIndexOfDatePosition);
        final boolean _tmpIsShared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_4 != 0;
        final boolean _tmpIsOwner;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_5 != 0;
        final boolean _tmpIsExpired;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpired);
        _tmpIsExpired = _tmp_6 != 0;
        final String _tmpQrImage;
        if (_cursor.isNull(_cursorIndexOfQrImage)) {
          _tmpQrImage = null;
        } else {
          _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final int _tmpDateFormat;
        _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        final boolean _tmpIsFrameDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFrameDeleted);
        _tmpIsFrameDeleted = _tmp_7 != 0;
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpQrCreatedAt;
        if (_cursor.isNull(_cursorIndexOfQrCreatedAt)) {
          _tmpQrCreatedAt = null;
        } else {
          _tmpQrCreatedAt = _cursor.getString(_cursorIndexOfQrCreatedAt);
        }
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        final int _tmpTotalSharedCount;
        _tmpTotalSharedCount = _cursor.getInt(_cursorIndexOfTotalSharedCount);
        final String _tmpDeletedDate;
        if (_cursor.isNull(_cursorIndexOfDeletedDate)) {
          _tmpDeletedDate = null;
        } else {
          _tmpDeletedDate = _cursor.getString(_cursorIndexOfDeletedDate);
        }
        final String _tmpFrameImageWithQrDate;
        if (_cursor.isNull(_cursorIndexOfFrameImageWithQrDate)) {
          _tmpFrameImageWithQrDate = null;
        } else {
          _tmpFrameImageWithQrDate = _cursor.getString(_cursorIndexOfFrameImageWithQrDate);
        }
        final boolean _tmpIsFramePermanentlyDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsFramePermanentlyDeleted);
        _tmpIsFramePermanentlyDeleted = _tmp_8 != 0;
        final String _tmpShortendTemplateId;
        if (_cursor.isNull(_cursorIndexOfShortendTemplateId)) {
          _tmpShortendTemplateId = null;
        } else {
          _tmpShortendTemplateId = _cursor.getString(_cursorIndexOfShortendTemplateId);
        }
        final String _tmpQrVersion;
        if (_cursor.isNull(_cursorIndexOfQrVersion)) {
          _tmpQrVersion = null;
        } else {
          _tmpQrVersion = _cursor.getString(_cursorIndexOfQrVersion);
        }
        final PositionCoordinatesModel _tmpQrCoordinate;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfQrCoordinate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfQrCoordinate);
        }
        // A NULL qrCoordinate column reaches the converter as null. What the entity then holds is
        // whatever fromStringToPositionCoordinates returns for null.
        _tmpQrCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_9);
        final PositionCoordinatesModel _tmpDateCoordinate;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDateCoordinate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfDateCoordinate);
        }
        _tmpDateCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_10);
        final Integer _tmpRedirectAccessCount;
        if (_cursor.isNull(_cursorIndexOfRedirectAccessCount)) {
          _tmpRedirectAccessCount = null;
        } else {
          // Only a non-NULL column is read with getInt and boxed. A NULL redirectAccessCount stays
          // null instead of becoming 0, which is what getInt would give.
          _tmpRedirectAccessCount = _cursor.getInt(_cursorIndexOfRedirectAccessCount);
        }
        final int _tmpRedirectAccessCountValue;
        _tmpRedirectAccessCountValue = _cursor.getInt(_cursorIndexOfRedirectAccessCountValue);
        final LabModel _tmpAutoCorrectionComponents;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAutoCorrectionComponents)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfAutoCorrectionComponents);
        }
        _tmpAutoCorrectionComponents = __autoCorrectionConverter.fromStringToAutoCorrectionComponents(_tmp_11);
        // Arguments follow the entity constructor's parameter order, which differs from the cursor
        // column order. Reordering the constructor means changing all five places where entities
        // are built.
        _item = new CustomFrameEntity(_tmpId,_tmpFrameImage,_tmpCardType,_tmpCreatedAt,_tmpTemplateName,_tmpIsQREnabled,_tmpIsDateEnabled,_tmpQrPosition,_tmpDatePosition,_tmpIsShared,_tmpIsOwner,_tmpIsExpired,_tmpQrImage,_tmpRedirectUrl,_tmpDateFormat,_tmpIsFrameDeleted,_tmpExpiryDate,_tmpQrCreatedAt,_tmpTemplateId,_tmpTotalPrintCount,_tmpTotalSharedCount,_tmpDeletedDate,_tmpFrameImageWithQrDate,_tmpIsFramePermanentlyDeleted,_tmpShortendTemplateId,_tmpQrVersion,_tmpQrCoordinate,_tmpDateCoordinate,_tmpRedirectAccessCount,_tmpRedirectAccessCountValue,_tmpAutoCorrectionComponents);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomFrameEntity> fetchAllCustomFrameEntitiesForTrash(final int cardType,
      final boolean isFrameDeleted) {
    // Returns the trash for one card type: rows in the requested deleted state that are not
    // permanently deleted. They are sorted by deletedDate descending, and SQLite sorts NULL below
    // every text value, so rows with no deletedDate come last.
    final String _sql = "SELECT * FROM CustomFrame WHERE cardType = ? AND isFrameDeleted = ? AND isFramePermanentlyDeleted =0 AND templateId IS NOT NULL ORDER BY deletedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardType);
    _argIndex = 2;
    final int _tmp = isFrameDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImage");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfIsQREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isQREnabled");
      final int _cursorIndexOfIsDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateEnabled");
      final int _cursorIndexOfQrPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "qrPosition");
      final int _cursorIndexOfDatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosition");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final int _cursorIndexOfQrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrImage");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
      final int _cursorIndexOfIsFrameDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFrameDeleted");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfQrCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCreatedAt");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final int _cursorIndexOfTotalSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSharedCount");
      final int _cursorIndexOfDeletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedDate");
      final int _cursorIndexOfFrameImageWithQrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImageWithQrDate");
      final int _cursorIndexOfIsFramePermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFramePermanentlyDeleted");
      final int _cursorIndexOfShortendTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortendTemplateId");
      final int _cursorIndexOfQrVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "qrVersion");
      final int _cursorIndexOfQrCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCoordinate");
      final int _cursorIndexOfDateCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCoordinate");
      final int _cursorIndexOfRedirectAccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCount");
      final int _cursorIndexOfRedirectAccessCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCountValue");
      final int _cursorIndexOfAutoCorrectionComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCorrectionComponents");
      // This mapping loop is the same as the one in fetchAllCustomFrameEntities. A new column has
      // to be added to both, and to the other read methods, or one of them will build entities
      // without it.
      final List<CustomFrameEntity> _result = new ArrayList<CustomFrameEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFrameEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFrameImage;
        if (_cursor.isNull(_cursorIndexOfFrameImage)) {
          _tmpFrameImage = null;
        } else {
          _tmpFrameImage = _cursor.getString(_cursorIndexOfFrameImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The createdAt rule applies in the trash too. A soft-deleted row with an unreadable
        // createdAt makes the whole trash fetch throw.
        _tmpCreatedAt = __timestampConverter.fromStringTimestamp(_tmp_1);
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final boolean _tmpIsQREnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsQREnabled);
        _tmpIsQREnabled = _tmp_2 != 0;
        final boolean _tmpIsDateEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDateEnabled);
        _tmpIsDateEnabled = _tmp_3 != 0;
        final int _tmpQrPosition;
        _tmpQrPosition = _cursor.getInt(_cursorIndexOfQrPosition);
        final int _tmpDatePosition;
        _tmpDatePosition = _cursor.getInt(_cursorIndexOfDatePosition);
        final boolean _tmpIsShared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_4 != 0;
        final boolean _tmpIsOwner;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_5 != 0;
        final boolean _tmpIsExpired;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsExpired);
        _tmpIsExpired = _tmp_6 != 0;
        final String _tmpQrImage;
        if (_cursor.isNull(_cursorIndexOfQrImage)) {
          _tmpQrImage = null;
        } else {
          _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final int _tmpDateFormat;
        _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        final boolean _tmpIsFrameDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFrameDeleted);
        _tmpIsFrameDeleted = _tmp_7 != 0;
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpQrCreatedAt;
        if (_cursor.isNull(_cursorIndexOfQrCreatedAt)) {
          _tmpQrCreatedAt = null;
        } else {
          _tmpQrCreatedAt = _cursor.getString(_cursorIndexOfQrCreatedAt);
        }
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        final int _tmpTotalSharedCount;
        _tmpTotalSharedCount = _cursor.getInt(_cursorIndexOfTotalSharedCount);
        final String _tmpDeletedDate;
        if (_cursor.isNull(_cursorIndexOfDeletedDate)) {
          _tmpDeletedDate = null;
        } else {
          _tmpDeletedDate = _cursor.getString(_cursorIndexOfDeletedDate);
        }
        final String _tmpFrameImageWithQrDate;
        if (_cursor.isNull(_cursorIndexOfFrameImageWithQrDate)) {
          _tmpFrameImageWithQrDate = null;
        } else {
          _tmpFrameImageWithQrDate = _cursor.getString(_cursorIndexOfFrameImageWithQrDate);
        }
        final boolean _tmpIsFramePermanentlyDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsFramePermanentlyDeleted);
        _tmpIsFramePermanentlyDeleted = _tmp_8 != 0;
        final String _tmpShortendTemplateId;
        if (_cursor.isNull(_cursorIndexOfShortendTemplateId)) {
          _tmpShortendTemplateId = null;
        } else {
          _tmpShortendTemplateId = _cursor.getString(_cursorIndexOfShortendTemplateId);
        }
        final String _tmpQrVersion;
        if (_cursor.isNull(_cursorIndexOfQrVersion)) {
          _tmpQrVersion = null;
        } else {
          _tmpQrVersion = _cursor.getString(_cursorIndexOfQrVersion);
        }
        final PositionCoordinatesModel _tmpQrCoordinate;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfQrCoordinate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfQrCoordinate);
        }
        _tmpQrCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_9);
        final PositionCoordinatesModel _tmpDateCoordinate;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDateCoordinate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfDateCoordinate);
        }
        _tmpDateCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_10);
        final Integer _tmpRedirectAccessCount;
        if (_cursor.isNull(_cursorIndexOfRedirectAccessCount)) {
          _tmpRedirectAccessCount = null;
        } else {
          _tmpRedirectAccessCount = _cursor.getInt(_cursorIndexOfRedirectAccessCount);
        }
        final int _tmpRedirectAccessCountValue;
        _tmpRedirectAccessCountValue = _cursor.getInt(_cursorIndexOfRedirectAccessCountValue);
        final LabModel _tmpAutoCorrectionComponents;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAutoCorrectionComponents)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfAutoCorrectionComponents);
        }
        _tmpAutoCorrectionComponents = __autoCorrectionConverter.fromStringToAutoCorrectionComponents(_tmp_11);
        _item = new CustomFrameEntity(_tmpId,_tmpFrameImage,_tmpCardType,_tmpCreatedAt,_tmpTemplateName,_tmpIsQREnabled,_tmpIsDateEnabled,_tmpQrPosition,_tmpDatePosition,_tmpIsShared,_tmpIsOwner,_tmpIsExpired,_tmpQrImage,_tmpRedirectUrl,_tmpDateFormat,_tmpIsFrameDeleted,_tmpExpiryDate,_tmpQrCreatedAt,_tmpTemplateId,_tmpTotalPrintCount,_tmpTotalSharedCount,_tmpDeletedDate,_tmpFrameImageWithQrDate,_tmpIsFramePermanentlyDeleted,_tmpShortendTemplateId,_tmpQrVersion,_tmpQrCoordinate,_tmpDateCoordinate,_tmpRedirectAccessCount,_tmpRedirectAccessCountValue,_tmpAutoCorrectionComponents);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CustomFrameEntity fetchTemplateDetails(final String templateId) {
    // The IS NOT NULL clause repeats what templateId = ? already guarantees. Passing a null
    // templateId binds NULL, matches nothing, and the method returns null.
    final String _sql = "SELECT * FROM CustomFrame WHERE templateId = ? AND templateId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL instead of throwing, so a null lookup behaves the same
    // as a lookup for an id that is not stored.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImage");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfIsQREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isQREnabled");
      final int _cursorIndexOfIsDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateEnabled");
      final int _cursorIndexOfQrPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "qrPosition");
      final int _cursorIndexOfDatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosition");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final int _cursorIndexOfQrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrImage");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
      final int _cursorIndexOfIsFrameDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFrameDeleted");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfQrCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCreatedAt");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final int _cursorIndexOfTotalSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSharedCount");
      final int _cursorIndexOfDeletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedDate");
      final int _cursorIndexOfFrameImageWithQrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImageWithQrDate");
      final int _cursorIndexOfIsFramePermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFramePermanentlyDeleted");
      final int _cursorIndexOfShortendTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortendTemplateId");
      final int _cursorIndexOfQrVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "qrVersion");
      final int _cursorIndexOfQrCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCoordinate");
      final int _cursorIndexOfDateCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCoordinate");
      final int _cursorIndexOfRedirectAccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCount");
      final int _cursorIndexOfRedirectAccessCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCountValue");
      final int _cursorIndexOfAutoCorrectionComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCorrectionComponents");
      final CustomFrameEntity _result;
      // Only the first matching row is mapped. If several rows share the templateId, which one is
      // returned is left to SQLite, since there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFrameImage;
        if (_cursor.isNull(_cursorIndexOfFrameImage)) {
          _tmpFrameImage = null;
        } else {
          _tmpFrameImage = _cursor.getString(_cursorIndexOfFrameImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // This method reads createdAt and checks it for null the same way the list fetches do, so
        // a bad row makes a single lookup throw instead of returning null.
        _tmpCreatedAt = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final boolean _tmpIsQREnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsQREnabled);
        _tmpIsQREnabled = _tmp_1 != 0;
        final boolean _tmpIsDateEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDateEnabled);
        _tmpIsDateEnabled = _tmp_2 != 0;
        final int _tmpQrPosition;
        _tmpQrPosition = _cursor.getInt(_cursorIndexOfQrPosition);
        final int _tmpDatePosition;
        _tmpDatePosition = _cursor.getInt(_cursorIndexOfDatePosition);
        final boolean _tmpIsShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_3 != 0;
        final boolean _tmpIsOwner;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_4 != 0;
        final boolean _tmpIsExpired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExpired);
        _tmpIsExpired = _tmp_5 != 0;
        final String _tmpQrImage;
        if (_cursor.isNull(_cursorIndexOfQrImage)) {
          _tmpQrImage = null;
        } else {
          _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final int _tmpDateFormat;
        _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        final boolean _tmpIsFrameDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFrameDeleted);
        _tmpIsFrameDeleted = _tmp_6 != 0;
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpQrCreatedAt;
        if (_cursor.isNull(_cursorIndexOfQrCreatedAt)) {
          _tmpQrCreatedAt = null;
        } else {
          _tmpQrCreatedAt = _cursor.getString(_cursorIndexOfQrCreatedAt);
        }
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        final int _tmpTotalSharedCount;
        _tmpTotalSharedCount = _cursor.getInt(_cursorIndexOfTotalSharedCount);
        final String _tmpDeletedDate;
        if (_cursor.isNull(_cursorIndexOfDeletedDate)) {
          _tmpDeletedDate = null;
        } else {
          _tmpDeletedDate = _cursor.getString(_cursorIndexOfDeletedDate);
        }
        final String _tmpFrameImageWithQrDate;
        if (_cursor.isNull(_cursorIndexOfFrameImageWithQrDate)) {
          _tmpFrameImageWithQrDate = null;
        } else {
          _tmpFrameImageWithQrDate = _cursor.getString(_cursorIndexOfFrameImageWithQrDate);
        }
        final boolean _tmpIsFramePermanentlyDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFramePermanentlyDeleted);
        _tmpIsFramePermanentlyDeleted = _tmp_7 != 0;
        final String _tmpShortendTemplateId;
        if (_cursor.isNull(_cursorIndexOfShortendTemplateId)) {
          _tmpShortendTemplateId = null;
        } else {
          _tmpShortendTemplateId = _cursor.getString(_cursorIndexOfShortendTemplateId);
        }
        final String _tmpQrVersion;
        if (_cursor.isNull(_cursorIndexOfQrVersion)) {
          _tmpQrVersion = null;
        } else {
          _tmpQrVersion = _cursor.getString(_cursorIndexOfQrVersion);
        }
        final PositionCoordinatesModel _tmpQrCoordinate;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfQrCoordinate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfQrCoordinate);
        }
        _tmpQrCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_8);
        final PositionCoordinatesModel _tmpDateCoordinate;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDateCoordinate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDateCoordinate);
        }
        _tmpDateCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_9);
        final Integer _tmpRedirectAccessCount;
        if (_cursor.isNull(_cursorIndexOfRedirectAccessCount)) {
          _tmpRedirectAccessCount = null;
        } else {
          _tmpRedirectAccessCount = _cursor.getInt(_cursorIndexOfRedirectAccessCount);
        }
        final int _tmpRedirectAccessCountValue;
        _tmpRedirectAccessCountValue = _cursor.getInt(_cursorIndexOfRedirectAccessCountValue);
        final LabModel _tmpAutoCorrectionComponents;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfAutoCorrectionComponents)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfAutoCorrectionComponents);
        }
        _tmpAutoCorrectionComponents = __autoCorrectionConverter.fromStringToAutoCorrectionComponents(_tmp_10);
        _result = new CustomFrameEntity(_tmpId,_tmpFrameImage,_tmpCardType,_tmpCreatedAt,_tmpTemplateName,_tmpIsQREnabled,_tmpIsDateEnabled,_tmpQrPosition,_tmpDatePosition,_tmpIsShared,_tmpIsOwner,_tmpIsExpired,_tmpQrImage,_tmpRedirectUrl,_tmpDateFormat,_tmpIsFrameDeleted,_tmpExpiryDate,_tmpQrCreatedAt,_tmpTemplateId,_tmpTotalPrintCount,_tmpTotalSharedCount,_tmpDeletedDate,_tmpFrameImageWithQrDate,_tmpIsFramePermanentlyDeleted,_tmpShortendTemplateId,_tmpQrVersion,_tmpQrCoordinate,_tmpDateCoordinate,_tmpRedirectAccessCount,_tmpRedirectAccessCountValue,_tmpAutoCorrectionComponents);
      } else {
        // No matching row returns null, so callers have to check for null before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites the layout fields of every row with the templateId. Nothing is returned, so a
   * templateId that matches no row is silently ignored.
   */
  @Override
  public void updateCustomFrame(final String templateId, final String frameImage,
      final String templateName, final boolean isQREnabled, final boolean isDateEnabled,
      final int qrPosition, final int datePosition, final int dateFormat,
      final String redirectUrl, final int cardType, final String qrImage,
      final PositionCoordinatesModel qrCoordinate, final PositionCoordinatesModel dateCoordinate,
      final LabModel autoCorrectionComponents) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomFrame.acquire();
    int _argIndex = 1;
    if (frameImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, frameImage);
    }
    // Placeholders are filled in SQL order rather than parameter order. templateName goes to index
    // 2 and templateId to index 14, so moving a SET clause means renumbering every index after it.
    _argIndex = 2;
    if (templateName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateName);
    }
    _argIndex = 3;
    final int _tmp = isQREnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1 = isDateEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, qrPosition);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, datePosition);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, dateFormat);
    _argIndex = 8;
    if (redirectUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, redirectUrl);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, cardType);
    _argIndex = 10;
    if (qrImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, qrImage);
    }
    _argIndex = 11;
    // Coordinates pass through the same converter the insert adapter uses, so edited and newly
    // inserted rows store their coordinates in the same text form.
    final String _tmp_2 = __positionConverter.positionDataToString(qrCoordinate);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 12;
    final String _tmp_3 = __positionConverter.positionDataToString(dateCoordinate);
    if (_tmp_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 13;
    final String _tmp_4 = __autoCorrectionConverter.autoCorrectionDataToString(autoCorrectionComponents);
    if (_tmp_4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 14;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    // Binding happens before the transaction starts, so only executeUpdateDelete runs inside it.
    // Every placeholder is rebound on each call, so no value from an earlier use of the shared
    // statement is left behind.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so the next caller can reuse it. Skipping
      // this makes later calls compile a new statement instead.
      __preparedStmtOfUpdateCustomFrame.release(_stmt);
    }
  }

  /**
   * Reactivates the rows with the templateId. It sets both deletion flags to 0, nulls deletedDate,
   * and stores the given redirectUrl and createdAt.
   */
  @Override
  public void updateCustomFramePermanentlyDeletedFlag(final String templateId,
      final String redirectUrl, final Date createdAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomFramePermanentlyDeletedFlag.acquire();
    int _argIndex = 1;
    if (redirectUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, redirectUrl);
    }
    _argIndex = 2;
    // If the converter yields null for createdAt, NULL is stored, and later reads of this row
    // throw IllegalStateException. Callers need to pass a date that converts to a non-null string.
    final String _tmp = __timestampConverter.dateToStringTimestamp(createdAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCustomFramePermanentlyDeletedFlag.release(_stmt);
    }
  }

  /**
   * Returns every row that has a templateId, across all card types and deletion states. There is
   * no ORDER BY, so the order of the list is not defined.
   */
  @Override
  public List<CustomFrameEntity> fetchAllFrames() {
    final String _sql = "SELECT * FROM CustomFrame Where templateId IS NOT NULL";
    // The second argument of acquire is 0 because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImage");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfIsQREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isQREnabled");
      final int _cursorIndexOfIsDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateEnabled");
      final int _cursorIndexOfQrPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "qrPosition");
      final int _cursorIndexOfDatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosition");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final int _cursorIndexOfQrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrImage");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
      final int _cursorIndexOfIsFrameDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFrameDeleted");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfQrCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCreatedAt");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final int _cursorIndexOfTotalSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSharedCount");
      final int _cursorIndexOfDeletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedDate");
      final int _cursorIndexOfFrameImageWithQrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImageWithQrDate");
      final int _cursorIndexOfIsFramePermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFramePermanentlyDeleted");
      final int _cursorIndexOfShortendTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortendTemplateId");
      final int _cursorIndexOfQrVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "qrVersion");
      final int _cursorIndexOfQrCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCoordinate");
      final int _cursorIndexOfDateCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCoordinate");
      final int _cursorIndexOfRedirectAccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCount");
      final int _cursorIndexOfRedirectAccessCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCountValue");
      final int _cursorIndexOfAutoCorrectionComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCorrectionComponents");
      final List<CustomFrameEntity> _result = new ArrayList<CustomFrameEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFrameEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFrameImage;
        if (_cursor.isNull(_cursorIndexOfFrameImage)) {
          _tmpFrameImage = null;
        } else {
          _tmpFrameImage = _cursor.getString(_cursorIndexOfFrameImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __timestampConverter.fromStringTimestamp(_tmp);
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final boolean _tmpIsQREnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsQREnabled);
        _tmpIsQREnabled = _tmp_1 != 0;
        final boolean _tmpIsDateEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDateEnabled);
        _tmpIsDateEnabled = _tmp_2 != 0;
        final int _tmpQrPosition;
        _tmpQrPosition = _cursor.getInt(_cursorIndexOfQrPosition);
        final int _tmpDatePosition;
        _tmpDatePosition = _cursor.getInt(_cursorIndexOfDatePosition);
        final boolean _tmpIsShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_3 != 0;
        final boolean _tmpIsOwner;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_4 != 0;
        final boolean _tmpIsExpired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExpired);
        _tmpIsExpired = _tmp_5 != 0;
        final String _tmpQrImage;
        if (_cursor.isNull(_cursorIndexOfQrImage)) {
          _tmpQrImage = null;
        } else {
          _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final int _tmpDateFormat;
        _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        final boolean _tmpIsFrameDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFrameDeleted);
        _tmpIsFrameDeleted = _tmp_6 != 0;
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpQrCreatedAt;
        if (_cursor.isNull(_cursorIndexOfQrCreatedAt)) {
          _tmpQrCreatedAt = null;
        } else {
          _tmpQrCreatedAt = _cursor.getString(_cursorIndexOfQrCreatedAt);
        }
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        final int _tmpTotalSharedCount;
        _tmpTotalSharedCount = _cursor.getInt(_cursorIndexOfTotalSharedCount);
        final String _tmpDeletedDate;
        if (_cursor.isNull(_cursorIndexOfDeletedDate)) {
          _tmpDeletedDate = null;
        } else {
          _tmpDeletedDate = _cursor.getString(_cursorIndexOfDeletedDate);
        }
        final String _tmpFrameImageWithQrDate;
        if (_cursor.isNull(_cursorIndexOfFrameImageWithQrDate)) {
          _tmpFrameImageWithQrDate = null;
        } else {
          _tmpFrameImageWithQrDate = _cursor.getString(_cursorIndexOfFrameImageWithQrDate);
        }
        final boolean _tmpIsFramePermanentlyDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFramePermanentlyDeleted);
        _tmpIsFramePermanentlyDeleted = _tmp_7 != 0;
        final String _tmpShortendTemplateId;
        if (_cursor.isNull(_cursorIndexOfShortendTemplateId)) {
          _tmpShortendTemplateId = null;
        } else {
          _tmpShortendTemplateId = _cursor.getString(_cursorIndexOfShortendTemplateId);
        }
        final String _tmpQrVersion;
        if (_cursor.isNull(_cursorIndexOfQrVersion)) {
          _tmpQrVersion = null;
        } else {
          _tmpQrVersion = _cursor.getString(_cursorIndexOfQrVersion);
        }
        final PositionCoordinatesModel _tmpQrCoordinate;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfQrCoordinate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfQrCoordinate);
        }
        _tmpQrCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_8);
        final PositionCoordinatesModel _tmpDateCoordinate;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDateCoordinate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDateCoordinate);
        }
        _tmpDateCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_9);
        final Integer _tmpRedirectAccessCount;
        if (_cursor.isNull(_cursorIndexOfRedirectAccessCount)) {
          _tmpRedirectAccessCount = null;
        } else {
          _tmpRedirectAccessCount = _cursor.getInt(_cursorIndexOfRedirectAccessCount);
        }
        final int _tmpRedirectAccessCountValue;
        _tmpRedirectAccessCountValue = _cursor.getInt(_cursorIndexOfRedirectAccessCountValue);
        final LabModel _tmpAutoCorrectionComponents;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfAutoCorrectionComponents)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfAutoCorrectionComponents);
        }
        _tmpAutoCorrectionComponents = __autoCorrectionConverter.fromStringToAutoCorrectionComponents(_tmp_10);
        _item = new CustomFrameEntity(_tmpId,_tmpFrameImage,_tmpCardType,_tmpCreatedAt,_tmpTemplateName,_tmpIsQREnabled,_tmpIsDateEnabled,_tmpQrPosition,_tmpDatePosition,_tmpIsShared,_tmpIsOwner,_tmpIsExpired,_tmpQrImage,_tmpRedirectUrl,_tmpDateFormat,_tmpIsFrameDeleted,_tmpExpiryDate,_tmpQrCreatedAt,_tmpTemplateId,_tmpTotalPrintCount,_tmpTotalSharedCount,_tmpDeletedDate,_tmpFrameImageWithQrDate,_tmpIsFramePermanentlyDeleted,_tmpShortendTemplateId,_tmpQrVersion,_tmpQrCoordinate,_tmpDateCoordinate,_tmpRedirectAccessCount,_tmpRedirectAccessCountValue,_tmpAutoCorrectionComponents);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows changed. For example, two rows sharing templateId "a" gives 2, and
   * an unknown or null templateId gives 0.
   */
  @Override
  public int updateTemplateDeleteFlag(final String templateId, final boolean isFrameDeleted,
      final Date deletedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplateDeleteFlag.acquire();
    int _argIndex = 1;
    final int _tmp = isFrameDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // deletedDate goes through the timestamp converter. A null result is stored as NULL, and a
    // NULL deletedDate places the row last in the trash ordering.
    final String _tmp_1 = __timestampConverter.dateToStringTimestamp(deletedDate);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTemplateDeleteFlag.release(_stmt);
    }
  }

  /**
   * Permanently removes every row with the templateId in one transaction. A null templateId binds
   * NULL and deletes nothing.
   */
  @Override
  public void deleteTemplateFromDB(final String templateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateFromDB.acquire();
    int _argIndex = 1;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemplateFromDB.release(_stmt);
    }
  }

  /**
   * Updates the shared flag and the redirect URL for every row with the templateId. No row count
   * is returned.
   */
  @Override
  public void updateIsSharedStatusInDB(final String templateId, final boolean isShared,
      final String redirectUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsSharedStatusInDB.acquire();
    int _argIndex = 1;
    final int _tmp = isShared ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (redirectUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, redirectUrl);
    }
    _argIndex = 3;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsSharedStatusInDB.release(_stmt);
    }
  }

  /**
   * Reads the isShared flag of the first matching row. A missing templateId and a stored value of
   * 0 both give false, so callers cannot tell the two cases apart.
   */
  @Override
  public boolean getTemplateIsSharedStatus(final String templateId) {
    final String _sql = "SELECT isShared FROM CustomFrame WHERE templateId=?";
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
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is isShared, because it is the only column this query selects.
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

  /**
   * Sets totalPrintCount to the given value. For example, passing 5 leaves 5 whether the row held
   * 3 or 9.
   */
  @Override
  public void updatePrintCountForTemplate(final String templateId, final int totalPrintCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrintCountForTemplate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, totalPrintCount);
    _argIndex = 2;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePrintCountForTemplate.release(_stmt);
    }
  }

  /**
   * Sets or clears isExpired for every row with the templateId. A null templateId changes nothing.
   */
  @Override
  public void updateIsExpiredFlagInDB(final String templateId, final boolean isExpired) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsExpiredFlagInDB.acquire();
    int _argIndex = 1;
    final int _tmp = isExpired ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsExpiredFlagInDB.release(_stmt);
    }
  }

  /**
   * Selects all columns but inspects only the first row's first column. It returns true when that
   * value, read as an int, is non-zero, and false when no row matches all three conditions.
   */
  @Override
  public boolean checkTemplateAlreadyExist(final String templateId, final boolean isFrameDeleted,
      final boolean isFramePermanentlyDeleted) {
    final String _sql = "SELECT * FROM CustomFrame WHERE templateId = ? and isFrameDeleted=? and isFramePermanentlyDeleted=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    _argIndex = 2;
    final int _tmp = isFrameDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isFramePermanentlyDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp_2;
        // Which column is index 0 depends on the table's column order under SELECT *, not on any
        // column named in this query.
        _tmp_2 = _cursor.getInt(0);
        _result = _tmp_2 != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks for the templateId in the trash, meaning isFrameDeleted=1 and
   * isFramePermanentlyDeleted=0. It then applies the same first-column, non-zero test as
   * checkTemplateAlreadyExist.
   */
  @Override
  public boolean checkTemplateExistInTrash(final String templateId) {
    final String _sql = "SELECT * FROM CustomFrame WHERE templateId = ? and isFrameDeleted=1 and isFramePermanentlyDeleted=0";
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
      final boolean _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * The IN list is built for the given number of ids, so the statement is compiled on each call
   * instead of coming from the shared pool. For three ids the SQL ends with IN (?,?,?), and the
   * ids fill indexes 3 to 5.
   */
  @Override
  public void updateTemplateModelWhenDeletedPermanently(final List<String> templateIds,
      final boolean isFrameDeleted) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE CustomFrame SET isFrameDeleted= ?,isFramePermanentlyDeleted=? WHERE templateId IN (");
    // A null list throws NullPointerException here, before any SQL runs. An empty list yields IN
    // (), which SQLite accepts and which matches no rows.
    final int _inputSize = templateIds.size();
    // appendPlaceholders writes one question mark per id, separated by commas. A list long enough
    // to pass SQLite's host-parameter limit makes compileStatement fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = isFrameDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isFrameDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    // Ids are bound starting after the two flag placeholders. A null entry binds NULL, which never
    // matches because templateId = NULL is not true in SQL.
    for (String _item : templateIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets isFrameDeleted on every listed template and returns how many rows changed. For example,
   * ids ["a","b"] where only "a" exists, stored in two rows, gives 2.
   */
  @Override
  public int updateTemplateDeleteFlagForMultipleIds(final List<String> templateIds,
      final boolean isFrameDeleted) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE CustomFrame SET isFrameDeleted = ? WHERE templateId IN (");
    final int _inputSize = templateIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = isFrameDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The first id goes to index 2 because index 1 holds the flag. Each id after that takes the
    // next index.
    _argIndex = 2;
    for (String _item : templateIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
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

  /**
   * Writes a templateId, path, expiry, createdAt and deletion flag onto the row with the given
   * primary key. This moves the row out of the NULL-templateId set that
   * getAllFramesWithEmptyTemplateIds reads.
   */
  @Override
  public void updateMigratedFrame(final int id, final String templateId,
      final String frameImageWithQrDate, final String expiryDate, final Date createdAt,
      final boolean isFrameDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMigratedFrame.acquire();
    int _argIndex = 1;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    _argIndex = 2;
    if (frameImageWithQrDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, frameImageWithQrDate);
    }
    _argIndex = 3;
    if (expiryDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expiryDate);
    }
    _argIndex = 4;
    // A migrated row needs a createdAt the converter writes as non-null text. Otherwise, once it
    // has a templateId, the list fetches that reach it will throw.
    final String _tmp = __timestampConverter.dateToStringTimestamp(createdAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    final int _tmp_1 = isFrameDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 6;
    // The id is bound last, at index 6, to match the WHERE clause that ends the UPDATE.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMigratedFrame.release(_stmt);
    }
  }

  /**
   * Removes in one statement every row still lacking a templateId, including any not yet migrated.
   * Nothing is bound.
   */
  @Override
  public void deleteTemplatesWithEmptyIdsFromDB() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplatesWithEmptyIdsFromDB.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemplatesWithEmptyIdsFromDB.release(_stmt);
    }
  }

  /**
   * Deletes one row by primary key, the route for dropping a row that has no templateId. An id
   * with no row deletes nothing.
   */
  @Override
  public void deleteNonMigratableTemplateFromDB(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonMigratableTemplateFromDB.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNonMigratableTemplateFromDB.release(_stmt);
    }
  }

  /**
   * Matches on the templateId column, not the primary key, and hard-deletes every row for each
   * listed template. An empty list deletes nothing.
   */
  @Override
  public void deleteMultipleFramesById(final List<String> templateIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM CustomFrame WHERE templateId IN (");
    final int _inputSize = templateIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled per call and is not returned to the shared pool, unlike the
    // statements acquired from the SharedSQLiteStatement fields.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : templateIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows whose templateId is NULL, newest createdAt first. These are the rows that
   * updateMigratedFrame, deleteNonMigratableTemplateFromDB and deleteTemplatesWithEmptyIdsFromDB
   * act on.
   */
  @Override
  public List<CustomFrameEntity> getAllFramesWithEmptyTemplateIds() {
    final String _sql = "SELECT * FROM CustomFrame WHERE templateId IS NULL ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImage");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfIsQREnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isQREnabled");
      final int _cursorIndexOfIsDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDateEnabled");
      final int _cursorIndexOfQrPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "qrPosition");
      final int _cursorIndexOfDatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "datePosition");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final int _cursorIndexOfQrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrImage");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
      final int _cursorIndexOfIsFrameDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFrameDeleted");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfQrCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCreatedAt");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTotalPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrintCount");
      final int _cursorIndexOfTotalSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSharedCount");
      final int _cursorIndexOfDeletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedDate");
      final int _cursorIndexOfFrameImageWithQrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImageWithQrDate");
      final int _cursorIndexOfIsFramePermanentlyDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isFramePermanentlyDeleted");
      final int _cursorIndexOfShortendTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortendTemplateId");
      final int _cursorIndexOfQrVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "qrVersion");
      final int _cursorIndexOfQrCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCoordinate");
      final int _cursorIndexOfDateCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCoordinate");
      final int _cursorIndexOfRedirectAccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCount");
      final int _cursorIndexOfRedirectAccessCountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAccessCountValue");
      final int _cursorIndexOfAutoCorrectionComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCorrectionComponents");
      final List<CustomFrameEntity> _result = new ArrayList<CustomFrameEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFrameEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFrameImage;
        if (_cursor.isNull(_cursorIndexOfFrameImage)) {
          _tmpFrameImage = null;
        } else {
          _tmpFrameImage = _cursor.getString(_cursorIndexOfFrameImage);
        }
        final int _tmpCardType;
        _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        final Date _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __timestampConverter.fromStringTimestamp(_tmp);
        // The createdAt rule holds here too. One row awaiting migration with an unreadable
        // createdAt makes this list throw, so none of the rows can be migrated through this path.
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        }
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        final boolean _tmpIsQREnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsQREnabled);
        _tmpIsQREnabled = _tmp_1 != 0;
        final boolean _tmpIsDateEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDateEnabled);
        _tmpIsDateEnabled = _tmp_2 != 0;
        final int _tmpQrPosition;
        _tmpQrPosition = _cursor.getInt(_cursorIndexOfQrPosition);
        final int _tmpDatePosition;
        _tmpDatePosition = _cursor.getInt(_cursorIndexOfDatePosition);
        final boolean _tmpIsShared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_3 != 0;
        final boolean _tmpIsOwner;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_4 != 0;
        final boolean _tmpIsExpired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExpired);
        _tmpIsExpired = _tmp_5 != 0;
        final String _tmpQrImage;
        if (_cursor.isNull(_cursorIndexOfQrImage)) {
          _tmpQrImage = null;
        } else {
          _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
        }
        final String _tmpRedirectUrl;
        if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
          _tmpRedirectUrl = null;
        } else {
          _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        }
        final int _tmpDateFormat;
        _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        final boolean _tmpIsFrameDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFrameDeleted);
        _tmpIsFrameDeleted = _tmp_6 != 0;
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpQrCreatedAt;
        if (_cursor.isNull(_cursorIndexOfQrCreatedAt)) {
          _tmpQrCreatedAt = null;
        } else {
          _tmpQrCreatedAt = _cursor.getString(_cursorIndexOfQrCreatedAt);
        }
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          // Read with the same null check as the other methods, although this query only returns
          // rows where templateId is NULL, so the value read here is always null.
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final int _tmpTotalPrintCount;
        _tmpTotalPrintCount = _cursor.getInt(_cursorIndexOfTotalPrintCount);
        final int _tmpTotalSharedCount;
        _tmpTotalSharedCount = _cursor.getInt(_cursorIndexOfTotalSharedCount);
        final String _tmpDeletedDate;
        if (_cursor.isNull(_cursorIndexOfDeletedDate)) {
          _tmpDeletedDate = null;
        } else {
          _tmpDeletedDate = _cursor.getString(_cursorIndexOfDeletedDate);
        }
        final String _tmpFrameImageWithQrDate;
        if (_cursor.isNull(_cursorIndexOfFrameImageWithQrDate)) {
          _tmpFrameImageWithQrDate = null;
        } else {
          _tmpFrameImageWithQrDate = _cursor.getString(_cursorIndexOfFrameImageWithQrDate);
        }
        final boolean _tmpIsFramePermanentlyDeleted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFramePermanentlyDeleted);
        _tmpIsFramePermanentlyDeleted = _tmp_7 != 0;
        final String _tmpShortendTemplateId;
        if (_cursor.isNull(_cursorIndexOfShortendTemplateId)) {
          _tmpShortendTemplateId = null;
        } else {
          _tmpShortendTemplateId = _cursor.getString(_cursorIndexOfShortendTemplateId);
        }
        final String _tmpQrVersion;
        if (_cursor.isNull(_cursorIndexOfQrVersion)) {
          _tmpQrVersion = null;
        } else {
          _tmpQrVersion = _cursor.getString(_cursorIndexOfQrVersion);
        }
        final PositionCoordinatesModel _tmpQrCoordinate;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfQrCoordinate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfQrCoordinate);
        }
        _tmpQrCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_8);
        final PositionCoordinatesModel _tmpDateCoordinate;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDateCoordinate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDateCoordinate);
        }
        _tmpDateCoordinate = __positionConverter.fromStringToPositionCoordinates(_tmp_9);
        final Integer _tmpRedirectAccessCount;
        if (_cursor.isNull(_cursorIndexOfRedirectAccessCount)) {
          _tmpRedirectAccessCount = null;
        } else {
          _tmpRedirectAccessCount = _cursor.getInt(_cursorIndexOfRedirectAccessCount);
        }
        final int _tmpRedirectAccessCountValue;
        _tmpRedirectAccessCountValue = _cursor.getInt(_cursorIndexOfRedirectAccessCountValue);
        final LabModel _tmpAutoCorrectionComponents;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfAutoCorrectionComponents)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfAutoCorrectionComponents);
        }
        _tmpAutoCorrectionComponents = __autoCorrectionConverter.fromStringToAutoCorrectionComponents(_tmp_10);
        _item = new CustomFrameEntity(_tmpId,_tmpFrameImage,_tmpCardType,_tmpCreatedAt,_tmpTemplateName,_tmpIsQREnabled,_tmpIsDateEnabled,_tmpQrPosition,_tmpDatePosition,_tmpIsShared,_tmpIsOwner,_tmpIsExpired,_tmpQrImage,_tmpRedirectUrl,_tmpDateFormat,_tmpIsFrameDeleted,_tmpExpiryDate,_tmpQrCreatedAt,_tmpTemplateId,_tmpTotalPrintCount,_tmpTotalSharedCount,_tmpDeletedDate,_tmpFrameImageWithQrDate,_tmpIsFramePermanentlyDeleted,_tmpShortendTemplateId,_tmpQrVersion,_tmpQrCoordinate,_tmpDateCoordinate,_tmpRedirectAccessCount,_tmpRedirectAccessCountValue,_tmpAutoCorrectionComponents);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Replaces frameImageWithQrDate for every row with the templateId and returns the count changed.
   * A count of 0 means the templateId was not found or was null.
   */
  @Override
  public int updateTemplatePath(final String templateId, final String frameImageWithQrDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplatePath.acquire();
    int _argIndex = 1;
    if (frameImageWithQrDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, frameImageWithQrDate);
    }
    _argIndex = 2;
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTemplatePath.release(_stmt);
    }
  }

  /**
   * Returns an empty list because the converters above are plain fields created with new, not
   * supplied to this DAO from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
