/*
 * Builds the share buttons for each sharing target and prepares the image that gets shared.
 * createShareButton sizes a button, stores its SharingButtonTag as the view tag and adds a spoken
 * label when touch exploration is on. saveShareImage draws the uppercased share title centred on a
 * drawable, writes it as a JPEG under the app's files directory and returns a FileProvider uri.
 * imageCounter is shared across calls and gives each save a new file name. share passes the tag to
 * a ClickHandler on a throwaway view.
 */
package app.share2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import app.auth.dpToPx
import android.view.accessibility.AccessibilityManager
import com.app.tgtg.R
import android.view.View
import app.checkout.listeners.ClickHandler
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class ShareContext(val context: Context) {

    /**
     * Prefix of the next saved file name, increased after each save. One instance writes
     * 0_latestShare.jpg, then 1_latestShare.jpg; a new instance starts again at 0 and overwrites
     * those files.
     */
    var imageCounter = 0

    /**
     * Width and height of every share button in pixels, converted once from 48 dp when the object
     * is created.
     */
    val buttonSize = dpToPx(48)

    val buttonMargin = dpToPx(10)

    /**
     * Used as the elevation without dp conversion, so it is raw pixels.
     */
    val buttonElevation = 10

    fun createShareButton(
        tag: SharingButtonTag,
        iconId: Int
    ): Button {
        val button = Button(context)
        button.width = buttonSize
        button.height = buttonSize
        button.elevation = buttonElevation.toFloat()
        val params= LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin * 2)
        params.width = buttonSize
        params.height = buttonSize
        button.layoutParams = params
        button.tag = tag
        val icon = context.getDrawable(iconId)
        button.background = icon
        // The enum name, e.g. FACEBOOK, becomes the spoken description, but only while touch
        // exploration is on.
        if((context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled){
            button.contentDescription = button.tag.toString()
        }
        return button
    }

    // Draws the share title onto the image, saves it under the share folder and returns its content uri
    fun saveShareImage(id: Int): Uri {
        val bitmap = BitmapFactory.decodeResource(context.resources, id)
        val string = context.getString(R.string.purchase_success_shareable_image_title).uppercase(Locale.getDefault())
        // Decoded resource bitmaps are immutable, so a mutable copy is needed to draw on.
        // ARGB_8888 is used when the config is unknown.
        val alteredBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(alteredBitmap)
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, android.R.color.white)
        paint.textSize = dpToPx(70).toFloat()
        paint.typeface = ResourcesCompat.getFont(context, R.font.gilroy_black)
        val wd = canvas.width - dpToPx(200)
        val staticLayout = StaticLayout(string, paint, wd, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false)
        var height = staticLayout.height
        // Splits the leftover width and height evenly to centre the text block, e.g. x = (1080 -
        // 480) / 2 = 300.
        val x = ((alteredBitmap.width - wd) /2.toFloat())
        val y = ((alteredBitmap.height - height)/ 2.toFloat())
        // save and restore keep the translation from shifting anything drawn on this canvas
        // afterwards.
        canvas.save()
        canvas.translate(x, y)
        staticLayout.draw(canvas)
        canvas.restore()
        val directory = File(context.filesDir.toString() + "/tgtg_share")

        if (!directory.exists()) {
            directory.mkdir()
        }

        val f = File(context.filesDir.toString() + "/tgtg_share/" + imageCounter + "_latestShare.jpg")

        imageCounter++
        try {
            FileOutputStream(f).use {
                alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
                it.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The authority must match a FileProvider declared in the manifest that covers the
        // tgtg_share folder, or getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.app.tgtg", f)
    }

    /** The image of drawable [id] with the share title on it, as a content uri to hand to another app. */
    fun getDrawableUri(id: Int): Uri = saveShareImage(id)

    fun isAppInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

    /** Shares through the app the button stands for: the purchase screen's share click handler does it. */
    fun share(tag: SharingButtonTag, url: String?) = ClickHandler(context, 4).onClick(View(context).also { it.tag = tag })

    /**
     * A missing package makes getApplicationInfo throw NameNotFoundException, which becomes false.
     * On Android 11 and later, packages hidden by package visibility rules also report false.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
