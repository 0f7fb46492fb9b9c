/*
 * Room row for one print job, holding the stored image string, card type, print date, copy counts,
 * optional template and printer ids, and flags for upload, deletion and whether to keep the
 * record.
 */
package com.elsadex.instaxb2b.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable
import java.util.Date

@Entity
data class PrintHistoryEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id:Int = 0,

        @ColumnInfo(name = "image")
        var image:String,

        @ColumnInfo(name = "cardType")
        var cardType:Int,

        @ColumnInfo(name = "printDate")
        var printDate:Date,

        @ColumnInfo(name = "printCount")
        var printCount:Int = 1,

        @ColumnInfo(name = "templateId")
        var templateId:String? = null,

        @ColumnInfo(name = "printerId")
        var printerId:String? = null,

        @ColumnInfo(name = "isPrintUploaded")
        var isPrintUploaded:Boolean = false,

        @ColumnInfo(name = "isPermanentlyDeleted")
        var isPermanentlyDeleted:Boolean = false,

        @ColumnInfo(name = "isDoNotKeep")
        var isDoNotKeep:Boolean = false,

        @ColumnInfo(name = "totalPrintCount")
        var totalPrintCount:Int = 0

) : Serializable
