/*
 * Runs one of two background jobs and reports through the Coroutine callbacks. With isDelete, it
 * removes PDFs and the Hpubs folder; otherwise it reads the API log file's text. preExecute is
 * launched separately on the main thread, and the background job does not wait for it.
 */
package core2.maz.com.core2.features.debug

import core2.maz.com.core2.constants.Coroutine
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.DirectoryUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeletePdf(var coroutine: Coroutine) {
    /**
     * These fields carry what the background step found over to the main-thread step.
     */
    private var _file: File? = null
    private var subject = ""
    private var _content = ""
    fun execute(isDelete: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            coroutine.preExecute()
        }

        GlobalScope.launch(Dispatchers.Default) {
            // Exceptions are swallowed silently, and the main-thread step still runs afterwards.
            try {
                if (isDelete) {
                    AppUtils.deletePdf()
                    AppUtils.deleteRecursive(FileManager.getFolderOnExternalDirectory("Hpubs"))
                } else {
                    _file = DirectoryUtils.getApiDetailLogFileObject()
                    if (_file != null && _file!!.exists()) {
                        subject = "Api Request Response Logs Report"
                        _content = FileManager.readStream(_file)
                    }
                }
            } catch (ignored: Exception) {
            }
            withContext(Dispatchers.Main) {
                if (isDelete) {
                    coroutine.postExecute("")
                } else if (_file != null && _file!!.exists()) {
                    coroutine.postExecute(_content)
                }
            }
        }
    }

}
