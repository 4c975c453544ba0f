/*
 * Deletes stored PDFs and the Hpubs folder on a background dispatcher, with the callback's
 * preExecute and postExecute run on the main thread around the work.
 */
package core2.maz.com.core2.utills.asynctasks

import core2.maz.com.core2.constants.Coroutine
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.utills.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeletePdf(val coroutine: Coroutine) {
    fun execute() {
        GlobalScope.launch(Dispatchers.Main) {
            coroutine.preExecute()
        }
        // This launch does not wait for the preExecute launch, so deletion may begin before
        // preExecute finishes.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                AppUtils.deletePdf()
                AppUtils.deleteRecursive(FileManager.getFolderOnExternalDirectory("Hpubs"))
            } catch (e: Exception) {
                // Deletion failures are ignored; postExecute still runs.
            }
            // postExecute gets an empty string once deletion ends, whether or not it failed.
            withContext(Dispatchers.Main) {
                coroutine.postExecute("")
            }
        }

    }
}
