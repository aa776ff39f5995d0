package com.elderix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onAllNodesWithText
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the replacement servers start, MainActivity launches and runs past
 * the splash, and a picture of each screen it reaches is saved under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        picture("splash")
        pastSplash()
        // Home's figures read "..." until the servers' answers arrive.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("...").fetchSemanticsNodes().isEmpty() }
        picture("home")
    }

    private fun picture(name: String) {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
