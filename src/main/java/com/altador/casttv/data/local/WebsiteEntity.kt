/*
 * Room entity for one row of the browser table: a saved site with title, URL, icon bytes, time and
 * a checked flag. An id left at 0 is generated on insert, and time must be unique across rows.
 * equals and hashCode are overridden so the icon array counts by content.
 */
package com.altador.casttv.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Arrays

@Entity(tableName = "browser" ,
    indices = [Index(value = ["time"], unique = true)])
data class WebsiteEntity(

    @PrimaryKey(autoGenerate = true)
    var id: Long=0,
    var title: String?=null,
    var webUrl: String?=null,
    var icon: ByteArray?=null,
    var time: Long?=null,
    var checked:Boolean=true,

) {
    // Icon bytes are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebsiteEntity

        if (id != other.id) return false
        if (title != other.title) return false
        if (webUrl != other.webUrl) return false
        // A local copy allows a smart cast, since icon is a mutable property.
        val icon = this.icon
        if (icon != null) {
            val otherIcon = other.icon ?: return false
            if (!Arrays.equals(icon, otherIcon)) return false
        } else if (other.icon != null) return false
        if (time != other.time) return false
        return checked == other.checked
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        // checked is left out here, so entities that differ only in checked share a hash but are
        // unequal, which the hash contract allows.
        result = 31 * result + (icon?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }
}
