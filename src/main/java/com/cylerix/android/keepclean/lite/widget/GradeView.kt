/*
 * Shows a rate-the-app card that keeps its close history in SPHelper and uses it to decide whether
 * to appear. showIfNeeded reads the grade_rating flag, grade_close_count and grade_close_time
 * through shouldShowGrade. The close icon increments the count, stamps the time and slides the
 * card out. Picking stars sets grade_rating, and after 500 ms the rating panel slides out and
 * either the store panel (4 stars or more) or the feedback box (below 4) slides in. Submitted text
 * leaves the view only through mOnGradeListener, so a caller should set it before the user can
 * submit.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.utils.isScoreFeedbackEntryEnabled
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.syvitia.common.UIUtil
import com.pelrivik.android.base.utils.CommonUtil
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.SPHelper
import java.util.concurrent.TimeUnit

/**
 * Registers itself as the TextWatcher of edt_content, so afterTextChanged keeps the tv_input_cur
 * counter in step with the typed text.
 */
class GradeView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), TextWatcher {

    /**
     * Receives text only from the submit button, and only when ObjectUtils.isNotEmpty accepts it;
     * while null, submitted text is dropped after the keyboard is hidden.
     */
    var mOnGradeListener: OnGradeListener? = null

    /**
     * Inflation must come first: initListeners finds every child through findViewById, and its ?.
     * lookups would attach nothing if the layout were not there yet.
     */
    init {
        inflateLayout()
        initListeners()
    }

    private fun inflateLayout(): View {
        // With this as root, the inflated children are attached directly under this RelativeLayout
        // and the call returns this view, not the layout's own root.
        return LayoutInflater.from(context).inflate(R.layout.layout_grade_view, this)
    }

    // Shown again 3 days after the first close, 7 days after the second, never after the third.
    private fun shouldShowGrade(): Boolean {
        if (!isScoreFeedbackEntryEnabled()) {
            return false
        }
        // Any star choice sets this flag in onRatingChanged, so a user who has rated never sees
        // the card again.
        if (SPHelper.getInstance().getBoolean("grade_rating", false)) {
            return false
        }
        val closeTime = SPHelper.getInstance().getLong("grade_close_time", -1L)
        // -1 is the default for a missing key and means the card was never closed, so it shows at
        // once.
        if (-1L == closeTime) {
            return true
        } else {
            val now = System.currentTimeMillis()
            val closeCount = SPHelper.getInstance().getInt("grade_close_count", 0)
            // Worked case: a card closed once 2 days ago has count 1, and 2 days is not over 3, so
            // it stays hidden; after 4 days it shows. A stored time with count 0 falls to the else
            // branch and shows, and a count of 3 or more hides it.
            val isShow = when (closeCount) {
                1 -> {
                    now - closeTime > TimeUnit.DAYS.toMillis(3)
                }
                2 -> {
                    now - closeTime > TimeUnit.DAYS.toMillis(7)
                }
                else -> {
                    closeCount < 3
                }
            }
            return isShow
        }
    }

