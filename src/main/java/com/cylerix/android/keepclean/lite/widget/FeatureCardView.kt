/*
 * Shows a feature card inflated from view_feature_card, whose confirm button launches MainActivity
 * in a mode picked from the card's mode. On a click, btnClickListener is asked first, and only
 * when it returns true is the action for the current mode looked up in
 * CARDVIEW_RECOMMENDLIST_MAP_Click and run. Both constructors build the same layout and click
 * wiring, so the caller sets mode and btnClickListener after construction.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.home.MainActivity
import java.util.SortedMap

class FeatureCardView : FrameLayout {
    /**
     * An insertion-ordered map from Int to Boolean; each constructor replaces it with a new empty
     * map through resetRecommendlistMap, and callers may assign their own.
     */
    var recommendlistMap: LinkedHashMap<Int, Boolean> = LinkedHashMap()
    private lateinit var confirmView: TextView

    // Card mode -> action run by the confirm button (opens MainActivity in the matching mode)
    val CARDVIEW_RECOMMENDLIST_MAP_Click: SortedMap<Int, () -> Unit> = sortedMapOf(
        0 to {
            // Card modes do not map one to one onto MainActivity's intent_param_mode: 0 sends 4, 2
            // sends 2, 7 sends 3, 8 sends 8, 9 sends 7 and 10 sends 6. The context is read from
            // the view each time the action runs.
            val context = context
            Intent(context, MainActivity::class.java).run {
                putExtra("intent_param_mode", 4)
                context.startActivity(this)
            }
            Unit
        },
        2 to {
            val context = context
            Intent(context, MainActivity::class.java).run {
                putExtra("intent_param_mode", 2)
                context.startActivity(this)
            }
            Unit
        }, 7 to {
            val context = context
            Intent(context, MainActivity::class.java).run {
                putExtra("intent_param_mode", 3)
                context.startActivity(this)
            }
            Unit
        }, 8 to {
            val context = context
            Intent(context, MainActivity::class.java).run {
                putExtra("intent_param_mode", 8)
                context.startActivity(this)
            }
            Unit
        }, 9 to {
            val context = context
            Intent(context, MainActivity::class.java).run {
                putExtra("intent_param_mode", 7)
                context.startActivity(this)
            }
            Unit
        }, 10 to {
            val context = context
            Intent(context, MainActivity::class.java).run {
                putExtra("intent_param_mode", 6)
                context.startActivity(this)
            }
            Unit
        }
    )

    /**
     * Gate checked before the mode action runs; returning false cancels the launch, and the
     * default lets every click through.
     */
    var btnClickListener: () -> Boolean = {true}

    /**
     * Any mode without an entry in the action map, including the default -1, makes the confirm
     * button do nothing even after the gate passes.
     */
    var mode: Int = -1
        set(value) {
            // Setting -1 hides the card with GONE; a later value is stored but does not change the
            // visibility back.
            if (value == -1) {
                visibility = View.GONE
            }
            field = value
        }

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.view_feature_card, this)
        val titleView: TextView = findViewById(R.id.tv_title)
        val subtitleView: TextView = findViewById(R.id.tv_subtitle)
        val detailView: TextView = findViewById(R.id.tv_detail)
        confirmView = findViewById(R.id.tv_confirm)
        val logoView: ImageView = findViewById(R.id.iv_logo)
        confirmView.setOnClickListener {
            // For example, with mode 9 and a gate returning true, MainActivity starts with
            // intent_param_mode 7; with mode 1 the lookup yields null and nothing launches.
            if (btnClickListener()) {
                CARDVIEW_RECOMMENDLIST_MAP_Click[mode]?.invoke()
            }
        }
        resetRecommendlistMap()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.view_feature_card, this)
        val titleView: TextView = findViewById(R.id.tv_title)
        val subtitleView: TextView = findViewById(R.id.tv_subtitle)
        val detailView: TextView = findViewById(R.id.tv_detail)
        confirmView = findViewById(R.id.tv_confirm)
        val logoView: ImageView = findViewById(R.id.iv_logo)
        confirmView.setOnClickListener {
            if (btnClickListener()) {
                CARDVIEW_RECOMMENDLIST_MAP_Click[mode]?.invoke()
            }
        }
        resetRecommendlistMap()
    }

    private fun resetRecommendlistMap() {
        recommendlistMap = LinkedHashMap()
    }
}
