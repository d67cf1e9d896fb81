/*
 * Builds a menu row from XML attributes. The menu_item layout is inflated without attaching and
 * then added as a child. The title, subtitle, arrow and icon are each set once from the styled
 * attributes. After that, only the title and subtitle can change, through the setters.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R
import databinding.MenuItemBinding

class MenuItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var binding: MenuItemBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = MenuItemBinding.bind(
            layoutInflater.inflate(R.layout.menu_item, this, false).also {
                addView(it)
            }
        )

        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView, 0, 0)
        try {
            binding.tvMenuTitle.text = typedArray.getString(R.styleable.MenuItemView_menuTitle)
            binding.tvSubTitle.text =
                typedArray.getString(if (isInEditMode) R.styleable.MenuItemView_menuText else R.styleable.MenuItemView_subTitle)
            // The arrow shows unless showArrow is explicitly false.
            binding.ivArrow.visibility = if (typedArray.getBoolean(R.styleable.MenuItemView_showArrow, true)) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val btnIcon = typedArray.getResourceId(R.styleable.MenuItemView_iconMenu, -1)
            TextViewCompat.setTextAppearance(
                binding.tvMenuTitle,
                typedArray.getResourceId(
                    R.styleable.MenuItemView_menuTitleTextAppearance,
                    R.style.body_medium_black
                )
            )
            // This is applied after the text appearance, so an explicit color overrides any color
            // the appearance sets; it defaults to black.
            binding.tvMenuTitle.setTextColor(
                typedArray.getColor(
                    R.styleable.MenuItemView_menuTitleTextColor,
                    resources.getColor(android.R.color.black)
                )
            )

            // -1 marks a missing iconMenu attribute. The icon is hidden in that case and also when
            // the resource yields no drawable.
            if (btnIcon != -1) {
                val icon = AppCompatResources.getDrawable(context, btnIcon)
                if (icon == null) {
                    binding.favIcon.visibility = View.GONE
                } else {
                    binding.favIcon.setImageDrawable(icon)
                }
            } else {
                binding.favIcon.visibility = View.GONE
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setTitle(title: Int) {
        binding.tvMenuTitle.setText(title)
    }

    fun setTitle(title: String?) {
        binding.tvMenuTitle.text = title
    }

    fun setSubTitle(subTitle: String?) {
        binding.tvSubTitle.text = subTitle
    }
}
