package core2.maz.com.core2.ui.themes.interstitial

//Handle click with item at the position
internal class MorePurchaseOptionsActivityMorePurchaseOptionsAdapterClosure2x1(
    private val receiver: MorePurchaseOptionsActivity
) : (Int) -> Unit {
    /**
     * Passes the clicked position unchanged to the activity's handler.
     */
    override fun invoke(position: Int) {
        receiver.onItemClickEvent(position)
    }
}
