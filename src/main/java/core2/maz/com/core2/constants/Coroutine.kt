/*
 * Callback contract with pre-run, run, post-run, progress and cancel hooks.
 */
package core2.maz.com.core2.constants

interface Coroutine {
    fun preExecute()
    fun run(vararg params: String?): String?
    fun postExecute(result: String?)
    fun progressUpdate(values: Int)
    fun cancleExecute()
}
