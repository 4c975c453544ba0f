package com.npaw.core.consumers.persistance.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The database of the events stored while offline. */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_EVENTS ($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COLUMN_ACCOUNT_CODE TEXT NOT NULL, $COLUMN_NAME TEXT NOT NULL, " +
                "$COLUMN_DATA TEXT NOT NULL, $COLUMN_TIMESTAMP INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_EVENTS")
        onCreate(db)
    }

    companion object {
        const val DATABASE_NAME = "npaw_offline_events.db"
        const val DATABASE_VERSION = 1
        const val TABLE_EVENTS = "events"
        const val COLUMN_ID = "id"
        const val COLUMN_ACCOUNT_CODE = "account_code"
        const val COLUMN_NAME = "name"
        const val COLUMN_DATA = "data"
        const val COLUMN_TIMESTAMP = "timestamp"
    }
}
