package com.npaw.core.consumers.persistance.db

import android.content.ContentValues
import com.npaw.core.consumers.persistance.db.DatabaseHelper.Companion.COLUMN_ACCOUNT_CODE
import com.npaw.core.consumers.persistance.db.DatabaseHelper.Companion.COLUMN_DATA
import com.npaw.core.consumers.persistance.db.DatabaseHelper.Companion.COLUMN_ID
import com.npaw.core.consumers.persistance.db.DatabaseHelper.Companion.COLUMN_NAME
import com.npaw.core.consumers.persistance.db.DatabaseHelper.Companion.COLUMN_TIMESTAMP
import com.npaw.core.consumers.persistance.db.DatabaseHelper.Companion.TABLE_EVENTS
import com.npaw.core.data.DataEvent
import org.json.JSONObject

/** Stores data events in the [DatabaseHelper] database until they are sent. */
class DataEventDatabaseRepository(private val dbHelper: DatabaseHelper) {

    @Synchronized
    fun insert(event: DataEvent): Long = dbHelper.writableDatabase.insert(
        TABLE_EVENTS,
        null,
        ContentValues().apply {
            put(COLUMN_ACCOUNT_CODE, event.accountCode)
            put(COLUMN_NAME, event.name)
            put(COLUMN_DATA, JSONObject(event.data).toString())
            put(COLUMN_TIMESTAMP, event.timestamp)
        }
    )

    /** The stored events of [accountCode], oldest first, by database id. */
    @Synchronized
    fun getAll(accountCode: String): Map<Long, DataEvent> {
        val events = linkedMapOf<Long, DataEvent>()
        dbHelper.readableDatabase.query(
            TABLE_EVENTS, null, "$COLUMN_ACCOUNT_CODE = ?", arrayOf(accountCode), null, null, "$COLUMN_ID ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val json = JSONObject(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATA)))
                events[cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID))] = DataEvent(
                    accountCode = accountCode,
                    name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                    data = json.keys().asSequence().associateWith { json.getString(it) },
                    timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP)),
                )
            }
        }
        return events
    }

    @Synchronized
    fun delete(ids: List<Long>) {
        if (ids.isEmpty()) return
        dbHelper.writableDatabase.delete(
            TABLE_EVENTS, "$COLUMN_ID IN (${ids.joinToString(",") { "?" }})", ids.map { it.toString() }.toTypedArray()
        )
    }
}
