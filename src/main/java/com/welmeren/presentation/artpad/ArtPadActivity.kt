package com.welmeren.presentation.artpad

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import android.util.Base64
import com.welmeren.common.SSApplication


import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream


import com.welmeren.presentation.base.BaseActivity
import com.welmeren.common.di.SSViewModelUtils

import uk.selrivik.app.R

class ArtPadActivity : BaseActivity() {

    var component: ArtPadActivityComponent? = null


    var viewModel: ArtPadActivityViewModel? = null

    private var webView: WebView? = null
    private var downloadUrl: String? = null

    // Global variable for MIME type
    private var mimeType: String? = null

    // Storage Permissions
    private var storagePermissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // Pending callback of the WebView's file chooser
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // ActivityResultLauncher for selecting a file (from any storage)
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Get the selected file's URI
            val selectedFileUri: Uri? = activityResult.data?.data
            if (selectedFileUri != null) {
                // Pass the selected file URI to the WebView
                filePathCallback?.onReceiveValue(
                    arrayOf(selectedFileUri)
                )
            } else {
                // If no file is selected, pass an empty array back
                filePathCallback?.onReceiveValue(emptyArray())
            }
        } else {
            // If the file selection was canceled or failed
            filePathCallback?.onReceiveValue(emptyArray())
        }
        // Reset the file path callback to null
        filePathCallback = null
    }

    companion object {
        // Opens ArtPadActivity with the given endpoint
        @JvmStatic
        fun start(context: Context, endpoint: String) {
            val intent = Intent(context, ArtPadActivity::class.java)
            // The "ENDPOINT" key must match the extra read in onCreate.
            intent.putExtra("ENDPOINT", endpoint)
            context.startActivity(intent)
        }

        // Handles the camera result, reading the picture according to the OS version
        private fun onCameraResult(context: ArtPadActivity, activityResult: ActivityResult) {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Success: Process the captured image (e.g., display it or handle the URI)
                val data: Intent? = activityResult.data
                var imageBitmap: Bitmap? = null
                if (SDK_INT >= TIRAMISU) {
                    // The typed getParcelable overload exists only from API 33; older versions use
                    // the untyped call.
                    imageBitmap = data?.extras?.getParcelable("data", Bitmap::class.java)
                } else {
                    imageBitmap = data?.extras?.getParcelable("data")
                }
                if (imageBitmap != null) {
                    // The companion has no activity of its own, so the activity is passed in and
                    // its save helper and callback are used.
                    val saveImageUri = context.saveBitmap(imageBitmap)
                    saveImageUri?.let { uri ->
                        // Pass the selected file URI to the WebView
                        context.filePathCallback?.onReceiveValue(
                            arrayOf(uri)
                        )
                        // Returning here skips the empty-array call below, so the WebView receives
                        // exactly one value for this chooser request.
                        context.filePathCallback = null
                        return
                    }
                }
                // Reached when the camera gave no bitmap or saving it failed; the WebView still
                // gets an answer so its chooser request is closed.
                context.filePathCallback?.onReceiveValue(emptyArray())
            } else {
                // If the file selection was canceled or failed
                context.filePathCallback?.onReceiveValue(emptyArray())
            }
            // Reset the file path callback to null
            context.filePathCallback = null
        }

        // Handles a download started in the WebView
        private fun onDownloadStart(
            context: ArtPadActivity,
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimType: String?,
            contentLength: Long
        ) {
            // Kept on the activity so onRequestPermissionsResult can resume this download once
            // storage access is granted.
            context.downloadUrl = url
            context.mimeType = mimType

            // For Android 10+ (API 29+), we don't need storage permission
            if (SDK_INT >= Build.VERSION_CODES.Q || context.checkPermissions(context.storagePermissions)) {
                context.validateAndProcess(url, mimType)
            }
        }
    }

    override fun initContent() {
        // The component is built and injected first because getViewModel below takes it.
        this.component = DaggerArtPadActivityComponent.builder().setAppComponent(SSApplication.getAppComponent(this)).build()
            .also { it?.injectActivity(this) }

        viewModel = SSViewModelUtils.getViewModel(
            ArtPadActivityViewModel::class.java,
            this.component,
            this
        )
    }

    private fun checkPermissions(permissions: Array<String>): Boolean {
        val permissionsToRequest = mutableListOf<String>()

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
            }
        }

        // False means a system request is now showing; the caller must not proceed, and the grant
        // arrives later in onRequestPermissionsResult with code 1001.
        return if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 1001)
            false
        } else {
            true
        }
    }


    // JavaScript interface to receive base64 data from JS
    inner class JsBridge {
        @JavascriptInterface
        fun getBase64FromBlobData(base64Data: String?) {
            // Reuses the MIME type stored by the last download, so blob data is processed only
            // when that download was reported as image/png.
            validateAndProcess(base64Data, mimeType)
        }
    }

    // Helper method to create ContentValues
    private fun createImageValues(): ContentValues {
        return ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is stored in seconds, so 12_345 ms becomes 12; DATE_TAKEN below is in
            // milliseconds.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        }
    }

    // Helper method to save a Bitmap to Pictures or gallery directory
    private fun saveBitmap(imageBitmap: Bitmap): Uri? {
        var imageUri: Uri? = null
        try {
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10 (API level 29) and above
                val values = createImageValues().apply {
                    put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
                    )
                    // While IS_PENDING is set, other apps do not see the entry; it is cleared only
                    // after the bitmap has been written.
                    put(MediaStore.Images.Media.IS_PENDING, true)
                }
                imageUri = contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (imageUri != null) {
                    // openOutputStream may return null, in which case writeBitmap writes nothing.
                    writeBitmap(imageBitmap, contentResolver?.openOutputStream(imageUri))
                    values.put(MediaStore.Images.Media.IS_PENDING, false)  // Mark as not pending
                    contentResolver?.update(imageUri, values, null, null)
                }
            } else {
                // For Android versions below 10 (API level 28 and below)
                val filepath = Environment.getExternalStorageDirectory().toString() + "/" +
                        getString(R.string.app_name)
                val dir = File(filepath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                // Generate a unique filename based on the current timestamp
                val timestamp = System.currentTimeMillis().toString()
                val imageFileName = "$timestamp.png"
                val file = File(dir, imageFileName)
                writeBitmap(imageBitmap, FileOutputStream(file))

                // Update the MediaStore for Android 9 and below
                imageUri = createImageValues().run {
                    // Before API 29 the MediaStore entry points at the written file through its
                    // absolute path in DATA.
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                    contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val err = viewModel?.resourceProvider?.getString(R.string.imageSaveError)
            Toast.makeText(this@ArtPadActivity, err, Toast.LENGTH_LONG).show()
            // Any failure yields null, which callers turn into an empty chooser result.
            imageUri = null
        }
        return imageUri
    }


    // Helper method to write the bitmap to the output stream
    private fun writeBitmap(imageBitmap: Bitmap, outputStream: OutputStream?) {
        if (outputStream != null) {
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                val err = viewModel?.resourceProvider?.getString(R.string.imageSaveError)
                Toast.makeText(this@ArtPadActivity, err, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Common logic to download image and save
    private fun loadImageSource(downloadUrl: String?) {
        // Check if the download URL contains the base64 indicator
        if (downloadUrl?.contains("data:image/png;base64") == true) {
            // Remove the indicator to extract the base64-encoded string
            val base64Image = downloadUrl.replace("data:image/png;base64,", "")

            try {
                // Decode the base64 string to byte array
                val decodedBytes = Base64.decode(base64Image, Base64.DEFAULT)
                // Convert byte array to bitmap
                val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                // Save the bitmap
                saveBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                val err = viewModel?.resourceProvider?.getString(R.string.imageDownloadError)
                Toast.makeText(this, err, Toast.LENGTH_LONG).show()
            }
        } else if (downloadUrl?.contains("blob") == true) {
            // Escape the URL so it cannot break out of the JavaScript string literal
            val escapedUrl = downloadUrl.replace("\\", "\\\\").replace("'", "\\'")
            // Load image from Blob URL using JavaScript
            val jsCode = "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '" + escapedUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','image/png');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobImage = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobImage);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            AndroidCallbacks.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();"
            // The script runs inside the current page and the result comes back asynchronously
            // through JsBridge under the name "AndroidCallbacks", so nothing is saved before this
            // returns.
            webView?.loadUrl(jsCode)
        }
    }

    fun validateAndProcess(downloadUrl: String?, mimeType: String?) {
        try {
            // The same PNG-only rule applies to direct downloads and to data returned from the JS
            // bridge.
            if (mimeType != "image/png") {
                throw Exception("The image format is not compatible.")
            }
            // A URL that is neither a PNG data URL nor a blob URL does nothing and shows no
            // message.
            loadImageSource(downloadUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            val err = viewModel?.resourceProvider?.getString(R.string.imageInvalidFormat)
            Toast.makeText(this, err, Toast.LENGTH_LONG).show()
        }
    }

    // ActivityResultLauncher for taking a photo with the camera
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCameraResult(this, result) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        webView = WebView(this)
        setContentView(webView)

        // JavaScript is required for the blob download script and the AndroidCallbacks bridge.
        webView?.settings?.javaScriptEnabled = true

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Save the file path callback to handle it once the file is selected
                this@ArtPadActivity.filePathCallback = filePathCallback

                val permissions = if (SDK_INT >= TIRAMISU) {
                    arrayOf(Manifest.permission.CAMERA)
                } else {
                    storagePermissions + Manifest.permission.CAMERA
                }
                if (checkPermissions(permissions)) {
                    // Show a dialog to allow the user to choose between different sources
                    val alertDialog = AlertDialog.Builder(this@ArtPadActivity)
                        .setView(R.layout.file_uploader_dialog)
                        .setCancelable(true)
                        .setOnCancelListener { onDismissed(filePathCallback, it) }
                        .create()
                    alertDialog.show()

                    val chooseFile: AppCompatButton? = alertDialog.findViewById(R.id.chooseFile)
                    chooseFile?.let {
                        chooseFile.text = viewModel?.resourceProvider?.getString(R.string.photoLibrary)
                    }
                    // Handle file choosing via file browser
                    chooseFile?.setOnClickListener {
                        openFileBrowser(alertDialog, this@ArtPadActivity, it)
                    }

                    val takePhoto: AppCompatButton? = alertDialog.findViewById(R.id.takePhoto)

                    takePhoto?.let {
                        takePhoto.text = viewModel?.resourceProvider?.getString(R.string.takePhoto)
                    }
                    // Handle taking a photo
                    takePhoto?.setOnClickListener {
                        openCamera(alertDialog, this@ArtPadActivity, it)
                    }
                } else {
                    // When permissions are still being requested, the chooser is answered empty,
                    // so the user has to open it again after granting.
                    filePathCallback?.onReceiveValue(emptyArray())
                }
                // Returning true tells the WebView this activity owns the callback and will
                // deliver a value for it.
                return true
            }

            private fun onDismissed(filePathCallback: ValueCallback<Array<Uri>>?, dialog: DialogInterface) {
                filePathCallback?.onReceiveValue(emptyArray())
            }

            // Handle the selected file via the file browser
            private fun openFileBrowser(
                alertDialog: AlertDialog,
                context: ArtPadActivity,
                view: View?
            ) {
                alertDialog.dismiss()
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // Any MIME type may be picked; the file is handed to the page unchanged.
                    type = "*/*"
                }
                val chooser = Intent.createChooser(intent, "File Browser")
                context.fileChooserLauncher.launch(chooser)
            }

            // Handle option for take a photo or open camera for select present image
            private fun openCamera(
                alertDialog: AlertDialog,
                context: ArtPadActivity,
                view: View?
            ) {
                alertDialog.dismiss()
                // Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the "data"
                // extra, which is what onCameraResult reads and saves.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Launch the camera
                context.cameraLauncher.launch(intent)
            }
        }

        // Handling image download
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            onDownloadStart(this, url, userAgent, contentDisposition, mimeType, contentLength)
        }

        // Set JS interface
        webView?.addJavascriptInterface(JsBridge(), "AndroidCallbacks")
        val baseUrlPassed = intent?.getStringExtra("ENDPOINT") ?: ""
        webView?.loadUrl(baseUrlPassed)
    }

    fun onLoadingChanged(isLoading: kotlin.Boolean) {
        // No-op
    }

    // Handle permission result for storage access
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the request code used in checkPermissions.
        if (requestCode == 1001) {
            var granted = grantResults.isNotEmpty()
            for (result in grantResults) {
                granted = granted && result == PackageManager.PERMISSION_GRANTED
            }
            if (granted) {
                // Permissions granted
                if (!permissions.contains(Manifest.permission.CAMERA) &&
                    (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                ) {
                    validateAndProcess(downloadUrl, mimeType)
                }
            }
        }
    }
}
