package testing

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.CategoryItemBinding
import com.app.tgtg.R

/**
 * While the app's generated data-binding mapper (com.app.tgtg.DataBinderMapperImpl) cannot be
 * built yet, hands DataBindingUtil the entries the tested screens inflate, as that mapper maps
 * them; once the app's mapper is in the build, it is used instead.
 */
object TestBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.item_reservation_alert_view_layout -> CategoryItemBinding(component, view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    fun install() {
        if (runCatching { Class.forName("com.app.tgtg.DataBinderMapperImpl") }.isSuccess) return
        DataBindingUtil::class.java.getDeclaredField("sMappers").apply { isAccessible = true }.set(null, listOf(this))
    }
}
