/*
 * Lists saved battery records in a RecyclerView as one chart row followed by one row per record,
 * using a multi-type adapter. initData first calls initRecordData, which reads every record from
 * the DAO helper and builds two parallel lists: chart points and record rows. The adapter is then
 * created over the combined datas list. Records are loaded only when the "is_estimate_health"
 * preference is non-zero. Otherwise datas stays empty and the adapter shows the inflated empty
 * view. The two item type constants tie each entity class to its row layout.
 */
package com.cylerix.android.battery.ui.loss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.battery.R
import com.cylerix.android.battery.data.local.BatteryRecord
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper
import com.cylerix.android.battery.ui.base.BaseFragment
import com.cylerix.android.battery.util.CommonUtils
import com.cylerix.android.battery.widget.chart.RecordChart
import com.cylerix.android.battery.widget.chart.data.ChartData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.utils.SPHelper

class HistoryRecordFragment : BaseFragment() {


    override fun getCreateViewLayoutId(): Int {
        return R.layout.fragment_history_record
    }

    private var helper: BatteryRecordDaoHelper? = null
    /**
     * Type 1 marks per-record rows and type 0 the single chart row. The adapter maps each to its
     * own layout, so the two values must differ.
     */
    private val LIST_ITEM_TYPE_RECORD = 1
    private var LIST_ITEM_TYPE_CHART = 0
    private var records = ArrayList<BatteryRecord>()
    private lateinit var recordAdapter: RecordAdapter
    private var recordItems = ArrayList<RecordItem>()
    private var charDatas = ArrayList<ChartData>()
    /**
     * Holds the adapter rows in display order: the chart entry first, then one entry per record.
     */
    private var datas = ArrayList<MultiItemEntity>()


    private fun initRecordData() {
        // A stored 0, or no stored value, skips loading entirely, so the list stays empty and the
        // empty view shows.
        val confidence = SPHelper.getInstance().getInt("is_estimate_health", 0)
        if (confidence == 0) {
            return
        }
        helper = BatteryRecordDaoHelper()
        // The cast succeeds only when the helper returns an ArrayList instance.
        records = helper?.loadAllRecords() as ArrayList<BatteryRecord>
        for (item in records) {
            val recordItem = RecordItem()
            recordItem.run {
                estimatedCapacity = item.capacity
                healthPercent = item.health
                startPercent = item.startPercent
                endPercent = item.endPercent
                time = item.time
            }
            recordItems.add(recordItem)

            // Each chart point pairs the charge gained in that session (end minus start percent,
            // so 20 to 80 gives 60) with the estimated capacity.
            charDatas.add(
                ChartData(
                    (item.endPercent - item.startPercent),
                    item.capacity
                )
            )
        }
        // The chart row is added first so it sits at position 0 above the records. With zero
        // records, neither the chart nor any rows are added.
        if (records.size > 0) {
            datas.add(ChartItem(charDatas))
            datas.addAll(recordItems)
        }
    }

    /**
     * A row model copied from one BatteryRecord. It is inner so getItemType can read the
     * fragment's type constant.
     */
    private inner class RecordItem : MultiItemEntity {

        override fun getItemType(): Int {
            return LIST_ITEM_TYPE_RECORD
        }

        var healthPercent: Int = 0
        var time: Long = 0
        var startPercent: Int = 0
        var endPercent: Int = 0
        var estimatedCapacity: Int = 0

    }

    /**
     * Wraps the whole list of chart points as a single adapter row.
     */
    private inner class ChartItem(items: ArrayList<ChartData>) : MultiItemEntity {

        var chartData: ArrayList<ChartData> = ArrayList()
            private set

        init {
            chartData = items
        }

        override fun getItemType(): Int {
            return LIST_ITEM_TYPE_CHART
        }
    }


    override fun initListener() {
    }

    override fun initView(view: View?, bundle: Bundle?) {
        hideTitleBar()
        hideStatusBar()

    }

    override fun initData() {
        initRecordData()
        recordAdapter = RecordAdapter(datas)
        // The adapter displays this view whenever datas is empty, including when the preference
        // check skipped loading.
        val view = LayoutInflater.from(context).inflate(R.layout.view_record_empty, null, false)
        recordAdapter.emptyView = view
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recordAdapter
    }

    override fun onResume() {
        super.onResume()
        onClickEvent("BatteryDoctor_Healthy_HistoryRecord_Show")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    //多条item适配器
    private inner class RecordAdapter constructor(data: MutableList<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

        init {
            addItemType(LIST_ITEM_TYPE_CHART, R.layout.item_record_chart)
            addItemType(LIST_ITEM_TYPE_RECORD, R.layout.item_health)
        }

        /**
         * Dispatches on itemType. The casts rely on ChartItem only reporting the chart type and
         * RecordItem only the record type.
         */
        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            when (item?.itemType) {
                LIST_ITEM_TYPE_CHART -> {
                    item as ChartItem

                    (helper?.getView<RecordChart>(R.id.chart) as RecordChart).setData(item.chartData)
                }

                LIST_ITEM_TYPE_RECORD -> {
                    item as RecordItem
                    helper?.setText(R.id.tv_health_percent, "${item.healthPercent}%")
                    helper?.setText(R.id.tv_time, CommonUtils.formatDateTime(item.time))
                    // A failure while formatting the recharge text is swallowed, so the remaining
                    // fields of the row still get bound.
                    try {
                        helper?.setText(
                            R.id.charge_percent,
                            getString(
                                R.string.BatteryProtection_Consume_Recharge_Quantity,
                                item.startPercent,
                                item.endPercent
                            )
                        )
                    } catch (e: Exception) {
                    }
                    helper?.setText(
                        R.id.tv_volume,
                        getString(R.string.BatteryProtection_Consume_Estimated_Capacity, item.estimatedCapacity)
                    )
                    helper?.getView<ProgressBar>(R.id.progress_health)?.run {
                        // The bar's progress is set to the raw health percent, so 85 yields a
                        // progress value of 85.
                        progress = item.healthPercent
                    }

                }
            }
        }

    }
}
