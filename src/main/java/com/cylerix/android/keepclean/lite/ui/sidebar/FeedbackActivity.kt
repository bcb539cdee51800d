/*
 * Runs a feedback form where the user types a message, enters an email, ticks categories and
 * attaches up to three photos, then sends it through uploadFeedback. Photos come from a TakePhoto
 * instance. takeSuccess writes each picked file into chooseFiles and an ImageItem into datas at
 * the tapped position, so the two lists stay index-aligned, with the AddItem tile kept last while
 * fewer than three images exist. ImageAdapter renders datas and removes entries from both lists on
 * delete. commit checks the email and the network before uploading, and the OnFeedbackListener
 * callbacks switch the submit button between loading and normal and close the screen on success.
 */
package com.cylerix.android.keepclean.lite.ui.sidebar

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.utils.submitFeedback as uploadFeedback
import com.cylerix.android.keepclean.lite.utils.OnFeedbackListener
import com.cylerix.android.keepclean.lite.utils.ToastUtils
import com.cylerix.android.keepclean.ui.view.recylerview.GridItemDecoration
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvitia.common.DisplayUtil
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.GlideUtils
import com.pelrivik.android.base.utils.NetworkUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.RegexUtils
import com.pelrivik.android.base.utils.TakePhotoHelper

import kotlinx.android.synthetic.main.activity_feedback.*

import java.io.File

class FeedbackActivity : BaseActivity(), InvokeListener, TakePhoto.TakeResultListener, OnFeedbackListener {

    private lateinit var takePhoto: TakePhoto
    /**
     * Set by invoke only when the permission check answers WAIT; otherwise it stays null.
     */
    private var mInvokeParam: InvokeParam? = null
    /**
     * Grid position of the last tapped tile; takeSuccess uses it to choose between replacing an
     * image and appending a new one.
     */
    private var currentPhotoIndex: Int = 0
    /**
     * Upper bound on attached photos; once datas holds this many images, no AddItem tile is added
     * back.
     */
    private val MAX_PICTURE = 3

    /**
     * Grid contents shown by imageAdapter: ImageItem entries first, in the same order as
     * chooseFiles, followed by at most one AddItem.
     */
    private val datas = arrayListOf<UploadItem>()
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Gap in pixels between grid cells, read from a dimension resource in initView.
     */
    private var SPACE_GRID: Int = 0
    private var tipDialog: CommonDialog? = null
    /**
     * Files to upload, matched by index to the ImageItem entries at the front of datas.
     */
    private var chooseFiles: ArrayList<File> = arrayListOf()
    /**
     * Labels of the ticked category checkboxes; each checkbox adds its label when checked and
     * removes it when cleared.
     */
    private val feedbackTypes = arrayListOf<String>()

