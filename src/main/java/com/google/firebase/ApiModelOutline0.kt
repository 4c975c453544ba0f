/*
 * Every member except noOp forwards its arguments, unchanged, to one platform or Material
 * Components call on the object passed in and returns that call's result. The object holds no
 * state, so the methods need no set-up and can be called in any order.
 */
package com.google.firebase

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.res.loader.ResourcesLoader
import android.graphics.drawable.Icon
import android.view.ViewStructure
import android.view.autofill.AutofillId

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout

// Out-of-line wrappers around platform APIs from newer SDK levels.
object ApiModelOutline0 {
    @JvmStatic
    fun newPictureInPictureParamsBuilder(): PictureInPictureParams.Builder {
        return PictureInPictureParams.Builder()
    }

    @JvmStatic
    fun newRemoteAction(icon: Icon, title: CharSequence, contentDescription: CharSequence, intent: PendingIntent): RemoteAction {
        return RemoteAction(icon, title, contentDescription, intent)
    }

    @JvmStatic
    fun newResourcesLoader(): ResourcesLoader {
        return ResourcesLoader()
    }

    /**
     * A null autofill id from the layout is returned unchanged.
     */
    @JvmStatic
    fun getAutofillId(layout: TextInputLayout): AutofillId? {
        return layout.getAutofillId()
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun setPictureInPictureParams(activity: AppCompatActivity, params: PictureInPictureParams) {
        activity.setPictureInPictureParams(params)
    }

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    /**
     * The four offsets are passed on in left, top, right, bottom order, the same order the
     * platform method takes them.
     */
    @JvmStatic
    fun setHandwritingBoundsOffsets(bar: SearchBar, left: Float, top: Float, right: Float, bottom: Float) {
        bar.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    /**
     * A null callback is passed on as it is.
     */
    @JvmStatic
    fun setHandwritingDelegatorCallback(bar: SearchBar, callback: Runnable?) {
        bar.setHandwritingDelegatorCallback(callback)
    }

    /**
     * The flags value is passed through without being checked or changed.
     */
    @JvmStatic
    fun onProvideAutofillStructure(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun onProvideAutofillVirtualStructure(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
