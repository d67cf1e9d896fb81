package standin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (not a test): with the stand-in server running, launches the app's launcher
 * activity through the manifest's launcher intent under Robolectric, then follows each activity
 * the app itself starts, printing its name and saving a PNG of each screen under target/start/.
 * Run: mvn -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = StandInServer(0).start()
        val app = RuntimeEnvironment.getApplication()
        val out = File("target/start").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no launcher activity")
        val seen = mutableListOf<Activity>()
        try {
            while (intent != null && seen.size < 8) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                seen += activity
                settle()
                println("START: ${seen.size}. ${type.name}" + if (activity.isFinishing) " (finished)" else "")
                save(activity, File(out, "${seen.size}-${type.simpleName}.png"))
                intent = shadowOf(app).nextStartedActivity
            }
        } finally {
            server.stop()
        }
    }

    /** Lets the main thread run what the screen posted (network answers, delayed routing). */
    private fun settle() {
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** Saves the activity's window and, beside it, each dialog fragment's window. */
    private fun save(activity: Activity, file: File) {
        draw(activity.window.decorView, file)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
            println("  fragment: ${it.javaClass.name}")
            val dialog = (it as? DialogFragment)?.dialog?.window?.decorView ?: return@forEach
            draw(dialog, File(file.parentFile, file.name.replace(".png", "-${it.javaClass.simpleName}.png")))
        }
    }

    private fun draw(root: View, file: File) {
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