    private fun hide() {
        // The keyboard is hidden before the view goes GONE, so it is not left open once the edit
        // box disappears.
        UIUtil.hideSoftInput(findViewById(R.id.edt_content))
        visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        // Counts characters, not words; a null Editable shows 0.
        findViewById<TextView>(R.id.tv_input_cur).text = (s?.toString()?.length ?: 0).toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Overloads View.setBackgroundResource(Int) by parameter type. It sets the background of the
     * inner rl_grade_view rather than of this view, and does nothing if that child is missing.
     */
    fun setBackgroundResource(isHomeEntrance: Boolean) {
        findViewById<RelativeLayout>(R.id.rl_grade_view)?.setBackgroundResource(if (isHomeEntrance) R.drawable.bg_rate_home else R.drawable.bg_rate_result)
    }

    fun setViewGone() {
        // Slides the whole card right by its own width over 500 ms. The animation does not keep
        // its end position, so the hide() call when it ends is what removes the card.
        val exitAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        exitAnimation.duration = 500
        startAnimation(exitAnimation)
        exitAnimation.run {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    hide()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_del)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val ratingBar = findViewById<SimpleRatingBar>(R.id.ratingbar)
                val rating = ratingBar?.rating
                // 0 means the user closed before rating and 4 or more means the store panel was up.
                // Anything else, including a missing rating bar, is reported as a feedback close.
                if (rating == 0f) {
                    UpEventUtil.reportEventByName("RateMe_Rate_Close_Click")
                } else if (rating != null && rating >= 4f) {
                    UpEventUtil.reportEventByName("RateMe_Gostore_Close_Click")
                } else {
                    UpEventUtil.reportEventByName("RateMe_Feedback_Close_Click")
                }
                // The stored count is read back and incremented on every tap, so repeat taps
                // during the 500 ms slide each add to it.
                SPHelper.getInstance().putInt("grade_close_count", SPHelper.getInstance().getInt("grade_close_count", 0) + 1)
                SPHelper.getInstance().putLong("grade_close_time", System.currentTimeMillis())
                setViewGone()
            }
        })
        findViewById<Button>(R.id.btn_submit)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                UpEventUtil.reportEventByName("RateMe_Feedback_Submit_Click")
                UIUtil.hideSoftInput(findViewById(R.id.edt_content))
                val content = findViewById<EditText>(R.id.edt_content)?.text?.toString()
                // The keyboard is hidden on every tap, but the card itself stays visible after a
                // submit.
                if (ObjectUtils.isNotEmpty(content)) {
                    mOnGradeListener?.onSubmit(content)
                }
            }
        })
        findViewById<Button>(R.id.btn_go_gp)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                UpEventUtil.reportEventByName("RateMe_Gostore_GoNow_Click")
                // Opens the market page for this app's own package name through CommonUtil.
                CommonUtil.openInAppMarket(context, context?.packageName)
            }
        })
        findViewById<SimpleRatingBar>(R.id.ratingbar)?.setOnRatingBarChangeListener(object : SimpleRatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
                // When CommonUtil.isFastClick returns true, the change is ignored entirely: no
                // event, no grade_rating flag and no panel switch.
                if (CommonUtil.isFastClick()) {
                    return
                }
                UpEventUtil.reportEventByName("RateMe_Rate_Click")
                // Written at once, before any animation, so shouldShowGrade returns false from now
                // on even if the card is never closed.
                SPHelper.getInstance().putBoolean("grade_rating", true)
                L.logDebug("setOnRatingBarChangeListener:$fromUser,rating$rating,ratingbar:${findViewById<SimpleRatingBar>(R.id.ratingbar)?.rating}")
                // The panel switch starts 500 ms after the change, and the rating panel then
                // slides right for another 500 ms, so the next panel begins sliding in about one
                // second after the tap.
                postDelayed({
                    val exitAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
                    exitAnimation.duration = 500
                    findViewById<RelativeLayout>(R.id.rl_ratingbar)?.startAnimation(exitAnimation)
                    exitAnimation.run {
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                findViewById<RelativeLayout>(R.id.rl_ratingbar)?.visibility = View.GONE
                                findViewById<TextView>(R.id.tv_title)?.text = context?.getString(R.string.golomo_sorry)
                                // Slides in from one own-width to the left into place over 500 ms;
                                // one instance is shared by whichever panel is chosen below.
                                val exitAnimationT = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
                                exitAnimationT.duration = 500
                                // Ratings of 4 and up take the store path and lower ones the
                                // feedback path; a non-whole value such as 4.5 or 2.5 still picks
                                // a path but reports no per-star event.
                                if (rating >= 4) {
                                    L.logDebug("setOnRatingBarChangeListener111")
                                    if (rating == 4f) {
                                        UpEventUtil.reportEventByName("RateMe_4_Star")
                                    } else if (rating == 5f) {
                                        UpEventUtil.reportEventByName("RateMe_5_Star")
                                    }
                                    // The panel stays INVISIBLE while it slides in and becomes
                                    // VISIBLE only when the slide ends, which is also when it is
                                    // reported as shown.
                                    findViewById<RelativeLayout>(R.id.rl_gp)?.visibility = View.INVISIBLE
                                    findViewById<RelativeLayout>(R.id.rl_gp)?.startAnimation(exitAnimationT)
                                    exitAnimationT.run {
                                        setAnimationListener(object : Animation.AnimationListener {
                                            override fun onAnimationStart(p0: Animation?) {
                                            }

                                            override fun onAnimationEnd(p0: Animation?) {
                                                UpEventUtil.reportEventByName("RateMe_Gostore_Show")
                                                findViewById<RelativeLayout>(R.id.rl_gp)?.visibility = View.VISIBLE
                                            }

                                            override fun onAnimationRepeat(p0: Animation?) {

                                            }

                                        })
                                    }
                                } else {
                                    if (rating == 1f) {
                                        UpEventUtil.reportEventByName("RateMe_1_Star")
                                    } else if (rating == 2f) {
                                        UpEventUtil.reportEventByName("RateMe_2_Star")
                                    } else if (rating == 3f) {
                                        UpEventUtil.reportEventByName("RateMe_3_Star")
                                    }
                                    findViewById<RelativeLayout>(R.id.rl_edt)?.visibility = View.INVISIBLE
                                    findViewById<RelativeLayout>(R.id.rl_edt)?.startAnimation(exitAnimationT)
                                    exitAnimationT.run {
                                        setAnimationListener(object : Animation.AnimationListener {
                                            override fun onAnimationStart(p0: Animation?) {
                                            }

                                            override fun onAnimationEnd(p0: Animation?) {
                                                UpEventUtil.reportEventByName("RateMe_Feedback_Show")
                                                findViewById<RelativeLayout>(R.id.rl_edt)?.visibility = View.VISIBLE
                                                // Focus moves to the edit box only after the
                                                // slide-in, once the box is visible.
                                                findViewById<EditText>(R.id.edt_content)?.requestFocus()
                                            }

                                            override fun onAnimationRepeat(p0: Animation?) {

                                            }

                                        })
                                    }
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                        })
                    }
                }, 500)
            }

        })
        findViewById<EditText>(R.id.edt_content)?.addTextChangedListener(this)
    }

    fun showIfNeeded(homeEntrance: Boolean) {
        // The background and the RateMe_Show event apply only when the card is shown; otherwise
        // the card is just set GONE. Calling this again re-reads the stored state.
        visibility = if (shouldShowGrade()) {
            setBackgroundResource(homeEntrance)
            UpEventUtil.reportEventByName("RateMe_Show")
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A fun interface, so callers can set mOnGradeListener with a lambda.
     */
    fun interface OnGradeListener {
        fun onSubmit(content: String?)
    }
}
