package core2.maz.com.core2.utills

// Handle onClick event for dialogs
interface DialogClickInterface {
    fun onPositiveClick()
}
