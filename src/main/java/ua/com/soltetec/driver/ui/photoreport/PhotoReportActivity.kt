/*
 * Builds a photo report form from slots that the presenter adds one at a time, then updates each
 * slot by its integer id. Each PhotoFieldView stores its id in its tag and is also kept in
 * photoViews. Click listeners read the id back from the tag and pass it to the presenter, and the
 * presenter's view callbacks find the view by id in the map. A camera capture goes
 * setPhotoProgress, then an optional permission request, then the image picker, then
 * onActivityResult, which uploads the picked file for pendingPhotoId.
 */
package ua.com.soltetec.driver.ui.photoreport

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.BaseActivity2
import app.ui.binding.ButtonPanelBinding2
import com.github.dhaval2404.imagepicker.ImagePicker
import javax.inject.Inject
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.ui.gallery.GalleryActivity
import ua.com.soltetec.driver.ui.view.PhotoFieldView
import ua.com.soltetec.driver.utils.shake

class PhotoReportActivity :
    BaseActivity2<ButtonPanelBinding2?>(),
    PhotoReportPresenter.PhotoReportView {

    @Inject
    lateinit var presenter: PhotoReportPresenter
    /**
     * Slot that the next picker result belongs to. Only one capture can be pending, because each
     * setPhotoProgress call overwrites it. If a result arrives before any setPhotoProgress call,
     * it goes to id 0.
     */
    private var pendingPhotoId = 0
    /**
     * Slot id to view. A repeated id replaces the map entry, so from then on only the newer view
     * gets updates, though both stay in the layout.
     */
    private var photoViews: MutableMap<Int, PhotoFieldView> = LinkedHashMap()
    /**
     * Matched in onRequestPermissionsResult, so that only this activity's camera request opens the
     * picker.
     */
    private val permissionRequestCode = 7500

    override fun createBinding(): ButtonPanelBinding2 {
        return ButtonPanelBinding2.inflate(
            layoutInflater
        )
    }

    override fun initViews() {
        // Clears both the map and the layout, so slots added afterwards do not pile up on earlier
        // ones.
        photoViews = LinkedHashMap()
        binding!!.contentLayout.removeAllViews()
    }

    override fun setPhotoSlot(
        photoId: Int,
        @StringRes titleRes: Int,
        @StringRes hintRes: Int,
        @DrawableRes imgRes: Int,
    ) {
        val photoView = PhotoFieldView(this)
        photoView.setTitle(getString(titleRes))
        photoView.setDescription(getString(hintRes))
        photoView.setImageHolder(imgRes)
        photoView.setSubtitleVisible(true)
        // The listeners below read the id back with an Int cast, so the tag must stay an Int.
        photoView.tag = photoId
        photoView.setOnPhotoClickListener { v: View? ->
            val id = v!!.tag as Int
            presenter.onPhotoClicked(id)
        }
        photoView.setOnChoiceClickListener { v: View? ->
            val id = v!!.tag as Int
            // Passes this slot's own titleRes, captured when the slot was created.
            presenter.showProgress(id, titleRes)
        }
        photoView.setOnRetryClickListener { v: View? ->
            val id = v!!.tag as Int
            presenter.uploadPhotoAt(id)
        }
        photoView.setOnDeleteClickListener { v: View? ->
            val id = v!!.tag as Int
            presenter.clearPhoto(id)
        }
        photoViews[photoId] = photoView

        val v = photoView
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        binding!!.contentLayout.addView(v, LinearLayout.LayoutParams(-1, -2))
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectPhotoReportActivity(this)
    }

    override fun showPhotoPicker(allPictures: ArrayList<String?>?, position: Int) {
        // GalleryActivity receives the image list under "images" and the index to open first under
        // "position".
        startActivity(
            Intent(
                this,
                GalleryActivity::class.java
            ).putStringArrayListExtra(
                "images",
                allPictures
            ).putExtra(
                "position",
                position
            )
        )
    }

    override fun showMissingPhoto(id: Int) {
        // Ids with no slot are ignored.
        photoViews[id]?.let { it.shake() }
    }

    override fun setPhotoMessage(id: Int, visible: Boolean, msg: String?) {
        photoViews[id]?.showState(visible, msg)
    }

    override fun setPhotoLoading(id: Int, shown: Boolean) {
        photoViews[id]?.setLoading(shown)
    }

    override fun setPhotoError(id: Int, visible: Boolean, @StringRes errorMsgRes: Int) {
        setPhotoMessage(id, visible, getString(errorMsgRes))
    }

    override fun resetPhoto(id: Int) {
        photoViews[id]?.reset()
    }

    override fun setPhotoProgress(id: Int, @StringRes titleRes: Int) {
        // Recorded before either branch, because both a direct picker start and a later permission
        // grant end in the same onActivityResult.
        pendingPhotoId = id
        val permissions = arrayOf(Manifest.permission.CAMERA)
        if (hasPermissions(permissions)) {
            openImagePicker()
        } else {
            askPermissions(permissions, permissionRequestCode)
        }
    }

    override fun setPhotoUrl(photoID: Int, url: String?) {
        photoViews[photoID]?.setImageUrl(url)
    }

    override fun closeReport() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the report can appear over the lock screen, wake the
        // display and keep it on.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        binding!!.icon.setOnClickListener { v: View? -> finish() }
        binding!!.actionButton.setOnClickListener { v: View? -> presenter.submit() }
        // Attached last, so callbacks such as setPhotoSlot find the binding already set up.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because only CAMERA is requested. A denial does
        // nothing, and the slot stays as it was.
        if (requestCode == permissionRequestCode && grantResults.size > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            openImagePicker()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Loading is cleared on every slot, including after a cancel, before the result is
        // checked.
        for ((_, value) in photoViews) {
            value.setLoading(false)
        }
        if (resultCode == RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                // Uploads by the URI's path string, not by the URI itself.
                presenter.uploadPhotoFile(pendingPhotoId, uri.path)
            }
        }
    }

    private fun hasPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            // Stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    private fun askPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    // The picked image is delivered back to onActivityResult
    private fun openImagePicker() {
        // Camera only, with cropping, and the result is limited to 1920 by 1920 pixels.
        ImagePicker.with(this).cameraOnly().compress(1024).maxResultSize(1920, 1920).crop().start()
    }
}
