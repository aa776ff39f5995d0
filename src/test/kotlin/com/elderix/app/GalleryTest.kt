/*
 * Drives the gallery from Home through the compose test rule: the grid of seeded photos, its two-
 * and three-column toggle, the full-screen viewer's paging, zoom, panning and caption toggle, and
 * the window's secure flag. Grid cells and the viewer's image share a content description, so
 * viewed() tells them apart by requiring a dialog ancestor. Gestures go to the dialog's centre
 * rather than to the image, because the image node moves as it zooms. Each test calls openGallery
 * first, which waits until the newest photo's cell is composed, so later lookups do not race the
 * load.
 */
package com.elderix.app

import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.DpRect
import com.elderix.stubs.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Gallery's jobs from MainActivity on the replacement server (seed: 6 photos, newest first). */
@Config(qualifiers = "h1600dp")
class GalleryTest : AppTest() {
    /**
     * Captions in grid order: index 0 is the first cell and index 5 the last, which the viewer's
     * edge checks rely on.
     */
    private val newestFirst = listOf("School kits, Jaipur", "वृक्षारोपण, पानीपत", "Health check-up, Lucknow",
        "रक्तदान शिविर, करनाल", "सदस्यता सम्मेलन", "Volunteers meet")

    /**
     * True when no node carries exactly this text; used to wait for a caption or the viewer to
     * disappear.
     */
    private fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    /**
     * `and` binds tighter than `!=`, so this masks the window flags first; a set FLAG_SECURE means
     * screenshots of the window are blocked.
     */
    private fun secure() = rule.activity.window.attributes.flags and FLAG_SECURE != 0

