/*
 * Checks the rules of the connector's data types: how data addresses nest and compare, how handles
 * and fragment arguments survive a Parcel, how ElementGroups files loose elements, how a
 * NavigationProcess orders its transitions and what survives a parcel, and which index-cell fields
 * count for equality. The fields build one chain, list → model → item → page, that the tests
 * share. roundTrip writes any Parcelable and reads it back. assertSameAddress treats two addresses
 * as the same when their classes match and each is a superset of the other, because a parcelled
 * copy is a new object.
 */
package com.bellano.bimxlab

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.bellano.bimx.connector.contentspecification.ContentSpecification
import com.bellano.bimx.connector.data.ElementGroup
import com.bellano.bimx.connector.data.ElementGroups
import com.bellano.bimx.connector.data.MessageComposerUser
import com.bellano.bimx.connector.data.ModelID
import com.bellano.bimx.connector.dataaddresses.DataAddress
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress
import com.bellano.bimx.connector.dataaddresses.PublisherItemPageDataAddress
import com.bellano.bimx.connector.dataaddresses.uniqueIDString
import com.bellano.bimx.connector.enums.IndexCellType
import com.bellano.bimx.connector.enums.IndexCellUpdateType
import com.bellano.bimx.connector.handles.CppObjectHandle
import com.bellano.bimx.connector.handles.HyperModelList
import com.bellano.bimx.connector.handles.Stored3DState
import com.bellano.bimxlab.base.enums.NavigatorTransitionStyle
import com.bellano.bimxlab.bookmark.model.BookmarkFragmentData
import com.bellano.bimxlab.hiddenLayersPopup.model.HiddenLayersPopUpFragmentData
import com.bellano.bimxlab.hierarchicalLayer.model.HierarchicalLayerListFragmentData
import com.bellano.bimxlab.indexBrowser.model.IndexBrowserCellModel
import com.bellano.bimxlab.issue.model.IssueListFragmentData
import com.bellano.bimxlab.mailbox.model.ContactFragmentData
import com.bellano.bimxlab.mailbox.model.MailboxFragmentData
import com.bellano.bimxlab.sunPosition.model.LocationSettingsFragmentData
import com.bellano.bimxlab.sunPosition.model.SetNorthFragmentData
import com.bellano.bimxlab.sunPosition.model.SunPositionFragmentData
import com.bellano.bimxlab.utils.manager.navigation.NavigationProcess
import java.util.Calendar
import java.util.UUID
import kotlinx.parcelize.Parcelize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A minimal ContentSpecification that only wraps an address and is parcelable through Parcelize.
 * It lets navigation processes be built and parcelled with no real screen behind them.
 */
