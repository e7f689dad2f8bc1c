/*
 * Describes one Index Browser cell and carries it through a Parcel field by field. writeToParcel
 * and the private creator's createFromParcel must agree on the exact sequence, because a Parcel
 * stores no field names. Booleans travel as 1/0 ints and enums as their names, and the nullable
 * update type gets a presence flag. folderPath is written as a length followed by its elements.
 * Equality is narrowed to identity and UI state, so cells differing only in content compare equal.
 */
package com.bellano.bimxlab.indexBrowser.model

import android.os.Parcel
import android.os.Parcelable
import com.bellano.bimx.connector.enums.IndexCellType
import com.bellano.bimx.connector.enums.IndexCellUpdateType
import java.util.Calendar
import java.util.Objects
import java.util.UUID

/**
 * [IndexBrowserCellModel] is a data model describing an Index Browser cell
 *
 * @param caption (name) of the cell
 * @param level is a number that describes the current mapped cell's depth
 * @param numberOfUpdates describes that how many updates found for this cell
 */
data class IndexBrowserCellModel(
    val guid: UUID,
    val caption: String,
    val type: IndexCellType,
    val level: Int,
    val hasUpdate: Boolean,
    val updateType: IndexCellUpdateType?,
    val updatePublishDate: Calendar?,
    val isPubItemValid: Boolean,
    val numberOfUpdates: Int,
    val folderPath: ArrayList<Int>,
    var isSelected: Boolean = false,
    var isHighlighted: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only the guid, the type and the selection and highlight state.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is IndexBrowserCellModel) {
            return false
        }

        // Two cells with the same guid and type but different captions or update counts are equal,
        // while flipping isSelected on one of them makes them unequal.
        return other.guid == this.guid
                && other.type == this.type
                && other.isSelected == this.isSelected
                && other.isHighlighted == this.isHighlighted
    }

    override fun hashCode(): Int = Objects.hash(guid, type, isSelected, isHighlighted)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeSerializable(guid)
            writeString(caption)
            // The enum is stored by name and restored with valueOf, which throws
            // IllegalArgumentException if no constant of that name exists when the parcel is read.
            writeString(type.name)
            writeInt(level)
            writeInt(if (hasUpdate) 1 else 0)
            // The flag tells the reader whether a name follows: a null updateType writes only 0,
            // and a present one writes 1 and then its name.
            if (updateType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(updateType.name)
            }
            // The Calendar goes through Java serialization and may be null, which the reader's
            // nullable cast accepts.
            writeSerializable(updatePublishDate)
            writeInt(if (isPubItemValid) 1 else 0)
            writeInt(numberOfUpdates)
            // The length is written first so the reader knows how many ints to take: a folderPath
            // of [2, 5] writes 2, 2, 5.
            writeInt(folderPath.size)
            for (i in folderPath) {
                writeInt(i)
            }
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isHighlighted) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<IndexBrowserCellModel> {

        override fun createFromParcel(source: Parcel): IndexBrowserCellModel {
            return IndexBrowserCellModelCreator().createFromParcel(source)
        }

        override fun newArray(size: Int): Array<IndexBrowserCellModel?> {
            return IndexBrowserCellModelCreator().newArray(size)
        }

        private class IndexBrowserCellModelCreator : Parcelable.Creator<IndexBrowserCellModel> {

            override fun createFromParcel(source: Parcel): IndexBrowserCellModel {
                return source.run {
                    // Reads follow writeToParcel's sequence exactly; a missing or reordered step
                    // would shift every later value. The caption's non-null assertion relies on
                    // writeToParcel always writing a non-null String there.
                    val guid = readSerializable() as UUID
                    val caption = readString()!!
                    val type = IndexCellType.valueOf(readString()!!)
                    val level = readInt()
                    val hasUpdate = readInt() != 0
                    // A flag of 0 means no name was written, so nothing more is read for this
                    // field.
                    val updateType = if (readInt() == 0) {
                        null
                    } else {
                        IndexCellUpdateType.valueOf(readString()!!)
                    }
                    val updatePublishDate = readSerializable() as Calendar?
                    val isPubItemValid = readInt() != 0
                    val numberOfUpdates = readInt()
                    val size = readInt()
                    // The size read from the parcel sets both the list's initial capacity and how
                    // many ints are consumed, which keeps the following reads aligned.
                    val folderPath = ArrayList<Int>(size)
                    repeat(size) {
                        folderPath.add(readInt())
                    }
                    // The UI state is restored as well, so a rebuilt cell compares equal to the
                    // original under the custom equals.
                    val isSelected = readInt() != 0
                    val isHighlighted = readInt() != 0

                    IndexBrowserCellModel(
                        guid,
                        caption,
                        type,
                        level,
                        hasUpdate,
                        updateType,
                        updatePublishDate,
                        isPubItemValid,
                        numberOfUpdates,
                        folderPath,
                        isSelected,
                        isHighlighted
                    )
                }
            }

            override fun newArray(size: Int): Array<IndexBrowserCellModel?> {
                // Returns an array of the requested size filled with nulls, which the
                // Parcelable.Creator contract lets callers fill afterwards.
                return arrayOfNulls(size)
            }
        }
    }
}