    private fun openGallery() {
        pastSplash()
        tap("Gallery")
        // Waits up to 15 s for the newest photo's cell, so the grid has loaded before any test
        // looks up a cell.
        rule.waitUntil(15_000) { rule.onAllNodesWithContentDescription(newestFirst[0]).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Expects a single match, so it is used while no viewer is open; with the viewer up, the same
     * caption is also on the viewer's image.
     */
    private fun cell(caption: String) = rule.onNodeWithContentDescription(caption)

    /** Opens the photo with this caption and returns the viewer's image. */
    private fun view(caption: String): SemanticsNodeInteraction {
        cell(caption).performClick()
        // The caption appears as text in the viewer, so waiting for it means the dialog is up
        // before its image is looked up.
        waitForText(caption)
        return viewed(caption)
    }

    /**
     * The dialog ancestor excludes the grid cell that stays composed behind the viewer.
     */
    private fun viewed(caption: String) = rule.onNode(hasContentDescription(caption) and hasAnyAncestor(isDialog()))

    /** The viewer's window: gestures go to its centre, where the photo is (the photo's own node moves as it zooms). */
    private fun viewer() = rule.onNode(isDialog())

    /** A 100 px swipe: one page (each 80 px of drag at 1x turns one). */
    private fun swipe(dx: Float) = viewer().performTouchInput { swipe(center - Offset(dx / 2, 0f), center + Offset(dx / 2, 0f)) }

    /**
     * The fingers start 20 px above and below the centre and spread to 120 px, a pinch out that
     * scales the photo up.
     */
    private fun zoomIn() = viewer().performTouchInput {
        pinch(center - Offset(0f, 20f), center - Offset(0f, 120f), center + Offset(0f, 20f), center + Offset(0f, 120f))
    }

    /**
     * The reverse pinch: the fingers close from 120 px to 20 px, scaling the photo back down.
     */
    private fun zoomOut() = viewer().performTouchInput {
        pinch(center - Offset(0f, 120f), center - Offset(0f, 20f), center + Offset(0f, 120f), center + Offset(0f, 20f))
    }

    /**
     * Unclipped bounds, so a zoomed photo's true size and position count even where it runs past
     * the window.
     */
    private fun bounds(n: SemanticsNodeInteraction): DpRect = n.getUnclippedBoundsInRoot()

    @Test fun browseTheGalleryWithScreenshotsBlocked() {
        openGallery()
        // Each seeded caption must have a cell; the caption is the assertion message.
        newestFirst.forEach { assertTrue(it, rule.onAllNodesWithContentDescription(it).fetchSemanticsNodes().isNotEmpty()) }
        // The flag must be set while the gallery is showing.
        assertTrue(secure())
        // Back goes through the activity's dispatcher on the UI thread, as the system's back
        // would.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("Quick Access")
        // Leaving the gallery must clear the flag again.
        assertTrue(!secure())
    }

    @Test fun saysSoWhenThereAreNoPhotos() {
        // With this host down, the gallery gets no photos from the replacement server.
        ReplacementServer.down.add("association.example")
        pastSplash()
        tap("Gallery")
        waitForText("No photos yet")
    }

    @Test fun switchBetweenTwoAndThreeColumns() {
        openGallery()
        // Width of the first cell in the two-column layout.
        val two = bounds(cell(newestFirst[0])).let { it.right - it.left }
        rule.onNodeWithContentDescription("Columns").performClick()
        val three = bounds(cell(newestFirst[0])).let { it.right - it.left }
        // Three columns make each cell two thirds as wide, with 6 dp of slack: a 300 dp cell
        // should become about 200 dp.
        assertEquals(two.value * 2 / 3, three.value, 6f)
        rule.onNodeWithContentDescription("Columns").performClick()
        // A second tap goes back to two columns at exactly the first width.
        assertEquals(two, bounds(cell(newestFirst[0])).let { it.right - it.left })
    }

    @Test fun openZoomMoveHideCaptionAndClose() {
        openGallery()
        view(newestFirst[0])
        waitForText("← Swipe to navigate • Pinch to zoom →")
        // Zooming swaps the swipe hint for the reset hint below.
        zoomIn()
        waitForText("Double tap to reset zoom")
        rule.onNodeWithContentDescription("Next").performClick()
        waitForText(newestFirst[1])
        waitForText("← Swipe to navigate • Pinch to zoom →")       // the next photo opens unzoomed
        // A leftward drag moves on to the next photo, and the rightward one below goes back.
        swipe(-100f)
        waitForText(newestFirst[2])
        swipe(100f)
        waitForText(newestFirst[1])
        viewer().performClick()                         // a tap hides the caption
        rule.waitUntil(5_000) { gone(newestFirst[1]) }
        viewer().performClick()
        waitForText(newestFirst[1])
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(5_000) { gone(newestFirst[1]) }
        // No dialog may remain once the viewer is closed.
        assertTrue(rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
    }

    /** Arrows show only where there is a photo to go to, and a swipe stops at either end. */
    @Test fun viewerStaysWithinThePhotos() {
        openGallery()
        view(newestFirst[0])
        // The first photo shows no Previous arrow.
        assertTrue(rule.onAllNodesWithContentDescription("Previous").fetchSemanticsNodes().isEmpty())
        swipe(100f)
        // Lets any paging settle, so the check below sees where the swipe ended rather than the
        // state before it.
        rule.waitForIdle()
        waitForText(newestFirst[0])
        rule.onNodeWithContentDescription("Close").performClick()
        view(newestFirst[5])
        // The last photo shows no Next arrow.
        assertTrue(rule.onAllNodesWithContentDescription("Next").fetchSemanticsNodes().isEmpty())
        swipe(-100f)
        rule.waitForIdle()
        waitForText(newestFirst[5])
        rule.onNodeWithContentDescription("Previous").performClick()
        waitForText(newestFirst[4])
    }

    /** Panned while zoomed, the photo is centred again once pinched back to 1x, and on a double tap. */
    @Test fun zoomOffsetResetsAtOneTimes() {
        openGallery()
        val image = view(newestFirst[0])
        // The image's bounds at 1x, which both resets below must restore exactly.
        val home = bounds(image)
        zoomIn()
        val zoomed = bounds(image)
        // The photo grows outward from the centre, so its top moves up.
        assertTrue(zoomed.top < home.top)
        // While zoomed, a drag pans the photo instead of paging.
        swipe(-100f)
        assertNotEquals(zoomed.left, bounds(image).left)
        zoomOut()
        rule.waitForIdle()
        assertEquals(home, bounds(image))
        waitForText(newestFirst[0])                                  // panning while zoomed did not page

        zoomIn()
        swipe(-100f)
        // The second reset path: a double tap at the viewer's centre while zoomed and panned.
        viewer().performTouchInput { doubleClick() }
        rule.waitForIdle()
        assertEquals(home, bounds(image))
    }
}
