/*
 * Builds a list of recommended features for a result screen from a FunctionPromotionListModel
 * cached under the screen type and today's date. setListData turns each cached entry into an ad
 * row or, when its function's rule passes, a feature row, binds them to the RecyclerView, and
 * fades the view in after a second. The nested adapter fills ad rows through AdManager and feature
 * rows with a local icon and a button that opens MainActivity with a per-feature mode extra, or
 * the auto-start guide. Every reported event name includes the type.
 */
package com.cylerix.android.keepclean.lite.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.AdManager
import com.cylerix.android.keepclean.lite.data.net.model.FunctionPromotionListModel
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.home.MainActivity
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper
import com.cylerix.android.keepclean.ui.view.recylerview.CommonAnimator
import com.cylerix.android.keepclean.ui.view.recylerview.CommonLinearManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.TimeUtil

import kotlin.jvm.JvmOverloads

class FunctionPromotionView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
  RelativeLayout(context, attrs) {

  private var adapter: FunctionPromotionAdapter? = null

  /**
   * Default until setListData replaces it; click events sent from the adapter also read it.
   */
  private var type: String = "cleanup_result"

  /**
   * Only used for the auto-start guide; while null, the autostart button only logs its click.
   */
  private var activity: Activity? = null

  private fun initView() {
    LayoutInflater.from(context).inflate(R.layout.item_function_promotion_view, this)
    // Starts fully transparent so the delayed animation in setListData can fade it in.
    alpha = 0f
  }

  /**
   * position is the ad slot handed to every ad row built here; the view is already inflated by
   * init, so the RecyclerView lookups below find it.
   */
  fun setListData(type: String, activity: Activity?, position: Int) {
    this.activity = activity
    this.type = type
    // The key ends with today's date string, so a list cached on an earlier day is not found and
    // the method falls back to a single ad row.
    val functionPromotionListModel = SPHelper.getInstance().getObject("function_promotion_list$type${TimeUtil.getTodayString()}", FunctionPromotionListModel::class.java)
    val entityList = ArrayList<MultiItemEntity>()
    val data = functionPromotionListModel?.data
    // A missing list and an empty list are handled alike: report the Empty event and show exactly
    // one ad row.
    if (data == null) {
      trackEvent("Recommend_${type}_Empty")
      AdEntity().apply {
        this.position = position
        entityList.add(this)
      }
    } else {
      if (data.isEmpty()) {
        trackEvent("Recommend_${type}_Empty")
        AdEntity().apply {
          this.position = position
          entityList.add(this)
        }
      } else {
        data.forEach {
          when {
            "ads" == it.type -> {
              AdEntity().apply {
                this.position = position
                entityList.add(this)
              }
            }
            "func" == it.type -> {
              val isShow = when (it.function_id) {
                "phonebooster" -> isRuleMatched(it.rule, "last_phonebooster_day")
                "junkfile" -> isRuleMatched(it.rule, "last_junkfile_day")
                "batterydoctor" -> isRuleMatched(it.rule, "last_batterydoctor_day")
                "autostart" -> {
                  // Autostart ignores the rule field; it is suggested only when the permission
                  // helper reports auto-start support and the stored allowed flag is still false.
                  if (CleanPermissionHelper.hasAutoStartPermission()) {
                    !SPHelper.getInstance().getBoolean("background_auto_start_is_allowed", false)
                  } else {
                    false
                  }
                }
                "notificationbarcleanup" -> isRuleMatched(it.rule, "last_notificationbarcleanup_day")
                "safetyscan" -> isRuleMatched(it.rule, "last_safetyscan_day")
                "appmgr" -> isRuleMatched(it.rule, "last_appmgr_day")
                "AD" -> false
                else -> false
              }
              if (isShow) {
                FunctionEntity().apply {
                  this.functionId = it.function_id
                  this.setImageUrl(it.image_url)
                  this.title = it.title
                  this.content = it.content
                  entityList.add(this)
                }
              }
            }
          }
        }
      }
    }

    // Show is reported even when every feature was filtered out and the list is empty.
    trackEvent("Recommend_${type}_Show")
    visibility = View.VISIBLE
    adapter = FunctionPromotionAdapter(entityList)
    findViewById<RecyclerView>(R.id.recyclerview)?.adapter = adapter
    // A RecyclerView lays out nothing until it has a layout manager, so these must be set for the
    // rows to appear.
    findViewById<RecyclerView>(R.id.recyclerview).layoutManager = CommonLinearManager(context)
    findViewById<RecyclerView>(R.id.recyclerview).itemAnimator = CommonAnimator()
    postDelayed({
      try {
        if (this@FunctionPromotionView == null) {
          return@postDelayed
        }
        // Animates alpha from 0 to 1 over 500 ms; any exception is printed and the view stays
        // transparent.
        ObjectAnimator.ofFloat(this@FunctionPromotionView, "alpha", 0f, 1f).apply {
          duration = 500
          start()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }, 1000)

  }

  /**
   * Rule "0" always shows the entry, "1" only if the function was never used,
   * "2" unless it was already used today.
   */
  private fun isRuleMatched(rule: String?, spKey: String): Boolean {
    if (("0" == rule)) {
      return true
    }
              // Read only for rules other than "0". For rule "2", a stored day equal to today's
              // string hides the entry and any other stored day shows it; null or any unknown rule
              // hides it.
              val lastDayString = SPHelper.getInstance().getString(spKey, null)
    return when (rule) {
      "1" -> {
        ObjectUtils.isEmpty(lastDayString)
      }
      "2" -> {
        ObjectUtils.isEmpty(lastDayString) || lastDayString != TimeUtil.getTodayString()
      }
      else -> {
        false
      }
    }
  }

  fun trackEvent(entName: String?) {
    UpEventUtil.reportEventWithContext(entName, context)
  }

  /**
   * Inner, so rows can read the view's type, activity and trackEvent; item type 0 uses the ad
   * layout and 1 the feature card.
   */
  private inner class FunctionPromotionAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
      addItemType(0, R.layout.ad_content_1_layout)
      addItemType(1, R.layout.ad_function_promotion_function)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
      when (item?.getItemType()) {
        0 -> {
          val entity = item as AdEntity
          // Ad rows whose layout lacks rlContent are left unbound.
          val rlContent = helper?.getView<RelativeLayout>(R.id.rlContent) ?: return
          AdManager.loadNative(entity.position)
          // The context is cast to BaseActivity, so this view must be hosted by one; the ad is
          // tied to that activity's lifecycle and tagged with the activity and adapter class
          // names.
          val p = context as BaseActivity
          AdManager.showNative(entity.position, rlContent, p.lifecycle, p.javaClass.simpleName + "-" + FunctionPromotionAdapter::class.java.simpleName)
        }
        1 -> {
          val entity = item as FunctionEntity
          helper?.setText(R.id.tvTitle, entity.title)
          helper?.setText(R.id.tvContent, entity.content)
          val imgIcon = helper?.getView<ImageView>(R.id.imgIcon)
          // Ids without a mapping, including "AD", set no image.
          val imgIconId = when (entity.functionId) {
            "phonebooster" -> R.drawable.ic_app_boost_entry
            "junkfile" -> R.drawable.ic_clean_entry
            "batterydoctor" -> R.drawable.ic_battery_entry
            "autostart" -> R.drawable.ic_startup_entry
            "notificationbarcleanup" -> R.drawable.ic_notification_clean_entry
            "safetyscan" -> R.drawable.ic_security_entry
            "appmgr" -> R.drawable.ic_app_uninstall_entry
            "AD" -> null
            else -> null
          }
          imgIconId?.let {
            imgIcon?.setImageResource(it)
          }
          helper?.getView<View>(R.id.tvCheck)?.setOnClickListener {
            // With the default type a junkfile click reports
            // Recommend_cleanup_result_junkfile_Click.
            trackEvent("Recommend_${type}_${entity.functionId}_Click")
            // Every feature except autostart opens MainActivity with its own intent_param_mode
            // value; an id with no branch only logs the click.
            when (entity.functionId) {
              "phonebooster" -> {
                context.startActivity(Intent(context, MainActivity::class.java)
                  ?.apply {
                    putExtra("intent_param_mode", 2)
                  })
              }
              "junkfile" -> {
                context.startActivity(Intent(context, MainActivity::class.java)
                  ?.apply {
                    putExtra("intent_param_mode", 4)
                  })
              }
              "batterydoctor" -> {
                context.startActivity(Intent(context, MainActivity::class.java)
                  ?.apply {
                    putExtra("intent_param_mode", 8)
                  })
              }
              "autostart" -> {
                activity?.let { CleanPermissionHelper.showAutoStartGuide(it) }
              }
              "notificationbarcleanup" -> {
                context.startActivity(Intent(context, MainActivity::class.java)
                  ?.apply {
                    putExtra("intent_param_mode", 6)
                  })
              }
              "safetyscan" -> {
                context.startActivity(Intent(context, MainActivity::class.java)
                  ?.apply {
                    putExtra("intent_param_mode", 3)
                  })
              }
              "appmgr" -> {
                context.startActivity(Intent(context, MainActivity::class.java)
                  ?.apply {
                    putExtra("intent_param_mode", 5)
                  })
              }
            }
          }
        }
      }
    }
  }

  /**
   * Ad row carrying the ad slot; item type 0 selects the ad layout in the adapter.
   */
  private class AdEntity: MultiItemEntity {
    var position: Int = 0

    override fun getItemType(): Int {
      return 0
    }
  }

  /**
   * Feature row; item type 1 selects the feature card layout.
   */
  private class FunctionEntity: MultiItemEntity {
    var functionId: String? = null
    var title: String? = null
    var content: String? = null

    // The image is not kept; icons come from local drawables.
    fun setImageUrl(setImageUrl: String?) {
    }

    override fun getItemType(): Int {
      return 1
    }
  }

  /**
   * Placed after the property initializers, so inflation runs once per instance after the fields
   * are set.
   */
  init {
    initView()
  }

  companion object
}
