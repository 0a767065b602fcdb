/*
 * Stores and reads currency exchange rates in the exchange_rates table through a Room database.
 * Writes go through one shared insert adapter that binds an entity's five fields to a prepared
 * INSERT OR REPLACE, and deletes run as plain statements. Reads either return a Flow that re-runs
 * its query when the table changes, or run once inside a suspend call. Every read maps rows back
 * to ExchangeRateEntity the same way: it finds columns by name and decodes the stored 0/1 integer
 * into a Boolean.
 */
package com.drataren.app.`data`.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.drataren.app.`data`.local.entity.ExchangeRateEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ExchangeRateDao_Impl(
  __db: RoomDatabase,
) : ExchangeRateDao {
  /**
   * Database handle that every query and write below runs against; set once in the init block.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by insertRate and insertRates, so both share the same SQL and the same
   * binding rules.
   */
  private val __insertAdapterOfExchangeRateEntity: EntityInsertAdapter<ExchangeRateEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfExchangeRateEntity = object : EntityInsertAdapter<ExchangeRateEntity>() {
      // OR REPLACE means a row that clashes with an existing one on a unique or primary key
      // constraint replaces that row instead of failing, so re-saving a rate updates it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `exchange_rates` (`baseCurrency`,`targetCurrency`,`rate`,`lastUpdated`,`isOfflineAvailable`) VALUES (?,?,?,?,?)"

      // Bind indexes are 1-based and must follow the column order in createQuery; reordering the
      // column list without changing these indexes would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: ExchangeRateEntity) {
        statement.bindText(1, entity.baseCurrency)
        statement.bindText(2, entity.targetCurrency)
        statement.bindDouble(3, entity.rate)
        statement.bindLong(4, entity.lastUpdated)
        // SQLite has no Boolean type, so the flag is stored as 1 for true and 0 for false; the
        // offline filter and the non-offline delete below compare against exactly these values.
        val _tmp: Int = if (entity.isOfflineAvailable) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
  }

  /**
   * The flags are isReadOnly = false and inTransaction = true, so the single insert runs as a
   * write inside its own transaction.
   */
  public override suspend fun insertRate(rate: ExchangeRateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExchangeRateEntity.insert(_connection, rate)
  }

  /**
   * The whole list is inserted inside one write transaction, so the batch is written as a single
   * unit rather than row by row.
   */
  public override suspend fun insertRates(rates: List<ExchangeRateEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExchangeRateEntity.insert(_connection, rates)
  }

  /**
   * Calls the interface's own replaceAll body inside one transaction, so its separate steps are
   * committed together and readers never see a state part-way through them.
   */
  public override suspend fun replaceAll(rates: List<ExchangeRateEntity>) {
    performInTransactionSuspending(__db) {
      super@ExchangeRateDao_Impl.replaceAll(rates)
    }
  }

  /**
   * createFlow re-runs the query and emits a new list each time exchange_rates is invalidated by a
   * write. It emits an empty list when no row matches.
   */
  public override fun getRatesForCurrency(baseCurrency: String): Flow<List<ExchangeRateEntity>> {
    val _sql: String = "SELECT * FROM exchange_rates WHERE baseCurrency = ?"
    return createFlow(__db, false, arrayOf("exchange_rates")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, baseCurrency)
        // Columns are looked up by name because SELECT * does not fix their order in this code; a
        // missing column throws instead of reading the wrong data.
        val _columnIndexOfBaseCurrency: Int = getColumnIndexOrThrow(_stmt, "baseCurrency")
        val _columnIndexOfTargetCurrency: Int = getColumnIndexOrThrow(_stmt, "targetCurrency")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfIsOfflineAvailable: Int = getColumnIndexOrThrow(_stmt, "isOfflineAvailable")
        val _result: MutableList<ExchangeRateEntity> = mutableListOf()
        // Each step() moves to the next matching row and returns false after the last one, so the
        // loop builds one entity per row.
        while (_stmt.step()) {
          val _item: ExchangeRateEntity
          val _tmpBaseCurrency: String
          _tmpBaseCurrency = _stmt.getText(_columnIndexOfBaseCurrency)
          val _tmpTargetCurrency: String
          _tmpTargetCurrency = _stmt.getText(_columnIndexOfTargetCurrency)
          val _tmpRate: Double
          _tmpRate = _stmt.getDouble(_columnIndexOfRate)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpIsOfflineAvailable: Boolean
          val _tmp: Int
          // Any non-zero stored value decodes to true. For example, 1 gives true and 0 gives
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIsOfflineAvailable).toInt()
          _tmpIsOfflineAvailable = _tmp != 0
          _item = ExchangeRateEntity(_tmpBaseCurrency,_tmpTargetCurrency,_tmpRate,_tmpLastUpdated,_tmpIsOfflineAvailable)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only and outside a transaction. Only the first matching row is read, and null is returned
   * when there is no match.
   */
  public override suspend fun getRate(baseCurrency: String, targetCurrency: String): ExchangeRateEntity? {
    val _sql: String = "SELECT * FROM exchange_rates WHERE baseCurrency = ? AND targetCurrency = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, baseCurrency)
        _argIndex = 2
        _stmt.bindText(_argIndex, targetCurrency)
        val _columnIndexOfBaseCurrency: Int = getColumnIndexOrThrow(_stmt, "baseCurrency")
        val _columnIndexOfTargetCurrency: Int = getColumnIndexOrThrow(_stmt, "targetCurrency")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfIsOfflineAvailable: Int = getColumnIndexOrThrow(_stmt, "isOfflineAvailable")
        val _result: ExchangeRateEntity?
        if (_stmt.step()) {
          val _tmpBaseCurrency: String
          _tmpBaseCurrency = _stmt.getText(_columnIndexOfBaseCurrency)
          val _tmpTargetCurrency: String
          _tmpTargetCurrency = _stmt.getText(_columnIndexOfTargetCurrency)
          val _tmpRate: Double
          _tmpRate = _stmt.getDouble(_columnIndexOfRate)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpIsOfflineAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOfflineAvailable).toInt()
          _tmpIsOfflineAvailable = _tmp != 0
          _result = ExchangeRateEntity(_tmpBaseCurrency,_tmpTargetCurrency,_tmpRate,_tmpLastUpdated,_tmpIsOfflineAvailable)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query as getRatesForCurrency but returns one snapshot instead of a stream that
   * keeps updating.
   */
  public override suspend fun getRatesForCurrencyOnce(baseCurrency: String): List<ExchangeRateEntity> {
    val _sql: String = "SELECT * FROM exchange_rates WHERE baseCurrency = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, baseCurrency)
        val _columnIndexOfBaseCurrency: Int = getColumnIndexOrThrow(_stmt, "baseCurrency")
        val _columnIndexOfTargetCurrency: Int = getColumnIndexOrThrow(_stmt, "targetCurrency")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfIsOfflineAvailable: Int = getColumnIndexOrThrow(_stmt, "isOfflineAvailable")
        val _result: MutableList<ExchangeRateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExchangeRateEntity
          val _tmpBaseCurrency: String
          _tmpBaseCurrency = _stmt.getText(_columnIndexOfBaseCurrency)
          val _tmpTargetCurrency: String
          _tmpTargetCurrency = _stmt.getText(_columnIndexOfTargetCurrency)
          val _tmpRate: Double
          _tmpRate = _stmt.getDouble(_columnIndexOfRate)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpIsOfflineAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOfflineAvailable).toInt()
          _tmpIsOfflineAvailable = _tmp != 0
          _item = ExchangeRateEntity(_tmpBaseCurrency,_tmpTargetCurrency,_tmpRate,_tmpLastUpdated,_tmpIsOfflineAvailable)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows whose flag is stored as exactly 1 match; the mapping below is the same as in the
   * other list queries.
   */
  public override fun getOfflineAvailableRates(): Flow<List<ExchangeRateEntity>> {
    val _sql: String = "SELECT * FROM exchange_rates WHERE isOfflineAvailable = 1"
    return createFlow(__db, false, arrayOf("exchange_rates")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfBaseCurrency: Int = getColumnIndexOrThrow(_stmt, "baseCurrency")
        val _columnIndexOfTargetCurrency: Int = getColumnIndexOrThrow(_stmt, "targetCurrency")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _columnIndexOfIsOfflineAvailable: Int = getColumnIndexOrThrow(_stmt, "isOfflineAvailable")
        val _result: MutableList<ExchangeRateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExchangeRateEntity
          val _tmpBaseCurrency: String
          _tmpBaseCurrency = _stmt.getText(_columnIndexOfBaseCurrency)
          val _tmpTargetCurrency: String
          _tmpTargetCurrency = _stmt.getText(_columnIndexOfTargetCurrency)
          val _tmpRate: Double
          _tmpRate = _stmt.getDouble(_columnIndexOfRate)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpIsOfflineAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOfflineAvailable).toInt()
          _tmpIsOfflineAvailable = _tmp != 0
          _item = ExchangeRateEntity(_tmpBaseCurrency,_tmpTargetCurrency,_tmpRate,_tmpLastUpdated,_tmpIsOfflineAvailable)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The latest lastUpdated value across all rates, or null when there is none.
   */
  public override suspend fun getLastUpdateTime(): Long? {
    val _sql: String = "SELECT MAX(lastUpdated) FROM exchange_rates"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          // Reached only if the statement yields no row at all.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every rate whose flag is stored as 0, keeping the ones marked available offline. The
   * write runs in its own transaction.
   */
  public override suspend fun deleteNonOfflineRates(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM exchange_rates WHERE isOfflineAvailable = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE returns no rows, so one step() runs the whole statement.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the table without a filter; any Flow queries above are invalidated and emit an empty
   * list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM exchange_rates"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The entity uses only built-in column types, so no type converter classes are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
