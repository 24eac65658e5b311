/*
 * Launches the whole app as a manual run rather than a check. Class setup starts a StubServer and
 * exports its API and chat addresses as system properties. This happens before the compose rule
 * creates MainActivity. The single test then lets the UI settle, prints the text of every
 * semantics node, and renders the decor view to a PNG.
 */
package group.sunfinance.momani.client

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer

/**
 * The start command (README "Starting the app"), run only with -Dlaunch=true: the stand-in server in this JVM,
 * AppConfig pointed at it, then MainApplication and MainActivity under Robolectric. Prints the first screen's
 * texts and writes it to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            // A failed assumption in @BeforeClass marks the class skipped, so an ordinary test run
            // starts no server and creates no activity.
            assumeTrue(System.getProperty("launch") == "true")
            // Started with default arguments and never stopped; it lives until the JVM exits.
            val stub = StubServer.start()
            stub.trustInThisJvm()
            System.setProperty("app.config.api.baseUrl", stub.apiBaseUrl)
            System.setProperty("app.config.chat.host", stub.chatHost)
        }

        /**
         * Depth first: a node's own Text values come before those of its children, recursively
         * over the unmerged tree passed in.
         */
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        // Compose idle first, then the main looper is drained, so work posted to the main thread
        // runs before the screen is read.
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        println("First screen: " + texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString(" | "))
        val view = rule.activity.window.decorView
        // The bitmap matches the decor view's laid-out size. With native graphics mode, draw
        // renders real pixels into it.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/first-screen.png").absoluteFile
        // PNG is lossless, so the quality argument of 100 has no effect on the file.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }
}
