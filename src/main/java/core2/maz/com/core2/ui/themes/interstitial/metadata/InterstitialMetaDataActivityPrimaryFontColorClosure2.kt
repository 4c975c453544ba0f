/*
 * Supplies a parameterless function that resolves the primary font colour key through
 * CachingManager's colour lookup and returns the colour int.
 */
package core2.maz.com.core2.ui.themes.interstitial.metadata

import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.utills.getPrimaryFontColor
import kotlin.jvm.internal.Lambda

internal object InterstitialMetaDataActivityPrimaryFontColorClosure2 : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int = CachingManager.getColor(getPrimaryFontColor())
}