@Parcelize
class TestContent(private val dataAddress: DataAddress) : ContentSpecification {
    override fun getAddress() = dataAddress
}

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {
    /**
     * The list handle with ID 1 roots the shared chain. A list with ID 2 is used later to show
     * that different lists do not cover each other.
     */
    private val list = HyperModelList(1)
    private val model = HyperModelDataAddress(list, ModelID("m"))
    private val item = PublisherItemDataAddress(model, UUID.randomUUID())
    /**
     * Page 2 of the item. Its number appears in the page's unique ID string.
     */
    private val page = PublisherItemPageDataAddress(item, 2)

    /**
     * Writes with flags 0 into a pooled Parcel, reads the object back and recycles the parcel. The
     * !! fails the test if nothing could be read.
     */
    private fun <T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        // Rewinding is needed because the read starts at the current position, which is past the
        // written data.
        parcel.setDataPosition(0)
        // The test's class loader lets the parcel find both app and test classes such as
        // TestContent.
        return parcel.readParcelable<T>(javaClass.classLoader)!!.also { parcel.recycle() }
    }

    private fun assertSameAddress(expected: DataAddress, actual: DataAddress) {
        assertEquals(expected.javaClass, actual.javaClass)
        // Mutual superset is required, not equals, so the check does not depend on how the address
        // classes define equality.
        assertTrue(expected.representsSupersetDataComparedTo(actual) && actual.representsSupersetDataComparedTo(expected))
    }

    @Test
    fun addressesAreSupersetsOfTheMoreSpecificAddressesInTheirChain() {
        // Ordered from broadest to narrowest: each later address lies inside the earlier ones.
        val chain = listOf(DataAddress(list), model, item, page)
        chain.forEachIndexed { i, a ->
            chain.forEachIndexed { j, b -> assertEquals("$i $j", j >= i, a.representsSupersetDataComparedTo(b)) }
            // No address is a superset of null.
            assertFalse(a.representsSupersetDataComparedTo(null))
        }
        // Addresses at the same level that differ only in their ID are not supersets of each
        // other.
        assertFalse(chain[0].representsSupersetDataComparedTo(DataAddress(HyperModelList(2))))
        assertFalse(model.representsSupersetDataComparedTo(HyperModelDataAddress(list, ModelID("n"))))
        assertFalse(item.representsSupersetDataComparedTo(PublisherItemDataAddress(model, UUID.randomUUID())))
        assertFalse(page.representsSupersetDataComparedTo(PublisherItemPageDataAddress(item, 3)))
        // A page's unique ID is its item's ID followed by the page number, here 2.
        assertEquals("${item.publisherItemId}2", page.uniqueIDString())
    }

    @Test
    fun addressesAndHandlesSurviveAParcel() {
        listOf(DataAddress(list), model, item, page).forEach { assertSameAddress(it, roundTrip(it)) }
        // Each class is built by reflection, so each needs a public constructor taking a primitive
        // long.
        val handles = listOf("ConversionLauncherDataProviderHandle", "CppObjectHandle", "ElementInfoDataHandle", "ExtensionManagerHandle",
            "Gallery", "HierarchicalLayerListHandle", "HyperModelList", "IndexDataHandle", "IssueEditorHandle", "IssueListHandle",
            "LicenseHandle", "LoginHandle", "MailboxHandle", "MeasurePolygon2DHandle", "MeasurePolygon3DHandle", "MessageComposerHandle",
            "MessageThreadHandle", "ModelBrowserDataHandle", "OpenUrlControllerHandle", "ProjectInfoDataHandle", "PubItem2DPageDataHandle",
            "PushNotificationClientHandle", "SessionHandle", "SessionListHandle", "SessionListObserverHandle", "Stored3DState",
            "SurfaceContainerHandle", "UserPreferencesStorageHandle", "Vector3Handle", "VisualStateHandle")
        handles.forEachIndexed { i, name ->
            val handle = Class.forName("com.bellano.bimx.connector.handles.$name")
                .getConstructor(Long::class.javaPrimitiveType).newInstance(100L + i) as Parcelable
            val back = roundTrip(handle)
            assertEquals(handle.javaClass, back.javaClass)
            // Handles that are not a CppObjectHandle are read as Stored3DState, so any other type
            // fails the cast. The class name is the failure message.
            assertEquals(name, 100L + i, (back as? CppObjectHandle)?.getID() ?: (back as Stored3DState).getID())
        }
    }

    @Test
    fun elementGroupsKeepLooseElementsInAFrontGroupAndDropEmptiedGroups() {
        val (a, b, c) = List(3) { UUID.randomUUID() }
        // The group starts with index 3 and holds only a.
        val groups = ElementGroups(arrayListOf(ElementGroup(3, "walls", 0, arrayListOf(a))))
        // Adding loose elements creates a group with index 0 in front of the existing one, holding
        // b and c in the order they were added.
        groups.addElement(b)
        groups.addElement(c)
        assertEquals(listOf(0, 3), groups.groups.map { it.index })
        assertEquals(listOf(b, c), groups.groups[0].elements)
        // The count spans all groups: 2 in the front group plus 1 in walls.
        assertEquals(3, groups.allElementsCount())
        // Removing b leaves c, so no group empties and false comes back. Removing c empties the
        // front group, which is dropped and gives true.
        assertFalse(groups.removeElement(b))
        assertTrue(groups.removeElement(c))
        assertEquals(listOf(3), groups.groups.map { it.index })
        // An unknown ID changes nothing and returns false, so the count stays 1.
        assertFalse(groups.removeElement(UUID.randomUUID()))
        assertEquals(1, groups.allElementsCount())
    }

    @Test
    fun navigationProcessTargetsItsContentAndParcelsOnlyThat() {
        val target = TestContent(page)
        val step = TestContent(model)
        // A new process holds one FANCY transition to its target.
        val process = NavigationProcess(target)
        assertSame(target, process.targetContent)
        assertEquals(NavigatorTransitionStyle.FANCY, process.transitionStyle)
        // The prepended step goes before the target, and the target stays last.
        process.prependTransition(step, NavigatorTransitionStyle.SIMPLE)
        assertEquals(listOf(step, target), process.transitions.map { it.content })
        assertEquals(listOf(NavigatorTransitionStyle.SIMPLE, NavigatorTransitionStyle.FANCY), process.transitions.map { it.transitionStyle })
        // After the style is cleared with null, the getter reports SIMPLE, the style of the first
        // transition.
        process.transitionStyle = null
        assertEquals(NavigatorTransitionStyle.SIMPLE, process.transitionStyle)
        assertSame(target, process.targetContent)

        // After a parcel only the target is left, as a single FANCY transition. The prepended step
        // is not carried.
        val back = roundTrip(process)
        assertEquals(1, back.transitions.size)
        assertEquals(NavigatorTransitionStyle.FANCY, back.transitionStyle)
        // The content comes back as a new object, so only its address is compared.
        assertSameAddress(page, back.targetContent!!.address)
    }

    @Test
    fun indexCellsSurviveAParcelAndCompareByIdentityAndUiState() {
        // A fully populated cell with isSelected set.
        val cell = IndexBrowserCellModel(UUID.randomUUID(), "Ground floor", IndexCellType.IndexCellType2d, 2, true,
            IndexCellUpdateType.IndexCellUpdateTypeModified, Calendar.getInstance(), true, 3, arrayListOf(1, 4), isSelected = true)
        // A bare cell with nulls and empties, which covers the null update type and date in the
        // parcel code.
        val bare = IndexBrowserCellModel(UUID.randomUUID(), "", IndexCellType.IndexCellTypeClosedFolder, 0, false, null, null, false, 0,
            arrayListOf(), isHighlighted = true)
        // Lists every property to compare after a round trip. The date is compared by
        // milliseconds, so only the instant has to survive.
        val fields = { c: IndexBrowserCellModel -> with(c) { listOf(guid, caption, type, level, hasUpdate, updateType,
            updatePublishDate?.timeInMillis, isPubItemValid, numberOfUpdates, folderPath, isSelected, isHighlighted) } }
        listOf(cell, bare).forEach { assertEquals(fields(it), fields(roundTrip(it))) }
        // Caption and numberOfUpdates play no part in equality, and the hash codes agree, so a set
        // keeps a single entry.
        assertEquals(cell, cell.copy(caption = "Roof", numberOfUpdates = 9))
        assertEquals(1, hashSetOf(cell, cell.copy(caption = "Roof", numberOfUpdates = 9)).size)
        // isSelected, isHighlighted and type do take part in equality. The copy with isHighlighted
        // true differs, which shows it defaults to false.
        assertNotEquals(cell, cell.copy(isSelected = false))
        assertNotEquals(cell, cell.copy(isHighlighted = true))
        assertNotEquals(cell, cell.copy(type = IndexCellType.IndexCellType3d))
    }

    @Test
    fun fragmentDataSurviveAParcel() {
        assertSameAddress(page, roundTrip(BookmarkFragmentData(page)).publisherItemDataAddress)
        // The hidden layers are given as a linked set of 7 then 3, and their order survives the
        // parcel.
        val hidden = roundTrip(HiddenLayersPopUpFragmentData(Rect(1, 2, 3, 4), linkedSetOf(7, 3), Stored3DState(9), item))
        assertEquals(listOf(Rect(1, 2, 3, 4), listOf(7, 3), 9L), listOf(hidden.targetRect, hidden.hiddenLayers.toList(), hidden.stored3DState!!.getID()))
        assertSameAddress(item, hidden.publisherItemDataAddress)
        // An absent Stored3DState stays null after a round trip.
        assertNull(roundTrip(HiddenLayersPopUpFragmentData(Rect(), setOf(), null, item)).stored3DState)
        assertSameAddress(model, roundTrip(HierarchicalLayerListFragmentData(model)).hyperModelDataAddress)
        assertSameAddress(model, roundTrip(IssueListFragmentData(model)).hyperModelDataAddress)
        assertSameAddress(model, roundTrip(MailboxFragmentData(model)).address)
        val contacts = roundTrip(ContactFragmentData(model, arrayListOf(MessageComposerUser("Ann"), MessageComposerUser("Bob"))))
        assertEquals(listOf("Ann", "Bob"), contacts.recipients!!.map { it.name })
        assertSameAddress(model, contacts.hyperModelDataAddress)
        // Without explicit recipients the list reads back as null.
        assertNull(roundTrip(ContactFragmentData(model)).recipients)
        val state = Stored3DState(11)
        // The same state, with ID 11, goes into each of the three sun-position argument types, and
        // each reads back ID 11.
        assertEquals(listOf(11L, 11L, 11L), listOf(roundTrip(LocationSettingsFragmentData(state)).stored3DState,
            roundTrip(SetNorthFragmentData(state)).stored3DState, roundTrip(SunPositionFragmentData(state)).stored3DState).map { it.getID() })
    }
}