    override fun getLayoutResID() = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        SPACE_GRID = resources.getDimensionPixelOffset(R.dimen.public_dp_16)
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.Setting_Feedback)
        imageAdapter = ImageAdapter(this, datas)
        val gridLayoutManager = GridLayoutManager(this, 3)
        rvImage.layoutManager = gridLayoutManager
        rvImage.adapter = imageAdapter
        rvImage.addItemDecoration(GridItemDecoration(SPACE_GRID, 3))
        // Fixes the grid's height to one tile: the screen width minus four gaps and 36dp, divided
        // across three columns; e.g. 1080 px wide, 48 px gaps and 108 px for 36dp gives (1080 -
        // 192 - 108) / 3 = 260 px.
        rvImage.layoutParams = LinearLayout.LayoutParams(rvImage.layoutParams.width, ((DisplayUtil.getScreenWidth() - (SPACE_GRID * 4) - DisplayUtil.dp2px(36f)) / 3))
        initRvData()
    }

    override fun injectorCompontent() {
    }

    override fun initData() {
        // Wraps TakePhotoImpl in a handler bound to this activity as InvokeListener, so photo
        // calls pass through invoke's permission check first.
        takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        // Starts the grid with a single add tile; refreshRvData relies on imageAdapter, which
        // initView creates.
        datas.add(AddItem())
        refreshRvData()
    }

    override fun initListener() {
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the character count; onBackPressed reads this text to tell whether
                // anything was typed.
                tvQuestionNum.text = "" + s.toString().length
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Any tile tap, add or image, records the position and opens the picker; picking over an
        // existing image replaces it.
        imageAdapter.setOnItemClickListener { _, _, position ->
            currentPhotoIndex = position
            if (checkPermission()) {
                TakePhotoHelper.getInstance().selectPhoto(takePhoto, 0)
            } else {
                requestPermission()
            }
        }
        etContent.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> v.isSelected = hasFocus }
        etEmailInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> v.isSelected = hasFocus }
        btnCommit.setOnClickListener {
            onClickEvent("Sidebar_Feedback_Summit_Click")
            commit()
        }
        cbBoost.setOnCheckedChangeListener { _, isChecked ->
            val string = getString(R.string.Sidebar_Feedback_PhoneBoost)
            if (isChecked) {
                feedbackTypes.add(string)
            } else {
                feedbackTypes.remove(string)
            }
        }
        cbClean.setOnCheckedChangeListener { _, isChecked ->
            val string = getString(R.string.Sidebar_Feedback_JunkFiles)
            if (isChecked) {
                feedbackTypes.add(string)
            } else {
                feedbackTypes.remove(string)
            }
        }
        cbOthers.setOnCheckedChangeListener { _, isChecked ->
            val string = getString(R.string.CleanRecords_Content_Others)
            if (isChecked) {
                feedbackTypes.add(string)
            } else {
                feedbackTypes.remove(string)
            }
        }
    }

    private fun initRvData() {
    }

    private fun checkPermission(): Boolean {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        return PermissionsHelper.hasPermissions(this, permissions)
    }

    private fun requestPermission() {
        L.logDebug("请求权限权限")
        PermissionsHelper.requestPermissions(this, this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onBackPressed() {
        // The count reads "0" only when the message is empty, so an empty form closes directly;
        // otherwise a dialog asks first.
        if (tvQuestionNum.text.equals("0")) {
            super.onBackPressed()
        } else {
            // Cancel leaves the screen without sending; confirm does nothing and keeps the form
            // open.
            tipDialog = CommonDialog().setTitle(getString(R.string.Sidebar_Feedback_BackContent)).setOnBtnCallBack(object : CommonDialog.OnBtnCallBack {
                override fun onCancel(pos: Int?) {
                    finish()
                }

                override fun onConfirm(pos: Int?) {
                }
            })
            // Skips showing the dialog if the activity is already finishing.
            if (!isFinishing) {
                tipDialog!!.show(supportFragmentManager, TAG)
            }
        }
    }

    private fun commit() {
        // The message may be empty; only the email is checked before sending.
        var feedbackContent = etContent.text.toString().trim()
        var email = etEmailInput.text.toString().trim()
        if (TextUtils.isEmpty(email)) {
            tvEmailErrorTip.visibility = View.VISIBLE
            tvEmailErrorTip.text = getString(R.string.Setting_Feedback_EmailBeEmpty)
            return
        }
        if (!RegexUtils.isEmail(email)) {
            tvEmailErrorTip.visibility = View.VISIBLE
            tvEmailErrorTip.text = getString(R.string.Setting_Feedback_EmailError)
            return
        }
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when the
        // error clears.
        tvEmailErrorTip.visibility = View.INVISIBLE
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastRes(R.string.public_network_exception)
            return
        }
        // Sends the message, the email, the literal "Feedback" and chooseFiles; progress comes
        // back through this activity's OnFeedbackListener methods.
        uploadFeedback(this, feedbackContent, email, "Feedback", null, chooseFiles, this)
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // Asks TakePhoto's PermissionManager whether the wrapped method may run now.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.mInvokeParam = invokeParam
        }
        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Forwards picker and camera results first so TakePhoto can call takeSuccess, takeFail
            // or takeCancel; an exception there is printed and super still runs.
            takePhoto.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun takeSuccess(result: TResult?) {
        // Uses the compressed path; an empty path leaves both lists untouched.
        val image = result!!.image
        val filePath = image.compressPath
        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath)
            // An index inside chooseFiles means an existing image was tapped, so both lists are
            // replaced in place; otherwise the add tile was tapped, so it is removed and the image
            // appended. E.g. with datas [Add] and a tap at 0, chooseFiles becomes [f] and datas
            // [Image], then the check below appends Add.
            if (chooseFiles.size > currentPhotoIndex) {
                chooseFiles.removeAt(currentPhotoIndex)
                chooseFiles.add(currentPhotoIndex, file)
                datas.removeAt(currentPhotoIndex)
                datas.add(currentPhotoIndex, ImageItem(filePath))
            } else {
                chooseFiles.add(file)
                datas.removeAt(currentPhotoIndex)
                datas.add(ImageItem(filePath))
            }
            // Adds the tile back only when every entry in datas is an image and fewer than three
            // exist; after a third photo datas is [I, I, I] and stays that way.
            if (datas.size < MAX_PICTURE && datas.size == chooseFiles.size) {
                datas.add(AddItem())
            }
            refreshRvData()
        }
    }

    override fun takeFail(result: TResult?, msg: String?) {
    }

    override fun takeCancel() {
    }

    override fun onFeedbackFail() {
        Log.e(TAG, "反馈失败")
        // Restores the button so the user can retry.
        setButtonNormal()
        ToastUtils.showCompleteToast(this)
    }

    override fun onFeedbackStart() {
        setButtonLoading()
    }

    override fun onFeedbackSuccess() {
        // The button stays in its loading state, since the screen closes one second later.
        ToastUtils.showSuccessToast(this)
        Handler().postDelayed({
            finish()
        }, 1000)
        L.logDebug("反馈成功")
    }

    private fun refreshRvData() {
        // Redraws the whole grid and updates the photo count from chooseFiles.
        imageAdapter.notifyDataSetChanged()
        tvPhotoNum.text = chooseFiles.size.toString()
    }

    private fun setButtonNormal(){
        btnCommit.background = resources.getDrawable(R.drawable.bg_commit_feedback_nomal)
        btnCommit.text = getString(R.string.public_commit)
        btnCommit.setTextColor(resources.getColor(R.color.white))
        btnCommit.isClickable = true
    }

    private fun setButtonLoading(){
        btnCommit.background = resources.getDrawable(R.drawable.bg_commit_feedback_loading)
        btnCommit.text = getString(R.string.public_submitting)
        btnCommit.setTextColor(resources.getColor(R.color.text_color_b3_white))
        // Blocks further taps while an upload runs; setButtonNormal enables them again.
        btnCommit.isClickable = false

    }
    /**
     * Renders datas with one layout per item type; add tiles need no binding beyond their layout.
     */
    inner class ImageAdapter(val context: Context, data: List<UploadItem>) : BaseMultiItemQuickAdapter<UploadItem, BaseViewHolder>(data) {

        init {
            addItemType(ITEM_TYPE_ADD, R.layout.item_rv_feedback_add_image)
            addItemType(ITEM_TYPE_IMAGE, R.layout.item_rv_feedback_uploading_image)
        }

        override fun convert(r: BaseViewHolder?, item: UploadItem?) {
            when (item!!.itemType) {
                ITEM_TYPE_IMAGE -> {
                    val filePath = (item as ImageItem).filePath
                    GlideUtils.loadUrlRandomColor(context, filePath, r!!.getView(R.id.ivPic))
                    r.setOnClickListener(R.id.ivDeletePic, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Removes the same position from both lists, which relies on images
                            // sitting at the front of datas in chooseFiles order. Two files left
                            // means the grid was full with no add tile, so one is appended; with
                            // fewer files the add tile is still present.
                            data.removeAt(r.adapterPosition)
                            chooseFiles.removeAt(r.adapterPosition)
                            if (chooseFiles.size == 2) {
                                data.add(AddItem())
                            }
                            refreshRvData()
                        }
                    })
                }
            }
        }
    }

    companion object {
        /**
         * Item types returned by AddItem and ImageItem and mapped to layouts in ImageAdapter.
         */
        const val ITEM_TYPE_ADD = 0
        const val ITEM_TYPE_IMAGE = 1
    }
}
